/*
 * Splices marker items into a home feed list in place, so that special blocks appear at fixed
 * positions among ordinary news. Each marker is a new NewsBean whose id and arctype are the same
 * negative number, with its block's data attached. isIdAbsent checks those ids, so a second call
 * on the same list does not add a block twice. Later positions depend on which earlier lists are
 * non-empty, because each earlier insert shifts everything after it by one.
 */
package com.eldero.cx.activity.utils;

import android.text.TextUtils;

import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.NewsBean;

import java.util.List;

public class APPHomeDataUtils {

    public static void insertSpecialItems(List<NewsBean> newsList, boolean isEmpty, List<NewsBean> topics,
        List<NewsBean> contents, List<NewsBean> messages, List<HomeFriendBean> friends) {

        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }

        // Feeds shorter than 18 items get no blocks. At 18 or more, every index used below (at
        // most 18) stays within the list size, so add never throws.
        if (newsList.size() < 18) {
            return;
        }

        // The empty-state marker is not checked for duplicates and is not counted when the later
        // positions are chosen.
        if (isEmpty) {
            NewsBean emptyBean = new NewsBean();
            emptyBean.setId(String.valueOf(-11));
            emptyBean.setArctype(-11);
            newsList.add(3, emptyBean);
        }


        if (!CollectionUtils.isEmpty(topics) && isIdAbsent(newsList, String.valueOf(-13))) {
            NewsBean topic = new NewsBean();
            topic.setId(String.valueOf(-13));
            topic.setArctype(-13);
            topic.setTopicNews(topics);
            newsList.add(4, topic);
        }

        if (!CollectionUtils.isEmpty(contents) && isIdAbsent(newsList, String.valueOf(-12))) {
            NewsBean slowLiveBean = new NewsBean();
            slowLiveBean.setId(String.valueOf(-12));
            slowLiveBean.setArctype(-12);
            slowLiveBean.setHomeSlowLiveBean(contents);
            newsList.add(!CollectionUtils.isEmpty(topics) ? 10 : 9 , slowLiveBean);
        }

        if (!CollectionUtils.isEmpty(messages) && isIdAbsent(newsList, String.valueOf(-14))) {
            NewsBean slowLiveBean = new NewsBean();
            slowLiveBean.setId(String.valueOf(-14));
            slowLiveBean.setArctype(-14);
            slowLiveBean.setCxNews(messages);
            // Index 14 when topics and contents are both non-empty, 12 when both are empty, and 13
            // when exactly one is.
            newsList.add(!(CollectionUtils.isEmpty(contents) || CollectionUtils.isEmpty(topics)) ? 14 :
                (CollectionUtils.isEmpty(contents) && CollectionUtils.isEmpty(topics)) ? 12 : 13, slowLiveBean);
        }

        if (!CollectionUtils.isEmpty(friends) && isIdAbsent(newsList, String.valueOf(-15))) {
            NewsBean homeFriendBean = new NewsBean();
            homeFriendBean.setId(String.valueOf(-15));
            homeFriendBean.setArctype(-15);
            homeFriendBean.setHomeFriends(friends);
            // Index 18 when topics, contents and messages are all non-empty, 15 when all are
            // empty, 17 when exactly two are and 16 when exactly one is. For example, topics and
            // messages present with no contents puts the topic at 4, messages at 13 and friends at
            // 17.
            newsList.add(!(CollectionUtils.isEmpty(contents)
                || CollectionUtils.isEmpty(topics) || CollectionUtils.isEmpty(messages)) ? 18 :
                (CollectionUtils.isEmpty(contents) && CollectionUtils.isEmpty(topics) && CollectionUtils.isEmpty(messages)) ? 15 :
                    (!CollectionUtils.isEmpty(contents) && !CollectionUtils.isEmpty(topics)
                        && CollectionUtils.isEmpty(messages)) || (!CollectionUtils.isEmpty(contents) && CollectionUtils.isEmpty(topics)
                        && !CollectionUtils.isEmpty(messages)) ||
                        (CollectionUtils.isEmpty(contents) && !CollectionUtils.isEmpty(topics) && !CollectionUtils.isEmpty(messages))
                        ? 17 : 16, homeFriendBean);
        }
    }

    /**
     * Scans the whole list and returns false at the first bean whose id equals targetId.
     * TextUtils.equals treats two nulls as equal, and an empty list yields true.
     */
    public static boolean isIdAbsent(List<NewsBean> newsList, String targetId) {
        for(NewsBean bean : newsList) {
            if(TextUtils.equals(bean.getId(), targetId)) {
                return false;
            }
        }
        return true;
    }

}
