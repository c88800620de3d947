/*
 * Each test feeds one engine callback into a fresh RtcEngineObserver whose handler is a dynamic
 * proxy of ILizhiRtcEventHandler. The proxy logs every forwarded handler call into two parallel
 * lists, so the assertions read, by index, which method the observer called and with what
 * arguments.
 */
package com.dorvinia.cylavik.dore;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The dore engine's native events reach the app's handler as its typed reports. */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineObserverTest {

    /**
     * Parallel to names: entry i of each list belongs to the same handler call.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    private ILizhiRtcEventHandler recordingHandler() {
        return (ILizhiRtcEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILizhiRtcEventHandler.class}, (proxy, method, args) -> {
                    // The Object methods are answered here and not logged, so comparing, hashing
                    // or printing the proxy adds no entries. Every other call is recorded and
                    // answered with null.
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "handler";
                        default:
                            break;
                    }
                    names.add(method.getName());
                    calls.add(args);
                    return null;
                });
    }

    @Test
    public void volumeIndicationPairsEachUidWithItsVolume() {
        RtcEngineObserver observer = new RtcEngineObserver();
        observer.setObserver(recordingHandler());

        // Uids and volumes are paired by index: {11, 22} with {30, 70} gives infos[0] = (11, 30)
        // and infos[1] = (22, 70).
        observer.onAudioVolumeIndication(new long[]{11L, 22L}, new int[]{30, 70});

        assertEquals("onAudioVolumeIndication", names.get(0));
        ILizhiRtcEventHandler.AudioVolumeInfo[] infos = (ILizhiRtcEventHandler.AudioVolumeInfo[]) calls.get(0)[0];
        assertEquals(2, infos.length);
        assertEquals(22L, infos[1].uid);
        assertEquals(70, infos[1].volume);
    }

    @Test
    public void joinedChannelKeepsTheUidForReportsAndTellsTheHandler() {
        RtcEngineObserver observer = new RtcEngineObserver();
        observer.setObserver(recordingHandler());

        observer.onJoinChannelSuccess(4242L, 15L);

        // The first argument, 4242, is the uid kept by the observer. The second argument, 15, is
        // not checked.
        assertEquals(4242L, observer.getmUserId());
        assertEquals("onJoinChannelSuccess", names.get(0));
        assertEquals(4242L, calls.get(0)[0]);
    }
}
