/*
 * Contract for presenters that request site data and report results asynchronously.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

public interface ISiteInfoPresenter {
  /**
   * 请求站点数据，回调结果
   * @param params 请求参数
   */
  void getData(SiteParams params);
}
