/*
 * Shares one byte array through a single static instance; setData stores the given reference
 * without copying it.
 */
package com.lannenex.single;

public class Random {

    public static Random instance = new Random();
    public byte[] data;

    public static Random getInstance() {
        return instance;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
