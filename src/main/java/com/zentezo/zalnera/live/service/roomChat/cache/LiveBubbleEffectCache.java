package com.zentezo.zalnera.live.service.roomChat.cache;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zentezo.zalnera.live.service.roomChat.bean.BubbleEffect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comment bubble effects of the live rooms, by effect id, shared by every room of the process.
 * LiveBubbleEffectPresenter fills it; the chat items look their bubble up in it, and the rooms
 * fetch the list only while it has not finished loading.
 */
public class LiveBubbleEffectCache {

    private static final LiveBubbleEffectCache INSTANCE = new LiveBubbleEffectCache();

    private final Map<Long, BubbleEffect> effects = new HashMap<>();
    private boolean loaded;

    private LiveBubbleEffectCache() {
    }

    public static LiveBubbleEffectCache getInstance() {
        return INSTANCE;
    }

    /** Replaces the cached effects with those of the room's answer. */
    public synchronized void refreshEffects(List<LZModelsPtlbuf.liveCommentBubbleEffect> list) {
        effects.clear();
        if (list != null) {
            for (LZModelsPtlbuf.liveCommentBubbleEffect effect : list) {
                if (effect != null) {
                    effects.put(effect.getEffectId(), new BubbleEffect(effect.getEffectId(),
                            effect.getTextColor(), effect.getBackgroundImage()));
                }
            }
        }
    }

    /** The effect of the id, or null when the cache has none for it. */
    public synchronized BubbleEffect findEffect(long effectId) {
        return effects.get(effectId);
    }

    public synchronized boolean hasEffects() {
        return !effects.isEmpty();
    }

    /** True once a fetch of the list has finished; a failed fetch leaves it false, so it is retried. */
    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized void onRefreshFinish() {
        loaded = true;
    }

    public synchronized void onRefreshError() {
        loaded = false;
    }
}
