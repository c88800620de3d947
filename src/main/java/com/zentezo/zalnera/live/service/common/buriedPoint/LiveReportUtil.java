/*
 * Measures each guest's stint on the mic and how much of it the microphone was open, then reports
 * both when the guest leaves the mic. All state is static and shared. recordGuestOnMic clears the
 * totals and stamps the start. recordMicOpen and recordMicClose add each open span to
 * totalValidMicDuration. recordGuestOffMic closes any span still open and sends the event. Each
 * record method checks its flag once without the lock and again inside it, so a repeated call in
 * the same state does nothing.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class LiveReportUtil {

    private static long micOpenTime; //开麦起始时间
    private static long micCloseTime; // 关麦起始时间
    private static long guestOnMicTime; // 用户开始上麦起始时间
    private static long guestOffMicTime; //用户开始下麦时间
    /**
     * Sum of all open-mic spans in the current stint, in milliseconds. recordGuestOnMic zeroes it,
     * and it keeps its value after the report until the next stint.
     */
    private static long totalValidMicDuration; // 有效上麦时长
    private static long guestMicDuration; //总上麦时长

    /**
     * guestOnMic and guestOffMic are always written together as opposites, and the record methods
     * write all four flags only while holding lock.
     */
    public static boolean guestOnMic = false;
    public static boolean guestOffMic = false;
    public static boolean micOpened = false;
    public static boolean micClosed = false;

    private static Object lock = new Object();

    /**
     * 获取直播模式
     * @return String liveMode
     */
    private static String getLiveMode ( ) {
        MethodTracer.i(19671);
        String liveMode = "other";

        // 娱乐模式
        if (FunModeManager.getInstance().isFunModeOn()){
            liveMode = "Entertainment_mode";;
            MethodTracer.o(19671);
            return liveMode;
        }

        // 大模式 互动or唱见
        if (LiveModeManager.INSTANCE.isInteractive()) {
            liveMode = String.valueOf(LiveModeType.Interactive.getValue());
            MethodTracer.o(19671);
            return liveMode;
        } else if (LiveModeManager.INSTANCE.isSing()) {
            liveMode = String.valueOf(LiveModeType.Sing.getValue());
            MethodTracer.o(19671);
            return liveMode;
        }
        MethodTracer.o(19671);
        return liveMode;
    }

    // 上报下麦结果
    private static void reportGuestMicOff(long liveId , String liveMode,long microDuration , long duration) {
        MethodTracer.i(19672);
        try {
            JSONObject object = new JSONObject();
            object.put("liveId",liveId);
            object.put("liveMode",liveMode);
            object.put("microDuration",microDuration);
            object.put("duration",duration);
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_LIVEROOM_GUEST_MIC_OFF_RESULT", object, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19672);
    }

    // 用户关闭麦克风
    public static void recordMicClose( ) {
        MethodTracer.i(19670);
        // Ignored when the mic is already closed or no open time exists, as after recordGuestOnMic
        // has zeroed micOpenTime.
        if (micClosed || micOpenTime <= 0) {
            MethodTracer.o(19670);
            return;
        }

        synchronized (lock) {
            if (micClosed || micOpenTime <= 0) {
                MethodTracer.o(19670);
                return;
            }
            micClosed = true;
            micOpened = false;

            micCloseTime = System.currentTimeMillis();
            long currentValidTime = micCloseTime - micOpenTime;
            Logz.d("recordMic,%s,记录当前开麦时长:%s","用户关闭麦克风",currentValidTime );

            // Example: opened at 10000 and closed at 13500 adds 3500 ms. A zero or negative span,
            // such as one caused by the clock stepping back, adds nothing.
            if (currentValidTime > 0) {
                totalValidMicDuration  += currentValidTime;
            }
        }
        MethodTracer.o(19670);
    }

    // 用户打开麦克风
    public static void recordMicOpen( ) {
        MethodTracer.i(19669);
        if (micOpened) {
            MethodTracer.o(19669);
            return;
        }

        synchronized (lock) {

            if (micOpened) {
                MethodTracer.o(19669);
                return;
            }
            micOpened = true;
            micClosed = false ;
            Logz.d("recordMic,%s","用户打开麦克风");
            micOpenTime = System.currentTimeMillis();
        }
        MethodTracer.o(19669);
    }

    // 用户下麦
    public static void recordGuestOffMic( ) {
        MethodTracer.i(19668);
        if (guestOffMic) {
            MethodTracer.o(19668);
            return;
        }
        synchronized (lock) {

            if (guestOffMic) {
                MethodTracer.o(19668);
                return;
            }
            guestOffMic = true;
            guestOnMic = false;

            guestOffMicTime = System.currentTimeMillis();
            // A mic still open at off-mic time is closed here so that its last span counts.
            // Example: on the mic at 0, opened at 1000, closed at 4000, reopened at 6000 and off
            // the mic at 10000 gives 3000 + 4000 = 7000 ms open in a 10000 ms stint.
            if (micOpened && micOpenTime > 0) {
                long openSpan = guestOffMicTime - micOpenTime;
                if (openSpan > 0) {
                    totalValidMicDuration += openSpan;
                }
                micOpened = false;
                micClosed = true;
            }
            guestMicDuration = guestOffMicTime - guestOnMicTime;
            Logz.d("recordMic,用户下麦总共有效开麦时间 %s",totalValidMicDuration );

            // Nothing is sent when the mic was never open during the stint or when the stint
            // length is not positive.
            if (totalValidMicDuration > 0 && guestMicDuration > 0) {
                reportGuestMicOff(LivePlayerHelper.getInstance().getLiveId(),
                        getLiveMode(),totalValidMicDuration,guestMicDuration);
            }
        }
        MethodTracer.o(19668);
    }

    // 用户上麦
    public static void recordGuestOnMic( ) {
        MethodTracer.i(19667);
        if (guestOnMic) {
            MethodTracer.o(19667);
            return;
        }
        synchronized (lock) {

            if (guestOnMic) {
                MethodTracer.o(19667);
                return;
            }
            guestOnMic = true;
            guestOffMic = false;
            Logz.d("recordMic,%s","用户上麦");
            guestOnMicTime = System.currentTimeMillis();

            // Clearing the open time as well as the total stops a span left from an earlier stint
            // from counting toward this one.
            totalValidMicDuration = 0;
            micOpenTime = 0;
            micCloseTime = 0;
            micOpened = false;
        }
        MethodTracer.o(19667);
    }
}
