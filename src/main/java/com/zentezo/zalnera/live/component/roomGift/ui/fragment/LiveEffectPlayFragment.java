package com.zentezo.zalnera.live.component.roomGift.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.LinkedList;

import kotlin.Unit;

/**
 * The room's effect player, which the room screens look up by the id live_viewstub_effect_play:
 * it plays the effect animations the room hands it (an animation file by its path or url) one
 * after another in a full-size animation view, and the effects' sounds (a sound file, as the
 * screens' playSound hands it on) one after another. While paused it keeps both queues and plays
 * on once resumed; cleared, it drops them and stops what plays; the back key closes what plays.
 * Written from its callers (declared nowhere in the tree).
 */
public class LiveEffectPlayFragment extends Fragment {

    private static final String TAG = "LiveEffectPlayFragment";

    private final LinkedList<String> pendingEffects = new LinkedList<>();
    private final LinkedList<String> pendingSources = new LinkedList<>();
    private CommonEffectWalrusView effectView;
    private MediaPlayer player;
    private boolean paused;
    private boolean playing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        effectView = new CommonEffectWalrusView(inflater.getContext());
        effectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        effectView.setMEndBlock(finished -> {
            playing = false;
            playNextEffect();
            return Unit.INSTANCE;
        });
        effectView.setMErrorBlock(error -> {
            playing = false;
            playNextEffect();
            return Unit.INSTANCE;
        });
        return effectView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playNextEffect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearEffects();
        effectView = null;
    }

    /** Queues an effect animation; it plays at once when none plays and the player is not paused. */
    public void playEffect(String path) {
        if (TextUtils.isEmptyOrNull(path)) {
            return;
        }
        pendingEffects.add(path);
        playNextEffect();
    }

    /** Queues an effect's sound file; it plays at once when none plays and the player is not paused. */
    public void playEffectSource(String sourcePath) {
        if (TextUtils.isEmptyOrNull(sourcePath)) {
            return;
        }
        pendingSources.add(sourcePath);
        if (!paused && player == null) {
            playNextSource();
        }
    }

    public boolean isPlaying() {
        return playing || (player != null && player.isPlaying());
    }

    /** Pauses (the room left the screen) or resumes what plays and what is queued. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } else {
            if (player != null) {
                player.start();
            } else {
                playNextSource();
            }
            playNextEffect();
        }
    }

    /** Drops the queued effects and sounds and stops the ones that play. */
    public void clearEffects() {
        pendingEffects.clear();
        pendingSources.clear();
        if (effectView != null) {
            effectView.interruptAnim();
        }
        playing = false;
        releasePlayer();
    }

    /** The back key closes the effect that plays; false when none plays. */
    public boolean handleBackPressed() {
        if (!playing && player == null) {
            return false;
        }
        clearEffects();
        return true;
    }

    private void playNextEffect() {
        if (paused || playing || effectView == null || pendingEffects.isEmpty()) {
            return;
        }
        String path = pendingEffects.poll();
        playing = true;
        effectView.showEffect(new CommonEffectInfo(path, typeOf(path), null, true));
    }

    /**
     * The animation type the effect view plays a resource as (its resource types: 3 svga, 4 vap
     * video, others pag), read from the file's extension.
     */
    private static int typeOf(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".svga")) {
            return 3;
        }
        if (lower.endsWith(".mp4")) {
            return 4;
        }
        return 5;
    }

    private void playNextSource() {
        releasePlayer();
        String source = pendingSources.poll();
        if (source == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(mp -> playNextSource());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Logz.tag(TAG).w("effect sound failed what=" + what + " extra=" + extra);
                playNextSource();
                return true;
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logz.tag(TAG).e(e);
            playNextSource();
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
}
