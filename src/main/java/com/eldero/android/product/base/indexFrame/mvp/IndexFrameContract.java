package com.eldero.android.product.base.indexFrame.mvp;

import java.util.List;

/**
 * Callbacks of IndexFrameModel: the stored channels, and new channels from the server.
 */
public class IndexFrameContract {

    public interface GetDataCallback {

        void onDataLoaded(List<IndexFrameEntity.ChannelsBean> channels);

        void onDataNotAvailable();
    }

    public interface RequestDataCallback {

        void requestNewData(List<IndexFrameEntity.ChannelsBean> channels);

        void requestFailed(String msg);
    }
}
