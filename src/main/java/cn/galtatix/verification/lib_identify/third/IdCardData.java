package cn.galtatix.verification.lib_identify.third;

public class IdCardData {
    public String  name;// 姓名
    public  String idNumber; // 身份证号码
    public String address; // 住址
    public  String issueOffice; // 签发机关
    /**
     * -1 means no card type has been set yet.
     */
    public  int cardType=-1;// 卡类型
}
