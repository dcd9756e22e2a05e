package com.aliyun.atm.analytics;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ATMEvent {
    public void setEventArgs(java.util.Map a0) {}
    public void setEventCode(String a0) {}
    public void setEventId(int a0) {}
    public void setPage(String a0) {}
}
