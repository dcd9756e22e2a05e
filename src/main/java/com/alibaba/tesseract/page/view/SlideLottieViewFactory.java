/*
 * Holds one lazily created instance that getFactory builds on its first call and returns on every
 * later call.
 */
package com.alibaba.tesseract.page.view;

public class SlideLottieViewFactory {

    private SlideLottieViewFactory() {
    }

    private static SlideLottieViewFactory factory;


    public static SlideLottieViewFactory getFactory() {
        if (factory == null) {
            factory = new SlideLottieViewFactory();
        }

        return factory;
    }
}
