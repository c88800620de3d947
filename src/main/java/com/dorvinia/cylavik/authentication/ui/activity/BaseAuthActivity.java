/*
 * Base activity for the authentication screens: each instance registers with ActivityTaskManager
 * when created, becomes the current activity on each resume, and is removed when destroyed. Back
 * presses are reported after the default handling. The dialog helpers build a CommonDialog, wrap
 * it in a SafeDialog and show it through showSafely.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.utils.ActivityTaskManager;

public class BaseAuthActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        MethodTracer.i(65247);

        super.onBackPressed();
        // 统计用户点击手机返回键的事件
        CobraClickReport.reportOnBackPressed();

        MethodTracer.o(65247);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(65238);

        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, so the activity is set up before the manager
        // holds it.
        ActivityTaskManager.getInstance().addActivity(this);

        MethodTracer.o(65238);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(65246);

        // Removed before super.onDestroy runs.
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();

        MethodTracer.o(65246);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(65239);

        super.onResume();
        // Set on every resume, so the most recently resumed activity is the current one.
        ActivityTaskManager.getInstance().setCurrentActivity(this);

        MethodTracer.o(65239);
    }

    public void showDialog(String title, String content, String positiveText, Runnable positiveRun) {
        MethodTracer.i(65244);
        SafeDialog dialog = new SafeDialog(this, CommonDialog.createCommonDialog(this, title, content, positiveText, positiveRun));
        dialog.showSafely();
        MethodTracer.o(65244);
    }

    public SafeDialog showPositiveNavigateDialog(String title, String content, String positiveText, String negativeText,
            Runnable positiveRun, Runnable negativeRun, boolean needNegaButton) {
        MethodTracer.i(65241);
        SafeDialog dialog = new SafeDialog(this,
                CommonDialog.createDualButtonDialog(this, title, content, positiveText, negativeRun, negativeText, positiveRun, needNegaButton));
        dialog.showSafely();
        MethodTracer.o(65241);
        return dialog;
    }

    public SafeDialog showPositiveNavigateDialog(String title, String content, String positiveText, String negativeText,
            Runnable negativeRun) {
        MethodTracer.i(65243);
        SafeDialog dialog = new SafeDialog(this,
                CommonDialog.createDefaultDualButtonDialog(this, title, content, positiveText, null, negativeText, negativeRun));
        dialog.showSafely();
        MethodTracer.o(65243);
        return dialog;
    }
}
