/*
 * Base ViewModel that turns VoiceCallManager call events into LiveData that a view can observe.
 * Construction registers a listener with the manager. Mic state and notice messages go straight
 * into LiveData, while duration, game-call and mini-game events go to open hooks that do nothing
 * here. attachLifeCycleOwner must run before anything reads getLifecycleOwner(), because it stores
 * the owner and then calls the subclass's initObserver. onCleared unregisters the listener and
 * releases the model.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.UnPeekLiveData
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.voicecall.biz.OnVoiceCallListener
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.biz.model.VoiceCallModel
import com.dorvinia.cylavik.lzlogan.Logz

/**
 *  语音通话基类ViewModel
 */
abstract class BaseVoiceCallVM : BaseV2ViewModel(),
    IVoiceCallComponent.IVoiceCallViewModel {

    /**
     * Late-initialized, so reading it before setLifecycleOwner runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    //  通话时长
    private val timeUpdateData = MutableLiveData("00:00")

    // 通话状态
    private val voiceCallState = VoiceCallManager.callStateLiveData

    // 他人麦克风状态
    private val micState = MutableLiveData<Boolean>()

    // 频道公屏消息
    private val noticeMessages = UnPeekLiveData<List<ZalneRaBusiness.structPPVoiceCallHint>>()

    // 玩法配置信息
    private val playerSkillList = MutableLiveData<List<ZalneRaBusiness.userSkill>>()

    /**
     * Not nullable and not lateinit, so the init block must assign it before construction
     * finishes.
     */
    private var voiceCallModel: VoiceCallModel

    /**
     * Read once when the ViewModel is built.
     */
    val targetId = VoiceCallManager.targetUserId

    // 通话事件回调
    private val voiceCallListener = object : OnVoiceCallListener {
        // Duration goes only to the setCallDuration hook; VoiceCallVM leaves that hook empty and
        // computes elapsed time from connectTime instead.
        override fun onCallDuration(duration: Long) {
            super.onCallDuration(duration)
            setCallDuration(duration)
        }

        override fun onOtherMicStateChange(mute: Boolean) {
            // Uses setValue, so the manager must call this on the main thread.
            getMicState.value = mute
        }

        override fun onNoticeMessage(noticeList: List<ZalneRaBusiness.structPPVoiceCallHint>) {
            // Each hint is logged before the whole list is published.
            for (i in noticeList.indices) {
                Logz.i("onNoticeMessage----公屏消息：contentType= ${noticeList[i].contentType}, content=${noticeList[i].content}, color = ${noticeList[i].color}----")
            }
            // The new list replaces the previous value; it is not appended to it.
            getNoticeMessages.setValue(noticeList)
        }

        override fun onGameCall(isGameCall: Boolean) {
            super.onGameCall(isGameCall)
            setGameCall(isGameCall)
        }

        override fun onMiniGameInfo(gameInfo: MiniGameInfo?) {
            // gameInfo may be null and is passed on unchanged.
            setMiniGameInfo(gameInfo)
        }

    }

    /**
     * The listener is registered during construction, so callbacks can arrive before
     * attachLifeCycleOwner. They only write LiveData, so they do not need the owner.
     */
    init {
        VoiceCallModel().also {
            voiceCallModel = it
        }
        VoiceCallManager.addVoiceCallListener(voiceCallListener)
    }

    /**
     * The owner must be stored first, because subclass initObserver implementations call
     * getLifecycleOwner().
     */
    override fun attachLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        setLifecycleOwner(lifecycleOwner)
        initObserver()
    }

    /**
     * The default is a no-op; subclasses override only the hooks they need.
     */
    open fun setCallDuration(duration: Long) {

    }

    open fun setGameCall(isGameCall: Boolean) {

    }

    open fun setMiniGameInfo(miniGameInfo: MiniGameInfo?) {

    }

    /**
     * 初始化通话状态监听数据的观察者
     */
    abstract fun initObserver()

    /**
     * Throws if called before attachLifeCycleOwner has stored an owner.
     */
    protected fun getLifecycleOwner() = lifecycleOwner

    /**
     * Subclasses get mutable access here, while the interface methods below hand out only
     * read-only LiveData.
     */
    protected val getTimeUpdateData: MutableLiveData<String>
        get() = timeUpdateData

    protected val getVoiceCallState: MutableLiveData<Int>
        get() = voiceCallState

    protected val getMicState: MutableLiveData<Boolean>
        get() = micState

    protected val getNoticeMessages: UnPeekLiveData<List<ZalneRaBusiness.structPPVoiceCallHint>>
        get() = noticeMessages

    protected val getPlayerSkillList: MutableLiveData<List<ZalneRaBusiness.userSkill>>
        get() = playerSkillList

    protected fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun getTimeUpdateLiveData(): LiveData<String> {
        return getTimeUpdateData
    }

    override fun getVoiceCallStateLiveData(): LiveData<Int> {
        return getVoiceCallState

    }

    override fun getMicStateChangeLiveData(): LiveData<Boolean> {
        return getMicState
    }

    override fun getNoticeMessageLiveDataLiveData(): LiveData<List<ZalneRaBusiness.structPPVoiceCallHint>> {
        return getNoticeMessages
    }

    override fun getPlayerSkillListLiveData(): LiveData<List<ZalneRaBusiness.userSkill>> {
        return getPlayerSkillList
    }

    /**
     * Removing the listener stops VoiceCallManager from calling back into this ViewModel after it
     * is cleared.
     */
    override fun onCleared() {
        VoiceCallManager.removeVoiceCallListener(voiceCallListener)
        voiceCallModel.release()
        super.onCleared()
    }
}
