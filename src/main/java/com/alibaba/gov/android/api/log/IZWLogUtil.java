/*
 * Logging facade: debug, info and error messages with or without a tag, a debug switch and a
 * default tag, a log store that can be cleared and whose file path is exposed, and listeners
 * registered and unregistered for entries.
 */
package com.alibaba.gov.android.api.log;


public interface IZWLogUtil {
    void openDebug(boolean openDebug);
    void setDefaultTag(String defaultTag);
    void debug(String msg);
    void debug(String tag, String msg);
    void info(String msg);
    void info(String tag, String msg);
    void error(String msg);
    void error(String tag, String msg);
    boolean clearLogStore();
    void registerLogListener(IZWLogListener logListener);
    void unregisterLogListener(IZWLogListener logListener);
    String getLogFilePath();
}
