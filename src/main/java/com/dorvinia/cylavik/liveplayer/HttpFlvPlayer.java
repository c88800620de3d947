/*
 * Runs a decode thread that pulls FLV bytes from an input CycleBufferByte, finds tags in it, sends
 * AAC audio tags to a native decoder and writes the PCM into an output buffer that
 * AudioPlayerThread plays. Certain video keyframe tags carry a length-prefixed payload, which is
 * Base64-stored in a nanoTime-keyed map under mLock. The map is drained to the live player
 * listener when the audio thread reports a frame write at or after that key. Set the listeners,
 * then call startDecoding to start the thread; release() stops the loop, and the thread's finally
 * block frees the decoder and the audio thread.
 */
package com.dorvinia.cylavik.liveplayer;

import android.util.Base64;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerInternalStateListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;
import com.dorvinia.cylavik.liveutilities.JNIFlvDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extends Thread, so startDecoding can start it only once; run() holds the whole decode loop, and
 * the listener callbacks below come from AudioPlayerThread.
 */
public class HttpFlvPlayer extends Thread implements IAudioPlayerThreadListener {

    private int                mBufferTime                   = 20;
    private AudioPlayerThread  mAudioPlayerThread            = null;

    /**
     * Used to size the output buffer in run(): 20 * 44100 = 882000 units, as counted by
     * CycleBufferByte.
     */
    private int                mSampleRate                   = 44100;
    private int                mChannelNum                   = 2;
    /**
     * Volatile because release() writes it from another thread while the decode loop reads it on
     * each pass.
     */
    private volatile boolean   mIsCreated                    = false;
    /**
     * When true, decoded samples are zeroed before buffering, so playback timing and buffer levels
     * go on as if audible.
     */
    private boolean            mipmuted                      = false;
    private JNIFlvDecoder      mNativeFlvDecoder;
    /**
     * Native handle returned by init(); passed to every decoder() call and to release() in run's
     * finally block.
     */
    private long               hFlvDecoder;
    /**
     * While true, the decode loop stops reading input and sleeps, and isReady() reports false.
     */
    private boolean            paused                        = false;

    private IRtmpPlayerInternalStateListener   mPlayerStateListener;
    private LivePlayerController.ILivePlayerListener mPlayerListener;

    /**
     * Source of FLV bytes; set by startDecoding and read only by the decode thread.
     */
    private CycleBufferByte     mCycleBufferByte;
    /**
     * Size of each scratch array in run(); a tag whose assembled size would exceed it is not
     * decoded.
     */
    private static final int    DECODER_BUFFER_SIZE           = 4096;
    /**
     * Holds the most recently extracted payload, which is Base64-encoded into mPendingFrames.
     */
    private byte[]              mInPutbuffer                  = new byte[1024];

    private static final String TAG                           = "HttpFlvPlayer";

    private int frameCount = 0;

    private boolean isReadExtraData = false;

    /**
     * The audio thread is created here but is only started in run(), through startPlayback.
     */
    public HttpFlvPlayer(LiveInteractiveBasePlayer.PlayerSetting playerSetting) {
        AVLog.info(TAG, "HttpFlvPlayer " + hashCode());
        mAudioPlayerThread = new AudioPlayerThread(playerSetting);

    }

    /**
     * Returns the audio thread's buffered milliseconds, or 0 once run() has ended and nulled the
     * thread.
     */
    public int getBufferedSamples() {
        if (mAudioPlayerThread != null)
            return mAudioPlayerThread.getBufferedMs();
        return 0;
    }
    /**
     * Returns the audio thread's cached duration in milliseconds, or 0 after teardown.
     */
    public long getPlayedPosition() {
        if (mAudioPlayerThread != null)
            return mAudioPlayerThread.getCachedDurationMs();
        return 0;
    }
    /**
     * Returns the audio thread's prime delay, or 0 after teardown.
     */
    public long getTimestamp() {
        if (mAudioPlayerThread != null)
            return mAudioPlayerThread.getPrimeDelay();
        return 0;
    }
    /**
     * 开始解码操作
     * 
     * @param input
     *            码流数据
     */
    public void startDecoding(CycleBufferByte input) {
        AVLog.info(TAG, "init cycleBufferByte=" + input + " hascode=" + hashCode());
        // The decoder handle is created on the caller's thread but released on the decode thread
        // when run() exits.
        mNativeFlvDecoder = new JNIFlvDecoder();
        hFlvDecoder = mNativeFlvDecoder.init();
        mCycleBufferByte = input;
        // Set before start() so the loop condition holds when run() begins.
        mIsCreated = true;
        this.start();
    }

    /**
     * 检查是否可以解码播放
     * 
     * @return 是否可以解码播放
     */
    public boolean isReady() {
        return mIsCreated && !paused;
    }

    public void setMuted(boolean muted) {
        AVLog.info(TAG, "mutePlayer muted=" + muted);
        mipmuted = muted;
    }

    @Override
    public void run() {
        // Each pass reads a 13-byte chunk: the 11-byte FLV tag header plus the first two body
        // bytes, which are enough to classify the tag.
        AVLog.info(TAG, "run id=" + Thread.currentThread().getId() + " hascode=" + hashCode());

        try {
            // Number of bytes scanned in one resync attempt when the stream is not at a tag
            // boundary.
            int maxProcCount = 1024;
            int ret = 0;
            int len = 0;
            byte[] needParseBuffer = new byte[DECODER_BUFFER_SIZE];
            byte[] mProcBuffer = new byte[DECODER_BUFFER_SIZE];
            short[] outPutbuff = new short[DECODER_BUFFER_SIZE];

            // Playback starts before any data is decoded; the audio thread consumes whatever the
            // loop writes here.
            CycleBufferByte outputCycleBuffer = new CycleBufferByte(20 * mSampleRate);
            mAudioPlayerThread.startPlayback(outputCycleBuffer);

            long lastCheckTime = 0;

            long startTime = 0;
            int decodeCount = 0;
            while (mIsCreated) {
                // Waits for at least 2048 input bytes so that each read in one pass finds data;
                // otherwise it sleeps 1 ms.
                if (!paused && mCycleBufferByte.getAvailable() >= 2 * 1024) {
                    ret = mCycleBufferByte.read(mProcBuffer, 13);
                    // A stream start: the 9-byte FLV header plus the 4-byte first
                    // previous-tag-size. The next tag (script metadata) and the tag after it are
                    // read in pieces and packed with it into one decoder call.
                    if (mProcBuffer[0] == 'F' && mProcBuffer[1] == 'L' && mProcBuffer[2] == 'V') {
                        System.arraycopy(mProcBuffer, 0, needParseBuffer, 0, 4);
                        len = 0;
                        mCycleBufferByte.read(mProcBuffer, 4);
                        // The 4 bytes just read are the tag type and 24-bit data size; the next
                        // read of len + 11 takes the other 7 header bytes, the data and the 4-byte
                        // trailing size.
                        len = readUint24(mProcBuffer, 1);
                        AVLog.info(TAG, "startConnection onMetaData len=" + len);
                        // Example: metadata len 300 needs 17 + 300 + 11 = 328 bytes, well within
                        // 4096.
                        if (17 + len + 11 > DECODER_BUFFER_SIZE) {
                            AVLog.error(TAG, "startConnection onMetaData tag too large len=" + len);
                            continue;
                        }
                        System.arraycopy(mProcBuffer, 0, needParseBuffer, 13, 4);
                        int metaLen = mCycleBufferByte.read(mProcBuffer, len + 11);
                        System.arraycopy(mProcBuffer, 0, needParseBuffer, 17, metaLen);
                        mCycleBufferByte.read(mProcBuffer, 4);
                        len = readUint24(mProcBuffer, 1);
                        AVLog.info(TAG, "startConnection audioframe len=" + len);
                        if (17 + metaLen + 4 + len + 11 > DECODER_BUFFER_SIZE) {
                            AVLog.error(TAG, "startConnection audioframe tag too large len=" + len);
                            continue;
                        }
                        System.arraycopy(mProcBuffer, 0, needParseBuffer, 17 + metaLen, 4);
                        mCycleBufferByte.read(mProcBuffer, len + 11);
                        System.arraycopy(mProcBuffer, 0, needParseBuffer, 17 + metaLen + 4, len + 11);
                        // Total packed length: 17 bytes of header and tag start, the metadata
                        // remainder, then the second tag's 4 bytes and its len + 11 remainder.
                        int framelen = 17 + metaLen + 4 + len + 11;
                        mNativeFlvDecoder.decoder(this.hFlvDecoder, needParseBuffer, framelen, outPutbuff);
                        AVLog.info(TAG, "startConnection audioframe framelen=" + framelen);
                        continue;
                    }
                    // Not at a tag type byte: read 1024 bytes and look for an audio tag whose body
                    // begins with the AAC raw-frame bytes. unreadBytes pushes back everything from
                    // the match, so the 13-byte re-read starts on it. For example, a match at i =
                    // 100 unreads 924 bytes. With no match, the 1024 bytes stay consumed.
                    if (mProcBuffer[0] != 0x08 && mProcBuffer[0] != 0x12 && mProcBuffer[0] != 0x09) {
                        AVLog.info(TAG, "startConnection start find audio frame");
                        mCycleBufferByte.read(mProcBuffer, maxProcCount);
                        for (int i = 0; i < maxProcCount; i++) {
                            if (mProcBuffer[i] == 0x08 && (mProcBuffer[i + 11] & 0xFF) == 0xAF && mProcBuffer[i + 12] == 0x01) {
                                AVLog.info(TAG, "end find audio flvFrame[i]=" + mProcBuffer[i]);
                                mCycleBufferByte.unreadBytes(maxProcCount - i);
                                mCycleBufferByte.read(mProcBuffer, 13);
                                break;
                            }
                        }
                    }
                    // Length of the payload extracted from a matching video tag.
                    int draddding = 0;
                    if (mProcBuffer[0] == 0x08 || mProcBuffer[0] == 0x12 || mProcBuffer[0] == 0x09) {
                        switch (mProcBuffer[0]) {
                            case 0x08:
                                // AAC raw audio frame. The header's data size already counts the
                                // two body bytes read. So reading 2 + len takes the other len - 2
                                // data bytes plus the 4-byte previous-tag-size. Example: len 371
                                // reads 373 bytes, and 386 bytes go to the decoder.
                                if ((mProcBuffer[11] & 0xFF) == 0xAF && mProcBuffer[12] == 0x01) {
                                    System.arraycopy(mProcBuffer, 0, needParseBuffer, 0, 13);
                                    len = readUint24(mProcBuffer, 1);
                                    if (15 + len > DECODER_BUFFER_SIZE) {
                                        AVLog.error(TAG, "audio tag too large len=" + len);
                                        break;
                                    }
                                    ret = mCycleBufferByte.read(mProcBuffer, 2 + len);
                                    System.arraycopy(mProcBuffer, 0, needParseBuffer, 13, 2 + len);
                                    ret = mNativeFlvDecoder.decoder(this.hFlvDecoder, needParseBuffer, 15 + len, outPutbuff);
                                    // ret is taken as a PCM byte count, so ret / 2 16-bit samples
                                    // are muted and buffered; results of 8 bytes or fewer are
                                    // dropped.
                                    if (ret > 8) {
                                        if (mipmuted)
                                            Arrays.fill(outPutbuff, 0, ret / 2, (short) 0);

                                        // 对播放的音频数据做缓冲
                                        outputCycleBuffer.writeShorts(outPutbuff, ret / 2);

                                        // lastCheckTime starts at 0, so the first frame takes this
                                        // branch and clears the underrun hold. After that, the
                                        // hold is cleared once 1000 * targetLatencyMs ms pass
                                        // since the last check.
                                        if (System.currentTimeMillis() - lastCheckTime > 1000 * AudioPlayerThread.targetLatencyMs) {
                                            if (mAudioPlayerThread != null) {
                                                mAudioPlayerThread.setUnderrunHold(false);
                                            }
                                            lastCheckTime = System.currentTimeMillis();
                                        } else {
                                            // Otherwise it measures the gap since the previous
                                            // decoded frame. The first frame in this branch sets
                                            // startTime, which gives a gap of 0 instead of one
                                            // measured from 0.
                                            decodeCount++;
                                            if (decodeCount == 1) {
                                                startTime = System.currentTimeMillis();
                                            }

                                            long duration = System.currentTimeMillis() - startTime;
                                            // A gap longer than tempoScale seconds is reported as
                                            // traffic. It turns on the underrun hold and restarts
                                            // the latency window, which delays the next clear.
                                            if (duration > AudioPlayerThread.tempoScale * 1000.0F) {
                                                if (mPlayerStateListener != null && lastCheckTime != 0) {
                                                    mPlayerStateListener.onRtmpTraffic(duration);
                                                }

                                                mAudioPlayerThread.setUnderrunHold(true);
                                                lastCheckTime = System.currentTimeMillis();

                                                AVLog.info(TAG, "time diff=" + duration);
                                            }
                                            // Reset on every frame, so duration is always the gap
                                            // between consecutive decodes.
                                            startTime = System.currentTimeMillis();
                                        }
                                    }
                                }
                                break;
                            case 0x09:
                                // Video keyframe tag with the 0x01 packet type; its body is read
                                // with the same 2 + len arithmetic as audio. It is never decoded,
                                // only searched for an embedded payload.
                                if ((mProcBuffer[11] & 0xFF) == 0x17 && mProcBuffer[12] == 0x01) {
                                    System.arraycopy(mProcBuffer, 0, needParseBuffer, 0, 13);
                                    len = readUint24(mProcBuffer, 1);
                                    if (15 + len > DECODER_BUFFER_SIZE) {
                                        AVLog.error(TAG, "video tag too large len=" + len);
                                        break;
                                    }
                                    ret = mCycleBufferByte.read(mProcBuffer, 2 + len);
                                    System.arraycopy(mProcBuffer, 0, needParseBuffer, 13, 2 + len);

                                    // After a 4-byte marker at offsets 13 to 16, byte 17 gives the
                                    // payload length (0 to 255) and the payload starts at byte 18.
                                    if (needParseBuffer[13] == 0x45 && needParseBuffer[14] == 0x58 && needParseBuffer[15] == 0x49
                                            && needParseBuffer[16] == 0x4E) {
                                        // 取第17个字节长度
                                        draddding = needParseBuffer[17] & 0xff;
                                        // Payload is copied only when it fits mInPutbuffer (1024
                                        // bytes); otherwise the previous contents are re-sent. Only
                                        // the first draddding bytes are queued.
                                        if (mInPutbuffer != null && draddding < 4086 - 8) {
                                            if (draddding < mInPutbuffer.length) {
                                                System.arraycopy(needParseBuffer, 18, mInPutbuffer, 0, draddding);
                                            }
                                        }
                                        isReadExtraData = true;
                                        // The map is shared with onFrameWrite, which runs on the
                                        // audio thread's callback.
                                        mLock.lock();
                                        try {
                                            // Keyed by extraction time; onFrameWrite releases
                                            // entries whose key is at or below the timestamp it
                                            // receives.
                                            long key = System.nanoTime();
                                            mPendingFrames.put(key , Base64.encodeToString(mInPutbuffer, 0, draddding, Base64.DEFAULT));
                                        } finally {
                                            mLock.unlock();
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Polls instead of blocking, so release() is seen within about a millisecond
                    // when no input arrives.
                    Thread.sleep(1);
                }
            }

        } catch (OutOfMemoryError e) {
            AVLog.error(TAG, "e = " + e);
            e.printStackTrace();
            if (mPlayerListener != null) {
                mPlayerListener.onMemoryAllocFailed();
            }
        } catch (Exception e) {
            AVLog.error(TAG, "e = " + e);
            e.printStackTrace();
        } finally {
            // Teardown runs on the decode thread for every exit path, so getters return 0
            // afterwards.
            if (mNativeFlvDecoder != null) {
                mNativeFlvDecoder.release(this.hFlvDecoder);
                mNativeFlvDecoder = null;
            }

            AVLog.info(TAG, "run finally playerThread=" + mAudioPlayerThread + " hascode=" + hashCode());
            if(mAudioPlayerThread != null) {
                mAudioPlayerThread.release();
                mAudioPlayerThread = null;
            }
        }
    }

    /**
     * Reads a big-endian 24-bit unsigned value; the masks undo sign extension of Java bytes.
     * Example: 0x00 0x01 0x73 gives 371.
     */
    public int readUint24(byte[] tagInfo, int offset) {
        return (tagInfo[offset] << 16 & 0xFF0000) | (tagInfo[offset + 1] << 8 & 0xFF00)
                | (tagInfo[offset + 2] & 0xFF);
    }

    public void resumeHttp() {
        AVLog.info(TAG, "resumeHttp " + hashCode());
        // Lets the decode loop read input again at its next pass.
        paused = false;
    }

    /**
     * 释放解码资源
     */
    public void release() {
        AVLog.info(TAG, "release id=" + Thread.currentThread().getId()+ " hascode=" + hashCode());
        // Only clears the flag; the decoder and audio thread are freed when run() reaches its
        // finally block.
        mIsCreated = false;
    }

    public void setSpeed(float speed) {
        if (mAudioPlayerThread != null)
            mAudioPlayerThread.setPlaybackSpeed(speed);
    }

    public void setLivePlayerListener(LivePlayerController.ILivePlayerListener listener) {
        AVLog.info(TAG, "setLivePlayerListener=" + listener);
        mPlayerListener = listener;
    }

    /**
     * The only call that registers this player with the audio thread, so onFrameWrite and the
     * state callbacks below depend on it.
     */
    public void setPlayerInternalStateListener(IRtmpPlayerInternalStateListener listener) {
        AVLog.info(TAG, "setPlayerInternalStateListener=" + listener);
        mPlayerStateListener = listener;

        if (mAudioPlayerThread != null)
            mAudioPlayerThread.setListener(this);
    }

    /**
     * Sorted by nanoTime key so headMap can take all payloads due up to a given time.
     */
    private final TreeMap<Long, String> mPendingFrames = new TreeMap<>();
    private long mLastFrameTime = 0;
    private final ReentrantLock mLock = new ReentrantLock();

    /**
     * Caller must hold mLock. Keys are copied first because framesToSend is a live view of
     * pendingFrames, and removing them empties it; results already has the values. Example: keys
     * 100, 200 and 300 with time 200 return two payloads and leave 300.
     */
    private List<String> takeFramesUpTo(TreeMap<Long, String> pendingFrames, long frameTimeInNanos) {
        List<String> results = new ArrayList<>();
        Map<Long, String> framesToSend = pendingFrames.headMap(frameTimeInNanos, true);
        results.addAll(framesToSend.values());
        Set<Long> keys = new HashSet<>(framesToSend.keySet());
        pendingFrames.keySet().removeAll(keys);

        return results;
    }

    /**
     * Maps the audio thread's state onto the internal listener's enum. An unmatched state is sent
     * as UNDERRUN, and nothing is sent without a listener.
     */
    @Override
    public void onAudioBufferStateChanged(AudioBufferState state) {
        IRtmpPlayerInternalStateListener.AudioBufferState internalState = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN;
        if (mPlayerStateListener != null) {
            if (state == AudioBufferState.AUDIO_PLAYER_UNDERRUN) {
                internalState = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_UNDERRUN;
            } else if (state == AudioBufferState.AUDIO_PLAYER_NORMAL) {
                internalState = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_NORMAL;
            } else if (state == AudioBufferState.AUDIO_PLAYER_SPEEDUP) {
                internalState = IRtmpPlayerInternalStateListener.AudioBufferState.AUDIO_PLAYER_SPEEDUP;
            }

            mPlayerStateListener.onAudioBufferStateChanged(internalState);
        }
    }

    /**
     * Runs on the audio thread's callback. Payloads due at writeTimeStamp are removed even when no
     * listener is set, then decoded back from Base64 and delivered in key order.
     */
    @Override
    public void onFrameWrite(long writeTimeStamp) {
        mLock.lock();
        try {
            List<String> frames = takeFramesUpTo(mPendingFrames, writeTimeStamp);
            if (mPlayerListener != null) {
                for (String extra : frames) {
                    byte[] data = Base64.decode(extra, Base64.DEFAULT);
                    mPlayerListener.onReceiveSynchronData(data, data.length);
                }
            }
            mLastFrameTime = writeTimeStamp;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Forwarded unchanged to the internal state listener, when one is set.
     */
    @Override
    public void onRtmpInit(boolean success, long cost) {
        if (mPlayerStateListener != null) {
            mPlayerStateListener.onRtmpInit(success, cost);
        }
    }

    /**
     * Same listener that run() calls directly for long decode gaps.
     */
    @Override
    public void onRtmpTraffic(long duration) {
        if (mPlayerStateListener != null) {
            mPlayerStateListener.onRtmpTraffic(duration);
        }
    }
}
