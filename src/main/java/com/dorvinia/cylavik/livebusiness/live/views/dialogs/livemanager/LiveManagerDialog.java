/*
 * Activity presented as a dialog that hosts one of two list pages, chosen by an integer type
 * extra: 1000 for ManagerListPage and 1001 for BanUserListPage. The static launchers put an
 * optional caller bundle under KEY_DATA, add the type, and start the activity. The base-class
 * hooks onCreated, onBindViewAction, onIntentData and onDestroyed are forwarded through
 * ManagerHolder. ManagerHolder null-checks its page, so an unknown type gives an empty shell.
 * Those hooks dereference delegate and rely on onCreated having run first. The lifecycle overrides
 * wrap each super call with tracing and state-monitor hooks.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs.livemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity;

/**
 *  场控列表入口 Activity
 *  根据传入type，进入相应的Delegate
 */
@NBSInstrumented
public class LiveManagerDialog extends AbstractDialogActivity {

    /**
     * Intent extra key that carries the page type, 1000 or 1001.
     */
    private static final String DATA_KEY_TYPE = "type";
    /**
     * Intent extra key under which the caller's bundle is nested.
     */
    private static final String DATA_KEY = "KEY_DATA";

    public static final String DATA_KEY_LIVEID = "myliveid";

    public NBSTraceUnit _nbs_trace;

    private ManagerHolder delegate;

    /**
     * Opens the manager list page; a null bundle simply omits the KEY_DATA extra.
     */
    public static void showManagerList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LiveManagerDialog.class);
        if (bundle != null) {
            intent.putExtra(DATA_KEY, bundle);
        }
        intent.putExtra(DATA_KEY_TYPE, 1000);
        context.startActivity(intent);
    }

    /**
     * Same as showManagerList except that it selects the banned-user page, type 1001.
     */
    public static void showBanUserrList(Context context, Bundle bundle){
        Intent intent = new Intent(context, LiveManagerDialog.class);
        if (bundle != null) {
            intent.putExtra(DATA_KEY, bundle);
        }
        intent.putExtra(DATA_KEY_TYPE, 1001);
        context.startActivity(intent);
    }

    @Override
    public void onCreated() {
        // A missing type extra reads as -1, so the holder gets no page and every later forwarded
        // call does nothing.
        delegate = new ManagerHolder(LiveManagerDialog.this, getIntent().getIntExtra(DATA_KEY_TYPE, -1));
    }

    @Override
    public void onDestroyed() {
        delegate.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_manager_list;
    }

    @Override
    public void onBindViewAction(View view) {
        // Tapping the title's hide control closes the whole activity.
        findViewById(R.id.live_manager_list_title_hidn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The page binds its own views after the shared close handler is wired.
        delegate.bindView(view);
    }

    @Override
    public void onIntentData(Bundle bundle) {
        delegate.handleIntent(bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base-class setup is inside the traced
        // creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
        // Start and stop are reported to the state monitor before the super calls, so the monitor
        // sees the transition as it begins.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Maps a page type to a page and keeps a null page harmless by guarding every forwarded call.
     */
    public static class ManagerHolder {

        int type;
        ManagerPage delegate;

        public ManagerHolder(Context context, int pageType) {
            type = pageType;
            switch (type) {
                case 1000:
                    delegate = new ManagerListPage(context);
                    break;
                case 1001:
                    delegate = new BanUserListPage(context);
                    break;
                // Any type other than 1000 or 1001 leaves delegate null.
                default:
                    break;
            }
        }

        private void bindView(View root) {
            if (delegate != null) {
                delegate.bindView(root);
            }
        }

        private void destroy() {
            if (delegate != null) {
                delegate.destroy();
            }
        }

        private void handleIntent(Bundle bundle) {
            if (delegate != null) {
                delegate.handleIntent(bundle);
            }
        }
    }
}
