/*
 * Keeps a silent 16 kHz mono track playing on its own HandlerThread so that its output route can
 * be steered and watched. Every public method posts its work to that thread, so calls run in the
 * order made and audioTrack, targetRoute and playing are only touched there; eventHandler is the
 * one field written from outside. start must come first: updateRoute before it only records the
 * wanted route. Each report, whether from updateRoute or from the routing listener, goes through
 * reportRoute, which maps the device type to a route and compares it with the last route asked
 * for. stop releases the track and quits the thread, after which posted work no longer runs.
 */
package com.dorvinia.cylavik.utilities.audiomanager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioTrackEvents;

/**
 * A silent AudioTrack on its own thread that the multi-device strategy uses to move and observe
 * the output route: updateRoute asks for a preferred output device, and every routing change of
 * the track is reported as onAudioDeviceChange (isRealResult tells whether the route reached is
 * the one asked for).
 */
public class DeviceSwitchAudioTrack {
    private static final String TAG = "DeviceSwitchAudioTrack";
    /**
     * 16000 Hz means the silence buffer holds 16000 / 50 = 320 samples, which is 20 ms of audio
     * and matches the 20 ms repost delay.
     */
    private static final int SAMPLE_RATE = 16000;

    private final HandlerThread thread;
    private final Handler handler;
    /**
     * Volatile because it is set from any thread but read on the handler thread; readers copy it
     * to a local before the null check so it cannot change between check and call.
     */
    private volatile IAudioTrackEvents eventHandler;
    private AudioTrack audioTrack;
    /**
     * Null until the first updateRoute; while null, every reported route counts as a real result.
     */
    private BaseAudioRouterType targetRoute;
    /**
     * Read and written only on the handler thread; stop clears it to end the silence loop.
     */
    private boolean playing;

    private final Runnable writeSilence = new Runnable() {
        private final short[] silence = new short[SAMPLE_RATE / 50];

        @Override
        public void run() {
            if (playing && audioTrack != null) {
                // Non-blocking so the handler thread never waits on a full buffer and stays free
                // for route and stop work; samples the track does not take are just dropped
                // silence.
                audioTrack.write(silence, 0, silence.length, AudioTrack.WRITE_NON_BLOCKING);
                // Reposts itself only while playing, so the loop ends at its first run after stop.
                handler.postDelayed(this, 20);
            }
        }
    };

    /**
     * Runs on the handler thread because start registers it with that handler, so it shares the
     * fields without locking.
     */
    private final AudioRouting.OnRoutingChangedListener routingListener = router -> reportRoute(router.getRoutedDevice());

    public DeviceSwitchAudioTrack(String threadName) {
        thread = new HandlerThread(threadName);
        // Started here so the handler has a looper; each instance owns this one thread until stop.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setEventHandler(IAudioTrackEvents eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void start(BaseAudioModeType mode) {
        handler.post(() -> {
            // Communication mode plays as voice communication and any other mode as media, a usage
            // the platform's routing takes into account.
            int usage = mode == BaseAudioModeType.communication
                    ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA;
            try {
                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(usage)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .build())
                        .setBufferSizeInBytes(AudioTrack.getMinBufferSize(SAMPLE_RATE,
                                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT))
                        .build();
                // Added before play so a route change caused by starting playback is already
                // reported.
                audioTrack.addOnRoutingChangedListener(routingListener, handler);
                audioTrack.play();
                // Set before the first post, or writeSilence would return at its first check and
                // never reschedule.
                playing = true;
                handler.post(writeSilence);
            } catch (Exception e) {
                AVLog.error(TAG, "start failed: " + e);
                // On failure the error goes to the current handler with code -1.
                IAudioTrackEvents events = eventHandler;
                if (events != null) {
                    events.onError(-1, "audio track start failed: " + e.getMessage());
                }
            }
        });
    }

    /** Asks for the output device of the given route; the result arrives as onAudioDeviceChange. */
    public void updateRoute(BaseAudioRouterType route) {
        handler.post(() -> {
            // Saved even without a track so a later report is still compared against it.
            targetRoute = route;
            if (audioTrack == null) {
                return;
            }
            // Null when no current output maps to the route; setPreferredDevice(null) then clears
            // the preference and the platform chooses again.
            AudioDeviceInfo device = findDevice(route);
            audioTrack.setPreferredDevice(device);
            // Reports right away, and the routed device may still be the old one: asking for
            // bluetooth while on the speaker reports speaker with isRealResult false, and the
            // listener later reports bluetooth with true.
            reportRoute(audioTrack.getRoutedDevice());
        });
    }

    public void stop() {
        handler.post(() -> {
            playing = false;
            if (audioTrack != null) {
                audioTrack.removeOnRoutingChangedListener(routingListener);
                // stop throws IllegalStateException on a track that was never initialized; it is
                // swallowed so release still runs.
                try {
                    audioTrack.stop();
                } catch (IllegalStateException ignored) {
                }
                audioTrack.release();
                audioTrack = null;
            }
            // quitSafely lets messages already due finish; anything posted to this handler
            // afterwards is dropped.
            thread.quitSafely();
        });
    }

    /**
     * Takes the first output, in AudioManager's order, whose type maps to the route; for others
     * that is the first device of any unmapped type.
     */
    private AudioDeviceInfo findDevice(BaseAudioRouterType route) {
        for (AudioDeviceInfo info : getOutputs()) {
            if (routeOf(info.getType()) == route) {
                return info;
            }
        }
        return null;
    }

    private AudioDeviceInfo[] getOutputs() {
        Context context = ApplicationContext.getContext();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    private void reportRoute(AudioDeviceInfo device) {
        IAudioTrackEvents events = eventHandler;
        // getRoutedDevice can return null, for example before the track is routed, and then
        // nothing is reported.
        if (events == null || device == null) {
            return;
        }
        BaseAudioRouterType route = routeOf(device.getType());
        // Only SCO sets the flag; A2DP also maps to bluetooth but reports false.
        boolean isSco = device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
        events.onAudioDeviceChange(route, isSco, targetRoute == null || targetRoute == route);
    }

    private static BaseAudioRouterType routeOf(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return BaseAudioRouterType.speaker;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return BaseAudioRouterType.handset;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return BaseAudioRouterType.wiredEarphone;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return BaseAudioRouterType.bluetooth;
            default:
                return BaseAudioRouterType.others;
        }
    }
}
