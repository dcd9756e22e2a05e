/*
 * Builds a full-width sheet anchored to the bottom that lists ThemeLabel tabs in a four-column
 * grid with divider lines, and reports the tapped position to OnSubmitClickListener before
 * closing. Content, window attributes and the adapter are all set up in the constructor, so the
 * dialog is ready as soon as it is built. The close icon only dismisses.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.DialogHomeTabSetAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.DividerGridItemDecoration;

import java.util.List;

public class HomeTabSetDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private RecyclerView rvList;


    private DialogHomeTabSetAdapter mDialogHomeTabSetAdapter;

    private OnSubmitClickListener mSubmitClickListener;

    public HomeTabSetDialog(Context context, List<ThemeLabel> themeLabels) {
        super(context, R.style.TianqueAlertDialog);

        mContext = context;

        // Content is set in the constructor, so the findViewById lookups below find the views
        // right away.
        setContentView(R.layout.dialog_home_tab_set);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f;
            // The area behind the sheet is dimmed by 0.6, while the sheet itself stays fully
            // opaque at alpha 1.
            layoutParams.dimAmount = 0.6f;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is the screen height in pixels minus 40dp. For example, at density 3.0,
            // dp2px(40) = 120, so the dialog is 120 px shorter than the screen.
            layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - dp2px(40f);
            window.setAttributes(layoutParams);
        }

        findViewById(R.id.iv_close).setOnClickListener(this);

        rvList = findViewById(R.id.rv_list);

        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDialogHomeTabSetAdapter = new DialogHomeTabSetAdapter(mContext, themeLabels);
        rvList.setAdapter(mDialogHomeTabSetAdapter);
        rvList.addItemDecoration(new DividerGridItemDecoration(mContext.getResources()
                .getDrawable(R.drawable.shape_line_recycler_divider)));

        // Only the position index is reported, so the caller maps it to its own themeLabels list;
        // dismiss runs even when no listener is set.
        mDialogHomeTabSetAdapter.setOnItemClickListener((v, position) -> {
            if (mSubmitClickListener != null) {
                mSubmitClickListener.onSubmitClick(position);
            }
            dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mSubmitClickListener = listener;
    }

    /**
     * dp转px
     *
     * @param dpVal 转化的值
     */
    protected int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; for
        // example, 10 dp at density 2.75 is 27.5, which becomes 28 rather than 27.
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(int position);
    }
}
