/*
 * Holds the log tag that the sharing classes use for their log lines.
 */
package com.alibaba.gov.android.share.service;

public interface ShareCons {

  public static final String TAG = "ZWShare";
}
