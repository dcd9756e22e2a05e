/*
 * Declares no methods, so any class may implement it as a marker type.
 */
package com.alibaba.gov.android.api.network;


public interface IBaseResult {
}
