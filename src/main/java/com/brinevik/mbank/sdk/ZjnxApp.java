package com.brinevik.mbank.sdk;

/** The mobile bank SDK's app-wide values. */
public class ZjnxApp {
    /** The server's time (a number string) when the client knows it; "" while it is not known. */
    public static String TIMELOCK = "";
}
