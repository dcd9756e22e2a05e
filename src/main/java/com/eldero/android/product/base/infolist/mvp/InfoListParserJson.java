/*
 * Turns the server's JSON text into InfoListEntity groups and InfoListEntity.InfoEntity rows for
 * the model. parserInfo and parserHotVideoInfo read the same layout: a non-null top-level
 * "modecode" yields one entry holding only "message". Otherwise, each "resource" element becomes
 * an entry carrying the top-level "flag" and its own "infonum", and each of its "resourcetitle"
 * elements becomes a row stamped with the resource's id and name. The two differ only in the final
 * mark, "c" or "hot". parserInfodetail reads one flat object into a single row, and each method
 * catches every exception in its body and returns what it built so far.
 */
package com.eldero.android.product.base.infolist.mvp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; each call builds fresh objects, so one instance can be reused or created per
 * response, as the model does.
 */
public class InfoListParserJson {

    /**
     * Returns an empty list, never null, when the body is not a JSON object; the model treats that
     * as a failed request.
     */
    public List<InfoListEntity> parserInfo(String result) {
        List<InfoListEntity> infoLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // isNull is true both when "modecode" is absent and when it is JSON null, so only a
            // present, non-null value takes this branch. setInfo and setFlag are never called for
            // that entry.
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                infoLists.add(infoListEntity);
            } else {
                // If "resource" is missing or not an array, optJSONArray gives null and the length
                // call throws. The catch then returns the list as built so far, here the empty
                // list.
                JSONArray resourceArr = jsonObject.optJSONArray("resource");
                for (int i = 0; i < resourceArr.length(); i++) {
                    InfoListEntity infoListEntity = new InfoListEntity();
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    // Each element is turned into text and parsed again as a new object. An
                    // element that is not an object throws, which drops it and every later
                    // resource while keeping those already added.
                    JSONObject resource = new JSONObject(resourceArr.get(i).toString());
                    String resourceid = resource.optString("resourceid", "");
                    String resName = resource.optString("resname", "");
                    String createTime = resource.optString("createtime", "");
                    // The flag comes from the top level, not from the resource, so every entry of
                    // one response carries the same value.
                    String flag = jsonObject.optString("flag", "");
                    infoListEntity.setFlag(flag);
                    infoListEntity.setInfonum(resource.optString("infonum", ""));
                    // A missing "resourcetitle" makes the length call throw, so that resource and
                    // every later one are dropped.
                    JSONArray resourcetitle = resource.optJSONArray("resourcetitle");
                    for (int j = 0; j < resourcetitle.length(); j++) {
                        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
                        JSONObject titlejson = new JSONObject(resourcetitle.get(j).toString());
                        // Rows parsed here are marked "c", the value that the model's cache
                        // queries and its delete step filter on.
                        infoEntity.setMark("c");
                        infoEntity.setResourceId(resourceid);
                        infoEntity.setResName(resName);
                        String titleid = titlejson.optString("titleid", "");
                        infoEntity.setInfoId(titleid);
                        String titletext = titlejson.optString("titletext", "");
                        infoEntity.setInfotitle(titletext);
                        String titleSubTitle = titlejson.optString("titlesubtext", "");
                        // replaceAll takes a regex; a single space matches only the ASCII space,
                        // so "a b c" becomes "abc", while tabs and other whitespace stay.
                        String titlesubtext = titleSubTitle.replaceAll(" ", "");
                        infoEntity.setTitleSubtext(titlesubtext);
                        String time = titlejson.optString("time", "");
                        infoEntity.setTime(time);
                        String source = titlejson.optString("source", "");
                        infoEntity.setSource(source);
                        // optInt returns 0 when the key is missing or cannot be read as a number,
                        // and also accepts a numeric string such as "3". topid and orderid are the
                        // sort keys of the model's cache queries.
                        int orderid = titlejson.optInt("orderid", 0);
                        infoEntity.setOrderId(orderid);
                        String imageurl = titlejson.optString("imageurl", "");
                        // Every "_source" in the URL becomes "_middle", e.g. ".../pic_source.jpg"
                        // gives ".../pic_middle.jpg". A URL without "_source" is kept as is.
                        String imageurl_low = imageurl.replaceAll("_source", "_middle");
                        infoEntity.setImageurl(imageurl_low);
                        String url = titlejson.optString("url", "");
                        infoEntity.setUrl(url);
                        int topId = titlejson.optInt("topid", 0);
                        infoEntity.setTopId(topId);
                        String poilocation = titlejson.optString("poilocation", "");
                        infoEntity.setPoiLocation(poilocation);
                        String poitype = titlejson.optString("poitype", "");
                        infoEntity.setPoitype(poitype);
                        String address = titlejson.optString("address", "");
                        infoEntity.setAddress(address);
                        String infoType = titlejson.optString("infotype", "");
                        infoEntity.setInfoType(infoType);
                        String listType = titlejson.optString("listtype", "");
                        infoEntity.setListType(listType);
                        String ztid = titlejson.optString("ztid", "");
                        infoEntity.setZtid(ztid);
                        String zname = titlejson.optString("zname", "");
                        infoEntity.setZname(zname);
                        //comment number and config
                        int commentCount = titlejson.optInt("commentcount", 0);
                        // A missing iscomment defaults to 1, unlike the other integers, which
                        // default to 0.
                        int iscomment = titlejson.optInt("iscomment", 1);
                        infoEntity.setCommentcount(commentCount);
                        infoEntity.setIscomment(iscomment);
                        String audiotime = titlejson.optString("audiotime", "");
                        infoEntity.setAudiotime(audiotime);
                        String audiourl = titlejson.optString("audiourl", "");
                        infoEntity.setAudiourl(audiourl);
                        String tagname = titlejson.optString("tagname", "");
                        infoEntity.setTagname(tagname);
                        String hdlx = titlejson.optString("hdlx", "");
                        infoEntity.setHdlx(hdlx);
                        String tagcolour = titlejson.optString("tagcolor", "");
                        infoEntity.setTagcolor(tagcolour);
                        //video image
                        String videoImage = titlejson.optString("videoimage", "");
                        infoEntity.setVideoimage(videoImage);

                        String adsurl = titlejson.optString("ads", ""); //广告地址设置
                        infoEntity.setAdsUrl(adsurl);
                        infoList.add(infoEntity);
                    }
                    infoListEntity.setInfo(infoList);
                    // An entry is added only after all its rows parse, so a failure inside
                    // resourcetitle drops that whole resource.
                    infoLists.add(infoListEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoLists;
    }

    /**
     * Same parsing as parserInfo, used for the hot video list; the only difference in output is
     * the mark on each row.
     */
    public List<InfoListEntity> parserHotVideoInfo(String result) {
        List<InfoListEntity> infoLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                infoLists.add(infoListEntity);
            } else {
                // As in parserInfo, a missing "resource" array ends parsing with the list built so
                // far.
                JSONArray resourceArr = jsonObject.optJSONArray("resource");
                for (int i = 0; i < resourceArr.length(); i++) {
                    InfoListEntity infoListEntity = new InfoListEntity();
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    JSONObject resource = new JSONObject(resourceArr.get(i).toString());
                    String resourceid = resource.optString("resourceid", "");
                    String resName = resource.optString("resname", "");
                    String createTime = resource.optString("createtime", "");
                    String flag = jsonObject.optString("flag", "");
                    infoListEntity.setFlag(flag);
                    infoListEntity.setInfonum(resource.optString("infonum", ""));
                    JSONArray resourcetitle = resource.optJSONArray("resourcetitle");
                    for (int j = 0; j < resourcetitle.length(); j++) {
                        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
                        JSONObject titlejson = new JSONObject(resourcetitle.get(j).toString());
                        infoEntity.setMark("c");
                        infoEntity.setResourceId(resourceid);
                        infoEntity.setResName(resName);
                        String titleid = titlejson.optString("titleid", "");
                        infoEntity.setInfoId(titleid);
                        String titletext = titlejson.optString("titletext", "");
                        infoEntity.setInfotitle(titletext);
                        String titleSubTitle = titlejson.optString("titlesubtext", "");
                        String titlesubtext = titleSubTitle.replaceAll(" ", "");
                        infoEntity.setTitleSubtext(titlesubtext);
                        String time = titlejson.optString("time", "");
                        infoEntity.setTime(time);
                        String source = titlejson.optString("source", "");
                        infoEntity.setSource(source);
                        int orderid = titlejson.optInt("orderid", 0);
                        infoEntity.setOrderId(orderid);
                        String imageurl = titlejson.optString("imageurl", "");
                        // Same "_source" to "_middle" rewrite as in parserInfo; parserInfodetail
                        // below leaves imageurl unchanged.
                        String imageurl_low = imageurl.replaceAll("_source", "_middle");
                        infoEntity.setImageurl(imageurl_low);
                        String url = titlejson.optString("url", "");
                        infoEntity.setUrl(url);
                        int topId = titlejson.optInt("topid", 0);
                        infoEntity.setTopId(topId);
                        String poilocation = titlejson.optString("poilocation", "");
                        infoEntity.setPoiLocation(poilocation);
                        String poitype = titlejson.optString("poitype", "");
                        infoEntity.setPoitype(poitype);
                        String address = titlejson.optString("address", "");
                        infoEntity.setAddress(address);
                        String infoType = titlejson.optString("infotype", "");
                        infoEntity.setInfoType(infoType);
                        String listType = titlejson.optString("listtype", "");
                        infoEntity.setListType(listType);
                        String ztid = titlejson.optString("ztid", "");
                        infoEntity.setZtid(ztid);
                        String zname = titlejson.optString("zname", "");
                        infoEntity.setZname(zname);
                        //comment number and config
                        int commentCount = titlejson.optInt("commentcount", 0);
                        int iscomment = titlejson.optInt("iscomment", 1);
                        infoEntity.setCommentcount(commentCount);
                        infoEntity.setIscomment(iscomment);
                        String audiotime = titlejson.optString("audiotime", "");
                        infoEntity.setAudiotime(audiotime);
                        String audiourl = titlejson.optString("audiourl", "");
                        infoEntity.setAudiourl(audiourl);
                        String tagname = titlejson.optString("tagname", "");
                        infoEntity.setTagname(tagname);
                        String hdlx = titlejson.optString("hdlx", "");
                        infoEntity.setHdlx(hdlx);
                        String tagcolour = titlejson.optString("tagcolor", "");
                        infoEntity.setTagcolor(tagcolour);
                        //video image
                        String videoImage = titlejson.optString("videoimage", "");
                        infoEntity.setVideoimage(videoImage);
                        String adsurl = titlejson.optString("ads", ""); //广告地址设置
                        infoEntity.setAdsUrl(adsurl);
                        // Overrides the "c" set above, so these rows end up marked "hot" and never
                        // match the model's "c" filters. Removing this line would make them look
                        // like cached list rows.
                        infoEntity.setMark("hot");
                        infoList.add(infoEntity);
                    }
                    infoListEntity.setInfo(infoList);
                    infoLists.add(infoListEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoLists;
    }

    /**
     * Reads one flat object, with no "modecode" check and no "resource" wrapper, and never returns
     * null. Invalid JSON makes the constructor throw before any field is set, so the entity comes
     * back with nothing filled in.
     */
    public InfoListEntity.InfoEntity parserInfodetail(String result) {
        InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
        try {
            JSONObject jsonObject = new JSONObject(result);

            String resourceid = jsonObject.optString("resourceid", "");
            infoEntity.setResourceId(resourceid);
            String resName = jsonObject.optString("resname", "");
            infoEntity.setResName(resName);
            String titleid = jsonObject.optString("titleid", "");
            infoEntity.setInfoId(titleid);
            String titletext = jsonObject.optString("titletext", "");
            infoEntity.setInfotitle(titletext);
            // Spaces are removed from titlesubtext as in the list parsers; "subtitle" is a
            // separate field that only this method reads.
            String title = jsonObject.optString("titlesubtext", "").replaceAll(" ", "");
            infoEntity.setTitleSubtext(title);
            String subTitle = jsonObject.optString("subtitle", "");
            infoEntity.setSubTilte(subTitle);
            String time = jsonObject.optString("time", "");
            infoEntity.setTime(time);
            String source = jsonObject.optString("source", "");
            infoEntity.setSource(source);
            int orderid = jsonObject.optInt("orderid", 0);
            infoEntity.setOrderId(orderid);
            String imageurl = jsonObject.optString("imageurl", "");
            // Unlike the list parsers, this keeps the image URL as sent, without the "_middle"
            // rewrite. setMark is not called here.
            infoEntity.setImageurl(imageurl);
            String url = jsonObject.optString("url", "");
            infoEntity.setUrl(url);
            int topId = jsonObject.optInt("topid", 0);
            infoEntity.setTopId(topId);
            String poilocation = jsonObject.optString("poilocation", "");
            infoEntity.setPoiLocation(poilocation);
            String poitype = jsonObject.optString("poitype", "");
            infoEntity.setPoitype(poitype);
            String address = jsonObject.optString("address", "");
            infoEntity.setAddress(address);
            String infoType = jsonObject.optString("infotype", "");
            infoEntity.setInfoType(infoType);
            String listType = jsonObject.optString("listtype", "");
            infoEntity.setListType(listType);
            String ztid = jsonObject.optString("ztid", "");
            infoEntity.setZtid(ztid);
            String zname = jsonObject.optString("zname", "");
            infoEntity.setZname(zname);
            //comment number and config
            int commentCount = jsonObject.optInt("commentcount", 0);
            int iscomment = jsonObject.optInt("iscomment", 1);
            infoEntity.setCommentcount(commentCount);
            infoEntity.setIscomment(iscomment);
            //video image
            String videoImage = jsonObject.optString("videoimage", "");
            // Audio, tag, hdlx and ads fields are not read for the detail, so they keep whatever
            // values a new InfoEntity starts with.
            infoEntity.setVideoimage(videoImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoEntity;
    }
}
