/*
 * Hosts an applet page in a FlutterAppletFragmentActivity and adds status bar handling: creation
 * sets the status bar colour from the transparent colour resource, and every post-resume refreshes
 * the status bar through StatusBarUtil.
 */
package com.zalnera.flutter.activity;

import android.os.Bundle;

import com.applet.lizhi.flutter_applet_uikit.activity.FlutterAppletFragmentActivity;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.flutter.R;
import com.dorvinia.cylavik.common.base.utils.StatusBarUtil;

public final class ZalneRaFlutterActivity extends FlutterAppletFragmentActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(102062);
        super.onCreate(bundle);
        // This runs after super.onCreate, so the base activity finishes its own setup before the
        // status bar colour is applied.
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        MethodTracer.o(102062);
    }

    @Override
    public void onPostResume() {
        MethodTracer.i(102063);
        super.onPostResume();
        // This repeats on every resume, after the base class, so the status bar is set again each
        // time the page returns to the front.
        StatusBarUtil.refreshStatusBar(this);
        MethodTracer.o(102063);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(102064);
        super.onBackPressed();
        // Lets the APM monitor know that the page was left with the back key
        com.zentezo.component.tekiapm.cobra.monitor.BackPressMonitor.onBackPressed();
        MethodTracer.o(102064);
    }
}
