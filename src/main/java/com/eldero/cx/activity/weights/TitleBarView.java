/*
 * A reusable title bar that inflates R.layout.layout_title into itself and offers chainable
 * setters that switch its left, centre and right areas between alternative widgets. The left,
 * centre and right setters each hide the other widgets of their own area, so the last call for an
 * area decides what it shows; for example, setRightText hides the right image and the right
 * button. The close icon and the post icon are toggled on their own. Taps on the child views all
 * go through the single onClick, which drops taps that ClickUtils reports as too fast and then
 * forwards the tap to the listener registered for that view, if there is one.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.cx.activity.R;

import com.eldero.cx.activity.utils.ClickUtils;
import com.eldero.cx.activity.utils.ToastUtils;

public class TitleBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Stored before initViews runs, because initViews inflates the layout with this context.
     */
    private Context context;
    /**
     * These fields stay null until ButterKnife.bind in initViews fills them, and
     * TitleBarView_ViewBinding.unbind sets them back to null.
     */
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.iv_title_left_close)
    public ImageView ivTitleLeftClose;
    @BindView(R.id.tv_title_left_small)
    public TextView tvTitleLeftSmall;
    @BindView(R.id.rl_title_left_large)
    public RelativeLayout rlTitleLeftLarge;
    @BindView(R.id.tv_title_left_large)
    public TextView tvTitleLeftLarge;
    @BindView(R.id.view_title_left_large_divider)
    public View viewTitleLeftLargeDivider;
    @BindView(R.id.view_station)
    public View viewStation;
    @BindView(R.id.tv_title_centre)
    public TextView tvTitleCentre;
    @BindView(R.id.ll_title_centre_search)
    public LinearLayout llTitleCentreSearch;
    @BindView(R.id.iv_title_centre_search)
    public ImageView ivTitleCentreSearch;
    @BindView(R.id.tv_title_centre_search_hint)
    public TextView tvTitleCentreSearchHint;
    @BindView(R.id.et_title_centre_search)
    public EditTextWithDel etTitleCentreSearch;
    @BindView(R.id.tv_looper_theme)
    public LooperThemeTextView tvLooperTheme;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_title_right_btn)
    public TextView tvTitleRightBtn;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_title_right_post)
    public ImageView ivTitleRightPost;
    /**
     * Optional callbacks, one for each tappable child. Each stays null until its setter is called,
     * and onClick skips a null callback without any message.
     */
    private OnCentreSearchClickListener centreSearchClickListener;
    private OnLeftClickListener leftClickListener;
    private OnLeftCloseClickListener leftCloseClickListener;
    private OnLeftSmallClickListener leftSmallClickListener;
    private OnRightBtnClickListener rightBtnClickListener;
    private OnRightImgClickListener rightImgClickListener;
    private OnRightPostClickListener rightPostClickListener;
    private OnRightTextClickListener rightTextClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every way of creating the view, including XML
     * inflation with attributes, inflates and binds the children.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's views are added under this LinearLayout and
        // the returned view is this view itself, so the bindings are found among its own children.
        View titleView = inflater.inflate(R.layout.layout_title, this, true);
        // This must come before the setOnClickListener calls below, because the view fields are
        // null until they are bound.
        ButterKnife.bind(this, titleView);
        // Views that get no listener here never reach onClick. These include the large left title,
        // the search edit field and the looper text.
        ivTitleLeft.setOnClickListener(this);
        ivTitleLeftClose.setOnClickListener(this);
        tvTitleLeftSmall.setOnClickListener(this);
        llTitleCentreSearch.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        tvTitleRightBtn.setOnClickListener(this);
        // This class never clears the selected state afterwards, so any state-based drawable or
        // colour on the button shows its selected variant.
        tvTitleRightBtn.setSelected(true);
        ivTitleRight.setOnClickListener(this);
        ivTitleRightPost.setOnClickListener(this);
    }

    public TitleBarView setRightBtnClickListener(OnRightBtnClickListener rightBtnClickListener) {
        this.rightBtnClickListener = rightBtnClickListener;
        return this;
    }

    /**
     * Switches the centre to the tappable search box and shows the given hint, or an empty hint
     * for null. The edit field stays hidden, so a tap lands on llTitleCentreSearch and reaches
     * centreSearchClickListener.
     */
    public TitleBarView showCentreSearch(String isHint) {
        viewStation.setVisibility(GONE);
        tvTitleCentre.setVisibility(GONE);
        llTitleCentreSearch.setVisibility(VISIBLE);
        tvTitleCentreSearchHint.setText(isHint == null ? "" : isHint);
        etTitleCentreSearch.setVisibility(GONE);
        return this;
    }

    /**
     * Shows the editable search field instead of the search box. Because the hint box is hidden,
     * centreSearchClickListener can no longer be triggered from the centre.
     */
    public TitleBarView showCentreEdit() {
        viewStation.setVisibility(GONE);
        tvTitleCentre.setVisibility(GONE);
        llTitleCentreSearch.setVisibility(GONE);
        etTitleCentreSearch.setVisibility(VISIBLE);
        return this;
    }


    public TitleBarView setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public TitleBarView setLeftCloseClickListener(OnLeftCloseClickListener leftCloseClickListener) {
        this.leftCloseClickListener = leftCloseClickListener;
        return this;
    }

    public TitleBarView setRightImgClickListener(OnRightImgClickListener rightImgClickListener) {
        this.rightImgClickListener = rightImgClickListener;
        return this;
    }

    /**
     * The getters return the bound child views so callers can style them or attach their own
     * listeners. A later setter for the same area can override changes made through these views.
     */
    public EditTextWithDel getCentreSearchEdit() {
        return this.etTitleCentreSearch;
    }

    public ImageView getIVTitleCentreSearch() {
        return this.ivTitleCentreSearch;
    }

    public LinearLayout getLLTitleCentreSearch() {
        return this.llTitleCentreSearch;
    }

    public ImageView getLeftImg() {
        return this.ivTitleLeft;
    }

    public LooperThemeTextView getLooperTheme() {
        return this.tvLooperTheme;
    }

    public ImageView getRightImg() {
        return this.ivTitleRight;
    }

    public ImageView getRightPostImg() {
        return this.ivTitleRightPost;
    }

    public TextView getRightText() {
        return this.tvTitleRight;
    }

    public TextView getTitleCentreSearchHint() {
        return this.tvTitleCentreSearchHint;
    }

    public TextView getTitleCentreView() {
        return this.tvTitleCentre;
    }

    public TextView getTitleRightBtn() {
        return this.tvTitleRightBtn;
    }

    public TitleBarView setRightPostClickListener(OnRightPostClickListener rightPostClickListener) {
        this.rightPostClickListener = rightPostClickListener;
        return this;
    }

    public TitleBarView setCentreSearchClickListener(OnCentreSearchClickListener centreSearchClickListener) {
        this.centreSearchClickListener = centreSearchClickListener;
        return this;
    }

    /**
     * An id of 0 hides the back image with INVISIBLE, which keeps its space, unlike setRightImg,
     * where 0 gives GONE. In both cases the small and large left titles are hidden. For example,
     * setLeftImg(0) after setLeftSmallTitle leaves the left area blank but still taking its width.
     */
    public TitleBarView setLeftImg(int iResId) {
        if (iResId != 0) {
            ivTitleLeft.setVisibility(VISIBLE);
            ivTitleLeft.setImageResource(iResId);
        } else {
            ivTitleLeft.setVisibility(INVISIBLE);
        }
        tvTitleLeftSmall.setVisibility(GONE);
        rlTitleLeftLarge.setVisibility(GONE);
        return this;
    }

    /**
     * Only the close icon changes; the other left widgets keep their current visibility.
     */
    public TitleBarView setLeftCloseVisible(boolean isEnabled) {
        ivTitleLeftClose.setVisibility(isEnabled ? VISIBLE : GONE);
        return this;
    }

    /**
     * Shows the large left title in place of the image and the small title. A null string is shown
     * as empty text.
     */
    public TitleBarView setLeftLargeTitle(String str) {
        ivTitleLeft.setVisibility(GONE);
        tvTitleLeftSmall.setVisibility(GONE);
        rlTitleLeftLarge.setVisibility(VISIBLE);
        tvTitleLeftLarge.setText(str == null ? "" : str);
        // Sets the alpha to 120 of 255, which is about 47% opaque. The divider needs a background
        // drawable in the layout, otherwise getBackground returns null.
        viewTitleLeftLargeDivider.getBackground().setAlpha(120);
        return this;
    }

    public TitleBarView setLeftSmallTitle(String str) {
        ivTitleLeft.setVisibility(GONE);
        tvTitleLeftSmall.setVisibility(VISIBLE);
        rlTitleLeftLarge.setVisibility(GONE);
        tvTitleLeftSmall.setText(str == null ? "" : str);
        return this;
    }

    /**
     * Hides the right image and the right text. The button's label is set through
     * getTitleRightBtn.
     */
    public TitleBarView showRightBtn() {
        ivTitleRight.setVisibility(GONE);
        tvTitleRight.setVisibility(GONE);
        tvTitleRightBtn.setVisibility(VISIBLE);
        return this;
    }

    /**
     * A non-zero id shows that image, and 0 hides it completely. The right text and the right
     * button are hidden in both cases, so these setters never show the right image and the right
     * text together.
     */
    public TitleBarView setRightImg(int iResId) {
        if (iResId != 0) {
            ivTitleRight.setVisibility(VISIBLE);
            ivTitleRight.setImageResource(iResId);
        } else {
            ivTitleRight.setVisibility(GONE);
        }
        tvTitleRight.setVisibility(GONE);
        tvTitleRightBtn.setVisibility(GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The debounce key is the class name, an underscore and the view id, so each child has its
        // own fast-tap window and a quick tap on one button does not block another. A tap judged
        // too fast shows a toast and goes no further.
        if (ClickUtils.isFastDoubleClick(getClass().getName() + "_" + String.valueOf(v.getId()))) {
            ToastUtils.showToast("点的太快啦！");
            return;
        }
        // Each case calls its listener only when one is set, so a tap with no listener does
        // nothing. Only the right image listener receives the tapped view.
        switch (v.getId()) {
            case R.id.iv_title_left:
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                    break;
                }
                break;
            case R.id.iv_title_left_close:
                if (leftCloseClickListener != null) {
                    leftCloseClickListener.onClick();
                    break;
                }
                break;
            case R.id.iv_title_right:
                if (rightImgClickListener != null) {
                    rightImgClickListener.onClick(v);
                    break;
                }
                break;
            case R.id.iv_title_right_post:
                if (rightPostClickListener != null) {
                    rightPostClickListener.onClick();
                    break;
                }
                break;
            case R.id.ll_title_centre_search:
                if (centreSearchClickListener != null) {
                    centreSearchClickListener.onClick();
                    break;
                }
                break;
            case R.id.tv_title_left_small:
                if (leftSmallClickListener != null) {
                    leftSmallClickListener.onClick();
                    break;
                }
                break;
            case R.id.tv_title_right:
                if (rightTextClickListener != null) {
                    rightTextClickListener.onClick();
                    break;
                }
                break;
            case R.id.tv_title_right_btn:
                if (rightBtnClickListener != null) {
                    rightBtnClickListener.onClick();
                    break;
                }
                break;
        }
    }

    /**
     * Works independently of the other right-side widgets. An id of 0 hides the post icon, and any
     * other id shows the icon with that image.
     */
    public TitleBarView setRightPostImg(int iResId) {
        if (iResId != 0) {
            ivTitleRightPost.setVisibility(VISIBLE);
            ivTitleRightPost.setImageResource(iResId);
        } else {
            ivTitleRightPost.setVisibility(GONE);
        }
        return this;
    }

    /**
     * A null string becomes empty text. The right image and the right button are hidden so that
     * only the text shows.
     */
    public TitleBarView setRightText(String str) {
        ivTitleRight.setVisibility(GONE);
        tvTitleRight.setVisibility(VISIBLE);
        tvTitleRightBtn.setVisibility(GONE);
        tvTitleRight.setText(str == null ? "" : str);
        return this;
    }

    public TitleBarView setLeftSmallClickListener(OnLeftSmallClickListener leftSmallClickListener) {
        this.leftSmallClickListener = leftSmallClickListener;
        return this;
    }

    public TitleBarView setRightTextClickListener(OnRightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
        return this;
    }

    /**
     * Returns the centre to plain title mode, undoing showCentreSearch or showCentreEdit.
     * viewStation is made visible again next to the title, because both search modes hide it.
     */
    public TitleBarView setCentreTitle(String str) {
        viewStation.setVisibility(VISIBLE);
        tvTitleCentre.setVisibility(VISIBLE);
        tvTitleCentre.setText(str == null ? "" : str);
        tvTitleCentre.setSelected(true);
        llTitleCentreSearch.setVisibility(GONE);
        etTitleCentreSearch.setVisibility(GONE);
        return this;
    }

    /**
     * Every callback takes no arguments except OnRightImgClickListener, which receives the tapped
     * view.
     */
    public interface OnCentreSearchClickListener {
        void onClick();
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnLeftCloseClickListener {
        void onClick();
    }

    public interface OnLeftSmallClickListener {
        void onClick();
    }

    public interface OnRightBtnClickListener {
        void onClick();
    }

    public interface OnRightImgClickListener {
        void onClick(View view);
    }

    public interface OnRightPostClickListener {
        void onClick();
    }

    public interface OnRightTextClickListener {
        void onClick();
    }
}
