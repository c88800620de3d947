/*
 * Dialog-styled activity that offers one other login choice and reports the pick back as an
 * activity result. Callers start it for a result with OTHER_LOGIN_REQUEST, from either an activity
 * or a fragment. Tapping the login button returns RESULT_OK with TYPE_KEY set to TYPE_QQ_LOGIN.
 * Tapping the background closes it without setting a result, which the caller receives as
 * RESULT_CANCELED.
 */
package com.zalnera.login.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

public class OtherLoginDialogActivity extends BaseActivity {

    /**
     * Request code used by both start helpers; callers match on it in onActivityResult.
     */
    public static final int OTHER_LOGIN_REQUEST = 2;
    public static final String TYPE_KEY = "type";

    /**
     * The only TYPE_KEY value this activity ever returns.
     */
    public static final int TYPE_QQ_LOGIN = 1;

    public static void startOtherLogin(Activity activity) {
        MethodTracer.i(29049);
        activity.startActivityForResult(new Intent(activity, OtherLoginDialogActivity.class),
                OTHER_LOGIN_REQUEST);
        MethodTracer.o(29049);
    }

    public static void startOtherLogin(Fragment fragment) {
        MethodTracer.i(29050);
        // The fragment starts the intent itself, so the result goes to the fragment's
        // onActivityResult rather than only its host activity's.
        Intent intent = new Intent(fragment.getContext(), OtherLoginDialogActivity.class);
        fragment.startActivityForResult(intent, OTHER_LOGIN_REQUEST);
        MethodTracer.o(29050);
    }

    @Override
    protected void initView() {
        MethodTracer.i(29051);
        // Applied before the layout is set, with enter_bottomtotop for this screen and no_anim for
        // the one beneath.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        CommonStatusBarUtil.setStatusBarTransparent(this);
        setContentView(R.layout.activity_other_login_dialog);

        findViewById(R.id.tv_login_button).setOnClickListener(this::onLoginButtonClick);
        // Taps on fl_layout close the screen without a result.
        findViewById(R.id.fl_layout).setOnClickListener(this::onBackgroundClick);
        MethodTracer.o(29051);
    }

    @Override
    protected void initData() {

    }

    private void finishWithQqLogin() {
        MethodTracer.i(29052);
        Intent intent = new Intent();
        intent.putExtra(TYPE_KEY, TYPE_QQ_LOGIN);
        // setResult is called before finish so the caller receives the chosen type.
        setResult(Activity.RESULT_OK, intent);
        finish();
        MethodTracer.o(29052);
    }

    private void onBackgroundClick(View v) {
        MethodTracer.i(29053);
        // Click reporting brackets the action, with startTrace before and reportSafely after.
        CobraClickReport.startTrace(v);
        finish();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29053);
    }

    private void onLoginButtonClick(View v) {
        MethodTracer.i(29054);
        // Same reporting bracket as the background tap, around the call that returns the login
        // choice.
        CobraClickReport.startTrace(v);
        finishWithQqLogin();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29054);
    }

}
