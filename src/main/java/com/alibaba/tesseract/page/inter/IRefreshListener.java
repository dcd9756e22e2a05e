/*
 * Declares onRefresh, one callback that returns a boolean to its caller.
 */
package com.alibaba.tesseract.page.inter;

public interface IRefreshListener {
    boolean onRefresh();
}
