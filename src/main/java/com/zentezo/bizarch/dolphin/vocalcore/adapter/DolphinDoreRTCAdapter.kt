/*
 * Adapts the Dore live interactive engine to the vocal adapter interface. Playback, scoring load,
 * KTV role, track and volume calls go to the engine instance. Engine events come back through one
 * handler object, which filters them and passes them to every registered callback. The handler is
 * added to the engine lazily on the first setCallback. start() removes it and clears the
 * callbacks, the tracked singer and the last play state. lastPlayState makes end-of-song reporting
 * fire once per move into END, and currentSingUid, learned from solo-singer role changes, limits
 * progress, pitch and line-score events to one user.
 */
package com.zentezo.bizarch.dolphin.vocalcore.adapter

import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.vocalcore.common.noOpDelegate
import com.zentezo.bizarch.dolphin.vocalcore.common.safeDelegateProxy
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinRtcVendor
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinVocalPlayState
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.IDolphinRTCAdapter
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinPrepareToken
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinSystemScoreData
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.RTCCapabilities
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.audio.BaseAudioPlayerState
import com.dorvinia.cylavik.audio.BaseKTVRoleType
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * sdkVersion defaults to the engine's static version string and is only stored in the capabilities
 * returned by getCapabilities.
 */
class DolphinDoreRTCAdapter(
    sdkVersion: String = LiveInteractiveEngine.getVersion(),
) : IDolphinRTCAdapter() {

    override fun getVendor(): DolphinRtcVendor = DolphinRtcVendor.DORE

    /**
     * Every feature flag is set true here, so for this instance as built the supportsScoring and
     * supportsKTV checks in prepare and switchKtvRole pass.
     */
    private val capabilities: RTCCapabilities = RTCCapabilities(
        supportsScoring = true,
        supportsPitchLine = true,
        supportsVoiceConsole = true,
        supportsKTV = true,
        sdkVersion = sdkVersion
    )

    override fun getCapabilities(): RTCCapabilities = capabilities

    /**
     * Obtained from getInstance rather than created here; no method in this class releases it.
     */
    private val engine: LiveInteractiveEngine = LiveInteractiveEngine.getInstance()
    /**
     * Previous player state seen by the state-update handler, where null means no state since the
     * last reset. start(), isRunning() and isPrepared() reset it so the next END is reported
     * again.
     */
    private val lastPlayState = AtomicReference<DolphinVocalPlayState?>()
    /**
     * The copy-on-write list lets the event handlers iterate with forEach while callbacks are
     * added or cleared elsewhere, without ConcurrentModificationException; setCallback keeps
     * entries unique.
     */
    private val callbacks = CopyOnWriteArrayList<DolphinVocalPlayCallback>()
    /**
     * User id of the solo singer taken from onLIEKTVRoleChanged. It is null until such an event
     * and after start(), and while null isCurrentSinger accepts every uid.
     */
    @Volatile
    private var currentSingUid: Long? = null
    /**
     * Records whether eventHandler is registered with the engine, so setCallback binds it only
     * while unbound and start() removes it only when bound.
     */
    @Volatile
    private var eventListenerBound = false
    /**
     * Set true when prepare gets result 0 from the engine and cleared by destroy(), which start()
     * and isRunning() call only while it is set.
     */
    @Volatile
    private var scoringStarted = false

    // Events not overridden here fall through to the no-op delegate.
    private val doreEventHandlerDelegate: IInteractiveEventHandler = object : IInteractiveEventHandler by noOpDelegate() {
        // Wraps the raw engine code in a VocalRtcError and reports it to every callback. Unlike
        // the media player error path, it sends no tracking event and leaves lastPlayState
        // unchanged.
        override fun onLIEError(errorCode: Int) {
            // Each handler and method brackets its body with MethodTracer.i and o using the same
            // id, and every early return calls o before leaving.
            MethodTracer.i(62067)
            DLog.e(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEError",
                    mapOf(
                        "errorCode" to errorCode,
                        "songID" to songId,
                        "segmentID" to segmentId,
                        "callbackCount" to callbacks.size
                    )
                )
            )
            val rtcError = VocalRtcError(
                originCode = errorCode,
                message = "Dore RTC error: $errorCode",
                vendor = DolphinRtcVendor.DORE
            )
            callbacks.forEach { it.onMusicPlayFail(rtcError) }
            MethodTracer.o(62067)
        }

        // Forwards playback progress only for the current singer. A null status maps to uid -1,
        // which passes only while no singer is known, and then reports an empty song id and
        // progress 0.
        override fun onLIEKTVSingerStatus(status: BaseKTVSingerStatus?) {
            MethodTracer.i(62061)
            DLog.d(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVSingerStatus",
                    mapOf(
                        "singerUserID" to status?.singerUserId,
                        "currentSingUid" to currentSingUid,
                        "songID" to status?.songId,
                        "callbackCount" to callbacks.size,
                        "playerProgress" to status?.playerProgress
                    )
                )
            )
            if (!isCurrentSinger(status?.singerUserId ?: -1L)) {
                DLog.d(
                    "DolphinDoreRTCAdapter",
                    DLog.format(
                        traceId,
                        "Dore singer status ignored",
                        mapOf(
                            "singerUserID" to status?.singerUserId,
                            "currentSingUid" to currentSingUid,
                            "songID" to status?.songId,
                            "callbackCount" to callbacks.size
                        )
                    )
                )
                MethodTracer.o(62061)
                return
            }
            callbacks.forEach { callback ->
                callback.onMusicPlayProgress(
                    status?.songId.orEmpty(),
                    status?.playerProgress ?: 0L
                )
            }
            MethodTracer.o(62061)
        }

        // A non-zero errorCode is tracked and reported as a failure, and the method returns before
        // lastPlayState is touched, so the stored state stays as it was.
        override fun onLIEKTVMediaPlayerStateUpdate(
            playerState: BaseAudioPlayerState?,
            errorCode: Int,
            errorMsg: String?
        ) {
            MethodTracer.i(62064)
            DLog.i(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVMediaPlayerStateUpdate",
                    mapOf(
                        "playerState" to playerState,
                        "errorCode" to errorCode,
                        "errorMsg" to errorMsg,
                        "songID" to songId,
                        "segmentID" to segmentId,
                        "currentSingUid" to currentSingUid,
                        "callbackCount" to callbacks.size
                    )
                )
            )
            if (errorCode != 0) {
                val rtcError = VocalRtcError(
                    originCode = errorCode,
                    message = "Dore RTC error: $errorCode",
                    vendor = DolphinRtcVendor.DORE
                )
                DolphinTrackUtil.trackMusicPlayFail(
                    songId = songId,
                    segmentID = segmentId,
                    roleType = roleType,
                    ktvRoleType = ktvRoleType,
                    errorCode = errorCode,
                    errorMsg = errorMsg ?: rtcError.message,
                    traceID = traceId
                )
                callbacks.forEach { callback ->
                    callback.onMusicPlayFail(rtcError)
                }
                MethodTracer.o(62064)
                return
            }
            val newState = DolphinVocalPlayState.fromPlayerStatus(playerState)
            // getAndSet swaps in the new state and returns the prior one atomically, so two
            // concurrent END updates cannot both see a non-END old state.
            val oldState = lastPlayState.getAndSet(newState)
            // Scores are read from the engine once, before the loop, and only for END, so every
            // callback gets the same numbers; other states pass 0.
            val totalScore = if (newState == DolphinVocalPlayState.END) getPitchScore(DolphinPitchScoreType.TOTAL) else 0
            val averageScore = if (newState == DolphinVocalPlayState.END) getPitchScore(DolphinPitchScoreType.AVERAGE) else 0
            // onPlayStateChanged fires for every update, repeats included, while onMusicPlayEnd
            // fires only on the move into END. Example: updates PLAYING, END, END give three state
            // changes but one end call.
            callbacks.forEach { callback ->
                callback.onPlayStateChanged(newState)
                if (newState == DolphinVocalPlayState.END) {
                    if (oldState != DolphinVocalPlayState.END) {
                        callback.onMusicPlayEnd(
                            totalScore = totalScore,
                            averageScore = averageScore
                        )
                    }
                }
            }
            // The end tracking event uses the same transition test, so it is sent at most once
            // between resets of lastPlayState.
            if (newState == DolphinVocalPlayState.END) {
                if (oldState != DolphinVocalPlayState.END) {
                    DolphinTrackUtil.trackMusicPlayEnd(
                        songId = songId,
                        segmentID = segmentId,
                        roleType = roleType,
                        traceID = traceId
                    )
                }
            }
            MethodTracer.o(62064)
        }

        override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {
            MethodTracer.i(62065)
            DLog.i(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEClientRoleChanged",
                    mapOf(
                        "oldRole" to oldRole,
                        "newRole" to newRole,
                        "songID" to songId,
                        "segmentID" to segmentId,
                        "currentSingUid" to currentSingUid,
                        "callbackCount" to callbacks.size
                    )
                )
            )
            // A null new role is ignored; otherwise the Dore role is converted and passed to
            // setClientRole.
            newRole?.let { setClientRole(DolphinClientRoleType.fromDoreRole(it)) }
            MethodTracer.o(62065)
        }

        // Inside this handler roleType and ktvRoleType name the parameters, so both the log and
        // the callbacks use the values from the engine.
        override fun onLIEKTVRoleChanged(
            localUserId: Long,
            changeUserId: Long,
            roleType: BaseRoleType,
            ktvRoleType: BaseKTVRoleType
        ) {
            MethodTracer.i(62066)
            DLog.i(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVRoleChanged",
                    mapOf(
                        "localUserId" to localUserId,
                        "changeUserId" to changeUserId,
                        "roleType" to roleType,
                        "ktvRoleType" to ktvRoleType,
                        "songID" to songId,
                        "segmentID" to segmentId
                    )
                )
            )
            // Only a change to solo singer updates currentSingUid; other role changes leave the
            // filter on the earlier singer.
            if (ktvRoleType == DolphinKTVRoleType.SOLO_SINGER.toDoreKTVRole()) {
                currentSingUid = changeUserId
            }
            // Every role change is forwarded with both roles converted to the Dolphin enums,
            // whether or not it changed the tracked singer.
            callbacks.forEach { callback ->
                callback.onKTVRoleChanged(
                    localUserId = localUserId,
                    changeUserId = changeUserId,
                    roleType = DolphinClientRoleType.fromDoreRole(roleType),
                    ktvRoleType = DolphinKTVRoleType.fromDoreKTVRole(ktvRoleType)
                )
            }
            MethodTracer.o(62066)
        }

        // Here songId is the engine's parameter and shadows the adapter's song id, so the log,
        // filter message and callbacks report the engine's value.
        override fun onLIEKTVLineScoreValue(
            uid: Long,
            songId: String?,
            averageScore: Int,
            totalScore: Int,
            previousScore: Int
        ) {
            MethodTracer.i(62068)
            DLog.d(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVLineScoreValue",
                    mapOf(
                        "uid" to uid,
                        "songID" to songId,
                        "averageScore" to averageScore,
                        "totalScore" to totalScore,
                        "previousScore" to previousScore
                    )
                )
            )
            if (!isCurrentSinger(uid)) {
                DLog.d(
                    "DolphinDoreRTCAdapter",
                    DLog.format(
                        traceId,
                        "Dore line score ignored",
                        mapOf(
                            "uid" to uid,
                            "currentSingUid" to currentSingUid,
                            "songID" to songId,
                            "averageScore" to averageScore,
                            "totalScore" to totalScore,
                            "previousScore" to previousScore,
                            "callbackCount" to callbacks.size
                        )
                    )
                )
                MethodTracer.o(62068)
                return
            }
            // Only line scores from the current singer are kept. The line index is always 0 here,
            // and the line score holds the score of the previous line.
            systemScoreData = DolphinSystemScoreData(
                score = totalScore,
                lineIndex = 0,
                lineScore = previousScore
            )
            // Callbacks receive the raw engine scores, including previousScore, after
            // systemScoreData has been replaced.
            callbacks.forEach { callback ->
                callback.onLineScore(uid, songId, averageScore, totalScore, previousScore)
            }
            MethodTracer.o(62068)
        }

        // Pitch samples pass the same singer filter as line scores and go to callbacks unchanged,
        // with currentProcess as the progress argument.
        override fun onLIEKTVPitchValueUpdate(
            uid: Long,
            songId: String?,
            currentProcess: Int,
            pitchValue: Int
        ) {
            MethodTracer.i(62069)
            DLog.d(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVPitchValueUpdate",
                    mapOf(
                        "uid" to uid,
                        "songID" to songId,
                        "progress" to currentProcess,
                        "pitchValue" to pitchValue
                    )
                )
            )
            if (!isCurrentSinger(uid)) {
                DLog.d(
                    "DolphinDoreRTCAdapter",
                    DLog.format(
                        traceId,
                        "Dore pitch value ignored",
                        mapOf(
                            "uid" to uid,
                            "currentSingUid" to currentSingUid,
                            "songID" to songId,
                            "progress" to currentProcess,
                            "pitchValue" to pitchValue,
                            "callbackCount" to callbacks.size
                        )
                    )
                )
                MethodTracer.o(62069)
                return
            }
            callbacks.forEach { callback ->
                callback.onPitchProgress(uid, songId, currentProcess, pitchValue)
            }
            MethodTracer.o(62069)
        }

        // Only logs the integer state; play state and end detection come from
        // onLIEKTVMediaPlayerStateUpdate.
        override fun onLIEMusicPlayStateChanged(state: Int) {
            MethodTracer.i(62060)
            DLog.d(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEMusicPlayStateChanged",
                    mapOf(
                        "state" to state,
                        "songID" to songId,
                        "segmentID" to segmentId,
                        "currentSingUid" to currentSingUid,
                        "callbackCount" to callbacks.size
                    )
                )
            )
            MethodTracer.o(62060)
        }

        // Logs only, so song end reaches callbacks solely through the END state in the media
        // player update.
        override fun onLIEMusicPlayFinished() {
            MethodTracer.i(62063)
            DLog.i(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEMusicPlayFinished",
                    mapOf(
                        "songID" to songId,
                        "segmentID" to segmentId,
                        "currentSingUid" to currentSingUid,
                        "callbackCount" to callbacks.size
                    )
                )
            )
            MethodTracer.o(62063)
        }

        // Logs the end-of-play flag and nothing else.
        override fun onLIEKTVMediaPlayerInfo(mediaPlayerInfo: BaseMediaPlayerInfo?) {
            MethodTracer.i(62062)
            DLog.i(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "Dore onLIEKTVMediaPlayerInfo",
                    mapOf("mEndOfPlay" to mediaPlayerInfo?.endOfPlay)
                )
            )
            MethodTracer.o(62062)
        }
    }

    /**
     * The wrapped handler, not the delegate object, is what bind and unbind pass to the engine, so
     * both calls use the same instance.
     */
    private val eventHandler: IInteractiveEventHandler = safeDelegateProxy(doreEventHandlerDelegate)

    /**
     * Starts at 1.0 for all three volumes and is replaced whole by setVolumeConfig.
     */
    private var volumeConfig: DolphinVocalVolumeConfig = DolphinVocalVolumeConfig(
        pushMicVolume = 1.0f,
        pushMediaPlayVolume = 1.0f,
        localMediaPlayVolume = 1.0f
    )

    /**
     * Latest line score from the current singer, written by onLIEKTVLineScoreValue; being
     * volatile, a read on another thread sees the newest object.
     */
    @Volatile
    private var systemScoreData: DolphinSystemScoreData? = null

    /**
     * Adds the callback unless it is already present, and binds the engine handler on the first
     * call after construction or after start().
     */
    override fun setCallback(callback: DolphinVocalPlayCallback) {
        MethodTracer.i(62153)
        DLog.i("DolphinDoreRTCAdapter", DLog.format(traceId, "registerCallback: $callback"))
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        if (!eventListenerBound) {
            bindEventListener()
        }
        MethodTracer.o(62153)
    }

    /**
     * Tears the adapter down. The handler is unbound first so the engine stops delivering new
     * events before state is reset. Then the scoring flag, tracked singer and last state are
     * cleared and all callbacks removed, so setCallback must be called again to receive events.
     */
    override fun start() {
        MethodTracer.i(62156)
        DLog.i("DolphinDoreRTCAdapter", DLog.format(traceId, "release"))
        if (eventListenerBound) {
            unbindEventListener()
        }
        if (scoringStarted) {
            destroy()
        }
        currentSingUid = null
        lastPlayState.set(null)
        callbacks.clear()
        MethodTracer.o(62156)
    }

    /**
     * Pushes a failure through the same callbacks as engine errors; nothing is tracked.
     */
    override fun reportError(error: VocalRtcError) {
        MethodTracer.i(62155)
        DLog.e(
            "DolphinDoreRTCAdapter",
            DLog.format(traceId, "notifyMusicPlayFail", mapOf("error" to error))
        )
        callbacks.forEach { callback -> callback.onMusicPlayFail(error) }
        MethodTracer.o(62155)
    }

    /**
     * Stops playback: it clears the scoring flag when set and resets lastPlayState so the next
     * song's END is reported, then stops the media player. It always returns true.
     */
    override fun isRunning(): Boolean {
        MethodTracer.i(62148)
        DLog.i("DolphinDoreRTCAdapter", DLog.format(traceId, "stopPlay"))
        if (scoringStarted) {
            destroy()
        }
        lastPlayState.set(null)
        engine.mediaPlayerStop()
        MethodTracer.o(62148)
        return true
    }

    /**
     * Loads the song with its scoring data into the engine. An engine result of 0 counts as
     * success and sets scoringStarted; any other result clears the flag and returns false.
     */
    override fun prepare(token: DolphinPrepareToken): Boolean {
        MethodTracer.i(62150)
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(
                traceId,
                "startScoring",
                mapOf(
                    "structID" to token.structId,
                    "songDataLength" to token.songDataLength,
                    "level" to token.level
                )
            )
        )
        // Returns false without calling the engine when scoring is not supported.
        if (!capabilities.supportsScoring) {
            MethodTracer.o(62150)
            return false
        }
        return try {
            val result = engine.mediaPlayerLoadWithScoring(
                token.structId,
                token.songData,
                token.songDataLength,
                token.lyricContent,
                token.pitchContent,
                token.level.toDorePitchScoreDifficulty(),
                token.pitchValueInterval,
                token.songCropStartMs,
                token.songCropEndMs
            )
            scoringStarted = result == 0
            (result == 0).also {
                MethodTracer.o(62150)
            }
        } catch (e: Exception) {
            // An exception from the load call is logged with its message and turned into false,
            // and scoringStarted keeps its previous value in that case.
            DLog.e(
                "DolphinDoreRTCAdapter",
                DLog.format(
                    traceId,
                    "startScoring failed",
                    mapOf(
                        "structID" to token.structId,
                        "songDataLength" to token.songDataLength,
                        "level" to token.level,
                        "error" to e.message
                    )
                ),
                e
            )
            false.also { MethodTracer.o(62150) }
        }
    }

    /**
     * Only clears the scoring flag and logs; no engine call is made.
     */
    override fun destroy() {
        MethodTracer.i(62151)
        DLog.i("DolphinDoreRTCAdapter", DLog.format(traceId, "stopScoring"))
        scoringStarted = false
        MethodTracer.o(62151)
    }

    /**
     * The result reflects only the supportsKTV flag: once the converted role is passed to the
     * engine, true is returned whatever the engine does.
     */
    override fun switchKtvRole(role: DolphinKTVRoleType): Boolean {
        MethodTracer.i(62141)
        DLog.i("DolphinDoreRTCAdapter", "setKTVRole: $role")
        return if (!capabilities.supportsKTV) {
            false.also { MethodTracer.o(62141) }
        } else {
            engine.setKTVRole(role.toDoreKTVRole())
            true.also { MethodTracer.o(62141) }
        }
    }

    override fun selectTrack(trackType: DolphinMusicTrackType): Boolean {
        MethodTracer.i(62143)
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(traceId, "setTrackMode", mapOf("trackType" to trackType))
        )
        // ORIGINAL selects index 1 and ACCOMPANY index 0, and each sets both the playback index
        // and the publish index, which keeps local playback and published audio on the same track.
        when (trackType) {
            DolphinMusicTrackType.ORIGINAL -> {
                engine.mediaPlayerSetAudioTrackIndex(1)
                engine.mediaPlayerSetAudioTrackPublishIndex(1)
            }

            DolphinMusicTrackType.ACCOMPANY -> {
                engine.mediaPlayerSetAudioTrackIndex(0)
                engine.mediaPlayerSetAudioTrackPublishIndex(0)
            }

            else -> {}
        }
        return true.also { MethodTracer.o(62143) }
    }

    /**
     * Stores the config, then applies it: mic volume is passed as the float, while the two media
     * volumes are scaled to integers in 0..100.
     */
    override fun setVolumeConfig(config: DolphinVocalVolumeConfig) {
        MethodTracer.i(62149)
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(
                traceId,
                "setVolume",
                mapOf(
                    "pushMicVolume" to config.pushMicVolume,
                    "pushMediaPlayVolume" to config.pushMediaPlayVolume,
                    "localMediaPlayVolume" to config.localMediaPlayVolume
                )
            )
        )
        volumeConfig = config
        engine.setMicVolume(config.pushMicVolume)
        // Example: 0.75 becomes 75; 1.5 becomes 150 and is clamped to 100; -0.2 becomes -20 and is
        // clamped to 0. toInt truncates, so 0.999 gives 99.
        engine.mediaPlayerSetPublishVolume(
            (config.pushMediaPlayVolume * 100f).toInt().coerceIn(0, 100)
        )
        engine.mediaPlayerSetPlayVolume(
            (config.localMediaPlayVolume * 100f).toInt().coerceIn(0, 100)
        )
        MethodTracer.o(62149)
    }

    /**
     * Converts the score type and returns the engine's value directly; the state handler calls it
     * on END for TOTAL and AVERAGE.
     */
    fun getPitchScore(type: DolphinPitchScoreType): Int {
        MethodTracer.i(62152)
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(traceId, "getPitchScore", mapOf("type" to type))
        )
        return engine.getPitchScore(type.toDorePitchScoreType()).also {
            MethodTracer.o(62152)
        }
    }

    /**
     * Starts playback. lastPlayState is cleared before play, so an END left from the previous song
     * cannot suppress the next end report. Then every callback gets onMusicPlayStart, and the
     * method always returns true.
     */
    override fun isPrepared(): Boolean {
        MethodTracer.i(62144)
        DLog.i("DolphinDoreRTCAdapter", DLog.format(traceId, "startPlay"))
        lastPlayState.set(null)
        engine.mediaPlayerPlay()
        callbacks.forEach { it.onMusicPlayStart() }
        MethodTracer.o(62144)
        return true
    }

    /**
     * Registers the handler and sets the flag; setCallback calls it only while the flag is false.
     */
    private fun bindEventListener() {
        MethodTracer.i(62157)
        engine.addEventHandler(eventHandler)
        eventListenerBound = true
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(
                traceId,
                "bind Dore event listener",
                mapOf(
                    "callbackCount" to callbacks.size,
                    "isEventListenerBound" to eventListenerBound
                )
            )
        )
        MethodTracer.o(62157)
    }

    // With no current singer known, events from every uid are accepted.
    private fun isCurrentSinger(uid: Long): Boolean {
        MethodTracer.i(62145)
        // Example: with currentSingUid 42, uid 42 passes and uid 7 is dropped; with currentSingUid
        // null, both pass.
        return (currentSingUid == null || currentSingUid == uid).also {
            MethodTracer.o(62145)
        }
    }

    /**
     * Removes the same proxied handler that bindEventListener added and clears the flag, so a
     * later setCallback binds it again.
     */
    private fun unbindEventListener() {
        MethodTracer.i(62158)
        engine.removeEventHandler(eventHandler)
        eventListenerBound = false
        DLog.i(
            "DolphinDoreRTCAdapter",
            DLog.format(
                traceId,
                "unbind Dore event listener",
                mapOf(
                    "callbackCount" to callbacks.size,
                    "isEventListenerBound" to eventListenerBound
                )
            )
        )
        MethodTracer.o(62158)
    }

    companion object
}
