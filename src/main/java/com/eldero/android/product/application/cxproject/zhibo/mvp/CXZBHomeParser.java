/*
 * Turns a column JSON reply into a ColumnEntity. It reads the top-level flag and maps each object
 * in the "resource" array to a ResourceEntity, with defaults for absent keys. The given id is
 * stored as the channel id when isAllcol is true and as the category id otherwise. With isAllcol,
 * only the first BaseConfig.SHOWCOLUMNNUM entries are marked as shown.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 频道解析
 */

class CXZBHomeParser {

	/**
	 * 解析频道json 数据
	 * 
	 * @param result String
	 * @param id String
	 * @param isAllcol boolean
	 * @return column
	 */

	public ColumnEntity parseCol(String result, String id, boolean isAllcol) {

		ColumnEntity columnEntity = new ColumnEntity();

		// Null, empty or "{}" input returns null rather than an empty entity, so callers get no
		// flag and no resource list.
		if (result == null || "".equals(result) || "{}".equals(result)) {
			columnEntity = null;
			return columnEntity;
		} else {

			// Any parse exception is caught below, and the entity is returned with whatever was
			// set before the failure, possibly without a resource list.
			try {

				JSONObject ja = new JSONObject(result);
				columnEntity.setFlag(ja.optString("flag", ""));

				JSONArray jsonArray = ja.optJSONArray("resource");

				List<ColumnEntity.ResourceEntity> possList = new ArrayList<ColumnEntity.ResourceEntity>();
				ColumnEntity.ResourceEntity resource;

				// Without a "resource" array the entity's resource list is never set.
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jo = jsonArray.optJSONObject(i);
						resource = new ColumnEntity.ResourceEntity();
						resource.setResourceId(jo.optString("resourceid", ""));
						resource.setInventtype(jo.optString("inventtype", ""));
						resource.setResourceName(jo.optString("resourcename", ""));
						resource.setCommonType(jo.optString("commontype", ""));
						resource.setHudongType(jo.optString("hudongtype", ""));
						resource.setParid(jo.optString("parid", ""));
						if (isAllcol) {
							// Callers that pass false get cateid set on every row, and the model
							// deletes cached rows by this same cateid.
							resource.setChannelid(id);
						} else {
							resource.setCateid(id);
						}

						resource.setHudongUrl(jo.optString("hudongurl", ""));
						resource.setLightapptype(jo.optString("lightapptype", ""));
						resource.setLightappurl(jo.optString("lightappurl", ""));
						resource.setResourceType(jo.optString("resourcetype", ""));
						resource.setCateimgUrl(jo.optString("cateimgurl", ""));
						resource.setIslogin(jo.optString("islogin", ""));
						resource.setBannerid(jo.optString("bannerid", ""));
						resource.setOrderid(jo.optInt("orderid",0));
						resource.setWeibotype(jo.optString("weibotype", ""));
						// Numeric defaults differ by field: iscomment falls back to 1, orderid and
						// issearch to 0, and isshowtopview and showtype to "0".
						resource.setIscomment(jo.optInt("iscomment",1));
						resource.setIssearch(jo.optInt("issearch",0));
						resource.setTime(jo.optString("time", ""));
						resource.setSpec(jo.optString("spec", ""));
						resource.setIsshowtopview(jo.optString("isshowtopview", "0"));
						resource.setShowtype(jo.optString("showtype", "0"));
						resource.setLivestates(jo.optString("livestates", ""));
						resource.setLivename(jo.optString("livename", ""));
						resource.setVideourl(jo.optString("videourl", ""));
						// 判断频道的顺序
						if(isAllcol&& i<BaseConfig.SHOWCOLUMNNUM){
							resource.setIsShow("1");
						}else{
							resource.setIsShow("0");
						}

						possList.add(resource);

					}
					// The list is set even when the array is empty, so callers can get an empty
					// list instead of none.
					columnEntity.setResource(possList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return columnEntity;
	}

}
