/*
 * Mixes background music and sound effects into a local AudioTrack on its own render thread. A
 * capture callback filters microphone PCM, can play it back for monitoring, and blends in the same
 * music after it has been delayed through ktvBuffer. The render loop in run and
 * processLocalSpeakerData share lockCounter under lockObject, and each processed mic frame grants
 * the loop credit, so with the mic on music is produced at the capture pace. In KTV mode the local
 * path puts the music position as JSON into the outgoing extra info, and processRemoteSpeakerData
 * reads a peer's position back out, shifting both by a measured or configured delay. Most setters
 * do nothing until initProcessor has run, and releaseAudioProcessor stops the loop and drops the
 * singleton.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant.SoundConsoleType;
import com.dorvinia.cylavik.liveinteractive.utils.CommandUtil;
import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController.FilterAction;
import com.dorvinia.cylavik.record.audiomixerclient.modules.AudioDataMath;
import com.dorvinia.cylavik.record.audiomixerclient.modules.ChannelVocodeFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.EqualizerFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.MusicChannel;
import com.dorvinia.cylavik.record.audiomixerclient.modules.RubberbandFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.SoundConsoleFilter;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole.LZSoundConsoleType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtained through getInstance. Being a Thread, an instance can be started only once, so after
 * releaseAudioProcessor clears the singleton the next getInstance call builds a fresh object.
 */
public class LiveInteractiveAudioProcessor extends Thread {
    private static LiveInteractiveAudioProcessor instance = null;

    private static final int TRACK_MODE_MEDIA = 0;
    private static final int TRACK_MODE_VOICE = 3;
    /**
     * Static and public, so it is shared across instances; createAudioTrack, both delay helpers
     * and reportInteractiveFlow read it. setTrackMode changes it and raises both change flags
     * below.
     */
    public static int trackMode = TRACK_MODE_VOICE;

    /**
     * The two flags are consumed on different threads: musicTrackChanged by the render loop at the
     * start of its next pass, and voiceTrackChanged by the capture callback on its next monitored
     * frame.
     */
    public static boolean voiceTrackChanged = false;
    public static boolean musicTrackChanged = false;

    // 回调
    private IInteractiveRtcListener rtcListener;

    // AudioTrack
    private AudioTrack voiceTrack;
    /**
     * musicTrack is created and released by the render thread. voiceTrack is created by the
     * capture callback and released either there after a mode change or in the render thread's
     * finally block.
     */
    private AudioTrack musicTrack;
    /**
     * When true, processLocalSpeakerData zeroes the captured PCM before queuing it, so only music
     * reaches the outgoing frame.
     */
    private boolean muted = false;
    /**
     * When true, processRemoteSpeakerData silences the remote audio instead of scaling it by
     * volume.
     */
    private boolean gainEnabled = false;

    // 常量
    private final int sampleRate = 44100;
    private final int channelCount = 2;
    /**
     * Counts samples per channel, so one processing frame is frameSize * channelCount = 2048
     * interleaved shorts for stereo.
     */
    private final int frameSize = 1024;
    /**
     * Per-strip filter capacity; it is also the length of ChannelStrip.filters.
     */
    private final int maxFilters = 4;
    /**
     * Capacity, in shorts, of ktvBuffer, which holds rendered music mix until the mic path blends
     * it in.
     */
    private final int cycleBufferSize = 0x19000;

    // 参数
    private SoundConsoleFilter soundConsoleFilter;
    /**
     * The filter fields are kept so setters can retune the filters later. Each stays null when
     * initProcessor ran with effects disallowed, which is why every setter null-checks them.
     */
    private RubberbandFilter rubberbandFilter;
    private EqualizerFilter equalizerFilter;
    private ChannelVocodeFilter channelVocodeFilter;
    /**
     * Applied only when addVoiceFilters builds soundConsoleFilter; later changes go straight to
     * the filter.
     */
    private LZSoundConsoleType soundConsoleType = LZSoundConsoleType.Sweet;
    /**
     * Gates the voice filter chain in processLocalSpeakerData and is set through setEnableEffect.
     */
    private boolean effectEnabled = false;

    // Audio Channel
    private final int maxChannels = 4;
    /**
     * musicChannel and effectChannel each become one strip in channelList, with the music strip
     * stored first.
     */
    private MusicChannel musicChannel;
    private MusicChannel effectChannel;

    private ChannelList channelList;
    /**
     * Scratch target for one strip's render. It is reset from silenceBuffer before each render, so
     * a strip that produces nothing contributes silence.
     */
    short[] musicRenderBuffer = new short[4096];

    // Audio Buffer
    private short[] processBuffer = new short[2048];
    /**
     * micBuffer queues captured samples until a full frame is present. outputBuffer queues
     * processed frames that are then read back into the caller's array. Both are created lazily on
     * the first mic callback.
     */
    private CycleBuffer micBuffer;
    private CycleBuffer outputBuffer;
    private short[] mixBuffer = new short[2048];
    /**
     * monoBuffer and filterBuffer each hold one channel of frameSize samples: monoBuffer the
     * downmixed music for mono capture, filterBuffer the single channel fed through the voice
     * filters.
     */
    private short[] monoBuffer = new short[1024];
    private short[] filterBuffer = new short[1024];
    private short[] inputChannelBuffer = new short[2048];
    private short[] silenceBuffer = new short[4096];
    short[] remoteBuffer = new short[2048];

    /**
     * Holds the voice filter chain and voice volume. Its channel is null because the strip is
     * never placed in channelList, so the render loop never reads it.
     */
    private ChannelStrip voiceStrip;

    // 线程
    private volatile boolean initialized = false;
    /**
     * Voice monitoring plays only when both this user choice and monitorActive are true.
     */
    private boolean voiceMonitor = false;
    private boolean monitorActive = false;
    /**
     * Given to the music strip; resetMusicDecoder finds that strip by comparing tags with this
     * value.
     */
    private String groupTag = "music";
    /**
     * True until the first mic-on frame after a new music path, or after a mic-off lock update.
     * That frame clears ktvBuffer, so voice and delayed music start aligned from an empty queue.
     */
    private volatile boolean voiceStartPending = true;
    private volatile boolean micOn = false;
    private volatile boolean anyChannelPlaying = false;
    /**
     * Render credits. A value of 0 parks the loop, and -1 (the initial value and the mic-off
     * value) lets it run unpaced. A positive value is the number of frames the loop may still
     * render.
     */
    private int lockCounter = -1;
    private Object lockObject = new Object();

    // 延迟
    private long mediaDelayMs = 0;
    /**
     * Delay sources in milliseconds. mediaDelayMs and commDelayMs come from
     * setInteractivePlayerDelay, localDelayMs from measureTrackDelay and userDelayMs from
     * setUserDelay. defaultTrackDelayMs and commTrackDelayMs keep the largest measurement seen for
     * each track mode.
     */
    private long commDelayMs = 0;
    private long defaultTrackDelayMs = 0;
    private long commTrackDelayMs = 0;
    private long localDelayMs = 0;
    private long userDelayMs = 0;
    /**
     * Music lag in samples from getDelayLength, computed once when music is first seen playing.
     */
    private long delayLength = 0;

    private boolean delayMeasured = false;

    // 播放状态
    private volatile boolean effectsAllowed = true;

    /**
     * The last delayed remote position, used so that only advancing positions are passed on.
     */
    private long lastRemotePosition = 0;

    // KTV 模式
    public boolean ktvMode = false;
    private CycleBuffer ktvBuffer;
    private long localMusicPosition = 0;
    /**
     * musicPosition is the last position read while music played. lastSentPosition and sendCounter
     * stop the same position being resent and space out the sends.
     */
    private long musicPosition = 0;
    private long lastSentPosition = 0;
    private int sendCounter = 0;

    /**
     * Incremented on every mixed pass; because the threshold is 1, the local position is reported
     * on every such pass.
     */
    private int callbackCounter = 0;

    /**
     * Shared by both speaker paths: whichever first sends or parses a KTV position posts a single
     * reportInteractiveFlow event.
     */
    private boolean firstReport = true;

    /**
     * Evaluated as a field initializer, so detection runs once per instance, before the
     * constructor body.
     */
    private boolean isEmulator = checkIsEmulator();

    /**
     * Multiplier applied to each remote sample when gainEnabled is false.
     */
    private float volume = 1.0f;

    /**
     * Builds both music channels with their listeners, the voice strip and ktvBuffer. Strips,
     * filters, tracks and the thread come later, from initProcessor.
     */
    public LiveInteractiveAudioProcessor() {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] LiveInteractiveAudioProcessor");

        channelList = new ChannelList();

        musicChannel = new MusicChannel();
        musicChannel.setAudioListener(musicListener);

        effectChannel = new MusicChannel();
        effectChannel.setAudioListener(effectListener);
        
        voiceStrip = new ChannelStrip(null);
        ktvBuffer = new CycleBuffer(cycleBufferSize);
    }

    /**
     * Stops and releases the track. The field is nulled only when both calls succeed, and
     * releaseAudioProcessor polls for that null to learn that the render thread has cleaned up.
     */
    private void releaseMusicTrack() {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] releaseMusicTrack");
        try {
            if (musicTrack != null) {
                musicTrack.stop();
                musicTrack.release();
                musicTrack = null;
            }
        } catch (IllegalStateException e) {
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] releaseMusicTrack fail, msg=" + e.toString());
        }
    }

    /**
     * Called from the capture callback after a track-mode change and from the render thread's
     * finally block.
     */
    private void releaseVoiceTrack() {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] releaseVoiceTrack");
        try {
            if (voiceTrack != null) {
                voiceTrack.stop();
                voiceTrack.release();
                voiceTrack = null;
            }
        } catch (IllegalStateException e) {
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] releaseVoiceTrack fail, msg=" + e.toString());
        }
    }

    /**
     * Recomputes render credits from anyChannelPlaying and micOn. With something playing and the
     * mic on, a negative counter first becomes 0 and then gains one, capped at 2: from -1 it
     * becomes 1, the next call makes 2, and a further call leaves 2. Music playing with the mic
     * off sets -1, so the loop is never parked, and marks voiceStartPending. With nothing playing
     * the counter is set to 0, so the loop waits.
     */
    private void updateLockStatus(boolean printLog) {
        if (printLog) {
            AVLog.info("LiveInteractiveAudioProcessor", "[ap] updateLockStatus isPlaying:" + anyChannelPlaying + "; isBroadcast:" + micOn);
        }
        synchronized (lockObject) {
            if (anyChannelPlaying) {
                if (micOn) {
                    if (lockCounter < 0) {
                        lockCounter = 0;
                    }
                    lockCounter++;
                    // The cap limits banked credits to two frames, however many mic frames arrive
                    // while the loop is busy.
                    if (lockCounter > 16 / 8) {
                        lockCounter = 16 / 8;
                    }
                } else {
                    voiceStartPending = true;
                    lockCounter = -1;
                }
                // Wakes the loop parked on lockObject whenever something plays, whether it gained
                // credit or switched to unpaced mode.
                lockObject.notifyAll();
            } else {
                // No notify is sent here. The loop parks at its next lockCounter check and stays
                // there until a later call finds something playing.
                lockCounter = 0;
            }
        }
    }

    // Mixer tool methods
    private void addMusicChannel() {
        // Each call adds two strips: music (gain 1.0, pitch filter, groupTag) and effect (gain
        // 0.5, no filters, null tag). A call made when the count already equals maxChannels is
        // refused.
        if (channelList.count == maxChannels) {
            String msg = String.format("addChannel already up to max %d", maxChannels);
            AVLog.error("LiveInteractiveAudioProcessor", msg);
            return;
        }

        ChannelStrip music = new ChannelStrip(musicChannel);
        addMusicFilters(music, channelList);
        music.gain = 1.0f;
        music.tag = groupTag;
        // Post-increment stores the strip at the current count and then advances it, so count
        // always equals the number of filled slots.
        channelList.strips[channelList.count++] = music;

        ChannelStrip effect = new ChannelStrip(effectChannel);
        // The effect strip's mix factor is 0.5 * volume, so at volume 1.0 effects play at half
        // level.
        effect.gain = 0.5f;
        channelList.strips[channelList.count++] = effect;
    }

    private void addMusicFilters(ChannelStrip channel, ChannelList channelList) {
        AVLog.info("LiveInteractiveAudioProcessor", "addMusicFilters");
        // This guard reads channelList.count, which is 0 at the only call, made from
        // addMusicChannel before any strip is stored. When effects are not allowed the strip gets
        // no pitch filter, rubberbandFilter stays null and setMusicPitch has nothing to tune.
        if (channelList.count >= maxFilters) {
            String msg = String.format("filters added already up to max %d", maxFilters);
            AVLog.error("LiveInteractiveAudioProcessor", msg);
            return;
        }

        if (!effectsAllowed) {
            String msg = "Sound effects are not allowed. ";
            AVLog.error("LiveInteractiveAudioProcessor", msg);
            return;
        }
        rubberbandFilter = new RubberbandFilter(sampleRate, 1);
        rubberbandFilter.setPitchSemiTones(0);
        channel.filters[channel.filterCount++] = rubberbandFilter;
    }

    private void addVoiceFilters() {
        // Builds the voice chain in processing order: equalizer, vocoder, sound console.
        // processLocalSpeakerData runs the filters in array order on frameSize mono samples. With
        // effects disallowed nothing is added and all three fields stay null.
        AVLog.info("LiveInteractiveAudioProcessor", "addVoiceFilters");
        if (voiceStrip.filterCount == maxFilters) {
            String msg = String.format("filters added already up to max %d", maxFilters);
            AVLog.error("LiveInteractiveAudioProcessor", msg);
            return;
        }

        if (!effectsAllowed) {
            String msg = "Sound effects are not allowed. ";
            AVLog.error("LiveInteractiveAudioProcessor", msg);
            return;
        }
        equalizerFilter = new EqualizerFilter(sampleRate);
        voiceStrip.filters[voiceStrip.filterCount++] = equalizerFilter;

        channelVocodeFilter = new ChannelVocodeFilter(sampleRate);
        voiceStrip.filters[voiceStrip.filterCount++] = channelVocodeFilter;

        soundConsoleFilter = new SoundConsoleFilter(sampleRate, channelCount, frameSize);
        soundConsoleFilter.setConsoleType(soundConsoleType);
        voiceStrip.filters[voiceStrip.filterCount++] = soundConsoleFilter;
    }

    /**
     * Doubles the minimum buffer size until it is at least 20000 bytes; for example 3528 becomes
     * 7056, then 14112, then 28224. A size already at or above 20000 is returned unchanged.
     */
    private static int expandBufferSize(int currentSize) {
        int size = currentSize;
        if (currentSize < 20000) {
            size = expandBufferSize(size * 2);
        }
        return size;
    }

    /**
     * Converts a music position in ms into what the listener hears by subtracting the current
     * delay, never going below 0. A non-zero user delay wins and is added to the measured local
     * delay. Otherwise the configured delay for the current track mode is used when positive, else
     * the local delay alone. Example: voice mode, userDelayMs 0, commDelayMs 300 and position 5000
     * give 4700.
     */
    private long getDelayedPosition(long position) {
        if (userDelayMs != 0) {
            // userDelayMs may be negative, down to -800, which moves the position forward: a user
            // delay of -100 with a local delay of 200 turns 5000 into 4900.
            if (position - (localDelayMs + userDelayMs) > 0) {
                return position - (localDelayMs + userDelayMs);
            } else {
                return 0;
            }
        } else {
            if (trackMode == TRACK_MODE_MEDIA) {
                if (mediaDelayMs > 0) {
                    if (position - mediaDelayMs > 0) {
                        return position - mediaDelayMs;
                    } else {
                        return 0;
                    }
                }
            }
            if (trackMode == TRACK_MODE_VOICE) {
                if (commDelayMs > 0) {
                    if (position - commDelayMs > 0) {
                        return position - commDelayMs;
                    } else {
                        return 0;
                    }
                }
            }
            if (position - localDelayMs > 0) {
                return position - localDelayMs;
            } else {
                return 0;
            }
        }
    }

    /**
     * Chooses the delay by the same rules as getDelayedPosition, doubles it, then converts
     * milliseconds to a sample count at 44100 Hz. Example: with only localDelayMs 200 in play, 400
     * * 44100 / 1000 = 17640. A negative user-plus-local sum gives a negative length.
     */
    private long getDelayLength() {
        float userlength = 0;
        if (userDelayMs != 0) {
            userlength = (userDelayMs + localDelayMs) * 2.0f;
        } else {
            if (trackMode == TRACK_MODE_MEDIA && mediaDelayMs > 0) {
                userlength = mediaDelayMs * 2.0f;
            } else if (trackMode == TRACK_MODE_VOICE && commDelayMs > 0) {
                userlength = commDelayMs * 2.0f;
            } else {
                userlength = localDelayMs * 2.0f;
            }
        }
        return (int) (userlength * sampleRate / 1000);
    }

    /**
     * 测量AudioTrack播放延时
     *
     * @param track 播放AudioTrack对象
     */
    private long measureTrackDelay(AudioTrack track) {
        if (track == null) {
            return 0;
        }

        // The freshly started track is filled with 882-short silent writes, each counted as 10 ms
        // (441 stereo frames at 44100 Hz). Writing stops when one write takes longer than 9 ms,
        // meaning the track buffer is full, or when 800 ms is reached. Example: if 20 writes
        // return at once and the 21st blocks, delayTime is 210.
        long delayTime = 0;
        short[] silenceBuffer = new short[882];

        while (true) {
            long start = System.currentTimeMillis();
            track.write(silenceBuffer, 0, 882);

            long measure = System.currentTimeMillis() - start;
            delayTime += 10;

            if (measure > 9) {// 写入开始阻塞说明缓冲区已满
                break;
            }

            if (delayTime > 800) {
                delayTime = 800;
                break;
            }
        }

        // The largest measurement so far is kept per mode and returned. A later, smaller
        // measurement does not lower the result: 250 followed by 210 returns 250 both times.
        if (trackMode == TRACK_MODE_MEDIA) {
            if (delayTime >= defaultTrackDelayMs) {
                defaultTrackDelayMs = delayTime;
            }
            delayTime = defaultTrackDelayMs;
        } else if (trackMode == TRACK_MODE_VOICE) {
            if (delayTime >= commTrackDelayMs) {
                commTrackDelayMs = delayTime;
            }
            delayTime = commTrackDelayMs;
        }

        AVLog.warn("LiveInteractiveAudioProcessor", "[ktvtest] delayTime = " + delayTime);
        return delayTime;
    }

    /**
     * The device counts as an emulator if CommandUtil says so, else if Build.PRODUCT contains any
     * listed substring, else if the ABI names an x86 or amd64 architecture. Any product containing
     * "sdk" already matches, so the google_sdk and sdk_x86 tests never decide the result.
     */
    private boolean checkIsEmulator() {
        boolean isEmu = false;
        String abi = Build.CPU_ABI;

        if (CommandUtil.getInstance().isEmulator()) {
            isEmu = true;
        } else {
            String PRODUCT = Build.PRODUCT;
            if (PRODUCT.contains("sdk") ||
                    PRODUCT.contains("google_sdk") ||
                    PRODUCT.contains("sdk_x86") ||
                    PRODUCT.contains("vbox86p") ||
                    PRODUCT.contains("emulator") ||
                    PRODUCT.contains("simulator")) {
                isEmu = true;
            } else {
                isEmu = abi.contains("x86") || abi.contains("i686") || abi.contains("amd64");
            }
        }
        AVLog.info("LiveInteractiveAudioProcessor", "[emu] isEmulator=" + isEmu);
        return isEmu;
    }

    /**
     * Sets anyChannelPlaying if any strip in channelList reports playing. The voice strip is not
     * in the list, so the mic alone never counts. Each caller follows this with updateLockStatus.
     */
    private void updateChannelPlaying() {
        anyChannelPlaying = false;
        for (int i = 0; i < channelList.count; i++) {
            ChannelStrip channel = channelList.strips[i];
            if (channel.channel.getChannelPlaying()) {
                anyChannelPlaying = true;
                break;
            }
        }
    }

    /**
     * Returns null when the minimum-size query fails or construction throws, and every caller
     * null-checks before play or write. Voice mode uses voice-communication usage, speech content
     * and STREAM_VOICE_CALL; media mode uses media usage, music content and STREAM_MUSIC.
     * Streaming mode is fixed, and session id 0 asks the platform to generate one.
     */
    private AudioTrack createAudioTrack(int sampleRateInHz, int channelConfig) {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] createAudioTrack sampleRateInHz=" + sampleRateInHz +
                " channelConfig=" + channelConfig +
                " audioMode=" + trackMode
        );
        AudioTrack track = null;
        try {
            int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT);

            if (bufferSize < 0) {
                AVLog.error("LiveInteractiveAudioProcessor", "[ap] createAudioTrack getMinBufferSize failed:" + bufferSize);
                return null;
            }
            bufferSize = expandBufferSize(bufferSize);
            track = new AudioTrack(new AudioAttributes.Builder()
                    .setUsage(trackMode == TRACK_MODE_VOICE ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                    .setContentType(trackMode == TRACK_MODE_VOICE ? AudioAttributes.CONTENT_TYPE_SPEECH : AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(trackMode == TRACK_MODE_MEDIA ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL)
                    .build(),
                    new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRateInHz)
                            .setChannelMask(channelConfig)
                            .build(),
                    bufferSize,
                    AudioTrack.MODE_STREAM,
                    0);
        } catch (Exception e) {
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] createAudioTrack fail, msg=" + e.toString());
            return null;
        }
        return track;
    }

    /**
     * Lazy singleton synchronized on the class. The instance lives until releaseAudioProcessor
     * sets it back to null.
     */
    public static synchronized LiveInteractiveAudioProcessor getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new LiveInteractiveAudioProcessor();
        return instance;
    }

    /**
     * Posts the current routing and delay values as one analytics event. The method is
     * synchronized on the instance, so it also waits for a running processLocalSpeakerData. A JSON
     * error is only printed.
     */
    private synchronized void reportInteractiveFlow() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isBroadcast", micOn);
            jsonObject.put("mIsKTVmode", ktvMode);
            jsonObject.put("trackMode", trackMode);
            jsonObject.put("userDelayMs", userDelayMs);
            jsonObject.put("localDelayMs", localDelayMs);
            jsonObject.put("mediaDelayMs", mediaDelayMs);
            jsonObject.put("commDelayMs", commDelayMs);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_FLOW", jsonObject);
            AVLog.warn("LiveInteractiveAudioProcessor", "[ktv] jsonObject = " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards music completion and state changes to rtcListener. Position updates are ignored
     * here because the render loop and mic path poll musicChannel.getPosition instead. Callbacks
     * are dropped while no listener is set.
     */
    private MusicChannel.MusicListener musicListener = new MusicChannel.MusicListener() {
        @Override
        public void onMusicUpdataPosition(long position) {

        }

        @Override
        public void onMusicPlayFinished() {
            if (rtcListener != null) {
                rtcListener.onMusicPlayFinished();
            }
        }

        @Override
        public void onMusicPlayStateChanged(int state) {
            if (rtcListener != null) {
                rtcListener.onMusicPlayStateChanged(state);
            }
        }
    };

    /**
     * Works like musicListener but routes to the audio-effect callbacks.
     */
    private MusicChannel.MusicListener effectListener = new MusicChannel.MusicListener() {
        @Override
        public void onMusicUpdataPosition(long position) {

        }

        @Override
        public void onMusicPlayFinished() {
            if (rtcListener != null) {
                rtcListener.onAudioEffectPlayFinished();
            }
        }

        @Override
        public void onMusicPlayStateChanged(int state) {
            if (rtcListener != null) {
                rtcListener.onAudioEffectPlayStateChanged(state);
            }
        }
    };

    /**
     * This method does not return when the processor is uninitialized; it only logs. The new pitch
     * filter replaces the old one in its slot, or else goes into the slot just past filterCount,
     * and filterCount is not advanced.
     */
    public void resetMusicDecoder() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] resetMusicDecoder return");
        }
        AVLog.info("LiveInteractiveAudioProcessor", "resetMusicDecoder");
        if (musicChannel != null) {
            musicChannel.resetMusicDecoder();
        }

        // Finds the music strip by tag. It sits at index 0, so it matches before the effect strip,
        // whose tag is null, is read.
        for (int i = 0; i < channelList.count; i++) {
            ChannelStrip strip = channelList.strips[i];
            if (strip.tag.equals(groupTag)) {
                ChannelStrip music = channelList.strips[i];
                RubberbandFilter oldFilter = rubberbandFilter;
                // The default slot, filterCount, is used only when the current pitch filter is not
                // in the strip, for example when effects were disallowed and rubberbandFilter is
                // null.
                int slot = music.filterCount;
                for (int j = 0; j < music.filterCount; j++) {
                    if (oldFilter != null && music.filters[j] == oldFilter) {
                        slot = j;
                        break;
                    }
                }
                rubberbandFilter = new RubberbandFilter(sampleRate, 1);
                rubberbandFilter.setPitchSemiTones(0);
                music.filters[slot] = rubberbandFilter;
                // The old filter is released only after its slot already holds the replacement.
                if (oldFilter != null) {
                    oldFilter.release();
                }
                break;
            }
        }
    }

    /**
     * Stored for processRemoteSpeakerData, which multiplies every remote sample by it. Not gated
     * by initialized.
     */
    public void setAllRemoteAudioVolume(float localVolume) {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] setAllRemoteAudioVolume volume:" + localVolume);
        volume = localVolume;
    }

    public void setEffectDecoder(String effectPath) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setEffectDecoder return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setEffectDecoder effectPath = %s", effectPath));

        if (effectChannel != null) {
            // Only takes effect after initialization; the path goes to effectChannel with a null
            // second argument.
            effectChannel.setMusicSource(effectPath, null);
        }
    }

    public void setEffectStatus(boolean status) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setEffectStatus return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setEffectStatus isOn = %b", status));

        if (effectChannel != null) {
            // After the effect's state changes, the playing flag and credits are recomputed, which
            // wakes a parked render loop when the effect starts.
            effectChannel.updatePlayingState(status);
            updateChannelPlaying();
            updateLockStatus(true);
        }
    }

    public void setEnableEffect(boolean enable) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setEnableEffect return");
            return;
        }
        // Only flips the flag that processLocalSpeakerData reads each frame. Filter settings are
        // kept, so re-enabling resumes the previous sound.
        effectEnabled = enable;
    }

    public void setRtcListener(IInteractiveRtcListener listener) {
        rtcListener = listener;
    }

    /**
     * Not gated by initialized. A value is used only when userDelayMs is 0 and the value for the
     * current track mode is positive; 0 or a negative value falls back to the measured local
     * delay.
     */
    public void setInteractivePlayerDelay(long mediaDelay, long commDelay) {
        AVLog.debug("LiveInteractiveAudioProcessor", "setInteractivePlayerDelay mediaDelayMs = " + mediaDelay);
        AVLog.debug("LiveInteractiveAudioProcessor", "setInteractivePlayerDelay commDelayMs = " + commDelay);
        mediaDelayMs = mediaDelay;
        commDelayMs = commDelay;
    }

    public void setKTVmode(boolean mode) {
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setKTVmode mode = %b", mode));
        // Not gated by initialized; both speaker-data paths read the flag on every call.
        ktvMode = mode;
    }

    public void setMusicPath(String musicPath, boolean allowEffects) {
        // The only setter that initializes on demand, starting the render thread if needed.
        // voiceStartPending is set first so the next mic-on frame clears ktvBuffer, discarding
        // music mixed from any previous source.
        voiceStartPending = true;
        if (!initialized) {
            initProcessor(allowEffects);
        }

        AVLog.info("LiveInteractiveAudioProcessor", String.format("musicPath musicPath = %s", musicPath));

        if (musicChannel != null) {
            musicChannel.setMusicSource(musicPath, null);
        }
    }

    public void setMusicPitch(int pitch) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setMusicPitch return");
            return;
        }
        AVLog.debug("LiveInteractiveAudioProcessor", "setMusicPitch pitch = " + pitch);
        // Retunes the music strip's pitch filter in place. This is a no-op when effects were
        // disallowed and no filter exists.
        if (rubberbandFilter != null) {
            rubberbandFilter.setPitchSemiTones(pitch);
        }
    }

    public void setMusicPosition(long musicPosition) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setMusicPosition return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setMusicPosition position = %d", musicPosition));
        // Any value below 500, negatives included, takes the reload branch and never reaches
        // seekToTime.
        if (musicChannel != null) {
            // 位置过小时从头重新加载音乐
            if (musicPosition < 500) {
                musicChannel.setMusicSourceWithState(musicChannel.getMusicPath(), null, false);
                return;
            }
            musicChannel.seekToTime(musicPosition);
        }
    }

    public void setMusicStatus(boolean isMusicOn) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setMusicStatus return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", "setMusicStatus isMusicOn = " + isMusicOn);

        if (musicChannel != null) {
            // Turning music on with nothing else playing sets anyChannelPlaying and releases a
            // parked render loop. Turning everything off sets lockCounter to 0, so the loop parks
            // after its current pass.
            musicChannel.updatePlayingState(isMusicOn);
            updateChannelPlaying();
            updateLockStatus(true);
        }
    }

    public void setMusicVolume(float localVolume) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setMusicVolume return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setMusicVolume volume = %f", localVolume));

        // Sets the same volume on every strip, music and effect alike. Each strip's mix factor is
        // gain * volume, so 0.8 gives music 0.8 and effects 0.4.
        for (int i = 0; i < channelList.count; i++) {
            ChannelStrip strip = channelList.strips[i];
            strip.volume = localVolume;
        }
    }

    public void setUserDelay(int ms) {
        // Accepts only a changed value within -800..800 ms inclusive. A value of 900, or a repeat
        // of the current value, is ignored and nothing is reported. Not gated by initialized.
        if ((userDelayMs != ms) && ms >= -800 && ms <= 800) {
            userDelayMs = ms;
            reportInteractiveFlow();
        }
    }

    public void setSoundConsole(LZSoundConsoleType type) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setSoundConsole return");
            return;
        }

        AVLog.info("LiveInteractiveAudioProcessor", String.format("setSoundConsole type = %s", type));

        // The same equalizer and reverb arrays are loaded for every type; only the console type
        // passed last differs. The soundConsoleType field is not updated here.
        if (equalizerFilter != null) {
            float[] params = {-12.0f, 0.0f, 0.0f, 1.0f, 2.0f, 2.0f, 1.0f, -2.0f, -9.0f, -12.0f};
            equalizerFilter.setEqualizerParams(params);
        }
        if (soundConsoleFilter != null) {
            float[] params = {0.f, 0.5f, 1.f, 0.5f, 0.f, 0.2f, 1.f, 0.1f, 0.5f};
            soundConsoleFilter.setReverbPara(params);
        }
        if (soundConsoleFilter != null) {
            soundConsoleFilter.setConsoleType(type);
        }
    }

    public int setSoundConsoleTypeInternal(SoundConsoleType type) {
        // Works on the static instance rather than on this. It returns -1 when no instance exists
        // and 0 otherwise, even when the calls below return early because the processor is
        // uninitialized. NONE only disables effects and keeps the filters' settings. Each other
        // listed type loads a console preset, picks a vocoder style (women or man for the two
        // gendered voices, the default otherwise) and enables effects; unlisted types change
        // nothing.
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] setSoundConsoleTypeInternal type=" + type);

        if (null == instance) {
            AVLog.info("LiveInteractiveAudioProcessor", "[ap] setSoundConsoleTypeInternal ret cos ap null");
            return -1;
        }
        switch (type) {
            case SOUND_CONSOLE_NONE:
                instance.setEnableEffect(false);
                break;
            case SOUND_CONSOLE_DEFAULT:
                instance.setSoundConsole(LZSoundConsoleType.Default);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_KTV:
                instance.setSoundConsole(LZSoundConsoleType.KTV);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_CONCERT:
                instance.setSoundConsole(LZSoundConsoleType.Concert);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_MINION:
                instance.setSoundConsole(LZSoundConsoleType.Minion);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_FAT:
                instance.setSoundConsole(LZSoundConsoleType.fat);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_WARM_FEMALE_VOICE:
                instance.setSoundConsole(LZSoundConsoleType.women);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.women, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_DEEP_MALE_VOICE:
                instance.setSoundConsole(LZSoundConsoleType.man);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.man, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_DAMON:
                instance.setSoundConsole(LZSoundConsoleType.damon);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;
            case SOUND_CONSOLE_DARK:
                instance.setSoundConsole(LZSoundConsoleType.dark);
                instance.setVocoderStyle(JNIChannelVocoder.VocoderType.Defalt, null);
                instance.setEnableEffect(true);
                break;

        }
        return 0;
    }

    public void setTrackMode(int mode) {
        // Ignored when the mode is unchanged. Neither track is rebuilt here: the render loop
        // rebuilds the music track at the start of its next pass, and the capture callback
        // rebuilds the voice track on its next monitored frame.
        if (trackMode == mode) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setTrackMode skip " + trackMode);
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] setTrackMode mode=" + mode);
        trackMode = mode;
        musicTrackChanged = true;
        voiceTrackChanged = true;
    }

    public void setVocoderStyle(JNIChannelVocoder.VocoderType type, String path) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setVocoderStyle return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setStyle style = %s", type));
        // Reloads the same fixed equalizer array that setSoundConsole uses, then passes the style
        // and optional path to the vocoder.
        if (equalizerFilter != null) {
            float[] params = {-12.0f, 0.0f, 0.0f, 1.0f, 2.0f, 2.0f, 1.0f, -2.0f, -9.0f, -12.0f};
            equalizerFilter.setEqualizerParams(params);
        }
        if (channelVocodeFilter != null) {
            channelVocodeFilter.setStyle(type, path);
        }
    }

    public void setVoiceMonitor(boolean musicMonitor) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setVoiceMonitor return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setVoiceMonitor isMonitor = %b", musicMonitor));

        // processLocalSpeakerData plays the voice only when monitorActive is also true.
        voiceMonitor = musicMonitor;
    }

    /**
     * Voice monitoring plays only while a peripheral (wired or Bluetooth headset) is the route; the
     * audio strategies report it here on every route change.
     */
    public void setMonitorActive(boolean hasPeripheral) {
        monitorActive = hasPeripheral;
    }

    public void setVoiceVolume(float localVolume) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] setVoiceVolume return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("setVoiceVolume volume = %f", localVolume));

        // Applied through applyGain before monitoring and mixing, so it affects both the monitored
        // and the outgoing voice.
        if (voiceStrip != null) {
            voiceStrip.volume = localVolume;
        }
    }

    public void createAudioProcessor(boolean isMuted, boolean allowEffects, IInteractiveRtcListener listener) {
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] createAudioProcessor " + allowEffects);
        // Emulators are switched to media mode before initialization, so the first music track
        // gets media attributes. The listener is set after the render thread has started, so
        // callbacks fired before then find rtcListener null and are dropped. Mute comes last
        // because muteLocalVoice ignores calls made before initialization.
        if (isEmulator) {
            trackMode = TRACK_MODE_MEDIA;
        }
        try {
            if (!initialized) {
                AVLog.warn("LiveInteractiveAudioProcessor", "[ap] createAudioProcessor has no run");
                initProcessor(allowEffects);
            }
            setRtcListener(listener);
            muteLocalVoice(isMuted);
            AVLog.info("LiveInteractiveAudioProcessor", "[ap] createAudioProcessor done. mute=" + isMuted);
        } catch (Exception e) {
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] createAudioProcessor fail " + e.getMessage());
            e.printStackTrace();
        }
    }

    public float getCurrentVolume() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] getCurrentVolume return");
            return 0;
        }

        if (channelList != null) {
            // Strip 0 is the music strip; setMusicVolume sets its volume together with every other
            // strip's.
            ChannelStrip strip = channelList.strips[0];
            return strip.volume;
        }
        return 0;
    }

    public long getMusicLength() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] getMusicLength return");
            return 0;
        }

        if (musicChannel != null) {
            return musicChannel.getLength();
        }
        return 0;
    }

    public long getMusicPosition() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] getMusicPosition return");
            return 0;
        }

        if (musicChannel != null) {
            return musicChannel.getPosition();
        }
        return 0;
    }

    public void initProcessor(boolean allowEffects) {
        // effectsAllowed must be set before the filters are built, and the strips must exist
        // before the thread starts iterating channelList. A Thread can be started only once, so
        // every caller checks initialized before calling this.
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] init " + allowEffects);
        effectsAllowed = allowEffects;
        addMusicChannel();
        addVoiceFilters();
        this.start();
        initialized = true;
    }

    public boolean isEffectPlaying() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] isEffectPlaying return");
            return false;
        }

        if (effectChannel != null) {
            return effectChannel.isPlaying();
        }
        return false;
    }

    /**
     * Render loop. It first builds and starts the music track and measures its latency. Each pass
     * then rebuilds the track after a mode change, renders and filters every playing strip into
     * one stereo frame of 2048 shorts, pushes that frame into ktvBuffer, reports the delayed local
     * position, writes the frame to the track, and waits for credit under lockObject. Any
     * exception ends the loop, and the finally block releases both tracks and drops ktvBuffer.
     */
    public void run() {
        super.run();
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] thread run");

        musicTrack = createAudioTrack(sampleRate, AudioFormat.CHANNEL_OUT_STEREO);
        if (musicTrack != null) {
            try {
                musicTrack.play();
                localDelayMs = measureTrackDelay(musicTrack);
                reportInteractiveFlow();
            } catch (IllegalStateException e) {
                if (musicTrack != null) {
                    musicTrack.release();
                    musicTrack = null;
                }
            }
        }

        try {
            // Exits once releaseAudioProcessor clears initialized and, if the loop is parked,
            // notifies lockObject.
            while (initialized && !Thread.currentThread().isInterrupted()) {
                if (musicTrackChanged) {
                    AVLog.warn("LiveInteractiveAudioProcessor", "[ap] music track mode change");
                    musicTrackChanged = false;
                    releaseMusicTrack();
                    musicTrack = createAudioTrack(sampleRate, AudioFormat.CHANNEL_OUT_STEREO);
                    if (musicTrack != null) {
                        try {
                            musicTrack.play();
                            localDelayMs = measureTrackDelay(musicTrack);
                            reportInteractiveFlow();
                        } catch (IllegalStateException e) {
                            if (musicTrack != null) {
                                musicTrack.release();
                                musicTrack = null;
                            }
                            AVLog.error("LiveInteractiveAudioProcessor", "[ap] music track play err:" + e.getCause());
                        }
                    }
                }

                // Each pass starts mixBuffer afresh from inputChannelBuffer before any strips are
                // added.
                AudioDataMath.copy(inputChannelBuffer, mixBuffer);
                // isChanged becomes true at the first strip that renders and stays true. A later
                // strip whose render returns false is therefore still mixed, adding the silence it
                // was reset to.
                boolean isChanged = false;
                for (int i = 0; i < channelList.count; i++) {
                    ChannelStrip strip = channelList.strips[i];

                    if (!strip.channel.getChannelPlaying()) {
                        continue;
                    }
                    AudioDataMath.copy(silenceBuffer, musicRenderBuffer);
                    // The channel is asked for frameSize * channelCount = 2048 interleaved shorts;
                    // its filters run only when it produced data.
                    boolean flag = strip.channel.renderChannelData(frameSize * channelCount, musicRenderBuffer);
                    if (flag) {
                        isChanged = true;
                        for (int j = 0; j < strip.filterCount; j++) {
                            FilterAction filter = strip.filters[j];
                            filter.renderFilterData(frameSize * channelCount, musicRenderBuffer);
                        }
                    }
                    if (isChanged) {
                        AudioDataMath.mixWithGain(mixBuffer, musicRenderBuffer, strip.gain * strip.volume, frameSize * channelCount);
                    }
                }
                // Only a pass with rendered music feeds ktvBuffer, so while nothing plays the mic
                // path reads no music from it.
                if (isChanged && ktvBuffer != null) {
                    ktvBuffer.write(mixBuffer, frameSize * channelCount);
                    callbackCounter++;
                    if (rtcListener != null && callbackCounter >= 1) {
                        localMusicPosition = musicChannel.getPosition();
                        long delayPosition = getDelayedPosition(localMusicPosition);
                        rtcListener.onKTVLocalMusicPlayPosition(delayPosition);
                        callbackCounter = 0;
                    }
                }
                if (isChanged && musicTrack != null) {
                    // The 2048-short frame is written in two halves of frameSize shorts. In stream
                    // mode these writes block while the track buffer is full, which paces the loop
                    // when lockCounter does not.
                    musicTrack.write(mixBuffer, 0, frameSize);
                    musicTrack.write(mixBuffer, frameSize, frameSize);
                }
                // Credit handshake with processLocalSpeakerData: the loop parks while lockCounter
                // is 0 and, with the mic on, spends one credit per pass. With the mic off the
                // counter sits at -1, so neither branch fires and the loop runs at track speed.
                synchronized (lockObject) {
                    if (lockCounter == 0) {
                        lockObject.wait();
                    }
                    if (micOn) {
                        lockCounter--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] music track write fail, msg=: " + e.getCause());
        } finally {
            // Runs on normal exit and on failure. Nulling musicTrack and voiceTrack here is what
            // releaseAudioProcessor waits for.
            releaseMusicTrack();
            releaseVoiceTrack();
            if (ktvBuffer != null) {
                ktvBuffer.reset();
                ktvBuffer = null;
            }
            AVLog.info("LiveInteractiveAudioProcessor", "thread finish");
        }
    }

    public void setMicOn(boolean micStatus) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] isMic return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] isMic " + micStatus);

        // Turning the mic on starts paced mode. Turning it off while something plays sets
        // lockCounter to -1, so the loop runs freely and the next mic-on frame clears ktvBuffer.
        micOn = micStatus;
        updateChannelPlaying();
        updateLockStatus(true);
    }

    public boolean isMusicPlaying() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] isMusicPlaying return");
            return false;
        }

        if (musicChannel != null) {
            return musicChannel.isPlaying();
        }
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void muteLocalVoice(boolean isMuted) {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] muteLocalVoice return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", String.format("muteLocalVoice isMuted = %b", isMuted));
        // Takes effect on the next mic callback, which zeroes the captured samples.
        muted = isMuted;
    }

    /**
     * Capture callback. Samples are queued in micBuffer, and each call processes at most one full
     * frame: filter, apply voice gain, optionally monitor, then mix in music from ktvBuffer once
     * enough has built up to cover the delay, and queue the result in outputBuffer. pcmData is
     * then overwritten in place with numOfSamples * numOfChannels shorts read back from
     * outputBuffer, so the output trails the input by the queued amount.
     */
    public synchronized void processLocalSpeakerData(int numOfChannels, short[] pcmData, int numOfSamples, byte[] retExtraInfo, int[] extraInfoLen) {
        if (null == pcmData || numOfSamples <= 0) {
            return;
        }
        if (!initialized) {
            return;
        }

        // 1024 samples per channel: 2048 shorts for stereo capture, 1024 for mono.
        int bufferSize = frameSize * numOfChannels;

        if (micOn) {
            if (voiceStartPending) {
                AVLog.warn("LiveInteractiveAudioProcessor", "[ap] process voice start channels:" + numOfChannels);
                voiceStartPending = false;
                // Discards music rendered before the voice started, so the delay count begins from
                // an empty queue.
                ktvBuffer.reset();
            }
        }

        // Muting acts on the input, so both monitored and outgoing voice are silent while music
        // still mixes in.
        if (muted) {
            AudioDataMath.clear(pcmData);
        }

        // On the first call both queues are created, and micBuffer starts with 2048 shorts already
        // queued ahead of the first captured samples.
        if (micBuffer == null) {
            micBuffer = new CycleBuffer(4096);
            outputBuffer = new CycleBuffer(4096);
            micBuffer.write(inputChannelBuffer, frameSize * channelCount);
        }

        // delayLength is computed once, on the first call that sees music playing; later delay
        // changes do not alter it for this instance. Making it even keeps it a whole number of
        // sample pairs: 17641 becomes 17640.
        if (isMusicPlaying() && !delayMeasured) {
            if (outputBuffer != null) {
                delayLength = getDelayLength();
                delayLength = delayLength - delayLength % 2; // 取偶数
                AVLog.warn("LiveInteractiveAudioProcessor", "[ktvtest] 2* delayTime delayLen = " + delayLength * 2);
            }
            delayMeasured = true;
        }
        
        micBuffer.write(pcmData, numOfSamples * numOfChannels);

        // Only one frame is taken per call even if more are queued; the rest waits for later
        // calls.
        if (micBuffer.getAvailable() >= bufferSize) {

            AudioDataMath.copy(inputChannelBuffer, processBuffer);
            micBuffer.read(processBuffer, bufferSize);

            if (effectEnabled) {
                // For stereo capture, the even-index channel is filtered as mono and copied back
                // to both channels, replacing the other channel's content.
                if (numOfChannels > 1) {
                    for (int i = 0; i < frameSize; i++) {
                        filterBuffer[i] = processBuffer[i * 2];
                    }

                    for (int i = 0; i < voiceStrip.filterCount; i++) {
                        FilterAction action = voiceStrip.filters[i];
                        action.renderFilterData(frameSize, filterBuffer);
                    }

                    for (int i = 0; i < frameSize; i++) {
                        processBuffer[2 * i] = filterBuffer[i];
                        processBuffer[2 * i + 1] = filterBuffer[i];
                    }
                } else {
                    // For mono capture, the whole frame is the single channel.
                    for (int i = 0; i < frameSize; i++) {
                        filterBuffer[i] = processBuffer[i];
                    }

                    for (int i = 0; i < voiceStrip.filterCount; i++) {
                        FilterAction action = voiceStrip.filters[i];
                        action.renderFilterData(frameSize, filterBuffer);
                    }

                    for (int i = 0; i < frameSize; i++) {
                        processBuffer[i] = filterBuffer[i];
                    }
                }
            }

            AudioDataMath.applyGain(processBuffer, voiceStrip.volume, bufferSize);

            // After a mode change the voice track is released, then created lazily here with a
            // mono or stereo mask matching the capture and fed the full processed frame. Track
            // errors are printed and do not stop the frame from going out.
            if (voiceMonitor && monitorActive) {
                try {
                    if (voiceTrackChanged) {
                        voiceTrackChanged = false;
                        releaseVoiceTrack();
                    }
                    if (voiceTrack == null) {
                        voiceTrack = createAudioTrack(sampleRate,
                                (numOfChannels > 1) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO);

                        if (voiceTrack != null) {
                            try {
                                voiceTrack.play();
                            } catch (IllegalStateException e) {
                                if (voiceTrack != null) {
                                    voiceTrack.release();
                                    voiceTrack = null;
                                }
                            }
                        }
                    }
                    if (voiceTrack != null) {
                        voiceTrack.write(processBuffer, 0, bufferSize);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            // Reset each frame so it carries silence unless music is read below.
            AudioDataMath.copy(inputChannelBuffer, remoteBuffer);

            long delay = delayLength;
            int count = micBuffer.getAvailable();
            // Music is taken only when ktvBuffer holds enough to cover the delay. Example:
            // delayLength 17640, micBuffer empty after the read, stereo: (17640 - 0 + 1024) * 2 =
            // 37328 shorts must be queued, within the 0x19000 capacity. Until then the voice goes
            // out without music.
            int cacheLen = (int) ((delay - count + frameSize) * channelCount);
            if (ktvBuffer.getAvailable() >= cacheLen) {
                ktvBuffer.read(remoteBuffer, frameSize * channelCount);
            }
            // Each processed mic frame grants the render loop one more credit, pacing music
            // production to the capture rate.
            updateLockStatus(false);

            if (numOfChannels != 2) {
                // For mono capture the stereo music is averaged to one channel: L 1000 and R 2000
                // give 1500. The sum is computed in int, so it cannot overflow before halving.
                for (int i = 0; i < frameSize; i++) {
                    monoBuffer[i] = (short) ((remoteBuffer[i * 2] + remoteBuffer[i * 2 + 1]) / 2);
                }
                AudioDataMath.mixWithGain(processBuffer, monoBuffer, 1.0f, frameSize);
            } else {
                AudioDataMath.mixWithGain(processBuffer, remoteBuffer, 1.0f, bufferSize);
            }
            outputBuffer.write(processBuffer, bufferSize);
        }

        // The read happens on every call, including calls that processed no frame.
        outputBuffer.read(pcmData, numOfSamples * numOfChannels);

        try {
            // Refreshed only while music plays, so after a pause it keeps the last value.
            if (musicChannel != null && musicChannel.isPlaying()) {
                musicPosition = musicChannel.getPosition();
            }
            // 每隔一帧发送一次音乐位置
            if (ktvMode && retExtraInfo != null && musicChannel != null && musicChannel.isPlaying()
                    && sendCounter++ >= 1 && musicPosition > 0 && lastSentPosition != musicPosition) {
                // sendCounter is incremented only when the earlier conditions hold, and it is
                // compared before incrementing, so the first of two consecutive eligible calls is
                // skipped. A position of 0, or one equal to the last sent position, is also
                // skipped.
                JSONObject jsonObject = new JSONObject();
                JSONArray json_mix = new JSONArray();

                // 添加JSON项，目前该项无内容
                json_mix.put("");
                // The message has the shape {"sci":[""],"mPos":position}; processRemoteSpeakerData
                // reads the top-level mPos from it.
                jsonObject.put("sci", json_mix);
                jsonObject.put("mPos", musicPosition);

                String extraInfo = jsonObject.toString();
                // retExtraInfo must have room for the encoded bytes; a shorter array makes
                // arraycopy throw into the catch below.
                byte[] b_extraInfo = extraInfo.getBytes();
                int extraInfo_len = b_extraInfo.length;

                // 写入ExtraInfo
                System.arraycopy(b_extraInfo, 0, retExtraInfo, 0, extraInfo_len);
                extraInfoLen[0] = extraInfo_len;

                // 重置
                lastSentPosition = musicPosition;
                sendCounter = 0;

                if (firstReport) {
                    reportInteractiveFlow();
                    firstReport = false;
                }
            } else {
                // Every call that sends nothing sets the length to 0, so the caller sees no extra
                // info for that block.
                if (extraInfoLen != null) {
                    extraInfoLen[0] = 0;
                }
            }
        } catch (Exception e) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] processLocalSpeakerData Exception e = " + e);
        }
    }

    /**
     * Scales remote PCM in place. In KTV mode it also extracts the peer's music position from the
     * extra info, shifts it by the current delay and reports it when it has advanced. Unlike the
     * local path, this method is not synchronized.
     */
    public void processRemoteSpeakerData(short[] pcmData, int numOfSamples, byte[] extraInfo, int extraInfoLen) {
        if (null == pcmData || numOfSamples <= 0) {
            return;
        }
        if (!initialized) {
            return;
        }

        if (gainEnabled) {
            AudioDataMath.clear(pcmData);
        } else {
            // Scales the whole array length, not just numOfSamples.
            for (int i = 0; i < pcmData.length; i++) {
                pcmData[i] = (short) (pcmData[i] * volume);
            }
        }

        try {
            if (ktvMode && extraInfo != null && extraInfoLen > 0) {
                long remotePosition = 0;

                //根据完整json格式进行解析出所需json数据
                JSONObject jsonObject = null;
                // The full extraInfo array is decoded with the platform charset, and a parse
                // failure is caught below and only logged.
                String s = new String(extraInfo);
                if (s != null && s.length() > 0) {
                    jsonObject = new JSONObject(s);
                    remotePosition = jsonObject.optLong("mPos");

                    if (remotePosition == 0) {  // 从sci中的ext解析mPos
                        // When several sci entries have both mix and ext, the last one's mPos
                        // wins; entries missing either key are skipped.
                        JSONArray jsonArray = jsonObject.optJSONArray("sci");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_node = jsonArray.getJSONObject(i);
                                if (jsonObject_node.has("mix") && jsonObject_node.has("ext")) {
                                    String strValue_ext = jsonObject_node.optString("ext");
                                    if (!TextUtils.isEmpty(strValue_ext)) {
                                        JSONObject jsonObject_node_ext = new JSONObject(strValue_ext);
                                        remotePosition = jsonObject_node_ext.optLong("mPos");
                                    }
                                }
                            }
                        }
                    }

                    // A position under 500 ms counts as a restart and resets the mark, so a
                    // replayed song is reported again. Example in voice mode with commDelayMs 300:
                    // after 60000, a packet of 200 sets the mark to 200; its delayed value 0 is
                    // not reported and the mark becomes 0. A following 700 gives 400, which is
                    // reported.
                    if (remotePosition < 500) {
                        lastRemotePosition = remotePosition;
                    }
                    long delayPosition = getDelayedPosition(remotePosition);
                    // Only values above the mark are reported, so repeats and backward jumps are
                    // dropped, yet the mark still moves to the new value.
                    if (rtcListener != null && delayPosition > lastRemotePosition) {
                        rtcListener.onKTVRemoteMusicPlayPosition(delayPosition);
                    }
                    lastRemotePosition = delayPosition;

                    if (firstReport) {
                        reportInteractiveFlow();
                        firstReport = false;
                    }
                }
            }

        } catch (Exception e) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] processRemoteSpeakerData Exception e = " + e);
        }
    }

    /**
     * Clears initialized so the render loop exits, and wakes the loop if it is parked. It then
     * polls every 10 ms, sleeping at most 31 times (about 310 ms), until the thread's finally
     * block has nulled both tracks; after that it continues regardless and does not join the
     * thread. Filters and channels are released after this wait, then the listener, queues, lock
     * object and singleton are dropped.
     */
    public synchronized void releaseAudioProcessor() {
        if (!initialized) {
            AVLog.warn("LiveInteractiveAudioProcessor", "[ap] releaseAudioProcessor return");
            return;
        }
        AVLog.info("LiveInteractiveAudioProcessor", "[ap] releaseAudioProcessor");

        initialized = false;

        try {
            synchronized (lockObject) {
                lockObject.notifyAll();
            }

            // wait music thread finish, music be release in processor thread
            int count = 0;
            while (true) {
                if (musicTrack == null && voiceTrack == null) {
                    break;
                } else if (count++ > 30) {
                    break;
                }
                Thread.sleep(10);
            }

            if (rubberbandFilter != null) {
                rubberbandFilter.release();
                rubberbandFilter = null;
            }

            if (soundConsoleFilter != null) {
                soundConsoleFilter.release();
                soundConsoleFilter = null;
            }
            if (channelVocodeFilter != null) {
                channelVocodeFilter.release();
                channelVocodeFilter = null;
            }
            if (equalizerFilter != null) {
                equalizerFilter.release();
                equalizerFilter = null;
            }
            if (musicChannel != null) {
                musicChannel.release();
                musicChannel = null;
            }
            if (effectChannel != null) {
                effectChannel.release();
                effectChannel = null;
            }
        } catch (Exception e) {
            AVLog.error("LiveInteractiveAudioProcessor", "[ap] releaseAudioProcessor fail " + e.getMessage());
            e.printStackTrace();
        }
        rtcListener = null;

        micBuffer = null;
        outputBuffer = null;
        lockObject = null;
        instance = null;
    }

    /**
     * Mixer slot: a channel, a gain fixed when the strip is built, and a user volume, with gain *
     * volume as the mix factor. It also holds up to maxFilters filters run in array order, with
     * filterCount as the next free index. tag marks the music strip for resetMusicDecoder.
     */
    private class ChannelStrip {
        private AudioController.ChannelAction channel;
        private float gain = 1.0f;
        private float volume = 1.0f;
        private boolean enabled = false;
        private int filterCount;
        private AudioController.FilterAction[] filters = new AudioController.FilterAction[maxFilters];
        public String tag;

        public ChannelStrip(AudioController.ChannelAction channelAction) {
            channel = channelAction;
        }
    }

    /**
     * Fixed-size strip array of maxChannels. count is the number of slots filled from index 0, and
     * loops read only those.
     */
    private class ChannelList {
        private int count;
        private ChannelStrip[] strips = new ChannelStrip[maxChannels];
    }
}
