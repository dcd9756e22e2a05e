/*
 * Holds seventeen fields, strings and ints plus a nested JumpData. Six of them, litpic, isShow,
 * source, contentType, contentTypeId and jumpData, have a getter and setter and appear in
 * toString; the other eleven have getters only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class structure
 * and changes whenever a member is added or retyped.
 */
public class PromptBean implements Serializable {
    private int appletsSign;
    private String id;
    private String imageUrl;
    private String link;
    private int needRealName;
    private String path;
    private String promotionId;
    private int promotionType;
    private String skuId;
    private String typeId;
    private String userName;

	private String litpic;
	private int isShow;
	private int source;
	private int contentType;
	private String contentTypeId;
	/**
	 * Reached through getContentTypeData and setContentTypeData, so accessor-based tools see a
	 * property named contentTypeData while field-based tools see jumpData.
	 */
	private JumpData jumpData;

	public int getContentType() {
		return contentType;
	}

	public JumpData getContentTypeData() {
		return jumpData;
	}

	public String getContentTypeId() {
		return contentTypeId;
	}

	public int getIsShow() {
		return isShow;
	}

	public String getLitpic() {
		return litpic;
	}

	public int getSource() {
		return source;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setContentTypeData(JumpData jumpData) {
		this.jumpData = jumpData;
	}

	public void setContentTypeId(String contentTypeId) {
		this.contentTypeId = contentTypeId;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public void setSource(int source) {
		this.source = source;
	}

	@Override
	public String toString() {
		// Built by string concatenation: null fields print as null, jumpData prints through its
		// own toString, and the eleven getter-only fields are left out.
		return "PromptBean{" +
				"litpic='" + litpic + '\'' +
				", isShow=" + isShow +
				", source=" + source +
				", contentType=" + contentType +
				", contentTypeId='" + contentTypeId + '\'' +
				", contentTypeData=" + jumpData +
				'}';
	}

    /**
     * Getters from here on have no matching setter in this class, so these fields stay at 0 or
     * null unless written through direct field access.
     */
    public int getAppletsSign() {
        return appletsSign;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserName() {
        return userName;
    }
}
