/*
 * Builds small JSON payloads for live-room analytics events and hands each one to one of two
 * channels: UmsAgent, which takes the payload as a string, or SpiderBuriedPointManager, which
 * takes the JSONObject itself plus a boolean flag. Every method is static and void, with nothing
 * to call beforehand and no state kept between calls. JSON errors are caught and printed or
 * logged, so a malformed payload never reaches the caller. Some methods read live-room state from
 * FunModeManager, LiveModeManager, BackgroundMusicManager or MyselfPermissions at call time to
 * fill a field. The two followed-list reports build and send on MyTaskExecutor instead of the
 * calling thread.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder with no fields, so calls from different threads share nothing through this
 * class.
 */
public class LiveCobubEventUtils {
    public static void reportMoreMusicClick() {
        // Entry marker for tracing. The matching MethodTracer.o call uses the same id and must be
        // reached on every path out of the method, which is why any early return also calls it
        // first.
        MethodTracer.i(19654);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userType", "主播");
            // UmsAgent.f takes a context, the event id and the serialized JSON. Most reports here
            // pass the application context rather than one from the caller.
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MORE_MUSIC_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19654);
    }

    public static void reportLiveListFollowedClick(long userId, int position, String status) {
        MethodTracer.i(19641);
        // The resource lookups and the report run later on MyTaskExecutor, so this method returns
        // at once. userId, position and status are captured by the lambda, and the inner tracer
        // ids pair with each other rather than with the outer ones.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19658);
            try {
                // Maps the displayed status text back to a stable code by comparing it with the
                // localized strings. Text equal to follow_user_status_listing_live becomes
                // "listening" and text equal to follow_user_status_living becomes "live". Anything
                // else, including null, stays empty.
                String statusType = "";
                if (ApplicationContext.getAppContext().getResources().getString(R.string.follow_user_status_listing_live).equals(status)) {
                    statusType = "listening";
                }
                // The two checks are independent rather than else-if. If both resources held the
                // same text, the later check would win and "live" would be sent.
                if (ApplicationContext.getAppContext().getResources().getString(R.string.follow_user_status_living).equals(status)) {
                    statusType = "live";
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userId);
                jsonObject.put("position", position);
                jsonObject.put("status", statusType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVELIST_FOLLOWED_CLICK", jsonObject.toString());
            } catch (Exception e) {
                // Catching Exception rather than only JSONException also covers failures in the
                // resource lookups above. The error is logged through Logz.
                Logz.e(e);
            }
            MethodTracer.o(19658);
        });
        MethodTracer.o(19641);
    }

    public static void reportLiveListFollowedExposure(long userId, int position, String status) {
        MethodTracer.i(19640);
        // Same status mapping and payload as the click report, sent under the exposure event id.
        // Failures are printed instead of logged.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(19659);
            try {
                String statusType = "";
                if (ApplicationContext.getAppContext().getResources().getString(R.string.follow_user_status_listing_live).equals(status)) {
                    statusType = "listening";
                }
                if (ApplicationContext.getAppContext().getResources().getString(R.string.follow_user_status_living).equals(status)) {
                    statusType = "live";
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userId);
                jsonObject.put("position", position);
                jsonObject.put("status", statusType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVELIST_FOLLOWED_EXPOSURE", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(19659);
        });
        MethodTracer.o(19640);
    }

    /**
     * The event id comes from the caller, so one helper serves any event whose payload is a
     * from/to pair of ids.
     */
    public static void reportFromToEvent(Context context, String eventId, long fromId, long toId, String reportJson) {
        MethodTracer.i(19631);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fromid", fromId);
            jsonObject.put("toid", toId);
            // report_json is added only for a non-empty string, so an absent or empty value leaves
            // the key out instead of sending an empty field. When present it is stored as a plain
            // string, not as a nested object.
            if (!TextUtils.isEmptyOrNull(reportJson)) {
                jsonObject.put("report_json", reportJson);
            }
            // The flag is passed as true. Among the reports in this file, only
            // reportEntertainmentGuest passes false.
            SpiderBuriedPointManager.get().reportEvent(eventId, jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19631);
    }

    public static void reportMessageEntranceClick(long liveId, long toUserId) {
        MethodTracer.i(19657);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("toUserId", toUserId);
            // Sent through the h variant with two extra int arguments, both 1, rather than through
            // f like the neighbouring reports.
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MESSAGE_ENTRANCE_CLICK", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19657);
    }

    public static void reportUserCardFollow(long liveId, long toUserId, int source) {
        MethodTracer.i(19656);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("toUserId", toUserId);
            // Appending "" turns the int into a string, so a source of 3 is sent as "3" rather
            // than as a number.
            jsonObject.put("source", source + "");
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_USERCARD_FOLLOW", jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19656);
    }

    public static void reportAnchorGroupClick(long liveId) {
        MethodTracer.i(19644);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ANCHORHOME_GROUP_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19644);
    }

    public static void reportClearCharmSuccess(long liveId) {
        MethodTracer.i(19645);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ANCHORHOME_CLEAR_CHARM_SUCCESS_RESULT", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19645);
    }

    public static void reportHeartPublish(long liveId) {
        MethodTracer.i(19647);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_HEART_PUBLISH", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19647);
    }

    public static void reportHeartStart(long liveId) {
        MethodTracer.i(19648);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_HEART_START", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19648);
    }

    public static void reportConsoleHeart(long liveId) {
        MethodTracer.i(19646);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_HEART", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19646);
    }

    /**
     * The room's emotion panel was shown (reported once, when its popup is first created).
     */
    public static void postEmotionPanelExposure(long liveId) {
        // Sends the same liveId-only payload shape as the other room reports, without tracer
        // markers.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_EMOTION_PANEL_EXPOSURE", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportGuestEmojiClick(long liveId) {
        MethodTracer.i(19642);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            // The mode field has only two values. It is "entertainment_mode" when fun mode is on
            // at the moment of reporting and "other" otherwise.
            jsonObject.put("liveMode", FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_GUEST_EMOJI_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19642);
    }

    public static void reportEmotionEvent(Context context, String eventId, long emotionId) {
        MethodTracer.i(19630);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emotionId", emotionId);
            // Uses the caller's context and event id, so several emotion events share this payload
            // of a single emotionId.
            UmsAgent.f(context, eventId, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19630);
    }

    public static void reportEmojiUseResult(long emojiId, int result, int errorType, long liveId) {
        MethodTracer.i(19643);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("emojiId", emojiId);
            jsonObject.put("result", result);
            // A success (result 1) sends errorType as an empty string, and any other result sends
            // the numeric code. For example, result 0 with errorType 2 produces "errorType":2,
            // while result 1 with errorType 2 produces "errorType":"".
            if (result == 1) {
                jsonObject.put("errorType", "");
            } else {
                jsonObject.put("errorType", errorType);
            }
            // Same two-value mode rule as reportGuestEmojiClick, read after the other fields are
            // filled.
            jsonObject.put("liveMode", FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_GUEST_EMOJI_USE_RESULT", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19643);
    }

    public static void reportEntertainmentEntrance(Context context, long liveId, String source) {
        MethodTracer.i(19638);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("source", source);
            // Only liveId and source are sent, with the flag set to true like the other
            // entertainment reports except the guest one.
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_ENTERTAINMENT_ENTRANCE", jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19638);
    }

    public static void reportEntertainmentApply(Context context, long liveId, String source) {
        MethodTracer.i(19636);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("source", source);
            // Unlike the fun-mode label used elsewhere, liveMode here is the numeric value of
            // LiveModeManager's current mode, converted to a string.
            jsonObject.put("liveMode", String.valueOf(LiveModeManager.INSTANCE.getCurrentMode().getValue()));
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_ENTERTAINMENT_ENTRANCE_APPLY", jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19636);
    }

    public static void reportEntertainmentApplyCancel(Context context, long liveId) {
        MethodTracer.i(19637);
        // Users holding role type 6 get no cancel event. The tracer is closed before returning so
        // the entry and exit markers stay balanced.
        if (MyselfPermissions.hasRoleType6()) {
            MethodTracer.o(19637);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_ENTERTAINMENT_ENTRANCE_APPLY_CANCEL", jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19637);
    }

    public static void reportEventGiftBanner(Context context, String eventId, long giftBanner) {
        MethodTracer.i(19632);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventGiftBanner", giftBanner);
            // Event id and context come from the caller, and the banner value is sent under the
            // eventGiftBanner key as given.
            UmsAgent.f(context, eventId, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19632);
    }

    public static void reportEventBannerReturnTime(Context context, String eventId, long returnTime) {
        MethodTracer.i(19633);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventBannerReturnTime", returnTime);
            // Sends the return time unchanged as a number under eventBannerReturnTime, with no
            // conversion of units.
            UmsAgent.f(context, eventId, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19633);
    }

    public static void reportGroupDelaySuccess(long liveId) {
        MethodTracer.i(19652);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_GROUP_DELAY_SUCCESS_RESULT", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19652);
    }

    public static void reportGroupSettingsOpen(long liveId, int duration) {
        MethodTracer.i(19651);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            // duration is sent as the number passed in, alongside liveId.
            jsonObject.put("duration", duration);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_GROUP_SETTINGS_OPEN", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19651);
    }

    public static void reportHeartGuestChoose(long liveId) {
        MethodTracer.i(19649);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_HEART_GUEST_CHOOSE", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19649);
    }

    public static void reportHeartGuestChooseNone(long liveId) {
        MethodTracer.i(19650);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_HEART_GUEST_CHOOSE_NONE", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19650);
    }

    public static void reportLiveListAllClick() {
        MethodTracer.i(19639);
        try {
            // Uses the d variant, which takes only a context and an event id, so this event
            // carries no payload.
            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVELIST_ALL_CLICK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19639);
    }

    public static void reportPublicScreenInteractClick(long liveId) {
        MethodTracer.i(19655);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_PUBLICSCREEN_INTERACT_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19655);
    }

    public static void reportSoundNetResult(Context context, long liveId, int result, int rCode) {
        MethodTracer.i(19635);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("result", result);
            jsonObject.put("rCode", rCode);
            // result and rCode are sent as given, and the context comes from the caller rather
            // than from ApplicationContext.
            UmsAgent.f(context, "EVENT_LIVE_LIVEHOME_ENTER_SOUNDNET_RESULT", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19635);
    }

    public static void reportEntertainmentGuest(Context context, long liveId) {
        MethodTracer.i(19634);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            // The only report in this file that passes false as the flag.
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_ENTERTAINMENT_GUEST", jsonObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19634);
    }

    public static void reportMusicBankPlayResult() {
        MethodTracer.i(19653);
        try {
            // Starts from the default label, and only MODE_SINGLE_LOOP and MODE_ORDER replace it.
            // Any other mode value, including an unrecognized one, is reported with the default
            // label.
            String mode = "单曲播放";
            int playMode = BackgroundMusicManager.getLiveInstance().getMode();
            if (playMode == BackgroundMusicManager.MODE_SINGLE_LOOP) {
                mode = "单曲循环";
            } else if (playMode == BackgroundMusicManager.MODE_ORDER) {
                mode = "顺序播放";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mode", mode);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_PLAY_RESULT", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19653);
    }
}
