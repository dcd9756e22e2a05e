// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    SYNC, UI, IDLE, NORMAL, IO
}
