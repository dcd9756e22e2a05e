/*
 * Serializable group of ThemeLabel children under a parent type name, whose identity for equals
 * and hashCode rests on that name alone.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ServiceFunctionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String stypeName;//父类型名称
	private List<ThemeLabel> childList;

	public String getStypeName() {
		return stypeName;
	}

	public void setStypeName(String stypeName) {
		this.stypeName = stypeName;
	}

	public List<ThemeLabel> getChildList() {
		return childList;
	}

	public void setChildList(List<ThemeLabel> childList) {
		this.childList = childList;
	}

	/**
	 * Beans with matching stypeName are equal even when their childList values differ (two null
	 * names also match), and the getClass test means a subclass instance is never equal to this
	 * class.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ServiceFunctionBean bean = (ServiceFunctionBean) o;
		return Objects.equals(stypeName, bean.stypeName);
	}

	/**
	 * Hashes stypeName only, staying consistent with equals; a null name gives Objects.hash(null)
	 * = 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {

		return Objects.hash(stypeName);
	}
}
