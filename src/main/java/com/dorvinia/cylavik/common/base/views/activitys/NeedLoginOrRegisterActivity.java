/*
 * Starts login through the login module, then routes between the login and register screens in
 * onActivityResult by the result codes they return. Each screen is launched for result under
 * BASE_RETRUN_LOGIN or BASE_RETRUN_REGISTER, so its answer comes back to the same switch, which
 * can start the next step. Subclasses inherit empty initView and initData.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils;

/**
 * have login and register operation
 *
 */
public class NeedLoginOrRegisterActivity extends BaseActivity {

    public static final int REQUEST_FROM_PHONE_REGISTER = 1;
    /**
     * Request codes 4097 and 4098 for the register and login screens; these are the keys the
     * switch in onActivityResult routes on.
     */
    public static final int BASE_RETRUN_REGISTER = 0x1001;
    public static final int BASE_RETRUN_LOGIN = 0x1002;

    /**
     * Request codes 4099 to 4102 for subscribe flows; this class handles none of them.
     */
    public static final int BASE_RETURN_SUBSCRIBE = 0x1003;
    public static final int BASE_RETURN_SUBSCRIBE_FROM_EXIT_DIALOG_EXIT = 0x1004;
    public static final int BASE_RETURN_SUBSCRIBE_FROM_EXIT_DIALOG_MINIMIZE = 0x1005;
    public static final int BASE_RETURN_SUBSCRIBE_FROM_FINISH_DIALOG = 0x1006;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public void intentForLogin() {
        MethodTracer.i(56113);
        ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(this, BASE_RETRUN_LOGIN);
        MethodTracer.o(56113);
    }

    /**
     * Lets the caller choose the request code; codes other than the two routed below reach
     * onActivityResult and start no further step here.
     */
    public void intentForLogin(int returnCode) {
        MethodTracer.i(56114);
        ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(this, returnCode);
        MethodTracer.o(56114);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(56115);
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case BASE_RETRUN_REGISTER:
                // Result 2 from register means go to login. With data, the kFrom boolean extra
                // picks phone login with kPhone, otherwise mail login with kMail; with no data the
                // plain login screen opens.
                if (resultCode == 2) {
                    UmsAgent.d(this, "EVENT_SETTING_LOGIN ");
                    if (data != null) {
                        if (data.getBooleanExtra("kFrom", false))
                            NavActivityUtils.startLoginWithPhone(this, data.getStringExtra("kPhone"), BASE_RETRUN_LOGIN);
                        else
                            NavActivityUtils.startLoginWithMail(this, data.getStringExtra("kMail"), BASE_RETRUN_LOGIN);
                    } else {
                        NavActivityUtils.startLogin(this, BASE_RETRUN_LOGIN);
                    }
                }
                break;
            case BASE_RETRUN_LOGIN:
                // Result 1 from login opens phone validation for registering, seeded with kMail
                // when data is present; e.g. login returns 1, validation reports back under
                // BASE_RETRUN_REGISTER, and a 2 there reopens login.
                if (resultCode == 1) {
                    if (data != null) {
                        NavActivityUtils.startValidatePhoneNumWithPhone(this, REQUEST_FROM_PHONE_REGISTER, data.getStringExtra("kMail"), BASE_RETRUN_REGISTER);
                    } else {
                        NavActivityUtils.startValidatePhoneNum(this, REQUEST_FROM_PHONE_REGISTER, BASE_RETRUN_REGISTER);
                    }
                } else if (resultCode == 2) {
                    // Result 2 from login restarts login the same way as the register branch; any
                    // other result code ends the flow here.
                    UmsAgent.d(this, "EVENT_SETTING_LOGIN ");
                    if (data != null) {
                        if (data.getBooleanExtra("kFrom", false))
                            NavActivityUtils.startLoginWithPhone(this, data.getStringExtra("kPhone"), BASE_RETRUN_LOGIN);
                        else
                            NavActivityUtils.startLoginWithMail(this, data.getStringExtra("kMail"), BASE_RETRUN_LOGIN);
                    } else {
                        NavActivityUtils.startLogin(this, BASE_RETRUN_LOGIN);
                    }
                }
        }
        MethodTracer.o(56115);
    }
}
