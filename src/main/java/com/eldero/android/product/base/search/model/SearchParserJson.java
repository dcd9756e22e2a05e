/*
 * Turns the search response JSON into a flat list of info entities. parserInfo first checks for an
 * error reply carrying both modecode and message; it shows that message as a toast and returns an
 * empty list. Otherwise, each item under each entry of the resource array becomes one entity. Any
 * parse failure is caught, and the entities built so far are returned.
 */
package com.eldero.android.product.base.search.model;

import android.content.Context;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchParserJson {
    private Context context;

    public SearchParserJson(Context context) {
        this.context = context;
    }

    /**
     * Flattens two levels. For example, resources with 3 and 2 resourcetitle items yield 5
     * entities, each carrying its parent's resourceid and resname.
     */
    public ArrayList<InfoListEntity.InfoEntity> parserInfo(String successJson) {
        ArrayList<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
        InfoListEntity.InfoEntity infoEntity;
        JSONObject jsonObject;
        JSONArray jsonArray;
        JSONObject jsonObject2;
        JSONArray resourcetitle;
        try {
            jsonObject = new JSONObject(successJson);
            // A reply counts as an error only when both keys are present and non-null; either key
            // alone falls through to normal parsing.
            if (!jsonObject.isNull("modecode") && !jsonObject.isNull("message")) {
                ToastUtils.showShort(jsonObject.getString("message"));
            } else {
                if (!jsonObject.isNull("resource")) {
                    jsonArray = jsonObject.optJSONArray("resource");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is re-parsed from its string form. An element that is
                            // not a JSON object throws and stops all further parsing, keeping the
                            // earlier entities.
                            jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                            String resourceid = jsonObject2.optString("resourceid", "");
                            String resname = jsonObject2.optString("resname", "");
                            resourcetitle = jsonObject2.optJSONArray("resourcetitle");
                            if (resourcetitle != null && resourcetitle.length() > 0) {
                                for (int j = 0; j < resourcetitle.length(); j++) {
                                    infoEntity = new InfoListEntity.InfoEntity();
                                    JSONObject object1 = new JSONObject(resourcetitle.get(j).toString());
                                    // Every entity produced here gets the mark "c".
                                    infoEntity.setMark("c");
                                    infoEntity.setResourceId(resourceid);
                                    infoEntity.setResName(resname);
                                    infoEntity.setInfoId(object1.optString("titleid", ""));
                                    infoEntity.setInfotitle(object1.optString("titletext", ""));
                                    // All spaces are stripped, so "a b c" becomes "abc".
                                    infoEntity.setTitleSubtext(object1.optString("titlesubtext", "").replaceAll(" ", ""));
                                    infoEntity.setTime(object1.optString("time", ""));
                                    infoEntity.setSource(object1.optString("source", ""));
                                    infoEntity.setOrderId(object1.optInt("orderid", 0));
                                    // Rewrites the image URL: "pic_source.jpg" becomes
                                    // "pic_middle.jpg", and a URL without "_source" is left
                                    // unchanged.
                                    String imageurl = object1.optString("imageurl", "").replaceAll("_source", "_middle");
                                    infoEntity.setImageurl(imageurl);
                                    infoEntity.setUrl(object1.optString("url", ""));
                                    infoEntity.setTopId(object1.optInt("topid", 0));
                                    infoEntity.setPoiLocation(object1.optString("poilocation", ""));
                                    infoEntity.setPoitype(object1.optString("poitype", ""));
                                    infoEntity.setAddress(object1.optString("address", ""));
                                    infoEntity.setInfoType(object1.optString("infotype", ""));
                                    infoEntity.setListType(object1.optString("listtype", ""));
                                    infoEntity.setZtid(object1.optString("ztid", ""));
                                    infoEntity.setZname(object1.optString("zname", ""));
                                    infoEntity.setCommentcount(object1.optInt("commentcount", 0));
                                    // This field defaults to 1 when its key is missing, while the
                                    // other integer fields default to 0.
                                    infoEntity.setIscomment(object1.optInt("iscomment", 1));
                                    infoEntity.setAudiotime(object1.optString("audiotime", ""));
                                    infoEntity.setAudiourl(object1.optString("audiourl", ""));
                                    infoEntity.setTagname(object1.optString("tagname", ""));
                                    infoEntity.setTagcolor(object1.optString("tagcolor", ""));
                                    infoList.add(infoEntity);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After malformed JSON, the partly filled list is still returned rather than null.
        return infoList;
    }
}
