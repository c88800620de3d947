package com.dorvinia.cylavik.common.base.models.model;

import android.util.SparseArray;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.zalnera.base.datastore.mmkv.MmkvUtils;
import kotlin.jvm.functions.Function2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's startup switches (rds, buried points, RongCloud, X5 ...). loadConfig reads the boot
 * config cached locally (a JSON object under KEY_BOOT_CONFIG), takes the switches from it and
 * hands it to the local-config callback; a switch missing from it keeps its default.
 */
public class AppConfig {

    public static final String KEY_BOOT_CONFIG = "app_config_boot_list";
    private static final String KEY_DEBUG_CHANNEL = "app_config_debug_channel";

    /** Debug build of a debug channel. */
    public static boolean isDebug = MmkvUtils.getBooleanValue(KEY_DEBUG_CHANNEL, false);

    /** Whether web pages must match jsUrlPattern before they may call JS functions. */
    public static boolean isCheckJsUrl = false;

    private static AppConfig instance;

    public String jsUrlPattern = "";

    /** Image sizes (px) and webp for the image loader, as ImageLoaderConfig's defaults. */
    public int sizeStep = 40;
    public int thumbnailSize = 160;
    public int midSize = 640;
    public int largeSize = 640;
    public int fullSize = 640;
    private boolean webpEnabled = true;

    private boolean rdsEnabled = true;
    private boolean rdsInitOnMainThread = false;
    private boolean buriedPointEnabled = true;
    private boolean buriedPointInitOnMain = false;
    private boolean rongCloudEnabled = true;
    private boolean bqmmEnabled = false;
    private boolean enableX5 = false;
    /** Whether the message list leaves out the sky conversations (type 8). */
    private boolean skyConversationHidden = false;
    private final SparseArray<Object> resolverParams = new SparseArray<>();
    private Function2<JSONObject, SparseArray<?>, ?> localConfigCallback;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static void setDebugChannel(boolean debug) {
        isDebug = debug;
        MmkvUtils.putBoolean(KEY_DEBUG_CHANNEL, debug);
    }

    public void setLocalConfigCallback(Function2<JSONObject, SparseArray<?>, ?> callback) {
        this.localConfigCallback = callback;
    }

    /** Applies the locally cached boot config, if there is one. */
    public void loadConfig() throws JSONException {
        String cached = MmkvUtils.INSTANCE.getString(KEY_BOOT_CONFIG);
        if (cached == null || cached.isEmpty()) {
            return;
        }
        JSONObject bootList = new JSONObject(cached);
        rdsEnabled = bootList.optBoolean("rdsEnabled", rdsEnabled);
        rdsInitOnMainThread = bootList.optBoolean("rdsInitOnMainThread", rdsInitOnMainThread);
        buriedPointEnabled = bootList.optBoolean("buriedPointEnabled", buriedPointEnabled);
        buriedPointInitOnMain = bootList.optBoolean("buriedPointInitOnMain", buriedPointInitOnMain);
        rongCloudEnabled = bootList.optBoolean("rongCloudEnabled", rongCloudEnabled);
        bqmmEnabled = bootList.optBoolean("bqmmEnabled", bqmmEnabled);
        enableX5 = bootList.optBoolean("enableX5", enableX5);
        skyConversationHidden = bootList.optBoolean("skyConversationHidden", skyConversationHidden);
        jsUrlPattern = bootList.optString("jsUrlPattern", jsUrlPattern);
        sizeStep = bootList.optInt("sizeStep", sizeStep);
        thumbnailSize = bootList.optInt("thumbnailSize", thumbnailSize);
        midSize = bootList.optInt("midSize", midSize);
        largeSize = bootList.optInt("largeSize", largeSize);
        fullSize = bootList.optInt("fullSize", fullSize);
        webpEnabled = bootList.optBoolean("webpEnabled", webpEnabled);
        if (localConfigCallback != null) {
            localConfigCallback.invoke(bootList, resolverParams);
        }
    }

    /** A parameter the local-config callback put in by key, null when none. */
    public Object getParam(int key) {
        return resolverParams.get(key);
    }

    public boolean isWebpEnabled() {
        return webpEnabled;
    }

    /** The network settings come with the boot config; logs what the network starts with. */
    public void initNetConfig() {
        Logz.tag("AppConfig").i("initNetConfig rds=%s rongCloud=%s", rdsEnabled, rongCloudEnabled);
    }

    public boolean isRdsEnabled() {
        return rdsEnabled;
    }

    public boolean isRdsInitOnMainThread() {
        return rdsInitOnMainThread;
    }

    public boolean isBuriedPointEnabled() {
        return buriedPointEnabled;
    }

    public boolean isBuriedPointInitOnMain() {
        return buriedPointInitOnMain;
    }

    public boolean isRongCloudEnabled() {
        return rongCloudEnabled;
    }

    public boolean isSkyConversationHidden() {
        return skyConversationHidden;
    }

    public boolean isBqmmEnabled() {
        return bqmmEnabled;
    }

    public boolean isEnableX5() {
        return enableX5;
    }
}
