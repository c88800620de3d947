/*
 * Binds view_play_dynamic_tablayout to typed references for a root LinearLayout, a TabLayout with
 * a ViewPager, and the views of a sex selector row. The inflate overloads build the tree and hand
 * its root to bind. bind resolves six children by id, in order, and throws a NullPointerException
 * naming the first one that is missing. No code here connects the TabLayout to the ViewPager or
 * sets any text.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewPlayDynamicTablayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout homeSex;

    @NonNull
    public final TabLayout playerTabs;

    @NonNull
    public final LinearLayout playerTabsLayout;

    @NonNull
    public final ViewPager playerViewPager;

    @NonNull
    public final IconFontTextView sexSelectIcon;

    @NonNull
    public final TextView tvHomeSex;

    /**
     * Private so that only bind, after checking every lookup, can create a binding.
     */
    private ViewPlayDynamicTablayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout homeSex, @NonNull TabLayout playerTabs,
        @NonNull LinearLayout playerTabsLayout, @NonNull ViewPager playerViewPager,
        @NonNull IconFontTextView sexSelectIcon, @NonNull TextView tvHomeSex) {
        this.rootView = rootView;
        this.homeSex = homeSex;
        this.playerTabs = playerTabs;
        this.playerTabsLayout = playerTabsLayout;
        this.playerViewPager = playerViewPager;
        this.sexSelectIcon = sexSelectIcon;
        this.tvHomeSex = tvHomeSex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and does not attach, so the caller must place getRoot() in a
     * container.
     */
    @NonNull
    public static ViewPlayDynamicTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(46157);
        ViewPlayDynamicTablayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(46157);
        return inflate;
    }

    /**
     * The inflater gets parent only to derive layout params for the root; the attach happens
     * through addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static ViewPlayDynamicTablayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Entry and exit trace calls share one number, and o runs before each return, so the pair
        // always closes.
        MethodTracer.i(46158);
        View root = inflater.inflate(R.layout.view_play_dynamic_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayDynamicTablayoutBinding inflate = bind(root);
        MethodTracer.o(46158);
        return inflate;
    }

    @NonNull
    public static ViewPlayDynamicTablayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(46159);
        // Each lookup records its view name first, so a missing view is reported by name.
        String missingId;
        // Each failed lookup breaks out of this block with missingId naming that view. For
        // example, if playerViewPager is missing, the first three lookups pass and the message
        // ends in "playerViewPager".
        missingId: {
            missingId = "homeSex";
            LinearLayout homeSex = rootView.findViewById(R.id.homeSex);
            if (homeSex == null) {
                break missingId;
            }

            missingId = "playerTabs";
            TabLayout playerTabs = rootView.findViewById(R.id.playerTabs);
            if (playerTabs == null) {
                break missingId;
            }

            missingId = "playerTabsLayout";
            LinearLayout playerTabsLayout = rootView.findViewById(R.id.playerTabsLayout);
            if (playerTabsLayout == null) {
                break missingId;
            }

            missingId = "playerViewPager";
            ViewPager playerViewPager = rootView.findViewById(R.id.playerViewPager);
            if (playerViewPager == null) {
                break missingId;
            }

            missingId = "sexSelectIcon";
            IconFontTextView sexSelectIcon = rootView.findViewById(R.id.sexSelectIcon);
            if (sexSelectIcon == null) {
                break missingId;
            }

            // The recorded name "tvhomeSex" uses a lowercase h, like the id, while the field is
            // named tvHomeSex.
            missingId = "tvhomeSex";
            TextView tvHomeSex = rootView.findViewById(R.id.tvhomeSex);
            if (tvHomeSex == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a LinearLayout; the six children may
            // be nested anywhere below it.
            ViewPlayDynamicTablayoutBinding result = new ViewPlayDynamicTablayoutBinding(
                (LinearLayout) rootView, homeSex, playerTabs, playerTabsLayout, playerViewPager,
                sexSelectIcon, tvHomeSex);
            MethodTracer.o(46159);
            return result;
        }

        // The trace is closed before the throw so the failure exit pairs with the entry call too.
        RuntimeException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(46159);
        throw exception;
    }
}
