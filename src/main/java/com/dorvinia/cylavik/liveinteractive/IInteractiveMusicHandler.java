/*
 * Callbacks for music playback alone; its four methods repeat signatures also found in
 * IInteractiveEventHandler.
 */
package com.dorvinia.cylavik.liveinteractive;

/**
 * 音乐播放事件
 */

public interface IInteractiveMusicHandler {



    /**
     * 播放器状态回调
     */
    void onLIEMusicPlayStateChanged(int state);


    /**
     * Signals completion, separate from the int state callback above.
     */
    void onLIEMusicPlayFinished();


    /**
     * 改变进度条的时间
     */
    void onKTVLocalMusicPlayPosition(long position);

    /**
     * 改变进度条的时间
     */
    void onKTVRemoteMusicPlayPosition(long position);

}
