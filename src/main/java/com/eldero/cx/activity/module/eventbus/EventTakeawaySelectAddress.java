/*
 * Carries one MallMemberAddress reference given at construction. The getter returns that same
 * reference, so changes made to the address object are seen by every holder of this event.
 */
package com.eldero.cx.activity.module.eventbus;

import com.eldero.cx.activity.module.model.MallMemberAddress;

public class EventTakeawaySelectAddress {
    public MallMemberAddress address;

    public EventTakeawaySelectAddress(MallMemberAddress address) {
        this.address = address;
    }

    public MallMemberAddress getAddress() {
        return address;
    }

    public void setAddress(MallMemberAddress address) {
        this.address = address;
    }
}
