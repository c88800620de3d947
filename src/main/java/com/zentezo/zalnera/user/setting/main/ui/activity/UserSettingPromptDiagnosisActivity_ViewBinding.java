/*
 * Binds the network-check screen. The constructor fills the activity's header, progress and info
 * text views, and check button from the given root, and routes button clicks to the activity's
 * onClick. unbind clears those fields and the button's listener, and may run only once per
 * binding.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class UserSettingPromptDiagnosisActivity_ViewBinding implements Unbinder {
    private UserSettingPromptDiagnosisActivity target;
    private View checkButtonView;

    @UiThread
    public UserSettingPromptDiagnosisActivity_ViewBinding(UserSettingPromptDiagnosisActivity target) {
        // The decor view is the lookup root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingPromptDiagnosisActivity_ViewBinding(final UserSettingPromptDiagnosisActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws IllegalStateException naming the quoted field, so
        // layout mismatches fail immediately.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_progress, "field 'mTvProgress'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_info, "field 'mTvInfo'", TextView.class);
        // The button is looked up once as a View and cast to Button for the field. The uncast
        // reference is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.net_checker_check_btn, "field 'mBtnCheck' and method 'onClick'");
        target.mBtnCheck = Utils.castView(view, R.id.net_checker_check_btn, "field 'mBtnCheck'", Button.class);
        checkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(82040);
                // onClick receives the clicked view itself. A click arriving before the previous
                // one has been handled is ignored.
                target.onClick(v);
                MethodTracer.o(82040);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(76947);
        UserSettingPromptDiagnosisActivity userSettingPromptDiagnosisActivity = this.target;
        // A second unbind finds target null and throws IllegalStateException. The trace exit call
        // precedes the throw to keep it paired with the entry.
        if (userSettingPromptDiagnosisActivity == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(76947);
            throw illegalStateException;
        }
        this.target = null;
        userSettingPromptDiagnosisActivity.mHeader = null;
        userSettingPromptDiagnosisActivity.mTvProgress = null;
        userSettingPromptDiagnosisActivity.mTvInfo = null;
        userSettingPromptDiagnosisActivity.mBtnCheck = null;
        // The listener captures the activity, so it is detached before the stored view is
        // released.
        this.checkButtonView.setOnClickListener(null);
        this.checkButtonView = null;
        MethodTracer.o(76947);
    }
}
