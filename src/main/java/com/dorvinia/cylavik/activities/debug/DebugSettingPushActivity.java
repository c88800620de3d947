/*
 * Debug screen where a tester picks a push setting type. Each of six buttons stores a different
 * integer through SharedPreferencesUtils.setPushSettingType and then closes the screen. The layout
 * and the listeners are set up in initView, and onDestroy shows a tips toast when the screen goes
 * away. Every handler is wrapped in MethodTracer.i/o calls with its own id, and each click is
 * wrapped in CobraClickReport start and report calls.
 */
package com.dorvinia.cylavik.activities.debug;

import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;

/**
 * 测试app时在此处选择手机推送方式。
 */
public class DebugSettingPushActivity extends BaseActivity {
    /**
     * Nothing is loaded here; the only state this screen touches is the stored push setting.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        MethodTracer.i(1319);
        setContentView(R.layout.activity_push_setting);
        findViewById(R.id.tv_getui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1313);
                CobraClickReport.startTrace(view);
                // The value is written before finish(), so the choice is stored even though the
                // screen closes in the same click; a later choice overwrites it, so only the last
                // pick is kept.
                SharedPreferencesUtils.setPushSettingType(35);
                finish();
                // finish() only schedules the close, so the click report after it still runs
                // inside this handler.
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1313);
            }
        });
        findViewById(R.id.tv_Oppo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1314);
                CobraClickReport.startTrace(view);
                SharedPreferencesUtils.setPushSettingType(33);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1314);
            }
        });
        findViewById(R.id.tv_Vivo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1315);
                CobraClickReport.startTrace(view);
                SharedPreferencesUtils.setPushSettingType(34);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1315);
            }
        });
        findViewById(R.id.tv_HuaWei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1316);
                CobraClickReport.startTrace(view);
                SharedPreferencesUtils.setPushSettingType(31);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1316);
            }
        });
        findViewById(R.id.tv_XiaoMi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1317);
                CobraClickReport.startTrace(view);
                SharedPreferencesUtils.setPushSettingType(30);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1317);
            }
        });

        findViewById(R.id.tv_MeiZu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(1318);
                CobraClickReport.startTrace(view);
                SharedPreferencesUtils.setPushSettingType(32);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1318);
            }
        });
        MethodTracer.o(1319);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(1320);
        // The toast appears on every destroy, whether the screen closed through a button or by
        // going back without choosing, so it shows even when the stored type did not change.
        super.onDestroy();
        ShowUtils.showToastRes(this,R.string.debug_setting_push_type_tips);
        MethodTracer.o(1320);
    }
}
