package com.alibaba.android.tesseract.core.event.base;

/**
 * A parser that a business registers for one load-render protocol.
 */
public interface CustomLoadRenderParser {
}
