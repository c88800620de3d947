/*
 * Binds view_live_income_item, a RelativeLayout row with a user cover, name, level layout, count
 * and time text views, an image, a right-hand LinearLayout and a trade text view.
 * inflate(inflater) passes no parent to the three-argument overload. That overload inflates
 * detached, attaches only when asked, and sends the root to bind. bind looks up the eight children
 * in a fixed order, each under a missingId label, and the first absent child ends the search with
 * a NullPointerException naming it. When all eight are present, the root is cast to RelativeLayout
 * and wrapped with its children in an immutable holder.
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

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

public final class ViewLiveIncomeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LiveUserLevelLayout liveIncomeLevelLayout;

    @NonNull
    public final TextView liveIncomeLizhiCount;

    @NonNull
    public final ImageView liveIncomeLizhiImg;

    @NonNull
    public final TextView liveIncomeLizhiTime;

    @NonNull
    public final LinearLayout liveIncomeRightLayout;

    @NonNull
    public final TextView liveIncomeTrade;

    @NonNull
    public final UserIconHollowImageView liveIncomeUserCover;

    @NonNull
    public final TextView liveIncomeUserName;

    /**
     * Private; instances are created only by bind, after every one of the eight lookups has
     * returned a non-null view.
     */
    private ViewLiveIncomeItemBinding(@NonNull RelativeLayout rootView,
                                      @NonNull LiveUserLevelLayout liveIncomeLevelLayout,
                                      @NonNull TextView liveIncomeLizhiCount, @NonNull ImageView liveIncomeLizhiImg,
                                      @NonNull TextView liveIncomeLizhiTime,
                                      @NonNull LinearLayout liveIncomeRightLayout, @NonNull TextView liveIncomeTrade,
                                      @NonNull UserIconHollowImageView liveIncomeUserCover,
                                      @NonNull TextView liveIncomeUserName) {
        this.rootView = rootView;
        this.liveIncomeLevelLayout = liveIncomeLevelLayout;
        this.liveIncomeLizhiCount = liveIncomeLizhiCount;
        this.liveIncomeLizhiImg = liveIncomeLizhiImg;
        this.liveIncomeLizhiTime = liveIncomeLizhiTime;
        this.liveIncomeRightLayout = liveIncomeRightLayout;
        this.liveIncomeTrade = liveIncomeTrade;
        this.liveIncomeUserCover = liveIncomeUserCover;
        this.liveIncomeUserName = liveIncomeUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveIncomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(85415);
        // Returns a row root that is not attached to anything and has no LayoutParams derived from
        // a container.
        ViewLiveIncomeItemBinding binding = inflate(inflater, null, false);
        MethodTracer.o(85415);
        return binding;
    }

    @NonNull
    public static ViewLiveIncomeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        MethodTracer.i(85416);
        // attachToRoot is false so that inflate returns the row's RelativeLayout, which is what
        // bind casts. The parent still determines the LayoutParams type, and attaching happens
        // explicitly below.
        View root = inflater.inflate(R.layout.view_live_income_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveIncomeItemBinding binding = bind(root);
        MethodTracer.o(85416);
        return binding;
    }

    @NonNull
    public static ViewLiveIncomeItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(85417);
        // Name of the first required view that was not found
        String missingId;
        // Lookups follow the order of the constructor parameters. For example, if
        // live_income_level_layout, live_income_lizhi_count and live_income_lizhi_img resolve but
        // live_income_lizhi_time does not, missingId is left as "liveIncomeLizhiTime" and the last
        // four ids are never searched.
        missingId:
        {
            missingId = "liveIncomeLevelLayout";
            // A view with this id that is not a LiveUserLevelLayout makes this cast throw
            // ClassCastException, which is not the missing-view exception below.
            LiveUserLevelLayout liveIncomeLevelLayout = (LiveUserLevelLayout) rootView.findViewById(R.id.live_income_level_layout);
            if (liveIncomeLevelLayout == null) {
                break missingId;
            }

            missingId = "liveIncomeLizhiCount";
            TextView liveIncomeLizhiCount = (TextView) rootView.findViewById(R.id.live_income_lizhi_count);
            if (liveIncomeLizhiCount == null) {
                break missingId;
            }

            missingId = "liveIncomeLizhiImg";
            ImageView liveIncomeLizhiImg = (ImageView) rootView.findViewById(R.id.live_income_lizhi_img);
            if (liveIncomeLizhiImg == null) {
                break missingId;
            }

            missingId = "liveIncomeLizhiTime";
            TextView liveIncomeLizhiTime = (TextView) rootView.findViewById(R.id.live_income_lizhi_time);
            if (liveIncomeLizhiTime == null) {
                break missingId;
            }

            missingId = "liveIncomeRightLayout";
            LinearLayout liveIncomeRightLayout = (LinearLayout) rootView.findViewById(R.id.live_income_right_layout);
            if (liveIncomeRightLayout == null) {
                break missingId;
            }

            missingId = "liveIncomeTrade";
            TextView liveIncomeTrade = (TextView) rootView.findViewById(R.id.live_income_trade);
            if (liveIncomeTrade == null) {
                break missingId;
            }

            missingId = "liveIncomeUserCover";
            // Same condition here: the view must be a UserIconHollowImageView, or the cast fails
            // before the null check.
            UserIconHollowImageView liveIncomeUserCover = (UserIconHollowImageView) rootView.findViewById(R.id.live_income_user_cover);
            if (liveIncomeUserCover == null) {
                break missingId;
            }

            missingId = "liveIncomeUserName";
            TextView liveIncomeUserName = (TextView) rootView.findViewById(R.id.live_income_user_name);
            if (liveIncomeUserName == null) {
                break missingId;
            }

            // Requires the row root to be a RelativeLayout; any other root type throws
            // ClassCastException at this cast.
            ViewLiveIncomeItemBinding viewLiveIncomeItemBinding = new ViewLiveIncomeItemBinding((RelativeLayout) rootView, liveIncomeLevelLayout, liveIncomeLizhiCount, liveIncomeLizhiImg, liveIncomeLizhiTime, liveIncomeRightLayout, liveIncomeTrade, liveIncomeUserCover, liveIncomeUserName);
            MethodTracer.o(85417);
            return viewLiveIncomeItemBinding;
        }
        // Only reached via a break, so missingId always holds one of the eight field names.
        // MethodTracer.o runs before the throw so the call for this method is closed on the
        // failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(85417);
        throw nullPointerException;
    }
}
