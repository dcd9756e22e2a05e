package com.example.sdtverify;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class sdtVerify {
    public byte[] getHashData(String algType, byte[] content) { return null; }
}
