/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, and that parent
 * becomes the binding's root. bind then finds a button, an icon and two text views among the
 * root's descendants in a fixed order. It fails on the first one missing with a
 * NullPointerException that names its resource. Each public method pairs MethodTracer.i and
 * MethodTracer.o on every exit path.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class SocialRelationRecoverMsgViewBinding implements ViewBinding {
    /**
     * rootView is whatever View bind was given. When the binding comes from inflate, that is the
     * parent container, not a view created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ShapeTvTextView btnRelationRecover;
    @NonNull
    public final AppCompatImageView ivRelationIcon;
    @NonNull
    public final AppCompatTextView tvRelationRecoverCountDownTime;
    @NonNull
    public final AppCompatTextView tvRelationRecoverTips;

    private SocialRelationRecoverMsgViewBinding(@NonNull View rootView, @NonNull ShapeTvTextView btnRelationRecover, @NonNull AppCompatImageView ivRelationIcon, @NonNull AppCompatTextView tvRelationRecoverCountDownTime, @NonNull AppCompatTextView tvRelationRecoverTips) {
        this.rootView = rootView;
        this.btnRelationRecover = btnRelationRecover;
        this.ivRelationIcon = ivRelationIcon;
        this.tvRelationRecoverCountDownTime = tvRelationRecoverCountDownTime;
        this.tvRelationRecoverTips = tvRelationRecoverTips;
    }

    @NonNull
    public static SocialRelationRecoverMsgViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(27582);
        // id tracks the lookup in progress, so the failure message below can name the first view
        // that was not found.
        int id = R.id.btnRelationRecover;
        ShapeTvTextView btnRelationRecover = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnRelationRecover != null) {
            id = R.id.ivRelationIcon;
            AppCompatImageView ivRelationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRelationIcon != null) {
                id = R.id.tvRelationRecoverCountDownTime;
                AppCompatTextView tvRelationRecoverCountDownTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvRelationRecoverCountDownTime != null) {
                    id = R.id.tvRelationRecoverTips;
                    AppCompatTextView tvRelationRecoverTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvRelationRecoverTips != null) {
                        SocialRelationRecoverMsgViewBinding binding = new SocialRelationRecoverMsgViewBinding(rootView, btnRelationRecover, ivRelationIcon, tvRelationRecoverCountDownTime, tvRelationRecoverTips);
                        MethodTracer.o(27582);
                        return binding;
                    }
                }
            }
        }
        // Example: if ivRelationIcon is absent, id still holds R.id.ivRelationIcon and the message
        // ends with its entry name. tvRelationRecoverCountDownTime and tvRelationRecoverTips are
        // never searched in that case.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(27582);
        throw npe;
    }

    @NonNull
    public static SocialRelationRecoverMsgViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(27581);
        // The annotation is only a hint to callers, so null is still checked. A null parent is
        // rejected with a NullPointerException whose message is just parent, before any inflation.
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent, so binding parent
            // afterwards finds them among its children. Calling this twice on one parent adds a
            // second copy, and the lookups then match the first one in child order.
            inflater.inflate(R.layout.social_relation_recover_msg_view, parent);
            SocialRelationRecoverMsgViewBinding binding = bind(parent);
            MethodTracer.o(27581);
            return binding;
        }
        NullPointerException npe = new NullPointerException("parent");
        MethodTracer.o(27581);
        throw npe;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
