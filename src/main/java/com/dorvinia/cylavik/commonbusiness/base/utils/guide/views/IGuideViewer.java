/*
 * Lets listeners dismiss the guide and look up views in its layout.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.guide.views;

import android.view.View;

import androidx.annotation.IdRes;

public interface IGuideViewer {
    void dismiss();

    <T extends View> T findViewById(@IdRes int id);
}
