/*
 * Gates device-ID and OAID reads on privacy consent: checkPrivacy either reads them right away or
 * opens the privacy dialog, and onPermissionResult reads them once request code 1000 reports back.
 * A runnable that MyTaskExecutor may hold as an idle handler shows a permission toast over the
 * activity last passed to checkPrivacy.
 */
package com.zentezo.zalnera.tools;

import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.tools.android.AppIdentificationHelper;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.utils.PermissionTopToastHelper;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;

public class AppPermissionDelegate {
    private PermissionTopToastHelper toastHelper;
    private Activity activity;
    /**
     * Reads the activity field, so checkPrivacy must have run first; it stores the helper in
     * toastHelper so onPermissionResult can dismiss the toast later.
     */
    private Runnable permissionRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(633);
            String title = PPResUtil.getString4(R.string.home_permission_read_phone_title);
            String content = PPResUtil.getString4(R.string.home_permission_read_phone_content);

            toastHelper = new PermissionTopToastHelper();//显示Toast
            toastHelper.showPermissionToast(activity, title, content);
            MethodTracer.o(633);
        }
    };

    /**
     * 隐私政策弹窗检测
     */
    public boolean checkPrivacy(Activity activity) {
        MethodTracer.i(634);
        this.activity = activity;
        // 延迟读取设备码和OAID
        if (PrivacyUtil.isPrivacyAgreed()) {
            initDeviceAndIdentity();
        } else {
            ModuleServiceUtil.UserService.userModuleService.startPrivacyDialogActivity(activity);
        }
        MethodTracer.o(634);
        // Returns false on both paths.
        return false;
    }

    /**
     * 初始化设备ID 和 oaid
     */
    public void initDeviceAndIdentity() {
        MethodTracer.i(636);
        DeviceIdUtil.getDeviceId();
        new AppIdentificationHelper().fetchOaid();
        MethodTracer.o(636);
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodTracer.i(635);
        if (requestCode == 1000) {
            // Drops the toast runnable from the idle handlers so it cannot show after the result
            // arrives; the null check covers a toast that never ran.
            MyTaskExecutor.INSTANCE.removeIdleHandler(permissionRunnable);
            if (toastHelper != null) {
                toastHelper.dismissToast();
            }
            // Reads the IDs whether or not the permission was granted, since grantResults is never
            // checked.
            initDeviceAndIdentity();
        }
        MethodTracer.o(635);
    }
}
