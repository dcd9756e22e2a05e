/*
 * Rolls back a list of components in one step, skipping null entries and a null list.
 */
package com.alibaba.android.tesseract.core.event.rollback;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

public class MultiComponentRollbackHandler implements RollbackHandler {

    List<IDMComponent> mComponents;

    public MultiComponentRollbackHandler(List<IDMComponent> components) {
        this.mComponents = components;
    }


    /**
     * Restores data only; unlike the single-component handler, no container refresh is triggered.
     */
    @Override
    public void rollback() {
        rollbackData(mComponents);
    }

    /**
     * Construction takes no snapshot, so this must be called before the components change;
     * otherwise rollback restores whatever each component last recorded.
     */
    public void recordData() {
        if (this.mComponents == null) {
            return;
        }
        for (IDMComponent component : this.mComponents) {
            if (component == null) {
                continue;
            }
            component.record();
        }
    }

    private void rollbackData(List<IDMComponent> components) {
        if (components == null) {
            return;
        }
        for (IDMComponent component : components) {
            if (component == null) {
                continue;
            }
            component.rollBack();
        }
    }

}
