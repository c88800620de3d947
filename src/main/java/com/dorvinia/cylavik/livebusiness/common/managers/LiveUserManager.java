/*
 * A single shared instance fetches the follow-tab notice text over the network and caches the
 * latest text received. Construction registers the instance for completions of op 4635. Each send
 * cancels the previous scene, stores the caller's listener and sends a new FollowTabScene. end()
 * accepts only the scene currently held, so late replies to earlier requests are dropped. A
 * successful reply that carries content updates the cache that getContent returns and is passed to
 * the stored listener. fetchFollowTabNotify sends only on its first call, while
 * refreshFollowTabNotify sends on every call.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveUserManagerListener;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.live.models.network.scenes.FollowTabScene;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

@NBSInstrumented
public class LiveUserManager implements ITNetSceneEnd {

    /**
     * The latest scene sent; end() compares against it by identity to reject replies for
     * superseded requests.
     */
    private FollowTabScene followTabRequest;

    /**
     * Starts empty and changes only when a successful response carries content.
     */
    private String followTabContent = "";

    /**
     * Listener from the most recent send; each send replaces it and nothing here clears it.
     */
    private ILiveUserManagerListener.IFetchFollowTabNotifyListenter fetchListener;

    /**
     * Static, so the once-only guard in fetchFollowTabNotify covers the whole class rather than
     * one instance.
     */
    private static boolean fetchStarted = false;

    public LiveUserManager() {
        init();
    }

    //----------------------------------------------------------------------------------------------
    // 定义static class,内部类单例
    //----------------------------------------------------------------------------------------------
    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so construction and
         * listener registration happen lazily and only once.
         */
        public static final LiveUserManager instance = new LiveUserManager();
    }

    //----------------------------------------------------------------------------------------------
    // getInstance
    //----------------------------------------------------------------------------------------------
    public static LiveUserManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化
     */
    private void init() {
        registerScene();
    }

    /**
     * 注册网络消息
     */
    private void registerScene() {
        // Registers for op 4635, the only op end() acts on.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(4635, this);
    }

    /**
     * 仅在第一次调用时拉取一次数据
     */
    public void fetchFollowTabNotify(ILiveUserManagerListener.IFetchFollowTabNotifyListenter listenter) {
        // Later calls return without sending or storing their listener, so that listener never
        // gets a callback; refreshFollowTabNotify is the way to fetch again.
        if (!fetchStarted) {
            fetchStarted = true;
            sendFollowTabRequest(listenter);
        }
    }

    /**
     * 获取关注tab未开播提醒文案
     */
    public void refreshFollowTabNotify(ILiveUserManagerListener.IFetchFollowTabNotifyListenter listenter) {
        sendFollowTabRequest(listenter);
    }

    /**
     * 请求关注tab未开播提醒文案
     */
    private void sendFollowTabRequest(ILiveUserManagerListener.IFetchFollowTabNotifyListenter listener) {
        // Cancels the outstanding scene before replacing it; if it still completes, end() rejects
        // it because it is no longer followTabRequest.
        if (followTabRequest != null) {
            NetSceneManager.getSceneQueue().cancel(followTabRequest);
        }
        // The listener is stored before sending, so even a fast completion finds it.
        fetchListener = listener;
        followTabRequest = new FollowTabScene();
        NetSceneManager.getSceneQueue().send(followTabRequest);
    }

    /**
     * 获取关注tab未开播提醒文案
     */
    public String getContent() {
        // Holds the most recent content received, or the empty string until one arrives.
        return followTabContent;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        switch (scene.getOp()) {
            case 4635:
                if (scene != null && scene == followTabRequest) {
                    if (ErrorCodeChecker.isSuccess(errType, errCode)) {
                        LZLiveBusinessPtlbuf.ResponseFollowTabNotifyMsg response =
                                ((FollowTabScene) scene).reqResp.getResponse().pbResp;
                        // A failed request, or a response without content, leaves both the cached
                        // text and the listener untouched, so no callback fires.
                        if (response != null && response.hasContent()) {
                            followTabContent = response.getContent();
                            if (fetchListener != null) {
                                fetchListener.onResult(followTabContent);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public interface FetchFollowTabNotifyListenter {
        void onResult(String content);
    }
}
