/*
 * Converts a MusicWorkTopBanner protocol message into a data holder, copying the banner effect
 * with CommonEffectInfo.copyFrom and parsing the nested music work into a MusicBean.
 */
package com.zalnera.music.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.model.MusicWorkTopBanner
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

data class MusicTreasureTopBannerBean(
    val bannerUrl: CommonEffectInfo?,
    val liveId: Long?,
    val userId: Long?,
    val action: String?,
    val musicWork: MusicBean?
) {
    companion object {
        fun from(banner: MusicWorkTopBanner): MusicTreasureTopBannerBean {
            MethodTracer.i(42360)
            // A missing musicWork stays null and is not parsed; the other fields pass through
            // unchanged, nulls included.
            val bean = MusicTreasureTopBannerBean(
                CommonEffectInfo.copyFrom(banner.bannerUrl),
                banner.liveId,
                banner.userId,
                banner.action,
                banner.musicWork?.let { MusicBean.parseFrom(it) }
            )
            MethodTracer.o(42360)
            return bean
        }
    }

}
