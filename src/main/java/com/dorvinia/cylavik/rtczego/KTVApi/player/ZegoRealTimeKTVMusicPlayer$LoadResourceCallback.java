/*
 * Captures the player and the unique ID a load was issued for, and hands each load result to a
 * LoadResultTask, posted to the player's handler or run inline when there is none.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;

class ZegoRealTimeKTVMusicPlayer$LoadResourceCallback implements IZegoMediaPlayerLoadResourceCallback {
    final ZegoRealTimeKTVMusicPlayer player;
    final String uniqueId;

    ZegoRealTimeKTVMusicPlayer$LoadResourceCallback(ZegoRealTimeKTVMusicPlayer player, String uniqueId) {
        this.player = player;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onLoadResourceCallback(int errorCode) {
        Runnable task = new ZegoRealTimeKTVMusicPlayer$LoadResourceCallback$LoadResultTask(this, errorCode);
        if (this.player.handler == null) {
            task.run();
        } else {
            this.player.handler.post(task);
        }
    }
}
