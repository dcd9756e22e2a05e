package com.taobao.android.dinamicx.eventchain;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXEventChainExpressionSourceContext {
    public Object getLastData() { return null; }
    public com.taobao.android.abilitykit.AKAbilityRuntimeContext getAbilityRuntimeContext() { return null; }
}
