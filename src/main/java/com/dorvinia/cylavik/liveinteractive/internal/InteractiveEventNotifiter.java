/*
 * Forwards every IInteractiveEventHandler callback it receives to a list of registered handlers,
 * so one object can stand in front of many. addEventHandler and removeEventHandler change the
 * shared listeners list. Each callback method loops over that list and calls the same method, with
 * the same arguments, on every handler in registration order. Every list change and every dispatch
 * is passed as a lambda to blockDetector.runWithDetect, and inside it holds this object's monitor
 * while it runs. Each method and each lambda is bracketed by a MethodTracer.i and MethodTracer.o
 * pair that share one numeric id.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InteractiveEventNotifiter implements IInteractiveEventHandler {
    /**
     * Holds the registered handlers in insertion order. Duplicates are kept out by the check in
     * addEventHandler, not by the list itself. Iterating a CopyOnWriteArrayList walks a snapshot,
     * so a change made while a loop is running does not affect that loop and throws no
     * ConcurrentModificationException. The synchronized blocks add what the list lacks: the
     * contains check and the change that follows it happen as one step.
     */
    private List<IInteractiveEventHandler> listeners = new CopyOnWriteArrayList();

    /**
     * One detector is shared by every method. All list changes and all dispatches go through this
     * single instance, which is built with 3000L and started once in the constructor.
     */
    private final BlockDetector blockDetector = new BlockDetector(3000L);

    /**
     * Starts monitoring as soon as the notifier exists, so it is already running before the first
     * handler can be added or the first event dispatched.
     */
    public InteractiveEventNotifiter() {
        blockDetector.startMonitor();
    }

    /**
     * Registers a handler at most once, so it receives each event only once. For example, adding
     * A, then B, then A again leaves the list as [A, B], and every event reaches A before B.
     */
    public void addEventHandler(IInteractiveEventHandler eventHandler) {
        MethodTracer.i(80843);
        AVLog.info("InteractiveEventNotifiter", "addEventHandler begin eventHandler:" + eventHandler);
        // A null handler is logged and rejected. MethodTracer.o runs before the early return so
        // that the i/o pair opened above stays balanced.
        if (eventHandler == null) {
            AVLog.error("InteractiveEventNotifiter", "addEventHandler null");
            MethodTracer.o(80843);
            return;
        }
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80956);
            try {
                // contains and add are two separate list operations. Holding the monitor makes the
                // pair atomic with respect to removeEventHandler and every dispatch loop, since
                // all of them lock this same object. Without it, two threads adding the same
                // handler could both pass the check and add it twice.
                synchronized (InteractiveEventNotifiter.this) {
                    if (!listeners.contains(eventHandler)) {
                        listeners.add(eventHandler);
                    }
                }
            } finally {
                // Placed in finally so the inner trace is closed even if the list operation
                // throws.
                MethodTracer.o(80956);
            }
        });
        AVLog.info("InteractiveEventNotifiter", "addEventHandler end");
        MethodTracer.o(80843);
    }

    /**
     * Unregisters a handler by equality. Removing one that was never added, or removing it twice,
     * does nothing beyond writing the log lines. Because dispatch loops hold the same monitor,
     * removal waits until any loop already running has finished, so the handler can still receive
     * the event being delivered at that moment.
     */
    public void removeEventHandler(IInteractiveEventHandler eventHandler) {
        MethodTracer.i(80844);
        AVLog.info("InteractiveEventNotifiter", "removeEventHandler begin eventHandler:" + eventHandler);
        // Same null guard as addEventHandler: it logs, closes the trace and returns.
        if (eventHandler == null) {
            AVLog.error("InteractiveEventNotifiter", "removeEventHandler null");
            MethodTracer.o(80844);
            return;
        }
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80955);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    // The contains check only skips a call that would change nothing, because
                    // remove on an absent element leaves the list as it is. remove takes out the
                    // first equal element, and addEventHandler keeps at most one of them.
                    if (listeners.contains(eventHandler)) {
                        listeners.remove(eventHandler);
                    }
                }
            } finally {
                MethodTracer.o(80955);
            }
        });
        AVLog.info("InteractiveEventNotifiter", "removeEventHandler end");
        MethodTracer.o(80844);
    }

    /**
     * Pattern shared by every callback below. The arguments are captured by the lambda, the
     * monitor is held for the whole loop, and each listener is called in order with the same
     * values. If a listener throws, the loop stops and the listeners after it miss that event, but
     * finally still closes the inner trace.
     */
    @Override
    public void onKTVLocalMusicPlayPosition(long position) {
        MethodTracer.i(80858);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80940);
            try {
                // Holding the monitor during the loop has two effects. Add and remove calls from
                // other threads wait until every listener has returned. Two dispatches that reach
                // this point from different threads run one after the other instead of
                // overlapping.
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onKTVLocalMusicPlayPosition(position);
                    }
                }
            } finally {
                // Closes the inner trace whether the loop finishes or a listener throws.
                MethodTracer.o(80940);
            }
        });
        MethodTracer.o(80858);
    }

    /**
     * Same pattern as the local position callback. The long position is passed unchanged to each
     * listener, with no filtering or conversion.
     */
    @Override
    public void onKTVRemoteMusicPlayPosition(long position) {
        MethodTracer.i(80859);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80939);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onKTVRemoteMusicPlayPosition(position);
                    }
                }
            } finally {
                MethodTracer.o(80939);
            }
        });
        MethodTracer.o(80859);
    }

    /**
     * The latency value is forwarded as given. There is no range check here, so zero or negative
     * values reach listeners unchanged.
     */
    @Override
    public void onLIEAecLatencyPredictUpdate(int aecLatencyms) {
        MethodTracer.i(80906);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80907);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAecLatencyPredictUpdate(aecLatencyms);
                    }
                }
            } finally {
                MethodTracer.o(80907);
            }
        });
        MethodTracer.o(80906);
    }

    /**
     * The routerTypes array is not copied. Every listener receives the same array instance, so a
     * change one listener makes to it is seen by the listeners after it. A null array is passed
     * through as null.
     */
    @Override
    public void onLIEAudioDeviceAllRoutesUpdate(BaseAudioRouterType[] routerTypes) {
        MethodTracer.i(80889);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80923);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioDeviceAllRoutesUpdate(routerTypes);
                    }
                }
            } finally {
                MethodTracer.o(80923);
            }
        });
        MethodTracer.o(80889);
    }

    /**
     * This is one of two onLIEAudioDeviceChange overloads: this one carries a boolean, the other
     * an int. Each forwards only to the matching overload on the listeners.
     */
    @Override
    public void onLIEAudioDeviceChange(boolean isHeadSetPlug) {
        MethodTracer.i(80890);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80922);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioDeviceChange(isHeadSetPlug);
                    }
                }
            } finally {
                MethodTracer.o(80922);
            }
        });
        MethodTracer.o(80890);
    }

    /**
     * Forwards to the listeners' separate ForAgora method, not to onLIEAudioDeviceChange. A plug
     * event arriving here therefore reaches only that listener method.
     */
    @Override
    public void onLIEAudioDeviceChangeForAgora(boolean isHeadSetPlug) {
        MethodTracer.i(80891);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80921);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioDeviceChangeForAgora(isHeadSetPlug);
                    }
                }
            } finally {
                MethodTracer.o(80921);
            }
        });
        MethodTracer.o(80891);
    }

    /**
     * Takes no arguments, so the lambda captures only this. With no registered listeners the loop
     * body never runs, and only the trace calls happen.
     */
    @Override
    public void onLIEAudioEffectPlayFinished() {
        MethodTracer.i(80861);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80938);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioEffectPlayFinished();
                    }
                }
            } finally {
                MethodTracer.o(80938);
            }
        });
        MethodTracer.o(80861);
    }

    /**
     * state is forwarded as a raw int. Its values are neither checked nor mapped here.
     */
    @Override
    public void onLIEAudioEffectPlayStateChanged(int state) {
        MethodTracer.i(80877);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80928);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioEffectPlayStateChanged(state);
                    }
                }
            } finally {
                MethodTracer.o(80928);
            }
        });
        MethodTracer.o(80877);
    }

    /**
     * The focus state goes to listeners as received. This class keeps no copy of it, so a listener
     * added later does not learn the current focus.
     */
    @Override
    public void onLIEAudioFocusChange(int state) {
        MethodTracer.i(80862);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80937);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioFocusChange(state);
                    }
                }
            } finally {
                MethodTracer.o(80937);
            }
        });
        MethodTracer.o(80862);
    }

    /**
     * state and errorCode are delivered together in one call, so each listener always sees them as
     * the pair that arrived.
     */
    @Override
    public void onLIEAudioMixingStateChanged(int state, int errorCode) {
        MethodTracer.i(80874);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80930);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioMixingStateChanged(state, errorCode);
                    }
                }
            } finally {
                MethodTracer.o(80930);
            }
        });
        MethodTracer.o(80874);
    }

    /**
     * The string argument is forwarded as given, null included. It is neither inspected nor
     * stored.
     */
    @Override
    public void onLIECallStateChanged(String imei) {
        MethodTracer.i(80893);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80919);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIECallStateChanged(imei);
                    }
                }
            } finally {
                MethodTracer.o(80919);
            }
        });
        MethodTracer.o(80893);
    }

    /**
     * oldRole and newRole are passed in the order they arrived. Nothing here checks that they
     * differ, so a change to the same role is still dispatched.
     */
    @Override
    public void onLIEClientRoleChanged(BaseRoleType oldRole, BaseRoleType newRole) {
        MethodTracer.i(80850);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80949);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEClientRoleChanged(oldRole, newRole);
                    }
                }
            } finally {
                MethodTracer.o(80949);
            }
        });
        MethodTracer.o(80850);
    }

    /**
     * An error code is forwarded like any other event. This class takes no action of its own on it
     * and does not stop later dispatches.
     */
    @Override
    public void onLIEError(int err) {
        MethodTracer.i(80846);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80953);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEError(err);
                    }
                }
            } finally {
                MethodTracer.o(80953);
            }
        });
        MethodTracer.o(80846);
    }

    /**
     * All four parameters are ints and are passed by position. Reordering them here would silently
     * swap values such as width and height for every listener, and the compiler would not catch
     * it.
     */
    @Override
    public void onLIEFirstRemoteVideoFrame(int uid, int rotation, int width, int height) {
        MethodTracer.i(80869);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80933);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEFirstRemoteVideoFrame(uid, rotation, width, height);
                    }
                }
            } finally {
                MethodTracer.o(80933);
            }
        });
        MethodTracer.o(80869);
    }

    /**
     * uid is a long here, while the video frame callbacks use an int uid. Each value is forwarded
     * in its own type without conversion.
     */
    @Override
    public void onLIEJoinChannelSuccess(long uid) {
        MethodTracer.i(80848);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80951);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEJoinChannelSuccess(uid);
                    }
                }
            } finally {
                MethodTracer.o(80951);
            }
        });
        MethodTracer.o(80848);
    }

    /**
     * All five values go to each listener unchanged. lineNum is not compared with totalLineNum, so
     * any pair the caller supplies is dispatched.
     */
    @Override
    public void onLIEKTVLineScoreValue(long fromRoomUserId, String lyric, int duration, int lineNum, int totalLineNum) {
        MethodTracer.i(80905);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80908);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVLineScoreValue(fromRoomUserId, lyric, duration, lineNum, totalLineNum);
                    }
                }
            } finally {
                MethodTracer.o(80908);
            }
        });
        MethodTracer.o(80905);
    }

    /**
     * The info object is shared by reference. Every listener receives the same instance in
     * registration order.
     */
    @Override
    public void onLIEKTVMediaPlayerInfo(BaseMediaPlayerInfo info) {
        MethodTracer.i(80903);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80910);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVMediaPlayerInfo(info);
                    }
                }
            } finally {
                MethodTracer.o(80910);
            }
        });
        MethodTracer.o(80903);
    }

    /**
     * state, error and path arrive together in one call per listener. path is forwarded as given,
     * including null.
     */
    @Override
    public void onLIEKTVMediaPlayerStateUpdate(BaseAudioPlayerState state, int error, String path) {
        MethodTracer.i(80902);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80911);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVMediaPlayerStateUpdate(state, error, path);
                    }
                }
            } finally {
                MethodTracer.o(80911);
            }
        });
        MethodTracer.o(80902);
    }

    /**
     * The user id, path, pitch and count are forwarded unchanged. No pitch range is enforced here.
     */
    @Override
    public void onLIEKTVPitchValueUpdate(long sendUserId, String audioPath, int pitch, int pitchCnt) {
        MethodTracer.i(80904);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80909);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVPitchValueUpdate(sendUserId, audioPath, pitch, pitchCnt);
                    }
                }
            } finally {
                MethodTracer.o(80909);
            }
        });
        MethodTracer.o(80904);
    }

    /**
     * oldId and newId are forwarded in arrival order, together with both role types, as one call
     * per listener.
     */
    @Override
    public void onLIEKTVRoleChanged(long oldId, long newId, BaseRoleType role, BaseKTVRoleType ktvRole) {
        MethodTracer.i(80901);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80912);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVRoleChanged(oldId, newId, role, ktvRole);
                    }
                }
            } finally {
                MethodTracer.o(80912);
            }
        });
        MethodTracer.o(80901);
    }

    /**
     * The status object is passed by reference to each listener in turn.
     */
    @Override
    public void onLIEKTVSingerStatus(BaseKTVSingerStatus status) {
        MethodTracer.i(80900);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80913);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEKTVSingerStatus(status);
                    }
                }
            } finally {
                MethodTracer.o(80913);
            }
        });
        MethodTracer.o(80900);
    }

    /**
     * The quality value is forwarded without validation or mapping.
     */
    @Override
    public void onLIELocalAudioQuality(int quality) {
        MethodTracer.i(80863);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80936);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIELocalAudioQuality(quality);
                    }
                }
            } finally {
                MethodTracer.o(80936);
            }
        });
        MethodTracer.o(80863);
    }

    /**
     * The stream descriptor and the reason travel together, so listeners get both in the same
     * call.
     */
    @Override
    public void onLIELocalMediaChannelDestroyed(MediaStreamDes mediaStreamDes, MediaChannelDestroyReson reson) {
        MethodTracer.i(80895);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80917);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIELocalMediaChannelDestroyed(mediaStreamDes, reson);
                    }
                }
            } finally {
                MethodTracer.o(80917);
            }
        });
        MethodTracer.o(80895);
    }

    /**
     * The result flag and the error value are forwarded as a pair. This class does not check that
     * they agree.
     */
    @Override
    public void onLIELocalSetAiVoiceResult(String voiceType, boolean ret, LiveInteractiveConstant.LZAISoundEffectError error) {
        MethodTracer.i(80880);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80926);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIELocalSetAiVoiceResult(voiceType, ret, error);
                    }
                }
            } finally {
                MethodTracer.o(80926);
            }
        });
        MethodTracer.o(80880);
    }

    /**
     * Takes no arguments. This class keeps no state recording that playback finished; it only
     * relays the notice.
     */
    @Override
    public void onLIEMusicPlayFinished() {
        MethodTracer.i(80857);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80942);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEMusicPlayFinished();
                    }
                }
            } finally {
                MethodTracer.o(80942);
            }
        });
        MethodTracer.o(80857);
    }

    /**
     * The int state value is forwarded as received.
     */
    @Override
    public void onLIEMusicPlayStateChanged(int musicStatevalue) {
        MethodTracer.i(80875);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80929);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEMusicPlayStateChanged(musicStatevalue);
                    }
                }
            } finally {
                MethodTracer.o(80929);
            }
        });
        MethodTracer.o(80875);
    }

    /**
     * Transmit and receive quality are passed in that order, next to the uid they belong to.
     */
    @Override
    public void onLIENetworkQuality(long uid, int txQuality, int rxQuality) {
        MethodTracer.i(80899);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80914);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIENetworkQuality(uid, txQuality, rxQuality);
                    }
                }
            } finally {
                MethodTracer.o(80914);
            }
        });
        MethodTracer.o(80899);
    }

    /**
     * The enum state is forwarded unchanged, null included.
     */
    @Override
    public void onLIEPlayerStateChanged(LiveInteractiveConstant.PlayerStatus state) {
        MethodTracer.i(80855);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80944);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEPlayerStateChanged(state);
                    }
                }
            } finally {
                MethodTracer.o(80944);
            }
        });
        MethodTracer.o(80855);
    }

    /**
     * The data byte array is not copied. Every listener reads the same array, so a listener that
     * writes to it changes what the later listeners see.
     */
    @Override
    public void onLIEReceiveSyncInfo(byte[] data) {
        MethodTracer.i(80856);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80943);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEReceiveSyncInfo(data);
                    }
                }
            } finally {
                MethodTracer.o(80943);
            }
        });
        MethodTracer.o(80856);
    }

    /**
     * The seat state object is passed by reference to each listener.
     */
    @Override
    public void onLIERecorderVolume(LiveInteractiveSeatState state) {
        MethodTracer.i(80854);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80945);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERecorderVolume(state);
                    }
                }
            } finally {
                MethodTracer.o(80945);
            }
        });
        MethodTracer.o(80854);
    }

    /**
     * As with sync info, the extraInfo array is shared by all listeners and passed without a copy.
     */
    @Override
    public void onLIERecvExtraInfo(byte[] extraInfo) {
        MethodTracer.i(80867);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80934);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERecvExtraInfo(extraInfo);
                    }
                }
            } finally {
                MethodTracer.o(80934);
            }
        });
        MethodTracer.o(80867);
    }

    /**
     * All six values are forwarded in declaration order. fileNo and totalFileCount are not checked
     * against each other here.
     */
    @Override
    public void onLIERecvLyrics(long fromRoomUserId, int songCode, int fileNo, int totalFileCount, String audioPath, String lyric) {
        MethodTracer.i(80847);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80952);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERecvLyrics(fromRoomUserId, songCode, fileNo, totalFileCount, audioPath, lyric);
                    }
                }
            } finally {
                MethodTracer.o(80952);
            }
        });
        MethodTracer.o(80847);
    }

    /**
     * The long argument is passed unchanged to each listener.
     */
    @Override
    public void onLIERejoinChannelSuccess(long channelName) {
        MethodTracer.i(80849);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80950);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERejoinChannelSuccess(channelName);
                    }
                }
            } finally {
                MethodTracer.o(80950);
            }
        });
        MethodTracer.o(80849);
    }

    /**
     * The uid and quality pair is forwarded together in one call.
     */
    @Override
    public void onLIERemoteAudioQualityOfUid(long uid, int quality) {
        MethodTracer.i(80865);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80935);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERemoteAudioQualityOfUid(uid, quality);
                    }
                }
            } finally {
                MethodTracer.o(80935);
            }
        });
        MethodTracer.o(80865);
    }

    /**
     * All five arguments, including the two enum types, are forwarded as received. No check is
     * made that uid and toUid differ.
     */
    @Override
    public void onLIERemoteMuteStateChange(long uid, long toUid, boolean isMute, MediaType mediaType, MediaContentType contentType) {
        MethodTracer.i(80882);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80925);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERemoteMuteStateChange(uid, toUid, isMute, mediaType, contentType);
                    }
                }
            } finally {
                MethodTracer.o(80925);
            }
        });
        MethodTracer.o(80882);
    }

    /**
     * The voice type string is forwarded as given.
     */
    @Override
    public void onLIERemoteSetAiVoice(long uid, String voiceType) {
        MethodTracer.i(80887);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80924);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIERemoteSetAiVoice(uid, voiceType);
                    }
                }
            } finally {
                MethodTracer.o(80924);
            }
        });
        MethodTracer.o(80887);
    }

    /**
     * The list is shared by reference. If the caller or a listener changes it while this loop
     * runs, listeners later in the loop see the change.
     */
    @Override
    public void onLIEReportVolumeOfSpeakers(List<LiveInteractiveSeatState> volumseList) {
        MethodTracer.i(80872);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80931);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEReportVolumeOfSpeakers(volumseList);
                    }
                }
            } finally {
                MethodTracer.o(80931);
            }
        });
        MethodTracer.o(80872);
    }

    /**
     * Same sharing rule as the volume list: every listener receives the one list instance.
     */
    @Override
    public void onLIESpeakingStates(List<LiveInteractiveSeatState> speakingStateList) {
        MethodTracer.i(80853);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80946);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIESpeakingStates(speakingStateList);
                    }
                }
            } finally {
                MethodTracer.o(80946);
            }
        });
        MethodTracer.o(80853);
    }

    /**
     * Each listener is told of the join once per call. Repeated calls with the same uid are not
     * filtered out.
     */
    @Override
    public void onLIEUserJoined(long uid) {
        MethodTracer.i(80851);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80948);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEUserJoined(uid);
                    }
                }
            } finally {
                MethodTracer.o(80948);
            }
        });
        MethodTracer.o(80851);
    }

    /**
     * streamDesArr is one array handed to every listener without copying.
     */
    @Override
    public void onLIEUserMediaStreamUpdate(long uid, MediaStreamDes[] streamDesArr) {
        MethodTracer.i(80894);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80918);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEUserMediaStreamUpdate(uid, streamDesArr);
                    }
                }
            } finally {
                MethodTracer.o(80918);
            }
        });
        MethodTracer.o(80894);
    }

    /**
     * The uid is forwarded as given. This class does not track which users are online.
     */
    @Override
    public void onLIEUserOffline(long uid) {
        MethodTracer.i(80852);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80947);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEUserOffline(uid);
                    }
                }
            } finally {
                MethodTracer.o(80947);
            }
        });
        MethodTracer.o(80852);
    }

    /**
     * Has the same four-int signature as onLIEFirstRemoteVideoFrame and the same rule: the values
     * are passed by position.
     */
    @Override
    public void onLIEVideoSizeChanged(int uid, int rotation, int width, int height) {
        MethodTracer.i(80870);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80932);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEVideoSizeChanged(uid, rotation, width, height);
                    }
                }
            } finally {
                MethodTracer.o(80932);
            }
        });
        MethodTracer.o(80870);
    }

    /**
     * A warning code is forwarded and nothing more. Unlike errors, there is no separate handling
     * for warnings anywhere in this class.
     */
    @Override
    public void onLIEWarn(int warn) {
        MethodTracer.i(80897);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80915);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEWarn(warn);
                    }
                }
            } finally {
                MethodTracer.o(80915);
            }
        });
        MethodTracer.o(80897);
    }

    /**
     * The event name and json string are forwarded as plain strings. Nothing here parses them.
     */
    @Override
    public void onTestCallBack(String event, String json) {
        MethodTracer.i(80896);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80916);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onTestCallBack(event, json);
                    }
                }
            } finally {
                MethodTracer.o(80916);
            }
        });
        MethodTracer.o(80896);
    }

    /**
     * The mute flag goes to listeners together with the uid it belongs to.
     */
    @Override
    public void onUserMuteAudio(long uid, boolean isMuted) {
        MethodTracer.i(80879);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80927);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onUserMuteAudio(uid, isMuted);
                    }
                }
            } finally {
                MethodTracer.o(80927);
            }
        });
        MethodTracer.o(80879);
    }

    /**
     * The int overload of onLIEAudioDeviceChange. It forwards only to the int overload on
     * listeners, so handlers of the boolean overload do not receive this event.
     */
    @Override
    public void onLIEAudioDeviceChange(int routerType) {
        MethodTracer.i(80892);
        blockDetector.runWithDetect(() -> {
            MethodTracer.i(80920);
            try {
                synchronized (InteractiveEventNotifiter.this) {
                    for (IInteractiveEventHandler l : listeners) {
                        l.onLIEAudioDeviceChange(routerType);
                    }
                }
            } finally {
                MethodTracer.o(80920);
            }
        });
        MethodTracer.o(80892);
    }
}
