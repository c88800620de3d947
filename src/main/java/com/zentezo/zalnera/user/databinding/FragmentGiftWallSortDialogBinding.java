/*
 * Binds the fragment_gift_wall_sort_dialog layout to an object holding its RoundConstraintLayout
 * root, three TextViews for cancel and the two sort options, and a divider view. inflate creates
 * the view and passes it to bind, which looks up the children in order and returns an instance
 * only when all four are found, otherwise throwing with the first missing name.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class FragmentGiftWallSortDialogBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCountSort;
    @NonNull
    public final TextView tvValueSort;
    /**
     * Kept as a plain View, so the divider can be any view type in the layout without breaking the
     * binding.
     */
    @NonNull
    public final View vDivider;

    private FragmentGiftWallSortDialogBinding(@NonNull RoundConstraintLayout rootView2, @NonNull TextView tvCancel2, @NonNull TextView tvCountSort2, @NonNull TextView tvValueSort2, @NonNull View vDivider2) {
        this.rootView = rootView2;
        this.tvCancel = tvCancel2;
        this.tvCountSort = tvCountSort2;
        this.tvValueSort = tvValueSort2;
        this.vDivider = vDivider2;
    }

    @NonNull
    public static FragmentGiftWallSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83768);
        // A null parent means the inflater builds no LayoutParams for the root until a container
        // adds it.
        FragmentGiftWallSortDialogBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(83768);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(83771);
        RoundConstraintLayout root = getRootLayout();
        MethodTracer.o(83771);
        return root;
    }

    @NonNull
    public static FragmentGiftWallSortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(83769);
        // attachToRoot is false so the returned view is the RoundConstraintLayout root; the
        // addView below handles attaching.
        View inflate = inflater.inflate(R.layout.fragment_gift_wall_sort_dialog, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(inflate);
        }
        FragmentGiftWallSortDialogBinding bind = bind(inflate);
        MethodTracer.o(83769);
        return bind;
    }

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGiftWallSortDialogBinding bind(@NonNull View rootView2) {
        MethodTracer.i(83770);
        // The order is tvCancel, tvCountSort, tvValueSort, vDivider, and a layout lacking only
        // tvValueSort fails with "Missing required view with ID: tvValueSort".
        TextView textView = (TextView) rootView2.findViewById(R.id.tvCancel);
        String missingId;
        if (textView != null) {
            TextView textView2 = (TextView) rootView2.findViewById(R.id.tvCountSort);
            if (textView2 != null) {
                TextView textView3 = (TextView) rootView2.findViewById(R.id.tvValueSort);
                if (textView3 != null) {
                    // No cast is applied here, so any view with this id satisfies the check.
                    View dividerView = rootView2.findViewById(R.id.vDivider);
                    if (dividerView != null) {
                        // The three TextViews are passed by position in the constructor's order;
                        // swapping textView2 and textView3 would compile and exchange the count
                        // and value sort options. The root cast to RoundConstraintLayout throws
                        // ClassCastException if the layout root has another type.
                        FragmentGiftWallSortDialogBinding fragmentGiftWallSortDialogBinding = new FragmentGiftWallSortDialogBinding((RoundConstraintLayout) rootView2, textView, textView2, textView3, dividerView);
                        MethodTracer.o(83770);
                        return fragmentGiftWallSortDialogBinding;
                    }
                    missingId = "vDivider";
                } else {
                    missingId = "tvValueSort";
                }
            } else {
                missingId = "tvCountSort";
            }
        } else {
            missingId = "tvCancel";
        }
        // Reached only after a failed lookup; the closing MethodTracer call matches the one on the
        // success path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(83770);
        throw nullPointerException;
    }
}
