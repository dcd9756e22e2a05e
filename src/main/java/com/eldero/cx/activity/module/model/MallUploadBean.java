/*
 * Holds only the viewPath text of an uploaded item.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallUploadBean implements Serializable {
    private String viewPath;

    public String getViewPath() {
        return viewPath;
    }
}
