/*
 * Shows a horizontal row of site tabs that works like a breadcrumb trail. Each tab is tagged with
 * its site code, and at most one tab shows its indicator line. initView rebuilds the row from a
 * list. updateView either selects a code already present or removes every tab right of the
 * selected one and appends the new site. A tap notifies the listener and then selects that tab.
 * The code list, the code-to-model map and mCurrentSelectedId are kept alongside the child views,
 * and getSelectedSitePath reads the row left to right up to the selected tab.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;

import java.util.ArrayList;
import java.util.List;

public class SiteTabView extends FrameLayout {

    private LinearLayout mTabContainer;
    /**
     * Maps each site code to its model so getSelectedSitePath can turn tab tags back into models.
     */
    private ArrayMap<String, SiteModel> mSiteInfoData;
    private List<String> mIds;
    /**
     * Code of the tab whose indicator is shown; only updateTabItemStatus writes it.
     */
    private String mCurrentSelectedId;
    private OnTabChangeLister mListener;

    public SiteTabView(Context context) {
        this(context, null);
    }

    public SiteTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.ep_site_view_tab, this);
        mTabContainer = findViewById(R.id.ll_tab_container);

        mSiteInfoData = new ArrayMap<>();
        mIds = new ArrayList<>();
    }

    public void initView(List<SiteModel> siteModels) {
        // A null or empty list returns early and leaves the current tabs in place rather than
        // clearing them.
        if (siteModels == null || siteModels.isEmpty()) {
            return;
        }

        mTabContainer.removeAllViews();
        mIds.clear();
        mSiteInfoData.clear();
        int size = siteModels.size();
        SiteModel siteModel;
        for (int i = 0; i < size; i++) {
            siteModel = siteModels.get(i);
            mIds.add(siteModel.code);
            mSiteInfoData.put(siteModel.code, siteModel);
            // Each tab is selected as it is added, so after the loop the last site is the selected
            // one.
            addTabItemView(siteModel);
        }
    }

    public void updateView(SiteModel siteModel) {
        if (siteModel == null) {
            return;
        }
        // A known code only moves the selection; an unknown code replaces everything right of the
        // selected tab. With tabs A, B, C and B selected, updateView(D) removes C and appends D,
        // giving A, B, D with D selected.
        if (mIds.contains(siteModel.code)) {
            updateTabItemStatus(siteModel.code);
        } else {
            //重新创建
            removeRightViews();

            mIds.add(siteModel.code);
            mSiteInfoData.put(siteModel.code, siteModel);
            addTabItemView(siteModel);
        }
    }

    private void removeRightViews() {
        //移除选中项的右侧item
        int selectedTabPos = getSelectedTabPos();
        // Walks from the right end down to just past the selected index, so removals never shift
        // the indices still to be visited. If no tab matches, the position is -1 and every tagged
        // tab is removed.
        for (int i = mTabContainer.getChildCount() - 1; i > selectedTabPos; i--) {
            View child = mTabContainer.getChildAt(i);

            if (child.getTag() instanceof String) {
                mTabContainer.removeViewAt(i);
                mIds.remove(child.getTag());
            }
        }
    }

    private int getSelectedTabPos() {
        // Stays -1 unless a child's tag equals mCurrentSelectedId.
        int index = -1;
        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mTabContainer.getChildAt(i);
            if (child.getTag() instanceof String && child.getTag().equals(mCurrentSelectedId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void addTabItemView(SiteModel data) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ep_site_view_tab_item, mTabContainer, false);
        View viewLine = itemView.findViewById(R.id.view_indicator_line);
        TextView tabContent = itemView.findViewById(R.id.tv_tab_name);

        viewLine.setVisibility(View.VISIBLE);
        tabContent.setText(data.name);

        // setTextSize takes sp here: 18 for the elder style, 14 otherwise.
        if (Tools.isElderStyle()) {
            tabContent.setTextSize(18);
        } else {
            tabContent.setTextSize(14);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the tap before the selection changes, so during the
                // callback mCurrentSelectedId still holds the previous code.
                if (SiteTabView.this.mListener != null)
                    SiteTabView.this.mListener.onTabSelected(data.code);
                //更新选中态
                updateTabItemStatus(data.code);
            }
        });

        //标识
        itemView.setTag(data.code);

        mTabContainer.addView(itemView);
        ((LinearLayout.LayoutParams) itemView.getLayoutParams()).rightMargin = Tools.dp2px(16);

        updateTabItemStatus(data.code);
    }

    private void updateTabItemStatus(String selectId) {
        int childCount = mTabContainer.getChildCount();
        View itemView;
        View line;
        for (int i = 0; i < childCount; i++) {
            itemView = mTabContainer.getChildAt(i);
            line = itemView.findViewById(R.id.view_indicator_line);
            if (itemView.getTag() instanceof String) {
                String itemId = (String) itemView.getTag();
                // Only a tab with a non-empty code can be selected. INVISIBLE rather than GONE
                // keeps the line's space, so tab sizes stay the same when the selection moves.
                boolean selected = !TextUtils.isEmpty(itemId) && itemView.getTag().equals(selectId);
                line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Recorded even when no tab matches, in which case no indicator is shown.
        mCurrentSelectedId = selectId;
    }

    public List<SiteModel> getSelectedSitePath() {
        // Collects models left to right and stops after the selected tab, so for A, B, C with B
        // selected the result is A, B. If nothing matches, every tab is returned.
        List<SiteModel> siteModels = new ArrayList<>();
        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mTabContainer.getChildAt(i);
            if (child.getTag() instanceof String) {
                siteModels.add(mSiteInfoData.get(child.getTag()));

                if (child.getTag().equals(mCurrentSelectedId))
                    break;
            }
        }
        return siteModels;
    }

    public void setOnTabChangeLister(OnTabChangeLister lister) {
        mListener = lister;
    }

    public interface OnTabChangeLister {
        void onTabSelected(String id);
    }
}
