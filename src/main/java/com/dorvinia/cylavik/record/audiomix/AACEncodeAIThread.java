/*
 * Encodes 16-bit PCM into ADTS-framed AAC on its own thread and appends the frames to a file,
 * continuing after any bytes the file already holds. Another thread pushes samples with writePcm
 * into a ring buffer, and run pulls 1024-sample blocks from it and passes them to the native
 * encoder. Each frame that is written has its byte length pushed onto frameBitsList, and that list
 * drives both the elapsed-time cap and end-of-file cuts. requestFrameCut sets static flags that
 * the loop checks once per pass, so truncation happens on this thread between writes. requestStop
 * and requestFinish end the loop only after the buffer has been drained below one block.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class AACEncodeAIThread extends Thread {
    /**
     * Rewritten after every loop pass from the file length, in milliseconds; for example, 16000
     * bytes × 8 / 128000 = 1 s, which gives 1000.
     */
    public static long encodedDuration;  // 编码所得存到录制文件的实际时间
    /**
     * Set with frameListCutPending by requestFrameCut from another thread; the pair is volatile
     * but not written atomically.
     */
    private static volatile long cutFrameCount;  //要裁剪的帧数
    /**
     * Consumed and cleared by the run loop after it attempts the cut.
     */
    private static volatile boolean frameListCutPending;
    private JNIAACEncode aacEncoder = null;
    private int channelCount = 1;
    private int sampleRate = 44100;
    private int bitRate = 128000;  //单声道
    private int bitsPerSample = 8;//采样精度，一般为8的倍数
    /**
     * Counted in bytes; each encode call therefore takes bufferSize / 2 = 1024 short samples.
     */
    private int bufferSize = 2048;  //AudioRecord 打包每次 2048 byte
    private volatile boolean stopRequested = false;
    private volatile boolean cancelled = false;
    private long existingFileLength = 0;
    private AudioRecordListener recordListener;
    private long encoderHandle;
    private RandomAccessFile outputFile = null;
    private long removedByteCount = 0;
    /**
     * Holds one entry per frame written during this run, newest last; frames already in a resumed
     * file are not in it, so a cut can never remove them.
     */
    private List frameBitsList = new ArrayList<AACEncodeAIThread.FrameBits>();
    private String outputPath
            = ApplicationContext.getContext() == null ? null
            : ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/pureVoice.aac";
    private boolean needReopenFile = false;
    private volatile boolean pcmReady = false;
    private int maxDurationSeconds = 7200;  //最大可录制时间 设定两小时
    /**
     * 7200 × 1000 = 7,200,000 ms.
     */
    private int maxDurationMillis = maxDurationSeconds * 1000;  //最大可录制时间 (毫秒)
    private LiveBroadcastCycleBuffer pcmBuffer = new LiveBroadcastCycleBuffer(200 * 1024);  //PCM数据源 是个环形缓冲区

    public AACEncodeAIThread() {
        if (ApplicationContext.getContext() != null)
            outputPath = ApplicationContext.getContext().getExternalFilesDir("audio") + File.separator + "pureVoice.aac";
    }

    /**
     * 请求从AAC文件末尾裁剪指定帧数
     *
     * @param cutFrameCountParam 要裁剪的帧数
     */
    public static void requestFrameCut(long cutFrameCountParam) {
        // The count is written before the volatile flag, so a reader that sees the flag set also
        // sees this count; a second call before the loop consumes the first replaces it.
        cutFrameCount = cutFrameCountParam;
        frameListCutPending = true;
    }

    /**
     * The caller must pass at least four bytes.
     */
    private boolean isAdtsHeader(byte[] key) {
        //以ff f1 50 40开头
        return (key[0] == (byte) 0xFF) && (key[1] == (byte) 0xF1) && (key[2] == (byte) 0x50) && (key[3] == (byte) 0x40);
    }

    public void requestStop() {
        stopRequested = true;
    }

    /**
     * 只需要移除aac文件中所需字节
     *
     * @param file          AAC文件
     * @param cutFrameCount 要裁剪的帧数
     * @return 文件和帧列表有效且裁剪帧数大于0时返回true
     */
    public boolean cutFileByFrameCount(RandomAccessFile file, long cutFrameCount) {
        boolean isCutSuccess = false;
        // Returns false for a null file or a count of zero or less, and leaves the file untouched.
        if (file != null && cutFrameCount > 0 && frameBitsList != null) {
            try {
                // Clamps the count to the frames known from this run; for example, a request for
                // 50 with 30 entries removes 30.
                if (cutFrameCount > frameBitsList.size()) {
                    cutFrameCount = frameBitsList.size();
                }
                removedByteCount = 0;
                for (int i = 0; i < cutFrameCount; i++) {
                    // Pops the newest frames from the tail and sums their lengths.
                    removedByteCount = removedByteCount + ((FrameBits) frameBitsList.get(frameBitsList.size() - 1)).frameLength;
                    frameBitsList.remove(frameBitsList.size() - 1);
                }
                // Because every write appends, the file pointer marks the end of the data; for
                // example, pointer 10000 minus three 400-byte frames gives 8800.
                removedByteCount = file.getFilePointer() - removedByteCount;
                file.seek(removedByteCount);
                byte[] head = new byte[4];
                int i = 0;
                //最多向后查找2048字节的ADTS头部
                while (true) {
                    // Steps forward one byte at a time, up to 2048 bytes, looking for a frame
                    // header; when one is found, the pointer returns to its first byte so the file
                    // is cut on a frame boundary.
                    file.read(head, 0, 4);
                    if (isAdtsHeader(head)) {
                        file.seek(removedByteCount + i);
                        break;
                    }
                    if (i >= 2048) {
                        break;
                    }
                    i++;
                    file.seek(removedByteCount + i);
                }
                // Truncates at the pointer, so the next write continues from there.
                file.setLength(file.getFilePointer());
            } catch (Exception e) {
                e.printStackTrace();
            }
            isCutSuccess = true;
        }
        return isCutSuccess;
    }

    /**
     * Frames × 1024 samples ÷ 44.1 samples per ms; for example, 431 frames gives about 10008 ms.
     */
    public double getRecordTime() {
        return 1d * frameBitsList.size() * 1024 / 44.1;  //毫秒
    }

    public void requestFinish() {
        stopRequested = true;
    }

    public void writePcm(short[] data, int length) {
        if (pcmBuffer != null)
            pcmBuffer.write(data, length);
        // Releases the run loop from its initial wait.
        pcmReady = true;
    }

    @Override
    public void run() {
        AVLog.error("AACEncodeAIThread", "is running");
        aacEncoder = new JNIAACEncode();
        int[] aacFrameLen = new int[1];
        // The encoder reports its output frame size through aacFrameLen, which is only logged
        // here.
        encoderHandle = aacEncoder.init(channelCount, sampleRate, bitRate, aacFrameLen);
        AVLog.error("AACEncodeAIThread", "is running aacFrameLen = " + aacFrameLen[0]);
        short[] inputSample = new short[bufferSize / 2];
        byte[] aacBuf = null;
        // Starts at 10 so the resume skip (temp2++ < 2) never fires for a new file; it is set to 0
        // when resuming so the first two encoded frames are dropped.
        int temp2 = 10;
        boolean isFrameListCutted = false;
        int recordFileOldTime = 0;
        int skipNum = 0; //续录时为1  剔除头部垃圾AAC编码音频
        long currentTime = 0;
        int cutSkipNum = 0;
        try {
            currentTime = System.currentTimeMillis();
            File outputFile0 = new File(outputPath);
            if (!outputFile0.exists()) {
                boolean b = outputFile0.createNewFile();
                AVLog.debug("AACEncodeAIThread", "createNewFile res = " + b);
            }
            outputFile = new RandomAccessFile(outputPath, "rw");  //rw读写 如果原始文件存在不会清空  既 追加写入  不存在 会自动创建
            existingFileLength = outputFile0.length();
            outputFile.seek(existingFileLength);
            //计算原始文件的时长
            recordFileOldTime = (int) (existingFileLength * 8 / bitRate * 1000);  //文件大小(byte)*8/比特率*1000 = 原始文件时长(毫秒)
            AVLog.error("AACEncodeAIThread", "is running recordFileOldTime = " + recordFileOldTime);
            if (existingFileLength > 0) { //文件写度不为0时说明时先前录制的续录
                temp2 = 0;
                skipNum = 1;
            }
            do {
                // Exits only once a stop is requested and less than one full block remains, so the
                // buffered blocks are encoded first.
                if ((pcmBuffer == null || pcmBuffer.getAvailable() < bufferSize / 2) && stopRequested) {
                    AVLog.debug("AACEncodeAIThread", "run break");
                    break;
                }
                if (needReopenFile) {
                    outputFile.close();
                    outputFile = new RandomAccessFile(outputPath, "rw");  //rw读写 如果原始文件存在不会清空  既 追加写入  不存在 会自动创建
                    existingFileLength = outputFile0.length();
                    outputFile.seek(existingFileLength);
                    if (existingFileLength > 0) {
                        temp2 = 0;
                        skipNum = 1;
                    }
                    needReopenFile = false;
                }
                if (frameListCutPending) {
                    AVLog.error("AACEncodeAIThread", "is running isFrameListCutted = " + frameListCutPending);  //裁剪开始
                    // Runs between encodes on this thread, so truncation and writes never overlap.
                    if (cutFileByFrameCount(outputFile, cutFrameCount)) {  //裁剪aac文件返回成功时 仅仅裁剪文件 不需要对PCM 进行删除处理
                        isFrameListCutted = true;
                    }
                    frameListCutPending = false;
                }
                // Sleeps in 2 ms steps until writePcm has delivered the first samples.
                if (!pcmReady) {  //PCM数据未就绪时 等待
                    sleep(2);
                    continue;
                }
                if (pcmBuffer != null && pcmBuffer.getAvailable() < bufferSize / 2) {
                    sleep(2);
                    continue;
                }
                pcmBuffer.read(inputSample, bufferSize / 2);  //将PCM中1024个采样的音频数据 赋给 inputSample[]
                //编码得到 AAC原始内存数据  ADTS封包之后的数据
                aacBuf = aacEncoder.encode(encoderHandle, inputSample, bufferSize / 2);
                // The encoder can return an empty array, for example while it primes; nothing is
                // written then, but the duration is still refreshed.
                if (aacBuf.length != 0) {
                    //裁剪后跳过三帧 不写入文件
                    if (isFrameListCutted) {
                        // cutSkipNum goes 0→1, then 1→2, then resets at 2, which drops three
                        // encoded frames in total.
                        if (cutSkipNum >= 2) {
                            isFrameListCutted = false;
                            cutSkipNum = 0;
                        } else {
                            cutSkipNum++;
                        }
                        continue;
                    }
                    //重新写入文件时跳过两个aac
                    if (temp2++ < 2 && skipNum != 0) {
                        continue;
                    }
                    // Once the old duration plus this run's duration reaches the cap, frames are
                    // still encoded but discarded until a stop arrives.
                    if ((recordFileOldTime + getRecordTime()) < maxDurationMillis) {
                        outputFile.write(aacBuf, 0, aacBuf.length);  //经过此行代码 才把adts头部的aac数据写入到文件
                        FrameBits bean = new FrameBits();
                        bean.frameLength = aacBuf.length;
                        frameBitsList.add(bean);
                    }
                    // Cleared after the first frame that passes the skips, so the resume skip does
                    // not fire again.
                    skipNum = 0;
                }
                try {
                    // bytes * 8 / bitRate gives seconds; * 1000 converts that to milliseconds.
                    encodedDuration = (long) (1.0 * outputFile.length() * 8 / bitRate * 1000);
                } catch (Exception e) { //如果文件写度失败 则视为丢失
                    AVLog.error("AACEncodeAIThread", "write error");
                    recordListener.onRecordFileLostError();
                    break;
                }
            } while (!cancelled);
            // On cancel with earlier content present, the file is cut back to its starting length,
            // discarding this session's frames.
            if (cancelled && existingFileLength > 0) {  //取消录制时恢复原始文件其大小
                outputFile.setLength(existingFileLength);
            }
            // The pointer marks the end of valid data, so any bytes beyond it are dropped.
            if (outputFile.length() > outputFile.getFilePointer()) {
                outputFile.setLength(outputFile.getFilePointer());
            }
            outputFile.close();
            outputFile = null;
            aacEncoder.destroy(encoderHandle);
            encoderHandle = 0;
            AVLog.error("AACEncodeAIThread", "AACencode over");
        } catch (Exception e) {
            e.printStackTrace();
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception ignored) {
                }
                outputFile = null;
            }
            if (encoderHandle != 0) {
                aacEncoder.destroy(encoderHandle);
                encoderHandle = 0;
            }
            AVLog.debug("AACEncodeAIThread", "Exception time = " + (System.currentTimeMillis() - currentTime));
        } finally {
            // Runs on both normal and failed exits, so the listener is always notified when one is
            // set.
            requestStop();
            if (recordListener != null) {
                String logLine = String.format("finish encode, isCancel is %b", cancelled);
                AVLog.debug("AACEncodeAIThread", logLine);
                recordListener.onEncodeFinished();
            }
        }
    }

    /**
     * The byte length of one written ADTS frame.
     */
    public class FrameBits {
        int frameLength = 0;
    }

}
