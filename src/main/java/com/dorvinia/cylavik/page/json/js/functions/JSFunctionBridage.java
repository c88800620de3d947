package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView;
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the host's JS functions a web page calls through the bridge. The bridge hands over the
 * function name, its params (a JSON object) and the call's callback id; the function is looked up
 * by name (its class name without "Function", first letter lower case, e.g. "vibrate"), made anew
 * for the call, and its result goes back to the page as that callback. Unknown names get no reply.
 */
public final class JSFunctionBridage {

    private static final String TAG = "JSFunctionBridage";

    private static final Map<String, Class<? extends JSFunction>> FUNCTIONS = new HashMap<>();

    static {
        FUNCTIONS.put("applyAppPermission", ApplyAppPermissionFunction.class);
        FUNCTIONS.put("appMarketScore", AppMarketScoreFunction.class);
        FUNCTIONS.put("chatChargeBackSubmitResult", ChatChargeBackSubmitResultFunction.class);
        FUNCTIONS.put("checkAppPermission", CheckAppPermissionFunction.class);
        FUNCTIONS.put("closeEmojiPanel", CloseEmojiPanelFunction.class);
        FUNCTIONS.put("configShareUrl", ConfigShareUrlFunction.class);
        FUNCTIONS.put("downloadMaterial", DownloadMaterialFunction.class);
        FUNCTIONS.put("getDownloadMaterialStatus", GetDownloadMaterialStatusFunction.class);
        FUNCTIONS.put("getLiveInfo", GetLiveInfoFunction.class);
        FUNCTIONS.put("getLiveWidgetVisibility", GetLiveWidgetVisibilityFunction.class);
        FUNCTIONS.put("getSessionUser", GetSessionUserFunction.class);
        FUNCTIONS.put("getSupportedPaymentTypeList", GetSupportedPaymentTypeListFunction.class);
        FUNCTIONS.put("getTestAnchor", GetTestAnchorFunction.class);
        FUNCTIONS.put("getToken", GetTokenFunction.class);
        FUNCTIONS.put("getUdid", GetUdidFunction.class);
        FUNCTIONS.put("getWebDisplayInfo", GetWebDisplayInfoFunction.class);
        FUNCTIONS.put("getWeChatToken", GetWeChatToken.class);
        FUNCTIONS.put("goodNightPlanRechargeResult", GoodNightPlanRechargeResultFunction.class);
        FUNCTIONS.put("liveShowGiftPanel", LiveShowGiftPanelFunction.class);
        FUNCTIONS.put("liveUpdateUserFollowStatus", LiveUpdateUserFollowStatusFunction.class);
        FUNCTIONS.put("openEmojiPanel", OpenEmojiPanelFunction.class);
        FUNCTIONS.put("openSettingPage", OpenSettingPageFunction.class);
        FUNCTIONS.put("openShareDialog", OpenShareDialogFunction.class);
        FUNCTIONS.put("operateAndroidThirdPackage", OperateAndroidThirdPackageFunction.class);
        FUNCTIONS.put("phoneRiskResult", PhoneRiskResultFunction.class);
        FUNCTIONS.put("playEffectPackage", PlayEffectPackageFunction.class);
        FUNCTIONS.put("playSoundEffect", PlaySoundEffectFunction.class);
        FUNCTIONS.put("popupLiveGiftDialog", PopupLiveGiftDialogFunction.class);
        FUNCTIONS.put("queryAndroidThirdPackageState", QueryAndroidThirdPackageStateFunction.class);
        FUNCTIONS.put("realWidgetsLayoutChanged", RealWidgetsLayoutChangedFunction.class);
        FUNCTIONS.put("recordStateChange", RecordStateChangeFunction.class);
        FUNCTIONS.put("replayRecordVoice", ReplayRecordVoiceFunction.class);
        FUNCTIONS.put("reportEvent", ReportEventFunction.class);
        FUNCTIONS.put("requestIsMethodSupport", RequestIsMethodSupportFunction.class);
        FUNCTIONS.put("requestLogout", RequestLogoutFunction.class);
        FUNCTIONS.put("requestPlayOrderResultNotify", RequestPlayOrderResultNotifyFunction.class);
        FUNCTIONS.put("requestReportAction", RequestReportActionFunction.class);
        FUNCTIONS.put("shareImageUrl", ShareImageUrlFunction.class);
        FUNCTIONS.put("shareTrendImage", ShareTrendImageFunction.class);
        FUNCTIONS.put("shareUrl", ShareUrlFunction.class);
        FUNCTIONS.put("showAlert", ShowAlertFunction.class);
        FUNCTIONS.put("showOrHideBottomInput", ShowOrHideBottomInputFunction.class);
        FUNCTIONS.put("showOrHideBottomPlayer", ShowOrHideBottomPlayerFunction.class);
        FUNCTIONS.put("showPrompt", ShowPromptFunction.class);
        FUNCTIONS.put("signAgreenment", SignAgreenmentFunction.class);
        FUNCTIONS.put("signAuthorize", SignAuthorizeFunction.class);
        FUNCTIONS.put("startBusinessVerifyProcess", StartBusinessVerifyProcessFunction.class);
        FUNCTIONS.put("startRecordVoice", StartRecordVoiceFunction.class);
        FUNCTIONS.put("stopAllAudioPlay", StopAllAudioPlayFunction.class);
        FUNCTIONS.put("stopRecordVoice", StopRecordVoiceFunction.class);
        FUNCTIONS.put("toAction", ToActionFunction.class);
        FUNCTIONS.put("toGameList", ToGameListFunction.class);
        FUNCTIONS.put("updateGetOrderEntranceStatus", UpdateGetOrderEntranceStatusFunction.class);
        FUNCTIONS.put("updateHotProgressVisible", UpdateHotProgressVisibleFunction.class);
        FUNCTIONS.put("updateProgram", UpdateProgramFunction.class);
        FUNCTIONS.put("uploadClientLog", UploadClientLogFunction.class);
        FUNCTIONS.put("uploadRecordVoice", UploadRecordVoiceFunction.class);
        FUNCTIONS.put("userRelationUpdate", UserRelationUpdateFunction.class);
        FUNCTIONS.put("vibrate", VibrateFunction.class);
        FUNCTIONS.put("voiceCallMatch", VoiceCallMatchFunction.class);
        FUNCTIONS.put("voiceRoomGetSelectSongStatus", VoiceRoomGetSelectSongStatusFunction.class);
        FUNCTIONS.put("voiceRoomSelectSong", VoiceRoomSelectSongFunction.class);
        FUNCTIONS.put("webTraceReport", WebTraceReportFunction.class);
        FUNCTIONS.put("wxMiniProgramFly", WxMiniProgramFly.class);
    }

    private JSFunctionBridage() {
    }

    /** Whether a web page can call the named function here (RequestIsMethodSupportFunction asks). */
    public static boolean isFunctionSupport(String func) {
        return FUNCTIONS.containsKey(func);
    }

    private static JSFunction newFunction(String func) {
        Class<? extends JSFunction> functionClass = FUNCTIONS.get(func);
        if (functionClass == null) {
            Logz.tag(TAG).w("no JS function %s", func);
            return null;
        }
        try {
            return functionClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(functionClass.getName() + " needs a public no-argument constructor", e);
        }
    }

    /**
     * The call of a page of the older JS web view (common's {@code LZJSWebView}), which is no bridge
     * web view: the function gets none (none of these functions reads it) and its result goes to
     * the listener.
     */
    public static void invoke(BaseActivity activity, String func, String params, JSFunction.OnFunctionResultInvokedListener listener) throws JSONException {
        JSFunction function = newFunction(func);
        if (function == null) {
            return;
        }
        function.setOnFunctionResultInvokedListener(listener);
        function.invoke(activity, null, params == null ? null : new JSONObject(params));
    }

    public static void invoke(BaseActivity activity, final LJavaScriptWebView webView, String func, String params, final String callbackId) throws JSONException {
        JSFunction function = newFunction(func);
        if (function == null) {
            return;
        }
        function.setOnFunctionResultInvokedListener(new JSFunction.OnFunctionResultInvokedListener() {
            @Override
            public void onFunctionResult(String result) {
                JsCallbackDetail detail = new JsCallbackDetail(callbackId);
                if (result != null) {
                    detail.putParams(result);
                }
                webView.sendJsCallback(detail);
            }
        });
        function.invoke(activity, webView, params == null ? null : new JSONObject(params));
    }

    /**
     * The host keeps no listener of its own on the live room's web container (its JS functions are
     * made per call), so there is nothing to remove.
     */
    public static void removeLiveWebContainerJsListener() {
        Logz.tag(TAG).i("removeLiveWebContainerJsListener: no host listener held");
    }

    /**
     * The animation web view's bridge keeps its own fixed function list, so the host has no
     * function to add to it; the call is only logged.
     */
    public static void resisterJSFunctionByWalrus() {
        Logz.tag(TAG).i("resisterJSFunctionByWalrus: %s host functions stay with the host bridge", FUNCTIONS.size());
    }
}
