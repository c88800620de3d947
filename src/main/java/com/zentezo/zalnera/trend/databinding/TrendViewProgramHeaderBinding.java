/*
 * Binds the program header layout to typed fields: a FadeRecyclerView2 for content, a title, a
 * "more" label and its arrow icon. inflate adds the layout to the given parent and then calls bind
 * on that parent, so the parent becomes the root view. bind looks up each child by id, builds the
 * binding only when all four are found, and otherwise throws a NullPointerException that names the
 * first missing id.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView2;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class TrendViewProgramHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FadeRecyclerView2 programContent;

    @NonNull
    public final TextView programMore;

    @NonNull
    public final IconFontTextView programMoreArrow;

    @NonNull
    public final TextView programTitle;

    private TrendViewProgramHeaderBinding(
        @NonNull View rootView,
        @NonNull FadeRecyclerView2 programContent,
        @NonNull TextView programMore,
        @NonNull IconFontTextView programMoreArrow,
        @NonNull TextView programTitle
    ) {
        this.rootView = rootView;
        this.programContent = programContent;
        this.programMore = programMore;
        this.programMoreArrow = programMoreArrow;
        this.programTitle = programTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the view passed to bind. Through inflate it is the parent, not a view created
        // from the layout.
        return rootView;
    }

    @NonNull
    public static TrendViewProgramHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(69861);
        // A null parent fails at once with the message "parent", before anything is inflated.
        if (parent == null) {
            NullPointerException exc = new NullPointerException("parent");
            MethodTracer.o(69861);
            throw exc;
        }
        // This inflate overload attaches the layout to parent, which is why the child views are
        // then looked up under parent.
        inflater.inflate(R.layout.trend_view_program_header, parent);
        TrendViewProgramHeaderBinding bind = bind(parent);
        MethodTracer.o(69861);
        return bind;
    }

    @NonNull
    public static TrendViewProgramHeaderBinding bind(@NonNull View rootView) {
        MethodTracer.i(69862);
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, and id always holds the one being tried. A null result jumps
        // past the constructor to the throw below.
        missingId: {
            id = R.id.trend_program_content;
            FadeRecyclerView2 programContent = ViewBindings.findChildViewById(rootView, id);
            if (programContent == null) {
                break missingId;
            }

            id = R.id.trend_program_more;
            TextView programMore = ViewBindings.findChildViewById(rootView, id);
            if (programMore == null) {
                break missingId;
            }

            id = R.id.trend_program_more_arrow;
            IconFontTextView programMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (programMoreArrow == null) {
                break missingId;
            }

            id = R.id.trend_program_title;
            TextView programTitle = ViewBindings.findChildViewById(rootView, id);
            if (programTitle == null) {
                break missingId;
            }

            TrendViewProgramHeaderBinding bind = new TrendViewProgramHeaderBinding(rootView, programContent,
                programMore, programMoreArrow, programTitle);
            MethodTracer.o(69862);
            return bind;
        }
        // getResourceName gives a package:type/entry name. For example, if the more label is
        // absent, the message ends with id/trend_program_more.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exc = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(69862);
        throw exc;
    }
}
