/*
 * Declares the contracts for the live room music list: a repository that fetches the local song
 * list asynchronously through a callback, and a view model that drives playback, the play position
 * listener, play order and the editing of the song list. The view model is what the UI calls, and
 * the repository is its data source.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.components

import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music.LiveMusicListItemView
import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.SongInfo

interface LiveMusicListComponent {

    /**
     * The result arrives through the callback rather than as a return value, and the list it
     * carries may be null.
     */
    interface Respository {
        /**
         * 获取歌单列表
         */
        fun getLocalMusicData(allback: NetResultCallback<List<SongInfo>?>)
    }

    /**
     * Covers loading, adding, removing and resetting songs, play and pause control, playback
     * position and volume updates, and end-of-song events.
     */
    interface ViewModel {

        /**
         * 获取本地播放列表
         */
        fun getLocalMusic()

        /**
         * 添加侦听
         */
        fun onAddPlayPositionListener(listenter: LiveMusicListItemView.OnPlayPositionListener?)

        /**
         * 移走侦听
         */
        fun onRemovePlayPositionListener()

        /**
         * 重置歌曲列表
         *
         */
        fun onResetMusic()

        /**
         * 歌曲播放控制按钮
         *
         */
        fun onMusicControlClick()

        /**
         * 播放指定歌曲
         */
        fun onPlaySong(songInfo: SongInfo, reset: Boolean)

        /**
         * 停止或开始歌曲
         */
        fun onPauseOrResumeSong()

        /**
         * 播放结束
         */
        fun onPlayFinish()

        /**
         * 播放即将结束
         */
        fun onPlayFinishBefor()

        /**
         * 检查播放歌曲
         */
        fun onCheckPlaySong()

        /**
         * 歌曲位置
         */
        fun onMusicPostionChanged(position: Long)

        /**
         * 音量发生改变
         */
        fun onVolumeChange(volume: Float)

        /**
         * 保存播放模式
         */
        fun saveOrder(order: Int)

        /**
         * 添加音乐
         */
        fun addMusic(songInfo: SongInfo)

        /**
         * 添加音乐
         */
        fun addMusic(songInfos: List<SongInfo>)

        /**
         * 移除音乐
         */
        fun removeMuisc(songInfo: SongInfo)
    }
}
