/*
 * Shows a one-off full-screen guide that slides up on open and slides down on close. canGuid
 * allows it only when the host module service exists, the stored shown-flag is still false and the
 * host version name is exactly "1.7.1". onCreate sets that flag, so later canGuid calls return
 * false however the screen was left. MethodTracer i/o calls with matching IDs bracket each method
 * on every return path.
 */
package com.zentezo.zalnera.live.component.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;

public class NewFuntionGuideActivity extends BaseWrapperActivity {

    /**
     * Preference key whose true value marks the guide as shown. canGuid reads it and onCreate
     * writes it.
     */
    private static final String KEY_NEW_FUNCTION_GUIDE_SHOWN = "new_function_guide_shown";


    public static boolean canGuid() {
        MethodTracer.i(124392);
        IHostModuleService iHostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        // Without the host service the version can't be checked, so the tracer is closed and false
        // is returned.
        if (iHostModuleService == null) {
            MethodTracer.o(124392);
            return false;
        }
        // A false flag with version "1.7.1" gives true, while "1.7.10" or a set flag gives false.
        // Because equals is called on the literal, a null version name yields false.
        boolean result = (!LiveSharePreferencesUtil.getBoolean2(KEY_NEW_FUNCTION_GUIDE_SHOWN)) && "1.7.1".equals(iHostModuleService.getVersionName());
        MethodTracer.o(124392);
        return result;
    }

    public static Intent intentFor(Context context) {
        MethodTracer.i(124393);
        Intent intent = new IntentBuilder(context, NewFuntionGuideActivity.class).build();
        MethodTracer.o(124393);
        return intent;
    }

    private View closeButton;

    @Override
    public void finish() {
        MethodTracer.i(124396);
        super.finish();
        // Runs after super.finish so that the slide-down exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(124396);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        MethodTracer.i(124395);
        super.onPreCreate(savedInstanceState);
        MethodTracer.o(124395);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(124398);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(124398);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(124394);
        // Called before super.onCreate so the slide-up enter animation applies to this opening.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clears the translucent flags and lays content out under both bars, so the colors set
        // below show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // setStatusBarColor and setNavigationBarColor only take effect when the window draws the
        // system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);


        closeButton = findViewById(R.id.guide_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(124391);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(124391);
            }
        });
        // Marks the guide as shown at creation, so backing out without the button still stops it
        // from being offered again.
        LiveSharePreferencesUtil.putBoolean2(KEY_NEW_FUNCTION_GUIDE_SHOWN, true);
        MethodTracer.o(124394);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(124397);
        super.onDestroy();
        MethodTracer.o(124397);
    }
}
