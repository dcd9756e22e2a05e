/*
 * Converts the comment-list response body into a CommentEntity for xUtils, which picks this parser
 * through the annotation on CommentEntity. checkResponse accepts every response, and parse ignores
 * the requested type and always hands the body to parserCommentList.
 */
package com.eldero.android.product.base.comment.mvp;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class CommentResponseParser implements ResponseParser {
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public CommentEntity parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        CommentEntity commentEntity = parserCommentList(result);
        return commentEntity;
    }

    /**
     * Reads the "infolist" array and copies each object's fields, giving "" for any that are
     * missing. Key names match the bean's fields except loginName, which is camel-case here. Any
     * exception, such as a body that is not JSON or an element that is not an object, abandons the
     * whole list: infolist is set only after the loop, so the entity comes back with a null list
     * rather than a partial one. A missing infolist array gives an empty list.
     */
    public CommentEntity parserCommentList(String json) {
        CommentEntity commentEntity = new CommentEntity();
        try {
            ArrayList<CommentEntity.InfolistBean> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("infolist");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                CommentEntity.InfolistBean infolistBean = new CommentEntity.InfolistBean();
                infolistBean.setCommentid(jsonObject1.optString("commentid", ""));
                infolistBean.setClienttype(jsonObject1.optString("clienttype", ""));
                infolistBean.setContext(jsonObject1.optString("context", ""));
                infolistBean.setInfotime(jsonObject1.optString("infotime", ""));
                infolistBean.setAddress(jsonObject1.optString("address", ""));
                infolistBean.setNameimage(jsonObject1.optString("nameimage", ""));
                infolistBean.setName(jsonObject1.optString("name", ""));
                infolistBean.setGoodnum(jsonObject1.optString("goodnum", ""));
                infolistBean.setIsgood(jsonObject1.optString("isgood", ""));
                infolistBean.setLoginname(jsonObject1.optString("loginName", ""));
                infolistBean.setReplynum(jsonObject1.optString("replynum", ""));
                list.add(infolistBean);
            }
            commentEntity.setInfolist(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentEntity;
    }
}
