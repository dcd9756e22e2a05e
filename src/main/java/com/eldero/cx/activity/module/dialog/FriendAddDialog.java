/*
 * Presents a two-column grid of ThemeLabel categories for single selection and returns the chosen
 * id through OnSubmitClickListener on confirm. If an id is passed at construction, the matching
 * label is marked selected before the adapter is built. After that, each item tap updates
 * mSelectId and rewrites every label's select flag, then redraws the grid. Confirm will not
 * proceed while mSelectId is empty; cancel just closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.FriendAddSortAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.ToastUtil;

import java.util.List;

public class FriendAddDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private List<ThemeLabel> mThemeLabels;
    /**
     * Holds the currently chosen label id; null or empty means nothing is chosen, and that blocks
     * confirm.
     */
    private String mSelectId;
    private FriendAddSortAdapter mFriendAddSortAdapter;

    private OnSubmitClickListener mSubmitClickListener;

    public FriendAddDialog(Context context, List<ThemeLabel> themeLabels, String selectId) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mThemeLabels = themeLabels;
        this.mSelectId = selectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_friend_add, null);
        setContentView(view); //设置布局

        RecyclerView rcvSort = view.findViewById(R.id.rcv_sort);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Resources resources = mContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.85); //设置dialog宽度为屏幕的0.85
            // Example: on a 1080 × 2340 px screen the window becomes 918 × 1638 px.
            layoutParams.height = (int) (displayMetrics.heightPixels * 0.7); //设置dialog高度为屏幕的0.7
            window.setAttributes(layoutParams);
        }

        // Only the first label whose id equals the preset id is marked; other labels keep whatever
        // flag they arrived with until an item is tapped.
        if (!TextUtils.isEmpty(mSelectId)) {
            for (ThemeLabel label : mThemeLabels) {
                if (TextUtils.equals(label.getId(), mSelectId)) {
                    // This sets the flag on the ThemeLabel object from the list passed to the
                    // constructor.
                    label.setIsSelect(1);
                    break;
                }
            }
        }

        mFriendAddSortAdapter = new FriendAddSortAdapter(mContext, mThemeLabels);
        rcvSort.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcvSort.setAdapter(mFriendAddSortAdapter);

        mFriendAddSortAdapter.setOnItemClickListener((v, position) -> {
            // Tapping the label that is already selected returns early, so no redraw happens.
            if (!TextUtils.isEmpty(mSelectId) && TextUtils.equals(mSelectId, mFriendAddSortAdapter.getData().get(position).getId())) {
                return;
            } else {
                mSelectId = mFriendAddSortAdapter.getData().get(position).getId();
            }

            // Rewriting every flag clears the previous choice; for example, if label A was chosen
            // and label B is tapped, A is set to 0 and B to 1.
            for (ThemeLabel label : mFriendAddSortAdapter.getData()) { //设置选择的标签
                label.setIsSelect(TextUtils.equals(mSelectId, label.getId()) ? 1 : 0);
            }
            mFriendAddSortAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Without a chosen id, a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(mSelectId)) {
                    ToastUtil.toast("您还没有选择分类哦");
                    return;
                }
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(mSelectId);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mSubmitClickListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(String id);
    }
}
