/*
 * Keeps favourited articles in the local xUtils database and fetches favourite lists from the
 * server. Local favourites are InfoEntity rows whose mark is "f": insertCollection and
 * insertAllMyFavouriteInfolist set that mark before saving, while getInfoList, isCollection and
 * the delete methods filter on it. The two network methods POST to URLs built by BaseRequestUrl,
 * parse the JSON reply into entities and report through callbacks. parserFavouriteInfo marks its
 * results "c", so they count as local favourites only once a saving method sets "f". Database
 * errors are printed and not rethrown.
 */
package com.eldero.android.product.base.favorite.mvp;

import android.text.TextUtils;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 收藏夹
 */
public class FavoriteModel {

    /**
     * Opened from the application's shared database config when the model is built; every database
     * method here uses it.
     */
    private DbManager mDbManager;

    public FavoriteModel() {
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * 查询收藏列表
     */
    public void getInfoList(FavoriteConstract.GetDataCallback callback) {
        List<InfoListEntity.InfoEntity> list;
        try {
            // Newest favourites come first: collectiontime is ordered descending, and
            // insertCollection stores it as the current time in milliseconds.
            list = mDbManager.selector(InfoListEntity.InfoEntity.class).where("mark", "=", "f").orderBy("collectiontime", true).findAll();
            // size() >= 0 holds for every list, so an empty result still goes to onDataLoaded and
            // only a null result from findAll reaches onDataNotAvailable.
            if (list != null && list.size() >= 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            // On a database error neither callback runs, so the caller gets no reply.
            e.printStackTrace();
        }

    }

    // 收藏到数据库
    public void insertCollection(InfoListEntity.InfoEntity entity) {
        // The passed entity itself is changed: it gets the current time and the "f" mark that
        // getInfoList and isCollection look for.
        entity.setCollectionTime(String.valueOf(System.currentTimeMillis()));
        entity.setMark("f");
        try {
            mDbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // 从数据库删除一条收藏
    public void deleteCollection(String infoid){
        try {
            // Only the favourite row for this id is removed; a row with the same infoid but
            // another mark is kept.
            mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b("infoid", "=", infoid).and("mark", "=", "f"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除本地列表中已是收藏的数据
     */
    public void deleteLocalCollection(){
        try {
            // Removes every local favourite at once, whatever its infoid.
            mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b("mark", "=", "f"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储所有接口返回的收藏
     */
    public List<InfoListEntity.InfoEntity> insertAllMyFavouriteInfolist(List<InfoListEntity.InfoEntity> list) {
        List<InfoListEntity.InfoEntity> newList = new ArrayList<>();
        InfoListEntity.InfoEntity infoitem;
        // Each item is marked "f" in place and saved; newList gets only the items saved without a
        // DbException, e.g. for three items where the second fails, the first and third are
        // returned.
        for (int i = 0; i < list.size(); i++) {
            infoitem = list.get(i);
            infoitem.setMark("f");
            try {
                mDbManager.save(infoitem);
                newList.add(infoitem);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return newList;
    }

    // 查找该条信息的收藏标识 ， id所对应的 信息
    public boolean isCollection(String id) {
        boolean isCollection = false;
        try {
            // True only when a row has this infoid and the "f" mark; no row, or a DbException,
            // gives false.
            InfoListEntity.InfoEntity mInfoEntity = mDbManager.selector(InfoListEntity.InfoEntity.class).where("infoid", "=", id).and("mark", "=", "f").findFirst();
            if (mInfoEntity != null) {
                isCollection = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isCollection;
    }

    // 我的收藏
    // request&parser
    public void requestFavouriteInfoList(String uid, FavoriteConstract.RequestDataCallBack callBack){
        // The user id goes into the URL; no request parameters are added here.
        String url = BaseRequestUrl.getInstance().getShouCangList(uid);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity.InfoEntity> newList= parserFavouriteInfo(result);
                // The parser never returns null and size() >= 0 always holds, so every successful
                // reply reaches requestSuccess, with an empty list if parsing failed at once.
                if(newList != null && newList.size() >= 0){
                    callBack.requestSuccess(newList);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network or server error reports a fixed message instead of the exception.
                callBack.requestFail("服务器出错，数据获取失败!");
            }

            // A cancelled request calls neither callback.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Turns the reply's "storelist" array into InfoEntity objects. A missing array, or an element
     * that is not an object, throws inside the try; the exception is printed and the items parsed
     * before it are returned, e.g. a failure at the fourth element returns three.
     */
    public List<InfoListEntity.InfoEntity> parserFavouriteInfo(String json){

        List<InfoListEntity.InfoEntity> list = new ArrayList<>();

        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray storelist = jsonObject.optJSONArray("storelist");

            for(int i = 0;i < storelist.length();i++){
                InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();

                JSONObject infoJson = storelist.getJSONObject(i);

                String resourceid = infoJson.optString("resourceid", "");
                String resname = infoJson.optString("resname","");
                String createtime = infoJson.optString("createtime", "");
                String infoType = infoJson.optString("infoType","");
                String listType = infoJson.optString("listType","");
                infoJson.optString("summary");
                String titletext = infoJson.optString("titletext");
                String titlesubtext = infoJson.optString("titlesubtext");
                // The entity's infoId comes from the "titleid" key.
                String infoid = infoJson.optString("titleid");
                String videimage = infoJson.optString("videoimage");
                String topid = infoJson.optString("topid");
                String source = infoJson.optString("source");
                String orderid = infoJson.optString("orderid");
                String imageUrl = infoJson.optString("imageurl", "");
                String url = infoJson.optString("url", "");
                String poitype = infoJson.optString("poitype","");
                String poilocation = infoJson.optString("poilocation");
                String address = infoJson.optString("address");

                // Parsed items get the "c" mark, which the local favourite queries do not match.
                infoEntity.setMark("c");
                infoEntity.setResourceId(resourceid);
                infoEntity.setResName(resname);
                infoEntity.setInfoId(infoid);
                infoEntity.setInfotitle(titletext);
                // Only plain spaces are stripped from the subtitle; optString without a default
                // gives an empty string for a missing key, so this call does not meet null.
                infoEntity.setTitleSubtext(titlesubtext.replaceAll(" ", ""));
                infoEntity.setTime(createtime);
                infoEntity.setSource(source);
                try {
                    // orderid and topid are parsed only when non-empty: text such as "12" sets 12,
                    // while a non-numeric value is caught, leaving the field unset without
                    // dropping the item.
                    if (orderid != null && !TextUtils.isEmpty(orderid)) {
                        infoEntity.setOrderId(Integer.parseInt(orderid));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoEntity.setImageurl(imageUrl);
                infoEntity.setUrl(url);
                try {
                    if (topid != null && !TextUtils.isEmpty(topid)) {
                        infoEntity.setTopId(Integer.parseInt(topid));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoEntity.setPoiLocation(poilocation);
                infoEntity.setPoitype(poitype);
                infoEntity.setAddress(address);
                infoEntity.setInfoType(infoType);
                infoEntity.setListType(listType);
                infoEntity.setZtid(infoJson.optString("ztid", ""));
                infoEntity.setZname(infoJson.optString("zname", ""));
                // Missing counts default to 0 comments and an iscomment of 1.
                infoEntity.setCommentcount(infoJson.optInt("commentcount", 0));
                infoEntity.setIscomment(infoJson.optInt("iscomment", 1));
                infoEntity.setAudiotime(infoJson.optString("audiotime", ""));
                infoEntity.setAudiourl(infoJson.optString("audiourl", ""));
                infoEntity.setTagname(infoJson.optString("tagname", ""));
                infoEntity.setHdlx(infoJson.optString("hdlx", ""));
                infoEntity.setTagcolor(infoJson.optString("tagcolor", ""));

                infoEntity.setVideoimage(videimage);
                infoEntity.setAdsUrl(infoJson.optString("ads", ""));

                list.add(infoEntity);
            }
        }catch(Exception e){
           e.printStackTrace();
        }

        return list;
    }

    // 我的爆料收藏 --》 获取数据
    public void requestBLFList(String logind, Integer pageSize, BaoLiaoFavouriteConstract.RequestDataCallback callback ) {
       // The third argument, which the presenter fills with the fragment's page number, is handed
       // to BaseRequestUrl along with the login id.
       String url = BaseRequestUrl.getInstance().getMyBaoLiaoShouChangList(logind, pageSize);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    List<BaoLiaoEntity> baoLiaoEntities = new ArrayList<>();
                    // getJSONArray throws when "collectlist" is missing; that is caught below and
                    // reported through requestBLFavouriteFail.
                    JSONArray jsonArray = jsonObject.getJSONArray("collectlist");
                    // An empty collectlist is reported as success with null instead of an empty
                    // list; the fragment reads that null as no data for the page.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed again from its string form; an element that
                            // is not an object throws JSONException, and the whole page is
                            // reported as failed.
                            JSONObject nowjsonobject = new JSONObject(jsonArray.get(i).toString());
                            BaoLiaoEntity baoLiaoEntity = new BaoLiaoEntity();
                            baoLiaoEntity.setPicpath1(nowjsonobject.optString("picpath1"));
                            baoLiaoEntity.setId(nowjsonobject.optString("id"));
                            baoLiaoEntity.setPicpath2(nowjsonobject.optString("picpath2"));
                            baoLiaoEntity.setPicpath(nowjsonobject.optString("picpath"));
                            baoLiaoEntity.setClassify(nowjsonobject.optString("classify"));
                            baoLiaoEntity.setTime(nowjsonobject.optString("time"));
                            baoLiaoEntity.setTitle(nowjsonobject.optString("title"));
                            baoLiaoEntity.setClienttype(nowjsonobject.optString("clienttype"));
                            baoLiaoEntity.setPicpath3(nowjsonobject.optString("picpath3"));
                            baoLiaoEntity.setName(nowjsonobject.optString("name"));
                            baoLiaoEntity.setVideopath(nowjsonobject.optString("videopath"));
                            baoLiaoEntity.setHeadurl(nowjsonobject.optString("headurl"));
                            baoLiaoEntity.setAudiopath(nowjsonobject.optString("audiopath"));
                            baoLiaoEntity.setIsreply(nowjsonobject.optString("isreply"));
                            // The server's shareNum, collectNum, likeNum, islike and iscollect
                            // keys feed setSharecount, setFavoritecount, setParisecount,
                            // setHasParise and setHasFavourite; any missing key becomes an empty
                            // string.
                            baoLiaoEntity.setSharecount(nowjsonobject.optString("shareNum"));
                            baoLiaoEntity.setFavoritecount(nowjsonobject.optString("collectNum"));
                            baoLiaoEntity.setParisecount(nowjsonobject.optString("likeNum"));
                            baoLiaoEntity.setHasParise(nowjsonobject.optString("islike"));
                            baoLiaoEntity.setHasFavourite(nowjsonobject.optString("iscollect"));
                            baoLiaoEntity.setIsAudit(nowjsonobject.optString("isAudit"));
                            baoLiaoEntities.add(baoLiaoEntity);
                        }
                        callback.requestBLFavouriteSuccess( baoLiaoEntities);
                    } else {
                        callback.requestBLFavouriteSuccess(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.requestBLFavouriteFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors report failure without details, which the fragment uses to roll back a
                // later page number.
                callback.requestBLFavouriteFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
