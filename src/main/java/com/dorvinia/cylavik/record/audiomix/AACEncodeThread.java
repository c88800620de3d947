/*
 * Encodes PCM frames dequeued from a DataBuffer into ADTS AAC and appends them to the path given
 * to setInput, continuing after any existing bytes. setInput, and setRecordListener if callbacks
 * are wanted, must be called before start. finishInput lets the loop exit once a dequeue returns
 * no data, and requestStop ends it after the current pass. Each written frame's length is stored
 * in frameBitsList. When a cut is pending and an empty buffer arrives, cutFileByTime converts
 * milliseconds to a frame count, asks AACEncodeAIThread to cut the same count, and truncates this
 * file back to a frame header.
 */
package com.dorvinia.cylavik.record.audiomix;

import android.util.Log;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

//aac编码线程 输入是PCM  输出是aac
public class AACEncodeThread extends Thread {
    /**
     * Here bytes × 8 / bitRate with no × 1000 gives whole seconds; for example, 160000 bytes gives
     * 10.
     */
    public static long encodedDuration;  // 编码所得存到录制文件的实际时间
    /**
     * Static, so the most recent setInput call on any instance wins.
     */
    public static String currentOutputPath;
    private static long pendingCutTime;  //要裁剪的时长，以毫秒为单位
    private static boolean cutPending;
    private JNIAACEncode aacEncoder = null;  //编码实例
    private int channelCount = 2;
    private int sampleRate = 44100;
    private int bitRate = 128000;  //码率
    private int bitsPerSample = 8;//采样精度，一般为8的倍数
    private DataBuffer dataBuffer;
    private String outputPath; //输出aac音频路径
    private volatile boolean inputFinished = false;  //dataBuffer读取完成
    private volatile boolean stopRequested = false;   //完成录制
    private long existingFileLength = 0;          //首次为0
    private AudioRecordListener recordListener;
    private long encoderHandle;
    private boolean encodeStarted = false;
    private RandomAccessFile outputFile = null;
    private int frameLength = 0;  //输出的aac帧大小
    private long removedByteCount = 0;  //需要移除的字节数
    /**
     * Holds one length per frame written in this run, newest last.
     */
    private List frameBitsList = new ArrayList<FrameBits>();

    /**
     * A negative time returns false, and zero time or an empty file returns true without changes.
     */
    private boolean cutFileByTime(RandomAccessFile file, long cutTimeInMillisecond) {
        if (cutTimeInMillisecond < 0) {
            return false;
        }
        if (cutTimeInMillisecond == 0) {
            return true;
        }
        try {
            if (file != null && file.getFilePointer() >= 0) {
                if (file.getFilePointer() == 0) {
                    return true;
                }
                byte[] head = new byte[4];
                // With bitsPerSample 8 this is in bytes; for example, 1000 ms × 128000 / 1000 / 8
                // = 16000 bytes. When the file is no longer than that, the whole file is cleared.
                double bytesToCut = 1d * cutTimeInMillisecond * bitRate / 1000 / bitsPerSample;
                if (file.length() > bytesToCut) {
                    removedByteCount = 0;
                    // For example, 1000 ms gives 44100/1024 ≈ 43.07, rounded to 43, minus 2, so 41
                    // frames. A 20 ms cut gives 1 − 2 = −1, so no frames are popped and the AI
                    // thread rejects the request.
                    long frameNum = Math.round(cutTimeInMillisecond * 44.1 / 1024) - 2;
                    Log.e("getRecTime", "getRecTime cutTimeByMillisecond  getFilePointer frameNum = " + frameNum);
                    Log.e("getRecTime", "getRecTime cutTimeByMillisecond  getFilePointer mAACFrameList.size() = " + frameBitsList.size());

                    if (frameNum >= frameBitsList.size()) {
                        frameNum = frameBitsList.size();
                    }
                    // 通知AI线程裁剪相同帧数
                    AACEncodeAIThread.requestFrameCut(frameNum);
                    for (int i = 0; i < frameNum; i++) {
                        removedByteCount = removedByteCount + ((FrameBits) frameBitsList.get(frameBitsList.size() - 1)).frameLength;
                        frameBitsList.remove(frameBitsList.size() - 1);
                    }

                    // The pointer sits at the end of the written data, so subtracting the popped
                    // lengths gives the cut offset.
                    removedByteCount = file.getFilePointer() - removedByteCount;
                    file.seek(removedByteCount);
                    int i = 0;
                    //最多向后查找2048字节的ADTS头部
                    while (true) {
                        file.read(head, 0, 4);
                        if (isAdtsHeader(head)) {
                            file.seek(removedByteCount + i);
                            break;
                        }
                        if (i >= 2048) {
                            // If no header is found within 2048 bytes, the pointer falls back to
                            // the computed offset.
                            file.seek(removedByteCount);
                            break;
                        }
                        i++;
                        file.seek(removedByteCount + i);
                    }
                } else {
                    file.seek(0);
                }
                file.setLength(file.getFilePointer());
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is printed and reported as a failure.
        return false;
    }

    /**
     * Matches only headers whose fourth byte is 0x80.
     */
    private boolean isAdtsHeader(byte[] key) {
        //以ff f1 50 80开头
        return (key[0] == (byte) 0xFF) && (key[1] == (byte) 0xF1) && (key[2] == (byte) 0x50) && (key[3] == (byte) 0x80);
    }

    public void releaseNativeBuffer() {
        int handle = dataBuffer.getNativeHandle();
        // Closes the native buffer only when its handle is positive; this runs from run's finally
        // block.
        if (handle > 0) {
            dataBuffer.nativeClose(handle);
        }
    }

    public void requestStop() {
        stopRequested = true;
    }

    public void setRecordListener(AudioRecordListener listener) {
        this.recordListener = listener;
    }

    //传入源数据和文件路径
    public void setInput(DataBuffer dataBuffer, String output2Path) {
        // run opens outputPath, so this must be called before start.
        this.dataBuffer = dataBuffer;
        this.outputPath = output2Path;
        currentOutputPath = output2Path;  //currentOutputPath 静态变量赋值
    }

    /**
     * The loop exits only once this flag is set and a dequeue returns null data.
     */
    public void finishInput() {  //管道已关闭
        inputFinished = true;
    }

    @Override
    public void run() {
        AVLog.debug("AACEncodeThread", "AACEncodeThread: AACEncodeThread is running");
        aacEncoder = new JNIAACEncode();
        int[] aacFrameLen = new int[1];
        //初始化 c层的编码示例 获得输出的aac数组大小
        encoderHandle = aacEncoder.init(channelCount, sampleRate, bitRate, aacFrameLen);
        // frameLength is set from the size the encoder reported at init.
        frameLength = aacFrameLen[0];
        encodeStarted = false;
        int temp = 0;
        int temp2 = 0;
        int skipNum = 0; //续录时为1  剔除头部垃圾AAC编码音频
        int cutSkipCount = 0; //裁剪后为1  跳过重新打包的早期数据
        long currentTime = System.currentTimeMillis();
        try {
            File file = new File(outputPath);  //outputPath 默认路径
            if (!file.exists()) {
                boolean res = file.createNewFile();
                AVLog.debug("AACEncodeThread", "aac encode thread createNewFile res = " + res);
            }
            outputFile = new RandomAccessFile(outputPath, "rw");  //rw读写 如果原始文件存在不会清空  既 追加写入  不存在 会自动创建
            existingFileLength = file.length();
            outputFile.seek(existingFileLength);
            // A new file sets temp2 to 10 so the resume skip never fires; resuming sets 0 with
            // skipNum 1, which drops the first two encoded frames.
            if (existingFileLength <= 0) {
                temp2 = 10;
            } else {
                temp2 = 0;
                skipNum = 1;
            }
            do {
                QueueHeadBuffer headBuffer = dataBuffer.dequeue();  //一帧pcm数据
                // Forwards the finish flag on every pass so the buffer sees it.
                dataBuffer.setInputFinished(inputFinished);
                if (headBuffer.data == null && inputFinished) {
                    AVLog.debug("AACEncodeThread", "AACEncodeThread: enqueue break");
                    break;
                }
                if (headBuffer.data != null && headBuffer.length != 0) {
                    byte[] b = aacEncoder.encode(encoderHandle, headBuffer.data, headBuffer.length);  //获得编码后的aac数组
                    if (b.length != 0) {
                        //裁剪后跳过三帧 不写入文件
                        if (cutSkipCount == 1) {
                            if (temp >= 2) {
                                cutSkipCount = 0;
                                temp = 0;
                            } else {
                                temp++;
                            }
                            continue;
                        }
                        //续录时跳过前两帧
                        if (temp2++ < 2 && skipNum != 0) {
                            continue;
                        }
                        outputFile.write(b, 0, b.length);
                        FrameBits bean = new FrameBits();
                        bean.frameLength = b.length;
                        frameBitsList.add(bean);
                        skipNum = 0;
                    }
                }
                // The cut runs only on a pass whose dequeued buffer has length 0, then the
                // following three frames are skipped.
                if (cutPending && headBuffer.length == 0) { //裁剪文件
                    cutFileByTime(outputFile, pendingCutTime);
                    pendingCutTime = 0;
                    cutPending = false;
                    cutSkipCount = 1;
                }
                try {
                    encodedDuration = (long) (1.0 * outputFile.length() * 8 / bitRate);
                } catch (Exception e) { //如果文件写度失败 则视为丢失
                    AVLog.error("AACEncodeThread", "write error: " + e);
                    recordListener.onRecordFileLostError();
                    break;
                }
            } while (!stopRequested);
            // Reaching here through the loop condition means requestStop was called, and a resumed
            // file is then restored to its length before this run. Leaving through the
            // inputFinished break keeps the new frames.
            if (stopRequested && existingFileLength > 0) {  //取消录制时恢复原始文件其大小
                outputFile.setLength(existingFileLength);
            }
            if (outputFile.length() > outputFile.getFilePointer()) {
                outputFile.setLength(outputFile.getFilePointer());  //保存临时文件
            }
            outputFile.close();
            outputFile = null;
            aacEncoder.destroy(encoderHandle);
            aacEncoder = null;
            AVLog.debug("AACEncodeThread", "encodeThread over: AACencode over");
        } catch (Exception e) {
            e.printStackTrace();
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (IOException ignored) {
                }
                outputFile = null;
            }
            if (aacEncoder != null) {
                aacEncoder.destroy(encoderHandle);
                aacEncoder = null;
            }
            if (recordListener != null) {
                recordListener.onRecordFileLostError();
            }
            AVLog.debug("AACEncodeThread", "aac encode thread Exception time = " + (System.currentTimeMillis() - currentTime));
            AVLog.debug("AACEncodeThread", "aac encode thread write error");
        } finally {
            // Releases the native buffer on every exit path.
            releaseNativeBuffer();
            if (recordListener != null) {
                String logLine = String.format("AACEncodeThread finish encode, isCancel is %b", stopRequested);
                AVLog.debug("AACEncodeThread", logLine);
                recordListener.onEncodeFinished();
            }
        }
    }

    public class FrameBits {
        int frameLength = 0;
    }
}
