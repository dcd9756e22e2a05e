/*
 * Takes a list of tasks to start, and a call to start the next one.
 */
package com.alibaba.gov.android.api.task;

import java.util.List;

public interface ITaskDispatchService {
    void start(List<ITask> taskList);
    void startNextTask();
}
