/*
 * Binds the views of a topic-entrance layout that is inflated straight into a caller's parent, so
 * the parent itself becomes the binding's root. inflate adds the layout's content to the parent
 * and then hands the parent to bind. bind looks up eight required child views in a fixed order,
 * and either wraps them all in a new binding or throws naming the first one it could not find.
 * Each public method pairs MethodTracer.i and MethodTracer.o under one id, calling o before every
 * return or throw.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendHomeTopicItemView;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class TrendViewHomeTopicEntranceBinding implements ViewBinding {
    /**
     * The view passed to bind; when the binding comes from inflate, this is the caller's parent
     * rather than a view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PPIconFontTextView iconMore;

    @NonNull
    public final TrendHomeTopicItemView topicItem1;

    @NonNull
    public final TrendHomeTopicItemView topicItem2;

    @NonNull
    public final TrendHomeTopicItemView topicItem3;

    @NonNull
    public final TrendHomeTopicItemView topicItem4;

    @NonNull
    public final View trendProgramBg;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so a binding can only be created by bind after all eight lookups have succeeded.
     */
    private TrendViewHomeTopicEntranceBinding(@NonNull View rootView, @NonNull PPIconFontTextView iconMore,
            @NonNull TrendHomeTopicItemView topicItem1, @NonNull TrendHomeTopicItemView topicItem2,
            @NonNull TrendHomeTopicItemView topicItem3, @NonNull TrendHomeTopicItemView topicItem4,
            @NonNull View trendProgramBg, @NonNull AppCompatTextView tvMore,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.iconMore = iconMore;
        this.topicItem1 = topicItem1;
        this.topicItem2 = topicItem2;
        this.topicItem3 = topicItem3;
        this.topicItem4 = topicItem4;
        this.trendProgramBg = trendProgramBg;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, which after inflate is the parent that received the
        // layout.
        return rootView;
    }

    @NonNull
    public static TrendViewHomeTopicEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(68470);
        // The explicit check turns a null parent into a NullPointerException named "parent" before
        // any inflation happens, closing the tracer first so enter and exit stay paired.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(68470);
            throw exception;
        }
        // The two-argument inflate attaches the inflated content to parent, so bind has to search
        // parent rather than use the return value.
        inflater.inflate(R.layout.trend_view_home_topic_entrance, parent);
        TrendViewHomeTopicEntranceBinding bind = bind(parent);
        MethodTracer.o(68470);
        return bind;
    }

    @NonNull
    public static TrendViewHomeTopicEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(68471);
        int id;
        // The labeled block lets any failed lookup break to the shared error path below; id is
        // reassigned before each lookup, so after a break it still holds the id that was not
        // found.
        missingId: {
            id = R.id.iconMore;
            // findChildViewById searches beneath rootView and yields null for a missing view
            // rather than throwing.
            PPIconFontTextView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }
            id = R.id.topicItem1;
            TrendHomeTopicItemView topicItem1 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem1 == null) {
                break missingId;
            }
            id = R.id.topicItem2;
            TrendHomeTopicItemView topicItem2 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem2 == null) {
                break missingId;
            }
            id = R.id.topicItem3;
            TrendHomeTopicItemView topicItem3 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem3 == null) {
                break missingId;
            }
            id = R.id.topicItem4;
            TrendHomeTopicItemView topicItem4 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem4 == null) {
                break missingId;
            }
            id = R.id.trend_program_bg;
            View trendProgramBg = ViewBindings.findChildViewById(rootView, id);
            if (trendProgramBg == null) {
                break missingId;
            }
            id = R.id.tvMore;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null views.
            TrendViewHomeTopicEntranceBinding trendViewHomeTopicEntranceBinding = new TrendViewHomeTopicEntranceBinding(rootView,
                    iconMore, topicItem1, topicItem2, topicItem3, topicItem4,
                    trendProgramBg, tvMore, tvTitle);
            MethodTracer.o(68471);
            return trendViewHomeTopicEntranceBinding;
        }
        // getResourceName gives the "package:type/entry" form, so a missing tvMore produces a
        // message ending in ":id/tvMore".
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception2 = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(68471);
        throw exception2;
    }
}
