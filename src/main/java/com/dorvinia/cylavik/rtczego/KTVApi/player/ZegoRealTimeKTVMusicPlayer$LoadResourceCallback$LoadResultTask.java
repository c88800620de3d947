/*
 * Handles one load result on the player's thread. A result for a load that has since been replaced
 * is dropped. Success records the duration and loaded ID, and starts playback if startPlay already
 * ran. Error code 1008013 is ignored, and any other code resets the player through onLoadError.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import android.text.TextUtils;

import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

class ZegoRealTimeKTVMusicPlayer$LoadResourceCallback$LoadResultTask implements Runnable {
    final ZegoRealTimeKTVMusicPlayer$LoadResourceCallback callback;
    final int errorCode;

    ZegoRealTimeKTVMusicPlayer$LoadResourceCallback$LoadResultTask(
        ZegoRealTimeKTVMusicPlayer$LoadResourceCallback c, int code) {
        this.callback = c;
        this.errorCode = code;
    }

    @Override
    public void run() {
        ZegoLogger.debug(ZegoRealTimeKTVMusicPlayer.TAG, "onLoadResourceCallback errorCode: " + errorCode
            + ", mUniqueID: " + this.callback.player.uniqueId + ", uniqueID: " + this.callback.uniqueId);

        // A later load overwrites player.uniqueId, so a captured ID that no longer matches belongs
        // to a superseded load and must not change state.
        if (!TextUtils.equals(this.callback.player.uniqueId, this.callback.uniqueId)) return;
        switch (errorCode) {
            case 0: {
                this.callback.player.isLoadSuccess = true;
                this.callback.player.duration = this.callback.player.mediaPlayer.getTotalDuration();
                this.callback.player.notifyStateChanged(2900001);
                this.callback.player.loadedUniqueId = this.callback.uniqueId;
                // Clears the packed progress sample so nothing from a previous song is
                // extrapolated.
                this.callback.player.syncTimeInfo = -1;
                if (this.callback.player.isStart) {
                    this.callback.player.applyRoleState();
                }
            }
                break;
            case 1008013: // 忽略
                break;
            default:
                // 清理状态
                this.callback.player.onLoadError(errorCode);
                break;
        }

    }
}
