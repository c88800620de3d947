/*
 * Fetches the main data of a live room and reports its live name and text to a listener on the
 * main thread. loadTopic stores the listener in a field that the response callback reads. A later
 * call therefore replaces the listener that receives an earlier pending response.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveMainDataModel;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 话题数据获取
 */
public class LiveTopicPresenter extends BasePresenter {
    public LiveTopicPresenterInterface listener;
    private final LiveMainDataModel mainDataModel = new LiveMainDataModel();

    public interface LiveTopicPresenterInterface{
        void onReceive(String cateName, String name);
    }

    public void loadTopic(long liveId, LiveTopicPresenterInterface listener) {
        this.listener = listener;
        // One main data request (op 4616) per load, so each load gets exactly one response; a
        // failed request gives no callback.
        mainDataModel.getMainRemoteLiveData(liveId, LiveCache.getInstance().getText(liveId), 0L, 1, 0, 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LZLiveBusinessPtlbuf.ResponseLiveMainData>() {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveMainData response) {
                        // Stays silent when the response lacks myLive or its live, or when no
                        // listener is set.
                        if (response.hasMyLive() && response.getMyLive().hasLive() && LiveTopicPresenter.this.listener != null) {
                            LiveTopicPresenter.this.listener.onReceive(response.getMyLive().getLive().getName(), response.getMyLive().getLive().getText());
                        }
                    }
                });
    }
}
