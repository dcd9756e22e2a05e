package com.taobao.android.dinamicx.eventchain;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXEventChainErrorInfo {
    public static final DXEventChainErrorInfo EVENT_CHAIN_ERROR_ABILITY_EXEC_RESULT_IS_NULL = new DXEventChainErrorInfo(-1, "ability execute result is null");

    public final int errorCode;
    public final String errorMsg;

    public DXEventChainErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
