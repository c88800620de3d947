/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer;

public class AnimConfigManager {
    private AnimConfig config;

    public AnimConfig getConfig() {
        return config;
    }

    /** Reads the vapc box of the file in VAP; the host has no parser: answers the parse-config failure. */
    public int parseConfig(FileContainer fileContainer, boolean enableVersion1, int videoMode, int defaultFps) {
        config = null;
        return Constant.REPORT_ERROR_TYPE_PARSE_CONFIG;
    }
}
