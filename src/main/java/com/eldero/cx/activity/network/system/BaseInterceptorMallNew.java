package com.eldero.cx.activity.network.system;

/**
 * 新版商城、外卖和卡券客户端的拦截器, 与 {@link BaseInterceptor} 一样带 token 头.
 */
public class BaseInterceptorMallNew extends BaseInterceptor {
}
