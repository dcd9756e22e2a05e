/*
 * String codes "1" to "6" for the accepted certificate types, kept as constants; each constant's
 * trailing comment names the certificate it stands for.
 */
package com.alibaba.gov.android.facerecognition.data;

public class CardType {
    public static final String TYPE_ID_CARD = "1";//（身份证）
    public static final String TYPE_PASSPORT_CARD = "2";//（因私护照）
    public static final String TYPE_MILITARY_OFFICER_CARD = "3";//（军官证）
    public static final String TYPE_MAINLAND_PERMIT_FOR_HONGKONG_AND_MACAU_CARD = "4";//（港澳居民来往内地通行证）
    public static final String TYPE_MAINLAND_PERMIT_FOR_TAIWAN_CARD = "5";//（台湾居民来往大陆通行证）
    public static final String TYPE_ID_CARD_FOR_FOREIGNERS = "6";//（外国人永久居住证）
}
