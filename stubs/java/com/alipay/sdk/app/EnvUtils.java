/*
 * Stand-in for the Alipay pay SDK's environment switch (com.alipay.sdk), which no registry serves:
 * it only records the environment; no payment is made either way.
 */
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    private static EnvEnum sEnv = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum env) {
        sEnv = env;
    }
}
