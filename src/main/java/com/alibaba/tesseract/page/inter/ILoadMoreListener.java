/*
 * Declares onLoadMore, one callback that returns a boolean to its caller.
 */
package com.alibaba.tesseract.page.inter;

public interface ILoadMoreListener {
    boolean onLoadMore();
}
