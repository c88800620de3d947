package com.zentezo.zalnera.live.component.roomGift.ui.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.LinkedList;

/**
 * The room's effect player, which the room screens look up by the id live_viewstub_effect_play:
 * it plays the sounds of the room's effects one after another (an effect's sound file, as the
 * screens' playSound hands it on), holds them while the room is paused, drops them when the room
 * clears its effects, and takes the back key while one plays. Written from its callers (declared
 * nowhere in the tree).
 */
public class LiveEffectPlayFragment extends Fragment {

    private static final String TAG = "LiveEffectPlayFragment";

    private final LinkedList<String> pendingSources = new LinkedList<>();
    private MediaPlayer player;
    private boolean paused;

    /** Queues the effect's sound file; it plays at once when nothing plays and the room is not paused. */
    public void playEffectSource(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        pendingSources.add(sourcePath);
        if (!paused && player == null) {
            playNext();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Pauses (the room left the screen) or resumes the sound that plays and the ones queued. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } else if (player != null) {
            player.start();
        } else {
            playNext();
        }
    }

    /** Stops the sound that plays and drops the queued ones. */
    public void clearEffects() {
        pendingSources.clear();
        releasePlayer();
    }

    /** The back key closes the effect that plays; false when none plays. */
    public boolean handleBackPressed() {
        if (player == null) {
            return false;
        }
        clearEffects();
        return true;
    }

    private void playNext() {
        releasePlayer();
        String source = pendingSources.poll();
        if (source == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(mp -> playNext());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Logz.tag(TAG).w("effect sound failed what=" + what + " extra=" + extra);
                playNext();
                return true;
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logz.tag(TAG).e(e);
            playNext();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        clearEffects();
        super.onDestroy();
    }
}
