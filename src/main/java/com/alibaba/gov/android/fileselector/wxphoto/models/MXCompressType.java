package com.alibaba.gov.android.fileselector.wxphoto.models;

/**
 * Whether picked pictures are compressed before they are handed back.
 */
public enum MXCompressType {
    ON, OFF
}
