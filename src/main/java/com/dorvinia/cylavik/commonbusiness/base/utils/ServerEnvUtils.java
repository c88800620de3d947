/*
 * Switches the app between backend servers. showServerSelectDialog lists the ServerEnv presets
 * plus a custom row. A preset goes straight to changeServer, while the custom row opens a second
 * dialog that takes an ip:port string and then calls changeServer. Both paths end in
 * applyServerChange. It stores the node in ServerEnv, closes the ITNet connection proxy and
 * notifies the live and host module services, then has the host service log out and exit the app.
 * The path fields are built when the class is first loaded, so ApplicationContext must already
 * hold the app context by then.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.resx.PPResxManager;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.itnet.ServerEnv;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class ServerEnvUtils {

    /**
     * Each path is fixed once, at class load, under a server folder in the app's internal files
     * directory.
     */
    public static final String serverMainPath = ApplicationContext.getAppContext().getFilesDir() + "/server/server_main.txt";
    public static final String serverPushPath = ApplicationContext.getAppContext().getFilesDir() + "/server/server_push.txt";
    public static final String serverPlayerPath = ApplicationContext.getAppContext().getFilesDir() + "/server/server_player.txt";
    private static final String serverCfgPath = ApplicationContext.getAppContext().getFilesDir() + "/server/server.cfg";

    /**
     * Every server switch, preset or custom, goes through this method to applyServerChange.
     */
    static void changeServer(String server, BaseActivity activity) {
        applyServerChange(server, activity);
    }

    static void openCustomServerDialog(BaseActivity activity) {
        showCustomServerDialog(activity);
    }

    private static void applyServerChange(String node, BaseActivity activity) {
        MethodTracer.i(51409);
        // The node is stored first, so the proxy close, the module callbacks and the logout all
        // run with the new server already set.
        ServerEnv.setServer(node);
        ITNetSvcProxy.instance.close();
        ILiveCommonModuleService iLiveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        // Either module service may be null; its callback is then skipped and the remaining steps
        // still run.
        if (iLiveCommonModuleService != null) {
            iLiveCommonModuleService.serverChangeCall();
        }
        IHostModuleService iHostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        if (iHostModuleService != null) {
            iHostModuleService.serverChangeCall();
        }
        SettingMmkvUtils.setSettingValue(-1);
        // Logout and exit happen only when the host service is present; without it, this method
        // neither logs out nor exits.
        if (iHostModuleService != null) {
            iHostModuleService.logout();
            iHostModuleService.exitApp();
        }
        // The resource model cache is cleared last, after the host service's exitApp call has
        // returned.
        PPResxManager.INSTANCE.clearModelCache();
        MethodTracer.o(51409);
    }

    private static void showCustomServerDialog(BaseActivity activity) {
        MethodTracer.i(51408);

        // The dialog reuses the program-name layout; its title and input hint are replaced below
        // so it asks for a server instead.
        final Dialog dialog = new Dialog(activity, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_change_program_name);

        TextView title = dialog.findViewById(R.id.dialog_title);
        title.setText(activity.getString(R.string.service_custom_title));

        EditText editText = dialog.findViewById(R.id.dialog_program_name);
        editText.setHint("ip:port");

        TextView buttonOK = dialog.findViewById(R.id.dialog_ok);
        TextView buttonCancel = dialog.findViewById(R.id.dialog_cancel);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(51405);
                CobraClickReport.startTrace(v);
                // The keyboard is hidden before anything else, in both the OK and the cancel
                // handlers.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                String server = editText.getText().toString().trim();

                if (TextUtils.isNullOrEmpty(server) || !server.contains(":")) {
                    ShowUtils.showToast(activity, "输入格式应为ip:port");
                    // Every exit from the handler reports the click and closes the tracer with the
                    // id it opened, including this early return.
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(51405);
                    return;
                }
                // This path does not dismiss the dialog; after a valid entry the host service,
                // when present, logs out and exits the app.
                changeServer(server, activity);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51405);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(51406);
                CobraClickReport.startTrace(v);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51406);
            }
        });

        dialog.show();
        MethodTracer.o(51408);
    }

    public static void showServerSelectDialog(BaseActivity activity) {
        MethodTracer.i(51407);
        // The row chosen here is used directly as a ServerEnv ordinal, so these titles must stay
        // in the same order as the ServerEnv constants, with the custom row at CUSTOM's position.
        String[] titles = new String[]{"灯塔环境", "预发环境", "线上环境", "自定义"};
        SafeDialog dialog = new SafeDialog(
                activity,
                CommonDialog.createChoiceDialogNoSelection(activity, "选择服务器",
                        titles, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MethodTracer.i(51404);
                                // The custom row opens the text dialog; any other row passes its
                                // enum constant's name as the server, e.g. row 0 passes
                                // ServerEnv.values()[0].name().
                                if (which == ServerEnv.CUSTOM.ordinal()) {
                                    openCustomServerDialog(activity);
                                } else {
                                    changeServer(ServerEnv.values()[which].name(), activity);
                                }
                                MethodTracer.o(51404);
                            }
                        }));
        dialog.showSafely();
        MethodTracer.o(51407);
    }
}
