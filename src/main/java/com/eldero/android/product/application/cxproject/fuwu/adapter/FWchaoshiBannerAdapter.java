/*
 * Shows a list of resource entries as the pages of a ViewPager, four entries per page, with at
 * most three pages. The caller passes a list to notifyChanged, getCount turns its size into a page
 * count, and instantiateItem inflates one page and fills its cells from a fixed slice of the list,
 * so that page p, cell c shows entry 4*p+c. Tapping a filled cell first calls
 * CXJifenActivity.submitJFByType and then opens the entry's light-app URL in WebviewActivity,
 * adding the login id when the entry's spec is "user". The user info and a stored preference are
 * read again each time a page is built, and they are kept in fields that the click handlers read
 * later.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.application.activity.WebviewActivity;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page's view is also its key object. instantiateItem adds the view and returns it,
 * destroyItem removes that same object, and isViewFromObject matches the two by identity.
 */
public class FWchaoshiBannerAdapter extends PagerAdapter {
    /**
     * Set again from the "issetting_saveflowopen" preference on every instantiateItem call. It is
     * false when the key has never been stored.
     */
    private Boolean issaveflowopen;
    /**
     * Used to inflate page layouts, to show toasts, to start WebviewActivity and as the argument
     * to submitJFByType.
     */
    private Activity activity;
    /**
     * Starts as an empty list but can become null through notifyChanged, which is why every use is
     * guarded by a null check.
     */
    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();

    /**
     * One field is shared by all pages. Click handlers read it when the tap happens, so they use
     * whatever the most recent instantiateItem call loaded, not the value from when their own page
     * was built. It may be null, and the handlers check for that.
     */
    private UserInfoEntity userInfoEntity;

    public FWchaoshiBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes the caller makes to
     * that list are seen by pages built afterwards. Passing null is allowed: getCount then returns
     * 0.
     */
    public void notifyChanged(List<ColumnEntity.ResourceEntity> changelist) {
        list = changelist;
        // Together with getItemPosition returning POSITION_NONE, this makes the ViewPager throw
        // away and rebuild every page, so existing pages pick up the new list.
        notifyDataSetChanged();
    }

    /**
     * Removes the view that instantiateItem added. This works because the view itself was returned
     * as the page object.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild after notifyDataSetChanged. Without
        // it, pages already built would keep showing entries from the old list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Gives one page per started group of four entries, capped at three. Sizes 0 to 4 give 1
        // (an empty list still gets one page, whose content is hidden below), 5 to 8 give 2, and 9
        // or more give 3, so entries past index 11 are never shown. A null list gives 0. For
        // example, a size of 6 fails the first test, fails the "< 5" test, passes "> 8"? no, so it
        // is caught by the first test and yields 2.
        return (list!=null&&list.size() > 4 && list.size() < 9) ? 2 : ((list!=null&&list.size() < 5) ? 1 : (list!=null&&list.size() > 8) ?  3 : 0);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is enough because instantiateItem returns the very view it added to
        // the container.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Read again for every page, so a login that happens while the pager is on screen is seen
        // by pages built later.
        userInfoEntity = new UserModel().getUserInfo();
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied. The view is attached to the container at the end of this method.
        View view = inflater.inflate(R.layout.fuwugeneral_chaoshi, null);

        // The code treats total_chaoshi as the whole page. Cell 0 uses image_1 and the two
        // *_title1 texts, with rl_first as its click target. Cells 1 to 3 use the matching image
        // and text numbers 2 to 4, with linear_1 to linear_3 as their click targets.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.total_chaoshi);
        RoundCornerImageView image_1 = (RoundCornerImageView) view.findViewById(R.id.image_1);
        RoundCornerImageView image_2 = (RoundCornerImageView) view.findViewById(R.id.image_2);
        RoundCornerImageView image_3 = (RoundCornerImageView) view.findViewById(R.id.image_3);
        RoundCornerImageView image_4 = (RoundCornerImageView) view.findViewById(R.id.image_4);
        TextView rl_chaoshi_title1 = (TextView) view.findViewById(R.id.rl_chaoshi_title1);
        TextView rl_chaoshi_title2 = (TextView) view.findViewById(R.id.rl_chaoshi_title2);
        TextView rl_chaoshi_title3 = (TextView) view.findViewById(R.id.rl_chaoshi_title3);
        TextView rl_chaoshi_title4 = (TextView) view.findViewById(R.id.rl_chaoshi_title4);
        TextView rl_second_title1 = (TextView) view.findViewById(R.id.rl_second_title1);
        TextView rl_second_title2 = (TextView) view.findViewById(R.id.rl_second_title2);
        TextView rl_second_title3 = (TextView) view.findViewById(R.id.rl_second_title3);
        TextView rl_second_title4 = (TextView) view.findViewById(R.id.rl_second_title4);
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.linear_1);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.linear_2);
        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.linear_3);
        RelativeLayout rl_first = (RelativeLayout) view.findViewById(R.id.rl_first);

        // An empty or null list hides the whole page. The single page that getCount still reports
        // for an empty list therefore shows nothing.
        if (list!=null&&list.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        if (list!=null&&list.size() > 0 ) {

            // Page 0 fills all four cells from entries 0 to 3 and never hides a cell.
            if (position == 0) {

                // Each image is loaded from the entry's category image URL by XImageUtils.
                loadImage2_1(image_1, list.get(0).getCateimgUrl());
                loadImage2_1(image_2, list.get(1).getCateimgUrl());
                loadImage2_1(image_3, list.get(2).getCateimgUrl());
                loadImage2_1(image_4, list.get(3).getCateimgUrl());

                rl_chaoshi_title1.setText(list.get(0).getResourceName());
                rl_chaoshi_title2.setText(list.get(1).getResourceName());
                rl_chaoshi_title3.setText(list.get(2).getResourceName());
                rl_chaoshi_title4.setText(list.get(3).getResourceName());

                // The spec is shown as the second line of each cell. The click handlers also
                // compare it with "user" to decide whether to add the login id.
                rl_second_title1.setText(list.get(0).getSpec());
                rl_second_title2.setText(list.get(1).getSpec());
                rl_second_title3.setText(list.get(2).getSpec());
                rl_second_title4.setText(list.get(3).getSpec());

                // The handler looks up the entry in the list only when the tap happens, so it uses
                // whatever list the field holds at that time.
                rl_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs before any routing, so it is called even when the user is not
                        // logged in and no page opens.
                        CXJifenActivity.submitJFByType("5","",activity);
                        // Calling equals on the literal keeps a null spec from throwing; a null
                        // spec simply takes the plain-URL branch.
                        if ("user".equals(list.get(0).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                // Appends the id with "&", so the stored URL is expected to carry
                                // a query already. For example, "page?id=7" with login id "42"
                                // becomes "page?id=7&userid=42".
                                WebviewActivity.intentActivity(activity,list.get(0).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                // With no user info, a short toast is shown and no page is opened.
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            // Entries whose spec is not "user" open their URL unchanged, whether
                            // or not anyone is logged in.
                            WebviewActivity.intentActivity(activity,list.get(0).getLightappurl(),"","0","0");
                        }

                    }
                });
                // Same routing as rl_first, for entry 1. The three handlers below repeat it for
                // entries 2 and 3.
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(1).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(1).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(1).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(2).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(2).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(2).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(3).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(3).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(3).getLightappurl(),"","0","0");
                        }
                    }
                });
               

            } else if (position == 1) {
                // Page 1 is full from a size of 8 on, so these four branches cover every case.
                // Example: a size of 6 fills cells 1 and 2 from items 4 and 5, and hides
                // linear_2 and linear_3.
                if (list.size() == 5) {
                    loadImage2_1(image_1, list.get(4).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(4).getResourceName());
                    rl_second_title1.setText(list.get(4).getSpec());
                    // With only entry 4 on this page, rl_first is the only cell that stays visible
                    // and clickable.
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                    
                } else if (list.size() == 6) {
                    loadImage2_1(image_1, list.get(4).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(4).getResourceName());
                    rl_second_title1.setText(list.get(4).getSpec());

                    loadImage2_1(image_2, list.get(5).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(5).getResourceName());
                    rl_second_title2.setText(list.get(5).getSpec());

                    // Cells 2 and 3 are hidden so that they do not show the layout's default
                    // content.
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                    
                } else if (list.size() == 7) {
                    loadImage2_1(image_1, list.get(4).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(4).getResourceName());
                    rl_second_title1.setText(list.get(4).getSpec());

                    loadImage2_1(image_2, list.get(5).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(5).getResourceName());
                    rl_second_title2.setText(list.get(5).getSpec());

                    loadImage2_1(image_3, list.get(6).getCateimgUrl());
                    rl_chaoshi_title3.setText(list.get(6).getResourceName());
                    rl_second_title3.setText(list.get(6).getSpec());

                    // Only the last cell is empty when there are seven entries.
                    linearLayout3.setVisibility(View.GONE);
                    
                } else if (list.size() >= 8) {
                    loadImage2_1(image_1, list.get(4).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(4).getResourceName());
                    rl_second_title1.setText(list.get(4).getSpec());

                    loadImage2_1(image_2, list.get(5).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(5).getResourceName());
                    rl_second_title2.setText(list.get(5).getSpec());

                    loadImage2_1(image_3, list.get(6).getCateimgUrl());
                    rl_chaoshi_title3.setText(list.get(6).getResourceName());
                    rl_second_title3.setText(list.get(6).getSpec());

                    loadImage2_1(image_4, list.get(7).getCateimgUrl());
                    rl_chaoshi_title4.setText(list.get(7).getResourceName());
                    rl_second_title4.setText(list.get(7).getSpec());

                }

                // Page 1 handlers are always bound to entries 4 to 7, even when some cells are
                // hidden. A hidden cell is GONE and gets no taps, so a handler only looks up an
                // entry that exists. For example, with a size of 6, linear_2 (entry 6) and
                // linear_3 (entry 7) cannot be tapped.
                rl_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(4).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(4).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(4).getLightappurl(),"","0","0");
                        }

                    }
                });
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(5).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(5).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(5).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(6).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(6).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(6).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(7).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(7).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(7).getLightappurl(),"","0","0");
                        }
                    }
                });
               
            } else if (position == 2) {
                // Page 2 follows the same scheme as page 1, shifted by eight. Sizes 9 to 12 fill
                // one to four cells from entries 8 to 11 and hide the cells left over.
                if (list.size() == 9) {
                    loadImage2_1(image_1, list.get(8).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(8).getResourceName());
                    rl_second_title1.setText(list.get(8).getSpec());
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                } else if (list.size() == 10) {
                    loadImage2_1(image_1, list.get(8).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(8).getResourceName());
                    rl_second_title1.setText(list.get(8).getSpec());

                    loadImage2_1(image_2, list.get(9).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(9).getResourceName());
                    rl_second_title2.setText(list.get(9).getSpec());

                    linearLayout2.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                    
                } else if (list.size() == 11) {
                    loadImage2_1(image_1, list.get(8).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(8).getResourceName());
                    rl_second_title1.setText(list.get(8).getSpec());

                    loadImage2_1(image_2, list.get(9).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(9).getResourceName());
                    rl_second_title2.setText(list.get(9).getSpec());

                    loadImage2_1(image_3, list.get(10).getCateimgUrl());
                    rl_chaoshi_title3.setText(list.get(10).getResourceName());
                    rl_second_title3.setText(list.get(10).getSpec());

                    // With eleven entries only linear_3 is hidden, so entries 8 to 10 stay
                    // clickable.
                    linearLayout3.setVisibility(View.GONE);
                   
                } else if (list.size() == 12) {
                    loadImage2_1(image_1, list.get(8).getCateimgUrl());
                    rl_chaoshi_title1.setText(list.get(8).getResourceName());
                    rl_second_title1.setText(list.get(8).getSpec());

                    loadImage2_1(image_2, list.get(9).getCateimgUrl());
                    rl_chaoshi_title2.setText(list.get(9).getResourceName());
                    rl_second_title2.setText(list.get(9).getSpec());

                    loadImage2_1(image_3, list.get(10).getCateimgUrl());
                    rl_chaoshi_title3.setText(list.get(10).getResourceName());
                    rl_second_title3.setText(list.get(10).getSpec());

                    loadImage2_1(image_4, list.get(11).getCateimgUrl());
                    rl_chaoshi_title4.setText(list.get(11).getResourceName());
                    rl_second_title4.setText(list.get(11).getSpec());

                }

                // Page 2 handlers are bound to entries 8 to 11. As on page 1, cells hidden above
                // cannot be tapped, so a handler for an entry beyond the list size is never
                // reached.
                rl_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(8).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(8).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(8).getLightappurl(),"","0","0");
                        }

                    }
                });
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(9).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(9).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(9).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(10).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(10).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(10).getLightappurl(),"","0","0");
                        }
                    }
                });
                linearLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXJifenActivity.submitJFByType("5","",activity);
                        if ("user".equals(list.get(11).getSpec())){
                            if (userInfoEntity!=null) {
                                String logId = userInfoEntity.getLoginid();
                                WebviewActivity.intentActivity(activity,list.get(11).getLightappurl()+"&userid="+logId,"","0","0");
                            }else {
                                ToastUtils.showShort("该功能需要登录后使用");
                            }
                        }else {
                            WebviewActivity.intentActivity(activity,list.get(11).getLightappurl(),"","0","0");
                        }
                    }
                });
               
            }
        }

        // Taps on a cell are handled by that cell's own listener. Only taps elsewhere on the page
        // reach this root listener, which shows a short error toast unless DoubleClickUtils
        // reports the tap as a double click.
        view.setOnClickListener(v -> {
            if (!DoubleClickUtils.isDoubleClick()) {
                Toast.makeText(activity, "获取数据失败！", Toast.LENGTH_SHORT).show();
            }
        });
        // The view has to be added to the container before it is returned, because destroyItem
        // later removes this same object.
        container.addView(view);
        return view;
    }


    /**
     * Passes the URL and the target view on to XImageUtils.loadNetImage, which does all the
     * loading.
     */
    private void loadImage2_1(ImageView imageView, String imageUrl) {
        XImageUtils.loadNetImage(imageUrl,imageView);
    }
}
