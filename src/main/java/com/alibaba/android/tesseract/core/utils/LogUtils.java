/*
 * Forwards log messages under a fixed business name to the logging service found through the
 * service manager. When that service is absent, the messages are dropped without notice. Each
 * message is the tag joined with its parts.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LogUtils {
    public static final String sLogBizName = "[TesseractManager]";

    public static void w(String tag, String... logMsg) {
        IZWLogUtil service = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (service == null) {
            return;
        }
        service.debug(sLogBizName, getLog(tag, logMsg));
    }

    public static void d(String tag, String... logMsg) {
        IZWLogUtil service = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (service == null) {
            return;
        }
        service.debug(sLogBizName, getLog(tag, logMsg));
    }

    public static void i(String tag, String... logMsg) {
        IZWLogUtil service = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (service == null) {
            return;
        }
        service.info(sLogBizName, getLog(tag, logMsg));
    }

    public static void e(String tag, String... logMsg) {
        IZWLogUtil service = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (service == null) {
            return;
        }
        service.error(sLogBizName, getLog(tag, logMsg));
    }

    /**
     * Builds "tag.first" and, when more parts follow, adds " |" and then each extra part after a
     * space. Tag "T" with parts "a" and "b" gives "T.a | b". A null array returns the tag alone.
     * An empty array never enters the loop and returns an empty string with no tag.
     */
    private static String getLog(String tag, String... logMsg) {
        if (logMsg == null) {
            return tag;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < logMsg.length; i++) {
            if (i == 0) {
                sb.append(tag);
                sb.append(".");
                sb.append(logMsg[i]);
                if (logMsg.length > 1) {
                    sb.append(" |");
                }
            } else {
                sb.append(" ");
                sb.append(logMsg[i]);
            }
        }
        return sb.toString();
    }

}
