/*
 * Acts as a pass-through screen: onCreate hands off to the network diagnosis screen that
 * ITNetDiagnosis opens, then finishes itself straight away. It therefore never sets a layout, and
 * initView and initData stay empty.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.itnet.diagnosis.ITNetDiagnosis;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

public class UserSettingPromptDiagnosisActivity extends BaseActivity {

    /**
     * Callers get an Intent to launch, built through IntentBuilder, rather than a start method.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(34867);
        Intent intent = new IntentBuilder(context, UserSettingPromptDiagnosisActivity.class).build();
        MethodTracer.o(34867);
        return intent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(34868);
        super.onCreate(savedInstanceState);
        ITNetDiagnosis.startUserDiagnosisActivity(this);
        // Finishing right after the hand-off removes this screen, so going back from the diagnosis
        // screen skips it.
        finish();
        MethodTracer.o(34868);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34869);
        super.onDestroy();
        MethodTracer.o(34869);
    }
}
