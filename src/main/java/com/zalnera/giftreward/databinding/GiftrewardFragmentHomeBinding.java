/*
 * Holds typed references to a home screen layout: a top bar with back icon, helper button, publish
 * button and title, and a FrameLayout reward container, under a RelativeLayout root. Both inflate
 * overloads end in bind, which searches the six child ids in a fixed order and throws a
 * NullPointerException naming the first one absent. No partially filled binding can exist, since
 * the constructor is private and runs only after all lookups succeed. Each method pairs
 * MethodTracer.i with MethodTracer.o on every exit.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class GiftrewardFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView backIcon;

    @NonNull
    public final IconFontTextView helperButton;

    @NonNull
    public final TextView publishButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Typed as FrameLayout, so the view under mHomeRewardContainer must be one or the cast in bind
     * fails.
     */
    @NonNull
    public final FrameLayout rewardContainer;

    private GiftrewardFragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView backIcon, @NonNull IconFontTextView helperButton, @NonNull TextView publishButton, @NonNull TextView titleText, @NonNull RelativeLayout topLayout, @NonNull FrameLayout rewardContainer) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.helperButton = helperButton;
        this.publishButton = publishButton;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.rewardContainer = rewardContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(14266);
        RelativeLayout relativeLayout = this.rootView;
        MethodTracer.o(14266);
        return relativeLayout;
    }

    @NonNull
    public static GiftrewardFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(14259);
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams,
        // since there is no parent to build them.
        GiftrewardFragmentHomeBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(14259);
        return inflate;
    }

    @NonNull
    public static GiftrewardFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(14261);
        // Inflated with attach false so the parent still builds LayoutParams; the manual addView
        // means attachToParent true with a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.giftreward_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardFragmentHomeBinding bind = bind(view);
        MethodTracer.o(14261);
        return bind;
    }

    @NonNull
    public static GiftrewardFragmentHomeBinding bind(@NonNull View rootView) {
        // Assigned only in failure branches, to the name of the first view not found.
        String id;
        MethodTracer.i(14263);
        // Lookups nest in this order: back, helper, publish, title, top layout, container. For
        // example, a missing title leaves top layout and container unchecked and yields the
        // message ending mGRHomeTitle.
        IconFontTextView backIcon = (IconFontTextView) rootView.findViewById(R.id.mBack);
        if (backIcon != null) {
            IconFontTextView helperButton = (IconFontTextView) rootView.findViewById(R.id.mGRHomeHelperBtn);
            if (helperButton != null) {
                TextView publishButton = (TextView) rootView.findViewById(R.id.mGRHomePublishBtn);
                if (publishButton != null) {
                    TextView titleText = (TextView) rootView.findViewById(R.id.mGRHomeTitle);
                    if (titleText != null) {
                        RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(R.id.mGRHomeTopLayout);
                        if (topLayout != null) {
                            FrameLayout rewardContainer = (FrameLayout) rootView.findViewById(R.id.mHomeRewardContainer);
                            if (rewardContainer != null) {
                                // The root is cast to RelativeLayout, so a root of another type
                                // throws ClassCastException after all six children were found.
                                GiftrewardFragmentHomeBinding giftrewardFragmentHomeBinding = new GiftrewardFragmentHomeBinding((RelativeLayout) rootView, backIcon, helperButton, publishButton, titleText, topLayout, rewardContainer);
                                MethodTracer.o(14263);
                                return giftrewardFragmentHomeBinding;
                            }
                            id = "mHomeRewardContainer";
                        } else {
                            id = "mGRHomeTopLayout";
                        }
                    } else {
                        id = "mGRHomeTitle";
                    }
                } else {
                    id = "mGRHomePublishBtn";
                }
            } else {
                id = "mGRHomeHelperBtn";
            }
        } else {
            id = "mBack";
        }
        // o runs before the throw so the entry i call is matched on the failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(14263);
        throw nullPointerException;
    }
}
