package com.umeng.message;

/** Stand-in for the Umeng push SDK (not served): result of enabling or disabling push. */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
