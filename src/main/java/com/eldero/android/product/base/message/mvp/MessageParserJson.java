/*
 * Turns the message-list JSON into InfoListEntity groups, each holding InfoEntity items. A
 * non-null top-level "modecode" marks a status response, which yields one entity carrying only
 * "message". Otherwise each element of "resource" becomes one group whose items come from its
 * "resourcetitle" array. Any exception is printed and the complete groups built so far are
 * returned, so the result is never null but may be empty or partial.
 */
package com.eldero.android.product.base.message.mvp;

import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParserJson {

    public List<InfoListEntity> parserInfo(String s) {
        List<InfoListEntity> infoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // isNull is true for a missing key and for JSON null, so this branch is taken only
            // when modecode holds an actual value.
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                infoList.add(infoListEntity);
            } else {
                // A missing "resource" gives null here, and the length call then throws into the
                // catch, which returns an empty list.
                JSONArray jsonArray = jsonObject.optJSONArray("resource");
                for (int i = 0; i < jsonArray.length(); i++) {
                    InfoListEntity infoListEntity = new InfoListEntity();
                    List<InfoListEntity.InfoEntity> infoEntityList = new ArrayList<>();
                    JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                    String resourceid = jsonObject2.optString("resourceid", "");
                    String resname = jsonObject2.optString("resname", "");
                    String createtime = jsonObject2.optString("createtime", "");
                    // The flag is read from the top-level object, so every group in one response
                    // carries the same flag.
                    infoListEntity.setFlag(jsonObject.optString("flag", ""));
                    infoListEntity.setInfonum(jsonObject2.optString("infonum", ""));
                    JSONArray jsonArray2 = jsonObject2.optJSONArray("resourcetitle");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
                        JSONObject jsonObject3 = new JSONObject(jsonArray2.get(j).toString());
                        // Every item is tagged "m", the mark MessageBlf uses to select and replace
                        // cached rows.
                        infoEntity.setMark("m");
                        infoEntity.setResourceId(resourceid);
                        infoEntity.setResName(resname);
                        infoEntity.setInfoId(jsonObject3.optString("titleid", ""));
                        infoEntity.setInfotitle(jsonObject3.optString("titletext", ""));
                        // Plain spaces are removed and other whitespace is kept; for example "a b
                        // c" becomes "abc".
                        infoEntity.setTitleSubtext(jsonObject3.optString("titlesubtext", "").replaceAll(" ",""));
                        infoEntity.setTime(jsonObject3.optString("time", ""));
                        infoEntity.setSource(jsonObject3.optString("source", ""));
                        infoEntity.setOrderId(jsonObject3.optInt("orderid", 0));
                        // Every occurrence of "_source" is replaced, so for example pic_source.jpg
                        // becomes pic_middle.jpg.
                        String imageurl = jsonObject3.optString("imageurl", "").replaceAll("_source","_middle");
                        infoEntity.setImageurl(imageurl);
                        infoEntity.setUrl(jsonObject3.optString("url", ""));

                        infoEntity.setTopId(jsonObject3.optInt("topid", 0));
                        infoEntity.setPoiLocation(jsonObject3.optString("poilocation", ""));
                        infoEntity.setPoitype(jsonObject3.optString("poitype", ""));
                        infoEntity.setAddress(jsonObject3.optString("address", ""));
                        infoEntity.setInfoType(jsonObject3.optString("infotype", ""));
                        infoEntity.setListType(jsonObject3.optString("listtype", ""));
                        infoEntity.setZtid(jsonObject3.optString("ztid", ""));
                        infoEntity.setZname(jsonObject3.optString("zname", ""));
                        infoEntity.setCommentcount(jsonObject3.optInt("commentcount", 0));
                        // iscomment defaults to 1 when it is absent, while the other numeric
                        // fields default to 0.
                        infoEntity.setIscomment(jsonObject3.optInt("iscomment", 1));
                        infoEntity.setAudiotime(jsonObject3.optString("audiotime", ""));
                        infoEntity.setAudiourl(jsonObject3.optString("audiourl", ""));
                        infoEntity.setTagname(jsonObject3.optString("tagname", ""));
                        infoEntity.setTagcolor(jsonObject3.optString("tagcolor",""));
                        infoEntityList.add(infoEntity);
                    }
                    infoListEntity.setInfo(infoEntityList);
                    infoList.add(infoListEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoList;
    }
}
