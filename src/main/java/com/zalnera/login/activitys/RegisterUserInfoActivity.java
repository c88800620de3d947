package com.zalnera.login.activitys;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.fragments.RegisterUserInfoFragment;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindFragment;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;
import com.zentezo.zalnera.component.AbstractComponent;

/**
 * The registration page: completes the profile of a new account (nickname, gender) with
 * RegisterUserInfoFragment, either for a phone number that has no account yet (phone, SMS code or
 * one-tap token, auth code) or for a third-party account (auth code and its platform info). When
 * the registration asks for a phone binding, the binding page replaces the form.
 */
public class RegisterUserInfoActivity extends AbstractZalneRaActivity {

    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTH_CODE = "authCode";
    private static final String KEY_BIND_PLATFORM_INFO = "bindPlatformInfo";
    private static final String KEY_SCENCE = "scence";

    /** Registration of a phone number checked by SMS code. */
    public static Intent getRegisterIntent(Context context, String phone, String code, String token) {
        return getRegisterIntent(context, phone, code, token, "");
    }

    /** Registration of a phone number; a non-empty token is a one-tap login token. */
    public static Intent getRegisterIntent(Context context, String phone, String code, String token, String authCode) {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_AUTH_CODE, authCode);
        return intent;
    }

    /** Registration of a third-party account. */
    public static Intent getThirdPlatRegisterIntent(Context context, String authCode, BindPlatformInfo bindPlatformInfo) {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra(KEY_AUTH_CODE, authCode);
        intent.putExtra(KEY_BIND_PLATFORM_INFO, bindPlatformInfo);
        return intent;
    }

    /**
     * The form; the login scene that the login pages put on the intent ("scence") is handed to it,
     * so that a finished registration goes on where the login was started from.
     */
    @Override
    protected Fragment createContentFragment() {
        Intent intent = getIntent();
        RegisterUserInfoFragment fragment;
        if (intent.hasExtra(KEY_BIND_PLATFORM_INFO)) {
            BindPlatformInfo info = intent.getParcelableExtra(KEY_BIND_PLATFORM_INFO);
            fragment = RegisterUserInfoFragment.newInstanceForBind(intent.getStringExtra(KEY_AUTH_CODE), info);
        } else {
            fragment = RegisterUserInfoFragment.newInstanceForPhone(intent.getStringExtra(KEY_PHONE),
                    intent.getStringExtra(KEY_CODE), intent.getStringExtra(KEY_TOKEN),
                    intent.getStringExtra(KEY_AUTH_CODE));
        }
        if (intent.hasExtra(KEY_SCENCE)) {
            LoginScence scence = intent.getParcelableExtra(KEY_SCENCE);
            fragment.setLoginScence(scence);
        }
        return fragment;
    }

    /** Shows the phone binding page over the form (back returns to the form). */
    public void showThirdPartyPhoneBindFragment(PhoneBoundScene scene, String flowId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_root, ThirdPartyPhoneBindFragment.newInstance(scene, flowId),
                        "ThirdPartyPhoneBindFragment")
                .addToBackStack("ThirdPartyPhoneBindFragment")
                .commitAllowingStateLoss();
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        return null;
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }
}
