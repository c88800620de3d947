/*
 * Holds typed references to the children of the gift museum and treasure gallery layout, so
 * callers reach them without repeating id lookups. inflate adds the layout's views under a
 * caller-supplied parent and then runs bind on that parent, so the parent itself becomes the
 * binding root. bind looks up each child by resource id in a fixed order and stops at the first
 * one that is absent. It builds the binding only when all sixteen children exist. All fields are
 * final and set once in the private constructor, so a binding never changes which views it points
 * to.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 礼物博物馆和珍宝馆view
 */
public final class UserProfileMuseumViewBinding implements ViewBinding {

    /**
     * 博物馆布局
     */
    @NonNull
    public final ConstraintLayout clGiftMuseum;

    /**
     * 亮灯系列礼物布局
     */
    @NonNull
    public final ConstraintLayout clGiftMuseumLightUp;

    /**
     * 珍宝馆布局
     */
    @NonNull
    public final ConstraintLayout clTreasureGallery;

    /**
     * 博物馆标题icon
     */
    @NonNull
    public final AppCompatImageView ivGiftMuseumTitle;

    /**
     * Image view found under R.id.ivIcon; the constructor receives it as iv_icon. It is non-null
     * whenever bind returns.
     */
    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Image view found under R.id.ivIconBox; the constructor receives it as iv_icon_box.
     */
    @NonNull
    public final AppCompatImageView ivIconBox;

    /**
     * Found under R.id.ivIconCollector. Like every public view field here, it cannot be null,
     * because bind throws rather than construct a binding with a missing child.
     */
    @NonNull
    public final AppCompatImageView ivIconCollector;

    /**
     * 珍宝馆标题icon
     */
    @NonNull
    public final AppCompatImageView ivTreasureGalleryTitle;

    /**
     * 礼物馆描述文案
     */
    @NonNull
    public final AppCompatTextView tvGiftMuseumDesc;

    /**
     * IconFontTextView found under R.id.tvLightUpSeriesCount.
     */
    @NonNull
    public final IconFontTextView tvLightUpSeriesCount;

    /**
     * Bound from the id spelled R.id.tvLightUpSeriesGIftTips, which differs in case from this
     * field name. The layout must keep that exact id for bind to succeed.
     */
    @NonNull
    public final AppCompatTextView tvLightUpSeriesGiftTips;

    /**
     * IconFontTextView found under R.id.tvLightUpSeriesGiftCount.
     */
    @NonNull
    public final IconFontTextView tvLightUpSeriesGiftCount;

    /**
     * Text view found under R.id.tvLightUpSeriesTips.
     */
    @NonNull
    public final AppCompatTextView tvLightUpSeriesTips;

    /**
     * 标题
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * 珍宝馆描述
     */
    @NonNull
    public final AppCompatTextView tvTreasureDesc;
    /**
     * 分割线
     */
    @NonNull
    public final View virCutOff;
    /**
     * The view passed to bind. When the binding comes from inflate, this is the caller's parent
     * ViewGroup, not a view created by the inflation.
     */
    private final View rootView;

    /**
     * Only bind calls this, after checking every argument for null, so this parameter order must
     * match the call in bind exactly. The view found under R.id.viewDivider arrives as viewDivider
     * and is stored in virCutOff.
     */
    private UserProfileMuseumViewBinding(View rootView, ConstraintLayout clGiftMuseum, ConstraintLayout clGiftMuseumLightUp, ConstraintLayout clTreasureGallery, AppCompatImageView ivGiftMuseumTitle, AppCompatImageView iv_icon, AppCompatImageView iv_icon_box, AppCompatImageView ivIconCollector, AppCompatImageView ivTreasureGalleryTitle, AppCompatTextView tvGiftMuseumDesc, IconFontTextView tvLightUpSeriesCount, AppCompatTextView tvLightUpSeriesGiftTips, IconFontTextView tvLightUpSeriesGiftCount, AppCompatTextView tvLightUpSeriesTips, AppCompatTextView tvTitle, AppCompatTextView tvTreasureDesc, View viewDivider) {
        this.rootView = rootView;
        this.clGiftMuseum = clGiftMuseum;
        this.clGiftMuseumLightUp = clGiftMuseumLightUp;
        this.clTreasureGallery = clTreasureGallery;
        this.ivGiftMuseumTitle = ivGiftMuseumTitle;
        this.ivIcon = iv_icon;
        this.ivIconBox = iv_icon_box;
        this.ivIconCollector = ivIconCollector;
        this.ivTreasureGalleryTitle = ivTreasureGalleryTitle;
        this.tvGiftMuseumDesc = tvGiftMuseumDesc;
        this.tvLightUpSeriesCount = tvLightUpSeriesCount;
        this.tvLightUpSeriesGiftTips = tvLightUpSeriesGiftTips;
        this.tvLightUpSeriesGiftCount = tvLightUpSeriesGiftCount;
        this.tvLightUpSeriesTips = tvLightUpSeriesTips;
        this.tvTitle = tvTitle;
        this.tvTreasureDesc = tvTreasureDesc;
        this.virCutOff = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns whatever bind was given, which for inflate is the caller's parent rather than a
        // freshly inflated view.
        return this.rootView;
    }

    @NonNull
    public static UserProfileMuseumViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Every exit from this method, whether a return or a throw, is preceded by MethodTracer.o
        // with the same number 34362.
        MethodTracer.i(34362);
        // Rejects a null parent with a NullPointerException whose message is "parent", before
        // anything is inflated.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(34362);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the new views to parent. Its return value is ignored
        // because the lookups below start from parent.
        inflater.inflate(R.layout.user_profile_museum_view, parent);
        // Because the search starts at parent, ids are resolved across all of parent's children,
        // not only the newly inflated ones.
        UserProfileMuseumViewBinding bind = bind(parent);
        MethodTracer.o(34362);
        return bind;
    }

    @NonNull
    public static UserProfileMuseumViewBinding bind(@NonNull View rootView) {
        // Paired with MethodTracer.o(34363) on both the success path and the failure path.
        MethodTracer.i(34363);
        // i always holds the id of the lookup in progress. When a lookup fails, control falls out
        // of the nested ifs with i naming the missing view.
        int i = R.id.clGiftMuseum;
        // Lookups run in the constructor's argument order. The first null ends the chain, so views
        // after it are never searched.
        ConstraintLayout clGiftMuseum = ViewBindings.findChildViewById(rootView, i);
        if (clGiftMuseum != null) {
            i = R.id.clGiftMuseumLightUp;
            ConstraintLayout clGiftMuseumLightUp = ViewBindings.findChildViewById(rootView, i);
            if (clGiftMuseumLightUp != null) {
                i = R.id.clTreasureGallery;
                ConstraintLayout clTreasureGallery = ViewBindings.findChildViewById(rootView, i);
                if (clTreasureGallery != null) {
                    i = R.id.ivGiftMuseumTitle;
                    AppCompatImageView ivGiftMuseumTitle = ViewBindings.findChildViewById(rootView, i);
                    if (ivGiftMuseumTitle != null) {
                        i = R.id.ivIcon;
                        // The local names iv_icon and iv_icon_box feed the ivIcon and ivIconBox
                        // fields.
                        AppCompatImageView iv_icon = ViewBindings.findChildViewById(rootView, i);
                        if (iv_icon != null) {
                            i = R.id.ivIconBox;
                            AppCompatImageView iv_icon_box = ViewBindings.findChildViewById(rootView, i);
                            if (iv_icon_box != null) {
                                i = R.id.ivIconCollector;
                                AppCompatImageView ivIconCollector = ViewBindings.findChildViewById(rootView, i);
                                if (ivIconCollector != null) {
                                    i = R.id.ivTreasureGalleryTitle;
                                    AppCompatImageView ivTreasureGalleryTitle = ViewBindings.findChildViewById(rootView, i);
                                    if (ivTreasureGalleryTitle != null) {
                                        i = R.id.tvGiftMuseumDesc;
                                        AppCompatTextView tvGiftMuseumDesc = ViewBindings.findChildViewById(rootView, i);
                                        if (tvGiftMuseumDesc != null) {
                                            i = R.id.tvLightUpSeriesCount;
                                            IconFontTextView tvLightUpSeriesCount = ViewBindings.findChildViewById(rootView, i);
                                            if (tvLightUpSeriesCount != null) {
                                                i = R.id.tvLightUpSeriesGIftTips;
                                                AppCompatTextView tvLightUpSeriesGiftTips = ViewBindings.findChildViewById(rootView, i);
                                                if (tvLightUpSeriesGiftTips != null) {
                                                    i = R.id.tvLightUpSeriesGiftCount;
                                                    IconFontTextView tvLightUpSeriesGiftCount = ViewBindings.findChildViewById(rootView, i);
                                                    if (tvLightUpSeriesGiftCount != null) {
                                                        i = R.id.tvLightUpSeriesTips;
                                                        AppCompatTextView tvLightUpSeriesTips = ViewBindings.findChildViewById(rootView, i);
                                                        if (tvLightUpSeriesTips != null) {
                                                            i = R.id.tvTitle;
                                                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, i);
                                                            if (tvTitle != null) {
                                                                i = R.id.tvTreasureDesc;
                                                                AppCompatTextView tvTreasureDesc = ViewBindings.findChildViewById(rootView, i);
                                                                if (tvTreasureDesc != null) {
                                                                    i = R.id.viewDivider;
                                                                    // This is the last lookup. It is typed as a plain
                                                                    // View, so any view class under R.id.viewDivider is
                                                                    // accepted.
                                                                    View view_divider = ViewBindings.findChildViewById(rootView, i);
                                                                    if (view_divider != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null views.
                                                                        UserProfileMuseumViewBinding userProfileMuseumViewBinding = new UserProfileMuseumViewBinding(rootView, clGiftMuseum, clGiftMuseumLightUp, clTreasureGallery, ivGiftMuseumTitle, iv_icon, iv_icon_box, ivIconCollector, ivTreasureGalleryTitle, tvGiftMuseumDesc, tvLightUpSeriesCount, tvLightUpSeriesGiftTips, tvLightUpSeriesGiftCount, tvLightUpSeriesTips, tvTitle, tvTreasureDesc, view_divider);
                                                                        MethodTracer.o(34363);
                                                                        return userProfileMuseumViewBinding;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if clGiftMuseum and clGiftMuseumLightUp are present but clTreasureGallery
        // is not, i still equals R.id.clTreasureGallery. getResourceName then returns its full
        // package:type/entry name, which is appended to the message.
        NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Called before the throw so that the 34363 pair stays matched on the failure path.
        MethodTracer.o(34363);
        throw nullPointerException2;
    }
}
