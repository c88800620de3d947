/*
 * Relays camera capture events from one observer to any number of CameraEventHandler instances,
 * translating them on the way. A completed open or change becomes a start, or an openFailed stop,
 * depending on the sign of errno. Frame loss and disconnection become stops with their own
 * reasons, and pause, resume and device switches are passed through. Each fan-out loop sits inside
 * one try block, so a handler that throws ends delivery to the handlers after it, and the error is
 * only logged.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.MediaCaptureStopReason;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventLog;
import com.dorvinia.cylavik.liveinteractive.CameraEventHandler;

import java.util.ArrayList;
import java.util.List;

public class CameraEventHandlerAdapter implements CameraCaptureEventObserver {
    private List<CameraEventHandler> handlers = new ArrayList<>();

    /**
     * An errno of 0 or above counts as success. For example, errno -1 sends
     * onCameraCaptureStopped(openFailed) to every handler.
     */
    private void notifyCaptureOpened(int errno) {
        MethodTracer.i(80499);
        try {
            for (CameraEventHandler h : handlers) {
                if (errno >= 0) {
                    h.onCameraCaptureStarted();
                } else {
                    h.onCameraCaptureStopped(MediaCaptureStopReason.openFailed);
                }
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraOpenDone exception:" + e.toString());
        }
        MethodTracer.o(80499);
    }

    public void addHandler(CameraEventHandler h) {
        MethodTracer.i(80490);
        // contains() compares with equals, so adding the same handler twice leaves one entry, and
        // that handler is notified once per event.
        if (handlers.contains(h) == false) {
            handlers.add(h);
        }
        MethodTracer.o(80490);
    }

    public void removeHandler(CameraEventHandler h) {
        MethodTracer.i(80491);
        // Removes the first equal entry; a handler that was never added is ignored.
        handlers.remove(h);
        MethodTracer.o(80491);
    }

    @Override
    public void onCameraCaptureFrameLost() {
        MethodTracer.i(80496);
        try {
            for (CameraEventHandler h : handlers) {
                h.onCameraCaptureStopped(MediaCaptureStopReason.frameLost);
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraCaptureFrameLost exception:" + e.toString());
        }
        MethodTracer.o(80496);
    }


    @Override
    public void onCapturerDeviceErrored() {

    }

    @Override
    public void onCameraDeviceChanged(boolean frontDirection) {
        MethodTracer.i(80494);
        try {
            for (CameraEventHandler h : handlers) {
                h.onCameraDeviceChanged(frontDirection);
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraDeviceDisconnected exception:" + e.toString());
        }
        MethodTracer.o(80494);
    }


    @Override
    public void onCameraDeviceDisconnected() {
        MethodTracer.i(80495);
        try {
            for (CameraEventHandler h : handlers) {
                h.onCameraCaptureStopped(MediaCaptureStopReason.deviceLost);
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraDeviceDisconnected exception:" + e.toString());
        }
        MethodTracer.o(80495);
    }

    @Override
    public void onCameraDevicePaused() {
        MethodTracer.i(80497);
        try {
            for (CameraEventHandler h : handlers) {
                h.onCameraCapturePaused();
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraDevicePaused exception:" + e.toString());
        }
        MethodTracer.o(80497);
    }

    @Override
    public void onCameraDeviceResume(boolean bFocus) {
        MethodTracer.i(80498);
        try {
            for (CameraEventHandler h : handlers) {
                h.onCameraCaptureResume(bFocus);
            }
        } catch (Exception e) {
            AVLog.error("CameraEventHandlerAdapter", "onCameraDeviceResume exception:" + e.toString());
        }
        MethodTracer.o(80498);
    }

    @Override
    public void onCameraEventRDS(String type, String data) {
        // Hands this adapter, the type and the data to CameraCaptureEventLog instead of to the
        // handlers.
        CameraCaptureEventLog.notifyCaptureEvent(this,type, data);
    }

    /**
     * This callback and onCaptureStartDone both go through notifyCaptureOpened; the elapsed-time
     * argument is not passed on.
     */
    @Override
    public void onCaptureChangeDone(int errno, long used) {
        MethodTracer.i(80493);
        notifyCaptureOpened(errno);
        MethodTracer.o(80493);
    }

    @Override
    public void onCaptureStartDone(int errno, long used) {
        MethodTracer.i(80492);
        notifyCaptureOpened(errno);
        MethodTracer.o(80492);
    }
}
