/*
 * Maps the live_item_view_gift_banner_award layout onto typed fields for its image and text
 * children. inflate builds the view tree and passes its root to bind. bind finds each child by id,
 * then either wraps them with the root or throws, naming the first id it could not find. getRoot
 * returns the same ConstraintLayout as getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewGiftBannerAwardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Never null once built, because bind throws instead of constructing a binding with a missing
     * child.
     */
    public final AppCompatImageView ivPic;

    public final AppCompatTextView tvProbability;

    private LiveItemViewGiftBannerAwardBinding(ConstraintLayout rootView,
                                               AppCompatImageView ivPic,
                                               AppCompatTextView tvProbability) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvProbability = tvProbability;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The i and o calls share one number and bracket the method, so they must stay paired if
        // the body changes.
        MethodTracer.i(21894);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21894);
        return constraintLayout;
    }

    public static LiveItemViewGiftBannerAwardBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21892);
        // Inflating with attach set to false lets parent supply layout params without adding the
        // view. The branch below attaches it only on request; a null parent there throws at
        // addView.
        View root = inflater.inflate(R.layout.live_item_view_gift_banner_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewGiftBannerAwardBinding liveItemViewGiftBannerAwardBinding = bind(root);
        MethodTracer.o(21892);
        return liveItemViewGiftBannerAwardBinding;
    }

    public static LiveItemViewGiftBannerAwardBinding bind(View rootView) {
        MethodTracer.i(21893);
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A break leaves the block with id still holding the lookup that failed and skips the
        // constructor. For example, if ivPic is found but tvProbability is absent, id is left at
        // R.id.tvProbability.
        missingId:
        {
            id = R.id.ivPic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tvProbability;
            AppCompatTextView tvProbability = ViewBindings.findChildViewById(rootView, id);
            if (tvProbability == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            LiveItemViewGiftBannerAwardBinding liveItemViewGiftBannerAwardBinding = new LiveItemViewGiftBannerAwardBinding((ConstraintLayout) rootView,
                    ivPic, tvProbability);
            MethodTracer.o(21893);
            return liveItemViewGiftBannerAwardBinding;
        }
        // getResourceName returns the package:type/entry form, so in the example above the message
        // ends in id/tvProbability.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so the failure path closes its trace just as the return path
        // does.
        MethodTracer.o(21893);
        throw nullPointerException;
    }
}
