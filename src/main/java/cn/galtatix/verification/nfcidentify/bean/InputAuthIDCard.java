package cn.galtatix.verification.nfcidentify.bean;

/**
 * Mirrors card fields read over NFC; length is a short and so holds at most 32767.
 */
public class InputAuthIDCard {
    public String name;         //姓名
    public String nation;       //民族
    public String address;      //地址
    public String cardNo;       //身份证号码
    public String issueDate;    //签发日期
    public String signature;    //签发机关

    public short length;        //数据长度
    public short cardType;      //卡类型
    public byte[] cardData;     //卡数据
    public byte[] photo;        //照片
}
