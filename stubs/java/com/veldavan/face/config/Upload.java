/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.config;

/** The picture upload settings of the client config. */
public class Upload {
    public Object captureConfig;
}
