/*
 * Mutable output record holding result text, a numeric code and a message.
 */
package cn.galtatix.verification.nfcidentify.bean;

public class OutputAuthIDCard {
    public String result;           //输出数据
    public int code;                //输出码
    public String message;          //输出信息
}
