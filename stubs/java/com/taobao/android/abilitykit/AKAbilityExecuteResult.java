package com.taobao.android.abilitykit;

/** Stand-in for the DinamicX ability kit, which no registry serves: only the members the project calls. */
public abstract class AKAbilityExecuteResult<T> {
    protected final T result;

    protected AKAbilityExecuteResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public boolean hasError() {
        return false;
    }

    public boolean isInterrupt() {
        return false;
    }
}
