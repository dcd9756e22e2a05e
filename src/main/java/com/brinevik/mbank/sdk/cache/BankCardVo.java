/*
 * Holds one scanned bank card's bank name, card number, card type and result image as strings,
 * each written through its own setter. BankCardCache keeps the latest instance.
 */
package com.brinevik.mbank.sdk.cache;

/** The last scanned bank card. */
public class BankCardVo {
    private String extra_bank_name;
    private String extra_card_number;
    private String extra_card_type;
    private String extra_card_result_image;

    public void setExtra_bank_name(String extra_bank_name) {
        this.extra_bank_name = extra_bank_name;
    }

    public void setExtra_card_number(String extra_card_number) {
        this.extra_card_number = extra_card_number;
    }

    public void setExtra_card_type(String extra_card_type) {
        this.extra_card_type = extra_card_type;
    }

    public void setExtra_card_result_image(String extra_card_result_image) {
        this.extra_card_result_image = extra_card_result_image;
    }
}
