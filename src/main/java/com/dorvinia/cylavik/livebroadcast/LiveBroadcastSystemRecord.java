/*
 * Captures microphone audio on its own thread and passes 16-bit PCM blocks into a shared cycle
 * buffer. initRecord looks for an input device whose product name contains "USB-Audio", builds an
 * AudioRecord for it or for the default mic, and starts it. run then loops, reading 2048-short
 * blocks and writing them to the buffer until destroyRecord sets the stop flag; if initRecord left
 * no recorder, run creates one itself. A failed read or the needRestart flag makes the loop
 * release and rebuild the recorder. The static sIdle flag tells destroyRecord whether the loop is
 * active, and sReadCount lets the loop mark LiveBroadcastVoiceRecorder.isRecording once reads are
 * flowing.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;

public class LiveBroadcastSystemRecord extends Thread {
    /**
     * Static and shared by all instances: false from the start of run until its finally block, and
     * destroyRecord releases the recorder itself only while this is true.
     */
    public static boolean sIdle = true;
    private int sampleRate = 44100;
    private int monoChannelConfig = AudioFormat.CHANNEL_IN_MONO; //单声道
    private int stereoChannelConfig = AudioFormat.CHANNEL_IN_STEREO; //双声道
    private AudioRecord audioRecord = null;
    private int recMinBufSize = 0;
    private int recBufSize = 0;
    /**
     * Volatile because destroyRecord writes it from another thread while run polls it at the top
     * of every loop pass.
     */
    private volatile boolean stopped = false;
    private LiveBroadcastCycleBuffer cycleBuffer = null;
    private LiveBroadcastEngine.LiveVoiceConnectListener connectListener;
    /**
     * Reset by initRecord and counted up by the loop; because of the post-increment, isRecording
     * is set from the second pass on.
     */
    public static int sReadCount = 0;
    private AudioDeviceInfo usbDeviceInfo = null;

    /**
     * Read only by the restart branch of run: when true, the restart waits up to 3 s for a USB mic
     * to appear.
     */
    private boolean usbMode = false;
    /**
     * When true, the next loop pass tears down the recorder and builds a new one; destroyRecord
     * and run's finally block clear it.
     */
    private boolean needRestart = false;
    /**
     * Set by createAudioRecord and read by isStereo.
     */
    private int channelConfig = monoChannelConfig;
    private VoiceRecordListener micListener = null;

    private boolean usbMicAvailable = false;

    // 将缓冲区大小翻倍直到不小于 24000
    private int alignBufferSize(int size) {
        MethodTracer.i(73216);
        int result = size;
        // Precondition: size must be positive, and the only caller checks this. Example: a minimum
        // of 3528 bytes doubles to 7056, then 14112, then 28224, the first value at or above
        // 24000.
        if (size < 24000) {
            result = alignBufferSize(size * 2);
        }

        MethodTracer.o(73216);
        return result;
    }

    // 创建录音对象，初始化失败时逐步减半缓冲区重试
    private AudioRecord createAudioRecord(AudioDeviceInfo audioDeviceInfo) {
        MethodTracer.i(73217);
        AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord !");
        if(audioDeviceInfo!=null){
            //Usb 设备支持双通道时使用立体声
            if (connectListener != null) {
                connectListener.onUsbRecording();
            }
            // Stops at the first channel count equal to 2 and picks stereo; any other count picks
            // mono and keeps scanning. So the result is stereo if any entry is 2 and mono
            // otherwise, and an empty array leaves the previous setting unchanged.
            for(int j = 0; j < audioDeviceInfo.getChannelCounts().length; j++){
                if(audioDeviceInfo.getChannelCounts()[j] == 2){
                    channelConfig =stereoChannelConfig ;
                    break;
                }else{
                    channelConfig =monoChannelConfig ;
                }
            }

        }else{
            //非 USB 为单声道
            channelConfig = monoChannelConfig;
        }
        // getMinBufferSize returns a size in bytes or a negative error code for unsupported
        // settings, so a non-positive value skips creation and the method returns null.
        recMinBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (recMinBufSize > 0) {
            recBufSize = alignBufferSize(recMinBufSize);
            // Only logged. Example: 28224 / 4 / 2 = 3528.
            int recSize = recBufSize / 4 / 2;
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, recBufSize);
            AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord mRecMinBufSize = " + recMinBufSize);
            AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord mRecSize = " + recSize);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord recorder.getState() != AudioRecord.STATE_INITIALIZED");
                // Halves the buffer on each try and releases the failed instance first. From 28224
                // with a minimum of 3528, it tries 14112, 7056 and 3528, then stops. A recorder
                // that succeeds here is returned at once, which skips the device routing and
                // micListener calls below.
                do {
                    recBufSize = recBufSize / 2;
                    recorder.release();
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
                    if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        MethodTracer.o(73217);
                        return recorder;
                    }

                } while (recBufSize > recMinBufSize);
            }
            // On API 23+, setPreferredDevice routes capture to the USB device. If it returns
            // false, routing falls back to the default, and micListener is told USB is not in use,
            // as it also is when there is no USB device.
            if(audioDeviceInfo!= null){
                if(!recorder.setPreferredDevice(audioDeviceInfo)){
                    recorder.setPreferredDevice(null);
                    if(micListener != null) micListener.onUsbMicStatusChanged(false);
                } else if(micListener != null) {
                    micListener.onUsbMicStatusChanged(true);
                }
            } else{
                if (micListener!=null) micListener.onUsbMicStatusChanged(false);
            }
            AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord setPreferredDevice finished!");
            // Reached with the first recorder or the last failed retry; an uninitialised one is
            // released and null is returned, and callers report that as prohibited recording.
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord recorder.getState() == AudioRecord.STATE_INITIALIZED");
                MethodTracer.o(73217);
                return recorder;
            }
            recorder.release();
        }

        MethodTracer.o(73217);
        return null;
    }

    // 判断麦克风接入状态

    /**
     * 获取USB声卡设备信息
     */
    public boolean findUsbMic(){
        MethodTracer.i(73213);
        // AudioManager.getDevices and AudioDeviceInfo need API 23, so older systems report no USB
        // mic.
        if (Build.VERSION.SDK_INT < 23) {
            usbDeviceInfo = null;
            MethodTracer.o(73213);
            return false;
        } else {
            AudioManager am = (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] devices = am.getDevices(AudioManager.GET_DEVICES_INPUTS);
            boolean fHasUsbMic = false;
            // Scans input devices in order and keeps the first whose name contains "USB-Audio". If
            // there is at least one device and none matches, usbDeviceInfo ends null; if there are
            // no input devices, it keeps its previous value and false is returned.
            for (int i = 0; i < devices.length; i++) {
                String tempString = devices[i].getProductName().toString();
                if (tempString.contains("USB-Audio - USB Advanced Audio Device") || tempString.contains("USB-Audio")) {
                    fHasUsbMic = true;
                } else {
                    fHasUsbMic = false;
                }
                if (fHasUsbMic == true) {
                    usbDeviceInfo = devices[i];
                    break;
                } else {
                    usbDeviceInfo = null;
                }
            }

            MethodTracer.o(73213);
            return fHasUsbMic;
        }
    }

    public boolean initRecord(VoiceRecordListener listener, LiveBroadcastCycleBuffer buffer) {
        MethodTracer.i(73212);
        AVLog.info("LiveBroadcastSystemRecord", "initRecord ! ");
        // Frees a recorder left by an earlier call before a new one is opened on the mic.
        if (this.audioRecord != null) {
            this.audioRecord.stop();
            this.audioRecord.release();
            this.audioRecord = null;
        }
        // On older systems usbDeviceInfo is cleared, so createAudioRecord takes the mono
        // default-mic path.
        if (Build.VERSION.SDK_INT >= 23) {
            AVLog.info("LiveBroadcastSystemRecord", "initRecord UsbMic 00! ");
            usbMicAvailable = findUsbMic();

        } else {
            usbDeviceInfo = null;
        }
        // Must be set before createAudioRecord, which reports USB routing status through this
        // listener.
        micListener = listener;

        sReadCount = 0;
        cycleBuffer = buffer;
        audioRecord = createAudioRecord(usbDeviceInfo);
        // A null recorder is reported to connectListener as prohibited recording permission, and
        // nothing is started.
        if (audioRecord == null) {
            if(connectListener != null){
                AVLog.info("LiveBroadcastSystemRecord", "initRecord onRecordPermissionProhibited !");
                connectListener.onRecordPermissionProhibited();
            }
            AVLog.info("LiveBroadcastSystemRecord", "initRecord error !");
            MethodTracer.o(73212);
            return false;
        } else {
            // Starts capture here; run only reads from the recorder.
            audioRecord.startRecording();
            MethodTracer.o(73212);
            return true;
        }
    }

    public boolean isStereo(){
        // Stereo only after createAudioRecord found a USB device with a two-channel count; before
        // any creation this is mono.
        if(channelConfig== stereoChannelConfig){
            return true;
        }else{
            return false;
        }
    }

    public interface VoiceRecordListener{

        void onUsbMicStatusChanged(boolean isUsing);
    }

    public void destroyRecord() {
        MethodTracer.i(73215);
        AVLog.info("LiveBroadcastSystemRecord", "recordDestory !");
        // The loop sees this flag on its next pass. While run is active (sIdle false), the
        // recorder is left for run's finally block, so it is not released from this thread during
        // a read.
        stopped = true;
        needRestart = false;
        if(sIdle){
            if(audioRecord!=null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        }
        MethodTracer.o(73215);
    }

    @Override
    public void run() {
        MethodTracer.i(73214);
        // Sizes are in shorts: 2048 samples are 4096 bytes.
        short[] audioBuffer = new short[2048];
        int bufferReadResult = 0;
        long errortimestamp = 0;
        int errorState = 0;
        int lastErrorResult = 0;
        int onceSize = 2048; //2048 16bit(short) = 4096byte
        // Set before any work so a destroyRecord call from now on leaves release to this thread.
        sIdle = false;
        if(audioRecord==null) {
            audioRecord = createAudioRecord(usbDeviceInfo);
        }

        if (audioRecord == null) {
            if (connectListener != null) {
                connectListener.onRecordPermissionProhibited();
                AVLog.info("LiveBroadcastSystemRecord", "run init record onRecordChannelHasBeenForbidden !");
            }

            MethodTracer.o(73214);
            return;
        } else {
            // One block lasts 2048 * 1000 / 44100 = 46 ms after truncation, and a third of that
            // truncates to a 15 ms sleep.
            double dTemp = onceSize * 1000.0;
            long dTemp2 = (long) (dTemp / sampleRate);
            double sleepTime = dTemp2 * 1.0/3;
            long lSleepTime = (long) sleepTime;
            AVLog.info("LiveBroadcastSystemRecord", "run start !");
            long maxSleepTime = 3000;
            try {
                while (true) {
                    if (stopped) {
                        break;
                    }
                    if(needRestart)
                    {
                        if(audioRecord!=null) {
                            audioRecord.stop();
                            audioRecord.release();
                            audioRecord = null;
                        }
                            // In usbMode this polls findUsbMic every 15 ms for up to 3000 ms until
                            // a USB mic appears; otherwise it checks once. The new recorder then
                            // uses whatever device the last check left, or the default mic if
                            // none.
                            long start = System.currentTimeMillis();
                            while (System.currentTimeMillis()-start<=maxSleepTime) {
                                if (usbMode) {//判断是否插入USB
                                    usbMicAvailable = findUsbMic();
                                    if (usbMicAvailable) {
                                        break;
                                    } else {
                                        Thread.sleep(lSleepTime);
                                    }
                                } else {
                                    usbMicAvailable = findUsbMic();
                                    break;
                                }
                            }
                            // If creation throws, needRestart stays true and the next pass retries
                            // the whole restart.
                            try {
                                audioRecord = createAudioRecord(usbDeviceInfo);
                            }catch (Exception e){
                                e.printStackTrace();
                                AVLog.info("LiveBroadcastSystemRecord", "creatAudioRecord Exception e = " + e);
                                needRestart = true;
                                continue;
                            }
                            if (audioRecord != null) {
                                audioRecord.startRecording();
                            }
                        needRestart = false;
                    }
                    // With no recorder, for example after a rebuild returned null, the loop only
                    // sleeps 15 ms per pass until it is stopped or restarted.
                    if(audioRecord==null)
                    {
                        Thread.sleep(lSleepTime);
                        continue;
                    }
                    // Returns the number of shorts read or a negative error code.
                    bufferReadResult = audioRecord.read(audioBuffer, 0, onceSize);
                    // Any non-positive result rebuilds the recorder at once, but bufferReadResult
                    // keeps the failed value so the checks below still see it; if the rebuild
                    // fails, the next pass takes the null-recorder branch.
                    if (bufferReadResult <= 0) {
                        AVLog.info("LiveBroadcastSystemRecord", "Record error ! bufferReadResult = " + bufferReadResult);
                        if(audioRecord!=null){
                            audioRecord.stop();
                            audioRecord.release();
                            audioRecord = null;
                        }
                        audioRecord = createAudioRecord(usbDeviceInfo);
                        if(audioRecord==null){
                            continue;
                        }
                        audioRecord.startRecording();
                    }

                    // Passes that skipped ahead after a failed rebuild do not count here.
                    if (sReadCount++ >= 1) {
                        LiveBroadcastVoiceRecorder.isRecording = true;
                    }
                    // ERROR_INVALID_OPERATION 或 ERROR_BAD_VALUE
                    if(bufferReadResult == -3 || bufferReadResult == -2 ) {
                        // The first -3 or -2 records the time and code. The same code arriving
                        // more than 2000 ms later reports prohibited permission and ends the loop,
                        // but only if a listener exists; otherwise it falls through to the sleep
                        // below. A different code resets the tracking.
                        if (errorState == 0) {
                            errortimestamp = System.currentTimeMillis();
                            errorState++;
                            lastErrorResult = bufferReadResult;
                            continue;
                        }else {
                            if (bufferReadResult == lastErrorResult) {
                                if (System.currentTimeMillis() - errortimestamp > 2000) {
                                    AVLog.info("LiveBroadcastSystemRecord", "onRecordChannelHasBeenForbidden ERROR_INVALID_OPERATION error");
                                    if(connectListener != null) {
                                        connectListener.onRecordPermissionProhibited();
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                errorState = 0;
                                lastErrorResult = 0;
                                continue;
                            }
                        }
                    }
                    // Other non-positive results, such as 0, wait one sleep period and read again.
                    if (bufferReadResult <= 0) {
                        // 录音 buffer 读取没有值
                        Thread.sleep(lSleepTime);
                        continue;
                    }
                    // Passes the block to the shared cycle buffer for consumers.
                    cycleBuffer.write(audioBuffer, onceSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AVLog.info("LiveBroadcastSystemRecord", "run finished Exception e = " + e);
            } finally {
                AVLog.info("LiveBroadcastSystemRecord", "run finished !");
                // Runs on every exit path: it releases the recorder and sets sIdle back to true,
                // so later destroyRecord calls release directly.
                needRestart = false;
                if(audioRecord!=null) {
                    audioRecord.release();
                    audioRecord = null;
                }
                sIdle = true;
                MethodTracer.o(73214);
            }
        }
    }
}
