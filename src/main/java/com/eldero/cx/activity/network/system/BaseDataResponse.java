/*
 * Gson fills each field from the JSON key of the same name; data holds the current page's items as
 * type T.
 */
package com.eldero.cx.activity.network.system;

import java.io.Serializable;

/**
 * 分页接口 result 的内容: 当前页的数据和分页信息.
 */
public class BaseDataResponse<T> implements Serializable {
    private T data;
    private int total;
    private int pageNum;
    private int pageSize;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
