/*
 * Binds trend_view_text, which is inflated straight into the caller's parent. inflate attaches the
 * layout to parent and then binds parent, so the root is parent and the expand and content
 * TextViews are looked up beneath it. bind throws a NullPointerException naming the first id it
 * cannot find, and every exit repeats the entry number in MethodTracer.o.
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

public final class TrendViewTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final TextView textContent;

    private TrendViewTextBinding(@NonNull View rootView, @NonNull TextView expandText, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.expandText = expandText;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendViewTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(39889);
        if (parent == null) {
            MethodTracer.o(39889);
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.trend_view_text, parent);
        TrendViewTextBinding bind = bind(parent);
        MethodTracer.o(39889);
        return bind;
    }

    @NonNull
    public static TrendViewTextBinding bind(@NonNull View rootView) {
        MethodTracer.i(39890);
        int id;
        missingId: {
            id = R.id.tv_expand;
            TextView expandText = ViewBindings.findChildViewById(rootView, id);
            if (expandText == null) {
                break missingId;
            }

            id = R.id.tvTextContent;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            TrendViewTextBinding bind = new TrendViewTextBinding(rootView, expandText, textContent);
            MethodTracer.o(39890);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39890);
        throw nullPointerException;
    }
}
