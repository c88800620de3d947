/*
 * Gives typed access to the three views of the dialog_order_get_confirm layout, whose root is a
 * LinearLayout. Both inflate methods inflate the layout and hand its root to bind. bind looks up a
 * TextView, a LinearLayout and a second TextView in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnera.social.R;

public final class DialogOrderGetConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Although this view is bound from R.id.llVoiceServiceDismiss, bind casts it to TextView, so
     * the layout must declare a TextView or a subclass under that ID.
     */
    @NonNull
    public final TextView serviceDismissView;

    @NonNull
    public final LinearLayout serviceStartLayout;

    @NonNull
    public final TextView serviceProtocolTv;

    /**
     * serviceDismissView and serviceProtocolTv are both TextViews and are passed positionally, so
     * swapping them in bind's call would compile but cross the fields.
     */
    private DialogOrderGetConfirmBinding(@NonNull LinearLayout rootLayout,
                                         @NonNull TextView serviceDismissView,
                                         @NonNull LinearLayout serviceStartLayout,
                                         @NonNull TextView serviceProtocolTv) {
        this.rootLayout = rootLayout;
        this.serviceDismissView = serviceDismissView;
        this.serviceStartLayout = serviceStartLayout;
        this.serviceProtocolTv = serviceProtocolTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(113463);
        LinearLayout root = getRootLayout();
        MethodTracer.o(113463);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogOrderGetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(113460);
        // Inflating with a null parent leaves the root without parent-derived LayoutParams until
        // the caller attaches it.
        DialogOrderGetConfirmBinding dialogOrderGetConfirmBinding = inflate(inflater, null, false);
        MethodTracer.o(113460);
        return dialogOrderGetConfirmBinding;
    }

    @NonNull
    public static DialogOrderGetConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(113461);
        // attachToRoot is always false here. A true attachToParent adds the root afterwards and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_order_get_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogOrderGetConfirmBinding bind = bind(root);
        MethodTracer.o(113461);
        return bind;
    }

    @NonNull
    public static DialogOrderGetConfirmBinding bind(@NonNull View rootView) {
        MethodTracer.i(113462);
        // Views are looked up in order; the first one missing is named in the exception.
        String missingId;
        missingId:
        {
            // Unlike the field names, the strings recorded here are resource ID names. For
            // example, a missing serviceProtocolTv is reported as tvServiceProtocol.
            missingId = "llVoiceServiceDismiss";
            TextView serviceDismissView = (TextView) rootView.findViewById(R.id.llVoiceServiceDismiss);
            if (serviceDismissView == null) {
                break missingId;
            }

            missingId = "llVoiceServiceStart";
            LinearLayout serviceStartLayout = (LinearLayout) rootView.findViewById(R.id.llVoiceServiceStart);
            if (serviceStartLayout == null) {
                break missingId;
            }

            missingId = "tvServiceProtocol";
            TextView serviceProtocolTv = (TextView) rootView.findViewById(R.id.tvServiceProtocol);
            if (serviceProtocolTv == null) {
                break missingId;
            }

            // This is reached only if all three lookups succeeded. The root cast requires rootView
            // to be a LinearLayout, or it throws ClassCastException.
            DialogOrderGetConfirmBinding dialogOrderGetConfirmBinding = new DialogOrderGetConfirmBinding((LinearLayout) rootView,
                    serviceDismissView, serviceStartLayout, serviceProtocolTv);
            MethodTracer.o(113462);
            return dialogOrderGetConfirmBinding;
        }
        // The exception message ends with the ID name held at the break, for example "Missing
        // required view with ID: llVoiceServiceStart" when the second lookup fails.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(113462);
        throw e;
    }
}
