/*
 * Parses a column JSON document into a ColumnEntity holding a "flag" and a list of ResourceEntity
 * items, one per element of the "resource" array. Each item's string and int fields are read with
 * explicit defaults. The channelid argument goes into either the channel id or the category id,
 * depending on isAllchannel. In the all-channel case, only the leading entries up to
 * BaseConfig.SHOWCOLUMNNUM are marked as shown.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：解析col.json;
 */
class CXHomeParser {
    /**
     * @param json
     * @return 栏目数据实体
     */
    public ColumnEntity parseCol(String json, String channelid, boolean isAllchannel) {
        // Created up front, so a parse error after this point still returns a non-null entity with
        // whatever was set before the failure.
        ColumnEntity columnEntity = new ColumnEntity();
        // Null, an empty string and the literal "{}" are the only inputs that yield a null result.
        // Other text that is not JSON yields an empty entity instead.
        if (json == null || "".equals(json) || "{}".equals(json)) {
            columnEntity = null;
        } else {
            try {
                JSONObject root = new JSONObject(json);
                columnEntity.setFlag(root.optString("flag", ""));
                // When "resource" is missing or not an array, setResource is never called, leaving
                // the entity's resource field untouched.
                JSONArray array = root.optJSONArray("resource");
                List<ColumnEntity.ResourceEntity> resourceList = new ArrayList<>();
                if (array != null) {
                    ColumnEntity.ResourceEntity bean;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        bean = new ColumnEntity.ResourceEntity();
                        bean.setResourceId(obj.optString("resourceid", ""));
                        bean.setInventtype(obj.optString("inventtype", ""));
                        bean.setResourceName(obj.optString("resourcename", ""));

                        //脚本语言中-commontype控制 0：正常 1：网站 2：二维码 3：服务大厅系统 4：帮办代办系统 5：政民互动系统
                        bean.setCommonType(obj.optString("commontype", ""));
                        //脚本语言中-hudongtype控制 0：无 1：系统 2：网站 3：信息 4：交流 5：报料
                        bean.setHudongType(obj.optString("hudongtype", ""));
                        bean.setParid(obj.optString("parid", ""));
                        // The same argument fills exactly one of the two fields per item. The
                        // other field is never set by this parser.
                        if (isAllchannel) {
                            bean.setChannelid(channelid);
                        } else {
                            bean.setCateid(channelid);
                        }
                        //互动URL
                        bean.setHudongUrl(obj.optString("hudongurl", ""));
                        //0：微应用 1：H5
                        bean.setLightapptype(obj.optString("lightapptype", ""));
                        bean.setLightappurl(obj.optString("lightappurl", ""));
                        //栏目具体类型
                        bean.setResourceType(obj.optString("resourcetype", ""));
                        bean.setCateimgUrl(obj.optString("cateimgurl", ""));
                        //0:必须登录,不弹框 1:不需要登录
                        bean.setIslogin(obj.optString("islogin", ""));
                        //非0代表新微博入口
                        bean.setBannerid(obj.optString("bannerid", ""));
                        //默认0 非0有推荐标签
                        bean.setOrderid(obj.optInt("orderid", 0));
                        //approval:审批 external:问政 home:微博主页
                        bean.setWeibotype(obj.optString("weibotype", ""));
                        //默认1 有无评论功能(问政)
                        bean.setIscomment(obj.optInt("iscomment", 1));
                        //默认0 有无搜索功能
                        bean.setIssearch(obj.optInt("issearch", 0));
                        //栏目修改时间
                        bean.setTime(obj.optString("time", ""));
                        bean.setSpec(obj.optString("spec", ""));
                        // Defaults to the text "0" rather than "" when the key is absent.
                        bean.setIsshowtopview(obj.optString("isshowtopview", "0"));
                        //显示方式（0：默认；1：通栏；2：一大两小）
                        bean.setShowtype(obj.optString("showtype", "0"));

                        //是否是默认栏目
                        if (isAllchannel && i < BaseConfig.SHOWCOLUMNNUM) {
                            bean.setIsShow("1");
                        } else {
                            bean.setIsShow("0");
                        }
                        resourceList.add(bean);
                    }
                    // Set only after the loop finishes. An exception on any element discards the
                    // items collected so far, and the entity is returned without a resource list.
                    columnEntity.setResource(resourceList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return columnEntity;
    }
}
