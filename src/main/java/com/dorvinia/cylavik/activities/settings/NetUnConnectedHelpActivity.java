/*
 * Help screen for network connection problems. Tapping the copy text puts a fixed name string into
 * the system clipboard and confirms with a toast, and the header's left button closes the screen.
 * The views are looked up in initView after the layout is set, and both handlers use the fields
 * assigned there.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class NetUnConnectedHelpActivity extends BaseActivity {
    /**
     * The exact text copied to the clipboard on each tap.
     */
    private final String appName = "PP";
    private View copyView;
    private Header header;

    public static Intent intentFor(Context context) {
        MethodTracer.i(1518);
        Intent intent = new IntentBuilder(context, NetUnConnectedHelpActivity.class)
                .build();
        MethodTracer.o(1518);
        return intent;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        MethodTracer.i(1519);
        setContentView(R.layout.activity_net_unconnected_help);

        copyView = findViewById(R.id.txt_click_copy);
        header = (Header) findViewById(R.id.header);

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1516);
                CobraClickReport.startTrace(v);
                // The clipboard service comes from the application context rather than from this
                // activity; the write itself goes through PrivacyMethodProcessor.setText with the
                // constant appName.
                ClipboardManager clipboard = (ClipboardManager) ApplicationContext.getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                PrivacyMethodProcessor.setText(clipboard,appName);
                // The toast is shown after the copy call on every tap, even when the same text was
                // already copied.
                ShowUtils.showToast(NetUnConnectedHelpActivity.this,
                        getResources().getString(R.string.net_unconnected_contract_copy_toast));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1516);
            }
        });

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1517);
                CobraClickReport.startTrace(v);
                // The header button just finishes the activity; nothing is saved or returned.
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1517);
            }
        });
        MethodTracer.o(1519);
    }
}
