/*
 * Keeps one process-wide registry of tasks by name, created lazily through a holder class. Adding
 * never overwrites a name and replacing only works for a name already present. Removing or looking
 * up an unknown name logs a warning instead of failing.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {

    private static final String TAG = "TaskManager";

    private Map<String, ITask> mTaskMap = new HashMap<>();

    public static TaskManager getInstance() {
        return TaskManagerServiceHolder.sInstance;
    }

    private static class TaskManagerServiceHolder {
        private static final TaskManager sInstance = new TaskManager();
    }

    private TaskManager() {
    }

    public ITask getTask(String name) {
        // The key is checked first so an unknown name logs a warning; a name mapped to null still
        // returns null.
        if (!mTaskMap.containsKey(name)) {
            GLog.w(TAG, "task --> " + " " + name + " not exist");
            return null;
        }

        return mTaskMap.get(name);
    }

    public void addTask(String name, ITask task) {
        // The first registration for a name wins. A later add is logged as an error and ignored,
        // so replaceTask is the way to swap a task.
        if (mTaskMap.containsKey(name)) {
            GLog.e(TAG + "：" + "task -->" + name + " already exist");
            return;
        }
        GLog.i(TAG, "add task --> " + name);
        mTaskMap.put(name, task);
    }

    public void removeTask(String name) {
        if (!mTaskMap.containsKey(name)) {
            GLog.w(TAG, "remove task fail: task --> " + " " + name + " not exist");
            return;
        }
        mTaskMap.remove(name);
    }

    public void replaceTask(String name, ITask task) {
        if (!mTaskMap.containsKey(name)) {
            GLog.w(TAG, "replace fail: task --> " + name + " not exist");
            return;
        }
        GLog.i(TAG, "replace task --> " + name + " success");
        mTaskMap.put(name, task);
    }
}
