/*
 * Runs karaoke singing for a live room by combining state, interactive and download components
 * through interface delegation, with the state and interactive components sharing the engine's
 * coroutine scope. Construction applies the configuration, forwards the play-position and
 * play-state flows to the configured callbacks, and downloads lyrics once for each new positive
 * transactionId in playStateCache. singSong fetches song info, downloads the song and its lyric,
 * and reports the request only while its transaction is still the latest. stopSingSong and release
 * clear that transaction. release also cancels the scope, so coroutines launched afterwards do not
 * run.
 */
package com.zentezo.ktv.engine

import com.zentezo.ktv.IDownloaderInterface
import com.zentezo.ktv.IKTVEngineInterface
import com.zentezo.ktv.IKTVServiceInterface
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.config.bean.KTVStartConfiguration
import com.zentezo.ktv.engine.component.KTVEngineCoroutineScope
import com.zentezo.ktv.engine.component.KTVEngineDownload
import com.zentezo.ktv.engine.component.KTVEngineInteractive
import com.zentezo.ktv.engine.component.KTVEngineState
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVSongRequestType
import com.zentezo.ktv.util.KTVRDSManager
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Uses one coroutineScope for itself, KTVEngineState and KTVEngineInteractive, so cancelling it in
 * release stops every flow collector started in init.
 */
class KTVEngine(
  config: KTVStartConfiguration,
  maxSongCacheSize: Int,
  downloader: IDownloaderInterface,
  ktvService: IKTVServiceInterface,
  coroutineScope: CoroutineScope = KTVEngineCoroutineScope()
) : IKTVEngineInterface,
  CoroutineScope by coroutineScope,
  IKTVEngineState by KTVEngineState(
    ktvService = ktvService,
    coroutineScope = coroutineScope
  ),
  IKTVEngineInteractive by KTVEngineInteractive(coroutineScope = coroutineScope),
  IKTVEngineDownload by KTVEngineDownload(
    maxSongCacheSize = maxSongCacheSize,
    downloader = downloader
  ) {

  /**
   * Null when the header or uid is absent; it is the identity checked against each singList to
   * notice when this user stops singing.
   */
  private val userId: Long? = config.header?.uid

  private var onPlayPosition: ((playTime: Long) -> Unit)? = null

  private var onPlayState: ((ktvPlayStateBean: KTVPlayStateBean) -> Unit)? = null

  init {
    // Points the delegated stopSingSong property at this engine's function, so component code can
    // trigger a stop.
    stopSingSong = ::stopSingSong
    // Runs before the collectors below start, so onPlayPosition and onPlayState are already set
    // when the first values arrive.
    setConfig(config = config)
    playPosition.onEach {
      onPlayPosition?.invoke(it)
    }.launchIn(this)
    playState.onEach { ktvPlayStateBean ->
      onPlayState?.invoke(ktvPlayStateBean)
      var songId = ktvPlayStateBean.songId
      var playStatus = ktvPlayStateBean.playStatus
      var playMode = ktvPlayStateBean.playMode
      logInfo(TAG, "onPlayState - songId = $songId, playStatus = $playStatus, playMode = $playMode")
      // Stop local playback once the current user drops out of the singer list
      playStateCache.update { old ->
        if (old.singList.any { userId == it.userId } && !ktvPlayStateBean.singList.any { userId == it.userId }) {
          // Stops only on the transition, when the previous cached state listed the user and the
          // new one does not. The cache is still replaced with the new bean either way.
          stopMusic()
          mLastReceivedPlayPosTime = null
          logInfo(TAG, "onPlayState - stopMusic：userList = ${ktvPlayStateBean.singList}")
          KTVRDSManager.reportStopPlayMusicPassive(songId = songId, userList = ktvPlayStateBean.singList)
        }
        ktvPlayStateBean
      }
    }.launchIn(this)
    // Only positive ids pass, and consecutive states with the same id count once. Ids 5, 5, 0, 7
    // trigger lyric downloads for 5 and then 7.
    playStateCache.filter {
      it.transactionId > 0
    }.distinctUntilChanged { old, new ->
      old.transactionId == new.transactionId
    }.onEach {
      // Uses parseLyric and retry set to true, so this is the download whose lyric invokeLyric can
      // accept.
      downloadLyric(
        songId = it.songId,
        songName = it.songName,
        validationCode = it.validationCode,
        lyricUrl = it.lyricUrl,
        lyricType = it.lyricType,
        transactionId = it.transactionId,
        thirdPlatformId = it.thirdPlatformId,
        parseLyric = true,
        retry = true,
        invokeLyric = ::invokeLyric,
        getSong = ::getSong
      )
    }.launchIn(this)
    KTVRDSManager.startEngine(liveId = liveId)
  }

  /**
   * Accepts a lyric only when parsing was requested and its transaction is still the cached one.
   * With the cache at 7, a lyric for 5 returns false and is logged as an error.
   */
  private fun invokeLyric(transactionId: Long, parseLyric: Boolean): Boolean {
    val result = parseLyric && transactionId == playStateCache.value.transactionId
    if (result) {
      logInfo(TAG, "invokeLyric - transactionId = $transactionId")
    } else {
      logError(TAG, "invokeLyric - transactionId = $transactionId, playStateCache = ${playStateCache.value.transactionId}, parseLyric = $parseLyric")
    }
    return result
  }

  override fun singSong(
    songId: String,
    njId: Long,
    transactionId: Long,
    thirdPlatformId: Long,
    playMode: KTVPlayMode,
    block: ((result: KTVOperateResult) -> Unit)?
  ) {
    launch {
      KTVRDSManager.reportSingSongStart(
        liveId = liveId,
        songId = songId,
        njId = njId,
        transactionId = transactionId,
        thirdPlatformId = thirdPlatformId
      )
      // Set before the suspending calls, so a later singSong or stopSingSong replaces it while
      // this download is still in flight.
      latestTransactionId = transactionId
      val song = getSong(
        songId = songId,
        thirdPlatformId = thirdPlatformId,
        transactionId = transactionId,
        KTVSongRequestType.AnchorOrder
      )
      // Without song info neither the song nor the lyric is downloaded, and the caller gets
      // REQUEST_INFO_FAILED.
      if (song == null) {
        block?.invoke(KTVOperateResult.REQUEST_INFO_FAILED)
        logError(TAG, "singSong - request song info failed：songId = $songId")
        KTVRDSManager.reportSingSongResult(songId = songId, code = KTVOperateResult.REQUEST_INFO_FAILED)
        return@launch
      }
      this@KTVEngine.downloadSong(
        songId = songId,
        songUrl = song.songUrl,
        transactionId = transactionId,
        block = block,
        reportPlayState = {
          if (transactionId != latestTransactionId) {
            // Checked after the file is ready. If singSong runs with 10 and then with 11 before
            // the download for 10 ends, the request for 10 reports SING_SONG_CANCEL instead of
            // playing.
            block?.invoke(KTVOperateResult.SING_SONG_CANCEL)
            logError(TAG, "singSong - cancel：transactionId = $transactionId, latestTransactionId = $latestTransactionId")
            KTVRDSManager.reportSingSongResult(songId = songId, code = KTVOperateResult.SING_SONG_CANCEL)
            return@downloadSong
          }
          reportSingSong(
            songId = songId,
            njId = njId,
            transactionId = transactionId,
            thirdPlatformId = thirdPlatformId,
            playMode = playMode,
            block = block,
            filePath = it,
            playMusic = ::playMusic,
          )
        }
      )
      // Fetches the lyric with parseLyric set to false and without retry, so invokeLyric rejects
      // it. Parsing happens only through the playStateCache path in init.
      this@KTVEngine.downloadLyric(
        songId = songId,
        songName = "",
        validationCode = "",
        lyricUrl = song.lyricUrl,
        lyricType = KTVLyricType.TXT,
        transactionId = transactionId,
        thirdPlatformId = thirdPlatformId,
        parseLyric = false,
        retry = false,
        invokeLyric = ::invokeLyric,
        getSong = ::getSong
      )
    }
  }

  override fun switchPlayMode(playMode: KTVPlayMode, block: ((result: KTVOperateResult) -> Unit)?) {
    // The switch is carried out inside reportSwitchPlayMode, which is handed switchTrack as the
    // action to perform.
    launch {
      reportSwitchPlayMode(
        playMode = playMode,
        block = block,
        switchTrack = ::switchTrack
      )
    }
  }

  override fun stopSingSong(block: ((result: KTVOperateResult?) -> Unit)?) {
    launch {
      // Clearing the id makes any pending singSong download fail its transaction check and report
      // a cancel.
      latestTransactionId = null
      reportStopSingSong(
        block = block,
        stopMusic = ::stopMusic
      )
    }
  }

  /**
   * Copies only the non-null fields, so a partial configuration keeps earlier values. A new liveId
   * is also passed to the reporting manager.
   */
  override fun setConfig(config: KTVStartConfiguration) {
    val curLiveId = config.liveId
    if (curLiveId != null) {
      liveId = curLiveId
      KTVRDSManager.updateEngine(liveId = curLiveId)
    }
    val curSmId = config.smId
    if (curSmId != null) {
      smId = curSmId
    }
    val curOnSongDownload = config.onSongDownload
    if (curOnSongDownload != null) {
      onSongDownload = curOnSongDownload
    }
    val curOnLyricDownload = config.onLyricDownload
    if (curOnLyricDownload != null) {
      onLyricDownload = curOnLyricDownload
    }
    val curOnLyricParseCompletion = config.onLyricParseCompletion
    if (curOnLyricParseCompletion != null) {
      onLyricParseCompletion = curOnLyricParseCompletion
    }
    val curOnPlayPosition = config.onPlayPosition
    if (curOnPlayPosition != null) {
      onPlayPosition = curOnPlayPosition
    }
    val curOnPlayState = config.onPlayState
    if (curOnPlayState != null) {
      onPlayState = curOnPlayState
    }
    logInfo(TAG, "setConfig - liveId = ${config.liveId}")
  }

  override fun updatePlayStatePolling(liveId: Long) {
    // Both overloads hand off to executePolling, one with a room id and one with a ready state
    // bean.
    executePolling(liveId = liveId)
  }

  override fun updatePlayStatePolling(playState: KTVPlayStateBean) {
    executePolling(playState = playState)
  }

  override fun release() {
    // Called while liveId is still set, because liveId is cleared a few lines below.
    KTVRDSManager.releaseEngine(liveId)
    releaseInteractive()
    latestTransactionId = null
    liveId = null
    onSongDownload = null
    onLyricDownload = null
    onLyricParseCompletion = null
    onPlayPosition = null
    onPlayState = null
    // Runs last, after callbacks are cleared, so collectors stop and nothing is forwarded to the
    // cleared callbacks.
    cancel()
    logInfo(TAG, "release")
  }

  override fun setMicVolume(volume: Float): Int {
    // Returns the interactive component's integer result unchanged, as setMusicVolume below also
    // does.
    return setInteractiveMicVolume(volume = volume)
  }

  override fun setMusicVolume(volume: Float): Int {
    return setInteractiveMusicVolume(volume = volume)
  }

  companion object {
    private const val TAG = "KTVComponentEngine"
  }

}
