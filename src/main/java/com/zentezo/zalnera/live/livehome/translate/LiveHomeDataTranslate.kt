/*
 * Converts home-screen protocol and tab objects into UI models: a ppHomeLiveTab becomes or updates
 * a NavHeaderModel, icon-text and corner-mark structures become their live-card counterparts, and
 * a music rank response becomes a LiveHomeMusicRankBean. toLiveCardCornerMark reuses
 * toLiveIconText for its nested mark. Every method calls MethodTracer.i at entry and
 * MethodTracer.o with the same id before each return, including early returns. Missing numbers
 * default to zero, and a missing nested object or list leaves the target property at its default
 * instead of setting it.
 */
package com.zentezo.zalnera.live.livehome.translate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicSingerRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicTreasureRankBean
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.dordalio.protocol.common.StructIconText
import com.dordalio.protocol.home.response.ResponseMusicRankInfo
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardCornerMark
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel

object LiveHomeDataTranslate {

    /**
     * Builds the model from tabName and exId, then copies the icon, user, type and immersive
     * fields; inside apply, this@toNavHeaderModel is needed because plain this is the
     * NavHeaderModel.
     */
    fun ppHomeLiveTab.toNavHeaderModel(): NavHeaderModel {
        MethodTracer.i(10402)
        return NavHeaderModel(
            this.tabName,
            this.exId
        ).apply {
            this.tabIconDrawableId = this@toNavHeaderModel.selectedIcon
            this.tabIconDrawableIdLight = this@toNavHeaderModel.selectedLightIcon
            this.userType = this@toNavHeaderModel.userType
            this.tabType = this@toNavHeaderModel.tabType
            this.tabImmersive = this@toNavHeaderModel.immersive
        }.also {
            MethodTracer.o(10402)
        }
    }

    /**
     * Copies the same tab fields as toNavHeaderModel onto an existing model, with tabName written
     * to title; nothing here reassigns the exId given at construction.
     */
    fun NavHeaderModel.applyTab(tab: ppHomeLiveTab) {
        MethodTracer.i(10403)
        this.title = tab.tabName
        this.tabIconDrawableId = tab.selectedIcon
        this.tabIconDrawableIdLight = tab.selectedLightIcon
        this.userType = tab.userType
        this.tabType = tab.tabType
        this.tabImmersive = tab.immersive
        MethodTracer.o(10403)
    }

    fun toLiveIconText(struction: StructIconText?): LiveIconText? {
        MethodTracer.i(10401)
        // The early return closes the tracer itself, because the also block below only runs on the
        // non-null path.
        if (struction.isNull()) {
            MethodTracer.o(10401)
            return null
        }
        return LiveIconText().apply {
            this.desc = struction?.desc
            this.textColors = struction?.textColor
            this.bgColor = struction?.bgColor
            this.iconUrl = struction?.iconUrl
        }.also {
            MethodTracer.o(10401)
        }
    }


    fun toLiveCardCornerMark(markInfo: com.dordalio.protocol.home.model.LiveCardCornerMark): LiveCardCornerMark {
        MethodTracer.i(10404)
        return LiveCardCornerMark().apply {
            // A missing style or type becomes 0, so markStyleType and markType are never null.
            this.markStyleType = markInfo.markStyleType ?: 0
            this.markType = markInfo.markType ?: 0
            // it is non-null here, so toLiveIconText returns a value, and a null markInfo keeps
            // the model's default.
            markInfo.markInfo?.let {
                this.markInfo = toLiveIconText(it)
            }
        }.also {
            MethodTracer.o(10404)
        }
    }

    fun toMusicRankBean(musicRankInfo: ResponseMusicRankInfo): LiveHomeMusicRankBean {
        MethodTracer.i(10405)
        return LiveHomeMusicRankBean().apply {
            musicRankInfo.singerRankList?.let {
                // mapTo fills a new mutable list in source order: a list of three ranks gives
                // three beans, an empty list gives an empty list, and a null list leaves
                // musicSingerRank unassigned.
                musicSingerRank = it.mapTo(mutableListOf()) { rank ->
                    LiveHomeMusicSingerRankBean().apply {
                        this.rank = rank.rank ?: 0
                        rank.singerInfo?.let {
                            this.singerInfo = com.dorvinia.cylavik.common.base.models.bean.SimpleUser(it)
                        }
                        this.brand = rank.brand
                        // Only the file field of the label is kept, and it is null when the label
                        // is absent.
                        this.singerLabel = rank.singerLabel?.file
                        this.singerLiveId = rank.singerLiveId ?: 0L
                    }
                }
            }

            musicRankInfo.musicRankList?.let {
                musicTreasureRank = it.mapTo(mutableListOf()) { rank ->
                    LiveHomeMusicTreasureRankBean().apply {
                        this.rank = rank.rank ?: 0
                        rank.musicInfo?.let {
                            // A rank without musicInfo keeps its default workMusic but still
                            // appears in the list with its rank.
                            this.workMusic = MusicBean.parseFrom(it)
                        }
                    }
                }
            }

            musicRankInfo.musicBrandList?.let {
                // Each brand is kept as is; the lambda only copies the elements into a new mutable
                // list.
                musicBrandInfos = it.mapTo(mutableListOf()) { brand ->
                    brand
                }
            }

            // Both actions are copied unchanged and can be null.
            musicSingerAction = musicRankInfo.singerAction
            musicBrandAction = musicRankInfo.musicBrandAction
        }.also {
            MethodTracer.o(10405)
        }
    }
}
