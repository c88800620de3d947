/*
 * Binds the views of the search_distribute_annchor_item layout into typed fields so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, which looks up six
 * child views by ID and builds the instance only when all six are found. Otherwise bind throws a
 * NullPointerException naming the first missing ID. The root is cast to ConstraintLayout, kept
 * private, and exposed through getRootLayout and getRoot. Each method that calls MethodTracer.i
 * later calls MethodTracer.o with the same number on every exit path.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;

public final class SearchDistributeAnnchorItemBinding implements ViewBinding {
    @NonNull
    public final ImageView distributeBgIv;
    @NonNull
    public final View distributeBottomView;
    @NonNull
    public final TextView distributeNameTv;
    @NonNull
    public final TextView liveStatusTv;
    @NonNull
    public final ImageView livingStatusIv;
    @NonNull
    public final TextView voiceNameTv;
    @NonNull
    private final ConstraintLayout rootView;

    private SearchDistributeAnnchorItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.distributeBgIv = imageView;
        this.distributeBottomView = view;
        this.distributeNameTv = textView;
        this.liveStatusTv = textView2;
        this.livingStatusIv = imageView2;
        this.voiceNameTv = textView3;
    }

    @NonNull
    public static SearchDistributeAnnchorItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(86360);
        // Passes a null parent and false, so the view is inflated without a parent to supply
        // layout params and is left unattached.
        SearchDistributeAnnchorItemBinding binding = inflate(layoutInflater, (ViewGroup) null, false);
        MethodTracer.o(86360);
        return binding;
    }

    @NonNull
    public static SearchDistributeAnnchorItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(86361);
        // Always inflates with attachToRoot false, so inflate returns the item's own root rather
        // than the parent, which is what bind needs; attaching is done by hand below instead.
        View inflate = layoutInflater.inflate(R.layout.search_distribute_annchor_item, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or the addView call throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        SearchDistributeAnnchorItemBinding binding = bind(inflate);
        MethodTracer.o(86361);
        return binding;
    }

    @NonNull
    public static SearchDistributeAnnchorItemBinding bind(@NonNull View view) {
        // Holds the ID name of the first view found missing, used only in the exception message.
        String str;
        MethodTracer.i(86362);
        // Lookups run in field order and stop at the first null: if distributeNameTv is absent,
        // liveStatusTv and later IDs are never searched and the message ends with
        // distributeNameTv.
        ImageView imageView = (ImageView) view.findViewById(R.id.distributeBgIv);
        if (imageView != null) {
            View findViewById = view.findViewById(R.id.distributeBottomView);
            if (findViewById != null) {
                TextView textView = (TextView) view.findViewById(R.id.distributeNameTv);
                if (textView != null) {
                    TextView textView2 = (TextView) view.findViewById(R.id.liveStatusTv);
                    if (textView2 != null) {
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.livingStatusIv);
                        if (imageView2 != null) {
                            TextView textView3 = (TextView) view.findViewById(R.id.voiceNameTv);
                            if (textView3 != null) {
                                // The cast requires the passed view to be the layout's
                                // ConstraintLayout root; any other view type throws
                                // ClassCastException here.
                                SearchDistributeAnnchorItemBinding searchDistributeAnnchorItemBinding = new SearchDistributeAnnchorItemBinding((ConstraintLayout) view, imageView, findViewById, textView, textView2, imageView2, textView3);
                                MethodTracer.o(86362);
                                return searchDistributeAnnchorItemBinding;
                            }
                            str = "voiceNameTv";
                        } else {
                            str = "livingStatusIv";
                        }
                    } else {
                        str = "liveStatusTv";
                    }
                } else {
                    str = "distributeNameTv";
                }
            } else {
                str = "distributeBottomView";
            }
        } else {
            str = "distributeBgIv";
        }
        // MethodTracer.o is called before throwing, so each MethodTracer.i call is still matched
        // by an o call when binding fails.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(86362);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(86363);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(86363);
        return root;
    }
}
