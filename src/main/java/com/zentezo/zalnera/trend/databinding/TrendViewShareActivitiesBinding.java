/*
 * Binds the share-activities view, whose layout is inflated directly into a parent supplied by the
 * caller. inflate attaches the layout to parent, then bind looks up the close button, icon and
 * description text beneath parent, which becomes the root. Any absent id ends bind with a
 * NullPointerException naming that id. Each exit pairs MethodTracer.o with the number that
 * MethodTracer.i received on entry.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class TrendViewShareActivitiesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeTextView closeButton;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final AppCompatTextView describeText;

    private TrendViewShareActivitiesBinding(@NonNull View rootView, @NonNull ShapeTextView closeButton,
        @NonNull ShapeableImageView icon, @NonNull AppCompatTextView describeText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.icon = icon;
        this.describeText = describeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent throws NullPointerException("parent") after MethodTracer.o has been called.
     * Otherwise the inflated views join parent, and bind runs on parent itself, so the binding's
     * root is the caller's own view group.
     */
    @NonNull
    public static TrendViewShareActivitiesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(39867);
        if (parent == null) {
            MethodTracer.o(39867);
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.trend_view_share_activities, parent);
        TrendViewShareActivitiesBinding bind = bind(parent);
        MethodTracer.o(39867);
        return bind;
    }

    @NonNull
    public static TrendViewShareActivitiesBinding bind(@NonNull View rootView) {
        MethodTracer.i(39868);
        int id;
        missingId: {
            id = R.id.btnClose;
            ShapeTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvDescribe;
            AppCompatTextView describeText = ViewBindings.findChildViewById(rootView, id);
            if (describeText == null) {
                break missingId;
            }

            TrendViewShareActivitiesBinding bind = new TrendViewShareActivitiesBinding(rootView, closeButton, icon,
                describeText);
            MethodTracer.o(39868);
            return bind;
        }
        // Reached only through break missingId, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39868);
        throw nullPointerException;
    }
}
