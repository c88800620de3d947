/*
 * Builds analytics events for the music profile list, player, detail page, treasure chart and
 * playlist features. Each track method takes the shared SpiderBuriedPointManager and fills a fresh
 * Builder with a fixed event id plus ids and labels from its arguments. It then sends
 * builder.jsonObject as an exposure, click, screen view or result. The only shared state is the
 * play source and shownMarks. setSource stores the source, trackMusicPlayViewShow reads both so
 * the play view is reported once per source, and reset restores the default and forgets what was
 * shown.
 */
package com.zalnera.music.common.buriedPoint.impl

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption.Builder
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.music.common.log.MusicLogServiceProvider

class MusicBuriedPointImpl {
    
    /**
     * Play source stamped on the play-view exposure; only setSource and reset change it.
     */
    private var source = "其他"
    /**
     * Marks sources whose play view was already reported; trackMusicPlayViewShow keeps at most one
     * key, always mapped to true.
     */
    private val shownMarks = mutableMapOf<String, Any>()
    
    /**
     * 重置播放器状态
     */
    fun reset() {
        source = "其他"
        // Clearing the marks lets the next trackMusicPlayViewShow report again, even if the source
        // is unchanged.
        shownMarks.clear()
    }
    
    /**
     * 歌曲列表和歌曲划过事件
     */
    fun trackProfileMusic(userId: Long, musicId: Long) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("EE2025052202")
            setElementName("音乐作品")
            setTitle("音乐item")
            setElementBusinessId(musicId.toString())
            setPageBusinessId(userId.toString())
            setSource("个人资料页")
        }
        data.reportExposure(builder.jsonObject)
    }
    
    fun trackProfileMusicOperation(
        userId: Long,
        musicId: Long,
        operation: String
    ) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AC2025052202")
            setElementName("音乐作品")
            setTitle("音乐item")
            setElementBusinessId(musicId.toString())
            setElementBusinessContent(operation)
            setPageBusinessId(userId.toString())
            setSource("个人资料页")
        }
        data.reportClick(builder.jsonObject)
    }
    
    fun trackPlayerOperation(
        musicId: Long,
        operation: String
    ) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AC2025052203")
            setElementName("播放容器")
            setTitle("音乐item")
            setElementBusinessId(musicId.toString())
            setElementBusinessContent(operation)
            setSource("个人资料页")
        }
        data.reportClick(builder.jsonObject)
    }
    
    fun trackMusicOperation(
        musicId: Long,
        userId: Long,
        operation: String
    ) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AC2025070401")
            setElementName("音乐作品操作按钮")
            setTitle("音乐详情页")
            setPageBusinessId(userId.toString())
            // Here the music id goes into the page business type and the operation into the
            // element business type, not into the element id and content as in the profile
            // methods.
            setPageBusinessType(musicId.toString())
            setElementBusinessType(operation)
        }
        data.reportClick(builder.jsonObject)
    }
    
    /**
     * The source parameter shadows the field, so this view event carries the caller's value and
     * leaves the stored play source untouched.
     */
    fun trackWorkView(musicId: Long, userId: Long, source: String) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AVS2025070401")
            setTitle("作品详情页")
            setPageBusinessId(musicId.toString())
            setPageBusinessType(userId.toString())
            setSource(source)
        }
        data.reportViewScreen(builder.jsonObject)
    }
    
    /**
     * 歌曲播放页曝光
     *
     * @param [musicId]  歌曲id
     */
    fun trackMusicPlayViewShow(musicId: Long) {
        // 去重逻辑：同一source只处理一次
        if (shownMarks.containsKey(source) && shownMarks[source] == true) {
            // This source was already reported; for example, after source A was shown, a second
            // call under A stops here.
            return
        }
        
        // A new source replaces all old marks, so only the latest is remembered: after A is shown,
        // switching to B clears A and reports, and switching back to A later reports again.
        if (!shownMarks.containsKey(source)) {
            shownMarks.clear()
            shownMarks[source] = true
        }
        MusicLogServiceProvider.get().getMusicPlayLog().d("minMusicPlayView show fromSource=$source")
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("EE2025052203")
            setElementName("播放容器")
            setTitle("音乐item")
            setElementBusinessId(musicId.toString())
            // Qualified with the outer class so the stored play source is read from inside the
            // Builder receiver.
            setSource(this@MusicBuriedPointImpl.source)
        }
        data.reportExposure(builder.jsonObject)
    }
    
    fun trackTreasureChartView() {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AVS2025091202")
            setTitle("宝藏歌曲榜")
        }
        data.reportViewScreen(builder.jsonObject)
    }
    
    fun trackSongCardShow(musicId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("EE2026050601")
            setElementName("歌曲卡片")
            setTitle("宝藏歌曲榜")
            setElementBusinessId(musicId.toString())
        }
        manager.reportExposure(builder.jsonObject)
    }
    
    /**
     * 埋点：点击歌曲卡片
     */
    fun trackSongCardClick(musicId: Long, clickArea: String) {
        val manager = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("AC2026050601")
            setElementName("歌曲卡片")
            setTitle("宝藏歌曲榜")
            setElementBusinessContent(clickArea)
            setElementBusinessId(musicId.toString())
        }
        manager.reportClick(builder.jsonObject)
    }
    
    /**
     * 设置播放源
     */
    fun setSource(fromSource: String) {
        // Only the source changes here; shownMarks is left as is, and the next play-view call
        // clears it if the source is new.
        source = fromSource
        MusicLogServiceProvider.get().getMusicPlayLog().d("minMusicPlayView minPlayerFromSource  =$fromSource")
    }
    
    /**
     * 歌单曝光事件
     */
    fun trackPlaylistClick(liveId: Long, playId: Long?, position: Int) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setElementName("歌单")
            setTitle("个人资料页")
            setPageBusinessId(liveId.toString())
            setExclusiveId("EE2024031402")
            // playId may be null, in which case Kotlin's toString yields the text null.
            setElementBusinessId(playId.toString())
        }
        // position goes straight onto the built JSON object, outside the Builder.
        data.reportExposure(builder.jsonObject.put("position", position))
    }
    
    /**
     * 歌单操作事件
     */
    fun trackPlaylistImageClick(liveId: Long, playId: Long?, position: Int) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setElementName("歌单图片")
            setTitle("个人资料页")
            setExclusiveId("AC2024031409")
            setPageBusinessId(liveId.toString())
            setElementBusinessId(playId.toString())
        }
        data.reportClick(builder.jsonObject.put("position", position))
    }
    
    /**
     * 歌单结果事件
     */
    fun trackPlaylistUploadResult(liveId: Long, success: Boolean, errMessage: String) {
        val data = SpiderBuriedPointManager.get()
        val builder = Builder().apply {
            setExclusiveId("RB2024031403")
            setResultType("upload_playlist")
            setPageBusinessId(liveId.toString())
            // The flag becomes the text success or fail, and errMessage is sent as content in both
            // cases.
            setIsSuccess(if (success) "success" else "fail")
            setElementBusinessContent(errMessage)
        }
        data.reportResult(builder.jsonObject)
    }
    
    
}
