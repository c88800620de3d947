package com.dorvinia.cylavik.livebusiness.common.utils;

import com.dorvinia.cylavik.common.base.listeners.OnSoundMixInitListener;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;

/**
 * Readies the host's sound effects: their folder ({@link SoundEffectManager#getEffectDir()}) is
 * made when missing, then the listener is told they can be listed and played.
 */
public final class SoundMixInitializer {

    private SoundMixInitializer() {
    }

    public static void initSoundMix(OnSoundMixInitListener listener) {
        File dir = SoundEffectManager.getInstance().getEffectDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logz.w("sound effect folder can't be made: %s", dir);
            return;
        }
        if (listener != null) {
            listener.onSoundMixInitSuccess();
        }
    }
}
