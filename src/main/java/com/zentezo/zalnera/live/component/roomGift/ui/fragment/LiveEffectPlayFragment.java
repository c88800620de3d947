package com.zentezo.zalnera.live.component.roomGift.ui.fragment;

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

import java.util.LinkedList;

import kotlin.Unit;

/**
 * The room's effect player: plays the effect resources that the room hands it (an animation
 * file by its path or url) one after another in a full-size animation view. While paused it keeps
 * its queue and plays on once resumed; cleared, it drops the queue and interrupts the one playing.
 */
public class LiveEffectPlayFragment extends Fragment {

    private final LinkedList<String> pendingEffects = new LinkedList<>();
    private CommonEffectWalrusView effectView;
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
            playNext();
            return Unit.INSTANCE;
        });
        effectView.setMErrorBlock(error -> {
            playing = false;
            playNext();
            return Unit.INSTANCE;
        });
        return effectView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playNext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearEffects();
        effectView = null;
    }

    /**
     * Queues an effect resource; it plays at once when nothing else plays and the player is not
     * paused.
     */
    public void playEffect(String path) {
        if (TextUtils.isEmptyOrNull(path)) {
            return;
        }
        pendingEffects.add(path);
        playNext();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            playNext();
        }
    }

    /**
     * Drops the queued effects and interrupts the one playing.
     */
    public void clearEffects() {
        pendingEffects.clear();
        if (effectView != null) {
            effectView.interruptAnim();
        }
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void playNext() {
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
}
