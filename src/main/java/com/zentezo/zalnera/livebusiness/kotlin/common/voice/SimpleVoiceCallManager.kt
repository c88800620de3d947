/*
 * Keeps its own integer call state and forwards join, leave, mic, speaker and minimize requests to
 * a pluggable IVoiceCallRole engine, without reading the engine's state. An engine must first be
 * bound through bindAndinitEngine or bindDefaultEngine; until then checkVoiceCallRoleInvalid makes
 * the public operations return early. Engine events reach a cached ILiveLinkCallListenerDelgate
 * through ILiveLinkCallListenerHandler; the delegate updates callState and relays events to the
 * OnLinkerTalking callback. Enabling setTelOpt registers an ILiveTelHandler with TelephonyManager,
 * and its delegate can read or overwrite callState and call leave or reJoin. A logout notification
 * or an engine release ends in onRelease, which releases the handlers, drops the role and resets
 * the state.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.voice

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.zentezo.zalnera.livebusiness.kotlin.common.voice.handlers.ILiveLinkCallListenerHandler
import com.zentezo.zalnera.livebusiness.kotlin.common.voice.handlers.ILiveTelHandler
import com.zentezo.zalnera.livebusiness.kotlin.common.voice.handlers.OnLinkerTalking
import com.zentezo.zalnera.livebusiness.kotlin.common.voice.roles.DefaultVoiceCallRole
import com.zentezo.zalnera.livebusiness.kotlin.common.voice.roles.IVoiceCallRole
import com.zalnera.common.bean.CallChannel
import com.dorvinia.cylavik.audio.AudioSpeakerInfo
import com.dorvinia.cylavik.common.base.listeners.live.CallInfo
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 简化Call管理类
 * 通话状态由本类维护，而不依赖底层引擎的状态
 */
class SimpleVoiceCallManager private constructor() : ISimpleVoiceCall, CallInfo, NotificationObserver {

    /**
     * Set only by bindAndinitEngine and reset to null by onRelease; while it is null,
     * hasRunningEngine is false and a new engine may be bound.
     */
    private var voiceCallRole: IVoiceCallRole? = null
    //通话状态
    private var callState = 0
    //当前的通话频道
    private var curCallChannel: CallChannel? = null
    //当前用户id
    private var curUid: Long = 0
    //是否启动监听电话状态 是否允许监听电话状态（默认不允许）
    private var liveTelOpt = false
    /**
     * Created lazily by setTelOpt(true) and kept afterwards; it is released but not nulled when
     * listening stops.
     */
    private var liveTelHandler: ILiveTelHandler? = null
    private var liveTelListenerDelgate: ILiveTelListenerDelgate? = null
    /**
     * Created once in the first bindAndinitEngine and reused for later bindings; onRelease calls
     * release() on it but keeps the instance.
     */
    private var liveLinkCallListenerHandler: ILiveLinkCallListenerHandler? =
        null
    private var liveLinkCallListenerDelgate: ILiveLinkCallListenerDelgate? =
        null

    //播放状态监听(用于返回UI)
    private var onLinkerTalking: OnLinkerTalking? = null

    /**
     * 添加监听
     */
    private fun registerLogoutListener() {
        Logz.i("addLogoutListenter")
        // The key must match the one onNotify compares and removeLogoutListener removes.
        NotificationCenter.getInstance().run {
            addListener("notifiLogOutOk", this@SimpleVoiceCallManager)
        }
    }

    /**
     * 开始监听电话状态
     */
    private fun listenPhoneState() {
        try {
            // LISTEN_NONE unregisters the same handler, so listenPhoneState also turns listening
            // off when the option is false.
            if (liveTelOpt) {
                (ApplicationContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
                    liveTelHandler,
                    PhoneStateListener.LISTEN_CALL_STATE
                )
            } else {
                (ApplicationContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
                    liveTelHandler,
                    PhoneStateListener.LISTEN_NONE
                )
            }
        } catch (e: Exception) {
            // A failure is only logged, so the call goes on without phone-state updates.
            Logz.e(e)
        }
    }

    //检测当前实现引擎角色是否有效（未初始化）
    private fun checkVoiceCallRoleInvalid(): Boolean {
        if (voiceCallRole == null) {
            Logz.e("voiceCallRole no init!!!")
            return true
        }
        return false
    }

    /**
     * 引擎监听的转接层
     */
    private fun getLiveLinkCallListenerDelgate(): ILiveLinkCallListenerDelgate {
        // Built once and cached, so every handler binding shares one delegate that works on this
        // singleton's fields.
        if (liveLinkCallListenerDelgate == null) {
            liveLinkCallListenerDelgate = object : ILiveLinkCallListenerDelgate {

                override fun onDelgateOtherUserOffline(agoraUid: Int, zegoUid: String?) {
                    // A remote user going offline is reported to the UI as that uid speaking at
                    // volume 0.
                    reportUserOffline(agoraUid.toLong())
                }

                override fun onDelgateJoinChannelSuccess(uid: Int) {
                    // Moves the state from the 3 set by join to 1, which is the state
                    // micOpr(false) requires.
                    callState = 1
                    onLinkerTalking?.onJoinChannelSuccess()
                }

                override fun onDelgateLeaveChannelSuccess() {
                    Logz.d("onLeaveChannelSuccess ")
                    onLinkerTalking?.onLeaveChannelSuccess()
                }

                override fun onDelgateAudioVolumeIndication(
                    speakers: Array<out AudioSpeakerInfo>?,
                    totalVolume: Int
                ) {
                    onLinkerTalking?.apply {
                        if (speakers != null) {
                            onAudioVolumeIndication(speakers,totalVolume)
                        }
                    }
                }

                override fun onDelgateUserMuteAudio(agoraUid: Int, zegoUid: String?, muted: Boolean) {
                    Logz.e("agoraUid===%s,s==%s,b==%s", agoraUid, zegoUid, muted)
                    onLinkerTalking?.onMuteMic(agoraUid,muted)
                    // A mute change is also reported as zero volume for that uid, after onMuteMic.
                    reportUserOffline(agoraUid.toLong())
                }

                override fun onDelgateRelease() {
                    // A release coming from the engine runs the full local teardown, including
                    // dropping the role.
                    onRelease()
                }
            }
        }
        return liveLinkCallListenerDelgate!!
    }

    /**
     * Tel的转接层
     */
    private fun getLiveTelListenerDelgate(): ILiveTelListenerDelgate {
        if (liveTelListenerDelgate == null) {
            liveTelListenerDelgate = object : ILiveTelListenerDelgate {
                // Lets the phone-state handler read and overwrite this manager's callState
                // directly.
                override fun getWhatNow(): Int = whatNow()
                override fun onUpdateWhatNow(now: Int) {
                    callState = now
                }

                override fun destroyCall() {
                    // The handler's hang-up and rejoin actions go through the same guarded leave
                    // and reJoin paths as external callers.
                    leave()
                }

                override fun joinCall() {
                    reJoin()
                }
            }
        }
        return liveTelListenerDelgate!!
    }

    /**
     * 清除播放状态监听【释放用资源】
     */
    private fun clearOnLinkerTalking() {
        onLinkerTalking = null
    }

    private fun removeLogoutListener() {
        Logz.i("removeLogoutListenter")
        NotificationCenter.getInstance().run {
            removeListener("notifiLogOutOk", this@SimpleVoiceCallManager)
        }
    }

    /**
     * 停止监听电话状态
     */
    private fun stopPhoneStateListening() {
        try {
            (ApplicationContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
                liveTelHandler,
                PhoneStateListener.LISTEN_NONE
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * @param mVoiceCallRole 绑定实现引擎并初始化引擎
     */
    override fun bindAndinitEngine(mVoiceCallRole: IVoiceCallRole) {
        // Binding is refused while a role is held; onRelease must run first to clear it.
        if (hasRunningEngine()) {
            Logz.e("voiceCallRole need released befor initEngine !!!")
            return
        }
        if (liveLinkCallListenerHandler == null) {
            liveLinkCallListenerHandler = ILiveLinkCallListenerHandler()
        }
        this.voiceCallRole = mVoiceCallRole
        // The engine is initialized before the listener handler is attached, and the delegate is
        // set on the handler before the handler is given to the role.
        this.voiceCallRole?.initEngine()
        liveLinkCallListenerHandler?.setListenerDelgate(getLiveLinkCallListenerDelgate())
        this.voiceCallRole?.setLiveLinkListener(liveLinkCallListenerHandler!!)
    }

    /**
     * 是否已经初始化了引擎
     */
    override fun hasRunningEngine(): Boolean {
        return voiceCallRole != null
    }

    /**
     * 加入频道
     */
    override fun join(callChannel: CallChannel, uid: Long) {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        // Only an idle state (0) allows a join, so repeated join calls before leave are ignored.
        if (whatNow() != 0) {
            return
        }

        Logz.i("joinedLiveChannel uid = %s", uid)
        // The state is set to 3 before the engine joins; the join-success callback later changes
        // it to 1.
        callState = 3
        curCallChannel = callChannel
        curUid = uid

        voiceCallRole?.join(callChannel, uid)
        // The logout listener is added on every accepted join, and only onNotify removes it.
        registerLogoutListener()
    }

    /**
     * 离开频道
     */
    override fun leave() {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        if (callState == 2) {
            return
        }
        Logz.i("leave")
        // callState is reset to 0 only when a leave is actually sent; an idle manager stays
        // unchanged.
        if (whatNow() != 0) {
            voiceCallRole?.leave()
            callState = 0
        }
    }

    /**
     * 静音键操作
     */
    override fun micOpr(isMicOpen: Boolean) {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        if (callState == 2) {
            return
        }

        // Only the transitions 3 to 1 (open) and 1 to 3 (close) are accepted. For example, right
        // after join the state is 3, so micOpr(true) sets it to 1, while a second micOpr(true)
        // finds 1 and does nothing.
        if (isMicOpen) {
            if (whatNow() == 3) {
                callState = 1
                voiceCallRole!!.micOpr(isMicOpen)
                Logz.i("micOpr:%s", isMicOpen)
            }
        } else {
            if (whatNow() == 1) {
                callState = 3
                voiceCallRole!!.micOpr(isMicOpen)
                Logz.i("micOpr:%s", isMicOpen)
            }
        }
    }

    /**
     * 最小化回话
     */
    override fun min() {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        if (callState == 2) {
            return
        }
        Logz.i("min")
        if (whatNow() != 0) {
            voiceCallRole?.min()
        }

        // The UI callback is cleared even when no engine call was made, so setOnLinkerTalking is
        // needed again to receive events.
        clearOnLinkerTalking()
    }

    override fun onNotify(key: String?, obj: Any?) {
        // On logout the engine is torn down and this observer unregisters itself.
        if ("notifiLogOutOk" == key) {
            //登出，关闭
            onRelease()
            removeLogoutListener()
        }
    }

    /**
     * Every step is null-tolerant, so repeated calls are harmless. The channel, the uid and the
     * logout listener are left as they are.
     */
    override fun onRelease() {
        Logz.e("onRelease")
        if (liveLinkCallListenerHandler != null) {
            liveLinkCallListenerHandler!!.release()
        }
        if (liveTelHandler != null) {
            liveTelHandler!!.release()
        }
        voiceCallRole?.onRelease()
        voiceCallRole = null
        callState = 0
        liveTelOpt = false
        stopPhoneStateListening()
        clearOnLinkerTalking()
    }

    /**
     * 重新加入
     */
    override fun reJoin() {
        // A uid of 0 or less means there is nothing to rejoin; join still applies its own role and
        // idle-state checks.
        if ( curCallChannel != null && curUid > 0) {
            join(curCallChannel!!, curUid)
        }
    }

    //设置外部音频数据回调
    override fun setOnLinkerTalking(linkerTalk: OnLinkerTalking) {
        onLinkerTalking = linkerTalk
    }

    /**
     * 设置是否启动监听电话状态
     */
    override fun setTelOpt(telOpt: Boolean) {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        Logz.i("setTelOpt:%s", telOpt)
        // The option is stored before the handler exists, because listenPhoneState reads it to
        // choose the listen mode.
        liveTelOpt = telOpt
        if (telOpt) {
            if (liveTelHandler == null) {
                liveTelHandler = ILiveTelHandler()
            }
            liveTelHandler?.run {
                setListenerDelgate(getLiveTelListenerDelgate())
            }
            listenPhoneState()
        } else {
            if (liveTelHandler != null) {
                liveTelHandler!!.release()
            }
            stopPhoneStateListening()
        }
    }

    /**
     * 外放
     */
    override fun speakerOpr(isSpeakerOn: Boolean) {
        if (checkVoiceCallRoleInvalid()) {
            return
        }
        if (callState == 2) {
            return
        }
        Logz.i("speakerOpr:%s", isSpeakerOn)
        // Speaker changes reach the engine only in states 1 or 3.
        if (isInCall) {
            voiceCallRole!!.speakerOpr(isSpeakerOn)
        }
    }

    override fun whatNow(): Int = callState

    /**
     * True for both states that join and micOpr produce, 1 and 3, and false for 0 and 2.
     */
    val isInCall: Boolean
        get() = whatNow() == 1 || whatNow() == 3

    /**
     * 绑定默认实现角色
     */
    fun bindDefaultEngine() {
        bindAndinitEngine(DefaultVoiceCallRole())
    }

    //以音量0回调该用户，用于通知UI该用户已离开或静音
    private fun reportUserOffline(uid: Long) {
        // For example, uid 42 produces a one-element array with volume 0 and a total volume of 0.
        val info = AudioSpeakerInfo()
        info.uid = uid
        info.volume = 0
        val infos = arrayOf(info)
        if (onLinkerTalking != null) {
            onLinkerTalking!!.onAudioVolumeIndication(infos, 0)
        }
    }

    /**
     * These CallInfo and NotificationObserver members return fixed values: 0, null and false.
     */
    override fun getLastTimeInCall(): Long = 0

    override fun getObserverContext(): Context? {
        return null
    }

    override fun isLoudOn(): Boolean {
        return false
    }

    companion object {
        private var instance: SimpleVoiceCallManager? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): SimpleVoiceCallManager = createInstance()!!


        private fun createInstance(): SimpleVoiceCallManager? {
            if (instance == null) {
                instance = SimpleVoiceCallManager()
            }
            return instance
        }

    }

    /**
     * 电话事件监听的接口
     */
    interface ILiveTelListenerDelgate {

        /**
         * Implemented by getLiveTelListenerDelgate; these methods give the phone-state handler
         * read and write access to callState and to leave and reJoin.
         */
        fun getWhatNow(): Int
        fun onUpdateWhatNow(now: Int)
        fun destroyCall()
        fun joinCall()
    }

    /**
     * 引擎回调的转接接口
     */
    interface ILiveLinkCallListenerDelgate {

        /**
         * Both uid forms are passed in, but the manager uses only the integer uid, widened to
         * Long.
         */
        fun onDelgateOtherUserOffline(agoraUid: Int, zegoUid: String?)

        fun onDelgateJoinChannelSuccess(uid: Int)

        fun onDelgateLeaveChannelSuccess()

        fun onDelgateAudioVolumeIndication(
            speakers: Array<out AudioSpeakerInfo>?,
            totalVolume: Int
        )

        fun onDelgateUserMuteAudio(agoraUid: Int, zegoUid: String?, muted: Boolean)

        fun onDelgateRelease()
    }
}
