/*
 * Snapshots one component when built and restores it on rollback, then refreshes the instance's
 * current container so the restored data is redrawn.
 */
package com.alibaba.android.tesseract.core.event.rollback;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/**
 * 组件回滚处理类，记录组件中的所有Model的快照，在需要回滚的时候能进行恢复数据。
 */
public class DefaultRollbackHandler implements RollbackHandler {

    private IDMComponent mComponent;
    private ITesseractInstance mInstance;

    public DefaultRollbackHandler(IDMComponent component, ITesseractInstance instance) {
        this.mComponent = component;
        this.mInstance = instance;
        if (mComponent != null) {
            // The snapshot reflects state at handler creation, not when rollback runs.
            mComponent.record();
        }
    }

    @Override
    public void rollback() {
        if (mComponent != null) {
            mComponent.rollBack();
        }
        if (mInstance != null) {
            mInstance.refreshCurrentContainer();
        }
    }
}
