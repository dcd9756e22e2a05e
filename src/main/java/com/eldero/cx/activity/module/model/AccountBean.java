package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class AccountBean implements Serializable {
    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
