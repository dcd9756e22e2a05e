/*
 * Holds two router interceptor chains as lazily built static lists: a pre list of two URI
 * interceptors and a post list of nine, with DefaultInterceptor added last. Each getter builds its
 * list on the first call and returns that same list afterward, so anything a caller adds is seen
 * by every later user. CopyOnWriteArrayList allows iteration while entries are being added,
 * without a ConcurrentModificationException. The order in which entries are added is the order
 * each list keeps.
 */
package com.alibaba.gov.android.router.helper;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ContainerInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugToolInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DefaultInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.EPGovBizInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.FileUrlInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.MainTabInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ScanCodeInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.UserStatusInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.NonHierarchicalUriInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.ValidUriInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GovRouterHelper {

    public static final String TAG = "Gov-Router";

    /**
     * Stays null until getPreInterceptors first runs.
     */
    private static List<IRouterInterceptor> sPreInterceptors;

    /**
     * Stays null until getPostInterceptors first runs.
     */
    private static List<IRouterInterceptor> sPostInterceptors;

    /**
     * @return 获取跳转前拦截器（该方法保证返回统一的拦截器集合）
     */
    public static List<IRouterInterceptor> getPreInterceptors() {
        if (sPreInterceptors == null) {
            // The URI validity interceptor is added before the non-hierarchical URI converter, so
            // it comes first in the list.
            sPreInterceptors = new CopyOnWriteArrayList<>();

            //验证URI有效性
            sPreInterceptors.add(new ValidUriInterceptor());
            //自动转化非分级的URI,比如tel:10086
            sPreInterceptors.add(new NonHierarchicalUriInterceptor());
        }

        // Every later call returns this same list instance, including any entries callers have
        // added.
        return sPreInterceptors;
    }


    /**
     * @return 获取跳转后拦截器（该方法保证返回统一的拦截器集合）
     */
    public static List<IRouterInterceptor> getPostInterceptors() {
        if (sPostInterceptors == null) {
            // The insertion order below fixes the chain order, with UserStatusInterceptor first
            // and DefaultInterceptor last. Any new interceptor has to be inserted before
            // DefaultInterceptor to come ahead of it in the list.
            sPostInterceptors = new CopyOnWriteArrayList<>();

            //登录、认证逻辑拦截
            sPostInterceptors.add(new UserStatusInterceptor());

            //处理文件类URI
            sPostInterceptors.add(new FileUrlInterceptor());

            //容器类拦截器
            sPostInterceptors.add(new ContainerInterceptor());
            //市场非H5类
            sPostInterceptors.add(new EPGovBizInterceptor());
            //主壳内部类
            sPostInterceptors.add(new MainTabInterceptor());
            //扫码类
            sPostInterceptors.add(new ScanCodeInterceptor());
            //调试类
            sPostInterceptors.add(new DebugInterceptor());
            //内置于调试助手的调试工具类
            sPostInterceptors.add(new DebugToolInterceptor());
            //默认兜底拦截器，真正执行跳转
            sPostInterceptors.add(new DefaultInterceptor());
        }
        // Every later call returns this same list instance, including any entries callers have
        // added.
        return sPostInterceptors;
    }
}
