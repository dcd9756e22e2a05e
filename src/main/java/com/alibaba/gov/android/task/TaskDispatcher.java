/*
 * Runs a list of tasks one at a time. start begins the first task, and each later task begins only
 * when startNextTask is called. The list, the current task and its index are shared state. After
 * the last task, the current task is cleared and the list emptied, so startNextTask does nothing
 * until start is called again.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.List;

public class TaskDispatcher implements ITaskDispatchService {

    private static final String TAG = "TaskDispatcher";
    private List<ITask> mTaskList;
    private ITask mCurrentTask;
    private int mCurrentIndex;

    @Override
    public void start(List<ITask> taskList) {
        // The list is stored even when it is null or empty; in that case only a warning is logged
        // and nothing starts.
        setCurrentTaskList(taskList);

        if (checkCurrentTaskList()) {
            setCurrentTask(taskList.get(0));
            // Reset here because startNextTask advances from this index rather than searching the
            // list for the current task.
            mCurrentIndex = 0;

            if (checkCurrentTask()) {
                startCurrentTask();
            }
        }
    }

    @Override
    public void startNextTask() {
        if (checkCurrentTaskList() && checkCurrentTask()) {
            List<ITask> tasks = getCurrentTaskList();
            // Position of the current task is tracked, so a task listed twice still advances.
            int indexOf = mCurrentIndex;
            int next = indexOf + 1;
            // For a list of three, the calls after the first task start indexes 1 and 2; the third
            // call finds next equal to the size and ends the run.
            if (indexOf != -1 && next < tasks.size()) {
                mCurrentIndex = next;
                setCurrentTask(tasks.get(next));
                if (checkCurrentTask()) {
                    startCurrentTask();
                }
            } else {
                //run end, release flag\ next time can start again;
                setCurrentTask(null);
                clearTaskList();

                GLog.i(TAG, "all task execute complete");
            }
        }
    }

    private ITask getCurrentTask() {
        return mCurrentTask;
    }

    private List<ITask> getCurrentTaskList() {
        return mTaskList;
    }

    private void setCurrentTaskList(List<ITask> tasks) {
        mTaskList = tasks;
    }

    private void setCurrentTask(ITask task) {
        mCurrentTask = task;
    }

    private void startCurrentTask() {
        mCurrentTask.start();
    }

    private boolean checkCurrentTask() {
        if (mCurrentTask == null) {
            GLog.w(TAG, "current task is null");
            return false;
        }

        return true;
    }

    private boolean checkCurrentTaskList() {
        if (mTaskList == null || mTaskList.isEmpty()) {
            GLog.w(TAG, "task list is empty");
            return false;
        }

        return true;
    }

    private void clearTaskList() {
        if (mTaskList != null)
            mTaskList.clear();
    }
}
