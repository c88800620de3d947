/*
 * Connects AboutActivity's layout views to its fields and its click methods, and later takes those
 * connections apart. The constructor looks up each required view, assigns the activity fields, and
 * installs debouncing click listeners that call the activity's handler methods. It keeps
 * references to the clickable views so unbind can remove their listeners and clear every field.
 * Any single binding can be unbound only once.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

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

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;
    private View markView;
    private View logoView;
    private View openLiveView;
    private View privacyResetView;

    /**
     * With no root view given, lookups search the window's decor view, so the activity's content
     * must already be set.
     */
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity aboutActivity) {
        this(aboutActivity, aboutActivity.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field and method text only appears in that error message.
        aboutActivity.mHeader = Utils.findRequiredViewAsType(view, R.id.about_header, "field 'mHeader'", Header.class);
        aboutActivity.mVersionTextView = Utils.findRequiredViewAsType(view, R.id.about_tv_version, "field 'mVersionTextView'", TextView.class);
        // This view is both a field and a click target, so it is looked up once, cast for the
        // field, and also kept in privacyResetView so unbind can detach its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_privacy_reset, "field 'mLlPrivacyReset' and method 'onAgreementReset'");
        aboutActivity.mLlPrivacyReset = Utils.castView(findRequiredView, R.id.ll_privacy_reset, "field 'mLlPrivacyReset'", LinearLayout.class);
        this.privacyResetView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post
        // runs, so very fast repeated taps reach the activity method once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(88453);
                aboutActivity.onAgreementReset();
                MethodTracer.o(88453);
            }
        });
        aboutActivity.tvPoliciesContent = Utils.findRequiredViewAsType(view, R.id.tv_policies_content, "field 'tvPoliciesContent'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.about_mark, "method 'onMark'");
        this.markView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(84418);
                aboutActivity.onMark();
                MethodTracer.o(84418);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.about_logo, "method 'onLogoClick'");
        this.logoView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(85531);
                aboutActivity.onLogoClick();
                MethodTracer.o(85531);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.about_open_live, "method 'onOpenLive'");
        this.openLiveView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(91939);
                aboutActivity.onOpenLive();
                MethodTracer.o(91939);
            }
        });
    }

    /**
     * Clears the activity's view fields and removes every listener installed above, so the views
     * no longer call back into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(84572);
        AboutActivity aboutActivity = this.target;
        if (aboutActivity != null) {
            this.target = null;
            aboutActivity.mHeader = null;
            aboutActivity.mVersionTextView = null;
            aboutActivity.mLlPrivacyReset = null;
            aboutActivity.tvPoliciesContent = null;
            this.privacyResetView.setOnClickListener(null);
            this.privacyResetView = null;
            this.markView.setOnClickListener(null);
            this.markView = null;
            this.logoView.setOnClickListener(null);
            this.logoView = null;
            this.openLiveView.setOnClickListener(null);
            this.openLiveView = null;
            MethodTracer.o(84572);
            return;
        }
        // A second call finds target already null and throws instead of clearing again.
        IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
        MethodTracer.o(84572);
        throw illegalStateException;
    }
}
