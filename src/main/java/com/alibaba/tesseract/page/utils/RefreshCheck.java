/*
 * Filters out repeat refreshes. The check is true when the same URL, ignoring case, comes again
 * within the interval after the last recorded refresh. Otherwise it records this URL and time. A
 * true result leaves the recorded time unchanged, so "a" at 0 ms gives false, "A" at 500 gives
 * true, and "a" at 1200 gives false. The state is static and shared by all callers.
 */
package com.alibaba.tesseract.page.utils;

public class RefreshCheck {


    private static String lastRefreshUrl = null;

    private static long lastRefreshTime;

    private static long REFRESH_GAP = 1000;

    /**
     * 检测两次刷新之间的间隔
     * @param url
     * @return
     */
    public static boolean isSecondRefresh(String url) {
        return isSecondRefresh(url, REFRESH_GAP);
    }

    public static boolean isSecondRefresh(String url, long interval) {
        long now = System.currentTimeMillis();
        long distance = now - lastRefreshTime;
        if(url.equalsIgnoreCase(lastRefreshUrl) && lastRefreshTime>0 && distance<interval){
            return true;
        }
        lastRefreshTime = now;
        lastRefreshUrl = url;
        return false;
    }
}
