/*
 * Enumerations for engine settings, player states, roles and result codes used by the engine
 * adapter. Most carry an int code read through value(). Several have a static lookup that compares
 * an int with each constant's code in turn and returns null when none matches;
 * PitchScoreDifficulty instead falls back to kEasiest. AudioPlayerState.parseBy translates KTV
 * player states and maps anything unmatched to kStopped. The enums that carry no code are known
 * only by the constant itself, and their only number is ordinal(), which changes if constants are
 * reordered.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;

/**
 * Holds no members of its own and only namespaces the nested enums, which callers refer to as
 * EngineConstant.X.
 */
public class EngineConstant {

    /**
     * Carries no numeric code, so the constant itself is the only value passed around.
     */
    public enum ResourceType{
        kResourceTypeLocal,
        kResourceTypeCopyright,
    }

    public enum EchoCancellerType {
        /**
         * -1 marks undefined and 0 disabled, and 1 to 4 are distinct, so the lookup below matches
         * at most one constant.
         */
        kAecUndefined(-1), kAecDisable(0), kAecAi(1), kAecTradition(2), kAecLinear(3), kAecWebrtc(4);

        private int value;

        EchoCancellerType(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Maps an echo-canceller code back to its constant. For example, 1 returns kAecAi, while 5
         * fails every comparison and returns null, so callers must handle null.
         */
        public static EchoCancellerType getSampleRate(int sampleRate) {
            try {
                if (EchoCancellerType.kAecUndefined.value == sampleRate){
                    return EchoCancellerType.kAecUndefined;
                }

                if (EchoCancellerType.kAecDisable.value == sampleRate){
                    return EchoCancellerType.kAecDisable;
                }

                if (EchoCancellerType.kAecAi.value == sampleRate){
                    return EchoCancellerType.kAecAi;
                }

                if (EchoCancellerType.kAecTradition.value == sampleRate){
                    return EchoCancellerType.kAecTradition;
                }

                if (EchoCancellerType.kAecLinear.value == sampleRate){
                    return EchoCancellerType.kAecLinear;
                }

                if (EchoCancellerType.kAecWebrtc.value == sampleRate){
                    return EchoCancellerType.kAecWebrtc;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }

            return null;
        }
    }
    public enum DenoiserType {
        /**
         * Same layout as EchoCancellerType: -1 undefined, 0 disabled, then codes 1 to 3.
         */
        kAnsUndefined(-1), kAnsDisable(0), kAnsWebrtc(1), kAnsAi(2), kAnsMusic(3);
        private int value;
        DenoiserType(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Maps a denoiser code back to its constant. For example, 3 gives kAnsMusic, while -2
         * matches nothing and returns null.
         */
        public static DenoiserType getSampleRate(int sampleRate) {
            try {
                if (DenoiserType.kAnsUndefined.value == sampleRate){
                    return DenoiserType.kAnsUndefined;
                }

                if (DenoiserType.kAnsDisable.value == sampleRate){
                    return DenoiserType.kAnsDisable;
                }

                if (DenoiserType.kAnsWebrtc.value == sampleRate){
                    return DenoiserType.kAnsWebrtc;
                }

                if (DenoiserType.kAnsAi.value == sampleRate){
                    return DenoiserType.kAnsAi;
                }

                if (DenoiserType.kAnsMusic.value == sampleRate){
                    return DenoiserType.kAnsMusic;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }

            return null;
        }
    }

    public enum AutoGainType {
        /**
         * -1 undefined, 0 disabled, then codes 1 to 3 for the active modes.
         */
        kAgcUndefined(-1), kAgcDisable(0), kAgcAdapt(1), kAgcDrc(2), kAgcNoLimit(3);
        private int value;
        AutoGainType(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Maps a gain code back to its constant. For example, 2 gives kAgcDrc, while 4 falls
         * through every check and returns null.
         */
        public static AutoGainType getSampleRate(int sampleRate) {
            try {
                if (AutoGainType.kAgcUndefined.value == sampleRate){
                    return AutoGainType.kAgcUndefined;
                }

                if (AutoGainType.kAgcDisable.value == sampleRate){
                    return AutoGainType.kAgcDisable;
                }

                if (AutoGainType.kAgcAdapt.value == sampleRate){
                    return AutoGainType.kAgcAdapt;
                }

                if (AutoGainType.kAgcDrc.value == sampleRate){
                    return AutoGainType.kAgcDrc;
                }

                if (AutoGainType.kAgcNoLimit.value == sampleRate){
                    return AutoGainType.kAgcNoLimit;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }

            return null;
        }
    }

    /**
     * Carries no code; if a number is needed, only ordinal() exists, where kSoundNone is 0 and
     * kSoundFat is 9.
     */
    public enum SoundType {
        kSoundNone,
        kSoundDefault,
        kSoundKtv,
        kSoundConcert,
        kSoundMinion,
        kSoundWarmFemale,
        kSoundDeepMale,
        kSoundDemon,
        kSoundDark,
        kSoundFat
    }

    public enum AudioPlayerState {
        kInitial,
        kLoading,
        kPlaying,
        kPaused,
        kStopped,
        kPlayEnded;

        /**
         * Starts from kStopped, so any state not matched below, null included, comes out as
         * kStopped. For example, PAUSED becomes kPaused, and a state with no branch becomes
         * kStopped.
         */
        public static AudioPlayerState parseBy(KTVPlayerState state) {
            AudioPlayerState audioPlayerState = AudioPlayerState.kStopped;
            if (state == KTVPlayerState.INITIAL) {
                audioPlayerState = AudioPlayerState.kInitial;
            } else if (state == KTVPlayerState.LOADING) {
                audioPlayerState = AudioPlayerState.kLoading;
            } else if (state == KTVPlayerState.PLAYING) {
                audioPlayerState = AudioPlayerState.kPlaying;
            } else if (state == KTVPlayerState.PAUSED) {
                audioPlayerState = AudioPlayerState.kPaused;
            } else if (state == KTVPlayerState.PLAY_ENDED) {
                audioPlayerState = AudioPlayerState.kPlayEnded;
            }

            return audioPlayerState;
        }
    }

    public enum VolumeType {
        kInputMic(0),
        kInputPlayer(1),
        /**
         * Codes are not contiguous, since room output is 10, so conversion must compare codes
         * rather than index into values().
         */
        kOutputRoom(10);

        private final int value;

        VolumeType(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * For example, 10 gives kOutputRoom, 1 gives kInputPlayer, and 2 matches nothing and
         * returns null.
         */
        public static VolumeType getVolumeType(int channels) {
            try {
                if (VolumeType.kInputMic.value == channels){
                    return VolumeType.kInputMic;
                }

                if (VolumeType.kInputPlayer.value == channels){
                    return VolumeType.kInputPlayer;
                }

                if (VolumeType.kOutputRoom.value == channels){
                    return VolumeType.kOutputRoom;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }
            return null;
        }
    }

    public enum PitchScoreType {
        /**
         * Codes run 0 to 2. Unlike most enums here, this one offers no int-to-constant lookup.
         */
        kPrevious(0),
        kTotal(1),
        kAverage(2);

        private final int value;

        PitchScoreType(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }
    }

    public enum PitchScoreDifficulty {
        kEasiest(0),
        kNormal(1),
        kHardest(2);

        private final int value;

        PitchScoreDifficulty(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Scans values() in declaration order. A code outside 0 to 2, for example 5 or -1, returns
         * kEasiest rather than null, so callers always get a constant.
         */
        public static PitchScoreDifficulty fromValue(int value) {
            for (PitchScoreDifficulty scoreDifficulty : PitchScoreDifficulty.values()) {
                if (scoreDifficulty.value == value) {
                    return scoreDifficulty;
                }
            }
            return PitchScoreDifficulty.kEasiest;
        }
    }

    /**
     * Codes rise with severity, from kVerbose at 0 to kError at 4.
     */
    public enum LogLevel {
        kVerbose(0),
        kDebug(1),
        kInfo(2),
        kWarn(3),
        kError(4);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Maps 0 to 4 onto verbose through error; any other level, such as 5, returns null.
         */
        public static LogLevel getLogLevel(int level) {
            try {
                if (LogLevel.kVerbose.value == level) {
                    return LogLevel.kVerbose;
                }
                if (LogLevel.kDebug.value == level) {
                    return LogLevel.kDebug;
                }
                if (LogLevel.kInfo.value == level) {
                    return LogLevel.kInfo;
                }
                if (LogLevel.kWarn.value == level) {
                    return LogLevel.kWarn;
                }
                if (LogLevel.kError.value == level) {
                    return LogLevel.kError;
                }
            }catch (Exception e){
                throw new RuntimeException("The enumeration cannot be found");
            }
            return null;
        }
    }

    public enum Channels {
        /**
         * 0 means undefined rather than a real channel count.
         */
        kChannelUnDefined(0),
        // 单声道
        kChannelMono(1),
        // 立体声（左右声道）
        kChannelStereo(2);

        private int value;

        Channels(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Maps a channel count to its constant: 2 gives kChannelStereo, while 6 matches nothing
         * and returns null.
         */
        public static Channels getSampleRate(int channels) {
            try {
                if (Channels.kChannelUnDefined.value == channels){
                    return Channels.kChannelUnDefined;
                }

                if (Channels.kChannelMono.value == channels){
                    return Channels.kChannelMono;
                }

                if (Channels.kChannelStereo.value == channels){
                    return Channels.kChannelStereo;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }
            return null;
        }
    }

    public enum SampleRate {
        /**
         * Codes are rates in hertz, with 0 reserved for undefined.
         */
        kSampleRateUnDefined(0),
        kSampleRate16kHz(16000),
        kSampleRate48kHz(48000);

        private int value;

        SampleRate(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }

        /**
         * Only exact matches count: 16000 gives kSampleRate16kHz, but 44100 returns null instead
         * of the nearest rate.
         */
        public static SampleRate getSampleRate(int sampleRate) {
            try {
                if (SampleRate.kSampleRateUnDefined.value == sampleRate){
                    return SampleRate.kSampleRateUnDefined;
                }

                if (SampleRate.kSampleRate16kHz.value == sampleRate){
                    return SampleRate.kSampleRate16kHz;
                }

                if (SampleRate.kSampleRate48kHz.value == sampleRate){
                    return SampleRate.kSampleRate48kHz;
                }
            } catch (Exception e) {
                throw new RuntimeException("The enumeration cannot be found");
            }
            return null;
        }
    }

    /**
     * Used as the newRole of role-change events, alongside a ClientRole for the role type.
     */
    public enum KtvRole {
        kGuest,
        kSoloSinger,
        kLeaderSinger,
        kChorusSinger,
    }

    /**
     * Carries no code; of the two constants, kRoleBroadcast has ordinal 0.
     */
    public enum ClientRole {
        kRoleBroadcast,
        kRoleAudience,
    }

    public enum SceneType {
        kEntertainment,
        kCommunication,
        kMedia,
    }

    /**
     * 0 is success. The remaining codes lie in the 300000 range, with kRoomTokenWillExpire alone
     * at 300000 and the other room codes running 310000 to 310003.
     */
    public enum ErrorCode {
        kOk(0),
        kRoomTokenWillExpire(300000),
        kRoomTokenError(310000),
        kRoomJoinRoomFailed(310001),
        kRoomKickOut(310002),
        kRoomDisconnect(310003);

        private int value;
        /**
         * There is no reverse lookup, so an int error code is matched to a constant only by
         * comparing it with value().
         */
        ErrorCode(int value){
            this.value = value;
        }

        public int value(){
            return value;
        }
    }
}
