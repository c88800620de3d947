/*
 * Receives broadcasts carrying monitoring data and turns each into a context object handed to the
 * core service's watch call. The integer extra "type" picks the branch: connection-pool transfer
 * stats, watchdog parameter setup, recording, playback or player network data. Every branch checks
 * CoreServiceProxy.getService() first and drops the event without notice when it is null. A
 * missing or unknown type does nothing.
 */
package com.dorvinia.cylavik.common.base.models.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvinia.cylavik.common.base.models.bean.RecordContext;
import com.dorvinia.cylavik.common.base.models.bean.player.PlayerContext;
import com.dorvinia.cylavik.common.base.models.bean.player.PlayerNetworkContext;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.itnet.services.coreservices.CoreServiceProxy;
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ConnPoolStats;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class WatchDogPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing "type" extra reads as 0, which matches none of the constants, so the broadcast
        // is ignored.
        int type = intent.getIntExtra("type", 0);
        Logger.debug("onReceive type:%d", type);
        if (type == WATCH_DOG_TYPE_PUSH) {
            ConnPoolStats connPoolStats = new ConnPoolStats();
            connPoolStats.rtType = intent.getIntExtra("rtType", 0);
            connPoolStats.beginTime = intent.getLongExtra("beginTime", 0L);
            connPoolStats.endTime = intent.getLongExtra("endTime", 0L);
            // One broadcast reports a single direction: dataLen goes to sendDataLen when isSend is
            // true, otherwise to receiveDataLen, leaving the other at its default.
            boolean isSend = intent.getBooleanExtra("isSend", false);
            if (isSend) {
                connPoolStats.sendDataLen = intent.getLongExtra("dataLen", 0L);
            } else {
                connPoolStats.receiveDataLen = intent.getLongExtra("dataLen", 0L);
            }
            // Drops incomplete or inverted samples after logging them. For example, beginTime 5000
            // and endTime 5000 gives a duration of 0 and is discarded, as is any sample with
            // rtType 0.
            if (connPoolStats.rtType == 0 || connPoolStats.beginTime == 0 || connPoolStats.endTime == 0 || connPoolStats.endTime - connPoolStats.beginTime <= 0) {
                Logger.debug("onRecv: rtType:%d begin:%d end:%d", connPoolStats.rtType, connPoolStats.beginTime, connPoolStats.endTime);
                return;
            }
            if (CoreServiceProxy.getService() != null) {
                CoreServiceProxy.getService().watch(10401, 0, null, connPoolStats);
            }
        } else if (type == WATCH_DOG_TYPE_TASK) {
            if (CoreServiceProxy.getService() != null) {
                ModuleServiceUtil.HostService.hostModuleService.initWatchDogParam();
            }
        } else if (type == WATCH_DOG_TYPE_RECORDING) {
            RecordContext recordContext = new RecordContext();
            recordContext.interruptCount = intent.getIntExtra("interruptCount",0);
            recordContext.material = intent.getIntExtra("material",0);
            // The recording start time arrives under the "startTime" extra but is stored in the
            // context's time field.
            recordContext.time = intent.getIntExtra("startTime",0);
            if (CoreServiceProxy.getService() != null) {
                CoreServiceProxy.getService().watch(10601, 0, null, recordContext);
            }
        } else if (type == WATCH_DOG_TYPE_PLAY) {
            PlayerContext playerContext = new PlayerContext();
            // PlayerContext pulls its own fields from the whole extras bundle, so the sender must
            // use the keys it expects.
            playerContext.readFromBundle(intent.getExtras());
            if (CoreServiceProxy.getService() != null) {
                CoreServiceProxy.getService().watch(10201, -1, null, playerContext);
            }
        } else if (type == WATCH_DOG_TYPE_NETWORK) {
            PlayerNetworkContext networkDogContext = new PlayerNetworkContext();
            networkDogContext.readFromBundle(intent.getExtras());
            if (CoreServiceProxy.getService() != null) {
                CoreServiceProxy.getService().watch(10202, -1, null, networkDogContext);
            }
        }
    }

    private final int WATCH_DOG_TYPE_PUSH = 1;
    private final int WATCH_DOG_TYPE_TASK = 2;
    private final int WATCH_DOG_TYPE_RECORDING = 3;
    private final int WATCH_DOG_TYPE_PLAY = 4;
    private final int WATCH_DOG_TYPE_NETWORK = 5;
}
