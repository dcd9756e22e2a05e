/*
 * A full-screen DialogFragment that pages through a list of image strings, starting at a chosen
 * index and showing a current/total counter. The factory methods store the start index, the list
 * and an optional showNum in the fragment arguments. onCreate reads these back. onCreateDialog
 * builds the dialog once and wires up the pager, the counter and the adapter's dismiss callback.
 * onStart then stretches the window to the full screen, and a showNum of 1 hides the counter.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.PhotoPagerAdapter;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览大图
 */
public class PhotoDialog extends DialogFragment {
    /**
     * Stays -1 until onCreate reads the start index from the arguments.
     */
    private int currentPosition = -1;
    private List<String> photos = new ArrayList<>();
    private PhotoPagerAdapter adapter;
    private ViewPagerFixed viewPager;
    private TextView pageNumberView;
    private Dialog dialog;
    /**
     * A value of 1 hides the page counter and any other value shows it. It is 0 when the argument
     * key is absent.
     */
    private int showNum = 0;

    private void initViews(View view) {
        viewPager = (ViewPagerFixed) view.findViewById(R.id.dialog_photo_vp);
        pageNumberView = view.findViewById(R.id.dialog_photo_tv);

        adapter = new PhotoPagerAdapter(getActivity(),photos);
        viewPager.setAdapter(adapter);
        // The counter is 1-based, so start index 0 with five photos shows "1/5".
        String pageNumberTextString =(currentPosition + 1) + "/" + photos.size();
        pageNumberView.setText(pageNumberTextString);
        pageNumberView.setVisibility(showNum == 1 ? View.GONE : View.VISIBLE);
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPosition,false);
    }


    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // For example, selecting page index 2 of four photos shows "3/4".
                String pageText = (i + 1) + "/" + photos.size();
                pageNumberView.setText(pageText);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter's callback closes the dialog through dismiss.
        adapter.setListener(() -> onDismissRequest());
    }

    private void onDismissRequest() {
        closeDialog();
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * No showNum key is stored, so onCreate reads the default 0 and the counter stays visible.
     */
    public static PhotoDialog newInstance(ArrayList<String> imageList, int currentPostion) {
        PhotoDialog dialog = new PhotoDialog();
        Bundle data = new Bundle();
        data.putInt("currentPostion", currentPostion);
        data.putStringArrayList("imageData", imageList);
        dialog.setArguments(data);
        return dialog;
    }

    public static PhotoDialog newInstance(ArrayList<String> imageList, int currentPostion, int showNum) {
        return newInstanceWithShowNum(imageList, currentPostion, showNum);
    }

    public static PhotoDialog newInstanceWithShowNum(ArrayList<String> imageList, int currentPostion, int showNum) {
        PhotoDialog dialog = new PhotoDialog();
        Bundle data = new Bundle();
        data.putInt("currentPostion", currentPostion);
        data.putInt("key_show_num", showNum);
        data.putStringArrayList("imageData", imageList);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The enter and exit animation is set on the dialog window's attributes.
        params.windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // These keys, including the spelling "currentPostion", must match the ones the factory
            // methods write.
            currentPosition = data.getInt("currentPostion");
            showNum = data.getInt("key_show_num", 0);
            // The list from the arguments replaces the empty default list.
            photos = data.getStringArrayList("imageData");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached in a field, so a later call returns the same instance without
        // building the views again.
        if (dialog == null && getActivity()!=null) {
            dialog = new Dialog(getActivity(), R.style.PhotoDialog);
            View view = View.inflate(getActivity(),R.layout.dialog_photo, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            initViews(view);
            setupPageListener();
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretching to MATCH_PARENT in both directions makes the viewer fill the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }


}
