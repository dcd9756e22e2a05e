/*
 * Turns a column JSON body into a ColumnEntity, copying each resource object's keys with a
 * fallback for absent ones and tagging every row with the id it was requested for. isAllcol
 * decides both which id field is set and whether the leading rows start visible.
 */
package com.eldero.android.product.base.column.mvp;

import com.eldero.android.product.base.column.mvp.ColumnEntity.ResourceEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ColumnResponseParser {

    /**
     * 解析栏目管理数据
     */
    public ColumnEntity parseCol(String result, String id, boolean isAllcol) {
        ColumnEntity columnEntity = new ColumnEntity();
        // Null, empty or "{}" input returns null instead of an entity.
        if (null == result || "".equals(result) || "{}".equals(result)) {
            columnEntity = null;
        } else {
            JSONObject object = null;
            // If parsing fails, for example because the body is not JSON, the catch below leaves
            // the entity with a null flag and a null resource. A failure inside the loop also
            // leaves resource unset.
            try {
                object = new JSONObject(result);

                columnEntity.setFlag(object.optString("flag", ""));
                JSONArray resourceArr = object.optJSONArray("resource");
                List<ResourceEntity> resourceList = new ArrayList<ResourceEntity>();
                // Without a resource array, resource stays null rather than becoming an empty
                // list.
                if (null != resourceArr) {
                    for (int i = 0; i < resourceArr.length(); i++) {
                        JSONObject resourceObject = resourceArr.optJSONObject(i);
                        ResourceEntity resourceEntity = new ResourceEntity();

                        resourceEntity.setResourceId(resourceObject.optString("resourceid", ""));
                        resourceEntity.setInventtype(resourceObject.optString("inventtype", ""));

                        resourceEntity.setResourceName(resourceObject.optString("resourcename", ""));
                        resourceEntity.setCommonType(resourceObject.optString("commontype", ""));
                        resourceEntity.setHudongType(resourceObject.optString("hudongtype", ""));

                        resourceEntity.setParid(resourceObject.optString("parid", ""));

                        if (isAllcol) {//是定制栏目，存储channelid
                            resourceEntity.setChannelid(id);
                        } else {//否则存储cateid
                            resourceEntity.setCateid(id);
                        }

                        resourceEntity.setHudongUrl(resourceObject.optString("hudongurl", ""));
                        resourceEntity.setSpec(resourceObject.optString("spec", ""));
                        resourceEntity.setLightapptype(resourceObject.optString("lightapptype", ""));
                        resourceEntity.setLightappurl(resourceObject.optString("lightappurl", ""));
                        resourceEntity.setResourceType(resourceObject.optString("resourcetype", ""));
                        resourceEntity.setCateimgUrl(resourceObject.optString("cateimgurl", ""));   //分类图标
                        resourceEntity.setIslogin(resourceObject.optString("islogin", ""));
                        resourceEntity.setBannerid(resourceObject.optString("bannerid", ""));
                        // Fallbacks for absent keys are orderid 0, iscomment 1, issearch 0,
                        // isshowtopview "0" and showtype "0"; the other strings fall back to
                        // empty.
                        resourceEntity.setOrderid(resourceObject.optInt("orderid", 0));
                        resourceEntity.setWeibotype(resourceObject.optString("weibotype", ""));
                        resourceEntity.setIscomment(resourceObject.optInt("iscomment", 1));
                        resourceEntity.setIssearch(resourceObject.optInt("issearch", 0));
                        resourceEntity.setTime(resourceObject.optString("time", ""));
                        resourceEntity.setIsshowtopview(resourceObject.optString("isshowtopview", "0"));
                        resourceEntity.setShowtype(resourceObject.optString("showtype","0"));
                        //定制栏目默认设置前几个栏目为显示,其余为不显示(isShow= 1为显示,0为不显示)
                        if(isAllcol && i < BaseConfig.SHOWCOLUMNNUM){
                            // Positions count from 0, so with a limit of 3, rows 0 to 2 start
                            // shown and row 3 onward starts hidden. Child-column rows are always
                            // "0".
                            resourceEntity.setIsShow("1");
                        }else {
                            resourceEntity.setIsShow("0");
                        }
                        resourceList.add(resourceEntity);
                    }
                    // Set only after every element has been read, so a partial list is never
                    // stored on the entity.
                    columnEntity.setResource(resourceList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Callers get null only for the empty inputs above; otherwise they get an entity, which
        // may be only partly filled.
        return columnEntity;
    }
}
