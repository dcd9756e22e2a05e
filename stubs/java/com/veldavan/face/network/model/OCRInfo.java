/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.network.model;

/** What OCR read from an ID card: name, number and where the card lies in the photo (pixels). */
public class OCRInfo {
    public String certName;
    public String certNo;
    public String cardLeft;
    public String cardTop;
    public String cardWidth;
    public String cardHeight;
}
