package com.eldero.android.product.application.cxproject.mycenter.mvc;

/**
 * A third-party account row of the binding screen: its name, icon, login type and whether it is bound.
 */
public class ThirdAccountEntity {
    private String name;
    private int resourceId;
    private String type;
    private String isBind;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
