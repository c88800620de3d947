/*
 * Records click analytics events for a carousel live room's presenter, console, seat-management
 * and entrance controls. Each public method puts the liveId into a JSONObject, adds a status
 * string when given one, and for most events adds a userType. The payload is then handed as a
 * string to UmsAgent.f, together with the application context and a fixed event name, inside a
 * task on MyTaskExecutor. The userType comes from getUserType, which asks PermissionManager about
 * roles 1, 6 and 8 for the live id that LivePlayerHelper currently holds. Methods differ in
 * whether that lookup runs on the caller's thread or inside the queued task.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONObject;

/**
 * 轮播直播间埋点事件
 */
public class LiveCarouselRoomEventUtils {
    /**
     * 主持人点击
     *
     * @param liveId 直播间ID
     */
    public static void trackPresenterClick(long liveId) {
        // userType is worked out on the calling thread, so the role lookup sees the permissions
        // and player live id as they stand at click time; the lambda captures this int.
        int userType = getUserType();
        if (userType < 0) return;
        // Building and sending run as a queued task, so this method returns before the event is
        // recorded and the caller's thread does no JSON or UmsAgent work.
        MyTaskExecutor.INSTANCE.execute(() -> {
            // JSONObject.put declares a checked JSONException; this catch covers that and any
            // failure from UmsAgent.f, printing the trace and dropping just this one event.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                // The payload goes out as one JSON string carrying liveId and userType; for
                // example, liveId 123 and role 8 give liveId 123 and userType 8.
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_PRESENTER_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 控场麦位入口点击(点击主持人按钮)
     *
     * @param liveId 直播间ID
     * @param status 当前状态
     */
    public static void trackPresenterEntranceClick(long liveId, String status) {
        int userType = getUserType();
        if (userType < 0) return;
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                // status is copied in unchanged, and a null status leaves the key out, because
                // JSONObject.put with a null value removes the mapping.
                jsonObject.put("status", status);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_PRESENTER_ENTRANCE_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 控场麦位入口取消(再点击一次主持人按钮)
     *
     * @param liveId 直播间ID
     */
    public static void trackPresenterCancelClick(long liveId) {
        int userType = getUserType();
        if (userType < 0) return;
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_PRESENTER_CANCEL_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 主持人锁点击
     *
     * @param liveId 直播间ID
     * @param status 当前状态
     */
    public static void trackPresenterLockClick(long liveId, String status) {
        int userType = getUserType();
        if (userType < 0) return;
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                // The lock event carries the same three keys as the entrance-click event; only the
                // event name tells the two apart.
                jsonObject.put("status", status);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_PRESENTER_LOCK_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 主持人控场送礼点击
     *
     * @param liveId 直播间ID
     */
    public static void trackPresenterSendGiftClick(long liveId) {
        // The role lookup here runs on the executor thread when the task executes, not at click
        // time, and no userType check is made, so a user with no matching role is recorded with
        // userType 0.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                int userType = getUserType();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_PRESENTER_SENDGIFT_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 控场同意点击
     *
     * @param liveId 直播间ID
     */
    public static void trackConsoleAcceptClick(long liveId) {
        int userType = getUserType();
        if (userType < 0) return;
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_CONSOLE_ACCEEPT_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 控场心动开始点击
     *
     * @param liveId 直播间ID
     */
    public static void trackConsoleHeartStartClick(long liveId) {
        int userType = getUserType();
        if (userType < 0) return;
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_CONSOLE_HEART_START_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 控场心动发布点击
     *
     * @param liveId 直播间ID
     */
    public static void trackConsoleHeartPublishClick(long liveId) {
        // The lookup and the check both run inside the task; the return below leaves only the
        // lambda, as the public method has already returned to its caller.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                int userType = getUserType();
                if (userType < 0) return;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_CONSOLE_HEART_PUBLISH_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 管理麦位点击
     *
     * @param liveId 直播间ID
     */
    public static void trackManageSeatClick(long liveId) {
        // The role check runs inside the task, as in the heart-publish event, so the reported type
        // reflects the permissions at the moment the executor runs it.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                int userType = getUserType();
                if (userType < 0) return;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_MANAGESEAT_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 管理麦位锁定/取消锁定点击
     *
     * @param liveId 直播间ID
     * @param status 当前状态
     */
    public static void trackManageSeatLockingClick(long liveId, String status) {
        // Same flow as the manage-seat click, with status added as the third key.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                int userType = getUserType();
                if (userType < 0) return;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("userType", userType);
                jsonObject.put("status", status);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_MANAGESEAT_LOCKING_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 入口点击
     *
     * @param liveId 直播间ID
     */
    public static void trackEntranceClick(long liveId) {
        // Entrance events carry only liveId, with no role lookup, so they don't depend on
        // PermissionManager or LivePlayerHelper state.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_ENTRANCE_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 入口申请点击
     *
     * @param liveId 直播间ID
     */
    public static void trackEntranceApplyClick(long liveId) {
        // Same payload shape as the entrance click; only the event name differs.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_ENTRANCE_APPLY_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 入口申请取消
     *
     * @param liveId 直播间ID
     */
    public static void trackEntranceCancelClick(long liveId) {
        // Same liveId-only payload, sent under the cancel event name.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_ENTRANCE_CANCEL_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 入口送礼点击
     *
     * @param liveId 直播间ID
     */
    public static void trackSendGifClick(long liveId) {
        // Same liveId-only payload, sent under the gift event name.
        MyTaskExecutor.INSTANCE.execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_ROTATION_SENDGIF_CLICK", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 权限6或8 -> 8，权限1 -> 1，否则 0
    private static int getUserType() {
        // All three lookups run on every call, even though role 6 or 8 alone settles the result;
        // each is a separate PermissionManager query.
        boolean hasPermissionOne = hasPermissionOne();
        boolean hasPermissionEight = hasPermissionEight();
        boolean hasPermissionSix = hasPermissionSix();
        // Permissions 6 and 8 are checked before 1, so a user holding 1 together with 6 or 8
        // reports 8. The result is only ever 8, 1 or 0.
        return (hasPermissionSix || hasPermissionEight) ? 8 : hasPermissionOne ? 1 : 0;
    }

    /**
     * Roles are checked against LivePlayerHelper's current live id, not the liveId argument of the
     * tracking methods, so an event for another room still reports the user's type in the room
     * being played.
     */
    private static boolean hasPermissionSix() {
        return PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getLiveId(), 6);
    }

    private static boolean hasPermissionEight() {
        // Permission 8 produces the same reported value as permission 6.
        return PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getLiveId(), 8);
    }

    /**
     * Role 1 decides the result only when the user holds neither role 6 nor role 8; holding none
     * of the three gives 0.
     */
    private static boolean hasPermissionOne() {
        return PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getLiveId(), 1);
    }

}
