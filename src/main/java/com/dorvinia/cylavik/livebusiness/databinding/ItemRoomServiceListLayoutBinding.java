/*
 * Binds the item_room_service_list_layout layout, a CardView root with a name TextView, an
 * IconFontTextView and a value TextView, into a holder of public final references. The
 * one-argument inflate uses the three-argument one, which inflates detached, attaches to parent if
 * asked, and calls bind. bind checks name, icon, then value, and throws at the first one missing,
 * so a holder exists only with all three found. Every public method has a MethodTracer.i and
 * MethodTracer.o pair with its own number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemRoomServiceListLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Reported as tvItemServiceName when missing, after its resource name, not this field name.
     */
    @NonNull
    public final TextView serviceName;

    @NonNull
    public final IconFontTextView serviceOprIcon;

    @NonNull
    public final TextView serviceValue;

    /**
     * serviceName and serviceValue are both TextViews and are passed by position, so their order
     * must match the call in bind.
     */
    private ItemRoomServiceListLayoutBinding(@NonNull CardView rootView,
                                             @NonNull TextView serviceName,
                                             @NonNull IconFontTextView serviceOprIcon,
                                             @NonNull TextView serviceValue) {
        this.rootView = rootView;
        this.serviceName = serviceName;
        this.serviceOprIcon = serviceOprIcon;
        this.serviceValue = serviceValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        MethodTracer.i(98222);
        CardView root = rootView;
        MethodTracer.o(98222);
        return root;
    }

    @NonNull
    public static ItemRoomServiceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(98219);
         // No parent is supplied, so the caller gets a detached root.
         ItemRoomServiceListLayoutBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(98219);
         return tmp;
    }

    @NonNull
    public static ItemRoomServiceListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(98220);
        // Inflated unattached, with attaching done by addView below, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_room_service_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemRoomServiceListLayoutBinding tmp = bind(root);
        MethodTracer.o(98220);
        return tmp;
    }

    @NonNull
    public static ItemRoomServiceListLayoutBinding bind(@NonNull View rootView) {
        // rootView must be this layout's CardView root, because it is cast to CardView when the
        // holder is built.
        MethodTracer.i(98221);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "tvItemServiceName";
        TextView serviceName = (TextView) rootView.findViewById(R.id.tv_item_service_name);
        if (serviceName == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(98221);
            throw nullPointerException;
        } else {
            missingId = "tvItemServiceOprIcon";
            // A view with this ID that is not an IconFontTextView fails with ClassCastException
            // instead of the missing-view message.
            IconFontTextView serviceOprIcon = (IconFontTextView) rootView.findViewById(R.id.tv_item_service_opr_icon);
            if (serviceOprIcon == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                MethodTracer.o(98221);
                throw nullPointerException;
            } else {
                // missingId is updated before this lookup, so a missing value view is reported
                // only after name and icon were found.
                missingId = "tvItemServiceValue";
                TextView serviceValue = (TextView) rootView.findViewById(R.id.tv_item_service_value);
                if (serviceValue == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    MethodTracer.o(98221);
                    throw nullPointerException;
                } else {
                    // All three lookups returned non-null views by this point, matching the
                    // @NonNull fields.
                    ItemRoomServiceListLayoutBinding itemRoomServiceListLayoutBinding = new ItemRoomServiceListLayoutBinding((CardView) rootView, serviceName, serviceOprIcon, serviceValue);
                    MethodTracer.o(98221);
                    return itemRoomServiceListLayoutBinding;
                }
            }
        }
    }
}
