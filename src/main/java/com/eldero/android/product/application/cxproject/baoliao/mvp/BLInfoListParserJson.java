/*
 * Turns JSON bodies from the news endpoints into InfoListEntity objects for BLInfoListModel.
 * parserInfo handles a list response and parserInfodetail a single item. Both log any exception
 * and return what they had built up to that point, so neither returns null. List items are tagged
 * with mark "c" and their resource's id and name; the model's cache queries and deletes select
 * rows by mark and resource id.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLInfoListParserJson {

    public List<InfoListEntity> parserInfo(String json) {
        List<InfoListEntity> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A body with a non-null "modecode" is treated as a server message: one entity holding
            // only the message, with no flag, count or items. Without it, each element of the
            // "resource" array becomes one entity holding that resource's items.
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                list.add(infoListEntity);
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("resource");
                // Both "resource" and each "resourcetitle" array are required: when one is absent,
                // optJSONArray yields null and the length call throws. The catch below then
                // returns only the entities completed before that point.
                for (int i = 0; i < jsonArray.length(); i++) {
                    InfoListEntity infoListEntity = new InfoListEntity();
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    JSONObject infoJson = new JSONObject(jsonArray.get(i).toString());
                    String resourceid = infoJson.optString("resourceid", "");
                    String resname = infoJson.optString("resname", "");
                    infoJson.optString("createtime", "");
                    // flag is read from the top-level object, so all entities of one response
                    // share it; infonum is read per resource.
                    infoListEntity.setFlag(jsonObject.optString("flag", ""));
                    infoListEntity.setInfonum(infoJson.optString("infonum", ""));

                    JSONArray array = infoJson.optJSONArray("resourcetitle");
                    for (int j = 0; j < array.length(); j++) {
                        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
                        JSONObject jsonObject2 = new JSONObject(array.get(j).toString());
                        // Every item gets mark "c" plus its parent's resourceid and resname, which
                        // the cache delete and queries later select on.
                        infoEntity.setMark("c");
                        infoEntity.setResourceId(resourceid);
                        infoEntity.setResName(resname);
                        infoEntity.setInfoId(jsonObject2.optString("titleid", ""));
                        infoEntity.setInfotitle(jsonObject2.optString("titletext", ""));
                        // replaceAll takes a regex; a single space matches each space, so "a b c"
                        // becomes "abc".
                        infoEntity.setTitleSubtext(jsonObject2.optString("titlesubtext", "").replaceAll(" ", ""));
                        infoEntity.setTime(jsonObject2.optString("time", ""));
                        infoEntity.setSource(jsonObject2.optString("source", ""));
                        // Missing orderid and topid default to 0, which puts such items after
                        // higher values in the topid-first cache order; iscomment defaults to 1
                        // instead.
                        infoEntity.setOrderId(jsonObject2.optInt("orderid", 0));
                        String imageurl = jsonObject2.optString("imageurl", "").replaceAll("_source", "_middle");//使用中等尺寸的图片地址
                        infoEntity.setImageurl(imageurl);
                        infoEntity.setUrl(jsonObject2.optString("url", ""));
                        infoEntity.setTopId(jsonObject2.optInt("topid", 0));
                        infoEntity.setPoiLocation(jsonObject2.optString("poilocation", ""));
                        infoEntity.setPoitype(jsonObject2.optString("poitype", ""));
                        infoEntity.setAddress(jsonObject2.optString("address", ""));
                        infoEntity.setInfoType(jsonObject2.optString("infotype", ""));
                        infoEntity.setListType(jsonObject2.optString("listtype", ""));
                        infoEntity.setZtid(jsonObject2.optString("ztid", ""));
                        infoEntity.setZname(jsonObject2.optString("zname", ""));
                        infoEntity.setCommentcount(jsonObject2.optInt("commentcount", 0));
                        infoEntity.setIscomment(jsonObject2.optInt("iscomment", 1));
                        infoEntity.setAudiotime(jsonObject2.optString("audiotime", ""));
                        infoEntity.setAudiourl(jsonObject2.optString("audiourl", ""));
                        infoEntity.setTagname(jsonObject2.optString("tagname", ""));
                        infoEntity.setHdlx(jsonObject2.optString("hdlx", ""));
                        infoEntity.setTagcolor(jsonObject2.optString("tagcolor", ""));
                        infoList.add(infoEntity);
                    }
                    infoListEntity.setInfo(infoList);
                    list.add(infoListEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析资讯详情json串
     *
     * @param json
     * @return
     */
    public InfoListEntity.InfoEntity parserInfodetail(String json) {
        // The entity exists before parsing starts, so a malformed body yields an entity with only
        // the fields set before the failure, possibly none.
        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
        try {
            JSONObject jsonObject = new JSONObject(json);
            infoEntity.setResourceId(jsonObject.optString("resourceid", ""));
            infoEntity.setResName(jsonObject.optString("resname", ""));
            infoEntity.setInfoId(jsonObject.optString("titleid", ""));
            infoEntity.setInfotitle(jsonObject.optString("titletext", ""));
            infoEntity.setTitleSubtext(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
            infoEntity.setSubTilte(jsonObject.optString("subtitle", ""));
            infoEntity.setTime(jsonObject.optString("time", ""));
            infoEntity.setSource(jsonObject.optString("source", ""));
            infoEntity.setOrderId(jsonObject.optInt("orderid", 0));
            // Unlike the list parser, the image URL is kept unchanged here, subtitle is read, and
            // no mark or audio or tag fields are set.
            infoEntity.setImageurl(jsonObject.optString("imageurl", ""));
            infoEntity.setUrl(jsonObject.optString("url", ""));
            infoEntity.setTopId(jsonObject.optInt("topid", 0));
            infoEntity.setPoiLocation(jsonObject.optString("poilocation", ""));
            infoEntity.setPoitype(jsonObject.optString("poitype", ""));
            infoEntity.setAddress(jsonObject.optString("address", ""));
            infoEntity.setInfoType(jsonObject.optString("infotype", ""));
            infoEntity.setListType(jsonObject.optString("listtype", ""));
            infoEntity.setZtid(jsonObject.optString("ztid", ""));
            infoEntity.setZname(jsonObject.optString("zname", ""));
            infoEntity.setCommentcount(jsonObject.optInt("commentcount", 0));
            infoEntity.setIscomment(jsonObject.optInt("iscomment", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoEntity;
    }
}
