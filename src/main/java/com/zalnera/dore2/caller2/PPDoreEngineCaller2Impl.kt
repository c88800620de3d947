/*
 * Holds RTC audio and background-music settings for one bizType. It forwards them to the
 * LiveInteractiveEngine singleton only while PPDoreEngineManager reports that bizType as current.
 * Every setter stores the value first and then checks the current biz type, so an inactive
 * instance keeps its settings without touching the engine. cloneCaller replays another caller's
 * state through these same setters. The music getters return false or zero while another biz type
 * is active.
 */
package com.zalnera.dore2.caller2

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine

/**
 *
 *     desc   : RTC实现类（只同步到绑定的bizType）
 */

class PPDoreEngineCaller2Impl(
    private val bizType: Int,
) : IEngineCaller2, IEngineMusicCaller2 {

    /**
     * A null role is stored but never sent to the engine, because the push needs a non-null value.
     */
    override var clientRole: BaseRoleType? = null
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType && value != null) {
                LiveInteractiveEngine.getInstance().setClientRole(value)
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> clientRole = $value")
            }
        }

    /**
     * Every setter below follows the same pattern: it assigns the field before the bizType check,
     * so the value survives for later clones even when this instance is not current.
     */
    override var enableSpeakerphone: Boolean = true
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                val errorCode = LiveInteractiveEngine.getInstance().setSpeakerphone(value)
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> setSpeakerphone，isSpeaker:$value,errorCode:$errorCode")
            }
        }

    override var muteAudioStream: Int = 0
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                // Both engine calls run on every active write, so clearing a bit undoes it. For
                // example, 0x2 passes 0.0f to muteAllRemoteAudioStream and false to
                // muteLocalAudioStream. A value of 0 passes 1.0f and false.
                val muteAll = (value and IEngineCaller2.MUTE_ALL_AUDIO) == IEngineCaller2.MUTE_ALL_AUDIO
                val code1 = LiveInteractiveEngine.getInstance().muteAllRemoteAudioStream(
                    if (muteAll) {
                        0.0f
                    } else {
                        1.0f
                    }
                )

                val muteLocal = (value and IEngineCaller2.MUTE_LOCAL_AUDIO) == IEngineCaller2.MUTE_LOCAL_AUDIO
                val code2 = LiveInteractiveEngine.getInstance().muteLocalAudioStream(muteLocal)
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> (muteAll=$muteAll, code1=$code1), (muteLocal=$muteLocal, code2=$code2)")
            }
        }

    override var soundType: LiveInteractiveConstant.SoundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                LiveInteractiveEngine.getInstance().setSoundConsoleType(value)
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> getVoiceType type $value")
            }
        }

    /**
     * Remote mute choices keyed by uid. Entries are only added or overwritten in this class, never
     * removed.
     */
    override val remoteUidAudioStreams by lazy {
        HashMap<Int, Boolean>()
    }

    /**
     * Each assignment goes through a setter, so the engine is re-pushed even when the value is
     * unchanged, as long as this bizType is current. The remote mutes are merged in: uids already
     * in this map but missing from the source keep their old values.
     */
    override fun cloneCaller(caller2: IEngineCaller2) {
        enableSpeakerphone = caller2.enableSpeakerphone
        clientRole = caller2.clientRole
        muteAudioStream = caller2.muteAudioStream
        soundType = caller2.soundType
        caller2.remoteUidAudioStreams.forEach { entry ->
            muteRemoteAudioStream(entry.key, entry.value)
        }

    }
    override fun muteRemoteAudioStream(uid: Int, muted: Boolean) {
        // The map is updated before the bizType check, so the choice is kept for an inactive
        // instance too.
        remoteUidAudioStreams[uid] = muted
        if (PPDoreEngineManager.getBizTypeValue() == bizType) {
            LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uid, muted)
            PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> muteRemoteAudioStream uid=$uid, muted=$muted")
        }
    }

    override var musicVolume: Float = 1.0f
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                LiveInteractiveEngine.getInstance().setMusicVolume(value)
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> musicVolume $value")
            }
        }

    /**
     * A null or empty path stops playback. Any other path is only imported; playback starts when
     * musicOn is set. The log line says importMusicPath in both cases.
     */
    override var musicPath: String? = null
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                if (value.isNullOrEmpty()) {
                    LiveInteractiveEngine.getInstance().stopMusicPlay()
                } else {
                    LiveInteractiveEngine.getInstance().importMusicPath(value)
                }

                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> importMusicPath $value")
            }
        }

    /**
     * False pauses playback rather than stopping it. Stopping happens only through an empty
     * musicPath.
     */
    override var musicOn: Boolean = false
        set(value) {
            field = value
            if (PPDoreEngineManager.getBizTypeValue() == bizType) {
                if (value) {
                    LiveInteractiveEngine.getInstance().startMusicPlay()
                } else {
                    LiveInteractiveEngine.getInstance().pauseMusicPlay()
                }
                PPCommonLogServiceProvider.get().doreLog.engineLog.i("caller2 bizType[$bizType]-> isMusicOn $value")
            }
        }

    /**
     * True when this bizType is current and either the engine reports playing or musicOn is set.
     * It can therefore read true before the engine has actually started.
     */
    override val isMusicPlaying: Boolean
        get() = PPDoreEngineManager.getBizTypeValue() == bizType
                && (LiveInteractiveEngine.getInstance().isMusicPlaying || musicOn)

    override val musicDuration: Long
        get() = if (PPDoreEngineManager.getBizTypeValue() == bizType) LiveInteractiveEngine.getInstance().musicDuration else 0L

    override val musicPosition: Long
        get() = if (PPDoreEngineManager.getBizTypeValue() == bizType) LiveInteractiveEngine.getInstance().musicPosition else 0L
}
