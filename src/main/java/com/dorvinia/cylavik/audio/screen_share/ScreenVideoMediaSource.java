/*
 * Feeds screen-captured frames into a WebRTC VideoSource. As a VideoSink it receives frames from
 * ScreenCaptureService and, with the start and stop notifications, passes them to the
 * VideoSource's capturer observer under sourceLock. createDrtcMediaSource builds one VideoSource
 * and a screen-type DrtcMediaSource, and returns the same pair on later calls.
 * releaseDrtcMediaSource frees nothing; teardown runs in the callback given to RefCountDelegate.
 * Frames arriving before a source exists or after teardown are counted for stats and then dropped.
 */
package com.dorvinia.cylavik.audio.screen_share;

import com.tellato.DrtcMediaContentType;
import com.tellato.DrtcMediaSource;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.MediaSource;

import org.webrtc.PeerConnectionFactory;
import com.dorvinia.cylavik.audio.RefCountDelegate;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public class ScreenVideoMediaSource implements MediaSource, VideoSink {


	/**
	 * Monitor for rtcVideoSource and drtcSource, held by frame delivery, the notifications and
	 * teardown.
	 */
	private final Object sourceLock = new Object();
	private DrtcMediaSource drtcSource;
	private VideoSource rtcVideoSource;
	private PeerConnectionFactory peerConnectionFactory;

	/**
	 * Teardown callback: under sourceLock it disposes the VideoSource, then releases the
	 * DrtcMediaSource and nulls both, so later frames and notifications skip delivery; it then
	 * clears the factory so a later createDrtcMediaSource may use another one.
	 */
	private final RefCountDelegate refCountDelegate = new RefCountDelegate(() ->
	{
		MethodTracer.i(75309);
		AVLog.info(TAG, "refcount to release...");
		synchronized (sourceLock) {
			if (null != rtcVideoSource) {
				AVLog.info(TAG, "release rtc source");
				rtcVideoSource.dispose();
				rtcVideoSource = null;
			}

			if (null != drtcSource) {
				AVLog.info(TAG, "release drtc mediasource");
				drtcSource.release();
				drtcSource = null;
			}
		}

		peerConnectionFactory = null;
		MethodTracer.o(75309);
	});

	@Override
	public void retain() {
		MethodTracer.i(75303);
		refCountDelegate.retain();
		MethodTracer.o(75303);
	}

	@Override
	public void release() {
		MethodTracer.i(75304);
		refCountDelegate.release();
		MethodTracer.o(75304);
	}

	public void notifyCaptureStarted() {
		// Always reports success to the VideoSource; does nothing when no source exists, and
		// exceptions are logged, not rethrown.
		MethodTracer.i(75301);
		try {
			synchronized (sourceLock) {
				if (null != rtcVideoSource) {
					rtcVideoSource.getCapturerObserver().onCapturerStarted(true);
				}
			}
		} catch (Exception e) {
			AVLog.error(TAG, "notifyCaptureStarted deliver frame exception:" + e);
		}
		MethodTracer.o(75301);
	}

	public void notifyCaptureStopped() {
		// Same pattern as notifyCaptureStarted; a stop before createDrtcMediaSource or after
		// teardown does nothing.
		MethodTracer.i(75302);
		try {
			synchronized (sourceLock) {
				if (null != rtcVideoSource) {
					rtcVideoSource.getCapturerObserver().onCapturerStopped();
				}
			}
		} catch (Exception e) {
			AVLog.error(TAG, "notifyCaptureStarted deliver frame exception:" + e);
		}
		MethodTracer.o(75302);
	}

	@Override
	public DrtcMediaSource createDrtcMediaSource(PeerConnectionFactory peerConnectionFactory) {
		// Once a factory is stored, a different one throws IllegalStateException; an existing
		// source is returned as is; otherwise both sources are created and the factory is stored.
		MethodTracer.i(75305);
		AVLog.info(TAG, "createDrtcMediaSource begin");
		if (null != this.peerConnectionFactory) {
			if (this.peerConnectionFactory != peerConnectionFactory) {
				IllegalStateException exception = new IllegalStateException("not support different peerconnection factory");
				MethodTracer.o(75305);
				throw exception;
			}
		}

		if (null != drtcSource) {
			AVLog.info(TAG, "reuse already exist source");
			MethodTracer.o(75305);
			return drtcSource;
		}

		this.peerConnectionFactory = peerConnectionFactory;
		// WebRTC's createVideoSource(isScreencast, alignTimestamps): marked as a screencast,
		// timestamp alignment on.
		rtcVideoSource = peerConnectionFactory.createVideoSource(true, true);
		drtcSource = DrtcMediaSource.createVideoMediaSource(rtcVideoSource, DrtcMediaContentType.screen);
		MethodTracer.o(75305);
		return drtcSource;
	}

	@Override
	public void releaseDrtcMediaSource(DrtcMediaSource source) {
		// A source that differs from the stored one is only logged; otherwise it returns without
		// freeing, leaving the shared pair to the reference count.
		MethodTracer.i(75306);
		AVLog.info(TAG, "releaseDrtcMediaSource");
		if (null != drtcSource && drtcSource != source) {
			AVLog.warn(TAG, "source not found");
			MethodTracer.o(75306);
			return;
		}
		// 实际release动作会在refcount到0时执行
		MethodTracer.o(75306);
	}


	@Override
	public void onFrame(VideoFrame videoFrame) {
		MethodTracer.i(75307);
		// Stats run before the null check, so frames are counted even when no VideoSource exists
		// to receive them.
		logFrameStats(videoFrame);
		try {
			synchronized (sourceLock) {
				if (null != rtcVideoSource) {
					rtcVideoSource.getCapturerObserver().onFrameCaptured(videoFrame);
				}
			}
		} catch (Exception e) {
			AVLog.error(TAG, "onFrame deliver frame exception:" + e);
		}
		MethodTracer.o(75307);
	}

	/**
	 * Last seen frame geometry; the initial zeros make the first real frame log a size change.
	 */
	private int width = 0;
	private int height = 0;
	private int rotation = 0;
	private int frameCount = 0;
	/**
	 * -1 until the first frame opens a measuring window.
	 */
	private long lastFpsTimeMillis = -1;

	private void logFrameStats(VideoFrame videoFrame) {
		MethodTracer.i(75308);
		// Example: a first frame of 1080x2400 at rotation 0 differs in size from the initial 0x0,
		// so it is logged and stored; identical later frames skip this branch.
		if (videoFrame.getBuffer().getWidth() != width
				|| videoFrame.getBuffer().getHeight() != height
				|| videoFrame.getRotation() != rotation) {
			AVLog.info(TAG, "capture video size change, size:" + width + "x" + height + " rot:" + rotation
					+ " ---> size:" + videoFrame.getBuffer().getWidth() + "x" + videoFrame.getBuffer().getHeight()
					+ " rot:" + videoFrame.getRotation());
			width = videoFrame.getBuffer().getWidth();
			height = videoFrame.getBuffer().getHeight();
			rotation = videoFrame.getRotation();
		}

		// Example: 301 frames over 5010 ms give 1000*301/5010 = 60 by integer division; then the
		// count resets and the window restarts at this frame's time.
		++frameCount;
		long curTimeMillis = System.currentTimeMillis();
		if (lastFpsTimeMillis < 0) {
			lastFpsTimeMillis = curTimeMillis;
		} else if (curTimeMillis - lastFpsTimeMillis > 5000) {
			// 5秒打印一下帧率以及帧数
			long framerate = 1000 * frameCount / (curTimeMillis - lastFpsTimeMillis);
			AVLog.info(TAG, "capture video frame cnt:" + frameCount + " avg framerate:" + framerate);

			frameCount = 0;
			lastFpsTimeMillis = curTimeMillis;
		}
		MethodTracer.o(75308);
	}

	private final static String TAG = "ScreenVideoMediaSource";

}
