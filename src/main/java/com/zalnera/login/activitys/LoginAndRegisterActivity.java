/*
 * Hosts the login and registration flow: it reads the intent extras, builds the start-page
 * fragment, and swaps in the code-entry or third-party phone-bind fragments on a back stack.
 * Static factory methods build the intents other code uses to open it. They return null while an
 * instance is resumed, which the static isForeground flag tracks through onResume and onPause. The
 * extras KEY_WHERE_FROM, KEY_PHONE, KEY_SOURCE_FROM and "scence" are read in onCreate and
 * createContentFragment, so they must be on the intent before launch.
 */
package com.zalnera.login.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.fragments.LoginGetCodeNewFragment;
import com.zalnera.login.fragments.LoginStartPageFragment;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindFragment;
import com.zalnera.login.utils.LoginAlertDispatcher;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

public class LoginAndRegisterActivity extends AbstractZalneRaActivity {

    public static final String KEY_WHERE_FROM = "key_where_from";
    //from launch
    public static final int FROM_LAUNCH = 1;
    public static final String KEY_SOURCE_FROM ="key_source_from";

    public String phoneNum = null;
    public static final String KEY_PHONE = "phoneNum";

    /**
     * Equals FROM_LAUNCH only when the intent asked for it; without the extra it stays 0 and the
     * left nav button stays visible.
     */
    public int launchFrom;
    //来源标识
    private String sourceFrom;

    /**
     * Static so the static intent factories can read it; it is shared by every instance and
     * reflects only the last onResume or onPause call.
     */
    private static boolean isForeground = false;

    public void showGetCodeFragment() {
        MethodTracer.i(29013);
        // replace swaps out whatever fragment is in fl_content_root, and addToBackStack lets back
        // return to it; commitAllowingStateLoss commits even after state has been saved instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_root, LoginGetCodeNewFragment.newInstance(), "LoginGetCodeNewFragment")
                .addToBackStack("LoginGetCodeNewFragment")
                .commitAllowingStateLoss();
        MethodTracer.o(29013);
    }

    public void showThirdPartyPhoneBindFragment(PhoneBoundScene scene, String accessToken) {
        MethodTracer.i(29012);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_root,
                        ThirdPartyPhoneBindFragment.newInstance(scene, accessToken),
                        "ThirdPartyPhoneBindFragment")
                .addToBackStack("ThirdPartyPhoneBindFragment")
                .commitAllowingStateLoss();
        MethodTracer.o(29012);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        MethodTracer.i(29015);
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to every attached fragment, leaving each one to check requestCode
        // itself.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
        MethodTracer.o(29015);
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(29011);
        LoginStartPageFragment loginStartPageFragment;
        // phoneNum and sourceFrom are read from the intent in onCreate before super.onCreate,
        // which is assumed to call createContentFragment.
        if (phoneNum == null) {
            loginStartPageFragment = LoginStartPageFragment.newInstance(sourceFrom);
        } else {
            loginStartPageFragment = LoginStartPageFragment.newInstanceWithPhone(phoneNum,sourceFrom);
        }

        // The scene is handed to the start page; intents built by the factories below carry either
        // the home scene or the close-login scene.
        if (getIntent().hasExtra("scence")) {
            LoginScence scence = getIntent().getParcelableExtra("scence");
            loginStartPageFragment.setLoginScene(scence);
        }
        if (getIntent().hasExtra(KEY_WHERE_FROM)) {
            launchFrom = getIntent().getIntExtra(KEY_WHERE_FROM, 0);

            // launchFrom is read again here because createContentFragment may run independently of the
            // values set in onCreate.
            if (isFromLaunch()) {
                hideLeftNavBtnView();
            }
        }
        MethodTracer.o(29011);
        return loginStartPageFragment;
    }

    private boolean isFromLaunch() {
        return launchFrom == FROM_LAUNCH;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        return null;
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        MethodTracer.i(29010);
        // Removes the name added in onCreate, using the same class-name key, before the base class
        // tears down.
        AppRunStatusListenerDelegate.Companion.getInstance().removeName(LoginAndRegisterActivity.class.getName());
        super.onDestroy();
        MethodTracer.o(29010);

    }

    @Override
    public void finish() {
        MethodTracer.i(29009);
        super.finish();
        // IGNORE_LOGIN_SCENE pages leave with a left-to-right exit animation and all others close
        // with no animation; this runs after super.finish() so it overrides that transition.
        if ("IGNORE_LOGIN_SCENE".equals(sourceFrom)) {
            overridePendingTransition(R.anim.no_anim, R.anim.exit_lefttoright);
        } else {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
        MethodTracer.o(29009);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(29014);
        // Registered OnBackPressedDispatcher callbacks, such as those of fragments, take priority
        // and get the event through the base implementation.
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();

            MethodTracer.o(29014);
            return;
        }
        // For IGNORE_LOGIN_SCENE, back just closes the page instead of going through
        // handleBackPress.
        if ("IGNORE_LOGIN_SCENE".equals(sourceFrom)) {
            finish();
            MethodTracer.o(29014);
            return;
        }
        handleBackPress();
        MethodTracer.o(29014);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(29008);
        super.onPause();
        // Cleared so the intent factories return intents again once this page is no longer in
        // front.
        isForeground = false;
        MethodTracer.o(29008);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(29007);
        super.onResume();
        isForeground = true;
        MethodTracer.o(29007);
    }

    private void showLoginAlert(String msg) {
        MethodTracer.i(29006);
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            DialogExtKt.showConfirmDialog(this,
                    getResources().getString(R.string.tips),
                    msg, true,
                    getString(R.string.confirm));
        }
        MethodTracer.o(29006);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(29005);
        super.onNewIntent(intent);
        // An existing instance receives new intents here, so LoginAlertDispatcher is asked to
        // dispatch to it again without recreating the page.
        LoginAlertDispatcher.Companion.get().dispatch(this);
        MethodTracer.o(29005);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(29004);
        if (getIntent().hasExtra(KEY_WHERE_FROM)) {
            launchFrom = getIntent().getIntExtra(KEY_WHERE_FROM, 0);
        }
        if (getIntent().hasExtra(KEY_PHONE)) {
            phoneNum = getIntent().getStringExtra(KEY_PHONE);
        }
        if (getIntent().hasExtra(KEY_SOURCE_FROM)) {
            sourceFrom = getIntent().getStringExtra(KEY_SOURCE_FROM);
        }
        // Clears the voice-call configuration and makes the status bar translucent before the
        // layout is created; the name added just below is removed again in onDestroy.
        ModuleServiceUtil.VoiceCallService.voiceCallModuleService.clearVoiceCallConfig();
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, true);
        AppRunStatusListenerDelegate.Companion.getInstance().addName(LoginAndRegisterActivity.class.getName());
        super.onCreate(savedInstanceState);
        // A "login_alert" extra shows its text in a confirm dialog, after super.onCreate has set
        // the activity up.
        if (getIntent().hasExtra("login_alert")) {
            showLoginAlert(getIntent().getStringExtra("login_alert"));
        }
        LoginAlertDispatcher.Companion.get().dispatch(this);

        ModuleServiceUtil.HostService.hostModuleService.gdtStartApp();
        MethodTracer.o(29004);
    }

    @Override
    public boolean isShowInternalPush() {
        return false;
    }

    /**
     * Unlike the getLoginIntent overloads, this starts the page at once with the home scene and
     * has no isForeground check.
     */
    public static void toLoginActivity(Context context) {
        MethodTracer.i(28998);
        Intent intent = new Intent(context,LoginAndRegisterActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        context.startActivity(intent);
        MethodTracer.o(28998);
    }

    public static Intent getLoginIntent(Context context) {
        MethodTracer.i(28999);
        // Passes where_from 0, which is not FROM_LAUNCH, so the left nav button stays visible.
        Intent intent = getLoginIntent(context, 0);
        MethodTracer.o(28999);
        return intent;
    }

    public static Intent getLoginIntent(Context context,int where_from){
        MethodTracer.i(29000);
        // Returns null while a LoginAndRegisterActivity is resumed so another copy isn't stacked;
        // callers must handle null.
        if (isForeground) {
            //已处于前台则不继续拉齐
            MethodTracer.o(29000);
            return null;
        }
        Intent intent = new Intent(context,LoginAndRegisterActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        intent.putExtra(KEY_WHERE_FROM, where_from);
        MethodTracer.o(29000);
        return intent;
    }

    public static Intent getLoginIntent(Context context,String sourcefrom){
        MethodTracer.i(29001);
        if (isForeground) {
            //已处于前台则不继续拉齐
            MethodTracer.o(29001);
            return null;
        }
        Intent intent = new Intent(context,LoginAndRegisterActivity.class);
        intent.putExtra(KEY_SOURCE_FROM, sourcefrom);
        intent.putExtra("scence", LoginScence.createHomeScence());
        MethodTracer.o(29001);
        return intent;
    }

    /**
     * Uses the close-login scene (-2) rather than the home scene and carries sourceForm as
     * KEY_SOURCE_FROM; returns null while the page is in the foreground.
     */
    public static Intent getFreeLoginIntent(Context context, String sourceForm){
        MethodTracer.i(29002);
        if (isForeground) {
            //已处于前台则不继续拉齐
            MethodTracer.o(29002);
            return null;
        }
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.putExtra(KEY_SOURCE_FROM, sourceForm);
        intent.putExtra("scence", LoginScence.createCloseLoginScence());
        MethodTracer.o(29002);
        return intent;
    }

    public static Intent getLoginIntent(Context context, int from, String phoneNum) {
        MethodTracer.i(29003);
        if (isForeground) {
            //已处于前台则不继续拉齐
            MethodTracer.o(29003);
            return null;
        }
        Intent intent = new Intent(context,LoginAndRegisterActivity.class);
        intent.putExtra("scence", LoginScence.createHomeScence());
        intent.putExtra(KEY_WHERE_FROM, from);
        // The phone extra makes createContentFragment use newInstanceWithPhone; a null phoneNum
        // still sets the extra, getStringExtra then gives null, and so the plain start page is
        // used.
        intent.putExtra(KEY_PHONE, phoneNum);
        MethodTracer.o(29003);
        return intent;
    }
}
