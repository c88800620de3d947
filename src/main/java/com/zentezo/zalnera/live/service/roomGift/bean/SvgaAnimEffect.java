/*
 * Contract for the host of gift animations, which supplies the layouts that play web animation
 * effects.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveLoachLayout;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveSvgaLayout;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

public interface SvgaAnimEffect {

    /**
     * Returns the SVGA layout that will play the given effect.
     */
    LiveSvgaLayout addSvgaView(LiveWebAnimEffect liveWebAnimEffect);

    /**
     * 创建彩条的动画（以view方式添加到最上层）
     */
    LiveLoachLayout addLoachView(LiveWebAnimEffect liveWebAnimEffect);

    /**
     * 创建关系升级的动画（以view方式添加到要升级的layout上层）
     */
    LiveSvgaUserRelationLayout getUserRelationSvgaView();
}
