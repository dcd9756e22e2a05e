/*
 * Feedback screen: a form with content and contact fields above a list of earlier feedback that
 * the presenter loads and pages. The toolbar submit item validates the form, shows a progress
 * dialog and hands the text to the presenter, whose toastSuccessed or toastFailed callbacks close
 * the dialog. Two text watchers share one snapshot and one emoji flag, rolling a field back to its
 * previous text when an insertion contains emoji. The opinion watcher also shows how many of 140
 * characters remain.
 */
package com.eldero.android.product.application.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.InputMethodUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.adapter.OpinionAdapter;
import com.eldero.android.product.application.mvp.OpinionConstract;
import com.eldero.android.product.application.mvp.OpinionEntity;
import com.eldero.android.product.application.mvp.OpinionPresenter;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/*
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity<OpinionConstract.Presenter>
        implements OpinionConstract.View {

    @ViewInject(R.id.tv_opinionsize)
    private TextView tv_opinionsize;//剩余可输入字数
    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;//意见内容
    @ViewInject(R.id.et_contact)
    private EditText et_number;//联系方式
    @ViewInject(R.id.infolist)
    private SingleLayoutListView opinionlistview;//内容列表

    private OpinionAdapter mAdapter;
    private ProgressDialog progressDialog;
    /**
     * Text snapshot taken before each edit; both watchers write it, and it is what a field is
     * restored to when emoji are typed.
     */
    private String tmp;
    /**
     * isEmoji is shared by both watchers; isChinese and isSpace are not read in this class.
     */
    private boolean isEmoji = false, isChinese = false, isSpace = false;

    @Override
    protected int getContentViewId() {
        return R.layout.product_opinion;
    }

    @Override
    protected void initView() {
        tv_opinionsize.setTypeface(BaseConfig.TYPEFACE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true, ContextCompat.getColor(this, R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
        mToolbar.inflateMenu(R.menu.menu_feedback);
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.toolbar_submit) {
                submitClick();
            }
            return true;
        });
        // Posted so the lookup runs after the menu view exists; the long-click listener returns
        // false, so a long press is left unconsumed.
        new Handler().post(() -> {
            View v = mToolbar.findViewById(R.id.toolbar_submit);
            if (v != null) {
                v.setOnLongClickListener(v1 -> false);
            }
        });

        topTitleTv.setText(R.string.mine_feedback);
        et_opinion.addTextChangedListener(mTextWatcher);
        et_number.addTextChangedListener(contactWatcher);
        opinionlistview.setCanLoadMore(true);
        opinionlistview.setAutoLoadMore(true);
        opinionlistview.setCanRefresh(true);
        //加载更多
        opinionlistview.setOnLoadListener(() -> {
            // Paging uses the createtime of the last loaded entry as the cursor; an empty list
            // ends the load-more state at once without a request.
            if (mAdapter.getList().size() > 0) {
                presenter.requestMore(mAdapter.getList().get(mAdapter.getCount() - 1).getCreatetime());
            } else {
                opinionlistview.onLoadMoreComplete();
            }
        });
        //下拉刷新
        opinionlistview.setOnRefreshListener(() -> presenter.requestRefresh());
        mAdapter = new OpinionAdapter(this);
        opinionlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first refresh fills the list; later refreshes come from pull-down and from a
        // successful submit.
        presenter.requestRefresh();
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }

    private void submitClick() {
        String content = et_opinion.getText().toString().trim();
        String contact = et_number.getText().toString().trim();
        // Content is required. An empty contact is accepted, while a non-empty one must pass the
        // mobile or email check.
        if ("".equals(content)) {
            ToastUtils.showShort(R.string.opinion_contont_error);
        } else if ("".equals(contact)) {
            InputMethodUtils.hideSoftInput(this);
            // The dialog is only created when the window has focus; the result callbacks check for
            // null before dismissing.
            if (hasWindowFocus()) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                progressDialog.setCanceledOnTouchOutside(true);
            }
            presenter.uploadFeed(content, contact);
        } else {
            if (StringUtils.isMobileSimple(contact) || StringUtils.isEmail(contact)) {
                InputMethodUtils.hideSoftInput(this);
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                presenter.uploadFeed(content, contact);
            } else {
                ToastUtils.showShort(R.string.opinion_contact_error);
            }
        }
    }

    @Override
    public void showRefresh(List<OpinionEntity> list) {
        // Ends the pull-down state first, then replaces the list contents.
        opinionlistview.onRefreshComplete();
        mAdapter.notifyRefresh(list);
    }

    @Override
    public void showMore(List<OpinionEntity> list) {
        // Clears any earlier failure mark so further load-more attempts continue.
        opinionlistview.setLoadFailed(false);
        opinionlistview.onLoadMoreComplete();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshError() {
        opinionlistview.onRefreshComplete();
    }

    @Override
    public void showMoreError() {
        // Marks the failure before ending the load-more state.
        opinionlistview.setLoadFailed(true);
        opinionlistview.onLoadMoreComplete();
    }

    @Override
    public void toastSuccessed(String msg) {
        // Clearing both fields also runs the text watchers, which resets the counter to the full
        // 140.
        et_opinion.setText("");
        et_number.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(msg);
        presenter.requestRefresh();
    }

    @Override
    public void toastFailed(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(msg);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // While isEmoji is true the snapshot is kept, so a rollback's own setText cannot
            // overwrite the text being restored.
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only pure insertions are checked, from the insert point to the end of the text; a
            // replacement or deletion resets the flag. Example: "ab" plus an emoji gives start 2,
            // before 0, so the emoji is checked and the flag set.
            if (before == 0) {
                CharSequence input = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Continuing that example, setText("ab") fires the watcher again: the snapshot stays
            // "ab", before is 3 so the flag clears, and the nested call updates the counter before
            // the cursor moves to position 2.
            if (isEmoji) {
                et_opinion.setText(tmp);
                et_opinion.setSelection(tmp.length());
                et_opinion.invalidate();
                ToastUtils.showShort(R.string.opinion_content_input_error);
            } else {
                int num = s.length();
                // Example: 40 characters shows 100 remaining. Above 140 the label is left
                // unchanged.
                if (num <= 140) {
                    num = 140 - num;
                    tv_opinionsize.setText("还可以输入" + num + "字");
                    tv_opinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };


    /**
     * Same emoji rollback as the opinion watcher, sharing its snapshot and flag, but without a
     * character counter.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0) {
                CharSequence input = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                et_number.setText(tmp);
                et_number.setSelection(tmp.length());
                et_number.invalidate();
                ToastUtils.showShort(R.string.opinion_contact_input_error);
            }
        }
    };
}
