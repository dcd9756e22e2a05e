/*
 * Code that the event system calls through handleEvent with one TesseractEvent to act on.
 */
package com.alibaba.android.tesseract.core.event.base;

public interface ISubscriber {
    void handleEvent(TesseractEvent event);
}
