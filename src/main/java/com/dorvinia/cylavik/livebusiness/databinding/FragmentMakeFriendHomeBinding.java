/*
 * Binds the fragment_make_friend_home layout: a RelativeLayout root holding a header row with an
 * icon-font text and a marquee title, a feedback row, a ViewPager, a MatchAutoUserView and a
 * PPTabsBarView. The two inflate overloads build the view tree and pass it to bind, while bind
 * alone can wrap a tree the caller already has. bind looks up all seven children in a fixed order
 * and throws a NullPointerException naming the first one missing, so a returned binding never
 * holds a null field. Every method pairs a MethodTracer entry call with an exit call using the
 * same argument on each return or throw path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView;
import com.zalnera.base.widgets.PPTabsBarView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentMakeFriendHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout headerLeftButton;

    @NonNull
    public final IconFontTextView headerLeftButtonImg;

    @NonNull
    public final MarqueeControlTextView headerTitle;

    @NonNull
    public final LinearLayout homeFeedback;

    @NonNull
    public final ViewPager homeViewPager;

    @NonNull
    public final MatchAutoUserView matchAutoView;

    @NonNull
    public final PPTabsBarView ppTabsBarView;

    /**
     * Takes the seven children in the order bind finds them; being private, it is reached only
     * from bind, after each reference has passed its null check.
     */
    private FragmentMakeFriendHomeBinding(@NonNull RelativeLayout root,
                                          @NonNull LinearLayout headerLeftButton,
                                          @NonNull IconFontTextView headerLeftButtonImg,
                                          @NonNull MarqueeControlTextView headerTitle,
                                          @NonNull LinearLayout homeFeedback,
                                          @NonNull ViewPager homeViewPager,
                                          @NonNull MatchAutoUserView matchAutoView,
                                          @NonNull PPTabsBarView ppTabsBarView) {
        this.root = root;
        this.headerLeftButton = headerLeftButton;
        this.headerLeftButtonImg = headerLeftButtonImg;
        this.headerTitle = headerTitle;
        this.homeFeedback = homeFeedback;
        this.homeViewPager = homeViewPager;
        this.matchAutoView = matchAutoView;
        this.ppTabsBarView = ppTabsBarView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Hands back the root that bind cast from its argument; the exit call comes before the
        // return to close the tracer span.
        MethodTracer.i(99794);
        RelativeLayout rLayout = root;
        MethodTracer.o(99794);
        return rLayout;
    }

    @NonNull
    public static FragmentMakeFriendHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is inflated without container
        // layout parameters.
        MethodTracer.i(99790);
        FragmentMakeFriendHomeBinding binding = inflate(inflater, null, false);
        MethodTracer.o(99790);
        return binding;
    }

    @NonNull
    public static FragmentMakeFriendHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(99792);
        // With a parent given, inflating with false still lets it supply layout parameters without
        // adding the view; a true attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_make_friend_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentMakeFriendHomeBinding binding = bind(root);
        MethodTracer.o(99792);
        return binding;
    }

    @NonNull
    public static FragmentMakeFriendHomeBinding bind(@NonNull View rootView) {
        MethodTracer.i(99793);
        // Each lookup records its name first so a missing view can be reported after the block.
        String missingId;
        // Lookups run in a fixed order, header row first and tab bar last; the first null breaks
        // out, so later lookups are skipped and only one name is reported. Example: with both
        // homeViewPager and ppTabsBarView absent, the message names homeViewPager.
        missingId:
        {
            missingId = "headerLeftButton";
            LinearLayout headerLeftButton = rootView.findViewById(R.id.header_left_button);
            if (headerLeftButton == null) {
                break missingId;
            }

            missingId = "headerLeftButtonImg";
            IconFontTextView headerLeftButtonImg = rootView.findViewById(R.id.header_left_button_img);
            if (headerLeftButtonImg == null) {
                break missingId;
            }

            missingId = "headerTitle";
            MarqueeControlTextView headerTitle = rootView.findViewById(R.id.header_title);
            if (headerTitle == null) {
                break missingId;
            }

            missingId = "homeFeedback";
            LinearLayout homeFeedback = rootView.findViewById(R.id.homeFeedback);
            if (homeFeedback == null) {
                break missingId;
            }

            missingId = "homeViewPager";
            ViewPager homeViewPager = rootView.findViewById(R.id.homeViewPager);
            if (homeViewPager == null) {
                break missingId;
            }

            // The reported name keeps the m prefix of the resource ID, while the field is
            // matchAutoView, so the message and the field name differ.
            missingId = "mMatchAutoView";
            MatchAutoUserView matchAutoView = rootView.findViewById(R.id.mMatchAutoView);
            if (matchAutoView == null) {
                break missingId;
            }

            missingId = "ppTabsBarView";
            PPTabsBarView ppTabsBarView = rootView.findViewById(R.id.ppTabsBarView);
            if (ppTabsBarView == null) {
                break missingId;
            }

            // Reached only if all seven lookups succeeded; the cast needs a RelativeLayout root or
            // throws ClassCastException.
            FragmentMakeFriendHomeBinding tmp = new FragmentMakeFriendHomeBinding((RelativeLayout) rootView,
                    headerLeftButton, headerLeftButtonImg, headerTitle, homeFeedback, homeViewPager, matchAutoView,
                    ppTabsBarView);
            MethodTracer.o(99793);
            return tmp;
        }
        // Reached only by a break; the tracer span is closed before throwing so the entry call at
        // the top is matched.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(99793);
        throw exception;
    }
}
