package com.taobao.android.dinamicx;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXError {
    public List<DXErrorInfo> dxErrorInfoList = new ArrayList<>();

    public static class DXErrorInfo {
    }
}
