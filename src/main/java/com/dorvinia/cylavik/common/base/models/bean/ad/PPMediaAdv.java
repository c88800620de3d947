package com.dorvinia.cylavik.common.base.models.bean.ad;

import com.zalnera.base.model.beans.adv.MediaAdv;
import com.zalnera.base.model.beans.adv.MediaBanner;
import com.zentezo.zalnera.ZalneRaBusiness;

/**
 * The ad of a live card in the older swipe lists: the media ad message's type, index and banner.
 */
public class PPMediaAdv extends MediaAdv {

    public PPMediaAdv(ZalneRaBusiness.structPPMediaAdv adv) {
        if (adv.hasType()) {
            setType(adv.getType());
        }
        if (adv.hasIndex()) {
            setIndex(adv.getIndex());
        }
        if (adv.hasBanner()) {
            setBanner(MediaBanner.Companion.from(adv.getBanner()));
        }
    }
}
