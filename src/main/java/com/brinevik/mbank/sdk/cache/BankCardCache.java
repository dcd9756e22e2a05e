package com.brinevik.mbank.sdk.cache;

/** Keeps the last scanned bank card in memory. */
public class BankCardCache {
    private static BankCardVo bankcardCache;

    public static void setBankcardCache(BankCardVo vo) {
        bankcardCache = vo;
    }
}
