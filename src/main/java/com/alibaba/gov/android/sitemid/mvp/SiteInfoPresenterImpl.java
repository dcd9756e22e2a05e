/*
 * Passes requests to a replaceable model and delivers each loaded result to a weakly held view, so
 * a collected view is skipped rather than kept alive.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.lang.ref.WeakReference;

public class SiteInfoPresenterImpl implements ISiteInfoPresenter {
  private WeakReference<IView> mView;
  private ISiteInfoModel mModel;

  public SiteInfoPresenterImpl(IView view) {
    mView = new WeakReference<>(view);
    mModel = new SiteInfoModelImpl();
  }

  /**
   * Replaces the data source; only requests made afterwards use it.
   */
  public void setModel(ISiteInfoModel model){
    this.mModel = model;
  }

  @Override
  public void getData(SiteParams params) {
    mModel.getSiteInfo(params,(list,siteInfo)->{
      if (mView != null && mView.get() != null) {
        mView.get().updateView(list,siteInfo);
      }
    });
  }
}
