/*
 * A process-wide coordinator that must be configured once before its other entry points do
 * anything. After that it does three jobs. It registers and destroys scene instances, keeping a
 * two-way map between bizID and scene instance ID. It subscribes one push listener per live room
 * and routes those room pushes to the state manager. It receives vocal playback events and relays
 * them to whichever instance the instance manager reports as the active RTC callback. The ID maps
 * share one lock and the room binding map has its own, so calls from different threads stay
 * consistent.
 */
package com.zentezo.bizarch.dolphin.core.internal

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceProtocol
import com.zentezo.bizarch.dolphin.api.net.DolphinNetHelper
import com.zentezo.bizarch.dolphin.api.push.DolphinPushBridge
import com.zentezo.bizarch.dolphin.api.push.DolphinPushMessageCenter
import com.zentezo.bizarch.dolphin.api.push.DolphinPushProvider
import com.zentezo.bizarch.dolphin.base.DolphinConstants
import com.zentezo.bizarch.dolphin.base.report.DolphinCoreErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.base.utils.UUIDUtil
import com.zentezo.bizarch.dolphin.core.config.DolphinConfig
import com.zentezo.bizarch.dolphin.core.interfaces.DolphinSceneTypeListener
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinVocalPlayState
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError

/**
 * Registered with DolphinVocalManager as its playback callback during configure; each override
 * below only forwards to the active RTC callback.
 */
internal object DolphinManager : DolphinVocalPlayCallback {
    private const val TAG = "DolphinManager"

    /**
     * token holds a "pending:" placeholder while a subscribe call is in flight (isPending true),
     * then the real listener token returned by subscribe (isPending false).
     */
    private data class PushBindingState(val token: String, val isPending: Boolean)

    private val instanceManager = DolphinSceneInstanceManager()
    private val stateManager = DolphinSceneStateManager()
    private val sceneStatusService = DolphinSceneStatusService()
    /**
     * Keyed by liveID, at most one entry per room; every read and write is synchronized on this
     * map itself.
     */
    private val roomScenePushListenerStates = mutableMapOf<String, PushBindingState>()
    /**
     * Forward and reverse maps are both guarded by the lock on bizIDToSceneInstanceIDMap and are
     * updated together so each entry has its mirror. The room code also looks up liveIDs here as
     * bizIDs.
     */
    private val bizIDToSceneInstanceIDMap = mutableMapOf<String, String>()
    private val sceneInstanceIDToBizIDMap = mutableMapOf<String, String>()

    @Volatile
    internal var config: DolphinConfig? = null

    @Volatile
    private var configured = false

    @Volatile
    private var isVocalCallbackRegistered = false
    private const val pendingRoomScenePushTokenPrefix = "pending:"
    private val roomScenePushBizType: String = "scene_status_change"

    /**
     * The lambda reads the flag on each call, so instanceManager sees false until configure has
     * registered the vocal callback.
     */
    init {
        instanceManager.canUseRTCProvider = { isVocalCallbackRegistered }
    }

    /**
     * Synchronized so two concurrent calls cannot both pass the configured check; only the first
     * config takes effect and later ones are logged and ignored.
     */
    @Synchronized
    fun configure(config: DolphinConfig) {
        if (this.configured) {
            DLog.i(TAG, DLog.format(message = "configure skipped", metadata = mapOf("reason" to "already_configured")))
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                message = "configure started",
                metadata = mapOf(
                    "appID" to config.headerProvider.appId,
                    "appPlatformID" to config.headerProvider.appPlatformId,
                    "envType" to config.headerProvider.environmentType,
                    "uid" to config.headerProvider.uid,
                ),
            ),
        )
        this.config = config
        DolphinNetHelper.configure(config.headerProvider.environmentType)
        registerVocalCallbackIfNeeded()
        // With no token yet, a handler is registered that stores each refreshed token into the
        // header provider; a non-String value is stored as an empty string.
        if (config.headerProvider.dolphinToken.isEmpty()) {
            config.headerProvider.registerHandler { handlerToken ->
                val token = (handlerToken as? String).orEmpty()
                config.headerProvider.dolphinToken = token
                DLog.i(
                    TAG,
                    DLog.format(message = "refresh dolphin token finished", metadata = mapOf("isTokenEmpty" to token.isEmpty())),
                )
            }
        }
        // The state manager resolves bizIDs through findSceneInstanceID, which returns an empty
        // string for an unknown bizID.
        stateManager.configure(sceneStatusService) { bizID ->
            findSceneInstanceID(bizID)
        }
        setupPush()
        this.configured = true
        DLog.i(TAG, DLog.format(message = "configure succeeded"))
    }

    /**
     * The topic is built from the configured appPlatformId and liveID; a second enter for the same
     * liveID is skipped while the first is bound or still binding.
     */
    fun enterLiveRoom(liveID: String) {
        if (!ensureConfigured()) return
        val topic: String = getRomaTopic(liveID)
        DLog.i(TAG, DLog.format(message = "enter live room", metadata = mapOf("liveID" to liveID, "topic" to topic)))
        bindRoomScenePushListenerIfNeeded(liveID, topic)
    }

    /**
     * Unbinds before clearing state, so no further pushes for this room reach stateManager after
     * its state is cleared.
     */
    fun leaveLiveRoom(liveID: String) {
        if (!ensureConfigured()) return
        DLog.i(TAG, DLog.format(message = "leave live room", metadata = mapOf("liveID" to liveID)))
        unbindRoomScenePushListenerIfNeeded(liveID)
        stateManager.clearRoomState(liveID)
    }

    fun subscribeSceneTypeChangedNotification(bizID: String, listener: DolphinSceneTypeListener) {
        if (!ensureConfigured()) return
        stateManager.subscribe(bizID, listener)
    }

    /**
     * Returns only what stateManager has cached, without waiting; UNKNOWN before configure.
     */
    fun getCurrentSceneType(bizID: String): DolphinSceneType {
        if (!ensureConfigured()) return DolphinSceneType.UNKNOWN
        return stateManager.getCachedSceneType(bizID)
    }

    /**
     * The completion is always invoked, with UNKNOWN immediately when not configured.
     */
    fun getCurrentSceneTypeAsync(bizID: String, completion: (DolphinSceneType) -> Unit) {
        if (!ensureConfigured()) {
            completion(DolphinSceneType.UNKNOWN)
            return
        }
        stateManager.getCurrentSceneType(bizID, completion)
    }

    fun unsubscribeSceneTypeChangedNotification(bizID: String, listener: DolphinSceneTypeListener) {
        if (!ensureConfigured()) return
        stateManager.unsubscribe(bizID, listener)
    }

    /**
     * Returns an empty string in three cases: not configured, instanceManager.register throws, or
     * it returns an empty ID. The same bizID keeps resolving to the same scene instance ID until
     * unregister removes that mapping. The uid falls back to 0 when no config is set.
     */
    fun register(type: DolphinSceneType, bizID: String): String {
        if (!configured) {
            DLog.w(
                TAG,
                DLog.format(
                    message = "register failed",
                    metadata = mapOf("reason" to "not_configured", "bizID" to bizID, "sceneType" to type),
                ),
            )
            return ""
        }
        val sceneInstanceID = getOrCreateSceneInstanceID(bizID)
        // Used only for logging.
        val isNewInstance = !instanceManager.hasInstance(sceneInstanceID)
        val currentUID = config?.headerProvider?.uid ?: 0L
        DLog.i(
            TAG,
            DLog.format(
                sceneInstanceID,
                "register scene started",
                mapOf(
                    "bizID" to bizID,
                    "sceneType" to type,
                    "userID" to currentUID,
                    "isNewInstance" to isNewInstance,
                ),
            ),
        )
        val registeredSceneInstanceID = try {
            instanceManager.register(type, bizID, sceneInstanceID, currentUID)
        } catch (e: Exception) {
            DolphinTrackUtil.trackSceneRegister(
                traceID = sceneInstanceID,
                bizID = bizID,
                sceneType = type.value,
                errorCode = DolphinCoreErrorCode.SCENE_REGISTER_CREATE_FAILED,
                errorMsg = e.message ?: "register scene failed",
                reason = "created_fail",
                type = type.name,
            )
            DLog.e(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "register scene failed",
                    mapOf("bizID" to bizID, "sceneType" to type, "error" to e.message),
                ),
                e,
            )
            return ""
        }
        if (registeredSceneInstanceID.isEmpty()) return ""
        // The header provider is applied only after a successful registration, and only if the
        // instance can be fetched for this type.
        config?.headerProvider?.let { provider ->
            instanceManager.getInstance<DolphinSceneInstanceProtocol>(registeredSceneInstanceID, type)?.configure(provider)
        }
        DLog.i(
            TAG,
            DLog.format(registeredSceneInstanceID, "register scene succeeded", mapOf("bizID" to bizID, "sceneType" to type)),
        )
        return registeredSceneInstanceID
    }

    /**
     * Destroys the instance first, then drops both map entries; an ID with no mapping leaves the
     * maps untouched.
     */
    fun unregister(sceneInstanceID: String) {
        if (!ensureConfigured()) return
        DLog.i(TAG, DLog.format(sceneInstanceID, "unregister scene started"))
        instanceManager.destroyInstance(sceneInstanceID)
        removeSceneInstanceID(sceneInstanceID)
        DLog.i(TAG, DLog.format(sceneInstanceID, "unregister scene finished"))
    }

    /**
     * E is erased at runtime, so the cast checks only DolphinSceneInstanceProtocol; the caller
     * must ask for the E that matches type.
     */
    fun <E : DolphinSceneInstanceProtocol> getInstance(sceneInstanceID: String, type: DolphinSceneType): E? {
        if (!ensureConfigured()) return null
        return instanceManager.getInstance(sceneInstanceID, type) as? E
    }

    fun isConfigured(): Boolean = configured

    private fun bindRoomScenePushListenerIfNeeded(liveID: String, topic: String) {
        // A pending token marks a subscription in progress; if it is replaced or removed meanwhile, the new subscription is dropped
        val bindingToken = pendingRoomScenePushTokenPrefix + UUIDUtil.generateId()
        // Checking for an existing entry and inserting the pending one happen under one lock, so
        // only one caller per liveID proceeds to subscribe.
        synchronized(roomScenePushListenerStates) {
            val existing: PushBindingState? = roomScenePushListenerStates[liveID]
            if (existing != null) {
                val reason = if (existing.isPending) "binding" else "already_bound"
                DLog.i(
                    TAG,
                    DLog.format(
                        message = "bind room scene push listener skipped",
                        metadata = mapOf("liveID" to liveID, "topic" to topic, "reason" to reason),
                    ),
                )
                return
            }
            roomScenePushListenerStates[liveID] = PushBindingState(bindingToken, true)
        }
        // subscribe runs outside the lock, so leaveLiveRoom or another enter can change the entry
        // while it is in flight.
        val listenerToken = try {
            DolphinPushMessageCenter.subscribe(
                topic = topic,
                bizType = roomScenePushBizType,
                pushProvider = object : DolphinPushProvider {
                    // Evaluated on each access, so the trace ID follows the current mapping for
                    // liveID and is empty when none exists.
                    override val traceID: String?
                        get() = findSceneInstanceID(liveID)
                },
                listener = { model -> stateManager.handlePushIfNeeded(model, liveID) },
            )
        } catch (e: Exception) {
            // The entry is removed only if it still holds this call's pending token, so a newer
            // binding for the same room is left intact.
            synchronized(roomScenePushListenerStates) {
                val current: PushBindingState? = roomScenePushListenerStates[liveID]
                if (current?.token == bindingToken) {
                    roomScenePushListenerStates.remove(liveID)
                }
            }
            DLog.e(
                TAG,
                DLog.format(
                    message = "bind room scene push listener failed",
                    metadata = mapOf("liveID" to liveID, "topic" to topic, "error" to e.message),
                ),
                e,
            )
            return
        }
        // Example: enter A stores "pending:x", then leave A removes the entry before subscribe
        // returns token t. Here the current entry is null, which is not "pending:x", so t is
        // unsubscribed. If enter A ran again meanwhile with "pending:y", this call still
        // unsubscribes t and the newer binding continues on its own.
        var shouldUnsubscribe = false
        synchronized(roomScenePushListenerStates) {
            val current: PushBindingState? = roomScenePushListenerStates[liveID]
            if (current?.token != bindingToken) {
                shouldUnsubscribe = true
            } else {
                roomScenePushListenerStates[liveID] = PushBindingState(listenerToken, false)
            }
        }
        // Unsubscribing happens outside the lock, after the state decision has been made.
        if (shouldUnsubscribe) {
            DolphinPushMessageCenter.unsubscribe(listenerToken)
            DLog.i(
                TAG,
                DLog.format(
                    findSceneInstanceID(liveID),
                    "bind room scene push listener cancelled",
                    mapOf("liveID" to liveID, "topic" to topic),
                ),
            )
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                findSceneInstanceID(liveID),
                "bind room scene push listener succeeded",
                mapOf("liveID" to liveID, "topic" to topic),
            ),
        )
    }

    /**
     * Removing the entry under the lock is what signals an in-flight bind to cancel itself.
     */
    private fun unbindRoomScenePushListenerIfNeeded(liveID: String) {
        val state = synchronized(roomScenePushListenerStates) { roomScenePushListenerStates.remove(liveID) }
        if (state == null) {
            DLog.i(
                TAG,
                DLog.format(
                    message = "unbind room scene push listener skipped",
                    metadata = mapOf("liveID" to liveID, "reason" to "token_nil"),
                ),
            )
            return
        }
        // A pending entry has no listener token yet; the bind still running sees its token gone
        // and unsubscribes itself.
        if (state.isPending) {
            DLog.i(
                TAG,
                DLog.format(
                    findSceneInstanceID(liveID),
                    "unbind pending room scene push listener succeeded",
                    mapOf("liveID" to liveID),
                ),
            )
            return
        }
        DolphinPushMessageCenter.unsubscribe(state.token)
        DLog.i(
            TAG,
            DLog.format(findSceneInstanceID(liveID), "unbind room scene push listener succeeded", mapOf("liveID" to liveID)),
        )
    }

    /**
     * Hands every model and payload the bridge delivers to DolphinPushMessageCenter.dispatch;
     * appID is empty if no config is set.
     */
    private fun setupPush() {
        val appID = config?.headerProvider?.appId.orEmpty()
        DLog.i(TAG, DLog.format(message = "setup push", metadata = mapOf("appID" to appID)))
        DolphinPushBridge.configure(appID) { model, payload ->
            DolphinPushMessageCenter.dispatch(model, payload)
        }
    }

    /**
     * On a hit, the reverse entry is rewritten so both maps agree; on a miss, a fresh ID is stored
     * in both directions under the same lock.
     */
    private fun getOrCreateSceneInstanceID(bizID: String): String {
        synchronized(bizIDToSceneInstanceIDMap) {
            bizIDToSceneInstanceIDMap[bizID]?.let {
                sceneInstanceIDToBizIDMap[it] = bizID
                return it
            }
            val instanceID = generateSceneInstanceID()
            bizIDToSceneInstanceIDMap[bizID] = instanceID
            sceneInstanceIDToBizIDMap[instanceID] = bizID
            return instanceID
        }
    }

    /**
     * Returns an empty string rather than null when bizID has no mapping.
     */
    private fun findSceneInstanceID(bizID: String): String {
        synchronized(bizIDToSceneInstanceIDMap) {
            return bizIDToSceneInstanceIDMap[bizID].orEmpty()
        }
    }

    /**
     * The bizID is found through the reverse map; an unknown instance ID returns early without
     * touching the forward map.
     */
    private fun removeSceneInstanceID(sceneInstanceID: String) {
        synchronized(bizIDToSceneInstanceIDMap) {
            val bizID = sceneInstanceIDToBizIDMap.remove(sceneInstanceID) ?: return
            bizIDToSceneInstanceIDMap.remove(bizID)
        }
    }

    private fun generateSceneInstanceID(): String = UUIDUtil.generateId()

    /**
     * Called only from the synchronized configure, and the flag blocks a second addCallback.
     */
    private fun registerVocalCallbackIfNeeded() {
        if (isVocalCallbackRegistered) return
        DolphinVocalManager.addCallback(this)
        isVocalCallbackRegistered = true
        DLog.i(TAG, DLog.format(message = "register vocal callback succeeded"))
    }

    private fun getRomaTopic(liveID: String): String {
        val appPlatformID = config?.headerProvider?.appPlatformId.orEmpty()
        return DolphinConstants.buildLiveTopic(appPlatformID, liveID)
    }

    /**
     * Shared gate for the public methods; it logs a warning and returns false before configure has
     * completed.
     */
    private fun ensureConfigured(): Boolean {
        if (configured) return true
        DLog.w(TAG, DLog.format(message = "operation rejected", metadata = mapOf("reason" to "not_configured")))
        return false
    }

    /**
     * When no instance currently holds the active RTC callback, the event is dropped.
     */
    private fun forwardActiveRTCCallback(handler: (DolphinVocalPlayCallback) -> Unit) {
        val callback = instanceManager.activeRTCCallback() ?: return
        handler(callback)
    }

    /**
     * Each override passes its arguments through unchanged.
     */
    override fun onMusicPlayProgress(mediaID: String, position: Long) {
        forwardActiveRTCCallback { it.onMusicPlayProgress(mediaID, position) }
    }

    override fun onLineScore(uid: Long, mediaID: String?, averageScore: Int, totalScore: Int, previousScore: Int) {
        forwardActiveRTCCallback { it.onLineScore(uid, mediaID, averageScore, totalScore, previousScore) }
    }

    override fun onPitchProgress(uid: Long, mediaID: String?, progress: Int, pitchValue: Int) {
        forwardActiveRTCCallback { it.onPitchProgress(uid, mediaID, progress, pitchValue) }
    }

    override fun onMusicPlayEnd(totalScore: Int, averageScore: Int) {
        forwardActiveRTCCallback { it.onMusicPlayEnd(totalScore, averageScore) }
    }

    override fun onMusicPlayStart() {
        forwardActiveRTCCallback { it.onMusicPlayStart() }
    }

    override fun onPlayStateChanged(state: DolphinVocalPlayState) {
        forwardActiveRTCCallback { it.onPlayStateChanged(state) }
    }

    override fun onMusicPlayFail(error: VocalRtcError) {
        forwardActiveRTCCallback { it.onMusicPlayFail(error) }
    }

    /**
     * Role changes follow the same rule: delivered only to the active RTC callback, if any.
     */
    override fun onKTVRoleChanged(localUserId: Long, changeUserId: Long, roleType: DolphinClientRoleType, ktvRoleType: DolphinKTVRoleType) {
        forwardActiveRTCCallback { it.onKTVRoleChanged(localUserId, changeUserId, roleType, ktvRoleType) }
    }

}
