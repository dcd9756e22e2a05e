/*
 * Turns a column JSON response into a ColumnEntity. It reads a flag and converts each element of
 * the resource array into a ResourceEntity, with a default for every missing key. The caller's id
 * is stored as the channel id or the category id, depending on isAllcol. isAllcol also decides
 * which entries are marked visible.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CXFuWuColsParser {
	public CXFuWuColsParser() {
	}

	public ColumnEntity parseCol(String result,String id,boolean isAllcol){
		ColumnEntity columnEntityParse = new ColumnEntity();
		// A null, empty or "{}" response returns null instead of an empty entity, so callers must
		// check for null.
		if (null == result || "".equals(result)
				|| "{}".equals(result)) {
			columnEntityParse = null;
		} else {
			try {
				JSONObject object = new JSONObject(result);
				columnEntityParse.setFlag(object.optString("flag", ""));
				// When resource is missing, the flag is still set but setResource is never called.
				JSONArray resourceArray = object.optJSONArray("resource");
				List<ColumnEntity.ResourceEntity> resourcelist = new ArrayList<ColumnEntity.ResourceEntity>();
				if (resourceArray != null) {
					for (int j = 0; j < resourceArray.length(); j++) {
						// optJSONObject returns null for an element that is not an object. The
						// optString call then throws, and the catch returns the entity without any
						// resource list.
						JSONObject object2 = resourceArray.optJSONObject(j);
						ColumnEntity.ResourceEntity resourceEntity = new ColumnEntity.ResourceEntity();
						resourceEntity.setResourceId(object2.optString("resourceid",
								""));
						resourceEntity.setInventtype(object2.optString("inventtype",
								""));
						resourceEntity.setResourceName(object2.optString(
								"resourcename", ""));
						resourceEntity.setCommonType(object2.optString("commontype",
								""));
						resourceEntity.setHudongType(object2.optString("hudongtype",
								""));
						resourceEntity.setParid(object2.optString("parid", ""));
						if (isAllcol){
							resourceEntity.setChannelid(id);
						}else {
							resourceEntity.setCateid(id);
						}
						resourceEntity.setHudongUrl(object2.optString("hudongurl",
								""));
						resourceEntity.setLightapptype(object2.optString(
								"lightapptype", ""));
						resourceEntity.setLightappurl(object2.optString(
								"lightappurl", ""));
						resourceEntity.setResourceType(object2.optString(
								"resourcetype", ""));
						resourceEntity.setCateimgUrl(object2.optString("cateimgurl",
								""));
						resourceEntity.setIslogin(object2.optString("islogin", ""));
						resourceEntity.setBannerid(object2.optString("bannerid", ""));
						// Numeric and flag defaults differ by key: orderid 0, iscomment 1,
						// issearch 0, and "0" for isshowtopview and showtype.
						resourceEntity.setOrderid(object2.optInt("orderid", 0));
						resourceEntity.setWeibotype(object2.optString("weibotype",""));
						resourceEntity.setIscomment(object2.optInt("iscomment",1));
						resourceEntity.setIssearch(object2.optInt("issearch",0));
						resourceEntity.setTime(object2.optString("time",""));
						resourceEntity.setSpec(object2.optString("spec",""));
						resourceEntity.setIsshowtopview(object2.optString("isshowtopview","0"));
						resourceEntity.setShowtype(object2.optString("showtype","0"));
						// For the full column set, the first SHOWCOLUMNNUM entries get "1" and the
						// rest get "0". For example, with a limit of 4, indices 0 to 3 are shown
						// and index 4 onward are not. Otherwise every entry gets "0".
						if (isAllcol) {
							if (j<BaseConfig.SHOWCOLUMNNUM){
								resourceEntity.setIsShow("1");
							}else {
								resourceEntity.setIsShow("0");
							}
						} else {
							resourceEntity.setIsShow("0");
						}
						resourcelist.add(resourceEntity);
					}
					// The list is attached only after the whole loop finishes, so a failure
					// partway through leaves the entity without resources.
					columnEntityParse.setResource(resourcelist);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return columnEntityParse;
	}

}
