/*
 * Keeps the live-room lyric state in one shared object and publishes it through two shared flows.
 * lyricModelSharedFlow carries whole parsed lyric models, and progressSharedFlow carries timing
 * ticks. initManager must run first with a scope, because every delayed task here uses
 * scope?.launch and is skipped while scope is null. Incoming lyric packets go through
 * onLIERecvLyrics, which filters them, updates currentLyric and restarts a timeout. The view is
 * cleared by emitting a default model: after two minutes without updates, after a stage-singer
 * change seen in initManager, or through the delayed dismiss helper.
 */
package com.zentezo.ktv.lyric

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * 描述：直播间歌词显示管理者
 */
object LyricManager {
    /**
     * Set only by an enabled initManager call, and it also serves as the once-only init guard.
     */
    private var scope: CoroutineScope? = null
    /**
     * Holds the pending no-update dismiss, so each accepted packet can cancel it and start a new
     * one.
     */
    private var timeoutJob: Job? = null // 超时任务

    /**
     * Wait before closing after the stage singer leaves or changes. Only an enabled initManager
     * call overwrites it.
     */
    private var dismissDelay: Long = 800L
    /**
     * 120_000 ms, so the panel clears after two minutes without an accepted lyric packet.
     */
    private var lyricTimeout: Long = 120_000L
    private var jitterBeginRange: Long = 0L // 请求全量歌词前随机延时的起始值
    private var jitterEndRange: Long = 800L // 请求全量歌词前随机延时的结束值
    /**
     * Last parsed model. Its sid and uniqueId drive the reload and singer-change checks, and a
     * default model means nothing is shown.
     */
    private var currentLyric = KTVLyricModel()
    private var lyricEnabled: Boolean = true
    /**
     * Starts true, so onLIERecvLyrics drops every packet until setIgnoreLyrics(false) is called.
     * It is volatile so a write is seen by reads on other threads.
     */
    @Volatile
    private var ignoreLyrics: Boolean = true // 默认true

    /**
     * replay = 1 lets a view that subscribes late still get the current model, including the empty
     * one sent on dismiss. With DROP_OLDEST, tryEmit never fails and the newest value wins.
     */
    private val lyricModelFlow = MutableSharedFlow<KTVLyricModel>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * There is no replay, so progress only reaches collectors that are active at that moment, and
     * older ticks are dropped rather than queued.
     */
    private val progressFlow = MutableSharedFlow<LyricProgress>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val lyricModelSharedFlow = lyricModelFlow.asSharedFlow()
    val progressSharedFlow = progressFlow.asSharedFlow()

    /**
     * dismissSeq is only used in the log line, to show which path closed the panel.
     */
    private fun dismissLyricView(dismissSeq: Any) {
        MethodTracer.i(45023)
        // Replacing the model also resets sid and uniqueId, so the next packet counts as a new
        // song.
        currentLyric = KTVLyricModel()
        lyricModelFlow.tryEmit(currentLyric)
        Logz.tag("LyricManager").i("dismissLyricView 发射通知关闭面板 seq:$dismissSeq")
        MethodTracer.o(45023)
    }

    private fun exceptionDismissJob() {
        MethodTracer.i(45017)
        // Cancelling first keeps at most one timeout alive. The cancelled one ends in the
        // CancellationException branch below.
        timeoutJob?.cancel()
        timeoutJob = scope?.launch {
            try {
                val dismissSeq = "${System.currentTimeMillis()} 未收到歌词更新"
                // If another packet is accepted within lyricTimeout, this delay is cancelled and
                // the dismiss never runs.
                delay(lyricTimeout)
                Logz.tag("LyricManager").d("$lyricTimeout 未收到歌词更新, 清空数据")
                dismissLyricView(dismissSeq)
            } catch (e: CancellationException) {
                Logz.tag("LyricManager").d("歌词超时任务被取消")
            } catch (e: Exception) {
                Logz.tag("LyricManager").e("歌词超时任务异常: ${e.message}")
            }
        }
        MethodTracer.o(45017)
    }

    /**
     * 初始化协程作用域
     */
    fun initManager(
        scopeIn: CoroutineScope,
        lyricEnabled: Boolean,
        dismissDelay: Long = 800L // 默认消失延时为 800ms
    ) {
        MethodTracer.i(45019)
        // 只能init一次，避免重复初始化
        if (this.scope != null) {
            MethodTracer.o(45019)
            return
        }
        // When disabled, no scope is kept, so every launch in this object is skipped and
        // lyricEnabled is stored as false.
        if (lyricEnabled.not()) {
            this.lyricEnabled = lyricEnabled
            MethodTracer.o(45019)
            return
        }

        this.scope = scopeIn
        this.lyricEnabled = lyricEnabled
        this.dismissDelay = dismissDelay

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            MethodTracer.i(44989)
            Logz.tag("LyricManager").e(exception)
            MethodTracer.o(44989)
        }
        // Watches the stage singer id for as long as this launched job runs.
        this.scope?.launch(
            CoroutineName("LyricManager-init-Job") + exceptionHandler
        ) {
            MethodTracer.i(44999)
            // 监听台上歌手变化
            ModuleServiceUtil.LiveService.liveCommonModuleService.stageSingerUniqueIdFlow
                .flatMapLatest {
                    // 无人或切人，取消上次执行的所有逻辑，直接清除面板
                    if (it == null || (currentLyric.uniqueId != null && it.toString() != currentLyric.uniqueId)) {
                        // The panel is cleared when the stage becomes empty, or when a different
                        // singer appears while a lyric with a uniqueId is loaded. With no uniqueId
                        // loaded, a new singer does not trigger it. For example, if singer A
                        // leaves (null), a flow waits 800 ms; if A's id comes back within that
                        // time, flatMapLatest cancels the waiting flow and the panel stays.
                        val dismissSeq =
                            "${System.currentTimeMillis()} 观察到没人了或切换了人 vocalModeSingerUniqueId:$it lyricUid:${currentLyric.uniqueId}"
                        Logz.tag("LyricManager").d("SingerUserFlow 观察到没人了或切换了人，执行$dismissDelay 后关闭面板")
                        flow {
                            MethodTracer.i(44990)
                            delay(dismissDelay)
                            emit(
                                dismissSeq
                            )
                            MethodTracer.o(44990)
                        }
                    } else {
                        // 只要发生持续演唱的切换就会取消
                        emptyFlow<String>()
                    }
                }.collect { dismissSeq ->
                    dismissLyricView(dismissSeq)
                }
            MethodTracer.o(44999)
        }
        MethodTracer.o(45019)
    }

    fun setIgnoreLyrics(ignore: Boolean) {
        MethodTracer.i(45015)
        // Takes effect on the next packet. The loaded lyric and the running timeout are left as
        // they are.
        ignoreLyrics = ignore
        MethodTracer.o(45015)
    }

    // 收到歌词的时候对歌词数据进行处理
    fun onLIERecvLyrics(uid: Long, type: Int, offset: Int, sid: String?, lyrics: String?) {
        MethodTracer.i(45016)
        if (lyrics == null) {
            MethodTracer.o(45016)
            return
        }
        if (ignoreLyrics) {
            MethodTracer.o(45016)
            return
        }
        val liveCommonService = ModuleServiceUtil.LiveService.liveCommonModuleService
        // With no singer on stage the packet cannot be matched, so it is dropped without
        // restarting the timeout.
        val singerUniqueId = liveCommonService.stageSingerUniqueId ?: run {
            MethodTracer.o(45016)
            return
        }
        Logz.tag("LyricManager").d(
            "onLIERecvLyrics uid:$uid singerUniqueId:$singerUniqueId" +
                    " isLyricEnable:$lyricEnabled type:$type offset:$offset sid:$sid lyrics:$lyrics"
        )
        // Only packets from the current stage singer are used.
        if (uid != singerUniqueId) {
            MethodTracer.o(45016)
            return
        }
        if (lyricEnabled.not()) {
            MethodTracer.o(45016)
            return
        }
        // Parses the packet into a new currentLyric and emits it. It returns tryEmit's result,
        // which the callers here ignore.
        val loadLyric = {
            MethodTracer.i(45003)
            currentLyric = LyricParser.parseLyric(sid.toString(), uid.toString(), lyrics)
            Logz.tag("LyricManager").i("解析到 sid:${currentLyric.sid} 歌词行数：${currentLyric.lines?.size}")
            // 发射歌词模型
            val result = lyricModelFlow.tryEmit(currentLyric)
            MethodTracer.o(45003)
            result
        }
        // Types other than 0 and 1 leave the model unchanged but still restart the timeout below.
        when (type) {
            0 -> {
                // For a first or new song, this loads what the packet carries and then calls
                // requestFullLyric.
                if (currentLyric.sid == null || currentLyric.sid != sid.toString()) {
                    // 如果当前歌词的 sid 为空或与新歌词的 sid 不同，则更新歌词
                    loadLyric.invoke()
                    Logz.tag("LyricManager").d("current lyric sid is different! least sid:${currentLyric.sid} new sid:${sid}")
                    // With no sid nothing is requested, and this return also skips the timeout
                    // restart.
                    if (sid == null) {
                        MethodTracer.o(45016)
                        return
                    }
                    requestFullLyric(sid, liveCommonService.liveId)
                } else {
                    // For the same song, the packet is treated as a progress tick. If no begin
                    // time can be parsed, it is dropped and the timeout is not restarted.
                    val beginTime = LyricParser.parseBeginTime(lyrics) ?: run {
                        MethodTracer.o(45016)
                        return
                    }
                    // An empty or one-line model is replaced by this packet's parse, so a partial
                    // first load gets refreshed.
                    if (currentLyric.lines.isNullOrEmpty() || currentLyric.lines?.size == 1) {
                        loadLyric.invoke()
                    }
                    // offset is widened to Long and sent together with beginTime and sid.
                    progressFlow.tryEmit(
                        LyricProgress(
                            beginTime,
                            offset.toLong(),
                            sid
                        )
                    )
                    Logz.tag("LyricManager").d("current lyric sid:$sid 进度：$beginTime")
                }
            }

            1 -> {
                // type 1 需要更新内容
                loadLyric.invoke()
                Logz.tag("LyricManager").d("当前type 1进来，需更新内容")
            }
        }
        // 无论 type 是什么，都重启超时任务
        exceptionDismissJob()
        MethodTracer.o(45016)
    }

    fun requestFullLyric(sid: String, liveId: Long?) {
        MethodTracer.i(45020)
        Logz.tag("LyricManager").i("requestFullLyric begin sid:$sid liveId:$liveId jitterBeginRange:$jitterBeginRange jitterEndRange:$jitterEndRange")
        // Without a live id nothing is launched.
        if (liveId == null) {
            MethodTracer.o(45020)
            return
        }
        // The delay is drawn from [jitterBeginRange, jitterEndRange), which is 0 to 799 ms with
        // the defaults. Nothing runs when scope is null.
        scope?.launch {
            MethodTracer.i(45005)
            // 随机抖动延时
            val delay = Random.nextLong(
                jitterBeginRange,
                jitterEndRange
            )
            delay(delay)
            MethodTracer.o(45005)
        }
        MethodTracer.o(45020)
    }

    /**
     * 延迟后关闭歌词视图
     * @param delayTime 延迟时间(ms)
     * @param dismissSeq 关闭序列号
     */
    private fun scheduleDismissWithViewJob(
        delayTime: Long,
        dismissSeq: String
    ) {
        // The job is not stored, so a later packet or timeout restart does not cancel this
        // dismiss.
        scope?.launch {
            MethodTracer.i(45009)
            delay(delayTime)
            dismissLyricView(dismissSeq)
            MethodTracer.o(45009)
        }
    }
}
