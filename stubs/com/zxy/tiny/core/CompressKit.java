package com.zxy.tiny.core;

/** Shared compression settings of the image compression stand-in. */
public final class CompressKit {
    /** Longer side, in pixels, that images are scaled down to when no size is given. */
    public static int maxSideLength = 1280;

    private CompressKit() {
    }
}
