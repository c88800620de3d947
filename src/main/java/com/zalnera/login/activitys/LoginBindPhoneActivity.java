/*
 * Hosts LoginOtherLoginBindFragment as type 1 (from toLoginRegisterActivity) or type 2 (from
 * toLoginBindActivity). Each launcher packs the scene, type, network, platform info, an id and a
 * session key into the Intent. onCreate copies those extras into fields before calling
 * super.onCreate, and createFragment hands the same fields to the fragment. Opening and closing
 * set transition animations, and the remaining lifecycle overrides wrap their super calls in NBS
 * instrumentation hooks.
 */
package com.zalnera.login.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.fragments.LoginOtherLoginBindFragment;
import com.zalnera.login.beans.BindPlatformInfo;
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ActivityHeader;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

@NBSInstrumented
public class LoginBindPhoneActivity extends AbstractZalneRaActivity {
    public static final int FROM_LAUNCH = 1;
    /**
     * onCreate reads this extra into launchFrom; neither launcher sets it, so launchFrom stays 0
     * for them.
     */
    public static final String KEY_WHERE_FROM = "key_where_from";
    public NBSTraceUnit _nbs_trace;
    private BindPlatformInfo bindPlatformInfo;
    public int launchFrom;
    private long lizhiId;
    private int network;
    private String sessionKey;
    /**
     * Holds 1 or 2, as set by the launchers; onCreate defaults it to 1 when the extra is absent.
     */
    public int type;

    public static void toLoginRegisterActivity(Context context, int i, BindPlatformInfo bindPlatformInfo) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("scence", LoginScence.currentScence());
        intent.putExtra("type", 1);
        intent.putExtra("network", i);
        intent.putExtra("bindPlatformInfo", bindPlatformInfo);
        // This 0 is stored as an int, but onCreate reads it with getLongExtra, which falls back to
        // its 0L default on the type mismatch, so the id still arrives as 0.
        intent.putExtra("lizhiId", 0);
        intent.putExtra("sessionKey", "");
        context.startActivity(intent);
    }

    /**
     * Works like the register launcher, but with type 2 and the caller's own id and session key.
     */
    public static void toLoginBindActivity(Context context, int i, long j, String str, BindPlatformInfo bindPlatformInfo) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("scence", LoginScence.currentScence());
        intent.putExtra("type", 2);
        intent.putExtra("network", i);
        intent.putExtra("bindPlatformInfo", bindPlatformInfo);
        intent.putExtra("lizhiId", j);
        intent.putExtra("sessionKey", str);
        context.startActivity(intent);
    }

    /**
     * Extras are read before super.onCreate so the fields are already set for any setup the base
     * class runs inside it. Absent extras leave network and id at 0 and the platform info and
     * session key null.
     */
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (getIntent().hasExtra("key_where_from")) {
            this.launchFrom = getIntent().getIntExtra("key_where_from", 0);
        }
        this.type = getIntent().getIntExtra("type", 1);
        this.network = getIntent().getIntExtra("network", 0);
        this.bindPlatformInfo = (BindPlatformInfo) getIntent().getParcelableExtra("bindPlatformInfo");
        this.lizhiId = getIntent().getLongExtra("lizhiId", 0L);
        this.sessionKey = getIntent().getStringExtra("sessionKey");
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(bundle);
        // Duration 0 is Toast.LENGTH_SHORT; the toast repeats whenever onCreate runs again, such
        // as after recreation.
        Toast.makeText(this, R.string.login_bind_others_platform, 0).show();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected Fragment createFragment() {
        // The scene extra is attached only when present, and both launchers put one.
        LoginOtherLoginBindFragment fragment = LoginOtherLoginBindFragment.newInstance(this.type, this.network, this.lizhiId, this.sessionKey, this.bindPlatformInfo);
        if (getIntent().hasExtra("scence")) {
            fragment.setLoginScence((LoginScence) getIntent().getParcelableExtra("scence"));
        }
        return fragment;
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityHeader createHeader(ActivityHeader.Builder builder) {
        return null;
    }

    /**
     * The exit animation is set after super.finish so it applies to this closing; onBackPressed
     * routes through here to get the same animation.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * These overrides only bracket the super calls with NBS hooks; keep each begin call before
     * super and each end call after it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
