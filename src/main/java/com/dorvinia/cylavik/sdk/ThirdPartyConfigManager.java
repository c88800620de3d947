/*
 * Keeps per-service third-party switches in a static map filled from a JSON string stored in
 * SharedPreferences. Construction runs loadConfigs, which fills ten fixed sections, plus
 * jsBridgeSimply when present. saveConfigJson stores new JSON, clears the loaded flag and calls
 * ensureLoaded, whose parseConfigs rebuilds eight of those sections and may restart the RongYun
 * client when its settings change. The is*Enabled getters read the map and fall back to a fixed
 * default per service when a key has never been filled.
 */
package com.dorvinia.cylavik.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.thirdparty.RongYunPartyConfig;
import com.dorvinia.cylavik.sdk.thirdparty.VideoTransCodeConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyConfigManager {

    /**
     * Set only by ensureLoaded and cleared by saveConfigJson; loadConfigs in the constructor
     * leaves it false, so the first ensureLoaded call parses the stored JSON a second time.
     */
    private volatile boolean loaded;

    /**
     * Static and declared before INSTANCE, so it already exists when INSTANCE's constructor runs
     * loadConfigs; in the other order it would still be null there and the first put would throw
     * once stored JSON exists. ConcurrentHashMap refuses null values.
     */
    private static Map configMap = new ConcurrentHashMap<String,ThirdPartyConfig>();
    private static ThirdPartyConfigManager INSTANCE = new ThirdPartyConfigManager();

    public static ThirdPartyConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Public, so further instances can be made; each reloads into the same static map.
     */
    public ThirdPartyConfigManager() {
        loadConfigs();
    }

    public String getConfigJson(){
        MethodTracer.i(1718);
        String json = SharedPreferencesUtils.getString5("key_third_party_configs");
        MethodTracer.o(1718);
        return json;
    }

    /**
     * Persists first, then reparses on the calling thread, so this call can also trigger the
     * RongYun client restart in parseRongYun.
     */
    public void saveConfigJson(String json){
        MethodTracer.i(1717);
        SharedPreferencesUtils.setString3("key_third_party_configs",json);
        loaded = false;
        ensureLoaded();
        MethodTracer.o(1717);
    }

    /**
     * Double-checked on the volatile flag so concurrent callers parse at most once per reset.
     */
    public void ensureLoaded(){
        MethodTracer.i(1720);
        if(loaded){
            MethodTracer.o(1720);
            return;
        }
        synchronized (this){
            if(loaded){
                MethodTracer.o(1720);
                return;
            }

            // Set before parsing, so empty JSON or a JSONException still counts as loaded, and
            // nothing retries until saveConfigJson runs again.
            loaded = true;
            String json = getConfigJson();
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject data = new JSONObject(json);
                    parseConfigs(data);
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }
        }
        MethodTracer.o(1720);
    }

    /**
     * Runs without the lock. A section missing from the JSON becomes a config with defaults, so
     * enable reads true; only jsBridgeSimply is skipped when absent. With no stored JSON the map
     * stays empty and the getters' own fallbacks apply.
     */
    private void loadConfigs(){
        MethodTracer.i(1719);
        String json = getConfigJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject data = new JSONObject(json);

                RongYunPartyConfig config = new RongYunPartyConfig(data.optJSONObject("rongyun"));
                configMap.put("rongyun",config);
                ThirdPartyConfig lzVoice = new ThirdPartyConfig(data.optJSONObject("lzVoice"));
                configMap.put("lzVoice",lzVoice);
                // Example: stored {"ppvip":{"enable":false}} leaves ppvip disabled, while
                // onelogin, having no section, is stored as enabled.
                ThirdPartyConfig ppvip = new ThirdPartyConfig(data.optJSONObject("ppvip"));
                configMap.put("ppvip",ppvip);
                ThirdPartyConfig oneLogin = new ThirdPartyConfig(data.optJSONObject("onelogin"));
                configMap.put("onelogin",oneLogin);
                ThirdPartyConfig smanTiFraud = new ThirdPartyConfig(data.optJSONObject("smantifraud"));
                configMap.put("smantifraud",smanTiFraud);
                VideoTransCodeConfig videoTransCodeConfig = new VideoTransCodeConfig(data.optJSONObject("videotranscodeandroid"));
                configMap.put("videotranscodeandroid",videoTransCodeConfig);
                ThirdPartyConfig imGift = new ThirdPartyConfig(data.optJSONObject("imgiftandroid"));
                configMap.put("imgiftandroid",imGift);
                ThirdPartyConfig chatHistory = new ThirdPartyConfig(data.optJSONObject("chathistoryandroid"));
                configMap.put("chathistoryandroid",chatHistory);
                ThirdPartyConfig buglyConfig = new ThirdPartyConfig(data.optJSONObject("buglyandroid"));
                configMap.put("buglyandroid",buglyConfig);
                ThirdPartyConfig userManifest = new ThirdPartyConfig(data.optJSONObject("imusermanagement"));
                configMap.put("imusermanagement",userManifest);
                if (data.has("jsBridgeSimply")) {
                    ThirdPartyConfig jsBridgeSimply = new ThirdPartyConfig(data.optJSONObject("jsBridgeSimply"));
                    configMap.put("jsBridgeSimply",jsBridgeSimply);
                }
            } catch (JSONException e) {
                // If the text is not a JSON object, the parse throws before any entry is written,
                // leaving the map as it was.
                e.printStackTrace();
            }
        }
        MethodTracer.o(1719);
    }

    /**
     * Rebuilds eight sections in a fixed order; chathistoryandroid, imusermanagement and
     * jsBridgeSimply are not touched here and keep what loadConfigs stored. An exception from any
     * step, such as the RongYun restart, is logged and skips the steps after it, while sections
     * handled earlier are already replaced.
     */
    private void parseConfigs(JSONObject data) {
        MethodTracer.i(1721);
        if (data == null) {
            MethodTracer.o(1721);
            return;
        }
        Gson gson = new Gson();
        try {

            parseRongYun(gson, data);
            parseLzVoice(gson, data);
            parsePpvip(gson, data);
            parseOneLogin(gson, data);
            parseSmanTiFraud(gson, data);
            parseVideoTransCode(gson, data);
            parseImGift(gson, data);
            parseBugly(gson, data);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1721);
    }


    /**
     * Reads the previous entry before overwriting so the comparison is old against new. The new
     * config is stored even when no restart follows. A restart is requested only when the settings
     * differ, the new app id is non-empty and the social service is registered.
     */
    private void parseRongYun(Gson gson, JSONObject data) {
        MethodTracer.i(1722);
        RongYunPartyConfig oldRongYun = configMap.containsKey("rongyun") ? ((RongYunPartyConfig) configMap.get("rongyun")) : null;
        RongYunPartyConfig rongYunPartyConfig = new RongYunPartyConfig(data.optJSONObject("rongyun"));
        configMap.put("rongyun",rongYunPartyConfig);
        boolean same = rongYunPartyConfig.isSameConfig(oldRongYun);
        Logz.d("RongYunManager rongyunPartyConfig change :%s", !same);
        if (!same && !TextUtils.isEmpty(rongYunPartyConfig.getRongYunAppId())) {
            Logz.d("RongYunManager 需要重新初始化并连接");
            IRYMessageUtilService iryMessageUtilService = ModuleServiceUtil.SocialService.ryMessageUtilService;
            if (iryMessageUtilService != null) {
                iryMessageUtilService.aginInitRongyunClient(ApplicationContext.getAppContext(), rongYunPartyConfig.getRongYunAppId());
            }
        }
        MethodTracer.o(1722);
    }

    /**
     * Like the other section parsers, a missing section replaces any earlier entry with a default,
     * enabled config.
     */
    private void parseLzVoice(Gson gson, JSONObject data) {
        MethodTracer.i(1723);
        JSONObject opt = data.optJSONObject("lzVoice");
        ThirdPartyConfig lzVoice = new ThirdPartyConfig(opt);
        configMap.put("lzVoice",lzVoice);
        MethodTracer.o(1723);
    }

    private void parsePpvip(Gson gson, JSONObject data) {
        MethodTracer.i(1724);
        JSONObject opt = data.optJSONObject("ppvip");
        ThirdPartyConfig ppvip = new ThirdPartyConfig(opt);
        configMap.put("ppvip",ppvip);
        MethodTracer.o(1724);
    }

    private void parseOneLogin(Gson gson, JSONObject data) {
        MethodTracer.i(1725);
        JSONObject opt = data.optJSONObject("onelogin");
        ThirdPartyConfig onelogin = new ThirdPartyConfig(opt);
        configMap.put("onelogin",onelogin);
        MethodTracer.o(1725);
    }

    private void parseSmanTiFraud(Gson gson, JSONObject data) {
        MethodTracer.i(1726);
        JSONObject opt = data.optJSONObject("smantifraud");
        ThirdPartyConfig smantifraud = new ThirdPartyConfig(opt);
        configMap.put("smantifraud",smantifraud);
        MethodTracer.o(1726);
    }

    private void parseVideoTransCode(Gson gson, JSONObject data) {
        MethodTracer.i(1727);
        JSONObject opt = data.optJSONObject("videotranscodeandroid");
        VideoTransCodeConfig videotranscodeandroid = new VideoTransCodeConfig(opt);
        configMap.put("videotranscodeandroid",videotranscodeandroid);
        MethodTracer.o(1727);
    }

    private void parseImGift(Gson gson, JSONObject data) {
        MethodTracer.i(1728);
        JSONObject opt = data.optJSONObject("imgiftandroid");
        ThirdPartyConfig imgiftandroid = new ThirdPartyConfig(opt);
        configMap.put("imgiftandroid",imgiftandroid);
        MethodTracer.o(1728);
    }

    private void parseBugly(Gson gson, JSONObject data) {
        MethodTracer.i(1730);
        JSONObject opt = data.optJSONObject("buglyandroid");
        ThirdPartyConfig videotranscodeandroid = new ThirdPartyConfig(opt);
        configMap.put("buglyandroid",videotranscodeandroid);
        MethodTracer.o(1730);
    }

    /**
     * Returns null when the key is absent or holds another type, and logs the config, or an empty
     * string, on every read.
     */
    public RongYunPartyConfig getRongYunConfig() {
        MethodTracer.i(1731);
        RongYunPartyConfig rongYunPartyConfig=null;
        if (configMap.containsKey("rongyun")&&(configMap.get("rongyun") instanceof RongYunPartyConfig)){
            rongYunPartyConfig = (RongYunPartyConfig) configMap.get("rongyun");
        }
        Logz.d("rongyun ThirdPartyConfig : %s ", rongYunPartyConfig != null ? rongYunPartyConfig.toString() : "");
        MethodTracer.o(1731);
        return rongYunPartyConfig;
    }

    /**
     * A null config is ignored. The value is not written to SharedPreferences, and the next
     * parseConfigs run replaces it.
     */
    public void setRongYunConfig(RongYunPartyConfig config){
        MethodTracer.i(1732);
        if(config!=null){
            configMap.put("rongyun",config);
        }
        MethodTracer.o(1732);
    }

    /**
     * Defaults when a key was never filled: ppvip, imusermanagement and jsBridgeSimply read false,
     * while onelogin, smantifraud, chathistoryandroid and videotranscodeandroid read true.
     */
    public boolean isPpvipEnabled() {
        MethodTracer.i(1734);
        ThirdPartyConfig ppvip = (ThirdPartyConfig) configMap.get("ppvip");
        // Example: with no stored JSON this returns false, but stored JSON lacking a ppvip section
        // makes loadConfigs store a default config, so it returns true.
        boolean enable = ppvip == null ? false : ppvip.enable;
        MethodTracer.o(1734);
        return enable;
    }

    public boolean isOneLoginEnabled() {
        MethodTracer.i(1735);
        ThirdPartyConfig onelogin = (ThirdPartyConfig) configMap.get("onelogin");
        boolean enable = onelogin == null ? true : onelogin.enable;
        MethodTracer.o(1735);
        return enable;
    }

    public boolean isSmanTiFraudEnabled() {
        MethodTracer.i(1736);
        ThirdPartyConfig smantifraud = (ThirdPartyConfig) configMap.get("smantifraud");
        boolean enable = smantifraud == null ? true : smantifraud.enable;
        MethodTracer.o(1736);
        return enable;
    }

    public boolean isChatHistoryEnabled() {
        MethodTracer.i(1738);
        ThirdPartyConfig chathistoryandroid = (ThirdPartyConfig) configMap.get("chathistoryandroid");
        boolean enable = chathistoryandroid == null ? true : chathistoryandroid.enable;
        MethodTracer.o(1738);
        return enable;
    }

    public boolean isVideoTransCodeEnabled() {
        MethodTracer.i(1739);
        ThirdPartyConfig videotranscodeandroid = (ThirdPartyConfig) configMap.get("videotranscodeandroid");
        boolean enable = videotranscodeandroid == null ? true : videotranscodeandroid.enable;
        MethodTracer.o(1739);
        return enable;
    }

    /**
     * Returns null before any JSON has been loaded; the entry under this key is always created as
     * a VideoTransCodeConfig, so the cast holds.
     */
    public VideoTransCodeConfig getVideoTransCodeConfig() {
        MethodTracer.i(1741);
        VideoTransCodeConfig videoTransCodeConfig = (VideoTransCodeConfig) ((ThirdPartyConfig) configMap.get("videotranscodeandroid"));
        MethodTracer.o(1741);
        return videoTransCodeConfig;
    }
    /**
     * Like chathistoryandroid, this key is filled only by loadConfigs, so saveConfigJson leaves
     * its result unchanged.
     */
    public boolean isImUserManagementEnabled() {
        MethodTracer.i(1743);
        ThirdPartyConfig imUserManagement = (ThirdPartyConfig) configMap.get("imusermanagement");
        boolean enable = imUserManagement == null ? false : imUserManagement.enable;
        MethodTracer.o(1743);
        return enable;
    }
    /**
     * Filled only when the JSON read by loadConfigs has this section; otherwise this reads false.
     */
    public boolean isJsBridgeSimplyEnabled() {
        MethodTracer.i(1744);
        ThirdPartyConfig jsBridgeSimply = (ThirdPartyConfig) configMap.get("jsBridgeSimply");
        boolean enable = jsBridgeSimply == null ? false : jsBridgeSimply.enable;
        MethodTracer.o(1744);
        return enable;
    }
}
