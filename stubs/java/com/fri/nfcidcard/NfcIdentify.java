package com.fri.nfcidcard;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class NfcIdentify {
    public static int GetIDCardData(android.nfc.Tag tag, short headerLength, byte[] header, short tailLength, byte[] tail, String[] textBuffer, short[] sizeBuffer, byte[] dataBuffer, short[] dataLengthBuffer, byte[] idBuffer, short[] idLengthBuffer, byte[] extraBuffer, boolean isFaceCheck) { return 0; }
}
