/*
 * User record with an id and a points total; userPoints is a string, so parse it before any
 * arithmetic.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallUserInfo implements Serializable {
    private String id;
    private String userPoints;

    public String getId() {
        return id;
    }

    public String getUserPoints() {
        return userPoints;
    }
}
