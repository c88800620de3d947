/*
 * Plays audio held in memory through an ExoPlayer, optionally starting at a fraction of the clip.
 * setData turns a ByteBuffer into a progressive media source kept through a weak reference. play
 * and replay attach the listener, set that source, prepare it and raise beforePlaySet. The next
 * STATE_READY with that flag set clears it, seeks to the range start if the range is valid, and
 * starts playback. The player is built lazily, and muted is applied when it is built.
 */
package com.zentezo.walrus.pag.audio

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.zentezo.walrus.common.utils.logger
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

/**
 * ExoPlayer控制类
 */
class WalrusExoPlayer(context: Context): IWalrusAudioPlayer {
    private val TAG = "WalrusExoPlayer";

    private var inited = false

    private var muted = false
    /**
     * 播放的音频资源
     *
     */
    private var mediaSource: WeakReference<MediaSource>? = null

    /**
     * 记录当前音频播放范围
     *
     */
    private var playInRange:DoubleArray? = null

    /**
     * 标记是否是start后 设置的音频源，或切换了start段时间，如没有，忽略ready状态
     *
     */
    @Volatile
    private var beforePlaySet:Boolean = false

    /**
     * ExoPlayer切换状态的监听
     */
    val listener: Player.Listener by lazy {
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                logger.info(TAG, "onPlaybackStateChanged:$playbackState,beforePlaySet:$beforePlaySet")
                // Only the first READY after a prepare from play or replay acts. Later READY
                // states, such as the one after the seek below, find the flag cleared and are
                // ignored.
                if(playbackState == Player.STATE_READY && beforePlaySet){
                    beforePlaySet = false
                    playInRange?.let { playInRange->
                        if(playInRange.size == 2 && playInRange[0] >= 0 && playInRange[1] <=1 && playInRange[1] > playInRange[0]){
                            //有播放范围，处理其设置
                            val seekTo = (exoPlayer.duration * playInRange[0]).toLong();
                            // With a 10000 ms duration and a range of [0.25, 0.75], the target is
                            // 2500 ms. The end value is only validated here and does not stop
                            // playback.
                            logger.info(TAG, "Audio Seek To $seekTo")
                            exoPlayer.seekTo(seekTo);
                        }
                    }
                    // Playback starts even when the range is missing or malformed, so the clip
                    // then plays from its current position.
                    exoPlayer.play();
                }
            }


        }
    }


    @delegate:SuppressLint("UnsafeOptInUsageError")
    private val exoPlayer: ExoPlayer by lazy {
        // inited turns true only once exoPlayer is first accessed. Until then, setMute and
        // setSpeed do not create the player; setMute only records the value applied at build.
        inited = true
        ExoPlayer.Builder(context).build().also { if (muted) it.volume = 0.0f }
    }

    /**
     * 开始播放音频
     *
     * 先移除再添加监听，以保证链表中只有一个listener
     */
    override fun play() {
        exoPlayer.removeListener(listener)
        exoPlayer.addListener(listener)
        logger.info(TAG, "play")
        // Without a source from setData, play only attaches the listener and nothing starts.
        mediaSource?.get()?.let{
            logger.info(TAG, "mediaSource?.get():$it")
            exoPlayer.setMediaSource(it)
            exoPlayer.prepare();
            // play itself never calls exoPlayer.play(); the raised flag lets the next READY do it.
            beforePlaySet = true;
        }

    }

    /**
     * 释放其相关资源，销毁该对象
     */
    override fun release() {
        // Accessing exoPlayer here builds the player if it was never used, then releases it.
        exoPlayer.release();
    }

    /**
     * 重新播放
     */
    override fun replay() {

        exoPlayer.addListener(listener)
        logger.info(TAG, "replay")
        if(inited) {

            // Stopping returns the player to idle, so the prepare below loads the source again and
            // produces a new READY.
            exoPlayer.stop()
        }
        mediaSource?.get()?.let{
            exoPlayer.setMediaSource(it)
            exoPlayer.prepare();
            beforePlaySet = true;
        }
    }

    /**
     * 记录播放音频的byte数据，当 [play]后开始播放音频
     *
     * @param bytes 待播放的音频byte数据
     */
    override fun setData(bytes: ByteBuffer?) {
        logger.info(TAG, "setData:$bytes")
        if(bytes != null) {
            try {
                // This reads remaining() bytes from the current position. flip then sets the limit
                // to the new position and the position to 0, so the caller can read the buffer
                // again.
                val arr = ByteArray(bytes.remaining());
                bytes.get(arr);
                bytes.flip()
                val byteSource =  ByteArrayDataSource(arr);
                val helper = UriByteDataHelper();
                // The uri only labels the DataSpec and MediaItem. The bytes come from byteSource,
                // which the factory returns for every request.
                val uri = helper.getUri(arr);
                val spec = DataSpec(uri);

                //打开数据源
                byteSource.open(spec)
                //返回数据源
                val dataSource = DataSource.Factory { byteSource }
                val mediaSource = ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(uri))
                // The source is held weakly. If it is reclaimed, get() returns null and play and
                // replay set nothing.
                this.mediaSource = WeakReference(
                    mediaSource
                );
                this.mediaSource?.get()?.let{
                    // Setting the source here does not prepare it; preparing waits for play or
                    // replay.
                    exoPlayer.setMediaSource(it)
                }

            }catch (e:Exception){
                logger.error(TAG, "解析音频异常")
                e.printStackTrace();
                // On any failure the earlier source is dropped, so a later play has nothing to
                // set.
                mediaSource = null;
            }
        }else{
            logger.info(TAG, "音频数据为空，将不会有音频播放")
            mediaSource = null;
        }
    }

    /**
     * 设置否播放声音
     *
     * @param mute true，静音，不播放声音；false，正常播放
     */
    override fun setMute(mute: Boolean) {
        muted = mute
        if(inited) {
            logger.info(TAG, "setMute:$mute")
            if(mute){
                exoPlayer.volume = 0.0f
            }else{
                exoPlayer.volume = 1.0f
            }
        }
    }

    /**
     * 记录播放范围
     *
     * @param playInRange [start,end] 范围0~1，准备就绪后从start处开始播放
     */
    override fun setPlayInRange(playInRange: DoubleArray?) {
        logger.info(TAG, "setPlayInRange:$playInRange")
        // The array is copied, so later changes to the caller's array do not alter the stored
        // range.
        this.playInRange = playInRange?.copyOf()
    }

    override fun setSpeed(speed: Float) {
        logger.info(TAG, "setSpeed:$speed")
        var newSpeed = speed;
        // Values below 0.1, including zero and negatives, become 0.1; for example, -2 becomes 0.1.
        if(newSpeed < 0.1f)//不允许负数之类的
            newSpeed = 0.1f;
        // Unlike mute, a speed set before the player exists is not stored for later.
        if(inited) {
            exoPlayer.setPlaybackSpeed(newSpeed)
        }
    }

    /**
     * 停止播放音频（恢复状态）
     */
    override fun stop() {
        // Reading exoPlayer here builds the player if needed, so inited is already true at the
        // check below.
        exoPlayer.removeListener(listener)
        if(inited) {
            exoPlayer.stop()
        }
    }


}
