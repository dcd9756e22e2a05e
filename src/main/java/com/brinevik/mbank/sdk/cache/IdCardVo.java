/*
 * Holds the strings read from one scanned ID card: the back side's issuing authority, validity
 * dates and back image, and the front side's name, gender, birth day, nation, address, number and
 * front image. Each field is written through its own setter, and IdCardCache keeps the latest
 * instance.
 */
package com.brinevik.mbank.sdk.cache;

/** The last scanned ID card: the front side's fields or the back side's. */
public class IdCardVo {
    /**
     * Back-side fields. Fields that a scan does not set stay null, so a scan of one side leaves
     * the other side's fields empty.
     */
    private String authority;
    private String idCardEffectDate;
    private String idCardExpireDate;
    private String idCardBackImage;
    /**
     * Front-side fields from here on.
     */
    private String name;
    private String gender;
    private String birthDay;
    private String nation;
    private String address;
    private String idCardNumber;
    private String idCardFrontImage;

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setIdCardEffectDate(String idCardEffectDate) {
        this.idCardEffectDate = idCardEffectDate;
    }

    public void setIdCardExpireDate(String idCardExpireDate) {
        this.idCardExpireDate = idCardExpireDate;
    }

    public void setIdCardBackImage(String idCardBackImage) {
        this.idCardBackImage = idCardBackImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardFrontImage(String idCardFrontImage) {
        this.idCardFrontImage = idCardFrontImage;
    }
}
