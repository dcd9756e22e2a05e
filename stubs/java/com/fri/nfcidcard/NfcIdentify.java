package com.fri.nfcidcard;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class NfcIdentify {
    public static int GetIDCardData(android.nfc.Tag a0, short a1, byte[] a2, short a3, byte[] a4, String[] a5, short[] a6, byte[] a7, short[] a8, byte[] a9, short[] a10, byte[] a11, boolean a12) { return 0; }
}
