/*
 * Binds the share panel that holds copy, trend, and two WeChat targets, each with an icon and a
 * LinearLayout wrapper, plus the trend container. inflate requires a parent, inflates
 * R.layout.trend_third_part_share_view into it, and binds from that parent. bind finds all eight
 * children by ID in a fixed order and creates the binding only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing resource. Entry and exit tracer calls
 * bracket both static methods, with the exit recorded before any throw.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class TrendThirdPartShareViewBinding implements ViewBinding {

    /**
     * This is the view passed to bind, which is the caller's parent when the binding comes from
     * inflate, and getRoot returns it unchanged.
     */
    private final View root;

    /**
     * Unlike the other three share icons, this one is an IconFontTextView rather than an
     * ImageView, and it is looked up with that type.
     */
    public final IconFontTextView ivShareCopy;

    public final ImageView ivShareTrend;

    public final ImageView ivShareWeChat;

    public final ImageView ivShareWePyq;

    public final LinearLayout llSharedCopy;

    public final LinearLayout llSharedWeChat;

    public final LinearLayout llSharedWePyq;

    public final LinearLayout llTrendContainer;

    private TrendThirdPartShareViewBinding(View root, IconFontTextView ivShareCopy, ImageView ivShareTrend,
                                           ImageView ivShareWeChat, ImageView ivShareWePyq, LinearLayout llSharedCopy,
                                           LinearLayout llSharedWeChat, LinearLayout llSharedWePyq,
                                           LinearLayout llTrendContainer) {
        this.root = root;
        this.ivShareCopy = ivShareCopy;
        this.ivShareTrend = ivShareTrend;
        this.ivShareWeChat = ivShareWeChat;
        this.ivShareWePyq = ivShareWePyq;
        this.llSharedCopy = llSharedCopy;
        this.llSharedWeChat = llSharedWeChat;
        this.llSharedWePyq = llSharedWePyq;
        this.llTrendContainer = llTrendContainer;
    }

    public static TrendThirdPartShareViewBinding bind(View root) {

        MethodTracer.i(39810);
        int id;
        // The labeled block turns every failed lookup into a single jump to the error path below,
        // with id holding the ID of the view that was not found.
        missingId:
        {
            // The order of these lookups decides which ID is reported when several are missing.
            // Only the first one found missing is named.
            id = R.id.ivShareCopy;
            IconFontTextView ivShareCopy = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivShareCopy == null) {
                break missingId;
            }

            id = R.id.ivShareTrend;
            ImageView ivShareTrend = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivShareTrend == null) {
                break missingId;
            }

            id = R.id.ivShareWeChat;
            ImageView ivShareWeChat = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivShareWeChat == null) {
                break missingId;
            }

            id = R.id.ivShareWePyq;
            ImageView ivShareWePyq = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivShareWePyq == null) {
                break missingId;
            }

            id = R.id.llSharedCopy;
            LinearLayout llSharedCopy = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llSharedCopy == null) {
                break missingId;
            }

            id = R.id.llSharedWeChat;
            LinearLayout llSharedWeChat = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llSharedWeChat == null) {
                break missingId;
            }

            id = R.id.llSharedWePyq;
            LinearLayout llSharedWePyq = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llSharedWePyq == null) {
                break missingId;
            }

            id = R.id.llTrendContainer;
            LinearLayout llTrendContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llTrendContainer == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, and each view is assigned to
            // the field of the same name.
            TrendThirdPartShareViewBinding trendThirdPartShareViewBinding = new TrendThirdPartShareViewBinding(root, ivShareCopy, ivShareTrend, ivShareWeChat,
                    ivShareWePyq, llSharedCopy, llSharedWeChat, llSharedWePyq,
                    llTrendContainer);
            MethodTracer.o(39810);

            return trendThirdPartShareViewBinding;
        }
        // This is reached only through a break. getResourceName converts the numeric ID, for
        // example R.id.llSharedWePyq, into a readable name for the message.
        String missingId = root.getResources().getResourceName(id);
        MethodTracer.o(39810);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TrendThirdPartShareViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {

        MethodTracer.i(39809);
        // The parent must exist because the two-argument inflate attaches into it and bind then
        // searches from it.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(39809);
            throw e;
        }
        // These views are attached to parent at once, and there is no option to inflate them
        // detached.
        inflater.inflate(R.layout.trend_third_part_share_view, parent);

        // The parent, not a freshly inflated view, becomes the binding's root.
        TrendThirdPartShareViewBinding binding =  bind(parent);
        MethodTracer.o(39809);
        return binding;
    }

    @Override
    public View getRoot() {

        // Returns the stored root with no tracer calls, unlike the bindings that expose a typed
        // root through getRootLayout.
        return root;
    }

}
