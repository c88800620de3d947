/*
 * Builds a small JSON payload for each live-room event and passes it to UmsAgent,
 * SpiderBuriedPointManager or Cobuber. Most methods copy their parameters into a fresh JSONObject.
 * Many do this inside a lambda given to MyTaskExecutor.INSTANCE.execute; the rest build and pass
 * the payload on the calling thread. Values not passed in, the current live id from
 * LivePlayerHelper and the mode string from FunModeManager, are read at the moment the payload is
 * built. The class keeps no state. getLiveMode, buildGiftSendJson, sendLiveUserPrivateEvent and
 * reportUserCardEvent are the helpers the other methods share. Where a try block wraps the
 * building, a caught exception is logged with Logz or printStackTrace and nothing is returned to
 * the caller.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.cobub.Cobuber;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cobub 埋点。
 */
public class CobubEventUtils {


    /**
     * 发送直播事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     * @param userId  用户Id
     */
    public static void sendLiveUserEvent(final Context context, final String event, final long liveId, final long userId) {
        // The MethodTracer.i call here and MethodTracer.o below enclose only the submission to the
        // executor. The lambda opens and closes its own pair with a different number, because its
        // body runs when the executor invokes it.
        MethodTracer.i(19548);
        // Every parameter is final so the lambda can capture it. The JSON is built inside the
        // task, so an exception from building it or from UmsAgent.f is caught in the task and
        // never reaches this method's caller.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19587);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userId", userId);
                // The payload goes over as text. For example, liveId 5 and userId 9 give a string
                // containing "liveId":5 and "userId":9.
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19587);
        });
        MethodTracer.o(19548);
    }

    /**
     * 发送直播事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     * @param userId  用户Id
     */
    public static void sendLiveUserEventWithType(final Context context, final String event, final long liveId, final long userId, final int countType) {
        MethodTracer.i(19549);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19586);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userId", userId);
                // Same payload as sendLiveUserEvent. The only difference is that countType is
                // forwarded unchanged as the fourth argument of UmsAgent.g.
                UmsAgent.g(context, event, jsonObject.toString(), countType);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19586);
        });
        MethodTracer.o(19549);
    }

    /**
     * 发送直播内容事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     * @param contentId 内容id
     * @param isCobub 是否是cobub的埋点 true 是
     */
    public static void sendLiveTargetContentEvent(final Context context, final String event, final long liveId, final long contentId, final boolean isCobub, final String info) {
        MethodTracer.i(19553);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19582);
            try {
                JSONObject jsonObject = new JSONObject();
                // isCobub true stores "A" and false stores "B". The flag changes only this string,
                // not which call receives the payload.
                jsonObject.put("type", isCobub ? "A" : "B");
                jsonObject.put("liveId", liveId);
                // contentId is sent under the key "targetId", not "contentId".
                jsonObject.put("targetId", contentId);
                // If info is null, org.json's put removes the key, so the payload then has no
                // "content" field.
                jsonObject.put("content", info);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19582);
        });
        MethodTracer.o(19553);
    }

    /**
     * 发送直播间类型
     *
     * @param context 上下文
     * @param liveId  直播间Id
     * @param isCobub 是否是cobub的埋点 true 是
     */
    public static void sendLiveTypeEvent(final Context context, final String event, final long liveId, final boolean isCobub) {
        MethodTracer.i(19551);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19584);
            try {
                JSONObject jsonObject = new JSONObject();
                // Uses the same A/B encoding of isCobub as sendLiveTargetContentEvent, and sends
                // only type and liveId.
                jsonObject.put("type", isCobub ? "A" : "B");
                jsonObject.put("liveId", liveId);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19584);
        });
        MethodTracer.o(19551);
    }

    /**
     * 发送直播事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     */
    public static void sendLiveEvent(final Context context, final String event, final long liveId) {
        MethodTracer.i(19542);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19593);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                // The payload holds only liveId. sendLiveIdEvent sends the same shape but prints
                // failures with printStackTrace instead of Logz.
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19593);
        });
        MethodTracer.o(19542);
    }


    /**
     * Sends id under "dialogId" together with liveId and the info string. A null info drops the
     * "content" key, as put does for any null value.
     */
    public static void sendDialogEvent(final Context context, final String event, final long id, final long liveId, final String info) {
        MethodTracer.i(19545);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19590);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dialogId", id);
                jsonObject.put("liveId", liveId);
                jsonObject.put("content", info);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19590);
        });
        MethodTracer.o(19545);
    }

    /**
     * 发送直播间Radio事件
     *
     * @param context 上下文
     * @param event   事件
     * @param radioId 电台id
     * @param liveId  直播间Id
     */
    public static void sendRadioEvent(final Context context, final String event, final long radioId, final long liveId) {
        MethodTracer.i(19543);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19592);
            try {
                JSONObject jsonObject = new JSONObject();
                // radioId and liveId are both sent as numbers; this is the pair that
                // sendRadioPlatformEvent extends.
                jsonObject.put("radioId", radioId);
                jsonObject.put("liveId", liveId);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19592);
        });
        MethodTracer.o(19543);
    }

    /**
     * Same payload as sendRadioEvent plus the platform int, built on the executor and passed to
     * UmsAgent.f.
     */
    public static void sendRadioPlatformEvent(final Context context, final String event, final long radioId, final long liveId, final int platform) {
        MethodTracer.i(19544);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19591);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("radioId", radioId);
                jsonObject.put("liveId", liveId);
                jsonObject.put("platform", platform);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19591);
        });
        MethodTracer.o(19544);
    }



    /**
     * 上报播放语音事件
     *
     * @param platform       来源
     * @param audioId        语音id
     * @param endDuration    结束时长
     * @param titleDuration  语音总时长
     * @param startDuration  开始时长
     * @param duration       播放时长
     * @param idType         类型
     * @param liveMode       直播间模式
     * @param downloadType   未上报
     * @param useSpider      为 1 时立即上报
     */
    public static void reportAudioPlayEvent(
            final Context context,
            final String event,
            final int platform,
            final long audioId,
            final long endDuration,
            final long titleDuration,
            final long startDuration,
            final long duration,
            final int idType,
            final int liveMode,
            final int downloadType,
            final int useSpider) {
        MethodTracer.i(19537);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19597);
            try {
                JSONObject dataObject = new JSONObject();
                // Several keys differ from the parameter names: platform goes under "source",
                // titleDuration under "audioDuration" and idType under "type".
                dataObject.put("source", platform);
                dataObject.put("audioId", audioId);
                dataObject.put("endDuration", endDuration);
                dataObject.put("audioDuration", titleDuration);
                dataObject.put("startDuration", startDuration);
                dataObject.put("duration", duration);
                dataObject.put("type", idType);
                dataObject.put("liveMode", liveMode);
                // useSpider equal to 1 passes true as reportEvent's third argument; any other
                // value, such as 0 or 2, passes false. Unlike the UmsAgent calls, the JSONObject
                // itself is passed, not its string.
                SpiderBuriedPointManager.get().reportEvent(event, dataObject, 1 == useSpider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19597);
        });
        MethodTracer.o(19537);
    }

    /**
     * Sends only sectionType under the key "type", with no room id, building it on the executor
     * and passing it to UmsAgent.f.
     */
    public static void sendTypeEvent(final Context context, final String event, final int sectionType) {
        MethodTracer.i(19546);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19589);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", sectionType);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19589);
        });
        MethodTracer.o(19546);
    }


    /**
     * 订阅引导弹框曝光
     *
     * @param context 上下文
     * @param liveId  直播间Id
     */
    public static void sendSubscribeGuideExposure(final Context context, final long liveId) {
        MethodTracer.i(19557);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19579);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                // type is pinned to 0 and the event name is fixed, so callers supply only the room
                // id.
                jsonObject.put("type", 0);
                UmsAgent.f(context, "EVENT_LIVE_SUBSCRIBE_GUIDE_EXPOSURE", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19579);
        });
        MethodTracer.o(19557);
    }

    /**
     * 订阅引导弹框点击订阅点击次数
     *
     * @param context 上下文
     * @param liveId  直播间Id
     * @param userId  用户Id
     */
    public static void sendSubscribeGuideClick(final Context context, final long liveId, final long userId) {
        MethodTracer.i(19555);
        // Forwards to the private helper with a fixed event name. That helper does its own
        // executor submission, so this method only traces and forwards.
        sendLiveUserPrivateEvent(context, "EVENT_LIVE_SUBSCRIBE_GUIDE_SUBSCRIBE", liveId, userId);
        MethodTracer.o(19555);
    }

    /**
     * 直播间事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间id
     * @param userId  用户id
     */
    private static void sendLiveUserPrivateEvent(final Context context, final String event, final long liveId, final long userId) {
        // Builds the same liveId/userId payload as sendLiveUserEvent on the executor, but prints
        // failures with printStackTrace instead of Logz.
        MethodTracer.i(19556);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19580);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userId", userId);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19580);
        });
        MethodTracer.o(19556);
    }

    public static void sendAtAvatarEvent(long userId) {
        MethodTracer.i(19568);
        // Runs on the calling thread, without the executor. The room id is read from
        // LivePlayerHelper at call time. Only JSONException is caught, so a runtime exception from
        // LivePlayerHelper or UmsAgent reaches the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", userId);
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            // Passes the trailing ints 1 and 1 to UmsAgent.h, as every other h call here does
            // except the one in sendProductSizeEvent.
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_LIVE_AVATAR_AT", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19568);
    }

    /**
     * 直播间头像埋点
     *
     * @param showId 主播userId
     */
    public static void reportAvatarClick(long showId) {
        MethodTracer.i(19567);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", showId);
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            // Same toUserId/liveId payload as sendAtAvatarEvent, but the JSONObject goes to
            // SpiderBuriedPointManager.reportEvent with true. reportUserCardEvent repeats this
            // shape for the gift wall events.
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_AVATAR_CLICK", jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19567);
    }

    //直播创建曝光
    public static void reportLiveCreateExposure() {
        MethodTracer.i(19563);
        // Only the event name is passed to UmsAgent.d, with no JSON payload.
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_CREATE_EXPOSURE");
        MethodTracer.o(19563);
    }


    /**
     * 发送直播礼物送出事件
     *
     * @param context      上下文
     * @param event        事件
     * @param liveId       直播间id
     * @param size         礼物数量
     * @param giftId       礼物ID
     */
    public static void sendProductSizeEvent(final Context context, final String event, final long liveId, final int size, final long giftId, final int badge, final int effectLevel) {
        MethodTracer.i(19558);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19578);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("size", size);
                // giftId is sent under "productId". badge and effectLevel are forwarded unchanged
                // as the two trailing ints of UmsAgent.h, where the other h calls pass 1 and 1.
                jsonObject.put("productId", giftId);
                UmsAgent.h(context, event, jsonObject.toString(), badge, effectLevel);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19578);
        });
        MethodTracer.o(19558);
    }

    public static void reportGuardianGiftSend(List<Long> userIdList, int size) {
        MethodTracer.i(19574);
        // The ids are copied into a JSONArray so that its text form can be passed as a string
        // argument; ids 3 and 8 become "[3,8]". A null list throws NullPointerException in this
        // loop before anything is tracked.
        JSONArray jsonArray = new JSONArray();
        for (Long uid : userIdList) {
            jsonArray.put(uid);
        }
        // trackAppClick takes fifteen strings and a trailing int, all by position. The size is
        // fourth, the current live id fifth and the receiver array tenth. Adding or removing one
        // empty string shifts every later value into a different field.
        Cobuber.trackAppClick(
            "送出礼物",
            "精灵守护-送礼弹窗",
            "",
            size + "",
            LivePlayerHelper.getInstance().getLiveId() + "",
            "",
            "",
            "",
            "",
            jsonArray + "",
            "",
            "",
            "",
            "",
            "",
            1
        );
        MethodTracer.o(19574);
    }

    public static void reportGuardianGiftEntry() {
        MethodTracer.i(19575);
        // reportElementExposure takes fourteen strings and a trailing int by position. The live id
        // is fifth and "gift" thirteenth; apart from the two leading labels, the rest are empty.
        Cobuber.INSTANCE.reportElementExposure(
            "精灵守护",
            "直播间",
            "",
            "",
            LivePlayerHelper.getInstance().getLiveId() + "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "gift",
            "",
            1
        );
        MethodTracer.o(19575);
    }

     /**
     * 礼物发送成功埋点
     *
     * @param source       用于计算礼物数量
     * @param type         1 为多人送礼
     * @param liveId       直播间ID
     * @param userIdList   收礼人id列表
     * @param giftId       礼物ID
     * @param groupId      礼物组ID
     * @param money        金额
     * @param isSelectAll  是否全选
     * @param result       发送结果
     * @param errorType    错误类型
     * @param giftType     礼物类型
     */
    public static void reportGiftSuccess(
        final String source,
        final int type,
        final long liveId,
        final List userIdList,
        final long giftId,
        final long groupId,
        final long money,
        final boolean isSelectAll,
        final int result,
        final int errorType,
        final int giftType,
        final String page_business_type,
        final String page_business_id,
        final String business_type) {
        MethodTracer.i(19541);
        // All the work, including the getLiveMode call, happens inside the task. The recorded mode
        // is therefore the one in force when the executor runs the task, not when this method is
        // called.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19594);
            try {
                JSONArray jsonArray = new JSONArray();
                // The raw List is cast to List<Long>. A null list, or an element of another type,
                // throws in this loop. Only JSONException is caught, so such an exception leaves
                // the task before anything is reported.
                for (Long uid : (List<Long>) userIdList) {
                    jsonArray.put(uid);
                }
                // size is derived from the source string by LiveGiftUtil.getMultiple, not passed
                // in directly.
                int multiple = LiveGiftUtil.getMultiple(source);
                JSONObject dataObject = new JSONObject();
                // Most values are sent as strings: giftId, liveId, groupId, result, errorType,
                // giftType, and isSelectAll as "1" or "0". size and money stay numeric.
                // buildGiftSendJson sends these same fields as numbers.
                dataObject.put("giftId", giftId + "");
                dataObject.put("size", multiple);
                // Only type 1 maps to "multi_send"; 0, 2 or any other value gives "single_send".
                dataObject.put("type", type == 1 ? "multi_send" : "single_send");
                dataObject.put("liveId", liveId + "");
                dataObject.put("receiverId", jsonArray);
                dataObject.put("groupId", groupId + "");
                dataObject.put("money", money);
                dataObject.put("isSelectAll", isSelectAll ? 1 + "" : 0 + "");
                dataObject.put("result", result + "");
                dataObject.put("errorType", errorType + "");
                dataObject.put("liveMode", getLiveMode());
                dataObject.put("giftType", giftType + "");
                dataObject.put("page_business_type", page_business_type);
                // The "source" key carries page_business_id. The source parameter is used only for
                // the multiple computed above.
                dataObject.put("source", page_business_id);
                dataObject.put("element_business_type", business_type);
                SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_GIFT_SUCCESS", dataObject, true);
            } catch (JSONException e) {
                Logz.e(e);
            }
            MethodTracer.o(19594);
        });
        MethodTracer.o(19541);
    }

   /**
     * 礼物藏馆按钮
     * @param userId       主播ID
     */
    public static void reportGiftPavilionEntry(final long userId) {
        MethodTracer.i(19572);
        // A positional trackAppClick call with the same layout as reportGuardianGiftSend: "room"
        // is third, and the user id appears as both the fifth and the tenth string.
        Cobuber.trackAppClick(
            "礼物藏馆入口",
            "直播间用户资料卡片",
            "room",
            "",
            "" + userId,
            "",
            "",
            "",
            "",
            userId + "",
            "",
            "",
            "",
            "",
            "",
            1
        );
        MethodTracer.o(19572);
    }

   /**
    * 礼物藏馆按钮
    * @param userId       主播ID
    */
   public static void reportGiftPavilionEntryQuick(final long userId) {
       MethodTracer.i(19573);
       // Exposure counterpart of reportGiftPavilionEntry, with the same labels and the user id
       // fifth and tenth. reportElementExposure takes one string fewer (fourteen), so the run of
       // trailing empties is shorter.
       Cobuber.INSTANCE.reportElementExposure(
           "礼物藏馆入口",
           "直播间用户资料卡片",
           "room",
           "",
           "" + userId,
           "",
           "",
           "",
           "",
           userId + "",
           "",
           "",
           "",
           "",
           1
       );
       MethodTracer.o(19573);
   }

    /**
     * The gift wall entrance of a room's user card: its click and its exposure, with the card's
     * user and the room (event names in the style of the card's other events).
     */
    public static void onGiftWallClick(long userId) {
        // Both gift wall methods only pick the event name; reportUserCardEvent builds and passes
        // the payload.
        reportUserCardEvent("EVENT_LIVE_USERCARD_GIFTWALL_CLICK", userId);
    }

    public static void onGiftWallExposure(long userId) {
        reportUserCardEvent("EVENT_LIVE_USERCARD_GIFTWALL_EXPOSURE", userId);
    }

    /**
     * Builds toUserId and the current live id on the calling thread and passes the JSONObject to
     * reportEvent with true. It has no MethodTracer calls and catches only JSONException.
     */
    private static void reportUserCardEvent(String event, long userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", userId);
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            SpiderBuriedPointManager.get().reportEvent(event, jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportUserInfoHomeClick(long showId) {
        MethodTracer.i(19569);
        // Same synchronous toUserId/liveId payload and UmsAgent.h call as sendAtAvatarEvent; only
        // the event name differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", showId);
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_USERINFO_HOME_CLICK", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19569);
    }


    /**
     * 发送直播间事件
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     */
    public static void sendLiveIdEvent(final Context context, final String event, final long liveId) {
        MethodTracer.i(19550);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19585);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                // The payload holds only liveId, the same shape as sendLiveEvent and
                // sendLiveIdEventWithCount.
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19585);
        });
        MethodTracer.o(19550);
    }

    public static void reportLiveInfoEvent(long showId, String otherUserId) {
        MethodTracer.i(19570);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", showId);
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            // otherUserId is a String and goes under "contentId". A null value removes that key
            // while toUserId and liveId are still sent.
            jsonObject.put("contentId", otherUserId);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_LIVE_INFO", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19570);
    }

    public static void reportLiveInputClick() {
        MethodTracer.i(19571);
        // Both values are read from LivePlayerHelper at call time, so this method takes no
        // arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toUserId", LivePlayerHelper.getInstance().getOnlineCount());
            jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_LIVE_INPUT_CLICK", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19571);
    }


    public static void reportEndToastClick(boolean isEnd) {
        MethodTracer.i(19566);
        JSONObject jsonObject = new JSONObject();
        try {
            // isEnd true records the literal "结束" as clickType; false records "最小化".
            jsonObject.put("clickType", isEnd ? "结束" : "最小化");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_END_TOAST_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19566);
    }

    public static void reportEndToastExposure() {
        MethodTracer.i(19565);
        // Like the create-exposure and host-click methods, only the event name is passed to
        // UmsAgent.d.
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_END_TOAST_EXPOSURE");
        MethodTracer.o(19565);
    }

    //直播间主播点击
    public static void reportLiveHomeHostClick() {
        MethodTracer.i(19564);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_HOST_CLICK");
        MethodTracer.o(19564);
    }

    /**
     * 发送直播礼物送出的埋点
     *
     * @param source      礼物来源
     * @param giftId      礼物id
     * @param sendType    1 为多人送礼
     * @param liveId      直播间id
     * @param idList      礼物接受人ids
     * @param batch       礼物组id
     * @param giftNum     礼物个数
     * @param currentCoin 金额
     * @param onSeat      是否全选
     */
    public static void reportRankPresentClick(
        final int source,
        final long giftId,
        final int sendType,
        final long liveId,
        final List idList,
        final long batch,
        final int giftNum,
        final long currentCoin,
        final boolean onSeat) {
        MethodTracer.i(19560);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19577);
            try {
                // Arguments map by position onto buildGiftSendJson: batch becomes groupId, giftNum
                // becomes size, currentCoin becomes money and onSeat becomes isSelectAll.
                // buildGiftSendJson catches its own exceptions and returns whatever JSON it built,
                // so this try mainly guards the UmsAgent.h call.
                String giftJson = buildGiftSendJson(source, giftId, sendType
                    , liveId, idList, batch, giftNum, currentCoin, onSeat, getLiveMode());
                UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_RANK_PRESENT_LIZHI_PRESENT_BUTTON", giftJson,  1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19577);
        });
        MethodTracer.o(19560);
    }
    /**
     * 发送直播间状态事件
     *
     * @param context 上下文
     * @param event   事件
     * @param status  直播间状态（未上报）
     * @param liveId  直播间Id
     */
    public static void sendLiveStatusEvent(final Context context, final String event, final int status, final long liveId) {
        MethodTracer.i(19554);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19581);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19581);
        });
        MethodTracer.o(19554);
    }

    /**
     * 直播间状态时长
     *
     * @param context      上下文
     * @param event        事件
     * @param liveId       直播间ID
     * @param userId       用户ID
     * @param liveDuration 直播间状态时长
     * @param liveType     直播间状态
     * @param downloadType 未上报
     * @param userSpider   为 1 时立即上报
     */
    public static void reportLiveDurationEvent(
        final Context context,
        final String event,
        final long liveId,
        final long userId,
        final long liveDuration,
        final int liveType,
        final int downloadType,
        final int userSpider) {
        MethodTracer.i(19539);
        // Runs on the calling thread, not on the executor. The whole build and report sit in one
        // try that catches Exception.
        try {
            // Makes the same choice as getLiveMode, written inline: "entertainment_mode" when fun
            // mode is on, "other" otherwise.
            String liveMode = FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other";
            JSONObject dataObject = new JSONObject();
            dataObject.put("liveId", liveId);
            dataObject.put("duration", liveDuration);
            dataObject.put("status", liveType);
            dataObject.put("liveMode", liveMode);
            // The user id is sent under "toUserId" here, but under "userId" in
            // reportLiveStatusDuration.
            dataObject.put("toUserId", userId);
            // The payload is also written through PPLogUtil.logFormatted with a fixed prefix
            // before it is reported.
            PPLogUtil.logFormatted("kmw " + dataObject);
            // userSpider 1 passes true to reportEvent; any other value passes false.
            SpiderBuriedPointManager.get().reportEvent(event, dataObject, 1 == userSpider);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(19539);

    }



    public static void reportMallGiftResult(String giftName, int duration, List idList, boolean isSuccessful, int elementBusinessType, String elementBusinessContent, int rewardWidgetIds, Long rewardWidgetType) {
        MethodTracer.i(19576);
        try {
            JSONArray jsonArray = new JSONArray();
            // Runs on the calling thread. A null idList or a non-Long element throws in this loop,
            // and only JSONException is caught, so that exception reaches the caller.
            for (Long id : (List<Long>) idList) {
                jsonArray.put(id);
            }
            JSONObject dataObject = new JSONObject();
            // Every payload from this method carries fixed exclusive_id and result_type values.
            // business_type is always the string "2".
            dataObject.put("exclusive_id", "RB2024013002");
            dataObject.put("result_type", "mall_send_gift");
            dataObject.put("page_business_type", giftName);
            // duration becomes text with a 天 suffix, so 7 becomes "7天".
            dataObject.put("page_business_id", duration + "天");
            dataObject.put("business_type", String.valueOf(2));
            dataObject.put("toUserId", jsonArray);
            dataObject.put("is_success", isSuccessful ? "success" : "fail");
            dataObject.put("element_business_content", elementBusinessContent);
            dataObject.put("element_business_type", String.valueOf(elementBusinessType));
            // rewardWidgetType is a boxed Long; when it is null, put removes element_business_id
            // from the payload. rewardWidgetIds goes under business_num.
            dataObject.put("element_business_id", rewardWidgetType);
            dataObject.put("business_num", rewardWidgetIds);
            // Uses reportResult with no event name, unlike the reportEvent calls elsewhere in this
            // class.
            SpiderBuriedPointManager.get().reportResult(dataObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19576);
    }


    /**
     * 背包使用结果
     * @param id                送出id
     * @param quantity          送出数量
     * @param isSelectAll       是否是全选
     * @param liveId            直播间id
     * @param idList            礼物接受人ids
     * @param result            使用结果
     * @param defaultReceiverId 未选择收礼人时使用的收礼人id
     */
    public static void reportItemUseResult(long id, int quantity, int isSelectAll, long liveId, List idList, int result, long defaultReceiverId) {
        MethodTracer.i(19559);
        try {
            // Runs on the calling thread. Every exception is caught and logged with Logz, so the
            // caller never sees a failure.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("itemId", id);
            jsonObject.put("isSelectAll", isSelectAll);
            jsonObject.put("quantity", quantity);
            // A null or empty list means no receiver was chosen. isSelectAll is then overwritten
            // with 2, replacing the caller's value. For example, isSelectAll 1 with an empty list
            // and defaultReceiverId 42 sends isSelectAll 2 and receiverId "[42]".
            if (idList == null || idList.size() == 0) {
                jsonObject.put("isSelectAll", 2);
                //未选择收礼人时，使用默认收礼人
                idList = new ArrayList();
                idList.add(defaultReceiverId);
            }
            // receiverId is the list's toString text, for example "[3, 8]" for an ArrayList, not a
            // JSONArray as in the gift methods.
            jsonObject.put("receiverId", idList.toString());
            jsonObject.put("result", result);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ITEMPANEL_MYPACKAGE_USE_RESULT", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(19559);
    }

    /**
     * 直播间状态时长
     *
     * @param context      上下文
     * @param event        事件
     * @param liveId       直播间ID
     * @param liveDuration 直播间状态时长
     * @param liveType     直播间状态
     * @param userId       用户ID
     * @param countType    上报渠道
     */
    public static void reportLiveStatusDuration(final Context context, final String event, final long liveId,
                                                final long liveDuration, final int liveType, final long userId, final int countType) {
        MethodTracer.i(19540);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19595);
            try {
                JSONObject jsonObject = new JSONObject();
                // Same status fields as reportLiveDurationEvent, with three differences: the user
                // id goes under "userId", there is no liveMode, and the work runs on the executor
                // and goes through UmsAgent.g with countType.
                jsonObject.put("liveId", liveId);
                jsonObject.put("duration", liveDuration);
                jsonObject.put("status", liveType);
                jsonObject.put("userId", userId);
                PPLogUtil.logFormatted("kmw " + jsonObject.toString());
                UmsAgent.g(context, event, jsonObject.toString(), countType);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19595);
        });
        MethodTracer.o(19540);
    }


    /**
     * 发送直播间状态
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     * @param isCobub 是否是cobub的埋点 true 是
     * @param isClose true为关闭
     */
    public static void reportLiveStatesEvent(final Context context, final String event, final long liveId, final boolean isCobub, final boolean isClose) {
        MethodTracer.i(19552);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19583);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", isCobub ? "A" : "B");
                jsonObject.put("liveId", liveId);
                // states is 0 when isClose is true and 1 otherwise; type uses the same A/B
                // encoding as the other isCobub methods.
                jsonObject.put("states", isClose ? 0 : 1);
                UmsAgent.f(context, event, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19583);
        });
        MethodTracer.o(19552);
    }

    /**
     * 发送直播用户事件次数
     *
     * @param context 上下文
     * @param event   事件
     * @param liveId  直播间Id
     */
    public static void sendLiveIdEventWithCount(final Context context, final String event, final long liveId) {
        MethodTracer.i(19547);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19588);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                // Same liveId-only payload as sendLiveIdEvent, but passed to UmsAgent.h with the
                // trailing ints 1 and 1.
                UmsAgent.h(context, event, jsonObject.toString(), 1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19588);
        });
        MethodTracer.o(19547);
    }

    /**
     * 获取当前直播间模式
     */
    public static String getLiveMode() {
        MethodTracer.i(19561);
        // Reads FunModeManager on every call, so the result reflects the mode at that moment. Both
        // branches call MethodTracer.o before returning, so each exit is paired with the entry
        // call.
        if (FunModeManager.getInstance().isFunModeOn()) {
            MethodTracer.o(19561);
            return "entertainment_mode";
        } else {
            MethodTracer.o(19561);
            return "other";
        }
    }


    /**
     * 发送电台用户事件
     *
     * @param context    上下文
     * @param event      事件
     * @param platform   来源
     * @param liveId     直播间Id
     * @param radioId    电台Id
     * @param userId     用户Id
     * @param idType     未上报
     * @param userSpider 为 1 时立即上报
     */
    public static void reportRadioUserEvent(final Context context, final String event, final int platform, final long liveId,
                                            final long radioId, final long userId, final int idType, final int userSpider) {
        MethodTracer.i(19538);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19596);
            try {
                JSONObject dataObject = new JSONObject();
                // platform goes under "source". userSpider 1 passes true to reportEvent, any other
                // value false.
                dataObject.put("source", platform);
                dataObject.put("liveId", liveId);
                dataObject.put("radioId", radioId);
                dataObject.put("userId", userId);
                SpiderBuriedPointManager.get().reportEvent(event, dataObject, 1 == userSpider);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(19596);
        });
        MethodTracer.o(19538);
    }

    /*
     * 构建礼物送出json
     * @param source       礼物来源
     * @param giftId       礼物ID
     * @param type         1 为多人送礼
     * @param liveId       直播间ID
     * @param userIdList   收礼人id列表
     * @param groupId      礼物组ID
     * @param size         礼物数量
     * @param money        金额
     * @param isSelectAll  是否全选
     * @param liveMode     直播间模式
     */
    public static String buildGiftSendJson(
        final int source,
        final long giftId,
        final int type,
        final long liveId,
        final List userIdList,
        final long groupId,
        final int size,
        final long money,
        final boolean isSelectAll,
        final String liveMode) {

        MethodTracer.i(19536);
        // dataObject is created before the try, so a failure part-way still leaves an object to
        // serialize. The method returns the fields put so far instead of throwing.
        JSONObject dataObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The receiver loop runs before any put. A null list or a non-Long element therefore
            // throws here, and the method returns "{}".
            for (Long uid : (List<Long>) userIdList) {
                jsonArray.put(uid);
            }
            dataObject.put("source", source);
            dataObject.put("productId", giftId);
            // type 1 gives "multi_send" and any other value "single_send". Every other field keeps
            // its numeric type, with isSelectAll sent as 1 or 0.
            dataObject.put("type", type == 1 ? "multi_send" : "single_send");
            dataObject.put("liveId", liveId);
            dataObject.put("receiverId", jsonArray);
            dataObject.put("groupId", groupId);
            dataObject.put("size", size);
            dataObject.put("money", money);
            dataObject.put("isSelectAll", isSelectAll ? 1 : 0);
            // liveMode comes from the caller; reportRankPresentClick passes getLiveMode() as
            // evaluated inside its task.
            dataObject.put("liveMode", liveMode);
        } catch (Exception e) {
            Logz.e(e);
        }
        String json = dataObject.toString();
        MethodTracer.o(19536);
        return json;
    }
}
