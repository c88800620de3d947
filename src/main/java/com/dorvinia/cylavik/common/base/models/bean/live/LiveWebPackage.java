package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer;

import java.util.List;

/**
 * An effect package pushed to a live room (web or SVGA), as LiveWebPackageEvent carries it.
 * An SVGA package is keyed by svgaPackageId (resource type 3), any other by packageId (type 2).
 */
public class LiveWebPackage {
    public long packageId;
    public long svgaPackageId;
    public String query;
    public int reason;
    /** JSON object whose "svgaKeyImages" array maps SVGA image keys to image urls. */
    public String svgaKeyImages;
    public long timestamp;
    public long liveId;
    public boolean fromPush;
    public List<PPEffectLayer> layers;

    public boolean isSvga() {
        return svgaPackageId > 0;
    }

    public long getRealPackageId() {
        return isSvga() ? svgaPackageId : packageId;
    }

    public int getRealResourceType() {
        return isSvga() ? 3 : 2;
    }
}
