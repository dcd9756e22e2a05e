/*
 * Starts the license center; it takes nothing and returns nothing.
 */
package com.alibaba.gov.android.api.pbk.licensecenter;

public interface IEPLicenseCenterService {
    void start();
}
