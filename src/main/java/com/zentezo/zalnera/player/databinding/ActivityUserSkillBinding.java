/*
 * Binds the views of the activity_user_skill layout to typed final fields, so callers reach each
 * child without their own lookups. Callers get an instance from one of the inflate overloads or
 * from bind on a view that is already inflated. Both inflate overloads end in bind, which looks up
 * each required ID under the given view and passes the results to the private constructor. An
 * instance is built only when all twenty-one child views are found; otherwise bind throws. Every
 * method except the constructor calls MethodTracer.i at entry and MethodTracer.o with the same
 * number before each return or throw.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zalnera.base.widgets.PPTabsBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Meets the ViewBinding getRoot contract by returning the RelativeLayout that bind received. All
 * child fields are public and final: they are set once in the constructor and never reassigned.
 */
public final class ActivityUserSkillBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
     * object that was passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView emptyTip;
    @NonNull
    public final TextView followLabel;
    @NonNull
    public final IconFontTextView headerBackBtn;
    @NonNull
    public final LinearLayout headerTitle;
    @NonNull
    public final ImageView ivMaskBottom;
    @NonNull
    public final ImageView ivUserPortraitImg;
    @NonNull
    public final LinearLayout layoutPlayUserOnline;
    @NonNull
    public final LinearLayout llFunButtonLayout;
    @NonNull
    public final LinearLayout llRightButton;
    @NonNull
    public final LinearLayout llServerOrderButton;
    @NonNull
    public final LinearLayout llUserAgeLayout;
    @NonNull
    public final IconFontTextView mIconGenderIconView;
    @NonNull
    public final TextView mUserAge;
    @NonNull
    public final PPTabsBarView ppTabsBarView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvPlayerUserOnline;
    @NonNull
    public final TextView tvRightBtn;
    @NonNull
    public final TextView tvServerOrderBtn;
    @NonNull
    public final TextView userName;
    @NonNull
    public final View viewOnline;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, which passes non-null views in the same order as
     * these parameters. Every argument is stored as is, with no checks of its own.
     */
    private ActivityUserSkillBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyTip,
            @NonNull TextView followLabel, @NonNull IconFontTextView headerBackBtn,
            @NonNull LinearLayout headerTitle, @NonNull ImageView ivMaskBottom,
            @NonNull ImageView ivUserPortraitImg, @NonNull LinearLayout layoutPlayUserOnline,
            @NonNull LinearLayout llFunButtonLayout, @NonNull LinearLayout llRightButton,
            @NonNull LinearLayout llServerOrderButton, @NonNull LinearLayout llUserAgeLayout,
            @NonNull IconFontTextView mIconGenderIconView, @NonNull TextView mUserAge,
            @NonNull PPTabsBarView ppTabsBarView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvPlayerUserOnline, @NonNull TextView tvRightBtn,
            @NonNull TextView tvServerOrderBtn, @NonNull TextView userName,
            @NonNull View viewOnline, @NonNull ViewPager viewPager) {
        this.rootLayout = rootView;
        this.emptyTip = emptyTip;
        this.followLabel = followLabel;
        this.headerBackBtn = headerBackBtn;
        this.headerTitle = headerTitle;
        this.ivMaskBottom = ivMaskBottom;
        this.ivUserPortraitImg = ivUserPortraitImg;
        this.layoutPlayUserOnline = layoutPlayUserOnline;
        this.llFunButtonLayout = llFunButtonLayout;
        this.llRightButton = llRightButton;
        this.llServerOrderButton = llServerOrderButton;
        this.llUserAgeLayout = llUserAgeLayout;
        this.mIconGenderIconView = mIconGenderIconView;
        this.mUserAge = mUserAge;
        this.ppTabsBarView = ppTabsBarView;
        this.refreshLayout = refreshLayout;
        this.tvPlayerUserOnline = tvPlayerUserOnline;
        this.tvRightBtn = tvRightBtn;
        this.tvServerOrderBtn = tvServerOrderBtn;
        this.userName = userName;
        this.viewOnline = viewOnline;
        this.viewPager = viewPager;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same view instance.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(72523);
        RelativeLayout relativeLayout = rootLayout;
        MethodTracer.o(72523);
        return relativeLayout;
    }

    /**
     * Same as calling inflate(layoutInflater, null, false). The view is created without a parent,
     * so it is neither attached nor given layout params from a container, and the caller must add
     * it somewhere.
     */
    @NonNull
    public static ActivityUserSkillBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(72520);
        ActivityUserSkillBinding activityUserSkillBinding = inflate(layoutInflater, null, false);
        MethodTracer.o(72520);
        return activityUserSkillBinding;
    }

    @NonNull
    public static ActivityUserSkillBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(72521);
        // attachToRoot is always false here, even when z is true. When viewGroup is non-null the
        // inflater can still use it to build layout params for the root, and the attach is then
        // done by the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_user_skill, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it directly;
        // passing null with true throws a NullPointerException before bind runs.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind searches only inside the inflated view, so attaching first does not change which
        // children are found. If a child is missing, bind still throws, but only after the view
        // has already been added to viewGroup.
        ActivityUserSkillBinding bind = bind(inflate);
        MethodTracer.o(72521);
        return bind;
    }

    /**
     * Looks up each required child under view in a fixed order and stops at the first one for
     * which findViewById returns null, so only that one is reported. For example, if emptyTip and
     * followLabel are present but header_back_btn is absent, str becomes "headerBackBtn" and no
     * later ID is checked. A child found with the wrong class fails its cast with a
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static ActivityUserSkillBinding bind(@NonNull View view) {
        String str;
        MethodTracer.i(72522);
        // emptyTip is checked first, so when several IDs are missing the message names the
        // earliest one in this chain, not all of them.
        TextView textView = (TextView) view.findViewById(R.id.emptyTip);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.followLabel);
            if (textView2 != null) {
                IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.header_back_btn);
                if (iconFontTextView != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.header_title);
                    if (linearLayout != null) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_mask_bottom);
                        if (imageView != null) {
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivUserPortraitImg);
                            if (imageView2 != null) {
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.layoutPlayUserOnline);
                                if (linearLayout2 != null) {
                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.llFunButtonLayout);
                                    if (linearLayout3 != null) {
                                        LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.llRightButton);
                                        if (linearLayout4 != null) {
                                            LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.llServerOrderButton);
                                            if (linearLayout5 != null) {
                                                LinearLayout linearLayout6 = (LinearLayout) view.findViewById(R.id.llUserAgeLayout);
                                                if (linearLayout6 != null) {
                                                    IconFontTextView iconFontTextView2 = (IconFontTextView) view.findViewById(R.id.mIconGenderIconView);
                                                    if (iconFontTextView2 != null) {
                                                        TextView textView3 = (TextView) view.findViewById(R.id.mUserAge);
                                                        if (textView3 != null) {
                                                            PPTabsBarView pPTabsBarView = (PPTabsBarView) view.findViewById(R.id.ppTabsBarView);
                                                            if (pPTabsBarView != null) {
                                                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
                                                                if (smartRefreshLayout != null) {
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tvPlayerUserOnline);
                                                                    if (textView4 != null) {
                                                                        TextView textView5 = (TextView) view.findViewById(R.id.tvRightBtn);
                                                                        if (textView5 != null) {
                                                                            TextView textView6 = (TextView) view.findViewById(R.id.tvServerOrderBtn);
                                                                            if (textView6 != null) {
                                                                                TextView textView7 = (TextView) view.findViewById(R.id.userName);
                                                                                if (textView7 != null) {
                                                                                    // Kept as a plain View with no cast, matching the
                                                                                    // View type of the viewOnline field, so any view
                                                                                    // class under this ID is accepted.
                                                                                    View findViewById = view.findViewById(R.id.view_online);
                                                                                    if (findViewById != null) {
                                                                                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                                                                                        if (viewPager != null) {
                                                                                            // The root itself is cast only here, after all
                                                                                            // children are found. If view is not a
                                                                                            // RelativeLayout, this cast throws a
                                                                                            // ClassCastException even though every ID resolved.
                                                                                            ActivityUserSkillBinding activityUserSkillBinding = new ActivityUserSkillBinding((RelativeLayout) view, textView, textView2, iconFontTextView, linearLayout, imageView, imageView2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, iconFontTextView2, textView3, pPTabsBarView, smartRefreshLayout, textView4, textView5, textView6, textView7, findViewById, viewPager);
                                                                                            MethodTracer.o(72522);
                                                                                            return activityUserSkillBinding;
                                                                                        }
                                                                                        // Each else branch stores the field-style name of
                                                                                        // the ID that failed; for example, a missing
                                                                                        // view_online is reported as "viewOnline". Every
                                                                                        // path that reaches the throw below has set str in
                                                                                        // exactly one branch.
                                                                                        str = "viewPager";
                                                                                    } else {
                                                                                        str = "viewOnline";
                                                                                    }
                                                                                } else {
                                                                                    str = "userName";
                                                                                }
                                                                            } else {
                                                                                str = "tvServerOrderBtn";
                                                                            }
                                                                        } else {
                                                                            str = "tvRightBtn";
                                                                        }
                                                                    } else {
                                                                        str = "tvPlayerUserOnline";
                                                                    }
                                                                } else {
                                                                    str = "refreshLayout";
                                                                }
                                                            } else {
                                                                str = "ppTabsBarView";
                                                            }
                                                        } else {
                                                            str = "mUserAge";
                                                        }
                                                    } else {
                                                        str = "mIconGenderIconView";
                                                    }
                                                } else {
                                                    str = "llUserAgeLayout";
                                                }
                                            } else {
                                                str = "llServerOrderButton";
                                            }
                                        } else {
                                            str = "llRightButton";
                                        }
                                    } else {
                                        str = "llFunButtonLayout";
                                    }
                                } else {
                                    str = "layoutPlayUserOnline";
                                }
                            } else {
                                str = "ivUserPortraitImg";
                            }
                        } else {
                            str = "ivMaskBottom";
                        }
                    } else {
                        str = "headerTitle";
                    }
                } else {
                    str = "headerBackBtn";
                }
            } else {
                str = "followLabel";
            }
        } else {
            str = "emptyTip";
        }
        // A missing view is reported as a NullPointerException naming one field, for example
        // "Missing required view with ID: userName". MethodTracer.o is called before the throw so
        // the traced block is still closed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(72522);
        throw nullPointerException;
    }
}
