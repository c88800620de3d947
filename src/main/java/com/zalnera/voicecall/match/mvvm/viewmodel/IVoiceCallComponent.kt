/*
 * Groups the read-only LiveData contract that a voice-call view uses. The view must call
 * attachLifeCycleOwner before state observation inside the ViewModel begins.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 语音通话 ViewModel 组件的接口定义
 */
class IVoiceCallComponent {

    interface IVoiceCallViewModel {

        /**
         * VoiceCallVM starts its call timer when this holds the value 2.
         */
        fun getVoiceCallStateLiveData(): LiveData<Int>

        // 通话时长
        fun getTimeUpdateLiveData(): LiveData<String>

        // 对方麦位状态改变监听
        fun getMicStateChangeLiveData(): LiveData<Boolean>

        // 频道内公屏消息
        fun getNoticeMessageLiveDataLiveData(): LiveData<List<ZalneRaBusiness.structPPVoiceCallHint>>

        // 玩法配置信息
        fun getPlayerSkillListLiveData(): LiveData<List<ZalneRaBusiness.userSkill>>

        /**
         * Implementations store the owner and then register their own observers with it.
         */
        fun attachLifeCycleOwner(lifecycleOwner: LifecycleOwner)

    }

}
