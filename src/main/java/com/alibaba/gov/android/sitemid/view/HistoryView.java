/*
 * Shows recent site-selection paths as a row of clickable chips with a clear action. updateView
 * labels each stored path with the name of its last SiteModel and keeps only the first path per
 * label in mSiteMap. It then hands the labels to updateViewInternal, which builds one TextView per
 * label and hides the whole view when none remain. A chip click looks its label up in mSiteMap and
 * returns that path to the listener; the clear action hides the view and asks the listener to drop
 * the stored history.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.alibaba.gov.android.sitemid.data.HistorySiteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryView extends LinearLayout {

  private LinearLayout mSiteContainer;
  private TextView mClearTv;
  private OnHistoryViewEventLister mListener;
  /**
   * Label-to-path lookup, rebuilt on each updateView call; chip click handlers read it by label,
   * so it must match the chips currently shown.
   */
  private Map<String, List<SiteModel>> mSiteMap;

  public HistoryView(Context context) {
    this(context,null);
  }

  public HistoryView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init(){
    inflate(getContext(), R.layout.view_history_access_site_info,this);
    mSiteContainer = findViewById(R.id.scroll_view_history_site_container);
    mClearTv = findViewById(R.id.tv_clear);
    TextView historyTv = findViewById(R.id.tv_history_site);
    mClearTv.setTextSize(Tools.isElderStyle() ? 14 : 10);
    historyTv.setTextSize(Tools.isElderStyle() ? 16 : 12);
    mSiteMap = new ArrayMap<>();
    setListener();
  }

  private void setListener(){
    mClearTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hides the row right away, before the listener clears the stored data.
        HistoryView.this.setVisibility(View.GONE);
        if(mListener != null){
          mListener.clearHistoryData();
        }
      }
    });
  }

  /**
   * 更新历史站点
   * @param list 历史站点list
   */
  public void updateView(List<List<SiteModel>> list) {
    mSiteMap.clear();
    mSiteContainer.removeAllViews();
    List<HistorySiteInfo> infoList = new ArrayList<>();
    if(list != null && !list.isEmpty()){
      for(List<SiteModel> siteList : list){
        if(siteList == null || siteList.isEmpty()){
          continue;
        }
        HistorySiteInfo historySiteInfo = new HistorySiteInfo();
        // The last element of a path is the deepest level chosen, so its name becomes the chip
        // label.
        SiteModel siteModel = siteList.get(siteList.size() - 1);
        // When that element is null the duplicate check is skipped and the path is still added
        // under the label's default name.
        if(siteModel != null){
          if(!TextUtils.isEmpty(siteModel.name)){
            if(TextUtils.isEmpty(historySiteInfo.name)){
              historySiteInfo.name = siteModel.name;
            }else{
              historySiteInfo.name += " " + siteModel.name;
            }
          }
          // A name seen before in this updateView call is skipped, so the first path with that
          // name wins.
          if(mSiteMap.containsKey(historySiteInfo.name)){
            continue;
          }
        }
        infoList.add(historySiteInfo);
        mSiteMap.put(historySiteInfo.name,siteList);
      }
    }
    // updateViewInternal appends views without removing old ones; the container is emptied above
    // first.
    try {
      updateViewInternal(infoList);
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  /**
   * 更新历史站点视图
   * @param list 用户历史站点
   */
  public void updateViewInternal(List<HistorySiteInfo> list){
    boolean isShow = false;
    if(list != null && !list.isEmpty()){
      isShow = true;
      for(int i = 0; i < list.size(); i++){
        TextView textView = generateItemView(list.get(i));
        mSiteContainer.addView(textView);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.rightMargin = Tools.dp2px(8);
        // Only the first chip gets a 16dp left inset, and every chip gets 8dp on the right, so the
        // spacing between chips is even after the leading edge.
        layoutParams.leftMargin = Tools.dp2px(i == 0 ? 16 : 0);
      }
    }
    // An empty or null list hides the whole view, clear action included.
    setVisibility(!isShow ? GONE : VISIBLE);
  }

  private TextView generateItemView(final HistorySiteInfo historySiteInfo){
    TextView textView = new TextView(getContext());
    if(historySiteInfo != null){
      String text = historySiteInfo.name;
      // Text from the last occurrence of 本级 onward is cut from the shown label only; e.g. "X本级"
      // shows as "X", while the map key keeps the full name.
      if(text != null && text.contains("本级")){
        text = text.substring(0, text.lastIndexOf("本级"));
      }
      textView.setText(text);
      textView.setGravity(Gravity.CENTER);
      textView.setTextColor(Color.parseColor("#404956"));
      textView.setTextSize(Tools.isElderStyle() ? 18 : 14);
      textView.setHeight(Tools.dp2px(32));
      textView.setPadding(Tools.dp2px(8),0, Tools.dp2px(8),0);
      textView.setBackgroundResource(R.drawable.ep_site_bg_history_item);
      textView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if(mListener != null && mSiteMap != null){
            // Looks up by the full name captured in this closure, so trimming the shown text does
            // not change which path is returned.
            mListener.onItemClicked(mSiteMap.get(historySiteInfo.name));
          }
        }
      });
    }
    return textView;
  }

  public void setListener(OnHistoryViewEventLister listener){
    this.mListener = listener;
  }

  public interface OnHistoryViewEventLister{
    void clearHistoryData();
    void onItemClicked(List<SiteModel> siteModelList);
  }
}
