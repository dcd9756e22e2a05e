/*
 * Declares an extension point with one no-argument method that renders the back button. Its Inner
 * class registers a name-based dispatcher with ExtensionOpt that forwards "renderGoBack" to the
 * extension and returns null.
 */
package com.alibaba.ariver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;

public interface RenderGoBackPoint extends Extension {

    /**
     * 进行返回按钮的渲染
     */
    void renderGoBack();

    class Inner {
        public static void setupMethodInvokeOptimizer() {
            ExtensionOpt.setupMethodInvokeOptimizer(RenderGoBackPoint.class, new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String methodName, Extension ext, Object[] args) throws Throwable {
                /*@start*/
                switch (methodName) {
                    // The args array is ignored here because the method takes no parameters; any
                    // other name ends in MismatchMethodException.
                    case "renderGoBack":
                        ((RenderGoBackPoint)ext).renderGoBack();
                        return null;
                }
                /*@end*/
                    throw new ExtensionOpt.MismatchMethodException(methodName + "@" + ext.getClass().getName());
                }
            });
        }
    }
}
