/*
 * Declares the single method through which an implementer supplies an SVGAImageView for a given
 * LiveWebAnimEffect.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity.playeffect;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

/**
 * svga的view
 */

public interface SvgaAnimEffect {
    SVGAImageView addSvgaView(LiveWebAnimEffect effect);

}
