package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class DolphinRoundController : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider,
    DolphinVocalPlayCallback {

    companion object {
        private const val TAG = "DolphinRoundController"

        /**
         * Audio, lyric and pitch are the resource types a song needs before it counts as ready.
         */
        private val requiredResourceTypes: List<DolphinRoundResourceType> = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
    }

    private lateinit var bizID: String
    private lateinit var logTag: String

    // ===== Delegate (internal) =====
    private var currentRound: DolphinRoundModel? = null
    private lateinit var stateMachineDelegate: DolphinRoundStateMachineDelegate
    private lateinit var resourceSchedulerDelegate: DolphinRoundResourceSchedulerDelegate


    private lateinit var stateMachineLazy: Lazy<DolphinRoundStateMachine>
    private lateinit var schedulerLazy: Lazy<DolphinRoundResourceScheduler>


    // ===== 基本配置 =====
    private lateinit var sceneDelegate: DolphinSceneInstanceDelegate
    private lateinit var headerProvider: DolphinIDLHeaderProvider
    private var sessionId: Long = 0L


    private var sessionStatus: DolphinRoundSessionStatus? = null

    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null

    @Volatile
    private var lastAverageScore = 0

    @Volatile
    private var taskGeneration = 0

    private lateinit var cancelled: AtomicBoolean

    private lateinit var midJoinSkippedSingKeys: Set<DolphinRoundSingKey>
    private lateinit var enterGeneration: AtomicInteger
    // ===== 生命周期状态 =====

    @Volatile
    private var entered = false

    @Volatile
    private var isEntering = false

    @Volatile
    private var isPaused = false

    @Volatile
    private var busy = false

    @Volatile
    private var destroyed = false

    @Volatile
    private var isReleased = false

    @Volatile
    private var isPlaying = false


    private lateinit var lock: Any


    private fun handleRoundSnapshot(snapshot: DolphinRoundSnapshotModel) {
        MethodTracer.i(60331)
        // Snapshots are dropped until enter completes and while paused, so neither the scheduler
        // nor the state machine sees them; a later snapshot must carry the full state again.
        if (!entered || isPaused) {
            DLog.instance.info(
                TAG, DLog.format(
                    logTag, "handle round snapshot skipped", mapOf(
                        "bizID" to bizID,
                        "hasEntered" to entered,
                        "isPaused" to isPaused
                    )
                )
            )
            MethodTracer.o(60331)
            return
        }


        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "handle round snapshot",
                mapOf(
                    "bizID" to bizID,
                    "sessionID" to snapshot.sessionID,
                    "sessionStatus" to snapshot.status,
                    "roundID" to snapshot.currentRound.roundID,
                    "roundStatus" to snapshot.currentRound.status
                )
            )
        )
        // The scheduler is updated before the state machine applies the snapshot, so resource work
        // for the new song list starts from the same snapshot the state then reflects.
        resourceScheduler.onSessionUpdate(
            sessionID = snapshot.sessionID,
            sessionStatus = snapshot.status,
            teamSongList = snapshot.songList,
            currentSongInfo = snapshot.currentRound.songInfo
        )
        stateMachine.apply(logTag, snapshot)

        // The sing key is rebuilt only after apply, because it is read from stateMachine.snapshot
        // and would otherwise describe the previous round.
        refreshSingKey()

        MethodTracer.o(60331)
    }

    private fun handleVocalRoleChanged(
        localUserID: Long,
        changedUserID: Long,
        ktvRoleType: DolphinKTVRoleType
    ) {
        MethodTracer.i(60359)
        val snapshot = stateMachine.snapshot
        val round = snapshot?.currentRound
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "handle vocal role changed",
                mapOf(
                    "bizID" to bizID,
                    "localUserID" to localUserID,
                    "changedUserID" to changedUserID,
                    "ktvRoleType" to ktvRoleType,
                    "roundStatus" to round?.status,
                    "role" to role
                )
            )
        )
        when (ktvRoleType) {
            DolphinKTVRoleType.GUEST -> {
                // A singer ID of 0 means no singer, and the positive check keeps a changed user ID
                // of 0 from counting as the active singer.
                val singerID = round?.currentSingRecord?.singer?.voiceUserID ?: 0L
                val activeSinger =
                    singerID > 0L && changedUserID == singerID
                // The mic-muted notice fires only when the active singer drops to guest during a
                // formal sing while busy, and only for the host, so rehearsal plays and non-host
                // clients stay silent.
                if (activeSinger && busy && currentSingKey?.singKind == DolphinRoundPlayPurpose.FORMAL_SING && stateMachine.isHost(snapshot)) {
                    notifyMicMutedWhileSinging()
                }
            }

            DolphinKTVRoleType.SOLO_SINGER -> {
                // Only another user taking the solo role stops local music; the local user
                // becoming solo singer leaves playback running.
                if (localUserID != changedUserID) {
                    DolphinVocalManager.musicPlayer?.stop(logTag)
                    val updateSingLoop = isSingStatusActive(round?.status)
                    DLog.instance.info(
                        TAG, DLog.format(
                            logTag,
                            "handle vocal role changed update sing loop",
                            mapOf(
                                "bizID" to bizID,
                                "updateSingLoop" to updateSingLoop
                            )
                        )
                    )
                    // The sing loop is refreshed only while the round status is an active sing
                    // status, so a role change between rounds does not restart it.
                    if (updateSingLoop) {
                        ensureSnapshotProvider().updateSingLoop()
                    }
                }
            }

            else -> Unit
        }
        MethodTracer.o(60359)
    }

    private lateinit var resultMap: ConcurrentHashMap<String, Any?>



    private fun isCurrentSongSegment(songID: String, segmentID: String): Boolean {
        MethodTracer.i(60385)
        val currentSong = stateMachine.snapshot?.currentRound?.songInfo
        // No current song means no segment can match, so any songID and segmentID give false.
        if (currentSong == null) {
            MethodTracer.o(60385)
            return false
        }
        // Both song and segment must match; the same song with another segment is a different
        // part.
        val z = currentSong.songID == songID && currentSong.segmentID == segmentID
        MethodTracer.o(60385)
        return z
    }


    private fun hasMidJoinSkippedKey(): Boolean {
        MethodTracer.i(60338)
        // An empty set returns false without building a key, so nothing reads the state machine
        // snapshot in the common case.
        if (midJoinSkippedSingKeys.isEmpty()) {
            MethodTracer.o(60338)
            return false
        }
        // Skipped keys are matched as formal sing keys, so a key from another play purpose never
        // counts as skipped.
        val currentKey = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (currentKey == null) {
            MethodTracer.o(60338)
            return false
        }
        // isSameKey is used rather than equality; what it compares is decided inside
        // DolphinRoundSingKey.
        val z = midJoinSkippedSingKeys.any { it.isSameKey(currentKey) }
        MethodTracer.o(60338)
        return z
    }


    /// 判断目标用户是否在抢唱队伍的对方队伍中
    private fun isUserInTeam(state: DolphinRoundSnapshotModel, targetUserID: Long): Boolean {
        MethodTracer.i(60389)
        // User IDs of 0 or less are treated as absent and never match any member.
        if (targetUserID <= 0L) {
            MethodTracer.o(60389)
            return false
        }
        val round = state.currentRound

        // The grab team's opponents are returned: TEAM_A grabbing checks teamB and vice versa, so
        // this answers whether the user is on the team opposing the grabber, not the grabber's own
        // team.
        val team = when (round.grabTeam) {
            DolphinRoundTeamType.TEAM_A -> state.teamB
            DolphinRoundTeamType.TEAM_B -> state.teamA
            // With no grab team set, the side is inferred from which team holds grabSingerUserID;
            // a user on neither team, or no grab singer (ID 0 or less), yields false.
            DolphinRoundTeamType.UNKNOWN -> {
                val grabSingerUserID = round.grabSingerUserID
                if (grabSingerUserID <= 0L) {
                    MethodTracer.o(60389)
                    return false
                }
                when {
                    state.teamA.members.any { it.userID == grabSingerUserID } -> state.teamB
                    state.teamB.members.any { it.userID == grabSingerUserID } -> state.teamA
                    else -> {
                        MethodTracer.o(60389)
                        return false
                    }
                }
            }
        }


        val z = team.members.any { it.userID == targetUserID }
        MethodTracer.o(60389)
        return z
    }

    // ===== 辅助函数 =====

    private fun logActionFinished(
        action: String,
        state: DolphinRoundSnapshotModel?
    ) {
        MethodTracer.i(60408)
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "$action action finished",
                buildActionLogExtras(action, state)
            )
        )
        MethodTracer.o(60408)
    }

    private fun logActionSkipped(
        action: String,
        reason: String,
        state: DolphinRoundSnapshotModel? = null
    ) {
        MethodTracer.i(60404)
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "action skipped",
                buildActionLogExtras(action, state) + mapOf("reason" to reason)
            )
        )
        MethodTracer.o(60404)
    }

    private fun logActionStarted(
        action: String,
        state: DolphinRoundSnapshotModel?,
        extra: Map<String, Any?> = emptyMap()
    ) {
        MethodTracer.i(60406)
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "$action action started",
                buildActionLogExtras(action, state) + extra
            )
        )
        MethodTracer.o(60406)
    }

    private fun buildActionLogExtras(
        action: String,
        state: DolphinRoundSnapshotModel?
    ): Map<String, Any?> {
        MethodTracer.i(60409)
        val round = state?.currentRound
        val z = mapOf(
            "bizID" to bizID,
            "action" to action,
            "sessionID" to state?.sessionID,
            "sessionStatus" to state?.status,
            "roundID" to round?.roundID,
            "roundStatus" to round?.status,
            "role" to state?.let { stateMachine.resolveRole(it) }
        )
        MethodTracer.o(60409)
        return z
    }

    private fun logEnterResultDropped(
        currentEnterGeneration: Int,
        activeBizID: String,
        reason: String
    ) {
        MethodTracer.i(60329)
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "enter round result dropped",
                mapOf(
                    "bizID" to activeBizID,
                    "reason" to reason,
                    "enterGeneration" to enterGeneration.get(),
                    "resultGeneration" to currentEnterGeneration,
                    "isDestroyed" to destroyed,
                    "hasEntered" to entered,
                    "isEntering" to isEntering
                )
            )
        )
        MethodTracer.o(60329)
    }

    private fun registerDelegates() {
        MethodTracer.i(60324)
        // Assign delegates to internal services
        stateMachine.delegate = stateMachineDelegate
        resourceScheduler.delegate = resourceSchedulerDelegate

        apiClient.register(bizID)

        MethodTracer.o(60324)
    }

    private fun logSingProgressSkipped(
        event: String,
        reason: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        MethodTracer.i(60402)
        val currentState = stateMachine.snapshot
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "sing progress skipped",
                mapOf(
                    "bizID" to bizID,
                    "event" to event,
                    "reason" to reason,
                    "sessionID" to currentState?.sessionID,
                    "sessionStatus" to currentState?.status,
                    "roundID" to currentState?.currentRound?.roundID,
                    "roundStatus" to currentState?.currentRound?.status,
                    "isSingProgressEnabled" to isPlaying,
                    "currentSingKey" to currentSingKey?.toString()
                ) + extra
            )
        )
        MethodTracer.o(60402)
    }



    private fun logSingPlaybackSkipped(
        purpose: DolphinRoundPlayPurpose,
        reason: String,
        songInfo: DolphinRoundSongInfo,
        singKey: DolphinRoundSingKey? = null
    ) {
        MethodTracer.i(60400)
        DLog.instance.info(
            TAG, DLog.format(
                logTag,
                "sing playback skipped",
                mapOf(
                    "bizID" to bizID,
                    "reason" to reason,
                    "singKind" to purpose,
                    "songID" to songInfo.songID,
                    "segmentID" to songInfo.segmentID
                ) + if (singKey != null) {
                    buildSingKeyParams(singKey)
                } else {
                    emptyMap()
                }
            )
        )
        MethodTracer.o(60400)
    }


    private fun buildSongSegmentKey(songID: String, segmentID: String): String {
        MethodTracer.i(60383)
        // The key joins both IDs with '#', e.g. song "s1" and segment "2" give "s1#2"; IDs that
        // themselves contain '#' can produce the same key for different pairs.
        val z = "${songID}#${segmentID}"
        MethodTracer.o(60383)
        return z
    }
    private fun buildCurrentSingKey(singKind: DolphinRoundPlayPurpose): DolphinRoundSingKey? {
        MethodTracer.i(60391)
        val state = stateMachine.snapshot
        // Without a snapshot or a current song there is nothing to key on, so callers get null and
        // must treat that as no current sing.
        if (state == null) {
            MethodTracer.o(60391)
            return null
        }
        val round = state.currentRound
        val song = round.songInfo
        if (song == null) {
            MethodTracer.o(60391)
            return null
        }
        val singRecord = round.currentSingRecord
        // 演唱记录中没有演唱者（0）时，回退到本轮的演唱者
        val singerUserID =
            if (singRecord.singer.userID != 0L) singRecord.singer.userID else round.singerUserID
        // The key combines session, round, sing record, singer, song, segment and purpose, so a
        // change in any one of them makes a new sing key.
        val z = DolphinRoundSingKey(
            sessionID = state.sessionID,
            roundID = round.roundID,
            singRecordID = singRecord.singRecordID,
            singerUserID = singerUserID,
            songID = song.songID,
            segmentID = song.segmentID,
            singKind = singKind
        )
        MethodTracer.o(60391)
        return z
    }

    private fun readyPlaybackResources(songInfo: DolphinRoundSongInfo): PlaybackResources? {
        MethodTracer.i(60351)
        // Null means at least one resource for the song is not ready yet; the playback is then not
        // started.
        val triple = resourceScheduler.getReadyResources(songInfo)
        if (triple == null) {
            MethodTracer.o(60351)
            return null
        }
        // The scheduler triple is unpacked by position, so its element order must match
        // PlaybackResources' constructor order.
        val resources = PlaybackResources(triple.first, triple.second, triple.third)
        MethodTracer.o(60351)
        return resources
    }

}
