/*
 * Carries the chosen account's id and name, both fixed in the constructor.
 */
package com.eldero.cx.activity.module.event;

/**
 * Posted when another palm-number account was chosen.
 */
public class ChangeAccountEvent {

    private final long id;
    private final String accountName;

    public ChangeAccountEvent(long id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    public long getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }
}
