package com.dorvinia.cylavik.livebusiness.common.utils;

import com.dorvinia.cylavik.common.base.listeners.OnSoundMixInitListener;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

    /** The recording sound console's effects are readied as the host's sound effects are. */
    public static void initSoundConsole(OnSoundMixInitListener listener) {
        initSoundMix(listener);
    }

    /** The effect files of the folder at path, by file name; none when it is not a folder. */
    public static List<SongInfo> loadSongs(String path) {
        List<SongInfo> songs = new ArrayList<>();
        for (File file : SoundEffectManager.filesByName(new File(path))) {
            songs.add(SongInfo.buildSongInfo(file.getAbsolutePath(), 0, 0));
        }
        return songs;
    }
}
