/*
 * Connects the seven view fields of FunTeamWarInfoView to their children in the inflated layout
 * and releases them again. The constructor looks up each one by id in source and casts it to the
 * field's type. unbind nulls the same seven fields, so the two lists must stay in step with the
 * view's @BindView fields.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class FunTeamWarInfoView_ViewBinding implements Unbinder {
    private FunTeamWarInfoView target;

    @UiThread
    public FunTeamWarInfoView_ViewBinding(FunTeamWarInfoView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or has an unexpected type, so the layout must contain all seven ids.
        target.mWarInfoLevelLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_level, "field 'mWarInfoLevelLeft'", TextView.class);
        target.mWarInfocharmLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_charm, "field 'mWarInfocharmLeft'", TextView.class);
        target.mWarInfoprogressbarLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_progressbar, "field 'mWarInfoprogressbarLeft'", ProgressBar.class);
        target.mWarInfoLevelRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_level, "field 'mWarInfoLevelRight'", TextView.class);
        target.mWarInfocharmRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_charm, "field 'mWarInfocharmRight'", TextView.class);
        target.mWarInfoprogressbarRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_progressbar, "field 'mWarInfoprogressbarRight'", ProgressBar.class);
        target.mWarInfoTime = Utils.findRequiredViewAsType(source, R.id.war_info_time, "field 'mWarInfoTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunTeamWarInfoView target = this.target;
        // Unbinding twice throws; the target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWarInfoLevelLeft = null;
        target.mWarInfocharmLeft = null;
        target.mWarInfoprogressbarLeft = null;
        target.mWarInfoLevelRight = null;
        target.mWarInfocharmRight = null;
        target.mWarInfoprogressbarRight = null;
        target.mWarInfoTime = null;
    }
}
