/*
 * Builds an ordered task list from a config value that holds a JSON array of task names, looking
 * up each name in the TaskManager registry.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class TaskHelper {

    private static final String TAG = "TaskHelper";

    public static List<ITask> getTasksByConfig(String key) {
        List<ITask> task = new ArrayList<>();
        try {
            JSONArray taskArray = JSONArray.parseArray(AppConfig.getString(key));
            // A missing or empty array yields an empty list.
            if (taskArray == null || taskArray.isEmpty()) {
                return task;
            }

            ITask _task;
            for (String taskName : (Iterable<String>) (Iterable) taskArray) {
                _task = TaskManager.getInstance().getTask(taskName);
                // Unknown names are logged and skipped, so the result keeps config order minus the
                // missing tasks.
                if (_task != null) {
                    task.add(_task);
                    GLog.i(TAG, key + ": add task --> " + taskName);
                } else {
                    GLog.w(TAG, key + ": not found task --> " + taskName);
                }
            }

        } catch (Exception e) {
            // Any parse or cast failure is logged, and the tasks gathered so far are returned,
            // possibly none.
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return task;
    }
}
