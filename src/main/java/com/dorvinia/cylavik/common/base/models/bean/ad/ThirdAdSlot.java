package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.dorvinia.cylavik.model.ThirdAd;

/**
 * A list slot filled with a third-party ad; its type is one of {@code AdType}.
 */
public class ThirdAdSlot {
    public int type;
    public ThirdAd thirdAd;
}
