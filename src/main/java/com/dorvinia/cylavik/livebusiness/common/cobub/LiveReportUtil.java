/*
 * Tracks how long the user sits in a mic seat and how long their microphone is open during that
 * time, and reports both figures when they leave the seat. recordMicUp starts a session and clears
 * the counters. Each recordMicOpen/recordMicClose pair adds one open span to a running total.
 * recordMicDown closes any span still open, works out the seat time and sends an analytics event
 * with the live id and live mode. All state is static and shared, and each recorder checks its
 * flag both before and inside a lock on one shared object, so repeated calls are ignored.
 */
package com.dorvinia.cylavik.livebusiness.common.cobub;

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class LiveReportUtil {

    //用户操作相关
    public static boolean onMic;
    /**
     * Set by recordMicDown and cleared by recordMicUp; it stops a second leave event from being
     * recorded or reported twice.
     */
    public static boolean micOff;
    /**
     * True from recordMicOpen until recordMicClose or recordMicDown, meaning an open span is still
     * being timed.
     */
    public static boolean micOpen;
    public static boolean micClosed;
    private static long micOnTime;//用户开始上麦时间
    private static long micOffTime;//用户下麦时间
    private static long micDuration;//用户上下麦总时长
    private static long micOpenTime;//用户开启麦克风时间
    private static long micCloseTime;//用户关闭麦克风时间
    private static long effectiveMicDuration;//用户开关麦克风总时长
    /**
     * Single monitor for all four recorders, so their read-modify-write steps on the shared fields
     * never interleave.
     */
    private static Object lock = new Object();

    /**
     * 记录用户开闭麦克风操作，并在用户下麦时上报
     */
    public static void recordMicUp() {
        // Quick exit without taking the lock; the same test is repeated inside because another
        // thread may enter the seat between this check and acquiring the lock.
        if (onMic) return;
        synchronized (lock) {
            if (onMic) return;
            micOff = false;
            onMic = true;
            Logz.d("recordMic,%s", "用户上麦");
            micOnTime = System.currentTimeMillis();
            // Counters are cleared so that open time from an earlier session is not counted again.
            // A zero micOpenTime also makes recordMicClose ignore a close that arrives before any
            // open in this session.
            effectiveMicDuration = 0;
            micOpenTime = 0;
            micCloseTime = 0;
            micOpen = false;
        }
    }

    public static void recordMicDown() {
        if (micOff) {
            return;
        }
        synchronized (lock) {
            if (micOff) {
                return;
            }
            micOff = true;
            onMic = false;
            micOffTime = System.currentTimeMillis();
            // A microphone still open when the user leaves is counted up to the leave time; opened
            // at 10,000 ms and left at 25,000 ms adds 15,000 ms.
            if (micOpen && micOpenTime > 0) {
                long openSpan = micOffTime - micOpenTime;
                if (openSpan > 0) {
                    effectiveMicDuration += openSpan;
                }
                micOpen = false;
                micClosed = true;
            }
            micDuration = micOffTime - micOnTime;
            Logz.d("recordMic,用户下麦总共有效开麦时间 %s", effectiveMicDuration);
            // A session with no open microphone time, or with a non-positive seat time, is logged
            // but not reported.
            if (effectiveMicDuration > 0 && micDuration > 0) {
                reportGuestMicOff(LivePlayerHelper.getInstance().getLiveId(), getLiveMode(), effectiveMicDuration, micDuration);
            }
        }

    }

    public static void recordMicOpen() {
        if (micOpen) {
            return;
        }
        synchronized (lock) {
            if (micOpen) {
                return;
            }
            micOpen = true;
            micClosed = false;
            Logz.d("recordMic,%s", "用户打开麦克风");
            micOpenTime = System.currentTimeMillis();
        }
    }

    public static void recordMicClose() {
        if (micClosed) return;
        // A non-positive open time means nothing has been opened since the session started, so
        // there is no span to close.
        if (micOpenTime <= 0) {
            return;
        }
        synchronized (lock) {
            if (micClosed) return;
            if (micOpenTime <= 0) {
                return;
            }
            micClosed = true;
            micOpen = false;
            micCloseTime = System.currentTimeMillis();
            // Opened at 3,000 ms and closed at 8,000 ms gives 5,000 ms added to the total; a zero
            // or negative span is skipped.
            long currentOpenMicDuration = micCloseTime - micOpenTime;
            Logz.d("recordMic,%s,记录当前开麦时长:%s", "用户关闭麦克风", currentOpenMicDuration);
            if (currentOpenMicDuration > 0) {
                effectiveMicDuration += currentOpenMicDuration;
            }
        }
    }

    /**
     * 聊天互动打点，观众下麦
     *
     * @param liveId
     * @param microDuration
     * @param duration
     */
    private static void reportGuestMicOff(long liveId, String channel, long microDuration, long duration) {
        // Any exception while building or sending the event is printed and swallowed, so reporting
        // never breaks the caller inside the lock.
        try {
            JSONObject propertyMap = new JSONObject();
            propertyMap.put("liveId", liveId);
            propertyMap.put("liveMode", channel);
            propertyMap.put("microDuration", microDuration);// 毫秒：直播间开麦克风时长总额（开关麦克风多次，则累加）
            propertyMap.put("duration", duration);// 毫秒：用户开始上麦时刻到下麦时刻的时间差
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_LIVEROOM_GUEST_MIC_OFF_RESULT",propertyMap,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in priority order: fun mode wins even if interactive or sing mode is also on. The
     * interactive and sing cases report the mode type's numeric value as a string.
     */
    private static String getLiveMode()  {
        if (FunModeManager.getInstance().isFunModeOn()) {
            // 娱乐模式用户
            return "Entertainment_mode";
        } else if (LiveModeManager.INSTANCE.isInteractive()){
            // 互动模式用户
            return String.valueOf(LiveModeType.Interactive.getValue());
        } else if (LiveModeManager.INSTANCE.isSing()){
            // 点唱模式用户
            return String.valueOf(LiveModeType.Sing.getValue());
        } else{
            return  "other";
        }
    }
}
