/*
 * Downloads one byte range of a remote file over HTTP for the online player and hands the bytes to
 * subclass hooks. run() sends a Range request built from startPos and endPos and reads the
 * Content-Range reply to learn the real end and total size. It then reads the body in 16 KB
 * chunks, checks once that the stream looks like audio (content type, ID3 tag or frame header),
 * writes each chunk through writeBuffer and advances startPos. Failures become onError codes and
 * an errorType, and the inherited startTime counter bounds the retries. After the loop the outcome
 * goes to the SplitCallbackListener as finish or error, and the task removes itself from
 * DownloadTaskManager. Every listener call reads the field into a local, locks it and re-checks
 * the field, so release() can detach the listener while a download thread is running.
 */
package com.dorvinia.audio.player.conn;

import android.content.Context;
import android.os.Bundle;

import com.dorvinia.audio.player.event.UrlChangedEvent;
import com.dorvinia.audio.player.util.OnlineTempFileUtils;
import com.dorvinia.cylavik.network.cdn.CdnConnectionInfo;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.DownloadTrace;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.utils.audio.AudioFrameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

public abstract class SplitTask extends DownloadTask
{
    /**
     * Next byte offset to request and write. run() advances it by each chunk it writes and keeps a
     * per-attempt copy to measure progress.
     */
    protected long startPos;
    /**
     * Last byte of the range. A value of 0 or less leaves the Range header open-ended; it is
     * replaced from Content-Range, or from the request's server size.
     */
    protected long endPos;
    /**
     * Full file size taken from Content-Range, or from the request's server size when the header
     * gives nothing usable.
     */
    protected long totalSize;
    protected ConnectionTask request;
    private final Context context;
    /**
     * May be set to null by release() at any time, which is why each use reads a local copy, locks
     * it and checks the field again.
     */
    protected SplitCallbackListener callbackListener;
    /**
     * When this reports true, run() checks connectivity before each attempt and may stop the task.
     */
    protected NeedCheckNetworkInterface networkChecker;
    /**
     * A separate Bundle holding the request's extras plus "index". The "retry" key is rewritten
     * before every finish or error callback, so the request's own bundle is not touched.
     */
    protected Bundle extras;
    /**
     * Mirrors startTime at the top of each attempt so callbacks can report how many counted
     * failures came before.
     */
    private int retryCount;
    protected int readCount; //连接建立后循环读取文件的次数
    protected int readCostMillis;//连接建立后循环读取文件的耗费时间
    
    protected SplitTask(Context context, ConnectionTask request, SplitCallbackListener callbackListener, NeedCheckNetworkInterface networkChecker)
    {
        Logger.debug("request.url = %s", request.getUrl());
        this.request = request;
        this.callbackListener = callbackListener;
        this.networkChecker = networkChecker;
        this.extras = new Bundle();
        if (request.getExtras() != null)
        {
            this.extras.putAll(request.getExtras());
        }//end if
        this.extras.putInt("index", request.getIndex());
        this.context = context;
        this.retryCount = 0;
        this.readCount = 0;
        this.readCostMillis = 0;
        // The inherited url field is fixed to the request URL here; it keys the temp-file lookups
        // and deletion in run().
        url = request.getUrl();
    }//SplitTask

    /**
     * Subclass hooks: isActive gates run(), onContentLength receives the total size, writeBuffer
     * stores each chunk, isComplete picks finish over error, and readCachedHead supplies stored
     * leading bytes when a range starts past zero. run() ignores the boolean results of
     * onContentLength and writeBuffer.
     */
    protected abstract boolean isActive();
    protected abstract boolean onContentLength(long size);
    protected abstract boolean writeBuffer(byte[] buffer, int offset, int count) throws IOException;
    protected abstract boolean isComplete();
    protected abstract byte[] readCachedHead();

    /**
     * Takes the digits after the last '/'. For example, "bytes 0-999/5000" gives 5000, and a
     * string with no '/' gives -1. Non-numeric text after the '/' throws NumberFormatException,
     * which run() handles in its generic catch.
     */
    private long parseTotalSize(String contentRange) //"bytes startPos-(endPos/totalSize)"
    {
        long totalSize = -1;
        int totalSizeIndex = contentRange.lastIndexOf('/');
        if (totalSizeIndex != -1)
        {
            totalSize = Long.parseLong(contentRange.substring(totalSizeIndex + 1));
        }//end if
        return totalSize;
    }//parseTotalSize

    /**
     * Takes the text between the first '-' and the last '/'. For example, "bytes 0-999/5000" gives
     * 999. If that text does not parse, the total after the '/' is used as the end instead, and if
     * either separator is missing the result is -1.
     */
    private long parseEndPos(String contentRange)
    {
        long endPos = -1;
        int totalSizeIndex = contentRange.lastIndexOf('/');
        int endPosIndex = contentRange.indexOf('-');
        if ((endPosIndex != -1) && (totalSizeIndex != -1))
        {
            String subString = contentRange.substring(endPosIndex + 1, totalSizeIndex);
            Logger.debug("subString = %s", subString);
            try
            {
                endPos = Long.parseLong(subString);
            } catch (Exception e)
            {
                Logger.logException(e);
                endPos = Long.parseLong(contentRange.substring(totalSizeIndex + 1));
            }//end try
        }//end if

        return endPos;
    }//parseEndPos

    /**
     * The retry argument goes straight to the listener, while extras gets the current retryCount
     * field.
     */
    private void notifyFinish(int fileNum, int retry)
    {
        SplitCallbackListener listener = callbackListener;
        if (listener != null)
        {
            synchronized (listener)
            {
                if (callbackListener != null)
                {
                    extras.putInt("retry", retryCount);
                    callbackListener.notifyFinish(this, fileNum, retry, extras);
                }//end if
            }//end synchronized
        }//end if
    }

    /**
     * Builds the Range value from the current fields. For example, startPos 1000 with endPos 4999
     * gives "bytes=1000-4999", and with endPos 0 it gives "bytes=1000-", meaning to the end.
     * Net-Type is "wifi" on Wi-Fi and "2g" on any other connection.
     */
    private void applyRangeHeader()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("bytes=").append(startPos).append("-").append(endPos > 0 ? endPos : "");
        String rangeValue = sb.toString();
        request.setHeader("Range", rangeValue);
        String netType = "wifi";
        if (!NetworkUtils.isWifi(AppContextHolder.getContext()))
        {
            netType = "2g";
        }//end if
        request.setHeader("Net-Type", netType);
    }//applyRangeHeader

    /**
     * The errCode and the retryCount argument go to the listener, while extras and the log also
     * carry the task's own retryCount field.
     */
    private void notifyError(int errCode, int retryCount)
    {
        SplitCallbackListener listener = callbackListener;
        if (listener != null)
        {
            synchronized (listener)
            {
                if (callbackListener != null)
                {
                    Logger.info("OnlinePlayer download unfinish:%d, retry:%d", retryCount, this.retryCount);
                    extras.putInt("retry", this.retryCount);
                    callbackListener.notifyError(this, errCode, retryCount, extras);
                }//end if
            }//end synchronized
        }//end if
    }//notifyError

    /**
     * Requires startPos > 0, so a range that still starts at byte 0 never counts as done before
     * downloading. For example, startPos 5000 with endPos 5000 counts as complete, and the retry
     * loop does not start or repeat.
     */
    private boolean isRangeComplete()
    {
        return startPos > 0 && endPos > 0 && startPos >= endPos;
    }//isRangeComplete


    /**
     * run() reports step 2 once a connection exists and step 3 once its input stream is open.
     */
    @Override
    public void onConnectStep(int step)
    {
        SplitCallbackListener listener = callbackListener;
        if (listener != null)
        {
            synchronized (listener)
            {
                if (callbackListener != null)
                {
                    callbackListener.notifyConnectStep(this, step);
                }//end if
            }//end synchronized
        }//end if
    }//onConnectStep

    /**
     * Removes the connection's CDN info from the inherited connectionInfos map. An event with that
     * info's URL is posted only when a listener is still attached.
     */
    @Override
    public void onConnectionClosed(URLConnection conn)
    {
        CdnConnectionInfo info = connectionInfos.remove(conn);
        if (info != null)
        {
            if (callbackListener != null)
            {
                EventBus.getDefault().post(new UrlChangedEvent(info.getUrl()));
            }//end if
        }//end if
    }//onConnectionClosed

    @Override
    public void run()
    {
        // Lowers this download thread to Android's background priority so playback threads get the
        // CPU first.
        android.os.Process.setThreadPriority(10);
        DownloadTrace.begin();
        // A missing request or an inactive subclass skips the download and goes straight to error
        // -8.
        if (request != null && isActive())
        {
            startTime = 0;
            // startTime counts failed attempts. The loop ends at three, when the range is
            // complete, or when running is cleared by stopping or by the network check below.
            while (running && !(startTime >= 3) && !isRangeComplete())
            {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                Logger.debug("startTime = %s, url = %s", startTime, request.getUrl());
                // Before any work, tells the listener how many counted failures came before this
                // attempt.
                retryCount = (int) startTime;
                SplitCallbackListener listener = callbackListener;
                if (listener != null)
                {
                    synchronized (listener)
                    {
                        if (callbackListener != null)
                        {
                            callbackListener.notifyRetryCount(this, retryCount);
                        }//end if
                    }//end synchronized
                }//end if

                //本次尝试的序号，只有在失败需要计数时才写回startTime
                long attempt = startTime + 1;
                // Snapshot of the offset at the start of this attempt. It decides whether the
                // stream begins at the file's first byte, and the finally block uses it to compute
                // the bytes gained.
                long startPos = this.startPos;
                CdnConnectionInfo info = null;
                try
                {
                    applyRangeHeader();
                    if (attempt == 1)
                    {
                        Logger.debug("before SplitTask:Download Url: %s", request.getUrl());
                    }//end if

                    boolean needCheck = false;
                    if (networkChecker != null && networkChecker.needCheckNetwork())
                    {
                        needCheck = true;
                    }//end if
                    boolean isConnected = NetworkUtils.isConnected(AppContextHolder.getContext());
                    // Holds the negation of NetworkUtils.isWifi, so true means connected through
                    // something other than Wi-Fi.
                    boolean isWifi = !NetworkUtils.isWifi(AppContextHolder.getContext());

                    Logger.info("SplitTask luoying interface = %s, needCheck = %s, isConnected = %s, count = %s", networkChecker,
                            needCheck, isConnected, attempt);
                    // No network: count the attempt and sleep 2 s before retrying, and throw once
                    // the third attempt is reached. Connected but not on Wi-Fi: clear running and
                    // leave, so the code after the loop reports -5.
                    if (needCheck)
                    {
                        if (!isConnected)
                        { //没有网络时等待后重试
                            startTime = attempt;
                            if (attempt >= 3)
                            {
                                Logger.info("SplitTask luoying interface throws ConnectException.");
                                throw new ConnectException("retry connect error, no network! retry count = " + startTime);
                            }//end if
                            sleep(2000);
                            continue;
                        }//end if

                        else if (isConnected && isWifi)
                        {
                            running = false;
                            break;
                        }//end else
                    }//end if
                    try
                    {
                        // A failure to connect counts as an attempt before the exception reaches
                        // the handlers below.
                        conn = apply(request);
                    } catch (Exception e)
                    {
                        startTime = attempt;
                        throw e;
                    }
                    Logger.debug("conn = %s", conn);
                    // A null connection is counted and retried at once, with no pause, until the
                    // third attempt throws.
                    if (conn == null)
                    {
                        startTime = attempt;
                        if (startTime >= 3)
                        {
                            throw new ConnectException("retry connect error! retry count = " + startTime);
                        }//end if
                        continue;
                    }//end if
                    // Tags the CDN record with the range requested on this connection.
                    info = connectionInfos.get(conn);
                    if (info != null)
                    {
                        info.rangeStart = this.startPos;
                        info.rangeEnd = endPos;
                    }//end if
                    Logger.debug("conn.responseCode = %s", conn.getResponseCode());
                    // A usable connection clears the failure count and reports error code 0. Only
                    // paths that assign attempt back to startTime before failing add to the count
                    // from here on.
                    startTime = 0;
                    onConnectStep(2);
                    this.onError(0);
                    String contentRange = conn.getHeaderField("Content-Range"); //bytes startPos-(endPos/totalSize)
                    Logger.debug("endPos, Content-Range = %s, serverSize = %s", contentRange, request.getServerSize());
                    if (contentRange != null)
                    {
                        endPos = parseEndPos(contentRange);
                        totalSize = parseTotalSize(contentRange);
                    }//end if
                    //没有拿到有效值时使用请求中的服务端大小
                    if (endPos <= 0)
                    {
                        endPos = request.getServerSize();
                    }//end if
                    if (totalSize <= 0)
                    {
                        totalSize = request.getServerSize();
                    }//end if
                    onContentLength(totalSize);
                    listener = callbackListener;
                    if (listener != null)
                    {
                        synchronized (listener)
                        {
                            if (callbackListener != null)
                            {
                                callbackListener.notifyTotalSize(this, totalSize);
                            }//end if
                        }//end synchronized
                    }//end if

                    // When the cached range at offset 0 ends at Long.MAX_VALUE - 1, the temp-file
                    // record gets the total size learned here.
                    OnlineTempFileUtils.Range range = OnlineTempFileUtils.getRange(url, 0);
                    Logger.debug("range = %s", range);
                    if (range != null && range.end == Long.MAX_VALUE - 1)
                    {
                        OnlineTempFileUtils.setTotalSize(url, totalSize);
                    }//end if
                    Logger.debug("endPos = %s, conn.getContentLength = %s", endPos, conn.getContentLength());

                    // Opening the body stream is also a counted failure when it throws.
                    try
                    {
                        inputStream = conn.getInputStream();
                    } catch (Exception e)
                    {
                        startTime = attempt;
                        throw e;
                    }
                    onConnectStep(3);

                    // Each 16 KB chunk is filled as far as possible before it is checked or
                    // written.
                    byte[] buffer = new byte[16 * 1024];
                    int count;
                    boolean checked = false;
                    boolean isAudioFrame = false;
                    boolean hasID3Head = false;
                    long id3DataSize = 0;
                    long idx1 = -1;
                    while (running && this.startPos < endPos)
                    {
                        readCount++;
                        // A result of 0 neither writes nor ends the loop, so reading simply tries
                        // again.
                        count = inputStream.read(buffer);
                        if (count > 0)
                        {
                            // Lets the subclass or manager pause this download thread before the
                            // chunk is processed.
                            if (needBlock())
                            {
                                Logger.debug("block here startPos = %s, endPos = %s", this.startPos, endPos);
                                block();
                            }//end if

                            // Tops up the buffer after the first read. For example, a first read
                            // of 4000 bytes is followed by reads into bytes 4000 to 16383 until
                            // the buffer is full, the stream returns 0 or -1, or running is
                            // cleared.
                            int offset = count;
                            if (running)
                            {
                                while (offset < buffer.length)
                                {
                                    idx1 = -1;
                                    // Only these top-up reads are timed, and not during the first
                                    // outer pass. readCostMillis therefore leaves out the first
                                    // fill after connecting.
                                    if (readCount != 1)
                                    {
                                        idx1 = System.currentTimeMillis();
                                    }
                                    int idx = inputStream.read(buffer, offset, buffer.length - offset);
                                    if (idx1 != -1)
                                    {
                                        readCostMillis += System.currentTimeMillis() - idx1;
                                    }
                                    if (idx > 0)
                                    {
                                        offset += idx;
                                    } else
                                    {
                                        break;
                                    }//end else
                                    if (!running)
                                    {
                                        break;
                                    }
                                }//end while
                                count = offset;
                            }//end if
                            //首次读到数据时判断内容是否为音频
                            if(!checked){
                                Logger.debug("SplitTask start 10 bytes = %s, contentType = %s",new String( Arrays.copyOfRange(buffer, 0, 10)),conn.getContentType());
                                // An audio content type settles the question at once. Otherwise
                                // the first bytes of the file are inspected: this buffer when the
                                // attempt starts at byte 0, or the cached head when it starts
                                // later.
                                if (conn.getContentType() != null && conn.getContentType().startsWith("audio"))
                                {
                                    isAudioFrame = true;
                                }else {
                                    if (startPos == 0)
                                    {
                                        // ID3v2 stores its tag size in bytes 6 to 9 at 7 bits
                                        // each. For example, 0,0,2,1 gives 2<<7 + 1 = 257, so
                                        // audio should begin at byte 10 + 257 = 267.
                                        if (buffer[0] == (byte) 'I' && buffer[1] == (byte) 'D' && buffer[2] == (byte) '3')
                                        {
                                            hasID3Head = true;
                                            id3DataSize =
                                                    (buffer[6] << 21)
                                                            + (buffer[7] << 14)
                                                            + (buffer[8] << 7)
                                                            + (buffer[9]);


                                        }else if(AudioFrameUtils.checkFrameHead(buffer, 10)){
                                            isAudioFrame = true;
                                        }
                                    } else
                                    {
                                        // The cached head must hold at least 10 bytes for the ID3
                                        // test. Otherwise the frame-head check is given the head
                                        // as it is.
                                        byte[] headBuffer = readCachedHead();
                                        if (headBuffer != null && headBuffer.length >= 10 && headBuffer[0] == (byte) 'I' && headBuffer[1] == (byte) 'D' && headBuffer[2] == (byte) '3')
                                        {
                                            hasID3Head = true;
                                            id3DataSize = (headBuffer[6] << 21) + (headBuffer[7] << 14) + (headBuffer[8] << 7) + (headBuffer[9]);
                                        }else if(AudioFrameUtils.checkFrameHead(headBuffer,10)){
                                            isAudioFrame = true;
                                        }
                                    }
                                }
                                // The content check runs only once per connection; later chunks
                                // reuse its result.
                                checked = true;
                            }

                            //当判断不是mp3的文件时，如果需要检查ID3，就检查ID3后面是不是有mp3帧的同步头
                            //如果ID3头检查通过，就不在做下面的兜底检查了
                            if (!isAudioFrame && hasID3Head)
                            {
                                //ID3的头在本次文件流中，需要跳过ID3的头去检查是不是紧跟在后面的mp3的同步头
                                if ((this.startPos + count) > (10 + id3DataSize))
                                {
                                    // Runs once the tag's end falls inside or before this chunk.
                                    // With a tag ending at 267, a chunk starting at 0 is checked
                                    // from offset 267 up to its filled length. A later chunk
                                    // starting at 16384 is checked from its own start.
                                    if (this.startPos >= 10 + id3DataSize)
                                    {
                                        //ID3头结束，在本次文件流中，需要检查开头的mp3同步头
                                        isAudioFrame = AudioFrameUtils.checkFrameSync(buffer);
                                    } else
                                    {
                                        //ID3头没有结束，在本次文件流中，但是已经读完了ID3,直接检查本次文件流的结束部分
                                        isAudioFrame = AudioFrameUtils.checkFrameSync(Arrays.copyOfRange(buffer, (int) (10 + id3DataSize - this.startPos), offset));
                                    }
                                    // A tag not followed by a frame sync counts as a failed
                                    // attempt. The temp file is deleted when this attempt started
                                    // inside the tag, and the exception message is matched again
                                    // in the generic handler.
                                    if (!isAudioFrame)
                                    {
                                        startTime = attempt;
                                        Logger.debug("SplitTask checke redirect err url: %s", conn.getURL());
                                        if (startPos <= id3DataSize)
                                        {
                                            OnlineTempFileUtils.deleteTempFile(url);
                                        }
                                        throw new Exception("err redirect url");
                                    }
                                }
                            }
                            //不是音频数据时不写入本次读取的内容
                            if (!isAudioFrame && this.startPos > id3DataSize)
                            {
                                //直接抛弃数据
                                continue;
                            }//end if
                            // The whole filled buffer is written, including any top-up reads.
                            count = offset;
                            writeBuffer(buffer, 0, count);
                            onDataRead(conn);
                            // The field advances only after the write, so a write that throws
                            // leaves the offset at the last stored byte.
                            this.startPos += count;
                            listener = callbackListener;
                            if (listener != null)
                            {
                                synchronized (listener)
                                {
                                    if (callbackListener != null && running)
                                    {
                                        // Reports the index of the last byte written, so after
                                        // 16384 bytes from 0 it sends 16383.
                                        callbackListener.notifyBufferPos(this, extras, this.startPos - 1, endPos);
                                    }//end if
                                }//end synchronized
                            }//end if
                        } else if (count < 0)
                        {
                            // End of stream before endPos counts as a failure, and the loop
                            // retries from the current offset.
                            startTime = attempt;
                            break;
                        }//end else
                    }//end while
                } catch (SocketTimeoutException e)
                {
                    // Timeouts map to onError(-1) with errorType 2. None of these handlers touch
                    // startTime; the count was already set, or not, where the exception was
                    // raised.
                    com.dorvinia.cylavik.sdk.platformtools.Logger.error(e, "SplitTask", new Object[0]);
                    Logger.info("Timeout stamp Splittask of %s ended time is %d, retryCount = %s", url, System.currentTimeMillis(), startTime);
                    this.onError(-1);
                    errorType = 2;
                } catch (SocketException e)
                {
                    com.dorvinia.cylavik.sdk.platformtools.Logger.error(e, "SplitTask", new Object[0]);
                    this.onError(-2);
                    errorType = 3;
                } catch (IOException e)
                {
                    com.dorvinia.cylavik.sdk.platformtools.Logger.error(e, "SplitTask", new Object[0]);
                    String msg = e.getMessage();
                    // A full disk maps to -6 with errorType 0, and every other I/O failure maps to
                    // -2 with errorType 4.
                    if (msg != null && msg.contains("No space left on device"))
                    {
                        this.onError(-6);
                        errorType = 0;
                    } else
                    {
                        this.onError(-2);
                        errorType = 4;
                    }
                } catch (TimeoutException e)
                {
                    com.dorvinia.cylavik.sdk.platformtools.Logger.error(e, "SplitTask", new Object[0]);
                    Logger.info("Timeout stamp Splittask of %s ended time is %d, retryCount = %s", url, System.currentTimeMillis(), startTime);
                    this.onError(-1);
                    errorType = 2;
                } catch (Exception e)
                {
                    com.dorvinia.cylavik.sdk.platformtools.Logger.error(e, "SplitTask", new Object[0]);
                    String msg = e.getMessage();
                    // The audio-check failure thrown above maps to -2, and any other exception to
                    // -7. Both use errorType 4.
                    if (msg != null && msg.equals("err redirect url"))
                    {
                        this.onError(-2);
                    } else
                    {
                        this.onError(-7);
                    }
                    errorType = 4;
                } finally
                {
                    // Cleanup runs after every attempt, including the continue paths, and any
                    // cleanup error is only logged.
                    if (inputStream != null)
                    {
                        try
                        {
                            inputStream.close();
                        } catch (IOException e)
                        {/*ignore*/}//end try

                    }//end if
                    if (conn != null)
                    {
                        try
                        {
                            if (info != null)
                            {
                                // A close reason already set by other code is kept. Otherwise it
                                // is "byEnd" while still running and "byUser" after a stop.
                                if (StringUtils.isEmpty(info.closeReason))
                                {
                                    if (running)
                                    {
                                        info.closeReason = "byEnd";
                                    } else
                                    {
                                        info.closeReason = "byUser";
                                    }//end else
                                }//end if
                                // Bytes gained in this attempt. For example, a start of 1000 that
                                // reached 17384 records 16384.
                                info.downloadSize = this.startPos - startPos;
                                onConnectionEnd(conn, info.closeReason);
                            }//end if
                            conn.disconnect();
                            if (info != null)
                            {
                                // Stores one less than the loop count, along with the timed read
                                // cost, after the connection is closed.
                                info.readCount = readCount - 1;
                                info.readCostMillis = readCostMillis;
                            }//end if
                            onConnectionClosed(conn);
                            // The read counters are reset per connection, but only when a
                            // connection existed.
                            readCount = 0;
                            readCostMillis = 0;
                        } catch (Exception ignored)
                        {
                            Logger.debug(ignored.getMessage());
                        }//end try

                    }//end if

                }//end finally
            }//end while
            // After the loop, a complete download reports finish. A task still running reports the
            // inherited error code, and a stopped task reports -5.
            if (isComplete())
            {
                notifyFinish(0, getUnfinishedCount());
            } else if (running)
            {
                notifyError(getErrorCode(), getUnfinishedCount());
            } else
            {
                notifyError(-5, getUnfinishedCount());
            }//end else
            DownloadTrace.end();
            com.dorvinia.cylavik.sdk.platformtools.Logger.info("OnLinePlayer SpliteTask remove from TaskList.... taskId = %s", getTaskId());
            // The task unregisters itself only on this path. The inactive path below reports -8
            // with -100 in place of an unfinished count and does not remove itself.
            DownloadTaskManager.getInstance().remove(this);
        } else
        {
            DownloadTrace.end();
            this.onError(-8);
            notifyError(-8, -100);
        }//end else
    }//run

    /**
     * Clearing the field under the listener's lock means a notify already inside the lock finishes
     * first, and any later notify sees null and skips the call.
     */
    @Override
    public void release()
    {
        if (callbackListener != null)
        {
            synchronized (callbackListener)
            {
                callbackListener = null;
            }//end synchronized
        }//end
        super.release();
    }//release

    /**
     * Supplied by the caller to say whether run() should check connectivity and Wi-Fi before each
     * attempt.
     */
    public interface NeedCheckNetworkInterface
    {
        boolean needCheckNetwork();
    }//NeedCheckNetworkInterface

}//SplitTask
