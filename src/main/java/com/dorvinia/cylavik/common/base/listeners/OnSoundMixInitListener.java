package com.dorvinia.cylavik.common.base.listeners;

/** Told once the host's sound effects are ready to play (see the live module's SoundMixInitializer). */
public interface OnSoundMixInitListener {
    void onSoundMixInitSuccess();
}
