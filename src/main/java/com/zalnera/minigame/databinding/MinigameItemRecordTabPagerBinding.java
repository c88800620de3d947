/*
 * Wraps the inflated record-tab pager layout and holds typed references to its privacy-setting
 * row, its label and icon-font label, the achievement banner, the record tab view, and a
 * ViewPager2 with its container. The inflate methods load the layout detached, optionally add it
 * to the parent, then pass the root to bind. bind looks up each child by id and builds the binding
 * only when all seven are found. If one is missing, bind throws a NullPointerException naming that
 * id. getRoot, inflate and bind call MethodTracer.i on entry and MethodTracer.o with the same
 * number before every return or throw.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;
import com.zalnera.minigame.ui.widget.MiniGameAchievementBannerView;
import com.zalnera.minigame.ui.widget.MiniGameRecordTabView;
import com.dorvinia.cylavik.commonbusiness.base.views.ViewPager2Container;

public final class MinigameItemRecordTabPagerBinding implements ViewBinding {
    /**
     * Kept private and exposed in two ways: as a ConstraintLayout through getRootLayout and as a
     * plain View through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llPrivacySetting;

    @NonNull
    public final TextView tvPrivacySetting;

    @NonNull
    public final PPIconFontTextView tvPrivacySettingIcon;

    @NonNull
    public final MiniGameAchievementBannerView vAchievementBanner;

    @NonNull
    public final MiniGameRecordTabView vRecordTab;

    @NonNull
    public final ViewPager2 vpRecord;

    @NonNull
    public final ViewPager2Container vpRecordContainer;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so no field
     * is left null.
     */
    private MinigameItemRecordTabPagerBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull LinearLayout llPrivacySetting,
                                              @NonNull TextView tvPrivacySetting,
                                              @NonNull PPIconFontTextView tvPrivacySettingIcon,
                                              @NonNull MiniGameAchievementBannerView vAchievementBanner,
                                              @NonNull MiniGameRecordTabView vRecordTab,
                                              @NonNull ViewPager2 vpRecord,
                                              @NonNull ViewPager2Container vpRecordContainer) {
        this.rootView = rootView;
        this.llPrivacySetting = llPrivacySetting;
        this.tvPrivacySetting = tvPrivacySetting;
        this.tvPrivacySettingIcon = tvPrivacySettingIcon;
        this.vAchievementBanner = vAchievementBanner;
        this.vRecordTab = vRecordTab;
        this.vpRecord = vpRecord;
        this.vpRecordContainer = vpRecordContainer;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same object as getRootLayout, widened to View to meet the ViewBinding interface.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44443);
        ConstraintLayout rootView = getRootLayout();
        MethodTracer.o(44443);
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent, so its layout attributes
     * are not resolved against one.
     */
    @NonNull
    public static MinigameItemRecordTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(44440);
        MinigameItemRecordTabPagerBinding binding = inflate(inflater, null, false);
        MethodTracer.o(44440);
        return binding;
    }

    @NonNull
    public static MinigameItemRecordTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(44441);
        // attachToRoot is false, so the returned view is the layout's own root and not the parent;
        // attaching happens through addView below. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.minigame_item_record_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        MinigameItemRecordTabPagerBinding binding = bind(root);
        MethodTracer.o(44441);
        return binding;
    }

    /**
     * Looks up the seven children in field order; the first lookup that returns null breaks out of
     * the labelled block, and id still holds that child's id. Example: if vRecordTab and vpRecord
     * are both missing, the walk stops at vRecordTab and the error names only that id.
     */
    @NonNull
    public static MinigameItemRecordTabPagerBinding bind(@NonNull View rootView) {
        MethodTracer.i(44442);
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.llPrivacySetting;
            LinearLayout llPrivacySetting = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacySetting == null) {
                break missingId;
            }

            id = R.id.tvPrivacySetting;
            TextView tvPrivacySetting = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacySetting == null) {
                break missingId;
            }

            id = R.id.tvPrivacySettingIcon;
            PPIconFontTextView tvPrivacySettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacySettingIcon == null) {
                break missingId;
            }

            id = R.id.vAchievementBanner;
            MiniGameAchievementBannerView vAchievementBanner = ViewBindings.findChildViewById(rootView, id);
            if (vAchievementBanner == null) {
                break missingId;
            }

            id = R.id.vRecordTab;
            MiniGameRecordTabView vRecordTab = ViewBindings.findChildViewById(rootView, id);
            if (vRecordTab == null) {
                break missingId;
            }

            id = R.id.vpRecord;
            ViewPager2 vpRecord = ViewBindings.findChildViewById(rootView, id);
            if (vpRecord == null) {
                break missingId;
            }

            id = R.id.vpRecordContainer;
            ViewPager2Container vpRecordContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpRecordContainer == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than with the missing-view
            // error.
            MinigameItemRecordTabPagerBinding binding = new MinigameItemRecordTabPagerBinding((ConstraintLayout) rootView, llPrivacySetting,
                    tvPrivacySetting, tvPrivacySettingIcon, vAchievementBanner, vRecordTab,
                    vpRecord, vpRecordContainer);
            MethodTracer.o(44442);
            return binding;
        }
        // Reached only through break; getResourceName turns the int id into its readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44442);
        throw nullPointerException;
    }
}
