package com.taobao.android.abilitykit;

/** Stand-in for the DinamicX ability kit, which no registry serves: only the members the project calls. */
public class AKAbilityError {
    private final int errorId;
    private final String errorMsg;

    public AKAbilityError(int errorId, String errorMsg) {
        this.errorId = errorId;
        this.errorMsg = errorMsg;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
