/*
 * Stand-in for the parsed animation of the app's SVGA player fork (a renamed SVGAPlayer-Android,
 * not served). It holds what SVGAParser read from the file: canvas size, frame rate, frame count,
 * the decoded images by key, the sprites (their image keys) and the sounds. Under the names the app
 * calls: s() the canvas size, l() the frame rate, m() the frame count, n() the sprites (empty once
 * released), o() whether an interceptor refused it, r() the memory its images take, b() (and
 * clear()) releases images, sprites and sounds.
 */
package com.zentezo.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.media.SoundPool;

import com.zentezo.opensource.svgaplayer.entities.SVGAAudioEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {

    /** The memory the decoded images of an animation take: a() in bytes. */
    public static final class MemoryInfo {
        private final int bytes;

        public MemoryInfo(int bytes) {
            this.bytes = bytes;
        }

        public int a() {
            return bytes;
        }
    }

    /** Set when an interceptor refused this animation; the app then reports a load failure. */
    public boolean mIntercepter;

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    private List<String> spriteList;
    public final Map<String, Bitmap> imageMap;
    public List<SVGAAudioEntity> audioList;
    public SoundPool soundPool;

    public SVGAVideoEntity(double width, double height, int fps, int frames, Map<String, Bitmap> images,
                           List<String> sprites, List<SVGAAudioEntity> audios) {
        this.videoSize = new SVGARect(width, height);
        this.fps = fps;
        this.frames = frames;
        this.imageMap = new HashMap<>(images);
        this.spriteList = new ArrayList<>(sprites);
        this.audioList = new ArrayList<>(audios);
    }

    public SVGARect s() {
        return videoSize;
    }

    public int l() {
        return fps;
    }

    public int m() {
        return frames;
    }

    public List<String> n() {
        return Collections.unmodifiableList(spriteList);
    }

    public boolean o() {
        return mIntercepter;
    }

    public MemoryInfo r() {
        long total = 0;
        for (Bitmap bitmap : imageMap.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                total += bitmap.getByteCount();
            }
        }
        return new MemoryInfo((int) Math.min(Integer.MAX_VALUE, total));
    }

    /** Releases the animation (the player's clear()). */
    public void b() {
        clear();
    }

    public void clear() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
        audioList = new ArrayList<>();
        spriteList = new ArrayList<>();
        imageMap.clear();
    }
}
