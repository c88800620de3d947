/*
 * Keeps server-delivered client settings in a private SharedPreferences file and hands them out
 * through a lazily created singleton. Construction reads the home-page strategy, loads the scalar
 * fields and the extend_json entities, then pushes the stored tabs, backgrounds, message settings,
 * cover limits and flags into PageAppManager. Server updates arrive through the setters and
 * updateActionGroups, which mostly write preferences; none of them pushes into PageAppManager
 * again. The getters read preferences on each call. Several values share the action_group_ key
 * prefix, so getActionGroup can read anything saved by saveActionGroup, saveDynCoverConfig or
 * savePpIcon.
 */
package com.dorvinia.cylavik.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.LtGsonUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.CommonVideoConfig;
import com.zalnera.common.bean.PPMainPageTabData;
import com.zalnera.common.bean.PPMainPreferTabData;
import com.zalnera.common.bean.PPMsgLimit;
import com.zalnera.common.bean.PPPageSecondaryTabData;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.itnet.ServerEnv;
import com.dorvinia.cylavik.common.base.models.bean.live.ABTestConfigEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.BusinessGroupEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveSubscribeGuideEntity;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.ThirdPartyConfigManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器配置
 */
public class ServerConfig {

    /**
     * Backing store for every persisted value; the file name is the application preferences name
     * plus _ServerConfig, opened private to the app.
     */
    private SharedPreferences preferences;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ServerConfig instance;

    /**
     * 配置项id
     */
    public long configId;

    /**
     * 时间戳
     */
    public int timeStamp;

    /**
     * 性能检测id
     */
    public String performanceId;

    /**
     * 游戏房提示语
     */
    public String gameRoomWarnTips;

    /**
     * 游戏房举报action的命名字符串
     */
    public String gameRoomReportActionString;

    /**
     * 启动是否跳转到登录页
     */
    public String launchGotoLogin;

    /**
     * 直播订阅引导配置
     */
    public LiveSubscribeGuideEntity liveSubscribeGuide;

    /**
     * AB测试配置
     */
    public ABTestConfigEntity abTestConfig;

    /**
     * Parsed from the businessGroup object in extend_json; there is no setter, so it changes only
     * when loadLocalConfig runs.
     */
    private BusinessGroupEntity businessGroup;

    /**
     * 首页策略
     */
    private int liveHomePageStrategy = -1;

    /**
     * Set only by setMainDataTabs with a non-empty list and never filled from preferences;
     * getMainDataTabs reads the stored JSON instead of this field.
     */
    public List mainDataTabs;

    private ServerConfig() {
        preferences = ApplicationContext.getAppContext()
                .getSharedPreferences(ApplicationContext.getPreferencesName() + "_" + "ServerConfig",
                        Context.MODE_PRIVATE);
        // Must be read before publishToPageAppManager, because getMainDataTabs chooses its
        // preference key from this value; it is read again only in refreshLiveHomePageStrategy.
        liveHomePageStrategy = ModuleServiceUtil.HostService.hostModuleService.getLiveHomePageStrategy();
        loadLocalConfig();
        publishToPageAppManager();
    }

    /**
     * 保存操作组
     */
    private void saveActionGroup(String group, String action) {
        MethodTracer.i(1021);

        // A null or empty action is ignored rather than stored, so the group's existing value
        // stays; only removeActionGroup clears it. Keys take the form action_group_<group>, for
        // example action_group_zchong.
        if (!TextUtils.isNullOrEmpty(action) && !TextUtils.isNullOrEmpty(group)) {
            preferences.edit()
                    .putString(String.format("action_group_%s", group), action)
                    .apply();
        }
        MethodTracer.o(1021);
    }

    /**
     * 保存动态封面相关配置
     */
    private void saveDynCoverConfig(int maxVideoSec, int maxFileSize,int maxCompressFileSize) {
        MethodTracer.i(1019);
        // Stores the three limits as one JSON string under action_group_dynCoverConfig, the key
        // getDynCoverConfig reads; the argument order is seconds, file size, compressed size.
        CommonVideoConfig commonVideoConfig = new CommonVideoConfig(maxVideoSec, maxFileSize, maxCompressFileSize);
        preferences.edit()
                .putString(String.format("action_group_%s", "dynCoverConfig"), LtGsonUtil.toJson3(commonVideoConfig))
                .apply();
        MethodTracer.o(1019);
    }

    private void savePpIcon(String ppIcon) {
        MethodTracer.i(1017);

        // Saved without an empty check, so an empty string from the server overwrites the previous
        // icon.
        preferences.edit()
                .putString(String.format("action_group_%s", "ppIcon"), ppIcon)
                .apply();
        MethodTracer.o(1017);
    }

    /**
     * 移除操作组
     */
    private void removeActionGroup(String group) {
        MethodTracer.i(1023);

        if (!TextUtils.isNullOrEmpty(group)) {
            // Uses commit, which writes synchronously, unlike the apply used by saveActionGroup.
            preferences.edit()
                    .remove(String.format("action_group_%s", group))
                    .commit();
        }
        MethodTracer.o(1023);
    }

    private void loadLocalConfig() {
        MethodTracer.i(1014);

        // Missing keys give 0 or an empty string, which is what these fields hold on a fresh
        // install.
        configId = preferences.getLong("config_id", 0L);
        timeStamp = preferences.getInt("time_stamp", 0);
        performanceId = preferences.getString("pp_performanceid", "");
        gameRoomWarnTips = preferences.getString("pp_gameroom_warn_tips", "");
        gameRoomReportActionString = preferences.getString("pp_gameroom_report_action_string", "");
        launchGotoLogin = preferences.getString("pp_launch_goto_login", "");
        String content = preferences.getString("extend_json", "");
        // The three entities are assigned only when their key is present and parses, so an empty
        // extend_json or a missing key leaves the field with whatever it held before; on the first
        // load that is null.
        if (!TextUtils.isEmptyOrNull(content)) {
            PPLogUtil.logFormatted("effectFromLocal serverConfig extendJson=%s", content);
            try {
                // A JSONException, such as a key whose value is not an object, ends parsing at
                // that point, so entities checked after it keep their earlier values.
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("liveSubscribeGuide")) {
                    liveSubscribeGuide = new Gson().fromJson(jsonObject.getJSONObject("liveSubscribeGuide").toString(), LiveSubscribeGuideEntity.class);
                }

                if (jsonObject.has("ABTestConfig")) {
                    abTestConfig = new Gson().fromJson(jsonObject.getJSONObject("ABTestConfig").toString(), ABTestConfigEntity.class);
                }
                if (jsonObject.has("businessGroup")) {
                    Logz.d(jsonObject.getJSONObject("businessGroup").toString());
                    businessGroup = new Gson().fromJson(jsonObject.getJSONObject("businessGroup").toString(), BusinessGroupEntity.class);
                }
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(1014);
    }

    /**
     * 发布到APPManager进行管理
     */
    private void publishToPageAppManager() {
        MethodTracer.i(1015);
        // Each value is read from preferences at this moment; the LiveData ones are posted with
        // postValue, which delivers on the main thread later, while the rest are set directly.
        PageAppManager.Companion companion = PageAppManager.Companion;
        companion.get().getHomeImmersiveFlagLiveData().postValue(isHomeImmersiveFlag());
        companion.get().setMainDataTabs(getMainDataTabs());
        companion.get().setFriendDataTabs(getFriendDataTabs());
        companion.get().setPreferDataTabs(getPreferDataTabs());
        companion.get().setMsgTabData(getMsgTabData());
        companion.get().setMsgLimit(getMsgLimit());
        companion.get().setLiveRoomBackgroundData(getLiveRoomBackgroundData());
        companion.get().setDynCoverConfig(getDynCoverConfig());
        companion.get().setPpIcon(getPpIcon());
        companion.get().getMainBottomBgLiveData().postValue(getMainBottomBg());
        companion.get().getMainPageBgLiveData().postValue(getMainPageBg());
        companion.get().setHomeSearchPageSwitch(isHomeSearchPageSwitch());
        MethodTracer.o(1015);
    }

    private CommonVideoConfig getDynCoverConfig() {
        CommonVideoConfig commonVideoConfig = null;
        MethodTracer.i(1020);

        try {
            // Returns null when nothing is stored or when the stored JSON fails to parse, because
            // the exception is caught and the variable stays null.
            String dynCoverConfigStr = preferences.getString(String.format("action_group_%s", "dynCoverConfig"), "");
            if (!TextUtils.isNullOrEmpty(dynCoverConfigStr)) {
                commonVideoConfig = (CommonVideoConfig) LtGsonUtil.fromJson(dynCoverConfigStr, CommonVideoConfig.class);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(1020);

        return commonVideoConfig;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the first call also runs
     * the constructor's preference reads and PageAppManager publish on the calling thread.
     */
    public static final synchronized ServerConfig getInstance() {
        MethodTracer.i(1000);
        if (instance == null) {
            instance = new ServerConfig();
        }
        MethodTracer.o(1000);
        return instance;
    }

    private String getPpIcon() {
        MethodTracer.i(1018);
        // Returns an empty string until savePpIcon has run.
        String ppIcon = preferences.getString(String.format("action_group_%s", "ppIcon"), "");
        MethodTracer.o(1018);
        return ppIcon;
    }

    /**
     * 保存隐私协议信息
     */
    public void savePrivacyModifyInfo(ZalneRaBusiness.structPPPrivacyPolicyModifyInfo info) {
        MethodTracer.i(1024);
        // Content is stored only when present and non-empty, but time and title are stored
        // whenever present, so an empty title replaces an older one. Each field is committed
        // synchronously as its own edit.
        if (info.hasModifyContent() && !TextUtils.isNullOrEmpty(info.getModifyContent())) {
            Logz.tag("ServerConfig").i("run content:" + info.getModifyContent());
            preferences.edit().putString("sp_key_pp_privacy_modify_content", info.getModifyContent()).commit();
        }

        if (info.hasModifyTime()) {
            Logz.tag("ServerConfig").i("run time:" + info.getModifyTime());
            preferences.edit().putLong("sp_key_pp_privacy_modify_time", info.getModifyTime()).commit();
        }

        if (info.hasModifyTitle()) {
            Logz.tag("ServerConfig").i("run title=" + info.getModifyTitle());
            preferences.edit().putString("sp_key_pp_privacy_modify_title", info.getModifyTitle()).commit();
        }
        MethodTracer.o(1024);
    }

    /**
     * 更新action操作合集
     * 1.通过group区分具体的操作组
     * 2.各自根据标识取出自己需要的操作
     */
    public void updateActionGroups(String extexndJson) {
        MethodTracer.i(1016);
        JSONObject jsonObject;
        try {
            // Groups are handled in turn and each is saved at once, so a JSONException, for
            // example a group object without an action string, stops at that group: earlier groups
            // stay saved and later ones keep their old values. Groups with an else branch are
            // removed when absent; newmywallet, walletDialog, newvippage, newlotteryegg, advise,
            // newluckybean, dynCoverConfig and ppIcon have none, so their last saved value
            // persists.
            jsonObject = new JSONObject(extexndJson);

            if (jsonObject.has("newmywallet")) {
                saveActionGroup("newmywallet", jsonObject.getJSONObject("newmywallet").getString("action"));
            }


            if (jsonObject.has("walletDialog")) {
                saveActionGroup("walletDialog", jsonObject.getJSONObject("walletDialog").getString("action"));
            }

            if (jsonObject.has("newvippage")) {
                saveActionGroup("newvippage", jsonObject.getJSONObject("newvippage").getString("action"));
            }

            if (jsonObject.has("newlotteryegg")) {
                saveActionGroup("newlotteryegg", jsonObject.getJSONObject("newlotteryegg").getString("action"));
            }

            if (jsonObject.has("gamecenter")) {
                // Unlike most groups, the whole gamecenter object is stored as JSON text, so
                // getActionGroup returns an object string here rather than a bare action.
                saveActionGroup("gamecenter", jsonObject.getJSONObject("gamecenter").toString());
            } else {
                removeActionGroup("gamecenter");
            }

            if (jsonObject.has("advise")) {
                saveActionGroup("advise", jsonObject.getJSONObject("advise").getString("action"));
            }

            if (jsonObject.has("zchong")) {
                saveActionGroup("zchong", jsonObject.getJSONObject("zchong").getString("action"));
            } else {
                removeActionGroup("zchong");
            }

            if (jsonObject.has("newluckybean")) {
                saveActionGroup("newluckybean", jsonObject.getJSONObject("newluckybean").getString("action"));
            }

            if (jsonObject.has("signagreement")) {
                saveActionGroup("signagreement", jsonObject.getJSONObject("signagreement").getString("action"));
            } else {
                removeActionGroup("signagreement");
            }

            if (jsonObject.has("mycoupon")) {
                saveActionGroup("mycoupon", jsonObject.getJSONObject("mycoupon").getString("action"));
            } else {
                removeActionGroup("mycoupon");
            }

            if (jsonObject.has("carnivalCharts")) {
                saveActionGroup("carnivalCharts", jsonObject.getJSONObject("carnivalCharts").getString("action"));
            } else {
                removeActionGroup("carnivalCharts");
            }

            if (jsonObject.has("playerAuth")) {
                saveActionGroup("playerAuth", jsonObject.getJSONObject("playerAuth").getString("action"));
            } else {
                removeActionGroup("playerAuth");
            }

            if (jsonObject.has("playerOrder")) {
                saveActionGroup("playerOrder", jsonObject.getJSONObject("playerOrder").getString("action"));
            } else {
                removeActionGroup("playerOrder");
            }


            if (jsonObject.has("userDestory")) {
                saveActionGroup("userDestory", jsonObject.getJSONObject("userDestory").getString("action"));
            } else {
                removeActionGroup("userDestory");
            }

            if (jsonObject.has("userrelation")) {
                saveActionGroup("userrelation", jsonObject.getJSONObject("userrelation").getString("action"));
            } else {
                removeActionGroup("userrelation");
            }

            if (jsonObject.has("userrelationproduct")) {
                saveActionGroup("userrelationproduct", jsonObject.getJSONObject("userrelationproduct").getString("action"));
            } else {
                removeActionGroup("userrelationproduct");
            }

            // 排麦
            if (jsonObject.has("arrangeMic")) {
                saveActionGroup("arrangeMic", jsonObject.getJSONObject("arrangeMic").getString("action"));
            } else {
                removeActionGroup("arrangeMic");
            }

            if (jsonObject.has("packetRecord")) {
                saveActionGroup("packetRecord", jsonObject.getJSONObject("packetRecord").getString("action"));
            } else {
                removeActionGroup("packetRecord");
            }

            if (jsonObject.has("treasureBox")) {
                saveActionGroup("treasureBox", jsonObject.getJSONObject("treasureBox").getString("action"));
            } else {
                removeActionGroup("treasureBox");
            }

            // 点选礼物宝箱礼物引导逻辑
            if (jsonObject.has("treasureBoxSelectedGiftTip")) {
                saveActionGroup("treasureBoxSelectedGiftTip", jsonObject.getJSONObject("treasureBoxSelectedGiftTip").getString("action"));
            } else {
                removeActionGroup("treasureBoxSelectedGiftTip");
            }

            if (jsonObject.has("giftDimensionDoor")) {
                saveActionGroup("giftDimensionDoor", jsonObject.getJSONObject("giftDimensionDoor").getString("action"));
            } else {
                removeActionGroup("giftDimensionDoor");
            }

            if (jsonObject.has("baseReport")) {
                saveActionGroup("baseReport", jsonObject.getJSONObject("baseReport").getString("action"));
            } else {
                removeActionGroup("baseReport");
            }

            //通用下单弹窗_代表业务
            if (jsonObject.has("orderRepresent")) {
                saveActionGroup("orderRepresent", jsonObject.getJSONObject("orderRepresent").getString("action"));
            } else {
                removeActionGroup("orderRepresent");
            }

            if (jsonObject.has("voiceRoomAddTime")) {
                saveActionGroup("voiceRoomAddTime", jsonObject.getJSONObject("voiceRoomAddTime").getString("action"));
            } else {
                removeActionGroup("voiceRoomAddTime");
            }

            if (jsonObject.has("voiceRoomHistory")) {
                saveActionGroup("voiceRoomHistory", jsonObject.getJSONObject("voiceRoomHistory").getString("action"));
            } else {
                removeActionGroup("voiceRoomHistory");
            }

            //kf业务自定义按钮
            if (jsonObject.has("kfEntrance")) {
                // As with gamecenter, the whole kfEntrance object is stored as JSON text.
                saveActionGroup("kfEntrance", jsonObject.getJSONObject("kfEntrance").toString());
            } else {
                removeActionGroup("kfEntrance");
            }

            if (jsonObject.has("elvesGuard")) {
                saveActionGroup("elvesGuard", jsonObject.getJSONObject("elvesGuard").getString("action"));
            } else {
                removeActionGroup("elvesGuard");
            }

            if (jsonObject.has("corgiPark")) {
                saveActionGroup("corgiPark", jsonObject.getJSONObject("corgiPark").getString("action"));
            } else {
                removeActionGroup("corgiPark");
            }

            // Missing limits default to 0; for example a dynCoverConfig of {"maxVideoSec":15}
            // saves 15 seconds with both sizes set to 0.
            if (jsonObject.has("dynCoverConfig")) {
                JSONObject dynCoverconfig = jsonObject.getJSONObject("dynCoverConfig");
                int maxFileSize = 0;
                if (dynCoverconfig.has("maxFileSize")) {
                    maxFileSize = dynCoverconfig.getInt("maxFileSize");
                }
                int maxVideoSec = 0;
                if (dynCoverconfig.has("maxVideoSec")) {
                    maxVideoSec = dynCoverconfig.getInt("maxVideoSec");
                }
                int maxCompressFileSize = 0;
                if (dynCoverconfig.has("maxCompressFileSize")) {
                    maxCompressFileSize = dynCoverconfig.getInt("maxCompressFileSize");
                }
                saveDynCoverConfig(maxVideoSec,maxFileSize,maxCompressFileSize);
            }
            if (jsonObject.has("ppIcon")) {
                // ppIcon is a plain top-level string, not an object with an action.
                savePpIcon(jsonObject.getString("ppIcon"));
            }

            if (jsonObject.has("merchantOrderNumPrompt")) {
                saveActionGroup("merchantOrderNumPrompt", jsonObject.getJSONObject("merchantOrderNumPrompt").getString("action"));
            } else {
                removeActionGroup("merchantOrderNumPrompt");
            }

            if (jsonObject.has("kfRechangePhoneEntrance")) {
                saveActionGroup("kfRechangePhoneEntrance", jsonObject.getJSONObject("kfRechangePhoneEntrance").getString("action"));
            } else {
                removeActionGroup("kfRechangePhoneEntrance");
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(1016);
    }

    /**
     * 更新扩展信息
     */
    public void setExtendJson(String extexndJson) {
        MethodTracer.i(1011);
        // Null becomes an empty string, so the following loadLocalConfig skips parsing and keeps
        // the entities parsed earlier instead of clearing them.
        extexndJson = TextUtils.isNullOrEmpty(extexndJson) ? "" : extexndJson;
        preferences.edit().putString("extend_json", extexndJson).apply();
        loadLocalConfig();
        MethodTracer.o(1011);
    }

    /**
     * 保存关注TAB数据
     */
    public void saveFriendDataTabs(List tabs) {
        MethodTracer.i(1005);
        // A null or empty list is ignored and the stored tabs remain; setPreferDataTabs, by
        // contrast, stores an empty list as [].
        if (tabs != null && tabs.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(tabs);
            preferences.edit()
                    .putString("pp_friend_data_tabs", jsonStr)
                    .apply();
        }
        MethodTracer.o(1005);
    }

    /**
     * 更新游戏房举报行为的字符串
     */
    public void setGameRoomReportActionString(String actionString) {
        MethodTracer.i(1009);
        // apply updates the in-memory preferences at once, so the loadLocalConfig that follows
        // sees the new string and refreshes the public field.
        preferences.edit().putString("pp_gameroom_report_action_string", actionString).apply();
        loadLocalConfig();
        MethodTracer.o(1009);
    }

    /**
     * 更新游戏房提示语
     */
    public void setGameRoomWarnTips(String gameRoomWarnTips) {
        MethodTracer.i(1008);
        // Same write-then-reload order as setGameRoomReportActionString.
        preferences.edit().putString("pp_gameroom_warn_tips", gameRoomWarnTips).apply();
        loadLocalConfig();
        MethodTracer.o(1008);
    }

    /**
     * 保存首页沉浸式标识
     */
    public void setHomeImmersiveFlag(boolean immersiveFlag) {
        MethodTracer.i(1041);

        if (null != preferences) {
            preferences.edit().putBoolean("sp_key_home_immersive_flag", immersiveFlag).apply();
        }

        MethodTracer.o(1041);
    }

    /**
     * 保存首页搜索页开关
     */
    public void setHomeSearchPageSwitch(boolean homeSearchPageSwitch) {
        MethodTracer.i(1043);

        if (null != preferences) {
            preferences.edit().putBoolean("sp_key_home_search_page_switch", homeSearchPageSwitch).apply();
        }

        MethodTracer.o(1043);
    }

    /**
     * 设置启动是否跳转到登录页
     */
    public void setLaunchGotoLogin(String launchGotoLogin) {
        MethodTracer.i(1013);
        preferences.edit().putString("pp_launch_goto_login", launchGotoLogin).apply();
        // The field is assigned directly here instead of reloading the whole config.
        this.launchGotoLogin = launchGotoLogin;
        MethodTracer.o(1013);
    }

    /**
     * 设置直播间背景图配置文本
     */
    public void setLiveRoomBackgroundData(String backgroundData) {
        MethodTracer.i(1033);
        if (null != preferences) {
            preferences.edit().putString("sp_key_pp_live_room_background_data", backgroundData).apply();
        }
        MethodTracer.o(1033);
    }

    /**
     * 保存Tab数据
     */
    public void setMainDataTabs(List tabs) {
        MethodTracer.i(1004);
        if (tabs != null && tabs.size() > 0) {
            mainDataTabs = tabs;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(tabs);
            // The key choice and the version code suffix must match getMainDataTabs. Strategy 3 or
            // the unset value -1 select the _v2 key: with strategy 3 and version code 120 the key
            // is pp_main_data_tabs_v2120, while strategy 1 gives pp_main_data_tabs120. Because the
            // version code is part of the key, tabs saved under one version code are not found
            // under another, and getMainDataTabs then returns an empty list.
            if (liveHomePageStrategy == 3 || liveHomePageStrategy == -1) {
                preferences.edit()
                        .putString("pp_main_data_tabs_v2" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()), jsonStr)
                        .apply();
            } else {
                preferences.edit()
                        .putString("pp_main_data_tabs" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()), jsonStr)
                        .apply();
            }
        }
        MethodTracer.o(1004);
    }

    /**
     * 保存消息限制配置信息
     */
    public void setMsgLimit(PPMsgLimit msgLimit) {
        MethodTracer.i(1031);

        // A null argument is ignored, leaving the stored limits unchanged.
        if (null != msgLimit) {
            preferences.edit().putString("sp_key_pp_msg_limit", LtGsonUtil.toJson3(msgLimit)).apply();
        }

        MethodTracer.o(1031);
    }

    /**
     * 保存消息TAB配置信息
     */
    public void setMsgTabData(PPPageSecondaryTabData msgTabData) {
        MethodTracer.i(1029);
        // A null argument is ignored, leaving the stored tab data unchanged.
        if (null != msgTabData) {
            preferences.edit().putString("sp_key_pp_msg_tab_data", LtGsonUtil.toJson3(msgTabData)).apply();
        }
        MethodTracer.o(1029);
    }

    /**
     * 保存主页面背景
     */
    public void setMainPageBg(String mainPageBg) {
        MethodTracer.i(1037);
        if (null != preferences) {
            // Null is stored as an empty string, the same value getMainPageBg returns when nothing
            // was saved.
            preferences.edit().putString("sp_key_pp_main_page_bg", null == mainPageBg ? "" : mainPageBg).apply();
        }
        MethodTracer.o(1037);
    }

    /**
     * 设置性能检测id
     */
    public void setPerformanceId(String performanceId) {
        MethodTracer.i(1010);
        preferences.edit().putString("pp_performanceid", performanceId).apply();
        // The field is assigned directly here instead of reloading the whole config.
        this.performanceId = performanceId;
        MethodTracer.o(1010);
    }

    /**
     * 设置线上cdnhost地址
     */
    public void setPicCdnHost(String cdpHost) {
        MethodTracer.i(1040);
        if (null != preferences) {
            // In the towerEnv environment getPicCdnHost ignores this stored value and returns its
            // fixed host.
            preferences.edit().putString("sp_key_pic_cdn_host", cdpHost).apply();
        }
        MethodTracer.o(1040);
    }

    /**
     * 保存偏好TAB数据
     */
    public void setPreferDataTabs(List tabs) {
        MethodTracer.i(1006);
        // Only null is skipped; an empty list overwrites the stored tabs with [] and
        // getPreferDataTabs then returns an empty list.
        if (tabs != null) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(tabs);
            preferences.edit()
                    .putString("pp_prefer_data_tabs", jsonStr)
                    .apply();
        }
        MethodTracer.o(1006);
    }

    /**
     * 设置底部Tab背景
     */
    public void setMainBottomBg(String bottomBg) {
        MethodTracer.i(1035);
        if (null != preferences) {
            // Null is stored as an empty string, the same value getMainBottomBg returns when
            // nothing was saved.
            preferences.edit().putString("sp_key_pp_main_bottom_bg", null == bottomBg ? "" : bottomBg).apply();
        }
        MethodTracer.o(1035);
    }

    public ABTestConfigEntity getAbTestConfig() {
        return abTestConfig;
    }

    /**
     * 根据标识获取对应操作
     */
    public String getActionGroup(String group) {
        MethodTracer.i(1022);

        // Returns an empty string for an unknown or removed group. For gamecenter and kfEntrance
        // the result is the group's object text, for dynCoverConfig the serialized limits, and for
        // ppIcon the icon string.
        String actionString = preferences.getString(String.format("action_group_%s", group), "");

        MethodTracer.o(1022);
        return actionString;
    }

    public BusinessGroupEntity getBusinessGroup() {
        return businessGroup;
    }

    /**
     * 获取关注的数据Tab
     */
    public List getFriendDataTabs() {
        MethodTracer.i(1003);
        // Starts as an empty list so callers get an empty list when nothing is stored or parsing
        // throws; the TypeToken keeps the element type that List.class would lose to erasure.
        List tabs = new ArrayList<PPMainPageTabData>();
        try {
            String jsonStr = preferences.getString("pp_friend_data_tabs", null);
            if (jsonStr != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PPMainPageTabData>>() {
                }.getType();
                tabs = gson.fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1003);
        return tabs;
    }

    /**
     * 获取首页沉浸式标识
     */
    public boolean isHomeImmersiveFlag() {
        MethodTracer.i(1042);

        if (null != preferences) {
            // Defaults to false when the flag was never saved.
            boolean isHomeImmersiveFlag = preferences.getBoolean("sp_key_home_immersive_flag", false);

            MethodTracer.o(1042);
            return isHomeImmersiveFlag;
        }

        MethodTracer.o(1042);
        return false;
    }

    public void refreshLiveHomePageStrategy() {
        MethodTracer.i(1001);
        // Call this before setMainDataTabs or getMainDataTabs once the host strategy changes;
        // otherwise both keep using the key chosen from the old value.
        liveHomePageStrategy = ModuleServiceUtil.HostService.hostModuleService.getLiveHomePageStrategy();
        MethodTracer.o(1001);
    }

    /**
     * 获取首页搜索页开关
     */
    public boolean isHomeSearchPageSwitch() {
        MethodTracer.i(1044);

        if (null != preferences) {
            boolean isHomeSearchPageSwitch = preferences.getBoolean("sp_key_home_search_page_switch", false);

            MethodTracer.o(1044);
            return isHomeSearchPageSwitch;
        }

        MethodTracer.o(1044);
        return false;
    }

    /**
     * 获取直播间背景图配置文本
     */
    public String getLiveRoomBackgroundData() {
        MethodTracer.i(1034);
        // Returns an empty string when no background data was saved.
        String backgroundData = preferences.getString("sp_key_pp_live_room_background_data", "");
        MethodTracer.o(1034);
        return backgroundData;
    }

    public LiveSubscribeGuideEntity getLiveSubscribeGuide() {
        return liveSubscribeGuide;
    }

    /**
     * 获取Tab数据
     */
    public List getMainDataTabs() {
        MethodTracer.i(1002);
        List tabs = new ArrayList<PPMainPageTabData>();
        try {
            String jsonStr = null;
            // Returns an empty list when the key for the current strategy and version code has no
            // value, even if tabs exist under the other key.
            if (liveHomePageStrategy == 3 || liveHomePageStrategy == -1) {
                jsonStr = preferences.getString("pp_main_data_tabs_v2" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()), null);
            } else {
                jsonStr = preferences.getString("pp_main_data_tabs" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()), null);
            }
            if (jsonStr != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PPMainPageTabData>>() {
                }.getType();
                tabs = gson.fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1002);
        return tabs;
    }

    /**
     * 获取消息限制配置信息
     */
    public PPMsgLimit getMsgLimit() {
        MethodTracer.i(1032);
        PPMsgLimit msgLimit = null;

        try {
            String msgLimitStr = preferences.getString("sp_key_pp_msg_limit", "");
            // An empty stored string returns null at once; a parse failure also yields null
            // because msgLimit stays unset.
            if (!TextUtils.isNullOrEmpty(msgLimitStr)) {
                msgLimit = (PPMsgLimit) LtGsonUtil.fromJson(msgLimitStr, PPMsgLimit.class);
            } else {
                MethodTracer.o(1032);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(1032);

        return msgLimit;
    }

    /**
     * 获取消息TAB配置数据
     */
    public PPPageSecondaryTabData getMsgTabData() {
        MethodTracer.i(1030);
        PPPageSecondaryTabData pageSecondaryTabData = null;

        try {
            String pageSecondaryTabDataStr = preferences.getString("sp_key_pp_msg_tab_data", "");
            // Same null results as getMsgLimit: empty storage returns at once, a parse failure
            // leaves the variable null.
            if (!TextUtils.isNullOrEmpty(pageSecondaryTabDataStr)) {
                pageSecondaryTabData = (PPPageSecondaryTabData) LtGsonUtil.fromJson(pageSecondaryTabDataStr, PPPageSecondaryTabData.class);
            } else {
                MethodTracer.o(1030);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(1030);

        return pageSecondaryTabData;
    }

    /**
     * 获取主页面背景
     */
    public String getMainPageBg() {
        MethodTracer.i(1038);
        if (null != preferences) {
            String mainPageBg = preferences.getString("sp_key_pp_main_page_bg", "");

            MethodTracer.o(1038);
            return mainPageBg;
        }
        MethodTracer.o(1038);

        return "";
    }

    /**
     * 获取CDNHOST地址
     */
    public String getPicCdnHost() {
        MethodTracer.i(1039);
        // The environment check comes first, so towerEnv always gets its fixed host whatever
        // setPicCdnHost stored; in any other environment the stored host, or the built-in default
        // when none was saved, is returned.
        if ("towerEnv".equals(ServerEnv.getAppEnvironment())) {
            MethodTracer.o(1039);
            return "https://cdn-office.example";
        } else if (null != preferences) {
            String cdnHost = preferences.getString("sp_key_pic_cdn_host", "https://cdn-pic.example");

            MethodTracer.o(1039);
            return cdnHost;
        }
        MethodTracer.o(1039);

        return "";
    }

    /**
     * 获取偏好页数据Tab
     */
    public List getPreferDataTabs() {
        MethodTracer.i(1007);
        List tabs = new ArrayList<PPMainPreferTabData>();

        try {
            // Same pattern as getFriendDataTabs, but the TypeToken names PPMainPreferTabData as
            // the element type.
            String jsonStr = preferences.getString("pp_prefer_data_tabs", null);
            if (jsonStr != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PPMainPreferTabData>>() {
                }.getType();
                tabs = gson.fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1007);
        return tabs;
    }

    public String getPrivacyModifyContent() {
        MethodTracer.i(1026);

        String content = preferences.getString("sp_key_pp_privacy_modify_content", "");

        MethodTracer.o(1026);
        return content;
    }

    public long getPrivacyModifyTime() {
        MethodTracer.i(1025);

        // 0 means no modify time has been saved.
        long time = preferences.getLong("sp_key_pp_privacy_modify_time", 0L);

        MethodTracer.o(1025);
        return time;
    }

    public String getPrivacyModifyTitle() {
        MethodTracer.i(1027);

        String title = preferences.getString("sp_key_pp_privacy_modify_title", "");

        MethodTracer.o(1027);
        return title;
    }

    /**
     * 获取底部Tab背景
     */
    public String getMainBottomBg() {
        MethodTracer.i(1036);
        if (null != preferences) {
            String mainBottomBg = preferences.getString("sp_key_pp_main_bottom_bg", "");

            MethodTracer.o(1036);
            return mainBottomBg;
        }
        MethodTracer.o(1036);

        return "";
    }

    /**
     * 三方登录开关
     */
    public boolean isThirdPartyEnabled() {
        MethodTracer.i(1028);
        // Reads the one-login flag from ThirdPartyConfigManager; none of this class's preferences
        // are involved.
        boolean isOne = ThirdPartyConfigManager.getInstance().isOneLoginEnabled();
        MethodTracer.o(1028);

        return isOne;
    }
}
