/*
 * Invitation dialog that shows an inviter's name and message taken from an action JSON and leads
 * the user through login and a register-channel upload to an invite web page. The constructor
 * stores the JSON and the channel. onCreate parses extraData into inviterName, info and
 * phoneNumber and shows them, and show plays a scale animation on the background. Tapping the
 * background, or confirming the close prompt, opens login for a result. On RESULT_OK,
 * uploadRegisterChannel sends the channel, and on success jumpToInviteHtml opens the web page for
 * a matching logged-in account.
 */
package com.dorvinia.cylavik.activebusiness.common.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.events.ActivityEventTracker;
import com.dorvinia.cylavik.activebusiness.common.models.bean.ActivityResultRequest;
import com.dorvinia.cylavik.commonbusiness.common.network.scenes.SceneManager;
import com.dorvinia.cylavik.commonbusiness.login.navigation.intents.LoginIntentFactory;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper;
import com.dorvinia.cylavik.network.rxscene.observer.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.observer.SceneResponse;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.protocol.LZActiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RedEnvelopeDialog extends Dialog {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.background)
    ConstraintLayout ivBackground;

    /**
     * Set at construction to the top activity; startLoginForResult uses it both as the host for
     * ActivityResultRequest and as the Context for the login intent.
     */
    Activity activity;
    private String info;
    private String inviterName;
    /**
     * Compared with the logged-in account in uploadRegisterChannel and jumpToInviteHtml. It stays
     * null if the JSON is empty, fails to parse or has no extraData, and becomes "" if extraData
     * lacks the key.
     */
    private String phoneNumber;
    /**
     * The actionJson string is only read by parseActionJson; the constructor assigns it.
     */
    private String actionJson;
    private String registerChannel; //注册渠道标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("RedEnvelopeDialog onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelope);
        ButterKnife.bind(this);
        parseActionData();
        showInviteInfo();
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("RedEnvelopeDialog onDetachedFromWindow");
    }

    private void parseActionData() {
        parseActionJson(actionJson);
    }

    private void showInviteInfo() {
        tvName.setText(inviterName);
        tvInfo.setText(info);
    }

    /**
     * A missing key gives an empty string: if extraData holds only info, inviterName and
     * phoneNumber become "". If the string is empty, JSONException is thrown, Action.parseJson
     * returns null, or extraData is null, all three fields keep their earlier values.
     */
    private void parseActionJson(String actionJson) {
        if (!StringUtils.isEmpty(actionJson)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(actionJson);
                Action action = Action.parseJson(jsonObject, "");
                if (action != null) {
                    JSONObject extraData = action.extraData;
                    if (extraData != null) {
                        inviterName = extraData.has("inviterName") ? extraData.getString("inviterName") : "";
                        info = extraData.has("info") ? extraData.getString("info") : "";
                        phoneNumber = extraData.has("phoneNumber") ? extraData.getString("phoneNumber") : "";
                    }
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * When the user is logged in, the upload goes ahead only if the stored account contains
     * phoneNumber; when not logged in, the account check is skipped and the request is sent. On
     * success it continues to jumpToInviteHtml, and on failure it only logs and falls back to
     * SceneObserver's onFailed.
     */
    private void uploadRegisterChannel() {
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        if (sessionDBHelper.isLoggedIn()) {
            String account = sessionDBHelper.getValue(12, "");
            Logger.debug("RedEnvelopeDialog sendUploadCommand phoneNum=%s,account=%s", phoneNumber, account);
            // A null or empty phoneNumber always matches.
            if (phoneNumber != null && !account.contains(phoneNumber)) {
                return;
            }
        }

        SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseRegisterChannelInfo>> observer = new SceneObserver<SceneResponse<LZActiveBusinessPtlbuf.ResponseRegisterChannelInfo>>() {

            @Override public void onSucceed(SceneResponse<LZActiveBusinessPtlbuf.ResponseRegisterChannelInfo> response) {
                Logger.debug("RedEnvelopeDialog sendUploadCommand success");
                jumpToInviteHtml();
            }

            @Override public void onFailed(BaseSceneWrapper.SceneException e) {
                Logger.debug("RedEnvelopeDialog sendUploadCommand fail");
                super.onFailed(e);
            }
        };
        // Passes 1 and the registerChannel the dialog was constructed with.
        SceneManager.getInstance().requestUploadRegisterChannel(1, registerChannel).asObservable().subscribe(observer);
    }

    /**
     * Checks login and the account again when the upload succeeds; nothing opens if the user is
     * logged out or the account lacks phoneNumber. contains is a substring test, so account
     * "8613800000000" matches phoneNumber "13800000000".
     */
    private void jumpToInviteHtml() {
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        if (sessionDBHelper.isLoggedIn()) {
            String account = sessionDBHelper.getValue(12, "");
            Logger.debug("RedEnvelopeDialog jumpHtml phoneNum=%s,account=%s", phoneNumber, account);
            if (phoneNumber == null || account.contains(phoneNumber)) {
                getContext().startActivity(WebViewActivity.intentFor(
                        getContext(),
                        0L,
                        UrlUtils.buildUrl("https://growth.invite.example/static/invite-manage/"),
                        true, false, false, ""));
            }
        }
    }

    /**
     * Opens login through ActivityResultRequest: RESULT_OK uploads the channel and closes the
     * dialog, 101 only closes it, and any other code leaves it open. Nothing starts if
     * createLoginIntent returns null.
     */
    private void startLoginForResult() {
        ActivityResultRequest mResultRequest = new ActivityResultRequest(activity);
        Intent intent = LoginIntentFactory.createLoginIntent((Context) activity, 1);
        if (intent != null) {
            mResultRequest.startForResult(intent, new ActivityResultRequest.Callback() {
                @Override public void onActivityResult(int resultCode, Intent data) {
                    Logger.debug("RedEnvelopeDialog onActivityResult resultCode=%s",resultCode);
                    if (resultCode == Activity.RESULT_OK) {
                        uploadRegisterChannel();
                        // dismiss runs at once while the upload is still in flight; its later
                        // success still opens the page through this dialog's context.
                        dismiss();
                    } else if (resultCode == 101) { //关闭弹框
                        dismiss();
                    }
                }
            });
        }
    }

    @OnClick(R.id.ic_close)
    void onCloseClick() {
        // The confirm prompt needs a BaseActivity on top; otherwise no prompt appears and the
        // dialog stays open, but the close event is still posted.
        Activity currentActivity = ActivityStackManager.getInstance().getTopActivity();
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            String title = getContext().getResources().getString(R.string.tips);
            // If parsing never set inviterName, String.format writes "null" into the hint.
            String info = String.format(
                    getContext().getResources().getString(R.string.new_red_envelope_close_hint), inviterName);
            String cancle = getContext().getResources().getString(R.string.new_red_envelope_fail);
            String ok = getContext().getResources().getString(R.string.new_red_envelope_get);
            ((BaseActivity) currentActivity).showPosiNaviDialog(
                    title,
                    info,
                    cancle,
                    ok,
                    new Runnable() { //确定
                        @Override public void run() {
                            startLoginForResult();
                            ActivityEventTracker.postEvent("EVENT_REGISTER_GET_CLOSE_YES");
                        }
                    }, new Runnable() { //取消
                        @Override public void run() {
                            ActivityEventTracker.postEvent("EVENT_REGISTER_GET_CLOSE_NO");
                            dismiss();
                        }
                    },
                    true);
        }
        ActivityEventTracker.postEvent("EVENT_REGISTER_GET_CLOSE");
    }

    @OnClick(R.id.background)
    void onViewClick() {
        startLoginForResult();
        ActivityEventTracker.postEvent("EVENT_REGISTER_GET_CLICK");
    }

    /**
     * Back only logs and does not cancel the dialog.
     */
    @Override public void onBackPressed() {
        Logger.debug("RedEnvelopeDialog onBackPressed ");
    }

    @Override
    public void show() {
        // show creates the dialog first, which runs onCreate and binds ivBackground, so the
        // animation starts after that. The cast requires the anim resource to have a scale element
        // at its root.
        super.show();
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_red_envelope_scale);
        scaleAnimation.setFillEnabled(true);
        ivBackground.startAnimation(scaleAnimation);
    }

    /**
     * Both the dialog's context and the activity field come from separate top-of-stack lookups, so
     * they name the same activity unless the stack changes between the two calls.
     */
    protected RedEnvelopeDialog(String actionJson, String registerChannel) {
        super(ActivityStackManager.getInstance().getTopActivity());
        activity = ActivityStackManager.getInstance().getTopActivity();
        this.actionJson = actionJson;
        this.registerChannel = registerChannel;
    }
}
