/*
 * Wires the about screen's views into its activity. The constructor looks up each required view
 * under the given root and stores the ones the activity keeps as fields. It also attaches
 * debounced click listeners that call the activity's handlers. unbind undoes all of this once,
 * clearing the activity's fields and detaching every listener; a second call throws.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class UserSettingAboutActivity_ViewBinding implements Unbinder {
    private UserSettingAboutActivity target;
    private View privacyResetView;
    private View markView;
    private View logoView;
    private View openLiveView;

    @UiThread
    public UserSettingAboutActivity_ViewBinding(UserSettingAboutActivity target) {
        // Uses the window's decor view as the lookup root. The activity's content must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingAboutActivity_ViewBinding(final UserSettingAboutActivity target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException, naming the quoted field or method,
        // when the id is missing or the view has the wrong type. A layout change therefore fails
        // here at bind time rather than later as a null.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'mHeader'", Header.class);
        target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mVersionTextView'", TextView.class);
        // This view is both a field and a click target. It is found once as a plain View, then
        // cast for the field, and the uncast reference is kept so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.ll_privacy_reset, "field 'mLlPrivacyReset' and method 'onAgreementReset'");
        target.mLlPrivacyReset = Utils.castView(view, R.id.ll_privacy_reset, "field 'mLlPrivacyReset'", LinearLayout.class);
        privacyResetView = view;
        // The debouncing listener ignores further clicks until the previous one has been handled,
        // so a quick double tap runs onAgreementReset once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(86662);
                target.onAgreementReset();
                MethodTracer.o(86662);
            }
        });
        target.tvPoliciesContent = Utils.findRequiredViewAsType(source, R.id.tv_policies_content, "field 'tvPoliciesContent'", TextView.class);
        // The mark, logo and open-live views only carry click handlers, so the activity gets no
        // field for them. This binding keeps its own references so unbind can remove the
        // listeners.
        view = Utils.findRequiredView(source, R.id.about_mark, "method 'onMark'");
        markView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(81683);
                target.onMark();
                MethodTracer.o(81683);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_logo, "method 'onLogoClick'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(85603);
                target.onLogoClick();
                MethodTracer.o(85603);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_open_live, "method 'onOpenLive'");
        openLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(75124);
                target.onOpenLive();
                MethodTracer.o(75124);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(74327);
        UserSettingAboutActivity userSettingAboutActivity = this.target;
        // A null target means unbind already ran. The trace exit call is made before throwing so
        // it still pairs with the entry call.
        if (userSettingAboutActivity == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(74327);
            throw illegalStateException;
        }
        // Nulling target first means a repeat call fails at the check above, even if a step below
        // throws partway.
        this.target = null;
        userSettingAboutActivity.mHeader = null;
        userSettingAboutActivity.mVersionTextView = null;
        userSettingAboutActivity.mLlPrivacyReset = null;
        userSettingAboutActivity.tvPoliciesContent = null;
        // Each listener holds the activity through its captured target. It is removed before the
        // view reference is dropped so the view no longer reaches the activity.
        this.privacyResetView.setOnClickListener(null);
        this.privacyResetView = null;
        this.markView.setOnClickListener(null);
        this.markView = null;
        this.logoView.setOnClickListener(null);
        this.logoView = null;
        this.openLiveView.setOnClickListener(null);
        this.openLiveView = null;
        MethodTracer.o(74327);
    }
}
