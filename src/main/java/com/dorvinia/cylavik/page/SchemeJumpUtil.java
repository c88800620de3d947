package com.dorvinia.cylavik.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Opens the page an outside app:// link (scheme "zalnera") names, through the host's web-url
 * jump (the same one the web views use for these links).
 */
public class SchemeJumpUtil {

    private static final SchemeJumpUtil INSTANCE = new SchemeJumpUtil();

    public static SchemeJumpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the host's result: 2 for a bad link, 3 for an unsupported type, otherwise handled
     */
    public int handleExternalUri(Activity activity, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (activity == null || uri == null) {
            return 2;
        }
        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        int result = hostModuleService != null ? hostModuleService.handleWebUrlClick(activity, uri.toString()) : 2;
        Logz.tag("SchemeJumpUtil").i("handleExternalUri uri=%s result=%s", uri, result);
        return result;
    }
}
