package com.taobao.android.dinamicx.template.utils;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXHashUtil {
    /** A 64-bit FNV-1a hash of the name: the id under which a named handler or widget is registered. */
    public static long hash(String name) {
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); i++) {
            h = (h ^ name.charAt(i)) * 0x100000001b3L;
        }
        return h;
    }
}
