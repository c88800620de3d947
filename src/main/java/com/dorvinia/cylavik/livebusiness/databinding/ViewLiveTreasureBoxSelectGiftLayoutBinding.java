/*
 * Binds the treasure-box gift-selection layout: a LinearLayout root with sixteen required child
 * views, so callers get typed fields instead of repeated findViewById calls. The inflate overloads
 * create the view from the layout resource and hand it to bind. bind looks up every child in a
 * fixed order, stops at the first missing one and throws a NullPointerException naming it;
 * otherwise it passes the root and all sixteen views to the private constructor. The container
 * binding calls bind on a child of its own layout, so this class also works on views it did not
 * inflate.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicator;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A {@link ViewBinding} for the view "R.layout.view_live_treasure_box_select_gift_layout"
 */
public final class ViewLiveTreasureBoxSelectGiftLayoutBinding implements ViewBinding {
    /**
     * Root passed to bind; the cast there means binding a view that is not a LinearLayout throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under id boxInSelectPage. Field names here do not match the ids, so search bind by id
     * when editing the layout.
     */
    @NonNull
    public final ImageView boxImage;

    /**
     * Found under id completeSelect.
     */
    @NonNull
    public final LinearLayout completeSelectLayout;

    /**
     * Found under id completeSelectedContainer, the only field whose name matches its id.
     */
    @NonNull
    public final RelativeLayout completeSelectedContainer;

    /**
     * Found under id leftBack.
     */
    @NonNull
    public final LinearLayout leftBackLayout;

    /**
     * Found by the fifth lookup in bind. Its missing-view message uses the camel-case form of that
     * id, not this field name.
     */
    @NonNull
    public final IconFontTextView coinIconText;

    /**
     * Found under id mIconFontArrow.
     */
    @NonNull
    public final IconFontTextView arrowIcon;

    /**
     * Found under id mLoadingView.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingView;

    /**
     * Found under id mRechargeTv.
     */
    @NonNull
    public final TextView rechargeText;

    /**
     * Found under id mRefreshView; typed as LinearLayout, so the view under that id must be one.
     */
    @NonNull
    public final LinearLayout refreshView;

    /**
     * Found under id mSpringIndicator; nothing in this class connects it to viewPager.
     */
    @NonNull
    public final LZSpringIndicator springIndicator;

    /**
     * Found under id mTextViewMoneyNumber.
     */
    @NonNull
    public final TextView moneyNumberText;

    /**
     * Found under id mViewPager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Found under id rl_bottom_content_root.
     */
    @NonNull
    public final RelativeLayout bottomContentRoot;

    /**
     * Found under id selectedBoxCount.
     */
    @NonNull
    public final TextView selectedBoxCountText;

    /**
     * Found under id selectedGifts.
     */
    @NonNull
    public final RelativeLayout selectedGiftsLayout;

    /**
     * Found under id slectedGiftCoins, spelled as the id is. Renaming that id means changing both
     * the lookup and the message string in bind.
     */
    @NonNull
    public final TextView selectedGiftCoinsText;

    private ViewLiveTreasureBoxSelectGiftLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView boxImage,
                                                       @NonNull LinearLayout completeSelectLayout,
                                                       @NonNull RelativeLayout completeSelectedContainer,
                                                       @NonNull LinearLayout leftBackLayout,
                                                       @NonNull IconFontTextView coinIconText,
                                                       @NonNull IconFontTextView arrowIcon,
                                                       @NonNull AVLoadingIndicatorView loadingView,
                                                       @NonNull TextView rechargeText, @NonNull LinearLayout refreshView,
                                                       @NonNull LZSpringIndicator springIndicator,
                                                       @NonNull TextView moneyNumberText,
                                                       @NonNull ViewPager viewPager,
                                                       @NonNull RelativeLayout bottomContentRoot,
                                                       @NonNull TextView selectedBoxCountText,
                                                       @NonNull RelativeLayout selectedGiftsLayout,
                                                       @NonNull TextView selectedGiftCoinsText) {
        this.rootLayout = rootLayout;
        this.boxImage = boxImage;
        this.completeSelectLayout = completeSelectLayout;
        this.completeSelectedContainer = completeSelectedContainer;
        this.leftBackLayout = leftBackLayout;
        this.coinIconText = coinIconText;
        this.arrowIcon = arrowIcon;
        this.loadingView = loadingView;
        this.rechargeText = rechargeText;
        this.refreshView = refreshView;
        this.springIndicator = springIndicator;
        this.moneyNumberText = moneyNumberText;
        this.viewPager = viewPager;
        this.bottomContentRoot = bottomContentRoot;
        this.selectedBoxCountText = selectedBoxCountText;
        this.selectedGiftsLayout = selectedGiftsLayout;
        this.selectedGiftCoinsText = selectedGiftCoinsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(83238);
        LinearLayout root = rootLayout;
        MethodTracer.o(83238);
        return root;
    }

    @NonNull
    public static ViewLiveTreasureBoxSelectGiftLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(83235);
        // A null parent gives no parent-derived layout params and no attachment; the caller adds
        // the returned root wherever it is needed.
        ViewLiveTreasureBoxSelectGiftLayoutBinding binding = inflate(layoutInflater, null, false);
        MethodTracer.o(83235);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxSelectGiftLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        MethodTracer.i(83236);
        // attachToRoot is false so a non-null parent only supplies layout params; attachment, if
        // asked for, happens by hand just below.
        View root = layoutInflater.inflate(R.layout.view_live_treasure_box_select_gift_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; with a null parent this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        ViewLiveTreasureBoxSelectGiftLayoutBinding binding = bind(root);
        MethodTracer.o(83236);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxSelectGiftLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(83237);
        int id;
        String missingId;
        // Every lookup that returns null breaks to the throw after this block, so only the first
        // missing view in this order is reported. findViewById is generic, so a view of the wrong
        // type under an id throws ClassCastException at its assignment instead.
        missingView: {
            id = R.id.boxInSelectPage;
            ImageView boxInSelectPage = rootView.findViewById(id);
            if (boxInSelectPage == null) {
                missingId = "boxInSelectPage";
                break missingView;
            }

            id = R.id.completeSelect;
            LinearLayout completeSelect = rootView.findViewById(id);
            if (completeSelect == null) {
                missingId = "completeSelect";
                break missingView;
            }

            id = R.id.completeSelectedContainer;
            RelativeLayout completeSelectedContainer = rootView.findViewById(id);
            if (completeSelectedContainer == null) {
                missingId = "completeSelectedContainer";
                break missingView;
            }

            id = R.id.leftBack;
            LinearLayout leftBack = rootView.findViewById(id);
            if (leftBack == null) {
                missingId = "leftBack";
                break missingView;
            }

            id = R.id.lizhi_popu_coin_img;
            IconFontTextView lizhiPopuCoinImg = rootView.findViewById(id);
            if (lizhiPopuCoinImg == null) {
                missingId = "lizhiPopuCoinImg";
                break missingView;
            }

            id = R.id.mIconFontArrow;
            IconFontTextView mIconFontArrow = rootView.findViewById(id);
            if (mIconFontArrow == null) {
                missingId = "mIconFontArrow";
                break missingView;
            }

            id = R.id.mLoadingView;
            AVLoadingIndicatorView mLoadingView = rootView.findViewById(id);
            if (mLoadingView == null) {
                missingId = "mLoadingView";
                break missingView;
            }

            id = R.id.mRechargeTv;
            TextView mRechargeTv = rootView.findViewById(id);
            if (mRechargeTv == null) {
                missingId = "mRechargeTv";
                break missingView;
            }

            id = R.id.mRefreshView;
            LinearLayout mRefreshView = rootView.findViewById(id);
            if (mRefreshView == null) {
                missingId = "mRefreshView";
                break missingView;
            }

            id = R.id.mSpringIndicator;
            LZSpringIndicator mSpringIndicator = rootView.findViewById(id);
            if (mSpringIndicator == null) {
                missingId = "mSpringIndicator";
                break missingView;
            }

            id = R.id.mTextViewMoneyNumber;
            TextView mTextViewMoneyNumber = rootView.findViewById(id);
            if (mTextViewMoneyNumber == null) {
                missingId = "mTextViewMoneyNumber";
                break missingView;
            }

            id = R.id.mViewPager;
            ViewPager mViewPager = rootView.findViewById(id);
            if (mViewPager == null) {
                missingId = "mViewPager";
                break missingView;
            }

            id = R.id.rl_bottom_content_root;
            RelativeLayout rlBottomContentRoot = rootView.findViewById(id);
            if (rlBottomContentRoot == null) {
                missingId = "rlBottomContentRoot";
                break missingView;
            }

            id = R.id.selectedBoxCount;
            TextView selectedBoxCount = rootView.findViewById(id);
            if (selectedBoxCount == null) {
                missingId = "selectedBoxCount";
                break missingView;
            }

            id = R.id.selectedGifts;
            RelativeLayout selectedGifts = rootView.findViewById(id);
            if (selectedGifts == null) {
                missingId = "selectedGifts";
                break missingView;
            }

            id = R.id.slectedGiftCoins;
            TextView slectedGiftCoins = rootView.findViewById(id);
            if (slectedGiftCoins == null) {
                missingId = "slectedGiftCoins";
                break missingView;
            }

            // All sixteen lookups succeeded. The root cast happens only here, so a root of the
            // wrong type is reported after the child checks: a layout with a missing child gets
            // the NullPointerException first.
            ViewLiveTreasureBoxSelectGiftLayoutBinding binding = new ViewLiveTreasureBoxSelectGiftLayoutBinding((LinearLayout) rootView,
                    boxInSelectPage, completeSelect, completeSelectedContainer, leftBack, lizhiPopuCoinImg,
                    mIconFontArrow, mLoadingView, mRechargeTv, mRefreshView, mSpringIndicator,
                    mTextViewMoneyNumber, mViewPager, rlBottomContentRoot, selectedBoxCount, selectedGifts,
                    slectedGiftCoins);
            MethodTracer.o(83237);
            return binding;
        }
        // If both mLoadingView and mViewPager are absent, only the earlier one in lookup order is
        // named: "Missing required view with ID: mLoadingView".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(83237);
        throw exception;
    }
}
