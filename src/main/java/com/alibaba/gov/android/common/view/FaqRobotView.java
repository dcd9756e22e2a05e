/*
 * Shows a floating assistant button. When the robot is shown, a click reports to the monitor
 * service and then either calls the registered RobotJumpListener or opens a fixed page through the
 * Jupiter service; when it is hidden, a click brings it back. Construction inflates the robot
 * layout, wires the click handlers and loads the robot image from the dynamic resource service,
 * which also supplies the tip background used later. hide and show slide and rotate the whole view
 * over 100 ms and flip isRobotShow, and show then restyles the tip bubble for the current UI style
 * after a short delay.
 */
package com.alibaba.gov.android.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.style.IUiStyleService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class FaqRobotView extends ConstraintLayout {
    private View mFaqRobotLayout;
    private View mFaqTipLayout;
    private View mFaqTipParent;
    private ImageView mFaqTipImage;
    private TextView mFaqTipTv;
    private ImageView mFaqRobotIv;
    private View mFaqTipCloseIv;
    private View mLlFaqRobot;
    /**
     * Page name sent with each click report; it stays null until setPage is called.
     */
    private String pageName;

    /**
     * True while the robot is in its shown pose; hide and show return early when the state already
     * matches.
     */
    private boolean isRobotShow = true;
    /**
     * Static, so once the tip is closed on any instance, every instance in the process keeps its
     * tip hidden when show runs.
     */
    private static boolean hideRobotTip = false;
    /**
     * Tip bubble image URL taken from the dynamic resource; when it is null or empty, show falls
     * back to a bundled drawable.
     */
    private String backgroundImage;
    private RobotJumpListener jumpListener;

    public interface RobotJumpListener {
        void onJump(View v);
    }

    public FaqRobotView(Context context) {
        super(context);
        // initView must come before updateView, which loads into mFaqRobotIv, a view that initView
        // looks up.
        initView(context);
        updateView();
    }

    public FaqRobotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        updateView();
    }

    public FaqRobotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        updateView();
    }

    public void setPage(String pageName) {
        this.pageName = pageName;
    }

    private void initView(Context context) {
        // Inflated with no parent, so the XML root's layout attributes are not applied; addView at
        // the end of initView attaches it with this layout's default params.
        mFaqRobotLayout = LayoutInflater.from(context).inflate(R.layout.gov_foundation_faq_robot, null);
        mFaqTipLayout = mFaqRobotLayout.findViewById(R.id.ll_robot_tip);
        mFaqTipParent = mFaqRobotLayout.findViewById(R.id.robot_tip);
        mFaqTipImage = mFaqRobotLayout.findViewById(R.id.robot_tip_image);
        mFaqTipTv = mFaqRobotLayout.findViewById(R.id.tv_robot_tip);
        mFaqTipCloseIv = mFaqRobotLayout.findViewById(R.id.iv_faq_close);
        mLlFaqRobot = mFaqRobotLayout.findViewById(R.id.ll_robot);
        mFaqRobotIv = mFaqRobotLayout.findViewById(R.id.robot_iv);
        mLlFaqRobot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown robot reports the click and navigates; a hidden one only returns to its
                // shown pose.
                if (isRobotShow) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("cardId", "Snackbar_1");
                    params.put("cardName", "\u5c0f\u6d59\u673a\u5668\u4eba\u56fe\u6807");
                    params.put("index", "1");
                    params.put("itemTitle", "\u673a\u5668\u4eba");
                    params.put("itemType", "button");
                    ((IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName())).getUserOperationApi().click(pageName, "Robot_Event", params);
                    // A registered listener replaces the default page navigation, and the click
                    // report above is sent either way.
                    if (jumpListener != null) {
                        jumpListener.onJump(v);
                    } else {
                        IJupiterService jupterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
                        jupterService.startUrl(context,
                                "https://mapi.zjzwfw.gov.cn/web/mgop/gov-open/zj/2001999882/reserved/index.html", new Bundle());
                    }
                } else {
                    FaqRobotView.this.show();
                }
            }
        });

        mFaqTipCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaqTipLayout.setVisibility(GONE);
                // Setting the static flag keeps the tip hidden on later show calls, on this
                // instance and on others.
                hideRobotTip = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("cardId", "Snackbar_1");
                params.put("cardName", "\u5c0f\u6d59\u673a\u5668\u4eba\u5f15\u5bfc\u5f39\u6846");
                params.put("index", "0");
                params.put("itemTitle", "\u673a\u5668\u4eba");
                params.put("itemType", "button");
                ((IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName())).getUserOperationApi().click(pageName, "Robot_Event_Text", params);
            }
        });
        addView(mFaqRobotLayout);
    }

    private void updateView() {
        IDynamicResourceService service = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
        // Without the service, or without a new_robot entry, the layout's own robot image stays
        // and backgroundImage stays null.
        if (service != null) {
            Coordinate coordinate = new Coordinate();
            coordinate.moduleId = "robot";
            coordinate.pageId = "epgov://newMainTab";
            JSONObject dynamicResource = service.getDynamicResource(coordinate);
            if (dynamicResource != null) {
                JSONObject jsonObject = dynamicResource.getJSONObject("new_robot");
                if (jsonObject != null) {
                    // Stored for show, which reads it when it styles the tip.
                    backgroundImage = jsonObject.getString("backgroundImage");
                    String imageUrl = jsonObject.getString("imageUrl");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ((IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName())).load(getContext(), imageUrl)
                                .resize(ScreenUtil.dp2px(48), ScreenUtil.dp2px(74)).into(mFaqRobotIv);
                    }
                }
            }
        }
    }

    public void hide() {
        // The guard keeps repeated hide calls from restarting the animation.
        if (!isRobotShow) {
            return;
        }
        isRobotShow = false;
        mFaqRobotLayout.clearAnimation();
        mFaqTipLayout.setVisibility(GONE);
        // Given one value, ObjectAnimator moves translationX from its current value to 12 dp,
        // while rotation runs from 0 to -45 degrees at the same time.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "translationX", ScreenUtil.dp2px(12));
        translationX.setDuration(100);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0, -45);
        rotation.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, rotation);
        animatorSet.start();
    }


    public void show() {
        if (isRobotShow) {
            return;
        }
        isRobotShow = true;
        mFaqRobotLayout.clearAnimation();
        // translationX goes from its current value to -12 dp and rotation from -45 back to 0, both
        // over 100 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "translationX", -ScreenUtil.dp2px(12));
        translationX.setDuration(100);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", -45f, 0);
        rotation.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, translationX);
        animatorSet.start();

        // The 150 ms delay lets the 100 ms animation finish before the tip is shown and restyled.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hideRobotTip) {
                    mFaqTipLayout.setVisibility(GONE);
                } else {
                    mFaqTipLayout.setVisibility(VISIBLE);
                }
                // These params, read from the tip parent, get the new size below and are then set
                // on the tip image at the end of this runnable.
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mFaqTipParent.getLayoutParams();
                float textSize = mFaqTipTv.getTextSize();
                // A "normal" style uses a 122 by 41 dp bubble with 14 sp text; any other value,
                // including null, uses 160 by 60 dp with 18 sp.
                String uiStyle = ((IUiStyleService) ServiceManager.getInstance().getService(IUiStyleService.class.getName())).getUiStyle();

                if ("normal".equals(uiStyle)) {
                    if (!TextUtils.isEmpty(backgroundImage)) {
                        ((IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName()))
                                .load(getContext(), backgroundImage).resize(ScreenUtil.dp2px(122), ScreenUtil.dp2px(41)).into(mFaqTipImage);
                    } else {
                        mFaqTipImage.setImageResource(R.drawable.gov_foundation_faq_robot_bg);
                    }
                    marginLayoutParams.width = ScreenUtil.dp2px(122);
                    marginLayoutParams.height = ScreenUtil.dp2px(41);
                    // getTextSize returns pixels, so 14 sp is converted to pixels for the
                    // comparison, and setTextSize runs only when the sizes differ.
                    if (textSize != TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ApplicationAgent.getApplication().getResources().getDisplayMetrics())) {
                        mFaqTipTv.setTextSize(14);
                    }
                } else {
                    if (!TextUtils.isEmpty(backgroundImage)) {
                        ((IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName()))
                                .load(getContext(), backgroundImage).resize(ScreenUtil.dp2px(160), ScreenUtil.dp2px(60)).into(mFaqTipImage);
                    } else {
                        mFaqTipImage.setImageResource(R.drawable.gov_foundation_faq_robot_bg_elder);
                    }
                    marginLayoutParams.width = ScreenUtil.dp2px(160);
                    marginLayoutParams.height = ScreenUtil.dp2px(60);
                    if (textSize != TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, ApplicationAgent.getApplication().getResources().getDisplayMetrics())) {
                        mFaqTipTv.setTextSize(18);
                    }
                }
                mFaqTipImage.setLayoutParams(marginLayoutParams);
            }
        }, 150);
    }

    /**
     * Reads the static flag, so it reports a tip closed on any instance.
     */
    public boolean isHideRobotTip() {
        return hideRobotTip;
    }

    public boolean isRobotShow() {
        return isRobotShow;
    }

    private boolean isMoved = false;

    public void setListener(RobotJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }
}
