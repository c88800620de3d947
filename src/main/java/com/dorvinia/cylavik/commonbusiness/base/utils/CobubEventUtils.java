/*
 * Builds small org.json payloads for named analytics events and passes them, with the event name,
 * either to a UmsAgent method or to SpiderBuriedPointManager.reportEvent. Some helpers build and
 * send on the caller's thread. reportActiveUsers, reportPageBusiness, reportPageTypeId and the
 * push-click path instead queue that work on MyTaskExecutor.INSTANCE and return at once. No state
 * is kept between calls, so the helpers can be called in any order. Exceptions of the caught types
 * are logged or printed rather than rethrown, so such a failure never reaches the caller.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.utils.PPChannelProvider;
import com.zalnera.common.utils.PPWebViewUserAgentUtils;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static reporting helpers. Each method brackets its body with MethodTracer.i
 * and MethodTracer.o using one id, except reportLiveRecoveryDialogShow, which has no tracer calls.
 */
public class CobubEventUtils {
    /**
     * String.valueOf turns a null sp or sa into the text "null", so both keys are always present.
     * For example, sp = null and sa = "share" give {"sp":"null","sa":"share"}.
     */
    public static void reportSchemeSource(Context context, String sp, String sa) {
        MethodTracer.i(51290);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sp", String.valueOf(sp));
            jsonObject.put("sa", String.valueOf(sa));
            UmsAgent.f(context, "EVENT_SCHEME_SOURCE", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51290);
    }

    /**
     * reportNobleHiddenDevote, reportNobleHiddenEnter and reportNobleHiddenStatus send the same
     * payload and differ only in event name. isMember is 1 when isVipIndenty() returns true and 0
     * otherwise, and status is "on" or "off". For example, a member switching it off gives
     * {"isMember":1,"status":"off"}.
     */
    public static void reportNobleHiddenDevote(boolean isOpen) {
        MethodTracer.i(51296);
        JSONObject jsonObject = new JSONObject();
        try {
            // The membership check runs inside the try, so an exception from the bridge service is
            // logged and no event is sent.
            jsonObject.put("isMember", ModuleServiceUtil.HostService.connectBridgeService.isVipIndenty() ? 1 : 0);
            jsonObject.put("status", isOpen ? "on" : "off");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_SETTING_NOBLE_HIDDEN_DEVOTE_CLICK", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51296);
    }

    public static void reportNobleHiddenEnter(boolean isOpen) {
        MethodTracer.i(51295);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isMember", ModuleServiceUtil.HostService.connectBridgeService.isVipIndenty() ? 1 : 0);
            jsonObject.put("status", isOpen ? "on" : "off");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_SETTING_NOBLE_HIDDEN_ENTER_CLICK", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51295);
    }

    public static void reportNobleHiddenStatus(boolean isOpen) {
        MethodTracer.i(51294);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isMember", ModuleServiceUtil.HostService.connectBridgeService.isVipIndenty() ? 1 : 0);
            jsonObject.put("status", isOpen ? "on" : "off");
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_SETTING_NOBLE_HIDDEN_STATUS_CLICK", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51294);
    }

    /**
     * Sends only the membership flag, 1 or 0, with no status key.
     */
    public static void reportNobleRecharge() {
        MethodTracer.i(51297);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isMember", ModuleServiceUtil.HostService.connectBridgeService.isVipIndenty() ? 1 : 0);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_NOBLE_RECHARGE_CLICK", jsonObject.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51297);
    }

    public static final void reportFindFriendsMessage(Context context, String tab) {
        MethodTracer.i(51292);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null tab leaves the key out, because org.json's put removes a mapping whose value
            // is null.
            jsonObject.put("tab", tab);
            UmsAgent.g(context, "EVENT_LIVE_LIVEHOME_FIND_FRIENDS_SENDMESSAGE_CLICK",
                    jsonObject.toString(), 1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51292);
    }

    public static final void reportSearchQuery(Context context, String inputKeyword, String source, String searchTab,
                                             String searchKey) {
        MethodTracer.i(51293);
        JSONObject jsonObject = new JSONObject();
        if (context == null) {
            ActivityTaskManager.getInstance().findTopAliveActivity();
        }

        try {
            // Null arguments are dropped from the payload by put rather than sent as null. For
            // example, a null searchTab yields an object with only three keys.
            jsonObject.put("inputKeyword", inputKeyword);
            jsonObject.put("source", source);
            jsonObject.put("searchTab", searchTab);
            jsonObject.put("searchKey", searchKey);
            SpiderBuriedPointManager.get().reportEvent("EVENT_SEARCH_QUERY_RESULT",
                    jsonObject, true);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51293);
    }

    public static void reportInstall() {
        MethodTracer.i(51305);
        try {
            JSONObject jsonObject = new JSONObject();
            // The Android id comes from DeviceIdUtil.getCachedAndroidId(), and the report is built
            // and sent on the calling thread, unlike reportActiveUsers.
            jsonObject.put("androidId", DeviceIdUtil.getCachedAndroidId());
            SpiderBuriedPointManager.get().reportEvent("InstallResult",
                    jsonObject, true);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(51305);
    }

    public static void reportActiveUsers() {
        MethodTracer.i(51291);
        // The channel id, Android id and WebView user agent are all read inside the queued task,
        // so none of those lookups run on the caller's thread. The method returns before the event
        // is sent.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(51306);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("channelId", PPChannelProvider.INSTANCE.getChannelId(ApplicationContext.getAppContext()));
                jsonObject.put("androidId", DeviceIdUtil.getCachedAndroidId());
                jsonObject.put("attribute_ua", PPWebViewUserAgentUtils.INSTANCE.getUserAgent(ApplicationContext.getAppContext()));
                SpiderBuriedPointManager.get().reportEvent("EVENT_ACTIVE_USERS",
                        jsonObject, true);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(51306);
        });
        MethodTracer.o(51291);
    }

    /**
     * Event-only report with no JSON payload, passed to UmsAgent.d. reportRealnameGoClick and
     * reportLiveErrorEndExposure have the same shape.
     */
    public static void reportRealnameExposure() {
        MethodTracer.i(51301);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_PUBLIC_REALNAME_REMINDER_EXPOSURE");
        MethodTracer.o(51301);
    }

    /** The "live broadcast still running, recover it?" dialog was shown on the home page. */
    public static void reportLiveRecoveryDialogShow() {
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_RECOVERY_DIALOG_EXPOSURE");
    }

    public static void reportRealnameGoClick() {
        MethodTracer.i(51302);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_PUBLIC_REALNAME_REMINDER_GO_CLICK");
        MethodTracer.o(51302);
    }

    /**
     * Both values are sent as strings: type 3 and id 1024 give
     * {"page_business_type":"3","page_business_id":"1024"}, while reportPageTypeId sends the same
     * pair as numbers. The context is captured by the queued task and used when that task runs,
     * after this method has returned.
     */
    public static void reportPageBusiness(Context context, String event, int page_business_type,
                                          long page_business_id) {
        MethodTracer.i(51289);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(51307);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page_business_type", String.valueOf(page_business_type));
                jsonObject.put("page_business_id", String.valueOf(page_business_id));
                UmsAgent.h(context, event, jsonObject.toString(), 1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(51307);
        });
        MethodTracer.o(51289);
    }


    /**
     * Same flow as reportPageBusiness, with the same trailing 1, 1 arguments to UmsAgent.h, but
     * the keys are type and id and the values stay numeric. For example, {"type":3,"id":1024}.
     */
    public static void reportPageTypeId(Context context, String event, int type, long id) {
        MethodTracer.i(51288);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(51308);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                jsonObject.put("id", id);
                UmsAgent.h(context, event, jsonObject.toString(), 1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(51308);
        });
        MethodTracer.o(51288);
    }

    public static void reportLiveErrorEndExposure() {
        MethodTracer.i(51303);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_ERROR_END_EXPOSURE");
        MethodTracer.o(51303);
    }

    /**
     * Only JSONException is caught here, and it is printed with printStackTrace instead of going
     * to Logz.
     */
    public static void reportNobleOpenToast(int type) {
        MethodTracer.i(51298);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionType", type);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MY_NOBLE_OPEN_TOAST_CLICK", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(51298);
    }

    public static void reportPushSwitchCheck(boolean on) {
        MethodTracer.i(51304);
        try {
            JSONObject jsonObject = new JSONObject();
            // actionType carries the Chinese word 开启 when on is true and 关闭 when it is false, not
            // a boolean or number.
            jsonObject.put("actionType", (on ? "开启" : "关闭"));
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_OPEN_CHECK_RESULT", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(51304);
    }

    /**
     * 上报推送点击，action 先做 URL 解码，解码失败时按原值上报
     */
    public static void reportPushNotificationClick(Context context, String groupId, String channel, String action,
                                                   int version, int importance, long pushId,
                                                   int pushType, String initStatus) {
        // Decoding runs on the caller's thread, and reportPushEvent queues the rest. URL decoding
        // maps escapes and '+' to characters: "a%2Fb%20c" is reported as "a/b c" and "a+b" as "a
        // b".
        MethodTracer.i(51286);
        try {
            // A null action makes URLDecoder.decode throw NullPointerException, and a malformed
            // percent escape throws IllegalArgumentException. These, like an unsupported charset,
            // fall back to the raw action.
            reportPushEvent(context, "EVENT_PUBLIC_PUSH_NOTIFICATION_CLICK", groupId, channel, URLDecoder.decode(action, "utf-8"), version,
                    importance, pushId,
                    pushType, initStatus);
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            // The fallback sends the same event with the undecoded action, so a malformed value
            // such as "50%zz" is reported unchanged.
            Logz.e(e);
            reportPushEvent(context, "EVENT_PUBLIC_PUSH_NOTIFICATION_CLICK", groupId, channel, action, version, importance, pushId,
                    pushType, initStatus);
        }
        MethodTracer.o(51286);
    }

    /**
     * Runs its work entirely on MyTaskExecutor. pushType selects a localized label: 16, 2669 and
     * 72 each map to their own string resource, and any other value leaves type empty. initStatus
     * is sent under the key source. The third reportEvent argument is true only when importance is
     * exactly 1.
     */
    private static void reportPushEvent(Context context, String event, String groupId, String channel, String action,
                                        int version, int importance, long pushId,
                                        int pushType, String initStatus) {
        MethodTracer.i(51287);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(51309);
            try {
                String type = "";
                if (pushType == 16) {
                    type = context.getString(R.string.push_type_label_live);
                } else if (pushType == 2669) {
                    type = context.getString(R.string.push_type_label_interactive);
                } else if (pushType == 72) {
                    type = context.getString(R.string.push_type_label_im);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("groupId", groupId);
                jsonObject.put("channel", channel);
                jsonObject.put("action", action);
                jsonObject.put("type", type);
                jsonObject.put("source", initStatus);

                SpiderBuriedPointManager.get().reportEvent(event,
                        jsonObject, 1 == importance);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(51309);
        });
        MethodTracer.o(51287);
    }

    /**
     * toUserId stays a string here, while reportUnfollow sends a long. Both pass trailing 1, 1 to
     * UmsAgent.h and print a JSONException instead of logging it.
     */
    public static void reportUserHomeTab(String tab, String toUserId) {
        MethodTracer.i(51299);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tab", tab);
            jsonObject.put("toUserId", toUserId);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_PUBLIC_USERHOME_TAB_RESULT", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(51299);
    }

    public static void reportUnfollow(long toUserId) {
        MethodTracer.i(51300);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("toUserId", toUserId);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_PUBLIC_FRIENDHOME_UNFOLLOW_CLICK", jsonObject.toString(), 1, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(51300);
    }
}
