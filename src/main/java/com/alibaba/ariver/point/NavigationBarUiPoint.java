/*
 * Declares a navigation-bar extension point whose setMainTitle is marked to run on the UI
 * executor. The nested Inner class registers a switch-based dispatcher with ExtensionOpt, so
 * extension calls can be routed by method name and a positional argument array.
 */
package com.alibaba.ariver.point;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

/**
 * Navigation Bar ui Point.
 *
 */
public interface NavigationBarUiPoint extends Extension {


    /**
     * Set title.
     *
     * @param key  the key
     * @param icon the icon
     */
    @ThreadType(ExecutorType.UI)
    void setMainTitle(String key, String icon);

    void resetPriority();


    class Inner {
        public static void setupMethodInvokeOptimizer() {
            // Registration is done once per interface class; after this call, calls that go
            // through the optimizer are made by name lookup.
            ExtensionOpt.setupMethodInvokeOptimizer(NavigationBarUiPoint.class, new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String methodName, Extension ext, Object[] args) throws Throwable {
                /*@start*/
                switch (methodName) {
                    // Only this name is dispatched directly. Any other method name falls through
                    // the switch to MismatchMethodException, which names the method and the
                    // extension's class.
                    case "setMainTitle":
                        ((NavigationBarUiPoint)ext).setMainTitle((String)args[0],(String)args[1]);
                        return null;
                }
                /*@end*/
                    throw new ExtensionOpt.MismatchMethodException(methodName + "@" + ext.getClass().getName());
                }
            });
        }
    }
}
