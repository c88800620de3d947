/*
 * Pulls an HTTP-FLV stream on its own thread and hands the raw bytes to an HttpFlvPlayer for
 * decoding and playback. The caller builds it with player settings, sets the URL and listeners,
 * then starts the thread. run opens the connection with up to three attempts and reports
 * preparation and the init result. It then copies each network read into a 1 MiB cycle buffer that
 * the player was told to decode from. The read loop ends when the volatile stop flag (set by
 * stopHttp, cleared by setUri) is seen, when a read returns no data, or when an exception escapes.
 * The getters and setters forward to the player and fall back to defaults when it is null.
 */
package com.dorvinia.cylavik.liveplayer;

import android.net.Uri;

import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.internal.IRtmpPlayerInternalStateListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * HTTP-FLV 拉流线程：读取网络数据写入环形缓冲区，交给 {@link HttpFlvPlayer} 解码播放
 */
public class HttpPlayerThread extends Thread
{
    /**
     * Receives onRtmpInit with the connection time in milliseconds; run sets it back to null after
     * the read loop ends normally.
     */
    private IRtmpPlayerInternalStateListener mInternalStateListener;

    /**
     * Read by run for lifecycle callbacks such as prepare, init result, start of play, pause codes
     * and errors; also handed to the player so decoder events reach the same listener.
     */
    private LivePlayerController.ILivePlayerListener mPlayerListener;
    private LivePlayerController.ILiveProtocolListener mProtocolListener;
    private String mUrlPath;
    private HttpFlvPlayer mFlvPlayer;

    /**
     * Timeouts are in milliseconds; setConnectTimeoutSeconds can replace the connect timeout, but
     * not the read timeout.
     */
    private final int DEFAULT_CONNECT_TIMEOUT = 5000;
    private final int READ_TIMEOUT = 5000;
    /**
     * Counts total connection attempts, so 3 means one try plus two retries.
     */
    private final int MAX_RETRY_TIMES = 3;

    /**
     * Read on each attempt in openConnectionWithRetry, so a new value only counts if it is set
     * before the thread opens its connection.
     */
    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    /**
     * Volatile because stopHttp writes it from the caller's thread while run polls it at the top
     * of each read pass.
     */
    private volatile boolean stopRequested;

    public HttpPlayerThread(LiveInteractiveBasePlayer.PlayerSetting setting) {
        // The player is created here, so the forwarding methods below already have a target before
        // the thread starts.
        mFlvPlayer = new HttpFlvPlayer(setting);
        AVLog.info("HttpPlayerThread", "HttpPlayerThread " + this.hashCode());
    }

    public int getBufferSize(){
        // The tracer exit call is repeated before each return so entry and exit stay paired on
        // both paths.
        MethodTracer.i(89495);
        if (mFlvPlayer != null) {
            int bufferSize = mFlvPlayer.getBufferedSamples();
            MethodTracer.o(89495);
            return bufferSize;
        }
        MethodTracer.o(89495);
        return 0;
    }

    public long getDownloadedBytes(){
        MethodTracer.i(89496);
        if (mFlvPlayer != null) {
            // The value reported as downloaded bytes is the player's played position.
            long downloadedBytes = mFlvPlayer.getPlayedPosition();
            MethodTracer.o(89496);
            return downloadedBytes;
        }
        MethodTracer.o(89496);
        return 0;
    }

    public long getPlayedDuration(){
        MethodTracer.i(89497);
        if (mFlvPlayer != null) {
            long playedDuration = mFlvPlayer.getTimestamp();
            MethodTracer.o(89497);
            return playedDuration;
        }
        MethodTracer.o(89497);
        return 0;
    }

    /**
     * 设置文件地址
     *
     * @param uri 文件地址
     */
    public void setUri(Uri uri) {
        MethodTracer.i(89488);
        AVLog.info("HttpPlayerThread", "init uri=" + uri + " hascode=" + this.hashCode());
        // A null uri keeps the previous path, but the stop flag below is still cleared.
        if (uri != null)
            mUrlPath = uri.toString();
        // Clearing the flag here means calling setUri after stopHttp re-arms the read loop.
        stopRequested = false;
        MethodTracer.o(89488);
    }

    public boolean isThreadRunning(){
        MethodTracer.i(89490);
        boolean alive = this.isAlive();
        MethodTracer.o(89490);
        return alive;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        MethodTracer.i(89489);
        if (mFlvPlayer == null) {
            MethodTracer.o(89489);
            return false;
        }
        // A live thread that is still connecting returns false, and so does a ready player whose
        // thread has ended.
        boolean playing = this.isAlive() && mFlvPlayer.isReady();
        MethodTracer.o(89489);
        return playing;
    }

    /**
     * 设置是否静音
     */
    public void setPaused(boolean paused) {
        MethodTracer.i(89491);
        if (mFlvPlayer != null) {
            // Pausing only mutes the player; the download loop keeps reading and filling the
            // buffer.
            this.mFlvPlayer.setMuted(paused);
        }
        MethodTracer.o(89491);
    }

    /**
     * 恢复播放
     */
    public void resumeHttp() {
        MethodTracer.i(89493);
        AVLog.error("HttpPlayerThread", "resumeHttp " + this.hashCode());
        if (mFlvPlayer != null) {
            // Only the player is resumed; the stop flag is untouched, so a read loop that has
            // already ended is not restarted.
            mFlvPlayer.resumeHttp();
        }
        MethodTracer.o(89493);
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    public void setSpeed(float speed){
        MethodTracer.i(89501);
        if(mFlvPlayer != null){
            mFlvPlayer.setSpeed(speed);
        }
        MethodTracer.o(89501);
    }

    public void setPlayerListener(LivePlayerController.ILivePlayerListener playerListener) {
        MethodTracer.i(89499);
        AVLog.info("HttpPlayerThread", "setLivePlayerListener listener=" + playerListener);
        mPlayerListener = playerListener;
        // 设置底层的 listener
        if (mFlvPlayer != null) {
            // Forwarded so the decoder reports through the same listener that run uses.
            mFlvPlayer.setLivePlayerListener(playerListener);
        }
        MethodTracer.o(89499);
    }

    public void setProtocolListener(LivePlayerController.ILiveProtocolListener protocolListener) {
        MethodTracer.i(89498);
        AVLog.info("HttpPlayerThread", "setLiveProtocolListener listener=" + protocolListener);
        mProtocolListener = protocolListener;
        MethodTracer.o(89498);
    }

    public void setInternalStateListener(IRtmpPlayerInternalStateListener internalStateListener) {
        MethodTracer.i(89500);
        AVLog.info("HttpPlayerThread", "setPlayerInternalStateListener listener=" + internalStateListener);
        if (mFlvPlayer != null) {
            mFlvPlayer.setPlayerInternalStateListener(internalStateListener);
        }
        this.mInternalStateListener = internalStateListener;
        MethodTracer.o(89500);
    }

    public void setConnectTimeoutSeconds(int seconds) {
        // Converted to milliseconds, e.g. 8 seconds becomes 8000, replacing the 5000 ms default
        // for later attempts.
        this.connectTimeout = seconds * 1000;
    }

    /**
     * 停止播放
     */
    public void stopHttp() {
        MethodTracer.i(89494);
        AVLog.info("HttpPlayerThread", "stopHttp " + this.hashCode());
        // Set before releasing so the loop exits after its current read returns, which can take up
        // to the 5000 ms read timeout; run releases the player again on its way out.
        stopRequested = true;
        // 释放播放器
        if(mFlvPlayer != null){
            AVLog.info("HttpPlayerThread", "flvPlayer release " +mUrlPath);
            mFlvPlayer.release();
        }
        MethodTracer.o(89494);
    }

    // 打开连接，失败时间隔 200ms 重试，最多 MAX_RETRY_TIMES 次
    private HttpURLConnection openConnectionWithRetry(URL url) {
        MethodTracer.i(89502);
        int tryCount = 0;
        // Post-increment: attempts run with tryCount 0, 1 and 2; the fourth check sees 3, fails
        // and leaves tryCount at 4, which the log below prints after three failures.
        while (tryCount++ < MAX_RETRY_TIMES) {
            try {
                HttpURLConnection httpConn = (HttpURLConnection) TekiUrlConnection.openConnection(url);
                httpConn.setConnectTimeout(connectTimeout);
                httpConn.setReadTimeout(READ_TIMEOUT);
                // Asking for the response message forces the request to be sent and the headers
                // read. Refused connections, timeouts and lookup failures therefore throw here and
                // count as a failed attempt.
                httpConn.getResponseMessage();
                MethodTracer.o(89502);
                return httpConn;
            } catch (Exception e) {
                AVLog.error("HttpPlayerThread", "checkStreamExist hascode=" + hashCode() + " Exception=" + e);
                e.printStackTrace();
                try {
                    // The sleep also follows the last failure, so three failures add 600 ms. An
                    // interrupt is swallowed and the next attempt starts at once.
                    Thread.sleep(200);
                } catch (InterruptedException interruptedException) {
                }
            }
        }
        AVLog.error("HttpPlayerThread", "checkStreamExist tryCount=" + tryCount);
        MethodTracer.o(89502);
        return null;
    }

    // 获取http流
    private HttpURLConnection openHttpConnection() {
        MethodTracer.i(89503);
        // Reading the path once keeps the log and the URL on the same value if setUri runs
        // concurrently.
        String lastInputHttpPath = mUrlPath;
        AVLog.info("HttpPlayerThread", "getHttpConn hascode=" + this.hashCode() + " urlPath=" + lastInputHttpPath);
        HttpURLConnection httpConn = null;
        try {
            // A null or malformed path throws here and is reported through onError by the generic
            // catch below.
            URL url = new URL(lastInputHttpPath);
            httpConn = openConnectionWithRetry(url);
            // When every attempt failed, null is returned without an onError call, and run reports
            // the failure itself.
            if (httpConn != null) {
                // The retry step already opened the connection, so connect is ignored and the log
                // call reads the cached response.
                httpConn.connect();
                AVLog.info("HttpPlayerThread", "getHttpConn response=" + httpConn.getResponseMessage() + " contentType="
                        + httpConn.getContentType() + " resultCode=" + httpConn.getResponseCode());
            }
        } catch (SocketTimeoutException e) {
            // Both catch paths report the exception text and return null, which run treats as an
            // init failure.
            if (mPlayerListener != null) {
                AVLog.error("HttpPlayerThread", "getHttpConn onErrorMsg=" + e.toString());
                mPlayerListener.onError(e.toString());
            }
            e.printStackTrace();
            AVLog.error("HttpPlayerThread", "getHttpConn SocketTimeoutException=" + e.toString());
            httpConn = null;
        } catch (Exception e) {
            if (mPlayerListener != null) {
                AVLog.error("HttpPlayerThread", "getHttpConn onErrorMsg=" + e.toString());
                mPlayerListener.onError(e.toString());
            }
            e.printStackTrace();
            AVLog.error("HttpPlayerThread", "getHttpConn Exception=" + e.toString());
            httpConn = null;
        }
        MethodTracer.o(89503);
        return httpConn;
    }

    @Override
    public void run() {
        MethodTracer.i(89504);
        AVLog.info("HttpPlayerThread", "run start id = " + Thread.currentThread().getId() + " hascode=" + this.hashCode());
        if (mPlayerListener != null) {
            AVLog.info("HttpPlayerThread", "onPrepare");
            mPlayerListener.onPrepare();
        }
        // Start of the timing passed to onRtmpInit; it covers all attempts and their sleeps.
        long start_time = System.currentTimeMillis();
        HttpURLConnection httpConn = openHttpConnection();
        // This return comes before the try block, so the finally block's release and disconnect do
        // not run on this path.
        if (httpConn == null) {
            AVLog.error("HttpPlayerThread", "startConnection init failed");
            if (mPlayerListener != null) {
                mPlayerListener.onInitResult(false, "httpConn is null。 URL=" + mUrlPath);
            }
            if (mInternalStateListener != null) {
                long connect_time = System.currentTimeMillis() - start_time;
                mInternalStateListener.onRtmpInit(false, connect_time);
            }
            if (mPlayerListener != null) {
                mPlayerListener.onPause(201);
            }
            AVLog.info("HttpPlayerThread", "run return id = " + Thread.currentThread().getId());
            MethodTracer.o(89504);
            return;
        } else {
            if (mInternalStateListener != null) {
                long connect_time = System.currentTimeMillis() - start_time;
                mInternalStateListener.onRtmpInit(true, connect_time);
            }
            if (mPlayerListener != null) {
                AVLog.info("HttpPlayerThread", "onPrepared");
                mPlayerListener.onPrepared();
            }
        }
        try {
            // Any status other than 200, including other 2xx codes, goes to the init-failure
            // branch below.
            if (200 == httpConn.getResponseCode()) {
                if (mPlayerListener != null) {
                    mPlayerListener.onInitResult(true, "response is success");
                }

                // 20K 的缓冲区
                byte[] buffer = new byte[20480];
                InputStream stream = null;

                // 1 MiB (1,048,576 bytes) ring shared with the decoder, about 51 reads of the
                // 20,480-byte buffer.
                CycleBufferByte cycleBuffer = new CycleBufferByte(1024 * 1024);

                // Decoding starts before any data arrives, so the player consumes from the ring
                // while this loop fills it.
                mFlvPlayer.startDecoding(cycleBuffer);

                int read_bytes = 0;
                stream = httpConn.getInputStream();
                int count = 0;
                while (!stopRequested) {
                    // A read that waits 5000 ms with no data throws SocketTimeoutException into
                    // the generic catch, which sends onPause(203) and then onError.
                    httpConn.setReadTimeout(READ_TIMEOUT);
                    read_bytes = stream.read(buffer);
                    // read returns -1 at end of stream; any non-positive result ends the loop with
                    // onPause(203).
                    if (read_bytes > 0) {
                        // count is 0 only before the first successful write, so onStartPlay fires
                        // once, on the first chunk.
                        if (count == 0 && mPlayerListener != null) {
                            AVLog.info("HttpPlayerThread", "onStartPlay " + this.hashCode());
                            AVLog.info("HttpPlayerThread", "onFirstFrameRecived HttpPlayerThread onStartPlay");
                            mPlayerListener.onStartPlay();
                        }
                        cycleBuffer.write(buffer, read_bytes);
                        ++count;
                    } else {
                        AVLog.error("HttpPlayerThread", "startConnection < 0 httpConn = " + httpConn);

                        if (mPlayerListener != null) {
                            mPlayerListener.onPause(203);
                        }
                        break;
                    }
                }

                // Normal loop exit: release the player, close the stream and drop the internal
                // listener; the finally block then releases the player again and disconnects.
                if(mFlvPlayer != null){
                    AVLog.info("HttpPlayerThread", "flvPlayer release " +mUrlPath + " hascode=" + this.hashCode());
                    mFlvPlayer.release();
                }

                if (stream != null) {
                    try {
                        AVLog.info("HttpPlayerThread", "flvPlayer close " +mUrlPath);
                        stream.close();
                    } catch (IOException e) {
                        AVLog.error("HttpPlayerThread", "stream.close() exception =  " + e.toString());
                    }
                }
                mInternalStateListener = null;
            } else {
                AVLog.error("HttpPlayerThread", "startConnection init failed");
                if (mPlayerListener != null) {
                    mPlayerListener.onInitResult(false, "response is fail。 URL=" + mUrlPath);
                    mPlayerListener.onPause(201);
                }
            }
        } catch (Exception e) {
            if (mPlayerListener != null) {
                AVLog.error("HttpPlayerThread", "onErrorMsg = " + e.toString());
                mPlayerListener.onPause(203);
                mPlayerListener.onError(e.toString());
            }
            e.printStackTrace();
            AVLog.error("HttpPlayerThread", "run e = " + e);
        } catch (OutOfMemoryError e) {
            AVLog.error("HttpPlayerThread", "run e = " + e);
            e.printStackTrace();
            if (mPlayerListener != null) {
                mPlayerListener.onMemoryAllocFailed();
            }
        } finally {
            AVLog.info("HttpPlayerThread", "run finally id =" + Thread.currentThread().getId() + " flvPlayer=" + mFlvPlayer + " hascode=" + this.hashCode());

            // Runs on every path that entered the try: the loop ended, the status was not 200, or
            // something was thrown.
            if (mFlvPlayer != null) {
                AVLog.info("HttpPlayerThread", "flvPlayer final release " + mUrlPath);
                mFlvPlayer.release();
            }
            httpConn.disconnect();
            MethodTracer.o(89504);
        }
    }
}
