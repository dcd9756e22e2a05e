package com.alibaba.android.tesseract.core.instance;

import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;

import java.util.List;

/**
 * Splits the parsed components into the regions of a data source.
 */
public interface IProcessor {
    void onProcess(List<IDMComponent> components, DataSource dataSource, DMContext dataContext);
}
