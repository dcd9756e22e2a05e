package com.brinevik.mbank.sdk.cache;

/** Keeps the last scanned ID card in memory. */
public class IdCardCache {
    private static IdCardVo idcardCache;

    public static void setIdcardCache(IdCardVo vo) {
        idcardCache = vo;
    }
}
