/*
 * Fetches the emotion list from LiveEmotionsModel, throttled by a request interval, and gives the
 * returned emotions to the view. All throttling state lives in the EmotionCache singleton: the
 * last request time, and the interval in seconds that the server can update. shouldRequest decides
 * whether getLiveEmotions sends a request. Each successful response fills the cache and passes
 * every returned emotion to the view. reset clears the last request time, so the next call passes
 * the time check.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveEmotionsContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.model.LiveEmotionsModel;
import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveEmotionsPresenter extends BasePresenter implements LiveEmotionsContract.IPresenter {

    private LiveEmotionsContract.IView view;
    private LiveEmotionsContract.IModel model;

    public LiveEmotionsPresenter(LiveEmotionsContract.IView view) {
        this.view = view;
        this.model = new LiveEmotionsModel();
    }

    @Override
    public void getLiveEmotions(long emotionId,int buttonType) {
        MethodTracer.i(20459);
        if (model != null && shouldRequest(emotionId,buttonType)) {
            // The time is stamped before the request is sent, so even a request that fails holds
            // off the next one until the interval passes.
            EmotionCache.getInstance().mLastTime = System.currentTimeMillis();
            Logz.tag("LiveEmotionsPresenter").i("下载骰子或猜拳表情: " + emotionId);
            model.getLiveEmotions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MvpBaseObserver<EmotionResponse>(this) {

                        @Override
                        public void onSuccess(EmotionResponse response) {
                            MethodTracer.i(20457);
                            if (response != null && response.getRcode() == 0) {
                                if (response.getStatus() > 0) {
                                    // The status field doubles as the new interval in seconds. For
                                    // example, a status of 30 allows the next request only after
                                    // 30000 ms. A status of 0 or less keeps the old interval.
                                    EmotionCache.getInstance().mRequestInterval = response.getStatus();
                                }
                                // A null or empty emotion list leaves both the cache and the view
                                // untouched.
                                if (response.getEmotions() != null && !response.getEmotions().isEmpty()) {
                                    List<LiveEmotion> emotions = new ArrayList<>();
                                    List<LiveEmotion> emotionList = new ArrayList<>();
                                    for (Object emotion : response.getEmotions()) {
                                        LiveEmotion liveEmotion = (LiveEmotion) emotion;
                                        // Every returned emotion goes into the shared cache. The
                                        // list passed to the view is built from emotionList, which
                                        // holds every returned emotion.
                                        EmotionCache.getInstance().addEmotion(liveEmotion);
                                        emotionList.add(liveEmotion);
                                    }
                                    Logz.tag("LiveEmotionsPresenter").i("下载骰子或猜拳表情成功: " + emotionId + ",size: " + response.getEmotions().size());
                                    emotions.clear();
                                    // emotions ends up holding exactly the emotions returned, in
                                    // response order.
                                    emotions.addAll(emotionList);
                                    if (view != null) {
                                        view.setLiveEmotions(emotions);
                                    }
                                }
                            }
                            MethodTracer.o(20457);
                        }
                    });
        }
        MethodTracer.o(20459);
    }

    private boolean shouldRequest(long emotionId,int buttonType) {
        MethodTracer.i(20460);
        // For example, with an interval of 60 and a last request 30 s ago, 30000 > 60000 is false.
        // After reset, mLastTime is 0, so the check passes.
        boolean requestLeadTime = (System.currentTimeMillis() - EmotionCache.getInstance().mLastTime) > (EmotionCache.getInstance().mRequestInterval * 1000);
        // For buttonType 1, only time is checked and the cache is not consulted.
        if (buttonType == 1){
            MethodTracer.o(20460);
            return requestLeadTime;
        }
        // For other types, a request goes out when the interval has passed or the emotion is not
        // cached. An emotionId of 0 always requests, because checkEmotionCache returns false for
        // it.
        boolean result = requestLeadTime || !checkEmotionCache(emotionId);
        MethodTracer.o(20460);
        return result;
    }

    /**
     * The model is reset and the last request time is zeroed, so the next getLiveEmotions passes
     * the time check.
     */
    public void reset() {
        MethodTracer.i(20461);
        if (model != null) {
            model.reset();
        }
        EmotionCache.getInstance().mLastTime = 0;
        MethodTracer.o(20461);
    }

    public boolean checkEmotionCache(long emotionId) {
        MethodTracer.i(20462);
        // A nonzero id is only a membership check on the cache, with no call to the view.
        if (emotionId != 0) {
            boolean has = EmotionCache.getInstance().hasEmotionId(emotionId);
            MethodTracer.o(20462);
            return has;
        }
        // For id 0, the cache's first-emotion list is pushed to the view as a side effect, even
        // though false is still returned.
        List<LiveEmotion> result = EmotionCache.getInstance().getFirstEmotion(emotionId);
        if (result != null && view!= null) {
            view.setLiveEmotions(result);
        }
        MethodTracer.o(20462);
        return false;
    }
}
