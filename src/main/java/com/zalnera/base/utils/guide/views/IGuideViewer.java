/*
 * Lets guide listeners close the guide and find views inside it.
 */
package com.zalnera.base.utils.guide.views;

import android.view.View;

import androidx.annotation.IdRes;

public interface IGuideViewer {
    void dismiss();

    <T extends View> T findViewById(@IdRes int id);
}
