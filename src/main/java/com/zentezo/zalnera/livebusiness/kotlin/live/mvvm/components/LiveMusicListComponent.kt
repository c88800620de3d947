/*
 * Declares the contract for the live-room music list: a view model that edits the song list and
 * play order, controls playback, and relays volume and play progress to one optional listener,
 * plus a repository that loads the locally saved songs.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.components

import com.zentezo.zalnera.livebusiness.kotlin.music.view.LiveMusicListItemView
import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

interface LiveMusicListComponent{
    interface ViewModel {
        fun addMusic(songInfo: SongInfo)
        fun addMusic(songInfos: List<SongInfo>)
        fun saveOrder(order: Int)
        fun removeMuisc(songInfo: SongInfo)
        fun getLocalMusic()
        fun onCheckPlaySong()
        fun onPlaySong(songInfo: SongInfo, reset: Boolean)
        fun onPauseOrResumeSong()
        fun onPlayFinish()
        fun onPlayFinishBefor()
        fun onVolumeChange(volume: Float)
        fun onMusicControlClick()
        fun onResetMusic()
        fun onAddPlayPositionListener(listenter: LiveMusicListItemView.OnPlayPositionListener?)
        fun onRemovePlayPositionListener()
        fun onMusicPostionChanged(position: Long)

    }

    interface Respository {
        /**
         * Hands the loaded songs to the callback instead of returning them.
         */
        fun getLocalMusicData(callback: NetResultCallback<List<SongInfo>>)
    }
}
