/*
 * Stand-in for the shared sound pool of the app's SVGA player fork (a renamed SVGAPlayer-Android,
 * not served). The app never initializes it, so isInitialized() stays false and the drawable stops
 * an animation's sounds through the entity's own pool; stop(id) stops a stream of the shared pool
 * once one exists.
 */
package com.zentezo.opensource.svgaplayer;

import android.media.SoundPool;

public final class SVGASoundManager {

    private static SoundPool soundPool;

    private SVGASoundManager() {
    }

    public static synchronized boolean isInitialized() {
        return soundPool != null;
    }

    public static synchronized void stop(int streamId) {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }
}
