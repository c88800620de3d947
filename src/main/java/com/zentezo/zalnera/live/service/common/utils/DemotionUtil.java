/*
 * Manages a performance-optimization switch stored in preferences under "openOptimization", plus a
 * "hadShowedDialog" flag that keeps the offer dialog from appearing twice. enableOptimization and
 * resetOptimization set the switch directly. showDemotionDialog can offer it in a two-button
 * dialog, but it runs only when isDemotionEnabled returns true.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.event.OpenPerformanceOptimizationEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;

public class DemotionUtil {

    /**
     * 降级弹窗当前关闭
     */
    public static boolean isDemotionEnabled() {
		// This constant false makes showDemotionDialog return without showing anything.
		return false;
    }


    /**
     * 是否开启性能优化
     */
    public static boolean isOptimizationOpen() {
        MethodTracer.i(20125);
        // Reflects the last value written by enableOptimization, resetOptimization or the dialog's
        // confirm button.
        boolean result = LiveSharePreferencesUtil.getBoolean2("openOptimization");
        MethodTracer.o(20125);
        return result;
    }


    /**
     * 开启性能优化
     */
    public static void enableOptimization() {
        MethodTracer.i(20126);
        // Also marks the dialog as shown, so it is not offered once the user has opted in. Unlike
        // the dialog's confirm path, no OpenPerformanceOptimizationEvent is posted.
        LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
        LiveSharePreferencesUtil.putBoolean2("openOptimization", true);

        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ENERGY_EFFICIENT_OPTIMIZATION");
        MethodTracer.o(20126);
    }

    /**
     * 重置性能优化
     */
    public static void resetOptimization() {
        MethodTracer.i(20127);
        // Turns the switch off but still sets hadShowedDialog, so a reset does not bring the
        // dialog back.
        LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
        LiveSharePreferencesUtil.putBoolean2("openOptimization", false);
        MethodTracer.o(20127);
    }


    public static void showDemotionDialog(final BaseActivity activity) {
        MethodTracer.i(20124);
        if (isDemotionEnabled()) {
            // Once any of the three dialog callbacks has recorded hadShowedDialog, later calls
            // return here.
            if (LiveSharePreferencesUtil.getBoolean2("hadShowedDialog")) {
                MethodTracer.o(20124);
                return;
            }

            new SafeDialog(activity,
                    CommonDialog.createTwoButtonCancelableDialog(activity, activity.getString(R.string.dialog_demotion_title),
                            activity.getString(R.string.dialog_demotion_msg), activity.getString(R.string.dialog_demotion_cancle),
                            new Runnable() {
                                @Override
                                public void run() {
                                    MethodTracer.i(20121);
                                    // 点击取消
                                    LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                                    MethodTracer.o(20121);
                                }
                            }, activity.getString(R.string.dialog_demotion_ok),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Confirm is the only path in this class that both turns
                                    // optimization on and posts
                                    // OpenPerformanceOptimizationEvent(true) for subscribers; it
                                    // then records the analytics event.
                                    MethodTracer.i(20122);
                                    // 点击确定
                                    LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                                    LiveSharePreferencesUtil.putBoolean2("openOptimization", true);
                                    EventBus.getDefault().post(new OpenPerformanceOptimizationEvent(true));
                                    UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ENERGY_EFFICIENT_OPTIMIZATION");
                                    MethodTracer.o(20122);
                                }
                            }, new Runnable() {
                        @Override
                        public void run() {
                            // The third Runnable, passed after both button handlers, records the
                            // flag just as cancel does, so the dialog is not offered again.
                            MethodTracer.i(20123);
                            LiveSharePreferencesUtil.putBoolean2("hadShowedDialog", true);
                            MethodTracer.o(20123);
                        }
                    }, true)).showSafely();
        }
        MethodTracer.o(20124);
    }
}
