/*
 * Declares no methods, so it is only a type to implement or look up.
 */
package com.alibaba.gov.android.api.jupiter.provider;


public interface IJupiterProvider {
}
