/*
 * Binds the layout_my_menu_group layout, whose LinearLayout root holds a RecyclerView and a title
 * TextView. inflate builds the view tree from the layout resource and may attach it to a parent.
 * It then hands the root to bind, which looks up both children by id. bind either returns a
 * binding holding all three views or throws, naming the first id it could not find. The fields are
 * final and set once by the private constructor, so instances come only from inflate or bind.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;

public final class LayoutMyMenuGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvMenuGroup;

    @NonNull
    public final TextView tvMenuGroupTitle;

    private LayoutMyMenuGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuGroup,
                                     @NonNull TextView tvMenuGroupTitle) {
        this.rootView = rootView;
        this.rvMenuGroup = rvMenuGroup;
        this.tvMenuGroupTitle = tvMenuGroupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(1638);
        LinearLayout linearLayout = rootView;
        MethodTracer.o(1638);
        return linearLayout;
    }

    @NonNull
    public static LayoutMyMenuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        MethodTracer.i(1636);
        // The layout is always inflated with attaching off and added by hand afterwards. A
        // non-null parent still supplies layout params to the new root. If attachToParent is true,
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_my_menu_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutMyMenuGroupBinding bind = bind(root);
        MethodTracer.o(1636);
        return bind;
    }

    @NonNull
    public static LayoutMyMenuGroupBinding bind(@NonNull View rootView) {
        MethodTracer.i(1637);
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run recycler first, so if both children are missing the error names
            // rvMenuGroup.
            id = R.id.rvMenuGroup;
            RecyclerView rvMenuGroup = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuGroup == null) {
                break missingId;
            }

            id = R.id.tvMenuGroupTitle;
            TextView tvMenuGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuGroupTitle == null) {
                break missingId;
            }

            // The bound root must be a LinearLayout; any other view type makes this cast throw
            // ClassCastException.
            LayoutMyMenuGroupBinding bindingReturn = new LayoutMyMenuGroupBinding((LinearLayout) rootView,
                    rvMenuGroup, tvMenuGroupTitle);
            MethodTracer.o(1637);
            return bindingReturn;
        }
        // Reached only through a break, with id holding the id that failed; its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(1637);
        throw e;
    }
}
