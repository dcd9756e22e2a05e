/*
 * Serializable coupon data with message, picture and start text. buttonMessage and canLoot are the
 * only fields with setters, so a list can change a coupon's button text and whether it may still
 * be taken without touching the rest.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private String buttonMessage;
    private String id;
    private String message;
    private String pic;
    private String start;
    private boolean canLoot;

    public String getButtonMessage() {
        return buttonMessage;
    }

    public void setButtonMessage(String buttonMessage) {
        this.buttonMessage = buttonMessage;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPic() {
        return pic;
    }

    public String getStart() {
        return start;
    }

    public boolean isCanLoot() {
        return canLoot;
    }

    public void setCanLoot(boolean canLoot) {
        this.canLoot = canLoot;
    }
}
