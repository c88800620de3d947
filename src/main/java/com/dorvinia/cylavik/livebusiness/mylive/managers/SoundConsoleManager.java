package com.dorvinia.cylavik.livebusiness.mylive.managers;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

/**
 * The host's sound settings for the own live: the sound console effect (with the sound bank file
 * an effect may need) and whether the host hears the own voice (monitor). The sound console page
 * sets them as the host picks; the studio's push engine applies them to the live's audio.
 */
public final class SoundConsoleManager {

    private static final SoundConsoleManager INSTANCE = new SoundConsoleManager();

    private LZSoundConsole.LZSoundConsoleType soundConsoleType = LZSoundConsole.LZSoundConsoleType.Default;
    private String soundBankPath;
    private boolean monitor;

    private SoundConsoleManager() {
    }

    public static SoundConsoleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setSoundConsoleType(LZSoundConsole.LZSoundConsoleType type, String soundBankPath) {
        this.soundConsoleType = type == null ? LZSoundConsole.LZSoundConsoleType.Default : type;
        this.soundBankPath = soundBankPath;
    }

    public synchronized LZSoundConsole.LZSoundConsoleType getSoundConsoleType() {
        return soundConsoleType;
    }

    public synchronized void setMonitor(boolean monitor) {
        this.monitor = monitor;
    }

    public synchronized boolean isMonitor() {
        return monitor;
    }

    /** Plays a sound effect of the host's pad (one at a time, see {@link BgMusicManager#playEffect}). */
    public void playSound(SongInfo songInfo) {
        BgMusicManager.getInstance().playEffect(songInfo);
    }
}
