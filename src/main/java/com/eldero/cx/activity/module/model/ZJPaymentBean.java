/*
 * Groups one store, the paying user with their balances and family cards, and a list of tips keyed
 * by pay method, so payment details can travel as one object. Each part is a plain
 * getter-and-setter class, and ZJUser holds its own FamilyCard list.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable payment bundle of store, user and per-method tips. The nested classes are
 * Serializable themselves, so the whole bundle can be serialized.
 */
public class ZJPaymentBean implements Serializable{
    /**
     * Fixed at 1 for the outer class; the nested classes declare no value of their own.
     */
    private static final long serialVersionUID = 1L;

    private Store store;
    private ZJUser user;
    private List<PayMethodTips> payMethodTips;

    public List<PayMethodTips> getPayMethodTips() {
        return payMethodTips;
    }

    public Store getStore() {
        return store;
    }

    public ZJUser getUser() {
        return user;
    }

    public void setPayMethodTips(List<PayMethodTips> payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setUser(ZJUser user) {
        this.user = user;
    }

    /**
     * Declared static, so an instance carries no hidden link to a ZJPaymentBean and can be
     * serialized or built by itself.
     */
    public static class Store implements Serializable {

        private String id;
        private String title;
        /**
         * Stored as a double exactly as given; nothing in this class applies it to an amount.
         */
        private double discount;
        private String categoryTitle;
        /**
         * An int code set and read as it is; nothing in the class checks it against
         * PayMethodTips.payMethod.
         */
        private int payType;

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public double getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public int getPayType() {
            return payType;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the payer's phone number, two separate balances and the family cards they can pay
     * with.
     */
    public static class ZJUser implements Serializable {

        private String phone;
        /**
         * ownBalance and foodBalance are separate doubles, and nothing here adds them together.
         */
        private double ownBalance;
        private double foodBalance;
        /**
         * Stored by reference and may be null when it was never set.
         */
        private List<FamilyCard> familyCardList;

        public List<FamilyCard> getFamilyCardList() {
            return familyCardList;
        }

        public double getFoodBalance() {
            return foodBalance;
        }

        public double getOwnBalance() {
            return ownBalance;
        }

        public String getPhone() {
            return phone;
        }

        public void setFamilyCardList(List<FamilyCard> familyCardList) {
            this.familyCardList = familyCardList;
        }

        public void setFoodBalance(double foodBalance) {
            this.foodBalance = foodBalance;
        }

        public void setOwnBalance(double ownBalance) {
            this.ownBalance = ownBalance;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * A card that lets this user pay against another account, within a quota.
     */
    public static class FamilyCard implements Serializable {

        private String cardId;
        private String mainUserName;
        /**
         * quotaAmount and usedAmount are stored separately, and nothing here works out how much is
         * left.
         */
        private double quotaAmount;
        private double usedAmount;
        private String relationshipType;

        public String getCardId() {
            return cardId;
        }

        public String getMainUserName() {
            return mainUserName;
        }

        public double getQuotaAmount() {
            return quotaAmount;
        }

        public String getRelationshipType() {
            return relationshipType;
        }

        public double getUsedAmount() {
            return usedAmount;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setMainUserName(String mainUserName) {
            this.mainUserName = mainUserName;
        }

        public void setQuotaAmount(double quotaAmount) {
            this.quotaAmount = quotaAmount;
        }

        public void setRelationshipType(String relationshipType) {
            this.relationshipType = relationshipType;
        }

        public void setUsedAmount(double usedAmount) {
            this.usedAmount = usedAmount;
        }
    }

    /**
     * Pairs a pay-method code with the tip text shown for that method.
     */
    public static class PayMethodTips implements Serializable {

        private int payMethod;
        private String tip;

        public int getPayMethod() {
            return payMethod;
        }

        public String getTip() {
            return tip;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
