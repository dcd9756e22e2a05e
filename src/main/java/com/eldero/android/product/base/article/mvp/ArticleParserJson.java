package com.eldero.android.product.base.article.mvp;

import org.json.JSONObject;

/**
 * Turns the article JSON (titleid, title, subtext, source, time, content, downurl, isstore,
 * message) into an ArticleEntity; a body that is not JSON gives an entity with only a message.
 */
public class ArticleParserJson {

    public ArticleEntity parserContent(String json) {
        ArticleEntity entity = new ArticleEntity();
        try {
            JSONObject o = new JSONObject(json);
            entity.setTitleId(o.optString("titleid"));
            entity.setTitle(o.optString("title"));
            entity.setTitleSubText(o.optString("subtext"));
            entity.setSource(o.optString("source"));
            entity.setTime(o.optString("time"));
            entity.setContent(o.optString("content"));
            entity.setDownUrl(o.optString("downurl"));
            entity.setIsstore(o.optString("isstore"));
            entity.setMessage(o.optString("message"));
        } catch (Exception e) {
            entity.setMessage("获取数据异常");
        }
        return entity;
    }
}
