/*
 * Groups static hooks that each take a DrtcObserver plus an event payload: scalars, strings, stats
 * objects, arrays or volume info. Every void method here has an empty body, so a call changes no
 * state and reaches no observer. The only methods with a result, getUnknownLabel and
 * getInvalidLabel, return fixed strings. Neither of them reads its argument.
 */
package com.tellato;

public abstract class DrtcObserverDispatcher {
    public static void onIntStringEvent(DrtcObserver observer, int i, String message) {}
    public static void onSimpleEvent(DrtcObserver observer) {}
    public static void onStringEvent(DrtcObserver observer, String s) {}
    public static void onIntStringCallback(DrtcObserver observer, int i, String message) {}
    public static void onLongEventI(DrtcObserver observer, long l) {}
    public static void onLongEventJ(DrtcObserver observer, long l) {}
    public static void onQuadIntEventK(DrtcObserver observer, int i1, int i2, int i3, int i4) {}
    public static void onLongEventL(DrtcObserver observer, long l) {}
    public static void onStringLongsEvent(DrtcObserver observer, String s, long l1, long l2) {}
    public static void onBareEvent(DrtcObserver observer) {}
    public static void onLongEvent(DrtcObserver observer, long l) {}
    public static void onLocalStatsEvent(DrtcObserver observer, LocalAudioStats stats) {}
    public static void onStringIntsEvent(DrtcObserver observer, String s, int i1, int i2, int i3) {}
    public static void onBareEventQ(DrtcObserver observer) {}
    public static void onQuadIntEvent(DrtcObserver observer, int i1, int i2, int i3, int i4) {}
    public static void onIntEvent(DrtcObserver observer, int i) {}
    public static void onBareEventS(DrtcObserver observer) {}
    public static void onBytesEvent(DrtcObserver observer, long l, byte[] bytes) {}
    public static void onMixedEvent(DrtcObserver observer, long l, int i1, int i2, int i3, String s1, String s2) {}
    public static void onRemoteStatsEvent(DrtcObserver observer, RemoteAudioStats stats) {}
    public static void onFlagsEvent(DrtcObserver observer, long l1, long l2, boolean flag, int i1, int i2) {}
    public static void onStringLongEvent(DrtcObserver observer, long l, String name) {}
    /**
     * The four arrays arrive as separate parameters; nothing here checks that they have matching
     * lengths.
     */
    public static void onStreamArraysEvent(DrtcObserver observer, long primary, String[] strings, int[] firsts, int[] seconds, int[] thirds) {}
    public static void onLongIntEvent(DrtcObserver observer, long l, int i) {}
    public static void onLongCallback(DrtcObserver observer, long l) {}
    public static void onLongPairEvent(DrtcObserver observer, long l1, long l2) {}
    public static void onLongFlagEvent(DrtcObserver observer, long l, boolean flag) {}
    public static void onNamedFlagEvent(DrtcObserver observer, String name, boolean flag, int i) {}
    public static void onLongIntFlagEvent(DrtcObserver observer, long l, int i, boolean b) {}
    public static void onLongArrayEvent(DrtcObserver observer, long[] arrLs, int[] arrIs, int[] arrIs2) {}
    /**
     * Returns the same literal for any observer, including null, since the argument is never read.
     */
    public static String getUnknownLabel(DrtcObserver observer) {
        return "unKnow";
    }
    /**
     * The label is the text "-1", not a number, and it does not depend on the observer.
     */
    public static String getInvalidLabel(DrtcObserver observer) {
        return "-1";
    }
    /**
     * The array of volume entries is accepted as passed; nothing here checks it for null or empty.
     */
    public static void onVolumeInfoEvent(DrtcObserver observer, DrtcAudioVolumeInfo[] va) {}
}
