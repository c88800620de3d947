package com.dorvinia.cylavik.common.managers.share;

import android.app.Activity;
import android.view.Gravity;

import com.dorvinia.cylavik.common.managers.share.provider.ShareViewAndDataProviderImpl;
import com.dorvinia.cylavik.share.ShareManagerHolder;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.share.base.providers.ShareProviderHolder;
import com.dorvinia.cylavik.share.base.providers.ShareViewAndDataProvider;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsForSharePopWindow;

import java.util.HashMap;

/**
 * Opens the share sheet of a voice program (written from {@code SharePopWindowActivity}, which hosts
 * the sheet): the share module's registered platforms; a tap shares the data map of the current share
 * provider for that platform, with the program's id, to the chosen platform. {@code showShareInfo}
 * shows the sheet's title.
 */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    public static void shareProgram(final Activity activity, final long programId, boolean showShareInfo) {
        IThirdPlatformManager manager = ShareManagerHolder.getPlatformManager();
        ThirdPlatform[] platforms = manager != null ? manager.getPlatforms() : new ThirdPlatform[0];
        // No copy-link item is shown; the sheet hands platform taps on only when a copy-link listener is set.
        ShareMoreOptionsForSharePopWindow window = new ShareMoreOptionsForSharePopWindow(activity, platforms,
                false, showShareInfo, platformId -> share(activity, programId, platformId),
                () -> { }, null, null);
        window.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private static void share(Activity activity, long programId, int platformId) {
        ThirdPlatform platform = ShareManagerHolder.getPlatformManager().getPlatform(platformId);
        HashMap<String, String> data = new HashMap<>();
        ShareViewAndDataProvider provider = ShareProviderHolder.getInstance().getCurrentProvider();
        if (provider != null && provider.getShareData(platformId) != null) {
            data.putAll(provider.getShareData(platformId));
        }
        data.put(ShareViewAndDataProviderImpl.KEY_ID, String.valueOf(programId));
        platform.share(activity, data);
    }
}
