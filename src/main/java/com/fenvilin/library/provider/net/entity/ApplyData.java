/*
 * Serializable holder of two strings, randNum and bizSerialNum, with plain getters and setters;
 * QRApplyData carries it as its data payload, and toString labels it QRApplyData too.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class ApplyData implements Serializable {

    public String randNum;

    public String bizSerialNum;

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getRandNum() {
        return randNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setRandNum(String randNum) {
        this.randNum = randNum;
    }

    @Override
    public String toString() {
        return "QRApplyData{" +
                "randNum='" + randNum + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }
}
