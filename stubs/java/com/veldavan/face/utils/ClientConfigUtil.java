/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.utils;

/** Switches of the client config that the SDK's server hands out; none came, so each stays off. */
public class ClientConfigUtil {
    /** Whether the OCR screen lets the user pick the card photo from the album: off without a client config. */
    public static boolean s() {
        return false;
    }
}
