package com.dorvinia.cylavik.livebusiness.mylive.managers;

import android.text.TextUtils;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's sound effects: the effect files of the live module's effect folder, in the order the
 * host gave them in the order editor (kept on the device); files the order does not name follow by
 * name.
 */
public final class SoundEffectManager {

    private static final String EFFECT_ORDER = "live_sound_effect_order";
    private static final String EFFECT_DIR = "live_sound_effect";

    private static final SoundEffectManager INSTANCE = new SoundEffectManager();

    public static SoundEffectManager getInstance() {
        return INSTANCE;
    }

    private SoundEffectManager() {
    }

    /** The folder that holds the effect files. */
    public File getEffectDir() {
        return new File(ApplicationContext.getAppContext().getFilesDir(), EFFECT_DIR);
    }

    /** The files of a folder, by name; none when it is not a folder. */
    public static List<File> filesByName(File dir) {
        File[] files = dir.listFiles();
        List<File> found = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    found.add(file);
                }
            }
        }
        return found;
    }

    public List<SongInfo> getEffectList() {
        List<File> left = filesByName(getEffectDir());
        List<SongInfo> effects = new ArrayList<>();
        String order = EggStatUtils.getString(EFFECT_ORDER);
        if (!TextUtils.isEmpty(order)) {
            for (String name : order.split("\n")) {
                for (File file : left) {
                    if (file.getName().equals(name)) {
                        effects.add(SongInfo.buildSongInfo(file.getAbsolutePath(), 0, 0));
                        left.remove(file);
                        break;
                    }
                }
            }
        }
        for (File file : left) {
            effects.add(SongInfo.buildSongInfo(file.getAbsolutePath(), 0, 0));
        }
        return effects;
    }

    /** Keeps the order of the given effects, by their file names. */
    public void saveEffectList(List<SongInfo> effects) {
        StringBuilder order = new StringBuilder();
        for (SongInfo effect : effects) {
            if (order.length() > 0) {
                order.append('\n');
            }
            order.append(effect.getName());
        }
        EggStatUtils.putString(EFFECT_ORDER, order.toString());
    }
}
