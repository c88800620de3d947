/*
 * Binds the trend-square header layout: a LinearLayout root and sixteen required children. These
 * include three numbered introduce rows, gender and age views, a player-auth icon, description and
 * orders text, and a RecyclerView for player media. inflate always builds a detached root,
 * attaches it only on request, and then calls bind. bind checks the children one by one in a fixed
 * order and, if any is absent, throws a single NullPointerException naming the first missing ID.
 * The binding holds only the found references and keeps no other state.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewTrendSquareHeaderBinding implements ViewBinding {
    /**
     * Declared as LinearLayout; bind casts whatever root it is handed, so a different root type
     * throws ClassCastException after all children are found.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * First child checked; if it is absent, no other lookup runs and the message names it.
     */
    @NonNull
    public final TextView flPlayerAuthServiceOrdersView;
    /**
     * Found through R.id.flPlayerAuthTextView, and reported under that ID name, not this field
     * name, when absent.
     */
    @NonNull
    public final LinearLayout flPlayerAuthTextLayout;
    @NonNull
    public final ImageView ivPlayerAuthIcon;
    /**
     * Bound from R.id.ll_gender_age; its failure message says "llGenderAge".
     */
    @NonNull
    public final LinearLayout llGenderAgeLayout;
    /**
     * The three introduce layouts and their three tvIntroduces text views are separate required
     * fields, so a header whose layout has fewer than three introduce rows cannot be bound.
     */
    @NonNull
    public final LinearLayout llIntroducesLayout1;
    @NonNull
    public final LinearLayout llIntroducesLayout2;
    @NonNull
    public final LinearLayout llIntroducesLayout3;
    /**
     * Bound from R.id.llPlayerSignture; a missing view is reported as "llPlayerSignture".
     */
    @NonNull
    public final LinearLayout llPlayerSignatureLayout;
    /**
     * Bound from R.id.ll_view_profile and reported as "llViewProfile" when absent.
     */
    @NonNull
    public final LinearLayout llViewProfileLayout;
    /**
     * Only found here; this class sets no adapter or layout manager on it, so whoever uses the
     * binding configures the list.
     */
    @NonNull
    public final RecyclerView ryPlayerMediaView;
    @NonNull
    public final TextView tvAge;
    /**
     * Must be an IconFontTextView in the layout, unlike the plain TextView used for tvAge.
     */
    @NonNull
    public final IconFontTextView tvGender;
    @NonNull
    public final TextView tvIntroduces1;
    @NonNull
    public final TextView tvIntroduces2;
    @NonNull
    public final TextView tvIntroduces3;
    @NonNull
    public final TextView tvPlayerAuthDesc;

    /**
     * Private; bind is the only caller, and it passes sixteen children that have each passed a
     * null check.
     */
    private ViewTrendSquareHeaderBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView flPlayerAuthServiceOrdersView,
                                         @NonNull LinearLayout flPlayerAuthTextLayout,
                                         @NonNull ImageView ivPlayerAuthIcon,
                                         @NonNull LinearLayout llGenderAgeLayout,
                                         @NonNull LinearLayout llIntroducesLayout1,
                                         @NonNull LinearLayout llIntroducesLayout2,
                                         @NonNull LinearLayout llIntroducesLayout3,
                                         @NonNull LinearLayout llPlayerSignatureLayout,
                                         @NonNull LinearLayout llViewProfileLayout,
                                         @NonNull RecyclerView ryPlayerMediaView,
                                         @NonNull TextView tvAge, @NonNull IconFontTextView tvGender,
                                         @NonNull TextView tvIntroduces1, @NonNull TextView tvIntroduces2,
                                         @NonNull TextView tvIntroduces3,
                                         @NonNull TextView tvPlayerAuthDesc) {
        this.rootView = rootView;
        this.flPlayerAuthServiceOrdersView = flPlayerAuthServiceOrdersView;
        this.flPlayerAuthTextLayout = flPlayerAuthTextLayout;
        this.ivPlayerAuthIcon = ivPlayerAuthIcon;
        this.llGenderAgeLayout = llGenderAgeLayout;
        this.llIntroducesLayout1 = llIntroducesLayout1;
        this.llIntroducesLayout2 = llIntroducesLayout2;
        this.llIntroducesLayout3 = llIntroducesLayout3;
        this.llPlayerSignatureLayout = llPlayerSignatureLayout;
        this.llViewProfileLayout = llViewProfileLayout;
        this.ryPlayerMediaView = ryPlayerMediaView;
        this.tvAge = tvAge;
        this.tvGender = tvGender;
        this.tvIntroduces1 = tvIntroduces1;
        this.tvIntroduces2 = tvIntroduces2;
        this.tvIntroduces3 = tvIntroduces3;
        this.tvPlayerAuthDesc = tvPlayerAuthDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns getRootLayout's object widened to View, bracketed by MethodTracer.i and
        // MethodTracer.o with the same number.
        MethodTracer.i(112625);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(112625);
        return rootLayout;
    }

    @NonNull
    public static ViewTrendSquareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112622);
        // Delegates with a null parent and no attachment, so the returned root has no container
        // and no parent-derived layout params until the caller adds it.
        ViewTrendSquareHeaderBinding binding = inflate(inflater, null, false);
        MethodTracer.o(112622);
        return binding;
    }

    @NonNull
    public static ViewTrendSquareHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112623);
        // Attach is always false here, so the inflater only uses parent to build the root's layout
        // params; actual attachment happens in the explicit addView.
        View root = inflater.inflate(R.layout.view_trend_square_header, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException, so
        // callers of this @Nullable overload must pair true with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewTrendSquareHeaderBinding binding = bind(root);
        MethodTracer.o(112623);
        return binding;
    }

    /**
     * Plain typed accessor without tracing; getRoot relies on it.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewTrendSquareHeaderBinding bind(@NonNull View rootView) {
        // Unlike the sibling bindings, this method records the first missing ID in missingId and
        // throws from one place at the end, so MethodTracer.o is written once for the failure
        // path.
        MethodTracer.i(112624);
        // Set on every branch that does not return, so it is definitely assigned at the single
        // throw after the nested checks.
        String missingId;
        // Checks run from flPlayerAuthServiceOrdersView to tvPlayerAuthDesc, and the first null
        // stops them. Example: with both tv_age and tvIntroduces2 absent, tvAge is checked first,
        // so missingId becomes "tvAge" and tvIntroduces2 is never looked up.
        TextView flPlayerAuthServiceOrdersView = rootView.findViewById(R.id.flPlayerAuthServiceOrdersView);
        if (flPlayerAuthServiceOrdersView != null) {
            LinearLayout flPlayerAuthTextLayout = rootView.findViewById(R.id.flPlayerAuthTextView);
            if (flPlayerAuthTextLayout != null) {
                ImageView ivPlayerAuthIcon =  rootView.findViewById(R.id.ivPlayerAuthIcon);
                if (ivPlayerAuthIcon != null) {
                    LinearLayout llGenderAgeLayout =  rootView.findViewById(R.id.ll_gender_age);
                    if (llGenderAgeLayout != null) {
                        LinearLayout llIntroducesLayout1 =  rootView.findViewById(R.id.llIntroducesLayout1);
                        if (llIntroducesLayout1 != null) {
                            LinearLayout llIntroducesLayout2 =  rootView.findViewById(R.id.llIntroducesLayout2);
                            if (llIntroducesLayout2 != null) {
                                LinearLayout llIntroducesLayout3 =  rootView.findViewById(R.id.llIntroducesLayout3);
                                if (llIntroducesLayout3 != null) {
                                    LinearLayout llPlayerSignatureLayout =  rootView.findViewById(R.id.llPlayerSignture);
                                    if (llPlayerSignatureLayout != null) {
                                        LinearLayout llViewProfileLayout =  rootView.findViewById(R.id.ll_view_profile);
                                        if (llViewProfileLayout != null) {
                                            // findViewById casts to the declared type at
                                            // assignment, so a view with this ID that is not a
                                            // RecyclerView throws ClassCastException instead of
                                            // taking the missingId path.
                                            RecyclerView ryPlayerMediaView =  rootView.findViewById(R.id.ryPlayerMediaView);
                                            if (ryPlayerMediaView != null) {
                                                TextView tvAge =  rootView.findViewById(R.id.tv_age);
                                                if (tvAge != null) {
                                                    IconFontTextView tvGender =  rootView.findViewById(R.id.tv_gender);
                                                    if (tvGender != null) {
                                                        TextView tvIntroduces1 =  rootView.findViewById(R.id.tvIntroduces1);
                                                        if (tvIntroduces1 != null) {
                                                            TextView tvIntroduces2 =  rootView.findViewById(R.id.tvIntroduces2);
                                                            if (tvIntroduces2 != null) {
                                                                TextView tvIntroduces3 =  rootView.findViewById(R.id.tvIntroduces3);
                                                                if (tvIntroduces3 != null) {
                                                                    TextView tvPlayerAuthDesc =  rootView.findViewById(R.id.tvPlayerAuthDesc);
                                                                    if (tvPlayerAuthDesc != null) {
                                                                        // Built only when all sixteen lookups succeeded; the
                                                                        // root is cast to LinearLayout at this point.
                                                                        ViewTrendSquareHeaderBinding binding = new ViewTrendSquareHeaderBinding((LinearLayout) rootView, flPlayerAuthServiceOrdersView, flPlayerAuthTextLayout, ivPlayerAuthIcon, llGenderAgeLayout, llIntroducesLayout1, llIntroducesLayout2, llIntroducesLayout3, llPlayerSignatureLayout, llViewProfileLayout, ryPlayerMediaView, tvAge, tvGender, tvIntroduces1, tvIntroduces2, tvIntroduces3, tvPlayerAuthDesc);
                                                                        // On success the trace is closed here, before
                                                                        // return; the failure path closes it separately
                                                                        // below.
                                                                        MethodTracer.o(112624);
                                                                        return binding;
                                                                    } else {
                                                                        // Each else branch records the name reported for the
                                                                        // view whose null check it belongs to. These are
                                                                        // ID-style names, which differ from the field name
                                                                        // in four cases, such as llViewProfile.
                                                                        missingId = "tvPlayerAuthDesc";
                                                                    }
                                                                } else {
                                                                    missingId = "tvIntroduces3";
                                                                }
                                                            } else {
                                                                missingId = "tvIntroduces2";
                                                            }
                                                        } else {
                                                            missingId = "tvIntroduces1";
                                                        }
                                                    } else {
                                                        missingId = "tvGender";
                                                    }
                                                } else {
                                                    missingId = "tvAge";
                                                }
                                            } else {
                                                missingId = "ryPlayerMediaView";
                                            }
                                        } else {
                                            missingId = "llViewProfile";
                                        }
                                    } else {
                                        missingId = "llPlayerSignture";
                                    }
                                } else {
                                    missingId = "llIntroducesLayout3";
                                }
                            } else {
                                missingId = "llIntroducesLayout2";
                            }
                        } else {
                            missingId = "llIntroducesLayout1";
                        }
                    } else {
                        missingId = "llGenderAge";
                    }
                } else {
                    missingId = "ivPlayerAuthIcon";
                }
            } else {
                missingId = "flPlayerAuthTextView";
            }
        } else {
            missingId = "flPlayerAuthServiceOrdersView";
        }

        // Reached from any of the sixteen else branches; for example, a missing ll_gender_age
        // gives "Missing required view with ID: llGenderAge".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(112624);
        throw nullPointerException;
    }
}
