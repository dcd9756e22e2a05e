/*
 * Same shape as ServiceFunctionBean, a parent type name with a ThemeLabel child list, but without
 * equals or hashCode, so instances compare by identity only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class ServiceZLB implements Serializable {
	private static final long serialVersionUID = 1L;
	private String stypeName;//父类型名称
	private List<ThemeLabel> childList;

	public List<ThemeLabel> getChildList() {
		return childList;
	}

	public void setChildList(List<ThemeLabel> childList) {
		this.childList = childList;
	}

	public String getStypeName() {
		return stypeName;
	}

	public void setStypeName(String stypeName) {
		this.stypeName = stypeName;
	}
}
