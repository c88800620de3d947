/*
 * Gives typed access to a detail item view that holds two parallel sets of avatar, indicator,
 * count and name views, plus a cover image and a second rounded container. inflate builds the tree
 * from the layout resource and hands it to bind. bind looks up the ten required children by id in
 * field order and throws naming the first one that is absent. The root ConstraintLayout is stored
 * twice: as the private rootView returned by getRootLayout and getRoot, and as the public
 * rootContainer field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveOfficialActivitiesDetailItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LiveHomeAvatarLayout avatarContainer;

    @NonNull
    public final LiveHomeAvatarLayout avatarContainer02;

    @NonNull
    public final CommonEffectWalrusView indicator;

    @NonNull
    public final CommonEffectWalrusView indicator02;

    @NonNull
    public final ImageView officialActivitiesCover;

    /**
     * Same object as rootView: bind fills it with the root itself rather than a found child, so it
     * can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final RoundConstraintLayout officialActivitiesSecondContainer;

    @NonNull
    public final IconFontTextView tvCount;

    @NonNull
    public final IconFontTextView tvCount02;

    @NonNull
    public final TextView tvOfficialActivitiesName;

    @NonNull
    public final TextView tvOfficialActivitiesName02;

    private LiveOfficialActivitiesDetailItemViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LiveHomeAvatarLayout avatarContainer,
            @NonNull LiveHomeAvatarLayout avatarContainer02,
            @NonNull CommonEffectWalrusView indicator,
            @NonNull CommonEffectWalrusView indicator02,
            @NonNull ImageView officialActivitiesCover,
            @NonNull ConstraintLayout rootContainer,
            @NonNull RoundConstraintLayout officialActivitiesSecondContainer,
            @NonNull IconFontTextView tvCount,
            @NonNull IconFontTextView tvCount02,
            @NonNull TextView tvOfficialActivitiesName,
            @NonNull TextView tvOfficialActivitiesName02
    ) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarContainer02 = avatarContainer02;
        this.indicator = indicator;
        this.indicator02 = indicator02;
        this.officialActivitiesCover = officialActivitiesCover;
        this.rootContainer = rootContainer;
        this.officialActivitiesSecondContainer = officialActivitiesSecondContainer;
        this.tvCount = tvCount;
        this.tvCount02 = tvCount02;
        this.tvOfficialActivitiesName = tvOfficialActivitiesName;
        this.tvOfficialActivitiesName02 = tvOfficialActivitiesName02;
    }

    @NonNull
    public static LiveOfficialActivitiesDetailItemViewBinding bind(@NonNull View view) {
        MethodTracer.i(21981);
        int id;
        // Each failed lookup breaks out with id left at that lookup's id. For example, if
        // indicator02 is absent, the error names R.id.indicator02 and the six lookups after it are
        // never made.
        missingId:
        {
            id = R.id.avatarContainer;
            LiveHomeAvatarLayout avatarContainer = ViewBindings.findChildViewById(view, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.avatarContainer02;
            LiveHomeAvatarLayout avatarContainer02 = ViewBindings.findChildViewById(view, id);
            if (avatarContainer02 == null) {
                break missingId;
            }

            id = R.id.indicator;
            CommonEffectWalrusView indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicator02;
            CommonEffectWalrusView indicator02 = ViewBindings.findChildViewById(view, id);
            if (indicator02 == null) {
                break missingId;
            }

            id = R.id.officialActivitiesCover;
            ImageView officialActivitiesCover = ViewBindings.findChildViewById(view, id);
            if (officialActivitiesCover == null) {
                break missingId;
            }

            // The root is cast here rather than searched for, so it needs no id check. A root that
            // is not a ConstraintLayout throws ClassCastException at this point, after the first
            // five lookups have already succeeded.
            ConstraintLayout rootContainer = (ConstraintLayout) view;

            id = R.id.officialActivitiesSecondContainer;
            RoundConstraintLayout officialActivitiesSecondContainer = ViewBindings.findChildViewById(view, id);
            if (officialActivitiesSecondContainer == null) {
                break missingId;
            }

            id = R.id.tv_count;
            IconFontTextView tvCount = ViewBindings.findChildViewById(view, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_count02;
            IconFontTextView tvCount02 = ViewBindings.findChildViewById(view, id);
            if (tvCount02 == null) {
                break missingId;
            }

            id = R.id.tvOfficialActivitiesName;
            TextView tvOfficialActivitiesName = ViewBindings.findChildViewById(view, id);
            if (tvOfficialActivitiesName == null) {
                break missingId;
            }

            id = R.id.tvOfficialActivitiesName02;
            TextView tvOfficialActivitiesName02 = ViewBindings.findChildViewById(view, id);
            if (tvOfficialActivitiesName02 == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as rootContainer.
            LiveOfficialActivitiesDetailItemViewBinding binding = new LiveOfficialActivitiesDetailItemViewBinding((ConstraintLayout) view, avatarContainer,
                    avatarContainer02, indicator, indicator02, officialActivitiesCover, rootContainer, officialActivitiesSecondContainer, tvCount,
                    tvCount02, tvOfficialActivitiesName, tvOfficialActivitiesName02);
            MethodTracer.o(21981);
            return binding;
        }
        // Only reached through a break. The failing id's resource name becomes the exception
        // message, and the tracer exit call comes before the throw so it pairs with the entry call
        // on this path.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21981);
        throw exception;
    }

    @NonNull
    public static LiveOfficialActivitiesDetailItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(21980);
        // Inflating with attachToParent false lets a non-null parent supply layout params to the
        // new root while leaving it detached. The root is added to the parent only when the caller
        // asks, and bind runs on it either way.
        View root = inflater.inflate(R.layout.live_official_activities_detail_item_view, parent, false);
        if (attachToParent) {
            // Callers passing true for attachToParent must give a non-null parent; with false, a
            // null parent is accepted.
            parent.addView(root);
        }
        LiveOfficialActivitiesDetailItemViewBinding binding = bind(root);
        MethodTracer.o(21980);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        ConstraintLayout binding = rootView;
        return binding;
    }

    /**
     * Returns the same object as getRootLayout, widened to View to meet the ViewBinding contract.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21982);
        ConstraintLayout binding = getRootLayout();
        MethodTracer.o(21982);
        return binding;
    }
}
