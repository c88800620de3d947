/*
 * Sends three analytics events about guests in a live room: a guest click, a successful mic-on and
 * a mic-off by the current user. Each payload is tagged with the user's role or the room's play
 * mode, read at call time from MyselfPermissions, FunModeManager and LiveModeManager. Click and
 * mic-on go to SpiderBuriedPointManager as JSON objects, and mic-off goes to UmsAgent as a string.
 * JSON errors are printed and never reach the caller.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayGameRoomEventUtil {
    public static void reportGuestClick(long liveId, long toUserId) {
        MethodTracer.i(19664);
        try {
            String userType = "user";
            // Roles are checked in priority order: role type 6 gives "presenter", then role type 1
            // gives "host", then being on mic in this room gives "guest", and anyone else is
            // "user". A user matching several roles gets only the first.
            if (MyselfPermissions.hasRoleType6()) {
                userType = "presenter";
            } else if (MyselfPermissions.hasRoleType1()) {
                userType = "host";
            } else if (FunModeManager.getInstance().isUserOnMic(liveId)) {
                userType = "guest";
            }
            String liveMode = FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other";

            JSONObject jsonObject = new JSONObject();
            // A toUserId of 0 is replaced by the room's current online count. With 0 and 120
            // people online, the field is 120. Any other id is sent unchanged.
            jsonObject.put("toUserId", toUserId == 0 ? LivePlayerHelper.getInstance().getOnlineCount() : toUserId);
            jsonObject.put("userType", userType);
            jsonObject.put("liveMode", liveMode);
            jsonObject.put("liveId", liveId);
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_LIVEHOME_GUEST_CLICK", jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19664);
    }

    public static void reportGuestMicOnResult(long liveId, int micPosition) {
        MethodTracer.i(19665);
        // 玩法类型
        String liveMode;
        // This check uses isFunModeActive and the label "Entertainment_mode", while the other
        // reports use isFunModeOn and "entertainment_mode". Outside fun mode, interactive is
        // checked before sing, and each maps to its LiveModeType value as a string.
        if (FunModeManager.getInstance().isFunModeActive()) {
            liveMode = "Entertainment_mode";
        } else {
            LiveModeManager liveModeManager = LiveModeManager.INSTANCE;
            if (liveModeManager.isInteractive()) {
                liveMode = String.valueOf(LiveModeType.Interactive.getValue());
            } else if (liveModeManager.isSing()) {
                liveMode = String.valueOf(LiveModeType.Sing.getValue());
            } else {
                liveMode = "other";
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("liveId", liveId);
            jsonObject.put("liveMode", liveMode);
            // The payload always records result 1 and rCode 0, whatever the caller observed.
            jsonObject.put("result", 1);
            jsonObject.put("rCode", 0);
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_LIVEHOME_GUEST_MIC_ON_RESULT", jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19665);
    }

    public static void reportGuestMicOffClick(long liveId, long userId) {
        MethodTracer.i(19666);
        try {
            // Only a mic-off by the logged-in user produces an event. Other users leaving the mic
            // send nothing.
            if (LoginUserInfoUtil.isCurrentUser(userId)) {
                String liveMode = FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other";

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("liveId", liveId);
                jsonObject.put("liveMode", liveMode);
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_GUEST_MIC_OFF_CLICK", jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(19666);
    }
}
