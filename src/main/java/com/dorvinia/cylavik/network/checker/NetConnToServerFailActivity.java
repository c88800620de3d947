/*
 * Shows a screen after a failed connection to the server and offers two ways out. initView
 * inflates the view binding and makes it the content view. initListener uses that binding, so it
 * must run after initView. The header's left button only finishes the activity. The start-check
 * text goes through onClick, which opens the prompt diagnosis activity from the user module
 * service and then finishes this one.
 */
package com.dorvinia.cylavik.network.checker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.databinding.ActivityNetConnToServerFailBinding;

public class NetConnToServerFailActivity extends BaseActivity {

    private ActivityNetConnToServerFailBinding binding;

    /**
     * Builds the intent with no extras, since the screen reads no input.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(2146);
        Intent intent = new IntentBuilder(context, NetConnToServerFailActivity.class).build();
        MethodTracer.o(2146);
        return intent;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        MethodTracer.i(2148);
        super.initListener();
        binding.header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2144);
                CobraClickReport.startTrace(v);

                finish();

                CobraClickReport.reportSafely(0);
                MethodTracer.o(2144);
            }
        });

        // Taps arrive through onNoDoubleClick of OnLizhiClickListener and are passed on to the
        // activity's public onClick.
        binding.startCheckText.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(2145);
                NetConnToServerFailActivity.this.onClick(v);
                MethodTracer.o(2145);
            }
        });
        MethodTracer.o(2148);
    }

    @Override
    protected void initView() {
        MethodTracer.i(2147);
        binding = ActivityNetConnToServerFailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        MethodTracer.o(2147);
    }

    /**
     * The diagnosis screen is started before finish, so it replaces this one instead of returning
     * to it.
     */
    public void onClick(View v) {
        MethodTracer.i(2149);
        startActivity(ModuleServiceUtil.UserService.userModuleService.getPromptDiagnosisActivityInent(this));
        finish();
        MethodTracer.o(2149);
    }

}
