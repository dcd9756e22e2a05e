/*
 * Declares how BaseTesseractFragment pages are registered with a page manager and removed from it.
 */
package com.alibaba.tesseract.page.inter;

import com.alibaba.tesseract.page.activity.BaseTesseractFragment;

// tesseract页面管理
public interface ITesseractPageManager {

    void registerTesseractPage(BaseTesseractFragment tesseractFragment);

    void unRegisterTesseractPage(BaseTesseractFragment tesseractFragment);
}
