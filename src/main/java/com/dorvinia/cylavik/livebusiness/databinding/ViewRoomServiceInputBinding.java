/*
 * Binds an input row made of an icon-font view and an EditText, inflated directly into a required
 * parent that then serves as the root. inflate adds the layout's children to the parent and passes
 * the parent to bind. bind resolves both views in order inside a labeled block. The first lookup
 * that returns null leaves the block and leads to one NullPointerException naming that ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewRoomServiceInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final IconFontTextView iconMore;
    @NonNull
    public final EditText inputView;

    private ViewRoomServiceInputBinding(@NonNull View rootView,
                                        @NonNull IconFontTextView iconMore,
                                        @NonNull EditText inputView) {
        this.rootView = rootView;
        this.iconMore = iconMore;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomServiceInputBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        MethodTracer.i(104557);
        // The explicit check gives a NullPointerException with message "parent" before inflation,
        // and it closes the trace first.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(104557);
            throw nullPointerException;
        }
        // The two-argument inflate merges the children into parent, which is why parent is then
        // bound as the root.
        inflater.inflate(R.layout.view_room_service_input, parent);
        ViewRoomServiceInputBinding bind = bind(parent);
        MethodTracer.o(104557);
        return bind;
    }

    @NonNull
    public static ViewRoomServiceInputBinding bind(@NonNull View rootView) {
        MethodTracer.i(104558);
        // Breaks out with the name of the first required view that is missing.
        int id;
        // id and missingName are reset before each lookup, so after a break they describe the view
        // that failed. If both views are missing, the message names iconMore because the search
        // stops at the first.
        String missingName;
        missingId: {
            id = R.id.iconMore;
            missingName = "iconMore";

            IconFontTextView iconMore = (IconFontTextView) rootView.findViewById(id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.inputView;
            missingName = "inputView";

            EditText inputView = (EditText) rootView.findViewById(id);
            if (inputView == null) {
                break missingId;
            }

            // This is reached only when both lookups succeeded, and returning here skips the throw
            // below.
            ViewRoomServiceInputBinding viewRoomServiceInputBinding = new ViewRoomServiceInputBinding(rootView, iconMore, inputView);
            MethodTracer.o(104558);
            return viewRoomServiceInputBinding;
        }
        // Only a break reaches this point. missingName is assigned before every break, so the
        // message always names a real ID.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(104558);
        throw nullPointerException;
    }

}
