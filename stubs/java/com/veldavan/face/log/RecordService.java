/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.log;

import android.util.Log;

/** The SDK's event log: events go to the device log (no log upload here). */
public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** Records an event with its key/value pairs. */
    public void recordEvent(int level, String event, String... keyValues) {
        StringBuilder text = new StringBuilder(event);
        for (String keyValue : keyValues) {
            text.append(' ').append(keyValue);
        }
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level + 2)), "RecordService", text.toString());
    }

    public void recordException(Throwable throwable) {
        recordEvent(4, "exception", getStackTraceString(throwable));
    }
}
