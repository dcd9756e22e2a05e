/*
 * Parses the home channel response into an IndexFrameEntity, copying eleven named fields of each
 * channel object into a ChannelsBean, in array order.
 */
package com.eldero.android.product.base.indexFrame.mvp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * Turns the channels JSON ({"flag", "channels": [...]}) into an IndexFrameEntity.
 */
public class IndexFrameResponseParser implements ResponseParser {

    /**
     * Performs no check, so any response body goes straight to parse.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        JSONObject json = new JSONObject(result);
        IndexFrameEntity entity = new IndexFrameEntity();
        // A missing flag stays null rather than empty text.
        entity.setFlag(json.optString("flag", null));
        List<IndexFrameEntity.ChannelsBean> channels = new ArrayList<>();
        JSONArray array = json.optJSONArray("channels");
        // A missing channels array ends the loop at once and leaves an empty list; e.g.
        // {"flag":"a","channels":[{"id":"3"}]} gives one bean with id 3 and every other field
        // empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            // An element that is not a JSON object throws here and fails the whole parse.
            JSONObject o = array.getJSONObject(i);
            IndexFrameEntity.ChannelsBean bean = new IndexFrameEntity.ChannelsBean();
            bean.setId(o.optString("id", ""));
            bean.setName(o.optString("name", ""));
            bean.setType(o.optString("type", ""));
            bean.setChanneltype(o.optString("channeltype", ""));
            bean.setIssearch(o.optString("issearch", ""));
            bean.setColtype(o.optString("coltype", ""));
            bean.setCommontype(o.optString("commontype", ""));
            bean.setBannerid(o.optString("bannerid", ""));
            bean.setInventtype(o.optString("inventtype", ""));
            bean.setLightappurl(o.optString("lightappurl", ""));
            bean.setFirstpic(o.optString("firstpic", ""));
            channels.add(bean);
        }
        entity.setChannels(channels);
        return entity;
    }
}
