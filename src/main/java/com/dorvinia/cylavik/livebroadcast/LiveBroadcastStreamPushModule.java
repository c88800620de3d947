/*
 * Runs a thread that takes PCM chunks from a cycle buffer, AAC-encodes each one, appends the
 * encoded frames to an optional local file and pushes them over RTMP through a
 * LiveBroadcastRtmpPusher. run consumes audio only while rtmpConnected is true. onRtmpInitResult
 * sets that flag and restartPusher clears it, so connect results must come back through
 * onRtmpInitResult before any data flows. A backlog of about 0.6 s or more is dropped, the file
 * gets a size warning and a hard cap, and five sends failing in a row replace the pusher. The
 * finally block of run owns teardown of the file, pusher and encoder.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;
import com.dorvinia.cylavik.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 直播推流模块
 */
public class LiveBroadcastStreamPushModule extends Thread {

    /*
    * 环形Buffer
    * */
    private LiveBroadcastCycleBuffer cycleBuffer = null;

    /**
     * 直播临时文件路径
     */
    private String filePath = null;

    /**
     * 直播临时文件
     */
    private RandomAccessFile liveFile = null;

    /*
    * 编码的数据单元
    * */
    private short[] pcmFrame = null;

    /*
    * 流媒体发送器
    * */
    private LiveBroadcastRtmpPusher rtmpPusher = null;

    /**
     * JNI编码
     */
    private JNIAACEncode aacEncoder = null;

    /*
        * 默认channel
        * */
    private int channels = 2;

    /*
        * 默认控件采样频率
        * */
    private int sampleRate = 44100;

    /*
        *默认码率
        * */
    private int bitrate = 128000;

    /*
        *native层编码句柄
        * */
    private long encoderHandle = 0;

    /*
    * 发送失败次数
    * */
    private int sendFailCount = 0;

    /*
    * 是否正在运行
    * */
    private boolean running = false;

    /*
    * rtmp链接
    * */
    private String rtmpUrl = null;

    /*
    * PCM数据块大小
    * */
    private int pcmChunkSize = 2048;

    /*
    * 1024采样帧
    * */
    private int aacFrameSamples = 1024;


    /*
    * 大小
    * */
    private int megabyte = 1024 * 1024;

    /*
   * 190M的文件大小
   * */
    private int maxFileBytes = megabyte * 190;

    /*
   * 180M的文件大小
   * */
    private int warnFileBytes = megabyte * 180;

    /*
    * 起始时长(ms)，用于计算包序号
    * */
    private long pendingTimeMs = 0;

    /*
    * 发送编码后的数据
    *
    * */
    public void sendEncodedFrame() {
        // Encodes the whole of encodeBuffer and sends the result. run calls this on its idle path
        // once per frameRateMs, which is 23 ms with the defaults (2048 * 1000 / 44100 / 2), so
        // output keeps flowing while no live audio is read. Nothing is sent if the encoder,
        // buffer, pusher or encoded result is null.
        MethodTracer.i(72206);
        byte[] outByteBuffer = null;
        if (aacEncoder != null && this.encodeBuffer != null) {
            outByteBuffer = aacEncoder.encode(this.encoderHandle, this.encodeBuffer, this.encodeBuffer.length);
        }
        if (rtmpPusher != null && outByteBuffer != null) {
            rtmpPusher.sendPacket(outByteBuffer, outByteBuffer.length);
        }
        MethodTracer.o(72206);
    }

    /*
    * 编码的数据单元
    * */
    private short[] encodeBuffer = new short[2048];

    /*
    * 网络抖动缓存阈值（约0.6秒的数据，按pcmChunkSize对齐）
    * */
    private int netWorkJitterCacheSize = (int) (channels * 0.6 * sampleRate - channels * 0.6 * sampleRate % pcmChunkSize);

    /*
    * 包的数量
    * */
    private int packetCount = 0;

    /*
    * 字节数量
    * */
    private long byteCount = 0;

    /*
    * 上次上报时间
    * */
    private long lastReportTime = 0;

    /*
    *上报频率
    * */
    private static long reportIntervalMs = 1000L;

    /*
    * 每个数据块的时长(ms)
    * */
    private long frameRateMs = (long) (pcmChunkSize * 1.0 * 1000.0 / sampleRate / channels);

    /*
    * 等待数据时的休眠间隔
    * */
    private long frameBufferMs = (long) (frameRateMs * 1.0 / 3.0);

    /*
    * 是否需要重新连接
    * */
    private boolean needReconnect = false;

    /*
    * 是否空闲
    * */
    private boolean idle = true;

    /*
    * 是否开启推流
    * */
    private boolean sendOpen = false;

    /*
    * rtmp连接上
    * */
    private volatile boolean rtmpConnected = false;

    /*
    * 已写入文件大小
    * */
    private long writeSize = 0;

    /*
    * 当前包序号
    * */
    private long nexPacket = 0;

    /*
    * 推流初始化时间
    * */
    private long rtmpInitTime = 0;

    /*
    * 上报的流量
    * */
    private long reportWriteSize = 0;

    /*
    * 推流状态回调
    * */
    private LiveBroadcastEngine.LiveBroadcastStreamPushListener streamPushListener;

    /*
    * 文件保存回调
    * */
    private LiveBroadcastEngine.LiveBroadcastFileSaveListener fileSaveListener;

    /*
    * rtmp推流回调
    * */
    private LiveBroadcastRtmpPusher.RtmpPusherListener rtmpListener;

    /*
    * 是否已停止
    * */
    private volatile boolean stopped;
    /**
     * Set when the module is constructed. run increments pushedFrameCount and totalRawFrameCount
     * once for each encoded frame it tries to send while connected.
     */
    long startTimeMs = System.currentTimeMillis();
    long pushedFrameCount = 0;
    long currentTimeMs = System.currentTimeMillis();
    long totalRawFrameCount = 0;

    /**
     * Clears rtmpConnected before the swap, so run falls back to its waiting branch until
     * onRtmpInitResult(true) reports the new connection. The old pusher is released first, then a
     * new one is created and started on its own thread. A null url leaves both the pusher and the
     * flag unchanged.
     */
    private void restartPusher(String url, LiveBroadcastRtmpPusher.RtmpPusherListener listener) {
        MethodTracer.i(72193);
        if (url != null) {
            rtmpConnected = false;
            if (rtmpPusher != null) {
                rtmpPusher.release();
                rtmpPusher = null;
            }
            rtmpPusher = new LiveBroadcastRtmpPusher(listener);
            rtmpPusher.initRtmpUrl(url);
        }
        MethodTracer.o(72193);
    }


    /**
     * Carries a duration and a byte count through a Parcel. writeToParcel writes durationMs and
     * then fileBytes, and the Parcel constructor reads them back in that order, so the two must
     * change together.
     */
    public static class AudioInfo implements Parcelable {
        public long durationMs;
        public long fileBytes;

        public AudioInfo() {
        }

        protected AudioInfo(Parcel in) {
            durationMs = in.readLong();
            fileBytes = in.readLong();
        }

        public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
            public AudioInfo createAudioInfo(Parcel in) {
                MethodTracer.i(72099);
                AudioInfo return_AudioInfo = new AudioInfo(in);
                MethodTracer.o(72099);
                return return_AudioInfo;
            }

            public AudioInfo[] newAudioInfoArray(int size) {
                return new AudioInfo[size];
            }

            @Override
            public AudioInfo createFromParcel(Parcel in) {
                MethodTracer.i(72101);
                AudioInfo return_AudioInfo = createAudioInfo(in);
                MethodTracer.o(72101);
                return return_AudioInfo;
            }

            @Override
            public AudioInfo[] newArray(int size) {
                MethodTracer.i(72100);
                AudioInfo[] return_AudioInfoArray = newAudioInfoArray(size);
                MethodTracer.o(72100);
                return return_AudioInfoArray;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            MethodTracer.i(72104);
            dest.writeLong(durationMs);
            dest.writeLong(fileBytes);
            MethodTracer.o(72104);
        }
    }

    public AudioInfo createAudioInfo(long writeSize, long nexPacket) {
        MethodTracer.i(72203);
        AudioInfo audioInfo = new AudioInfo();
        // Treats nexPacket as a count of AAC frames of aacFrameSamples samples each. Example: 431
        // frames * 1024 * 1000 / 44100 = 10007 ms.
        audioInfo.durationMs = (long) (nexPacket * 1.0 * aacFrameSamples * 1000 / sampleRate);
        audioInfo.fileBytes = writeSize;
        MethodTracer.o(72203);
        return audioInfo;
    }

    /*
    * 标记停止
    * */
    public void requestStop() {
        // Only sets the flag. run sees it at the top of its next pass, after at most one sleep (23
        // ms or 7 ms with the defaults), and teardown then happens in run's finally block.
        stopped = true;
    }

    public void notifyRtmpInitStart(String rtmpUrl) {
        MethodTracer.i(72194);
        if (streamPushListener != null) {
            streamPushListener.onRtmpInitStart(rtmpUrl);
        }
        // Clearing stopped here means a requestStop made before a connect attempt begins is undone
        // when that attempt starts.
        stopped = false;
        MethodTracer.o(72194);
    }

    /** The pusher's connect attempt has ended, connected or given up. */
    public void notifyRtmpInitFinished() {
        AVLog.error("LiveBroadcastStreamPushModule", String.format("rtmpInitFinished connected=%s", rtmpConnected));
    }

    /*
    *回调rtmp初始化结果
    * */
    public void onRtmpInitResult(boolean isSuc) {
        MethodTracer.i(72195);
        AVLog.error("LiveBroadcastStreamPushModule", String.format("rtmpInitSuc isSuc=%s", isSuc));
        // On success, the one-second report window and the reportWriteSize count start again from
        // now.
        if (isSuc) {
            lastReportTime = System.currentTimeMillis();
            rtmpInitTime = System.currentTimeMillis();
            reportWriteSize = 0;
        }
        // rtmpConnected is volatile, so run sees a change made here on its next pass.
        rtmpConnected = isSuc;
        MethodTracer.o(72195);
    }

    @Override
    public void run() {
        MethodTracer.i(72202);
        idle = false;
        // 续写已有文件时跳过前两个数据块
        int bufferIndex = 10;
        try {
            // With no filePath nothing is recorded locally: liveFile stays null and bufferIndex
            // stays 10.
            if (!StringUtils.isEmpty(filePath)) {
                File liveFile_TMP = new File(filePath);
                if (!liveFile_TMP.exists()) {
                    AVLog.error("LiveBroadcastStreamPushModule", "createNewFile result = " + liveFile_TMP.createNewFile());
                }
                liveFile = new RandomAccessFile(filePath, "rw");
                // New frames follow whatever an earlier run wrote, because the file length becomes
                // writeSize and the pointer moves to the end.
                writeSize = liveFile_TMP.length();
                liveFile.seek(writeSize);
                if (writeSize > 0) {
                    bufferIndex = 0;
                }
            }
            if (pendingTimeMs != 0) {
                // Turns an elapsed time into a starting frame number. Example: 10000 ms * 44100 /
                // 1000 / 1024 = 430.6, truncated to 430, plus 30 gives 460.
                nexPacket = (long) ((pendingTimeMs * 1.0 * sampleRate / 1000 / aacFrameSamples)) + 30;
                pendingTimeMs = 0;
            }

            AVLog.error("LiveBroadcastStreamPushModule", "run start !");
            if (streamPushListener != null) {
                streamPushListener.onStreamPushRunStatus(1);
            }
            long loopStartMs = System.currentTimeMillis();
            // On the idle path nextFrameTimeMs is an offset from loopStartMs and moves forward by
            // frameRateMs after each filler frame, so sends follow wall time rather than the
            // number of loop passes.
            long nextFrameTimeMs = frameRateMs;
            int zeroFrameCount = 1;
            while (running && !stopped) {
                if (!rtmpConnected) {
                    // netWorkJitterCacheSize is 0.6 s of samples rounded down to whole chunks: 2 *
                    // 0.6 * 44100 = 52920, minus 52920 % 2048 = 1720, gives 51200, which is 25
                    // chunks. While disconnected, a backlog that large is read away chunk by
                    // chunk, but only when streamPushListener is set.
                    if (this.cycleBuffer.getAvailable() >= netWorkJitterCacheSize) {
                        if (streamPushListener != null) {
                            AVLog.error("LiveBroadcastStreamPushModule", "onNetworkJitter !");
                            streamPushListener.onNetworkJitter(1);
                            int frameCount = this.cycleBuffer.getAvailable() / pcmChunkSize;
                            for (int i = 0; i < frameCount; i++) {
                                this.cycleBuffer.read(pcmFrame, pcmFrame.length);
                            }
                        }
                    }
                    Thread.sleep(frameBufferMs);
                    continue;
                } else {
                    // When neither the audition flag nor the recorder flag is set, this branch
                    // sends filler frames and leaves the cycle buffer untouched.
                    if (!LiveBroadcastVoiceAudition.remoteReady && !LiveBroadcastVoiceRecorder.isRecording) {
                        if (System.currentTimeMillis() - loopStartMs > nextFrameTimeMs) {
                            sendEncodedFrame();
                            nextFrameTimeMs += frameRateMs;
                            AVLog.error("LiveBroadcastStreamPushModule", "isStartRecording = " + nextFrameTimeMs);
                        }
                        // zeroFrameCount starts at 1, so the first report comes on the 100th idle
                        // pass. After audio resumes it is reset to 0, and reports then come on the
                        // 100th, 200th and later passes.
                        if (zeroFrameCount > 0 && zeroFrameCount % 100 == 0) {
                            if (streamPushListener != null) {
                                streamPushListener.onStreamPushZero(zeroFrameCount);
                            }
                        }
                        zeroFrameCount++;
                        Thread.sleep(frameRateMs);
                        continue;
                    } else {
                        zeroFrameCount = 0;
                        loopStartMs = System.currentTimeMillis();
                        nextFrameTimeMs = frameRateMs;
                    }

                    if (needReconnect) {
                        restartPusher(rtmpUrl, rtmpListener);
                        needReconnect = false;
                    } else if (this.cycleBuffer.getAvailable() < pcmFrame.length) {
                        // Less than one full frame is buffered, so the thread waits about a third
                        // of a frame (7 ms with the defaults) and checks again.
                        Thread.sleep(frameBufferMs);
                    } else {
                        // The backlog is drained even without a listener. Each whole chunk is read
                        // into pcmFrame, and only the last one read is encoded and sent. Example:
                        // 53248 available gives 26 reads and one frame out.
                        if (cycleBuffer.getAvailable() >= netWorkJitterCacheSize) {
                            if (streamPushListener != null) {
                                AVLog.error("LiveBroadcastStreamPushModule", "onNetworkJitter !");
                                streamPushListener.onNetworkJitter(2);
                            }
                            int frameCount = this.cycleBuffer.getAvailable() / pcmChunkSize;
                            for (int i = 0; i < frameCount; i++) {
                                this.cycleBuffer.read(pcmFrame, pcmFrame.length);
                            }
                        } else {
                            this.cycleBuffer.read(pcmFrame, pcmFrame.length);
                        }

                        byte[] outBuffer = null;
                        if (aacEncoder != null) {
                            outBuffer = aacEncoder.encode(this.encoderHandle, this.pcmFrame, this.pcmFrame.length);
                        }
                        if (bufferIndex >= 2 && liveFile != null) {
                            // Frames are written only while the file pointer is below maxFileBytes
                            // (190 * 1048576 = 199229440). nexPacket counts each frame that
                            // reaches the write, and it drives the durations reported in
                            // AudioInfo.
                            if (liveFile.getFilePointer() < maxFileBytes) {
                                try {
                                    nexPacket++;
                                    liveFile.write(outBuffer, 0, outBuffer.length);
                                } catch (IOException e) {
                                    // The file is closed only when fileSaveListener is set.
                                    if (fileSaveListener != null) {
                                        AVLog.error("LiveBroadcastStreamPushModule",
                                                "write error, maybe the file is not exist ! mLiveFilePath = " + filePath);
                                        fileSaveListener.onWriteError(filePath, LiveBroadcastEngine.codeNext);
                                        if (liveFile != null) {
                                            liveFile.close();
                                            liveFile = null;
                                        }
                                    }
                                }

                                // warnFileBytes starts at 180 * 1048576. Doubling it after the
                                // first warning puts the next threshold at 360 MB, beyond the 190
                                // MB cap, so this warning cannot fire again before the cap stops
                                // writing.
                                if (liveFile != null && liveFile.getFilePointer() > warnFileBytes) {
                                    if (fileSaveListener != null) {
                                        AVLog.error("LiveBroadcastStreamPushModule",
                                                "write error, the write len is 180M ! mLiveFilePath = " + filePath);
                                        fileSaveListener.onWriteLenMAXComing(filePath, createAudioInfo(writeSize, nexPacket));
                                        warnFileBytes *= 2;
                                    }
                                }
                            } else {
                                // When a listener is set, the file is closed after onWriteLenMAX.
                                // Later frames then skip the file block because liveFile is null,
                                // while streaming carries on.
                                if (fileSaveListener != null) {
                                    AVLog.error("LiveBroadcastStreamPushModule",
                                            "write error, the write len is 190M ! mLiveFilePath = " + filePath);
                                    fileSaveListener.onWriteLenMAX(filePath, createAudioInfo(writeSize, nexPacket));
                                    if (liveFile != null) {
                                        liveFile.close();
                                        liveFile = null;
                                    }
                                }
                            }

                            try {
                                if (liveFile != null) {
                                    // writeSize follows the real file length after each frame, and
                                    // it is the fileBytes value the AudioInfo callbacks report.
                                    writeSize = liveFile.length();
                                }
                            } catch (IOException e) {
                                if (fileSaveListener != null) {
                                    AVLog.error("LiveBroadcastStreamPushModule",
                                            "write error, maybe the file is not exist ! mLiveFilePath = " + filePath);
                                    fileSaveListener.onWriteError(filePath, LiveBroadcastEngine.codeBase);
                                    if (liveFile != null) {
                                        liveFile.close();
                                        liveFile = null;
                                    }
                                }
                            }
                        }
                        // The flag is read again because another thread can clear it while the
                        // frame is being encoded and written.
                        if (rtmpConnected) {
                            pushedFrameCount++;
                            totalRawFrameCount++;

                            if (rtmpPusher.sendPacket(outBuffer, outBuffer.length) <= 0) {
                                sendFailCount++;
                                // The restart fires only when the count reaches exactly 5 failures
                                // in a row. The count returns to 0 after a successful send or a
                                // restart, so 5 more failures restart again.
                                if (sendFailCount == 5) {
                                    restartPusher(rtmpUrl, rtmpListener);
                                    if (streamPushListener != null && sendFailCount == 5) {
                                        streamPushListener.onNetworkInterrupt(rtmpUrl);
                                        AVLog.error("LiveBroadcastStreamPushModule", "push stream interrupt !");
                                    }
                                    sendFailCount = 0;
                                }
                            } else {
                                sendFailCount = 0;
                                packetCount++;
                                // Each sent packet counts as its encoded length plus 10 bytes. For
                                // example, a 370-byte frame adds 380 to byteCount and to
                                // reportWriteSize.
                                byteCount += (outBuffer.length + 10);
                                // Sends at most one report per reportIntervalMs (1000 ms), then
                                // resets the counters. The start and connected times come back as
                                // 0 while the pusher is retrying.
                                if (streamPushListener != null && System.currentTimeMillis() - lastReportTime > reportIntervalMs) {
                                    streamPushListener.reportData(rtmpPusher.getStartTime(), rtmpPusher.getConnectedTime(), packetCount, byteCount);
                                    packetCount = 0;
                                    byteCount = 0;
                                    lastReportTime = System.currentTimeMillis();
                                }
                                reportWriteSize += (outBuffer.length + 10);
                            }
                        }
                        bufferIndex++;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs both on a normal stop and after any exception. It reports status 2 and calls
            // onWriteFinished only if the file is still open. Then it closes the file, releases
            // the pusher and destroys the native encoder, in that order.
            if (streamPushListener != null) {
                streamPushListener.onStreamPushRunStatus(2);
            }
            AVLog.error("LiveBroadcastStreamPushModule", "release finished !");
            if (fileSaveListener != null && liveFile != null) {
                AVLog.error("LiveBroadcastStreamPushModule", "write finish ! mLiveFilePath = " + filePath);
                fileSaveListener.onWriteFinished(filePath, createAudioInfo(writeSize, nexPacket));
            }
            if (liveFile != null) {
                try {
                    liveFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                liveFile = null;
            }
            if (rtmpPusher != null) {
                rtmpPusher.release();
                rtmpPusher = null;
            }
            if (aacEncoder != null) {
                aacEncoder.destroy(encoderHandle);
                aacEncoder = null;
            }
            idle = true;
            MethodTracer.o(72202);
        }
    }
}
