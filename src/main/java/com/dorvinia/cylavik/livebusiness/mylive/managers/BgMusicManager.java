package com.dorvinia.cylavik.livebusiness.mylive.managers;

import android.media.MediaPlayer;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Plays the host's sound effects, one at a time: a new effect stops the one playing; when an effect
 * ends, "effect_play_finished" is posted to the {@link NotificationCenter}.
 */
public final class BgMusicManager {

    private static final BgMusicManager INSTANCE = new BgMusicManager();

    private MediaPlayer effectPlayer;
    private String effectPath;

    public static BgMusicManager getInstance() {
        return INSTANCE;
    }

    private BgMusicManager() {
    }

    public synchronized void playEffect(SongInfo effect) {
        stopEffect();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(effect.getPath());
            player.setOnCompletionListener(mp -> {
                stopEffect();
                NotificationCenter.getInstance().postNotification("effect_play_finished");
            });
            player.prepare();
            player.start();
            effectPlayer = player;
            effectPath = effect.getPath();
        } catch (Exception e) {
            Logz.e(e, "sound effect can't be played: %s", effect.getPath());
            player.release();
            NotificationCenter.getInstance().postNotification("effect_play_finished");
        }
    }

    private synchronized void stopEffect() {
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
            effectPath = null;
        }
    }

    /** Whether the effect of this file is the one playing. */
    public synchronized boolean isEffectPlaying(String path) {
        return effectPath != null && effectPath.equals(path);
    }
}
