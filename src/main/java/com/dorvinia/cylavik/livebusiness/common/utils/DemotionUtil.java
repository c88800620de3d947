/*
 * Manages a performance-optimization choice kept in shared preferences under two flags:
 * openOptimization holds the choice, and hadShowedDialog stops the prompt from appearing again.
 * enableOptimization, disableOptimization and every dialog callback all set hadShowedDialog. As
 * isDemotion returns false, showDemotionDialog returns before reading either flag.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.OpenPerformanceOptimizationEvent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;

public class DemotionUtil {

    /**是否是降级机型**/
    public static boolean isDemotion() {
        return false;
    }

    /**降级机型是否打开**/
    public static boolean isOptimizationOpen() {
        MethodTracer.i(112218);
        // This only reads the stored flag and does not consult isDemotion, so a stored true is
        // returned on any device.
        boolean openOptimization = LiveSharePreferencesUtil.getBoolean2("openOptimization");
        MethodTracer.o(112218);
        return openOptimization;
    }

    /**降级机型启用**/
    public static void enableOptimization() {
        MethodTracer.i(112219);
        LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
        LiveSharePreferencesUtil.putBoolean2("openOptimization", true);
        // Unlike the dialog's confirm callback, this path posts no
        // OpenPerformanceOptimizationEvent.
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ENERGY_EFFICIENT_OPTIMIZATION");
        MethodTracer.o(112219);
    }

    /**降级机型禁用**/
    public static void disableOptimization() {
        MethodTracer.i(112220);

        // Marks the prompt as handled as well, so turning the option off also keeps the dialog
        // from showing later.
        LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
        LiveSharePreferencesUtil.putBoolean2("openOptimization", false);
        MethodTracer.o(112220);
    }


    /**降级机型启用提示**/
    public static void showDemotionDialog(BaseActivity context) {
        MethodTracer.i(112217);
        if (!isDemotion()) {
            MethodTracer.o(112217);
            return;
        }
        if (LiveSharePreferencesUtil.getBoolean2("hadShowedDialog")) {
            MethodTracer.o(112217);
            return;
        }
        // Each of the three callbacks sets hadShowedDialog. Only the confirm callback also turns
        // optimization on, posts the event and logs analytics.
        SafeDialog dialog = new SafeDialog(context, CommonDialog.createTwoButtonCancelableDialog(context, context.getString(R.string.dialog_demotion_title),context.getString(R.string.dialog_demotion_msg), context.getString(R.string.dialog_demotion_cancle),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(112214);
                        LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                        MethodTracer.o(112214);
                    }
                },context.getString(R.string.dialog_demotion_ok), new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(112215);
                LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                LiveSharePreferencesUtil.putBoolean2("openOptimization", true);
                EventBus.getDefault().post(new OpenPerformanceOptimizationEvent(true));
                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ENERGY_EFFICIENT_OPTIMIZATION");
                MethodTracer.o(112215);
            }
        }, new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(112216);
                LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                MethodTracer.o(112216);
            }
        }, true));
        dialog.showSafely();
        MethodTracer.o(112217);
    }
}
