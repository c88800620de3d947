/*
 * Process-wide singleton that drives the one-tap login SDK through three entry points.
 * forceGetToken pre-fetches a token via PreTokenResultListener. validateToken reuses a still-valid
 * pre-fetch or repeats it. login requests the token once a valid pre-fetch exists. The requesting
 * flag is shared by all three and by the package listeners, which update it through the static
 * accessors. A call made while the flag is true fails immediately, so every callback path must
 * clear it; release clears it unconditionally. phoneNumber and operator cache the last values
 * reported by the SDK.
 */
package com.zalnera.login.utils.oneloginutil;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.zalnera.login.widget.OneLoginView;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHandler {


    /**
     * Set on entry to each request and cleared by the callback that finishes it; otherwise only
     * release resets it.
     */
    private boolean requesting = false;   // 标记预取号和授权页面是否正在请求中
    private Context context;
    private String phoneNumber = "";
    private String operator = "";

    private int retryCount = 0;
    
    private OneLoginHandler(Context context) {
        this.context = context;
    }

    /**
     * These static accessors let PreTokenResultListener and OneLoginAuthListener, which are
     * separate classes in this package, read and write the private fields.
     */
    static Context getContext(OneLoginHandler handler) {
        return handler.context;
    }

    static String getPhoneNumber(OneLoginHandler handler) {
        return handler.phoneNumber;
    }

    static void setRequesting(OneLoginHandler handler, boolean requesting) {
        handler.requesting = requesting;
    }

    static void setOperator(OneLoginHandler handler, String operator) {
        handler.operator = operator;
    }

    static void setPhoneNumber(OneLoginHandler handler, String phoneNumber) {
        handler.phoneNumber = phoneNumber;
    }

    /**
     * 获取appId
     * @return
     */
    public String getAppId() {
        return "YOUR_ONELOGIN_APP_ID";
    }



    /**
     * 获取运营商
     * @return
     */
    public String getOperator() {
        return this.operator;
    }

    private static OneLoginHandler instance;
    /**
     * Created lazily on the first call with the application context. That context is what the
     * views built in login and in the fallback path receive.
     */
    public static OneLoginHandler getInstance() {
        MethodTracer.i(29719);
        if(OneLoginHandler.instance == null) {
            OneLoginHandler.createInstance(ApplicationContext.getAppContext());
        }
        OneLoginHandler handler =  OneLoginHandler.instance;
        MethodTracer.o(29719);
        return handler;
    }
    private static void createInstance(Context context){
        MethodTracer.i(29718);
        OneLoginHandler.instance = new OneLoginHandler(context);
        MethodTracer.o(29718);
    }


    /**
     * 使用一键登录服务
     */
    public void forceGetToken(OneLoginTokenListener oneloginListener) {
        // The flag stays set until PreTokenResultListener, or the fallback OneLoginAuthListener it
        // starts, reports to oneloginListener.
        MethodTracer.i(29722);
        // 正在请求时，不用再次执行，触发token失败
        if(requesting) {
            oneloginListener.onTokenFail();
            MethodTracer.o(29722);
            return ;
        }
        requesting = true;
        Logz.tag("OneLoginHandler").d("forceGetToken");
        OneLoginHelper.with().preGetToken(getAppId(), 5000, new PreTokenResultListener(this, oneloginListener));
        MethodTracer.o(29722);
    }


    /**
     * 验证token是否有效
     */
    public void validateToken(OneLoginTokenListener onetokenListener) {
        // Unlike forceGetToken, this path has no fallback request when the number comes back
        // empty.
        MethodTracer.i(29721);
         // 正在请求时，不用再次执行，触发token失败
         if(this.requesting) {
            onetokenListener.onTokenFail();
            MethodTracer.o(29721);
            return ;
        }
        this.requesting = true;
        // 验证预取号
        if(!OneLoginHelper.with().isPreGetTokenResultValidate()) {
            // 重新请求预取号
            OneLoginHelper.with().preGetToken(getAppId(), 5000, new AbstractOneLoginListener() {
                @Override
                public void onResult(JSONObject jSONObject) {
                    MethodTracer.i(29710);
                    // Cleared before parsing, so every outcome below, including a malformed
                    // result, leaves the handler ready for the next request.
                    requesting = false;
                    try {
                        int status = jSONObject.getInt("status");
                        String phoneNum = jSONObject.optString("number");
                        String op = jSONObject.optString("operator");
                        // An empty number resets both cached fields, dropping any operator the
                        // result carried. A status of 200 with an empty number still reaches
                        // onTokenValidate, with "".
                        if(TextUtils.isEmpty(phoneNum)){
                            phoneNumber = "";
                            operator = "";
                        }else{
                            phoneNumber = phoneNum;
                            operator = op;
                        }
                        // 预取号成功，执行回调
                        if (status == 200) {
                            onetokenListener.onTokenValidate(phoneNumber, OneLoginHandler.this);
                        } else {
                            // 预取号失败
                            onetokenListener.onTokenFail();
                        }

                    } catch (JSONException e) {
                        onetokenListener.onTokenFail();
                    }
                    MethodTracer.o(29710);
                }
            });
        } else {
            // A still-valid pre-fetch is answered synchronously with the cached phoneNumber. That
            // value may be empty if the last pre-fetch reported none.
            requesting = false;
            onetokenListener.onTokenValidate(phoneNumber, this);
        }
        MethodTracer.o(29721);
    }


    /**
     * 是否正在请求中
     * @return
     */
    public boolean isRequesting() {
        return requesting;
    }
    
    /**
     * 清除一键登录占用的资源
     */
    public void release() {
        MethodTracer.i(29724);
        OneLoginHelper.with().dismissAuthActivity();
        OneLoginHelper.with().removeOneLoginListener();
        requesting = false;
        MethodTracer.o(29724);
    }

    /**
     * Needs an unexpired pre-fetch result; without one the call clears the flag and fails with
     * AUTH_ERROR. Otherwise it registers a OneLoginView under "oneLoginView" and requests the
     * token, and the outcome reaches listener through onLoginFail or onLoginSuccess.
     */
    public void login(final OneLoginResultListener listener) {
        MethodTracer.i(29723);
        // 正在请求中，不用再次执行
        if(requesting) {
            listener.onLoginFail("AUTH_ERROR", PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
            MethodTracer.o(29723);
            return ;
        }
        requesting = true;
        if( !OneLoginHelper.with().isPreGetTokenResultValidate()) {
            requesting = false;
            listener.onLoginFail("AUTH_ERROR", PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
            MethodTracer.o(29723);
            return ;
        }
        // When the view is ready it runs the supplied IOneLogin. When the view fails, the flag is
        // cleared and AUTH_ERROR is reported.
        OneLoginView oneLoginView = new OneLoginView(context, new OnOneLoginListener() {
            @Override
            public void onLoginReady(IOneLogin login) {
                MethodTracer.i(29714);
                login.onLogin();
                MethodTracer.o(29714);
            }

            @Override
            public void onLoginFail() {
                MethodTracer.i(29715);
                requesting = false;
                listener.onLoginFail("AUTH_ERROR", PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
                MethodTracer.o(29715);
            }
        });

        OneLoginHelper.with().addOneLoginRegisterViewConfig("oneLoginView", new AuthRegisterViewConfig.Builder()
                .setRootViewId(0)
                .setView(oneLoginView)
                .build());
        
        OneLoginHelper.with().requestToken(new OneLoginThemeConfig.Builder()
                .setPrivacyCheckBox("", "", true, 0, 0, 0)
                .build(), new AbstractOneLoginListener() {

            @Override
            public void onRequestTokenSecurityPhone(String phoneNum) {
                MethodTracer.i(29717);
                super.onRequestTokenSecurityPhone(phoneNum);
                // The masked number is cached and forwarded before the final result arrives.
                phoneNumber = phoneNum;
                listener.onPhoneNumber(phoneNum);
                MethodTracer.o(29717);
            }

            @Override
            public void onResult(JSONObject jSONObject) {
                MethodTracer.i(29716);
                // Dismissed first so the auth screen closes on every outcome, including a null or
                // malformed result.
                OneLoginHelper.with().dismissAuthActivity();

                try {
                    if(jSONObject == null) {
                        requesting = false;
                        listener.onLoginFail("JSON_ERROR", PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
                        MethodTracer.o(29716);
                        return ;
                    }
                    int status = jSONObject.getInt("status");
                    String errorCode = jSONObject.optString("errorCode", "");
                    String op = jSONObject.optString("operator");
                    // operator is updated from any result that parses, successful or not; a
                    // missing key stores "".
                    operator = op;
                    if (status != 200) {
                        // 登录失败，包括用户取消
                        requesting = false;
                        // Non-200 results pass the SDK's errorCode through, which is an empty
                        // string when absent. Null results and parse failures use "JSON_ERROR"
                        // instead.
                        listener.onLoginFail(errorCode, PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
                        MethodTracer.o(29716);
                        return ;
                    }
                    requesting = false;
                    listener.onLoginSuccess(jSONObject);
                } catch (JSONException e) {
                    requesting = false;
                    listener.onLoginFail("JSON_ERROR", PPResUtil.getString4(R.string.common_str_quick_login_auth_error));
                }
                MethodTracer.o(29716);
            }
        });
        MethodTracer.o(29723);
    }

}
