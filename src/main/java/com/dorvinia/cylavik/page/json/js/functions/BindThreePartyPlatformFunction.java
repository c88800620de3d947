/*
 * Lets a web page bind the logged-in user to a third-party platform and sends a status code back
 * as JSON. invoke checks the login and the requested platform type, registers for completion of
 * network command 147, and then starts platform authorization with this object as the callback.
 * Authorization outcomes and the command-147 result both funnel into callback, which answers the
 * page with status 0, 1 or 2 and unregisters the 147 listener. Because callback removes the
 * listener, the first reply to arrive also ends listening for command 147.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.common.netwoker.scene.BindPlatformScene;
import com.dorvinia.cylavik.common.netwoker.response.BindPlatformResponse;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BindThreePartyPlatformFunction extends JSFunction implements
        ITNetSceneEnd, IThirdPlatformManager.OnAuthorizeCallback {
    //0、成功 、1、已经绑定，  2、其他原因失败、
    private static final int SUCCESS = 0;
    /**
     * Reported when the server says the account is already bound (rcode 1).
     */
    private static final int HAS_BIND = 1;
    private static final int FAIL = 2;

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        Logger.debug("BindThreePartyPlatformFunction invoke params=%s", params);
        if (LzSession.getUserHelper().isLoggedIn()) {
            Logger.debug("BindThreePartyPlatformFunction has session");
            // When the page omits platformType, it stays 0 and goes to getPlatform without the
            // allowed-type check.
            int platformType = 0;
            if (params.has("platformType")) {
                platformType = params.getInt("platformType");
                Logger.debug("BindThreePartyPlatformFunction has platformType=%s", platformType);
                if (!isValidate(platformType)) {
                    Logger.debug("BindThreePartyPlatformFunction not validate");
                    callback(FAIL);
                    return;
                }
            }
            Logger.debug("BindThreePartyPlatformFunction validate");
            ThirdPlatform platform = ShareManager.getInstance().getPlatform(platformType);
            // Registered before authorize starts, so a command-147 completion during or after
            // authorization reaches end.
            CylaVikCore.getNetSceneQueue().addSceneEndListener(147, this);
            platform.authorize(context, this);
        } else {
            Logger.debug("BindThreePartyPlatformFunction no session");
            callback(FAIL);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        switch (scene.getCmdId()) {
            case 147:
                // Accepts errType 0 or 4 only with errCode below 246; for example, errType 4 with
                // errCode 300 is ignored, and this path sends no reply to the page.
                if ((errType == 0 || errType == 4)
                        && errCode < 246) {
                    // The casts assume a command-147 scene is a BindPlatformScene whose response
                    // is a BindPlatformResponse.
                    LZSocialSendMsgPtlbuf.ResponseBindPlatform response = ((BindPlatformResponse) ((BindPlatformScene) scene).reqResp.getResponse()).response;
                    if (response != null && response.hasRcode()) {
                        Logger.debug("BindThreePartyPlatformFunction end rcode=%s", response.getRcode());
                        // Only rcodes 0 and 1 answer the page; any other rcode sends nothing and
                        // leaves the listener registered.
                        switch (response.getRcode()) {
                            case 0:
                                callback(SUCCESS);
                                break;
                            case 1:
                                callback(HAS_BIND);
                                break;
                        }
                    }
                }
                break;
        }
    }

    private void callback(int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The status is sent as a string, so the page receives, for example, {"status":"2"}.
            jsonObject.put("status", String.valueOf(status));
        } catch (JSONException e) {
            Logger.error(e);
        }
        callOnFunctionResultInvokedListener(NBSJSONObjectInstrumentation.toString(jsonObject));
        // Because the listener is removed here, every reply path also stops listening for command
        // 147.
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(147, this);
    }

    private boolean isValidate(int platformType) {
        // Only types 22, 1 and 24 pass; for example, 5 fails and the page gets status 2.
        return platformType == 22 || platformType == 1 || platformType == 24;
    }

    @Override
    public void onAuthorizeSucceeded(int platform) {
        Logger.debug("BindThreePartyPlatformFunction onAuthorizeSucceeded");
        // Success is reported as soon as authorization succeeds, and the command-147 listener is
        // removed at that point.
        callback(SUCCESS);
    }

    @Override
    public void onAuthorizeCanceled(int platform) {
        Logger.debug("BindThreePartyPlatformFunction onAuthorizeCanceled");
        callback(FAIL);
    }

    @Override
    public void onAuthorizeFailed(int platform, IThirdPlatformManager.AuthorizeFailure failure) {
        Logger.debug("BindThreePartyPlatformFunction onAuthorizeFailed");
        callback(FAIL);
    }
}
