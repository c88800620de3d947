/*
 * Binds the view_relation_user_title layout, a LinearLayoutCompat root, to typed fields for nine
 * of its child views. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then hands it to bind. bind resolves the children in a fixed order and stops at the
 * first missing one with a NullPointerException, so a layout change that drops or renames any of
 * these ids breaks every caller at bind time. Instances only come from bind, since the constructor
 * is private.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewRelationUserTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final IconFontTextView relationIntro;

    @NonNull
    public final IconFontTextView cardMore;

    @NonNull
    public final ConstraintLayout relationEmptyLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final RecyclerView relationList;

    @NonNull
    public final TextView allMore;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final AppCompatTextView relationEmptyDesc;

    @NonNull
    public final AppCompatTextView relationEmptyTitle;

    /**
     * Stores the views exactly as bind found them and runs no checks itself, so the non-null
     * guarantee on each public field rests on bind.
     */
    private ViewRelationUserTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull IconFontTextView relationIntro,
            @NonNull IconFontTextView cardMore, @NonNull ConstraintLayout relationEmptyLayout,
            @NonNull ConstraintLayout titleLayout, @NonNull RecyclerView relationList, @NonNull TextView allMore,
            @NonNull TextView cardTitle, @NonNull AppCompatTextView relationEmptyDesc,
            @NonNull AppCompatTextView relationEmptyTitle) {
        this.rootView = rootView;
        this.relationIntro = relationIntro;
        this.cardMore = cardMore;
        this.relationEmptyLayout = relationEmptyLayout;
        this.titleLayout = titleLayout;
        this.relationList = relationList;
        this.allMore = allMore;
        this.cardTitle = cardTitle;
        this.relationEmptyDesc = relationEmptyDesc;
        this.relationEmptyTitle = relationEmptyTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRelationUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91379);
        // Delegates with a null parent and no attaching, giving a detached root with no parent
        // layout params.
        ViewRelationUserTitleBinding result = inflate(inflater, null, false);
        MethodTracer.o(91379);
        return result;
    }

    @NonNull
    public static ViewRelationUserTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91380);
        // false keeps the inflater from attaching. When attachToParent is true, addView does it
        // instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_relation_user_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRelationUserTitleBinding bind = bind(root);
        MethodTracer.o(91380);
        return bind;
    }

    @NonNull
    public static ViewRelationUserTitleBinding bind(@NonNull View rootView) {
        MethodTracer.i(91381);
        // Several lookups use an id whose name differs from the field: relationIntro comes from
        // iconRelationIntro, cardMore from itv_card_more, titleLayout from rlTitle and
        // relationList from rvRelation.
        IconFontTextView relationIntro = rootView.findViewById(R.id.iconRelationIntro);
        if (relationIntro == null) {
            // Each failure message names the id in camel case, not the field (for example
            // itvCardMore for itv_card_more), so search the layout by that name. A MethodTracer.o
            // call precedes every throw, so each exit matches the opening MethodTracer.i.
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("iconRelationIntro"));
            MethodTracer.o(91381);
            throw npe;
        }

        IconFontTextView cardMore = rootView.findViewById(R.id.itv_card_more);
        if (cardMore == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("itvCardMore"));
            MethodTracer.o(91381);
            throw npe;
        }

        // The empty-state views are checked like every other child. bind has no optional lookups,
        // so each of the nine ids must exist in the layout.
        ConstraintLayout relationEmptyLayout = rootView.findViewById(R.id.relationEmptyLayout);
        if (relationEmptyLayout == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("relationEmptyLayout"));
            MethodTracer.o(91381);
            throw npe;
        }

        ConstraintLayout titleLayout = rootView.findViewById(R.id.rlTitle);
        if (titleLayout == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("rlTitle"));
            MethodTracer.o(91381);
            throw npe;
        }

        // The binding only holds the RecyclerView and sets no adapter or layout manager; callers
        // supply those.
        RecyclerView relationList = rootView.findViewById(R.id.rvRelation);
        if (relationList == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("rvRelation"));
            MethodTracer.o(91381);
            throw npe;
        }

        TextView allMore = rootView.findViewById(R.id.tv_all_more);
        if (allMore == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvAllMore"));
            MethodTracer.o(91381);
            throw npe;
        }

        TextView cardTitle = rootView.findViewById(R.id.tv_card_title);
        if (cardTitle == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvCardTitle"));
            MethodTracer.o(91381);
            throw npe;
        }

        AppCompatTextView relationEmptyDesc = rootView.findViewById(R.id.tvRelationEmptyDesc);
        if (relationEmptyDesc == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvRelationEmptyDesc"));
            MethodTracer.o(91381);
            throw npe;
        }

        AppCompatTextView relationEmptyTitle = rootView.findViewById(R.id.tvRelationEmptyTitle);
        if (relationEmptyTitle == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvRelationEmptyTitle"));
            MethodTracer.o(91381);
            throw npe;
        }

        // This runs only after all nine lookups succeed. The cast throws ClassCastException if the
        // layout root is anything other than a LinearLayoutCompat.
        ViewRelationUserTitleBinding binding =  new ViewRelationUserTitleBinding((LinearLayoutCompat) rootView,
                relationIntro, cardMore, relationEmptyLayout, titleLayout, relationList, allMore, cardTitle,
                relationEmptyDesc, relationEmptyTitle);
        MethodTracer.o(91381);
        return binding;
    }
}
