/*
 * Shows a configured image dialog at most once per id for the life of the shared instance, after
 * the configured delay and only if the running app passes the channel, version, repeat-interval
 * and time-window checks. display records the id and schedules showDelay, whose main-thread
 * runnable runs the checks, saves the current time under the id in storage and calls the
 * listener's showDialog unless an ad view is showing. checkInterval reads that saved time back to
 * space repeated showings.
 */
package com.dorvinia.cylavik.page.json.utils;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.model.util.ImageDialog;
import com.dorvinia.cylavik.model.util.Version;
import com.dorvinia.cylavik.Components;
import com.dorvinia.cylavik.commonbusiness.ad.views.core.AdViewState;
import com.dorvinia.cylavik.sdk.platformtools.DeviceInfo;
import com.dorvinia.cylavik.sdk.platformtools.Threads;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.entity.StorageRecord;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageDialogHelper {

    private static volatile ImageDialogHelper mInstance;
    /**
     * Keyed by dialog id; an id is added before its checks run, so a dialog whose checks fail is
     * not scheduled again by this instance.
     */
    private Map<Long, ImageDialog> mMap;//记录已经显示过的数据

    public ImageDialogHelper() {
        mMap = new HashMap<>();
    }

    public static ImageDialogHelper getInstance() {

        if (mInstance == null) {
            synchronized (ImageDialogHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (mInstance == null) { //双重检测
                    mInstance = new ImageDialogHelper();
                }
            }
        }
        return mInstance;
    }


    public void display(ImageDialog data, ImageDialogListner listner) {

        if (data == null) {
            return;
        }


        if (!mMap.containsKey(data.id)) {
            mMap.put(data.id, data);
            showDelay(data, listner);
        }

    }


    private void showDelay(final ImageDialog data, final ImageDialogListner listner) {

        if (data == null) {
            return;
        }
        PPLogUtil.log(" delay=%s", data.delay);

        // The delay is in seconds, so a delay of 3 posts the runnable 3000 ms later on the main
        // thread.
        Threads.mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PPLogUtil.log(" mMainHandler postDelayed data.condition=%s", data.condition);
                if (data.condition != null) {
                    PPLogUtil.log(" data.condition=%s", data.condition);
                }
                if (data.condition != null && data.condition.platform != null) {
                    PPLogUtil.log(" data.condition.platform=%s", data.condition.platform);
                }
                if (data.condition != null && data.condition.platform != null && data.condition.platform.android != null) {
                    PPLogUtil.log(" data.condition.platform.android=%s", data.condition.platform.android);
                }

                // A condition that lacks an Android platform section blocks the dialog, while no
                // condition at all lets it through with null channel and version, which both
                // checks accept.
                if (data.condition != null && (data.condition == null || data.condition.platform == null || data.condition.platform.android == null)) {
                    return;
                }

                String[] channel = null;
                String[] carrier = null;
                Version version = null;

                if (data.condition != null && data.condition.platform != null && data.condition.platform.android != null) {
                    channel = data.condition.platform.android.channel;
                    carrier = data.condition.platform.android.carrier;
                    version = data.condition.platform.android.version;

                }


                boolean checkChannel = checkChannel(channel);
                boolean checkVersion = checkVersion(version);
                boolean checkInterval = checkInterval(data.id, data.interval);
                boolean checkTime = checkTime(data.startTime, data.endTime);

                PPLogUtil.log("checkChannel=%s,checkVersion=%s,checkInterval=%s,checkTime=%s,listner=%s", checkChannel, checkVersion, checkInterval, checkTime, listner);

                if (checkChannel && checkVersion && checkInterval
                        && checkTime) {

                    // The time is saved as soon as all checks pass, even when no listener is given
                    // or an ad view blocks the dialog, so the interval restarts either way.
                    StorageRecord storageRecord = new StorageRecord();
                    storageRecord.key = String.valueOf(data.id);
                    storageRecord.value = String.valueOf(System.currentTimeMillis());
                    Components.get().storage().save(storageRecord);

                    //显示的
                    if (listner != null && !AdViewState.isShowing) {
                        listner.showDialog();
                    }

                }

            }
        }, data.delay * 1000L);
    }

    private boolean checkChannel(String[] channelList) {

        // A missing or empty channel list places no restriction.
        if (channelList == null || channelList.length == 0) {
            return true;
        }

        List<String> channelStringList = Arrays.asList(channelList);

        PPLogUtil.log(" checkChannel channel=%s", channelStringList);
        String chanenl = DeviceInfo.channel;

        if (channelStringList.contains(chanenl)) {

            PPLogUtil.log(" checkChannel result true");
            return true;

        } else {
            PPLogUtil.log(" checkChannel result false，myChannel=%s", chanenl);
            return false;
        }

    }


    private boolean checkVersion(Version version) {

        // A missing version or a 0 to 0 range places no restriction; otherwise both bounds are
        // inclusive, so a range of 100 to 120 accepts version code 120.
        if (version == null || (version.start == 0 && version.end == 0)) {
            PPLogUtil.log(" checkVersion result true");

            return true;
        }

        PPLogUtil.log(" checkVersion version=%s,start=%s,end=%s", version, version.start, version.end);

        int versionCode = DeviceInfo.versionCode();
        if (version.start <= versionCode && versionCode <= version.end) {
            PPLogUtil.log(" checkVersion result true");
            return true;
        } else {
            PPLogUtil.log(" checkVersion result false");
            return false;
        }
    }

    private boolean checkInterval(long id, long interval) {

        StorageRecord storageRecord = Components.get().storage().find(String.valueOf(id));

        // No saved time means the dialog has never been shown, so it passes.
        if (storageRecord == null) {
            PPLogUtil.log(" checkInterval result true");
            return true;
        } else {
            // The value is the millisecond timestamp written by showDelay, and the interval is in
            // seconds. For an interval of 86400, a dialog shown one hour earlier fails until
            // 86,400,000 ms have elapsed.
            long lastShowDialogTime = Long.valueOf(storageRecord.value);
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastShowDialogTime) >= interval * 1000L) {
                PPLogUtil.log(" checkInterval result true");
                return true;
            } else {
                PPLogUtil.log(" checkInterval result false");
                return false;
            }

        }
    }


    private boolean checkTime(long startTime, long endTime) {


        // Both bounds zero means no time window. Otherwise the bounds are seconds and are
        // exclusive, so a start of 0 with a nonzero end acts as an end-only limit.
        if (startTime == 0 && endTime == 0) {
            PPLogUtil.log(" checkTime result true");

            return true;
        }

        long currentTime = System.currentTimeMillis();

        if (currentTime > startTime * 1000L && currentTime < endTime * 1000L) {
            PPLogUtil.log(" checkTime result true");

            return true;
        } else {

            PPLogUtil.log(" checkTime result false");
            return false;
        }


    }

}
