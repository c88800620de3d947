/*
 * Shows the result of an identity verification as one of two fragments, chosen by an int extra
 * that start() puts in the launch intent. onCreate reads the extra, defaulting to 2, and posts a
 * runnable to the header so the fragment transaction runs on a later main-thread message. That
 * runnable adds the success fragment for 2 and the authorizing fragment for 1, and closes the
 * activity for any other value. The remaining lifecycle overrides only wrap the superclass calls
 * in tracing hooks.
 */
package com.dorvinia.cylavik.authenticationsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedSuccessFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import androidx.annotation.Nullable;

@NBSInstrumented
public class MyVerifyStateActivity extends BaseAuthActivity {
    /**
     * Holds the same text as the "state" key that start() writes and onCreate reads.
     */
    public static final String AUTH_STATE = "state";
    public NBSTraceUnit _nbs_trace;

    private View fragmentContainer;
    private Header header;
    private AuthorizedSuccessFragment successFragment;
    private AuthorizingFragment authorizingFragment;
    /**
     * Starts at 2, which the posted runnable maps to the success fragment.
     */
    private int state = 2;

    public static void start(Context context, int state) {
        IntentBuilder intentBuilder = new IntentBuilder(context, MyVerifyStateActivity.class);
        // The key must match the one read in onCreate, otherwise the default of 2 applies.
        intentBuilder.withExtra("state", state);
        context.startActivity(intentBuilder.build());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.component_authentication_activity_my_verify_state);

        fragmentContainer = findViewById(R.id.make_choice_and_status_fragment);

        successFragment = new AuthorizedSuccessFragment();
        authorizingFragment = new AuthorizingFragment();
        // With no extra the value is 2, so a launch without start() shows the success fragment.
        state = getIntent().getIntExtra("state", 2);

        header = (Header) findViewById(R.id.header);
        header.setTitle(R.string.component_authentication_account_identity_bind_status);
        // Posting to the header delays the fragment work until the queued message runs, after
        // onCreate has returned.
        header.post(new Runnable() {
            @Override
            public void run() {
                // A fragment already in the container, such as one the fragment manager restored
                // after recreation, stops this add, so no second fragment is stacked on top.
                if (getSupportFragmentManager().findFragmentById(fragmentContainer.getId()) != null) {
                    return;
                }
                if (state == 2){
                    // commitAllowingStateLoss lets the add go through even if instance state was
                    // saved before the posted runnable ran.
                    getSupportFragmentManager().beginTransaction().add(fragmentContainer.getId(), successFragment).commitAllowingStateLoss();
                } else if (state == 1){
                    getSupportFragmentManager().beginTransaction().add(fragmentContainer.getId(), authorizingFragment).commitAllowingStateLoss();
                } else {
                    // Any other value, for example 0 or 3, closes the screen without adding a
                    // fragment.
                    finish();
                }
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
