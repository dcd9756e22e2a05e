package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSON;

/**
 * A login page's view state: the data its template is rendered with.
 */
public interface ILoginState {
    JSON toJSParserJSON();
}
