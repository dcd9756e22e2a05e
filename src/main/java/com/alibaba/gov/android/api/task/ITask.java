/*
 * A unit of work that can be started and reports its name.
 */
package com.alibaba.gov.android.api.task;


public interface ITask {
    void start();
    String taskName();
}
