/*
 * Groups the enums the live-interactive engine exchanges with callers. The sound-effect error and
 * sound-console enums map integers back to constants through fromInt.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LiveInteractiveConstant {

    public enum PlayerStatus {
        //player status
        STATE_IDLE,
        STATE_INTERRUPT,
        STATE_NORMAL;
    }

    /**
     * The codes are not contiguous: 100, 0, -3, -4 and -5.
     */
    public enum LZAISoundEffectError {
        kLowPerformanceDevice(100),
        kNone(0),
        kProcessVCLowPerformance(-3),
        kSetVCAssetsNotFound(-4),
        kSetVRoleNotFound(-5);

        private final int index;

        LZAISoundEffectError(int index) {
            this.index = index;
        }

        /**
         * Performs a linear scan over the constants. An unknown value, such as -1 or 7, returns
         * kNone, which is the same result as 0, so the caller cannot tell the two apart.
         */
        public static LZAISoundEffectError fromInt(int index) {
            MethodTracer.i(76027);
            for (LZAISoundEffectError item : LZAISoundEffectError.values()) {
                if (item.getIndex() == index) {
                    MethodTracer.o(76027);
                    return item;
                }
            }
            MethodTracer.o(76027);
            return kNone;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Indexes 0 to 9 run in declaration order.
     */
    public enum SoundConsoleType {
        SOUND_CONSOLE_NONE(0),
        SOUND_CONSOLE_DEFAULT(1),
        SOUND_CONSOLE_KTV(2),
        SOUND_CONSOLE_CONCERT(3),
        SOUND_CONSOLE_MINION(4),
        SOUND_CONSOLE_WARM_FEMALE_VOICE(5),
        SOUND_CONSOLE_DEEP_MALE_VOICE(6),
        SOUND_CONSOLE_DAMON(7),
        SOUND_CONSOLE_DARK(8),
        SOUND_CONSOLE_FAT(9);

        private final int index;

        SoundConsoleType(int index) {
            this.index = index;
        }

        /**
         * Any index outside 0 to 9 falls back to SOUND_CONSOLE_NONE.
         */
        public static SoundConsoleType fromInt(int index) {
            MethodTracer.i(76290);
            for (SoundConsoleType item : SoundConsoleType.values()) {
                if (item.getIndex() == index) {
                    MethodTracer.o(76290);
                    return item;
                }
            }
            MethodTracer.o(76290);
            return SOUND_CONSOLE_NONE;
        }

        public int getIndex() {
            return index;
        }
    }

    @Deprecated
    public enum DeviceRoute {
        AUDIO_ROUTE_UNKNOWN(-1),
        AUDIO_ROUTE_HEADSET(0),
        AUDIO_ROUTE_EARPIECE(1),
        AUDIO_ROUTE_SPEAKERPHONE(3),
        AUDIO_ROUTE_BLUETOOTH_DEVICE(6);

        private final int index;

        DeviceRoute(int index) {
            this.index = index;
        }
        public int getIndex() {
            return index;
        }
    }


    /**
     * These last two enums carry no explicit code, so only their names and ordinals identify them.
     */
    public enum MusicTrackType {
        OriginalSinging,
        Accompany,
        unknown
    }

    public enum VideoCaptureSource {
        kVideoCaptureSourceNone,
        kVideoCaptureSourceCamera,
        kVideoCaptureSourceShareScreen
    }
}
