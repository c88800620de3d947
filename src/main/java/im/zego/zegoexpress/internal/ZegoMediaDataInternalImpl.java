/*
 * Keeps one Java publisher object per native media data publisher index, stored with its optional
 * event handler in a static map keyed by that index. createMediaDataPublisher obtains an index
 * from JNI and registers a wrapper, destroyMediaDataPublisher tears down the native side and drops
 * the map entry, and setEventHandler attaches a listener to the registered entry. The instance
 * methods forward the stored index to ZegoMediaDataJniApi. Each access to the map in these files
 * holds the class lock, and mUIHandler is the main-thread Handler used to post publisher events.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

import java.util.HashMap;

/**
 * Media data publisher.
 *
 * You can use {@link #createMediaDataPublisher(int, int)} to create a media data publisher,
 * or you can use {@link #destroyMediaDataPublisher(ZegoMediaDataPublisher)} to destroy a created media data publisher.
 *
 */
public final class ZegoMediaDataInternalImpl extends ZegoMediaDataPublisher{

    private int index;

    /**
     * Bound to the main Looper when the class loads, so Runnables posted through it run on the
     * main thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Index-to-entry registry. An index without an entry has no wrapper, and events for it find
     * nothing to deliver.
     */
    public static HashMap<Integer, PublisherAndHandler> mediaDataInternalHandler = new HashMap<>();

    private ZegoMediaDataInternalImpl(int index){
        this.index = index;
    }

    /**
     * Create a media data publisher.
     *
     * <p> You need to actively call {@link #destroyMediaDataPublisher(ZegoMediaDataPublisher)} to destroy the media data publisher
     * @param videoFrameFormatSeries video frame format series
     * @param audioRecordFormat audio record format
     * @return ZegoMediaDataPublisher
     */
    public static ZegoMediaDataPublisher createMediaDataPublisher(int videoFrameFormatSeries, int audioRecordFormat){
        MethodTracer.i(103099);
        int index = ZegoMediaDataJniApi.createMediaDataPublisher(videoFrameFormatSeries, audioRecordFormat);
        // A negative index is treated as failure and leads to the null return below.
        if (index >= 0) {
            synchronized (ZegoMediaDataInternalImpl.class) {
                if (mediaDataInternalHandler.containsKey(index)) {
                    PublisherAndHandler handler = mediaDataInternalHandler.get(index);
                    // If the index is already registered with a publisher, that same wrapper is
                    // returned instead of a new one, so two calls that both receive index 0 return
                    // one object. An entry with no publisher is removed and replaced.
                    if (handler != null && handler.publisher != null) {
                        MethodTracer.o(103099);
                        return handler.publisher;
                    }else{
                        mediaDataInternalHandler.remove(index);
                    }
                }

                ZegoMediaDataInternalImpl publisher = new ZegoMediaDataInternalImpl(index);
                PublisherAndHandler handler  = new PublisherAndHandler(publisher);
                // A new entry has no event handler until setEventHandler is called.
                mediaDataInternalHandler.put(index, handler);
                MethodTracer.o(103099);
                return publisher;
            }
        }
        MethodTracer.o(103099);
        return null;
    }

    /**
     * Destroy the created media data publisher.
     *
     * @param publisher media data publisher
     */
    public static void destroyMediaDataPublisher(ZegoMediaDataPublisher publisher){
        MethodTracer.i(103100);
        if (publisher == null){
            MethodTracer.o(103100);
            return;
        }
        synchronized (ZegoMediaDataInternalImpl.class) {
            // The index comes from getIndex, so any ZegoMediaDataPublisher is accepted. The native
            // destroy and the map removal happen under one lock, so a callback holding that lock
            // sees either both steps done or neither.
            int index = publisher.getIndex();
            ZegoMediaDataJniApi.destroyMediaDataPublisher(index);
            mediaDataInternalHandler.remove(index);
        }
        MethodTracer.o(103100);
    }

    @Override
    public void addMediaFilePath(String filePath, boolean repeat) {
        MethodTracer.i(103101);
        ZegoMediaDataJniApi.addMediaFilePath(index, filePath, repeat);
        MethodTracer.o(103101);
    }

    @Override
    public void reset() {
        MethodTracer.i(103102);
        ZegoMediaDataJniApi.reset(index);
        MethodTracer.o(103102);
    }

    @Override
    public void setVideoSendDelayTime(int delay) {
        MethodTracer.i(103103);
        ZegoMediaDataJniApi.setVideoSendDelayTime(index, delay);
        MethodTracer.o(103103);
    }

    @Override
    public void seekTo(long duration) {
        MethodTracer.i(103104);
        ZegoMediaDataJniApi.seekTo(index, duration);
        MethodTracer.o(103104);
    }

    @Override
    public long getTotalDuration() {
        MethodTracer.i(103105);
        long duration = ZegoMediaDataJniApi.getTotalDuration(index);
        MethodTracer.o(103105);
        return duration;
    }

    @Override
    public long getCurrentDuration() {
        MethodTracer.i(103106);
        long duration = ZegoMediaDataJniApi.getCurrentDuration(index);
        MethodTracer.o(103106);
        return duration;
    }

    /**
     * Pairs a wrapper with its listener. The eventHandler field is read on the main thread when a
     * posted event runs.
     */
    static class PublisherAndHandler {
        ZegoMediaDataPublisher publisher;
        IZegoMediaDataPublisherEventHandler eventHandler;

        PublisherAndHandler(ZegoMediaDataPublisher publisher){
            this.publisher = publisher;
        }
    }

    @Override
    public void setEventHandler(IZegoMediaDataPublisherEventHandler eventHandler) {
        MethodTracer.i(103107);
        synchronized (ZegoMediaDataInternalImpl.class) {
            PublisherAndHandler handler = mediaDataInternalHandler.get(index);
            // If the publisher was destroyed or never registered, the listener is silently not
            // stored. Passing null clears it, so later events are skipped.
            if (handler != null) {
                handler.eventHandler = eventHandler;
            }
        }
        MethodTracer.o(103107);
    }

    @Override
    public int getIndex(){
        return index;
    }
}
