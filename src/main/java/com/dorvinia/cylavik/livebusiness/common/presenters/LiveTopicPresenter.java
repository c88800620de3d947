package com.dorvinia.cylavik.livebusiness.common.presenters;

import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.BaseSceneObserver;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.dorvinia.cylavik.livebusiness.common.models.network.scenes.LiveMainDataRequest;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.NetScene;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

/**
 * 话题数据获取
 */
public class LiveTopicPresenter extends BasePresenter {
    public LiveTopicPresenterInterface listener;
    public interface LiveTopicPresenterInterface{
        void onReceive(String cateName, String name);
    }

    /**
     * Only the latest listener is kept; an earlier call's callback goes to the newest listener.
     */
    public void loadTopic(long liveId, LiveTopicPresenterInterface listener) {
        this.listener = listener;
        LiveMainDataRequest req = new LiveMainDataRequest(liveId,
                LiveCacheManager.getInstance().getLiveData(liveId), 0L, 1, 0);
        // The observer removes itself after its first end() call, so each load gets exactly one
        // response.
        NetSceneManager.getSceneQueue().addListener(4616, new BaseSceneObserver(req, this) {
            @Override
            public void end(int i, int i1, String s, NetScene netScene) {
                super.end(i, i1, s, netScene);
                // Reads the response only for result codes 0 or 4 with a second code below 246;
                // any other outcome gives no callback.
                if ((i == 0 || i == 4) && i1 < 246) {
                    LiveMainDataRequest request = (LiveMainDataRequest) netScene;
                    LZLiveBusinessPtlbuf.ResponseLiveMainData response = request.request.getResponse().response;
                    if (response.hasLive() && LiveTopicPresenter.this.listener != null) {
                        // Passes the live name as cateName and the live text as name.
                        LiveTopicPresenter.this.listener.onReceive(response.getLive().getName(), response.getLive().getText());
                    }
                }
                NetSceneManager.getSceneQueue().removeListener(
                        4616, this);
            }
        });
        NetSceneManager.getSceneQueue().doScene(req);
    }
}
