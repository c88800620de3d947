/*
 * Finds and fetches downloaded gift animation effects through one lazily created shared instance.
 * Each effect has its own folder under the effect directory, named by effectId. findEffectPath
 * picks the playable file in that folder, and isEffectDownloaded and isEffectReady rely on it.
 * Downloads go to DownloadDecisioner or LoachDownload depending on isUseOldDownloader, which
 * returns false here, so the LoachDownload branches run.
 */
package com.zalnera.base.gift

import com.zalnera.base.utils.PPFilePathHelper
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect
import com.dorvinia.cylavik.downloader.DownloadDecisioner
import com.dorvinia.cylavik.downloader.LoachDownload
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import java.io.File

class BasicEffectConfigManager {

    companion object {
        private val instance by lazy { BasicEffectConfigManager() }

        @JvmStatic
        fun get(): BasicEffectConfigManager = instance
    }

    fun isEffectDownloaded(effectId: Long): Boolean {
        return !findEffectPath(effectId).isNullOrBlank()
    }

    fun isEffectReady(animEffect: AnimEffect): Boolean {
        // With the old downloader, an effect is ready only when its state is 4 and a file is
        // found; otherwise a found file is enough.
        return if(isUseOldDownloader()) {
            if (animEffect.state == 4) {
                !findEffectPath(animEffect.effectId).isNullOrBlank()
            } else {
                false
            }
        } else {
            !findEffectPath(animEffect.effectId).isNullOrBlank()
        }
    }


    fun downloadEffect(animEffect: AnimEffect?, needNotifyEvent: Boolean) {
        // Null effects and ids of zero or below return without logging or downloading.
        if (null == animEffect || animEffect.effectId <= 0) return
        val isUseOldDownloader = isUseOldDownloader()
        PPLogUtil.logGiftEffect("isUseOldDownloader = %s , effectId = %s , 准备下载特效", isUseOldDownloader, animEffect.effectId)
        if (isUseOldDownloader) {
            // 老的下载器
            DownloadDecisioner.getInstance().downloadEffect(animEffect, needNotifyEvent)
        } else {
            // 新的下载器
            LoachDownload.triggerDownloadAnimEffect(animEffect.effectId, animEffect.url, animEffect.md5, true, needNotifyEvent)
        }
    }

    // 根据 effectId 查找本地特效路径
    fun findEffectPath(effectId: Long): String? {
        // The id is appended to the directory path as text with no separator added, so effect 42
        // maps to that path followed by 42.
        val effectDir = File(PPFilePathHelper.getEffectDirPath() + effectId)
        var downloadPath = ""
        if (effectDir.exists() && effectDir.isDirectory) {
            // 拼接 html 路径
            val htmlFile = File(effectDir.absolutePath, "index.html")
            if (htmlFile.isFile && htmlFile.exists()) {
                downloadPath = "file://${htmlFile.absolutePath}"
                return downloadPath
            }

            // 拼接 svga 路径
            val svgaFile = File(effectDir.absolutePath, "index.svga")
            if (svgaFile.isFile && svgaFile.exists()) {
                downloadPath = svgaFile.absolutePath
                return downloadPath
            }

            // 拼接 mp4 路径
            val mp4File = File(effectDir.absolutePath, "index.mp4")
            if (mp4File.isFile && mp4File.exists()) {
                downloadPath = mp4File.absolutePath
                return downloadPath
            }

            // 拼接 pag 路径
            val pagFile = File(effectDir.absolutePath, "index.pag")
            if (pagFile.isFile && pagFile.exists()) {
                downloadPath = pagFile.absolutePath
                return downloadPath
            }
        }
        // Null when the folder is missing or holds none of the four files.
        return null
    }

    fun isUseOldDownloader(): Boolean {
        return false
    }


    fun downloadGifts(ppGifts: List<*>) {
        if (isUseOldDownloader()) {
            // Entries that are not LiveGiftProduct are dropped before either downloader receives
            // the list.
            DownloadDecisioner.getInstance().downloadAnimEffects(ppGifts.filterIsInstance<LiveGiftProduct>())
        } else {
            LoachDownload.triggerDownloadsPPGifts(ppGifts.filterIsInstance<LiveGiftProduct>().toMutableList())
        }
    }
}
