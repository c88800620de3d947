/*
 * Binds the views of the activity_teenager_config layout to typed public fields. Both inflate
 * overloads end in bind, which casts the root to FrameLayout and looks up six descendant views by
 * ID in a fixed order. The binding is built only when every one of them is found; the first
 * missing ID stops the search and is named in a NullPointerException. Each public method except
 * getRootView is wrapped in a MethodTracer.i and MethodTracer.o pair using one number per method,
 * with the exit call also made before the throw.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.R;

public final class ActivityTeenagerConfigBinding implements ViewBinding {
    /**
     * bind sets this to the same view as flContent, so both fields refer to the inflated root.
     */
    private final FrameLayout rootView;
    public final FrameLayout flContent;
    public final LinearLayout llEntrance;
    public final RelativeLayout teenagerContentView;
    public final ImageView teenagerIcon;
    public final TextView teenagerTips;
    public final TextView tvTeenagerEnterTip;
    public final PPButton tvTeenagerKnow;

    /**
     * Private, so instances come only from bind, which calls it after all six lookups have
     * returned non-null views.
     */
    private ActivityTeenagerConfigBinding(FrameLayout rootView, FrameLayout flContent, LinearLayout llEntrance, RelativeLayout teenagerContentView, ImageView teenagerIcon, TextView teenagerTips, TextView tvTeenagerEnterTip, PPButton tvTeenagerKnow) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.llEntrance = llEntrance;
        this.teenagerContentView = teenagerContentView;
        this.teenagerIcon = teenagerIcon;
        this.teenagerTips = teenagerTips;
        this.tvTeenagerEnterTip = tvTeenagerEnterTip;
        this.tvTeenagerKnow = tvTeenagerKnow;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1586);
        FrameLayout root = getRootView();
        MethodTracer.o(1586);
        return root;
    }

    public static ActivityTeenagerConfigBinding inflate(LayoutInflater inflater) {
        MethodTracer.i(1583);
        ActivityTeenagerConfigBinding activityTeenagerConfigBindingInflate = inflate(inflater, null, false);
        MethodTracer.o(1583);
        return activityTeenagerConfigBindingInflate;
    }

    public static ActivityTeenagerConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(1584);
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, while a non-null parent still supplies its layout params; attaching is done by
        // hand below so bind always gets that root.
        View root = inflater.inflate(R.layout.activity_teenager_config, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityTeenagerConfigBinding activityTeenagerConfigBindingBind = bind(root);
        MethodTracer.o(1584);
        return activityTeenagerConfigBindingBind;
    }

    public static ActivityTeenagerConfigBinding bind(View rootView) {
        MethodTracer.i(1585);
        // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
        // before any ID is checked.
        FrameLayout flContent = (FrameLayout) rootView;
        String missingId;
        // i is reassigned before each lookup, so whichever branch sees null can turn the current
        // ID into a resource name.
        int i = R.id.ll_entrance;
        // A lookup runs only if all earlier ones succeeded; a view found with the wrong class
        // throws ClassCastException at its cast instead of the missing-ID exception.
        LinearLayout llEntrance = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_entrance);
        if (llEntrance == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.teenager_content_view;
            RelativeLayout teenagerContentView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.teenager_content_view);
            if (teenagerContentView == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.teenager_icon;
                ImageView teenagerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.teenager_icon);
                if (teenagerIcon == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.teenager_tips;
                    TextView teenagerTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.teenager_tips);
                    if (teenagerTips == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.tv_teenager_enter_tip;
                        TextView tvTeenagerEnterTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_teenager_enter_tip);
                        if (tvTeenagerEnterTip == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.tv_teenager_know;
                            PPButton tvTeenagerKnow = (PPButton) ViewBindings.findChildViewById(rootView, R.id.tv_teenager_know);
                            if (tvTeenagerKnow == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                ActivityTeenagerConfigBinding activityTeenagerConfigBinding = new ActivityTeenagerConfigBinding(flContent, flContent, llEntrance, teenagerContentView, teenagerIcon, teenagerTips, tvTeenagerEnterTip, tvTeenagerKnow);
                                MethodTracer.o(1585);
                                return activityTeenagerConfigBinding;
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_entrance is found but teenager_content_view is not, i still holds
        // teenager_content_view's ID, so the message ends with its resource name
        // (…:id/teenager_content_view) and the four later views are never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call comes before the throw so the entry call at the top is still paired on the
        // failure path.
        MethodTracer.o(1585);
        throw nullPointerException;
    }
}
