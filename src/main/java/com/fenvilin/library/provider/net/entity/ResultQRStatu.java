/*
 * Serializable holder for a single idcardAuthData string.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class ResultQRStatu implements Serializable {

    public String idcardAuthData;

    /**
     * The only constructor takes the value, so every instance is built with idcardAuthData
     * supplied, though null is accepted and the setter can replace it later.
     */
    public ResultQRStatu(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    public String getIdcardAuthData() {
        return idcardAuthData;
    }

    public void setIdcardAuthData(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    @Override
    public String toString() {
        return "ResultQRStatu{" +
                "idcardAuthData='" + idcardAuthData + '\'' +
                '}';
    }
}
