/*
 * Holds one product review as plain data: who wrote it, its rating, its text, attached images and
 * the item and SKU it is about. Every field is public, and each getter or setter only reads or
 * writes its field, so writing a field directly has the same effect as calling the setter. Nothing
 * is validated, copied or derived here.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MallCommentBean implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * id : 1
     * userId : 1
     * userName : userName
     * userAvatar : avatar
     * commentLevel : 1
     * content : 好评
     * images : Array
     * itemId : 1
     * itemName : 商品名
     * itemSkuId : 1
     * itemSkuValues : Map
     */
    public String id;
    public String userId;
    public String userName;
    public String userAvatar;
    /**
     * An unset level stays 0, which is outside the 1 to 3 range in the note, so 0 means no level
     * was ever assigned.
     */
    public int commentLevel; // 上评:1 中评:2 差评:3
    public String content;
    /**
     * Null until set. getImages hands back this same list object, so anything added through it
     * shows up in the bean.
     */
    public List<String> images;
    public String itemId;
    public String itemName;
    public String itemSkuId;
    /**
     * Raw Map with no key or value types, so readers must cast each entry they take out.
     */
    public Map itemSkuValues;

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSkuId() {
        return itemSkuId;
    }

    public Map getItemSkuValues() {
        return itemSkuValues;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSkuId(String itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public void setItemSkuValues(Map itemSkuValues) {
        this.itemSkuValues = itemSkuValues;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
