package com.eldero.cx.activity.utils;

import android.content.Context;

import com.eldero.cx.activity.module.model.NewsBean;

/**
 * Opens the page that a news item names by its content type, id and data, as
 * {@link AdJumpUtils#jump} does for ads.
 */
public class NewsClickUtil {

    public static void baseJump(Context context, Object id, Object title, Object contentType, Object contentTypeId,
                                Object contentTypeData, String channelId, String channelName) {
        AdJumpUtils.jump(context, id, title, contentType, contentTypeId, contentTypeData, channelId, channelName);
    }

    public static void handleClick(Context context, NewsBean bean) {
        if (bean != null) {
            baseJump(context, bean.getId(), bean.getTitle(), bean.getContentType(), bean.getContentTypeId(),
                    bean.getContentTypeData(), null, null);
        }
    }
}
