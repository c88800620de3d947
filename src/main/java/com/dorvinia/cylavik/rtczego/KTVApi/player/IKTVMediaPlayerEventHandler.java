/*
 * Adds a KTVPlayerState callback to the Zego media player handler; its empty default body lets
 * subclasses override it only when needed.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;

public abstract class IKTVMediaPlayerEventHandler extends IZegoMediaPlayerEventHandler {

    public void onPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, KTVPlayerState state, int errorCode){

    }

}
