/*
 * Holds live-room configuration for the whole process in a lazily created singleton. Callers store
 * a raw config map, a config type, a readiness flag, PK settings in public fields, and an entrance
 * flag. Three switches are seeded from shared preferences when the instance is built. The
 * room-service and icon setters persist on every call but post LiveRoomServiceSwitchChangeEvent
 * only when the value changes. The slide setter persists and posts RoomSlideSwitchChangeEvent only
 * on a change. resetConfig marks the config for refresh and drops the map.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.event.LiveRoomServiceSwitchChangeEvent;
import com.zentezo.zalnera.live.service.common.event.RoomSlideSwitchChangeEvent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveRoundSingPkConfigBean;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveConfigDataManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile LiveConfigDataManager instance;

    /**
     * Raw map that callers replace and read as a whole; resetConfig sets it back to null.
     */
    private Map configMap;
    // 配置类型
    private int configType;
    private boolean needRefresh = true;
    private boolean configReady;
    /**
     * The PK fields are public, with no accessors, so callers read and write them directly.
     */
    public boolean pkOpen;//	是否开启PK
    public int pkMode;  //	PK模式
    public int pkStatus;//	 PK状态
    public long pkTimeout;//	 pk倒计时结束时间
    public LiveRoundSingPkConfigBean roundSingPkConfig;//pk设置
    public boolean roundSingPkSwitch;// 轮唱 PK 开关
    public long judgeSeatGuideDurationMs;// 评委席引导时长
    public int randomPkDuration;// 随机PK 时长
    public int matchFailSecond;// 随机PK 匹配失败秒数
    private boolean pkEnabled;

    // 是否显示入口，默认显示
    private boolean showEntrance = true;

    // 助手开关设置 预先默认被关闭
    private boolean roomServiceSwitch = false;
    // 房间助手icon显示开关设置，预先默认关闭
    private boolean roomServiceIconSwitch = false;

    private boolean roomSlideSwitch = false;

    /**
     * The three switches start from their persisted values, so they survive a process restart;
     * showEntrance and needRefresh start true, and the rest start at Java defaults.
     */
    private LiveConfigDataManager() {
        roomServiceSwitch = LiveSharePreferencesUtil.isRoomServiceSwitch();
        roomSlideSwitch = LiveSharePreferencesUtil.isRoomSlideSwitch();
        roomServiceIconSwitch = LiveSharePreferencesUtil.isRoomServiceShowIcon();
    }

    public static LiveConfigDataManager getInstance() {
        try {
            MethodTracer.i(19788);
            // The unsynchronized check avoids taking the lock once the instance exists. The inner
            // check stops two racing threads from both constructing it.
            if (instance == null) {
                synchronized (LiveConfigDataManager.class) {
                    if (instance == null) {
                        instance = new LiveConfigDataManager();
                    }
                }
            }
            return instance;
        } finally {
            MethodTracer.o(19788);
        }
    }

    public void resetConfig() {
        needRefresh = true;
        configMap = null;
    }

    public int getConfigType() {
        return configType;
    }

    public boolean getConfigReady() {
        return configReady;
    }

    public Map getConfigMap() {
        return configMap;
    }

    public boolean isPkEnabled() {
        return pkEnabled;
    }

    public boolean getRoomServiceSwitch() {
        MethodTracer.i(19789);
        Logz.d("getRoomServiceSwitch :%s", roomServiceSwitch);
        boolean result = roomServiceSwitch;
        MethodTracer.o(19789);
        return result;
    }

    public boolean getRoomSlideSwitch() {
        return roomSlideSwitch;
    }

    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public void setConfigType(int type) {
        configType = type;
    }

    public void setPkEnabled(boolean enabled) {
        pkEnabled = enabled;
    }

    public void setRoomServiceShowIconSwitch(boolean roomServiceIconSwitch) {
        MethodTracer.i(19791);
        Logz.d("setRoomServiceShowIconSwitch :%s", roomServiceIconSwitch);
        //  助手状态改变后发送状态改变消息
        boolean flag = false;
        // Preferences are written on every call, but the event fires only on a change: false then
        // true posts once, and a second true posts nothing.
        if (this.roomServiceIconSwitch != roomServiceIconSwitch) {
            flag = true;
        }
        this.roomServiceIconSwitch = roomServiceIconSwitch;
        LiveSharePreferencesUtil.setRoomServiceShowIcon(roomServiceIconSwitch);
        if (flag) {
            EventBus.getDefault().post(new LiveRoomServiceSwitchChangeEvent());
        }
        MethodTracer.o(19791);
    }

    public void setRoomServiceSwitch(boolean roomServiceSwitch) {
        MethodTracer.i(19790);
        Logz.d("setRoomServiceSwitch :%s", roomServiceSwitch);
        //  助手状态改变后发送状态改变消息
        boolean flag = false;
        // Same pattern as the icon switch: always persisted, and the event fires only when the
        // stored value differs from the new one.
        if (this.roomServiceSwitch != roomServiceSwitch) {
            flag = true;
        }
        this.roomServiceSwitch = roomServiceSwitch;
        LiveSharePreferencesUtil.setRoomServiceSwitch(roomServiceSwitch);
        if (flag) {
            EventBus.getDefault().post(new LiveRoomServiceSwitchChangeEvent());
        }
        MethodTracer.o(19790);
    }

    public void setConfigReady(
            Boolean configReady) {
        MethodTracer.i(19793);
        // The boxed parameter is unboxed here, so passing null throws NullPointerException.
        this.configReady = configReady;
        MethodTracer.o(19793);
    }

    public void setConfigMap(Map configMap) {
        this.configMap = configMap;
    }

    public void setShowEntrance(boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    /**
     * Whether the user card shows its gift panel entrance: the config's entrance flag (guess: it is
     * the one entrance flag the config keeps, shown by default).
     */
    public boolean isGiftPanelEnabled() {
        return showEntrance;
    }

    public void setRoomSlideSwitch(boolean roomSlideSwitch) {
        MethodTracer.i(19792);
        boolean flag = false;
        // Unlike the two service setters, this one writes preferences only on a change, together
        // with the event. If the switch is already true, setting it to true again writes nothing.
        if (this.roomSlideSwitch != roomSlideSwitch) {
            flag = true;
        }
        this.roomSlideSwitch = roomSlideSwitch;
        if (flag) {
            LiveSharePreferencesUtil.setRoomSlideSwitch(roomSlideSwitch);
            EventBus.getDefault().post(new RoomSlideSwitchChangeEvent());
        }
        MethodTracer.o(19792);
    }

}
