/*
 * Turns publisher events, identified by an integer index, into calls on the
 * IZegoMediaDataPublisherEventHandler registered for that index in ZegoMediaDataInternalImpl. Each
 * of the four entry points takes the class lock shared with ZegoMediaDataInternalImpl and looks up
 * the entry. It returns early when the index is unregistered or no listener is set, and otherwise
 * posts a Runnable to the main-thread mUIHandler. That Runnable later calls the listener with the
 * entry's publisher and the event arguments, so listeners run on the main thread rather than on
 * the thread that raised the event.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

class ZegoMediaDataJniCallback {

    public static void onMediaDataPublisherFileOpen(int index, final String filePath){
        MethodTracer.i(97777);
        synchronized (ZegoMediaDataInternalImpl.class){
            // An index that is not in the map drops the event, for example after
            // destroyMediaDataPublisher has removed it.
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);
                // Checking the listener before posting avoids queuing a Runnable that would do
                // nothing. The check is repeated inside run() because the listener can change
                // before it executes.
                if (handler.eventHandler == null) {
                    MethodTracer.o(97777);
                    return;
                }

                // The handler entry is captured now, but run() reads eventHandler when it
                // executes. A handler swapped in before the post runs receives the event, and if
                // it was cleared to null in between the event is dropped.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(106168);
                        IZegoMediaDataPublisherEventHandler eventHandler = handler.eventHandler;
                        if (eventHandler != null) {
                            // handler.publisher comes from the captured entry, so the event still
                            // names that publisher object even if it was destroyed after the post.
                            eventHandler.onMediaDataPublisherFileOpen(handler.publisher, filePath);
                        }
                        MethodTracer.o(106168);
                    }
                });
            }
        }
        MethodTracer.o(97777);
    }

    public static void onMediaDataPublisherFileClose(int index, final int code, final String filePath){
        MethodTracer.i(97778);
        synchronized (ZegoMediaDataInternalImpl.class){
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);
                if (handler.eventHandler == null) {
                    MethodTracer.o(97778);
                    return;
                }

                // Posted while the class lock is held, but run() executes later on the main thread
                // without that lock, reading eventHandler as in the file-open case.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96894);
                        IZegoMediaDataPublisherEventHandler eventHandler = handler.eventHandler;
                        if (eventHandler != null) {
                            // The close code is forwarded unchanged from the caller.
                            eventHandler.onMediaDataPublisherFileClose(handler.publisher, code, filePath);
                        }
                        MethodTracer.o(96894);
                    }
                });
            }
        }
        MethodTracer.o(97778);
    }

    public static void onMediaDataPublisherFileDataBegin(int index, final String filePath){
        MethodTracer.i(97779);
        synchronized (ZegoMediaDataInternalImpl.class){
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);
                if (handler.eventHandler == null) {
                    MethodTracer.o(97779);
                    return;
                }

                // Same flow as the open event: lookup under the lock, early return without a
                // listener, and deferred delivery on the main thread.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97113);
                        IZegoMediaDataPublisherEventHandler eventHandler = handler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileDataBegin(handler.publisher, filePath);
                        }
                        MethodTracer.o(97113);
                    }
                });
            }
        }
        MethodTracer.o(97779);
    }

    public static void onMediaDataPublisherFileDataEnd(int index, final String filePath){
        MethodTracer.i(97780);
        synchronized (ZegoMediaDataInternalImpl.class){
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler handler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);
                if (handler.eventHandler == null) {
                    MethodTracer.o(97780);
                    return;
                }

                // The data-end event follows the same path, passing only the file path.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(100644);
                        IZegoMediaDataPublisherEventHandler eventHandler = handler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileDataEnd(handler.publisher, filePath);
                        }
                        MethodTracer.o(100644);
                    }
                });
            }
        }
        MethodTracer.o(97780);
    }
}
