package com.taobao.android.abilitykit;

/** Stand-in for the DinamicX ability kit, which no registry serves: only the members the project calls. */
public class AKAbilityFinishedResult extends AKAbilityExecuteResult<Object> {
    public AKAbilityFinishedResult(Object result) {
        super(result);
    }
}
