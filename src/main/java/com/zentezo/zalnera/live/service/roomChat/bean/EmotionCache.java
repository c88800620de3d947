/*
 * Keeps one process-wide map from emotion id to LiveEmotion and falls back to EmojiCacheManager
 * when an id is not in it. getEmotion checks the local map first and then asks EmojiCacheManager.
 * A miss there starts an emoji group refresh and returns null, so a later call for the same id may
 * succeed. addEmotion fills the map and clearEmotions empties it. cacheStopImage preloads an
 * emotion's stop images on the io scheduler instead of the calling thread.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import androidx.collection.ArrayMap;

import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EmotionCache {
    private static final int DEFAULT_REQUEST_TIME = 600;
    private static EmotionCache INSTANCE = new EmotionCache();
    public long mLastTime = 0;
    public int mRequestInterval;
    /**
     * 表情缓存
     */
    private ArrayMap<Long, LiveEmotion> mLiveEmotions = new ArrayMap<>();

    public static EmotionCache getInstance() {
        return INSTANCE;
    }

    /**
     * 从网络刷新表情分组
     */
    private void getPPEmotionFromNet() {
        EmojiCacheManager.instance.refreshEmojiGroups();
    }

    /**
     * Synchronized on the singleton. Adding an emotion whose id is already present replaces the
     * earlier entry, and null arguments are ignored.
     */
    public synchronized void addEmotion(LiveEmotion liveEmotion) {
        if (liveEmotion != null) {
            mLiveEmotions.put(liveEmotion.emotionId, liveEmotion);
        }
    }


    /**
     * Preloads the emotion's stop images on the io scheduler.
     */
    public void cacheStopImage(final LiveEmotion emotion) {
        // just(1) emits a single item whose value is ignored. observeOn moves the map step onto
        // the io scheduler, so each repeatStopImages URL is preloaded off the caller's thread. The
        // empty subscribe starts the chain and discards the result.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        for (String url : emotion.repeatStopImages) {
                            LiveImageLoader.newBuilder().preload(url);
                        }
                        return true;
                    }
                })
                .subscribe();
    }

    public void clearEmotions() {
        mLiveEmotions.clear();
    }

    public LiveEmotion getEmotion(long id) {
        return getEmotion(id, true);
    }


    public List<LiveEmotion> getFirstEmotion(long id) {
        // Only id 0 returns a new list with every cached emotion, in map index order; any other id
        // returns null.
        if (id == 0) {
            List<LiveEmotion> emotions = new ArrayList<>();
            for (int i = 0; i < mLiveEmotions.size(); i++) {
                emotions.add(mLiveEmotions.valueAt(i));
            }
            return emotions;
        }
        return null;
    }


    public LiveEmotion getPPEmotion(long id, boolean needRightNow) {
        EmojiInfo emojiInfo = EmojiCacheManager.instance.findEmojiById(id, needRightNow);

        if (emojiInfo != null) {
            return LiveEmotion.from(emojiInfo);
        } else {
            // No emotion is known for this id yet, so a refresh is requested and the caller gets
            // null for now.
            getPPEmotionFromNet();
            return null;
        }
    }

    public LiveEmotion getEmotion(long id, boolean needRightNow) {
        LiveEmotion emotion = null;
        if (mLiveEmotions.containsKey(id)) {
            emotion = mLiveEmotions.get(id);
        }

        if (emotion == null) {
            // Falls back to the shared emoji cache, which may trigger a network refresh and return
            // null; needRightNow is passed through unchanged.
            emotion = getPPEmotion(id, needRightNow);
        }
        return emotion;
    }

    public boolean hasEmotionId(long id) {
        if (mLiveEmotions.containsKey(id)) {
            return true;
        } else {
            return false;
        }
    }

    public void initPPEmotions() {
        EmojiCacheManager.instance.init();
    }
}
