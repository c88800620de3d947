/*
 * Provides two static hooks, one taking a song, an ear-return setting and a volume, the other
 * named openMic; both bodies are empty.
 */
package com.dorvinia.cylavik.page.json.utils;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

public class H5RecordHelper {

    public static void playBgMusic(SongInfo songInfo, int useEarReturn, int volume) {
    }

    public static void openMic() {
    }
}
