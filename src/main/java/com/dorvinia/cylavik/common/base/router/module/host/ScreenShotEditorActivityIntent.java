/*
 * Opens the host module's ScreenShotEditorActivity to edit one image.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class ScreenShotEditorActivityIntent extends AbsModuleIntent {

    public ScreenShotEditorActivityIntent(Context context, String imagePath) {
        super(context);
        // The path is written unchecked, so a null or empty path still goes to the editor under
        // "imagePath".
        extras.putString("imagePath", imagePath);
    }

    @Override
    protected String getModuleName() {
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "ScreenShotEditorActivity";
    }

}
