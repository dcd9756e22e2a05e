package com.alibaba.android.tesseract.core.event.rollback;

/**
 * Restores what an event changed when the event fails.
 */
public interface RollbackHandler {
    void rollback();
}
