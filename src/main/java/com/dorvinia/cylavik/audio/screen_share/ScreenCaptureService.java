/*
 * Wraps DrtcScreenCaptureService and registers itself as both its frame sink and its event
 * observer. Start, stop and setting calls pass straight through. Video frames go to one
 * ScreenVideoMediaSource. Start and stop events reach the caller's observer, if any, and then that
 * video source, so its VideoSource sees the capturer state. Video requests share the one video
 * source with a retain each, while each audio request builds a new ScreenAudioMediaSource.
 */
package com.dorvinia.cylavik.audio.screen_share;

import android.content.Context;
import android.content.Intent;

import com.tellato.DrtcScreenCaptureObserver;
import com.tellato.DrtcScreenCaptureService;
import com.tellato.DrtcScreenStopReason;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.MediaCaptureStopReason;
import com.dorvinia.cylavik.audio.MediaSource;

import org.webrtc.EglBaseContext;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * 屏幕采集的服务类，封装了底层屏幕采集的启停
 * 支持分开采集屏幕的视频和音频
 */
public class ScreenCaptureService implements VideoSink, DrtcScreenCaptureObserver {
	private final DrtcScreenCaptureService captureService;
	private final ScreenCaptureObserver observer;

	/**
	 * Single video source for the service's lifetime; every video request returns it after one
	 * retain, so each caller owes one release.
	 */
	private final ScreenVideoMediaSource videoMediaSource;
	public ScreenCaptureService(EglBaseContext renderContext, ScreenCaptureObserver observer) {
		// Created before the capture service, because this object is handed to that service as
		// frame sink and observer and forwards to videoMediaSource.
		videoMediaSource = new ScreenVideoMediaSource();
		this.observer = observer;
		captureService = new DrtcScreenCaptureService(renderContext, this, this);
	}

	/**
	 * 设置在普通音频模式下是否开启屏幕音频
	 *
	 * @param isCapture true:开启
	 */
	public void setScreenAudioOnNormalMode(boolean isCapture) {
		MethodTracer.i(75178);
		captureService.setIsOpenScreenAudioOnNormalAudioMode(isCapture);
		MethodTracer.o(75178);
	}

	public MediaSource getMediaSource(boolean bVideo) {
		// Video: the shared instance is retained, then returned. Audio: a new wrapper is built per
		// call around the capture service's current audio source and returned without a retain
		// call here.
		MethodTracer.i(75192);
		if (bVideo) {
			videoMediaSource.retain();
			MethodTracer.o(75192);
			return videoMediaSource;
		} else {
			ScreenAudioMediaSource audioMediaSource = new ScreenAudioMediaSource(captureService.getAudioSource());
			MethodTracer.o(75192);
			return audioMediaSource;
		}
	}

	public void setOnlyCapture(boolean bOpenAudio, boolean bOpenVideo) {
		MethodTracer.i(75191);
		captureService.setOnlyCapture(bOpenAudio, bOpenVideo);
		MethodTracer.o(75191);
	}

	/**
	 * 开启屏幕音频采集
	 *
	 * @param activity 上下文
	 * @param data     权限申请成功返回的Intent
	 */
	public void startAudioCapture(Context activity, Intent data) {
		MethodTracer.i(75186);
		captureService.startAudioCapture(activity, data);
		MethodTracer.o(75186);
	}

	/**
	 * 开启屏幕视频采集
	 *
	 * @param activity 上下文
	 * @param data     权限申请成功返回的Intent
	 */
	public void startVideoCapture(Context activity, Intent data) {
		MethodTracer.i(75180);
		captureService.startVideoCapture(activity, data);
		MethodTracer.o(75180);
	}

	/**
	 * 关闭屏幕音频采集
	 */
	public void stopAudioCapture() {
		MethodTracer.i(75189);
		captureService.stopAudioCapture();
		MethodTracer.o(75189);
	}

	/**
	 * 关闭屏幕视频采集
	 */
	public void stopVideoCapture() {
		MethodTracer.i(75184);
		captureService.stopVideoCapture();
		MethodTracer.o(75184);
	}

	@Override
	public void onFrame(VideoFrame frame) {
		MethodTracer.i(75193);
		// Every captured screen frame goes to the one video source, which drops it when no
		// VideoSource exists yet.
		videoMediaSource.onFrame(frame);
		MethodTracer.o(75193);
	}

	@Override
	public void onScreenCaptureFirstFrame(boolean firstVideo) {
		MethodTracer.i(75196);
		if (null != observer) {
			observer.onScreenCaptureFirstFrame(firstVideo);
		}
		MethodTracer.o(75196);
	}

	@Override
	public void onScreenCaptureStarted(boolean firstAudio) {
		// Observer first, then the video source, which reports success to its VideoSource whether
		// or not an observer was given.
		MethodTracer.i(75194);
		if (null != observer) {
			observer.onScreenCaptureStarted(firstAudio);
		}
		videoMediaSource.notifyCaptureStarted();
		MethodTracer.o(75194);
	}

	/**
	 * 停止屏幕采集，notify
	 */
	@Override
	public void onScreenCaptureStopped(boolean firstAudio, DrtcScreenStopReason reason) {
		// userCall and openFailed map one to one; every other reason becomes deviceLost. The
		// mapping only runs when an observer exists, but the video source is told of the stop
		// either way.
		MethodTracer.i(75195);
		if (null != observer) {
			MediaCaptureStopReason stopReason = MediaCaptureStopReason.deviceLost;
			switch (reason) {
				case userCall:
					stopReason = MediaCaptureStopReason.userCall;
					break;
				case openFailed:
					stopReason = MediaCaptureStopReason.openFailed;
					break;
				default:
					break;
			}
			observer.onScreenCaptureStopped(firstAudio, stopReason);
		}
		videoMediaSource.notifyCaptureStopped();
		MethodTracer.o(75195);

	}
}
