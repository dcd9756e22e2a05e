package com.taobao.android.abilitykit;

/** Stand-in for the DinamicX ability kit, which no registry serves: only the members the project calls. */
public class AKAbilityErrorResult extends AKAbilityExecuteResult<AKAbilityError> {
    private final boolean interrupt;

    public AKAbilityErrorResult(AKAbilityError error, boolean interrupt) {
        super(error);
        this.interrupt = interrupt;
    }

    @Override
    public boolean hasError() {
        return true;
    }

    @Override
    public boolean isInterrupt() {
        return interrupt;
    }
}
