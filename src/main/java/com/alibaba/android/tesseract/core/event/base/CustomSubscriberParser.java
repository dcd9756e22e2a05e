package com.alibaba.android.tesseract.core.event.base;

/**
 * A parser that a business registers for one subscriber protocol.
 */
public interface CustomSubscriberParser {
}
