/*
 * Binds the view_public_trend_pic_voice layout, whose LinearLayout root holds a ConstraintLayout,
 * a RecyclerView, a TrendVoiceBarView and a PPIconFontTextView. inflate creates the layout
 * unattached, adds it to parent only when asked, and delegates to bind. bind resolves the four
 * children in declaration order and throws a NullPointerException naming the first id it cannot
 * find. getRoot and both static methods pair a MethodTracer.i call with MethodTracer.o on each
 * exit.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class ViewPublicTrendPicVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clVoiceContainer;

    @NonNull
    public final RecyclerView rvTrendImageVoiceListView;

    @NonNull
    public final TrendVoiceBarView trendVoiceBarView;

    @NonNull
    public final PPIconFontTextView tvDelete;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private ViewPublicTrendPicVoiceBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVoiceContainer, @NonNull RecyclerView rvTrendImageVoiceListView, @NonNull TrendVoiceBarView trendVoiceBarView, @NonNull PPIconFontTextView tvDelete) {
        this.rootView = rootView;
        this.clVoiceContainer = clVoiceContainer;
        this.rvTrendImageVoiceListView = rvTrendImageVoiceListView;
        this.trendVoiceBarView = trendVoiceBarView;
        this.tvDelete = tvDelete;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39914);
        LinearLayout root = getRootView();
        MethodTracer.o(39914);
        return root;
    }

    @NonNull
    public static ViewPublicTrendPicVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39912);
        // Inflating with attachToRoot false returns the layout root itself; attaching is done
        // separately below, so bind always receives that root.
        View root = inflater.inflate(R.layout.view_public_trend_pic_voice, parent, false);
        // A true flag needs a non-null parent, as addView is invoked on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPublicTrendPicVoiceBinding bind = bind(root);
        MethodTracer.o(39912);
        return bind;
    }

    @NonNull
    public static ViewPublicTrendPicVoiceBinding bind(@NonNull View rootView) {
        MethodTracer.i(39913);
        int id;
        // Each failed lookup breaks out of this labeled block, skipping construction and falling
        // through to the error path with id still set to the missing child.
        missingId:
        {
            id = R.id.clVoiceContainer;
            ConstraintLayout clVoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceContainer == null) {
                break missingId;
            }

            id = R.id.rvTrendImageVoiceListView;
            RecyclerView rvTrendImageVoiceListView = ViewBindings.findChildViewById(rootView, id);
            if (rvTrendImageVoiceListView == null) {
                break missingId;
            }

            id = R.id.trendVoiceBarView;
            // The lookup result is assigned to TrendVoiceBarView, so a view of another class under
            // this id fails with ClassCastException.
            TrendVoiceBarView trendVoiceBarView = ViewBindings.findChildViewById(rootView, id);
            if (trendVoiceBarView == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            PPIconFontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; the views are passed in the same order as the
            // fields are declared.
            ViewPublicTrendPicVoiceBinding binding = new ViewPublicTrendPicVoiceBinding((LinearLayout) rootView, clVoiceContainer, rvTrendImageVoiceListView, trendVoiceBarView, tvDelete);
            MethodTracer.o(39913);
            return binding;
        }
        // Example: a layout missing tvDelete reaches here with id equal to R.id.tvDelete,
        // producing a message ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39913);
        throw nullPointerException;
    }
}
