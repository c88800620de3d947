/*
 * Builds analytics events for the chat, message-list and push-notification flows and hands each
 * one to one of two reporters: UmsAgent through its f, g or h methods, or
 * SpiderBuriedPointManager.reportEvent. Each sender brackets its work with MethodTracer.i and o,
 * fills a JSONObject, and catches any exception by logging it, so a failed event is dropped and
 * the exception does not reach the caller. Push events are URL-decoded on the calling thread, then
 * built and sent on MyTaskExecutor. The public static flags are shared mutable state that no
 * method in this class reads or writes.
 */
package com.zalnera.social.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

import java.net.URLDecoder;

import org.json.JSONObject;

public class SocialCobubEventUtil {

    public static boolean isEventEnabled;
    public static boolean isExposureEnabled;

    /**
     * Whether the conversation list is out of sight; the list sets it on each visibility change.
     */
    public static boolean isConversationPageHidden;

    /**
     * Set once the conversation screen has been entered.
     */
    public static boolean hasEnterConversation;

    /**
     * Sends through UmsAgent.f with the application context; both strings go into the JSON as
     * given.
     */
    public static final void sendExposure(String source, String toUserId) {
        MethodTracer.i(26405);
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("toUserId", toUserId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MY_IM_EXPOSURE", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26405);
    }

    /**
     * skillList is left out when null or empty, and polymerizeId is left out unless it is
     * positive; for example, type 1, skillList "" and polymerizeId 0 give only type, toUserId and
     * source.
     */
    public static final void sendExposureResult(int type, String skillList, long toUserId, String source , long polymerizeId) {
        MethodTracer.i(26407);
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            if (!TextUtils.isEmpty(skillList)) {
                json.put("skillList", skillList);
            }
            json.put("toUserId", toUserId);
            json.put("source",source);
            if(polymerizeId > 0 ) {
                json.put("polymerizeId", polymerizeId);
            }
            SpiderBuriedPointManager.get().reportEvent("EVENT_MY_IM_EXPOSURE_RESULT", json, true);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26407);
    }

    /**
     * A sceneId of 0 or less is sent as an empty string instead of a number, and the booleans
     * become 1 or 0. The type is voice only for HQVoiceMessage content and word for anything else.
     * A null message throws inside the try, is logged, and no event is sent.
     */
    public static final void sendSendMessageSuccess(Context context, long sceneId, boolean isAuto, boolean isTrue, String source, String toUserId, Message message) {
        MethodTracer.i(26404);
        try {
            JSONObject json = new JSONObject();
            if (sceneId > 0) {
                json.put("sceneId", sceneId);
            } else {
                json.put("sceneId", "");
            }
            json.put("toUserId", toUserId);
            json.put("isTrue", isTrue ? 1 : 0);
            json.put("isAuto", isAuto ? 1 : 0);
            json.put("source", source);
            if (message.getContent() instanceof HQVoiceMessage) {
                json.put("type", "voice");
            } else {
                json.put("type", "word");
            }
            SpiderBuriedPointManager.get().reportEvent("EVENT_MY_IM_SEND_MESSAGE_SUCCESS_RESULT", json, false);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26404);
    }


    public static final void sendReportClick(long toUserId, String content) {
        MethodTracer.i(26408);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", toUserId);
            json.put("content", content);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MY_IM_REPORT_CLICK", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26408);
    }

    /**
     * Carries the same two fields as sendReportClick but goes through SpiderBuriedPointManager
     * with false as the last argument instead of through UmsAgent.
     */
    public static final void sendReportResult(long toUserId, String content) {
        MethodTracer.i(26409);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", toUserId);
            json.put("content", content);
            SpiderBuriedPointManager.get().reportEvent("EVENT_MY_IM_REPORT_RESULT", json, false);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26409);
    }

    /**
     * Uses the caller's context rather than the application context, and sends through UmsAgent.g
     * with a trailing 1.
     */
    public static final void sendRongCloudError(Context context, String action, int errCode, String errMsg) {
        MethodTracer.i(26401);
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("errCode", errCode);
            json.put("errMsg", errMsg);
            UmsAgent.g(context, "EVENT_RONG_CLOUD_ERROR", json.toString(), 1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26401);
    }

    /**
     * Turns an operation type code into the Chinese label sent as contentType. Some codes share a
     * label (2 and 26, and 25 and 35), and any code not listed, such as 1, gets the catch-all
     * label.
     */
    private static String getContentTypeName(int imOperationType) {
        switch (imOperationType) {
            case 0:
                return "文字消息";
            case 2:
            case 26:
                return "表情";
            case 4:
                return "图片";
            case 5:
                return "分享活动";
            case 9:
                return "语音";
            case 25:
            case 35:
                return "分享动态";
            case 31:
                return "分享音乐作品";
            case 33:
                return "关系折扣购买消息";
            case 34:
                return "预流失VIP挽回消息";
            case 36:
                return "引用";
            default:
                return "其他";
        }
    }

    /**
     * contentString is parsed only when it is non-empty and not "{}". A parse failure is caught by
     * the inner try, so the event is still sent; when contentId is present but not numeric,
     * getLong throws before taskId is added. For example, {"contentId":12} gives contentId 12 and
     * taskId "0", and a contentId that is missing or 0 is sent as an empty string. The content
     * field carries source, not contentString.
     */
    public static final void sendNewMessageClick(Context context, String source, String userId, String contentString, int contentType) {
        MethodTracer.i(26402);
        JSONObject json = new JSONObject();
        long contentId = 0;
        try {
            if (!TextUtils.isEmpty(contentString) && !"{}".equals(contentString)) {
                try {
                    JSONObject content = new JSONObject(contentString);
                    if (content.has("contentId")) {
                        contentId = content.getLong("contentId");
                    }
                    json.put("taskId", content.optLong("taskId", 0) + "");
                } catch (Exception ignored) {
                    Logz.e(ignored);
                }
            }
            json.put("userId", userId);
            json.put("content", source);
            if (contentId == 0) {
                json.put("contentId", "");
            } else {
                json.put("contentId", contentId);
            }
            json.put("contentType", getContentTypeName(contentType));
            SpiderBuriedPointManager.get().reportEvent("EVENT_NEWMESSAGE_CLICK", json, true);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26402);
    }

    /**
     * Parses contentString the same way as sendNewMessageClick; the only difference is that the
     * user id goes under toUserId instead of userId.
     */
    public static final void sendNewMessageExposure(Context context, String source, String userId, String contentString, int contentType) {
        MethodTracer.i(26403);
        JSONObject json = new JSONObject();
        long contentId = 0;
        try {
            if (!TextUtils.isEmpty(contentString) && !"{}".equals(contentString)) {
                try {
                    JSONObject content = new JSONObject(contentString);
                    if (content.has("contentId")) {
                        contentId = content.getLong("contentId");
                    }
                    json.put("taskId", content.optLong("taskId", 0) + "");
                } catch (Exception ignored) {
                    Logz.e(ignored);
                }
            }
            json.put("toUserId", userId);
            json.put("content", source);
            if (contentId == 0) {
                json.put("contentId", "");
            } else {
                json.put("contentId", contentId);
            }
            json.put("contentType", getContentTypeName(contentType));
            SpiderBuriedPointManager.get().reportEvent("EVENT_NEWMESSAGE_EXPOSURE", json, true);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26403);
    }

    public static final void placeholder(Context context, int imOperationType, long messageSeqId, long timestamp) {
        // No-op
    }

    public static void sendAddFriend(String toUserId) {
        MethodTracer.i(26419);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", toUserId);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_CHAT_ADD_FRIEND", json.toString(), 1 ,1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26419);
    }

    /**
     * tab is sent under the key type and id under the key contentId.
     */
    public static final void sendMessageClick(int tab, long id) {
        MethodTracer.i(26412);
        JSONObject json = new JSONObject();
        try {
            json.put("type", tab);
            json.put("contentId", id);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_PUBLIC_MESSAGELIST_MESSAGE_CLICK", json.toString(), 1 ,1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26412);
    }


    public static final void sendFollowClick(long id) {
        MethodTracer.i(26411);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", id);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_MESSAGELIST_FOLLOW_CLICK", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26411);
    }


    public static final void sendInteractTab(String tab) {
        MethodTracer.i(26410);
        JSONObject json = new JSONObject();
        try {
            json.put("tab", tab);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_MESSAGE_INTERACT_TAB_RESULT", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26410);
    }

    public static final void sendRecommendHiClick(long toUserId) {
        MethodTracer.i(26417);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", toUserId);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MY_IM_USER_RECOMMEND_HI_CLICK", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26417);
    }


    /**
     * Sent through UmsAgent.h with 1, 1, whereas the recommend-hi click above goes through
     * UmsAgent.f.
     */
    public static final void sendAvatarClick(long toUserId) {
        MethodTracer.i(26416);
        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", toUserId);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_MY_IM_AVATAR_CLICK", json.toString(), 1 ,1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26416);
    }


    /**
     * msgStatisInfo is URL-decoded as UTF-8 before sending, so "a%20b" and "a+b" both become "a
     * b"; channelId, msgId and apn pass through unchanged.
     */
    public static void sendPushClick(String channelId, String msgId, String msgStatisInfo, int msgType, int subType, long receiveFusionTime, String apn) {
        MethodTracer.i(26414);
        try {
            // Any decoding failure, including a malformed escape or a null value, is logged and
            // falls back to the raw string.
            String decode = URLDecoder.decode(msgStatisInfo, "utf-8");
            sendPushEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_CLICK", channelId, msgId, decode, msgType, subType, receiveFusionTime, apn);
        } catch (Exception e) {
            Logz.e(e);
            sendPushEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_CLICK", channelId, msgId, msgStatisInfo, msgType, subType, receiveFusionTime, apn);
        }
        MethodTracer.o(26414);
    }

    /**
     * Takes the same decode-then-fallback path as sendPushClick, but with the exposure event name.
     */
    public static void sendPushExposure(String channelId, String msgId, String msgStatisInfo, int msgType, int subType, long receiveFusionTime, String apn) {
        MethodTracer.i(26413);
        try {
            String decode = URLDecoder.decode(msgStatisInfo, "utf-8");
            sendPushEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_EXPOSURE", channelId, msgId, decode, msgType, subType, receiveFusionTime, apn);
        } catch (Exception e) {
            Logz.e(e);
            sendPushEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_EXPOSURE", channelId, msgId, msgStatisInfo, msgType, subType, receiveFusionTime, apn);
        }
        MethodTracer.o(26413);
    }


    /**
     * Returns as soon as the task is queued, so the outer MethodTracer pair covers only the
     * hand-off and the inner pair covers the work. The JSON keys do not match the parameter names:
     * channelId goes under groupId, msgId under channel, msgStatisInfo under action and apn under
     * type. msgType and subType become the last two arguments of UmsAgent.h.
     */
    private static void sendPushEvent(Context context, String eventType, String channelId, String msgId, String msgStatisInfo, int msgType, int subType, long receiveFusionTime, String apn) {
        MethodTracer.i(26415);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(26420);
            try {
                JSONObject json = new JSONObject();
                json.put("groupId", channelId);
                json.put("channel", msgId);
                json.put("action", msgStatisInfo);
                json.put("type", apn);
                UmsAgent.h(context, eventType, json.toString(), msgType, subType);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(26420);
        });
        MethodTracer.o(26415);
    }

}
