/*
 * Binds the player_tools_view layout, a LinearLayout root, to fourteen required descendants: five
 * ImageViews, six layout containers, two TextViews and a plain View. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks each id up once, in a fixed order, and
 * throws at the first one missing, so a binding either holds all fourteen views or is never made.
 * Many fields drop the id's prefix or rename it, so the binding's name differs from the layout id,
 * as orderServiceManager for clOrderServiceManager.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class PlayerToolsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView customerIcon;

    /**
     * From R.id.rl_customer_layout; voiceMatchLayout, from R.id.rl_voice_match, is the other
     * RelativeLayout field.
     */
    @NonNull
    public final RelativeLayout customerLayout;

    @NonNull
    public final LinearLayout funcItemsLayout;

    @NonNull
    public final ImageView orderIcon;

    /**
     * orderLayout comes from R.id.rl_order_layout and userMatchLayout from R.id.rl_user_match;
     * with orderServiceManager these are the three ConstraintLayout fields.
     */
    @NonNull
    public final ConstraintLayout orderLayout;

    @NonNull
    public final ImageView orderServiceIcon;

    /**
     * Looked up under R.id.clOrderServiceManager, the first id bind checks.
     */
    @NonNull
    public final ConstraintLayout orderServiceManager;

    /**
     * From R.id.tv_order_unread; userMatchTip, from R.id.tv_user_match_tip, is the only other
     * TextView.
     */
    @NonNull
    public final TextView orderUnread;

    @NonNull
    public final ImageView userMatchIcon;

    @NonNull
    public final ConstraintLayout userMatchLayout;

    @NonNull
    public final TextView userMatchTip;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final RelativeLayout voiceMatchLayout;

    /**
     * Typed as plain View, so any view class declared under R.id.viewLocation is accepted; it is
     * the last id bind checks.
     */
    @NonNull
    public final View viewLocation;

    /**
     * Parameter order differs from lookup order in bind, and four ImageViews, three
     * ConstraintLayouts and two RelativeLayouts share types, so reordering arguments in either
     * place compiles and binds the wrong views without any error.
     */
    private PlayerToolsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView customerIcon,
                                   @NonNull RelativeLayout customerLayout, @NonNull LinearLayout funcItemsLayout,
                                   @NonNull ImageView orderIcon, @NonNull ConstraintLayout orderLayout,
                                   @NonNull ImageView orderServiceIcon, @NonNull ConstraintLayout orderServiceManager,
                                   @NonNull TextView orderUnread, @NonNull ImageView userMatchIcon,
                                   @NonNull ConstraintLayout userMatchLayout, @NonNull TextView userMatchTip,
                                   @NonNull ImageView voiceIcon, @NonNull RelativeLayout voiceMatchLayout, @NonNull View viewLocation) {
        this.rootView = rootView;
        this.customerIcon = customerIcon;
        this.customerLayout = customerLayout;
        this.funcItemsLayout = funcItemsLayout;
        this.orderIcon = orderIcon;
        this.orderLayout = orderLayout;
        this.orderServiceIcon = orderServiceIcon;
        this.orderServiceManager = orderServiceManager;
        this.orderUnread = orderUnread;
        this.userMatchIcon = userMatchIcon;
        this.userMatchLayout = userMatchLayout;
        this.userMatchTip = userMatchTip;
        this.voiceIcon = voiceIcon;
        this.voiceMatchLayout = voiceMatchLayout;
        this.viewLocation = viewLocation;
    }

    /**
     * Same object as getRootLayout, typed as View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(62294);
        LinearLayout root = getRootLayout();
        MethodTracer.o(62294);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PlayerToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(62291);
        // Delegates with no parent and no attach, so the root comes back detached.
        PlayerToolsViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(62291);
        return inflate;
    }

    @NonNull
    public static PlayerToolsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(62292);
        // The parent only supplies layout params for the root; false keeps the inflated root as
        // the return value, which addView then attaches when asked.
        View root = inflater.inflate(R.layout.player_tools_view, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        PlayerToolsViewBinding bind = bind(root);
        MethodTracer.o(62292);
        return bind;
    }

    @NonNull
    public static PlayerToolsViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(62293);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            // Lookups run in alphabetical order of idName, not in field or constructor order, so
            // the view named in an error is the alphabetically first one missing.
            idName = "clOrderServiceManager";
            ConstraintLayout clOrderServiceManager = rootView.findViewById(R.id.clOrderServiceManager);
            if (clOrderServiceManager == null) {
                break missingId;
            }

            idName = "ivCustomerIcon";
            ImageView ivCustomerIcon = rootView.findViewById(R.id.iv_customer_icon);
            if (ivCustomerIcon == null) {
                break missingId;
            }

            idName = "ivOrderIcon";
            ImageView ivOrderIcon = rootView.findViewById(R.id.iv_order_icon);
            if (ivOrderIcon == null) {
                break missingId;
            }

            idName = "ivOrderServiceIcon";
            ImageView ivOrderServiceIcon = rootView.findViewById(R.id.ivOrderServiceIcon);
            if (ivOrderServiceIcon == null) {
                break missingId;
            }

            idName = "ivUserMatchIcon";
            ImageView ivUserMatchIcon = rootView.findViewById(R.id.iv_user_match_icon);
            if (ivUserMatchIcon == null) {
                break missingId;
            }

            idName = "ivVoiceIcon";
            ImageView ivVoiceIcon = rootView.findViewById(R.id.iv_voice_icon);
            if (ivVoiceIcon == null) {
                break missingId;
            }

            idName = "msgRlFuncItemsLayout";
            // Declared as LinearLayout; if the layout puts another class under this id, the
            // assignment from findViewById throws ClassCastException before the null check is
            // reached.
            LinearLayout msgRlFuncItemsLayout = rootView.findViewById(R.id.msg_rl_func_items_layout);
            if (msgRlFuncItemsLayout == null) {
                break missingId;
            }

            idName = "rlCustomerLayout";
            RelativeLayout rlCustomerLayout = rootView.findViewById(R.id.rl_customer_layout);
            if (rlCustomerLayout == null) {
                break missingId;
            }

            idName = "rlOrderLayout";
            ConstraintLayout rlOrderLayout = rootView.findViewById(R.id.rl_order_layout);
            if (rlOrderLayout == null) {
                break missingId;
            }

            idName = "rlUserMatch";
            ConstraintLayout rlUserMatch = rootView.findViewById(R.id.rl_user_match);
            if (rlUserMatch == null) {
                break missingId;
            }

            idName = "rlVoiceMatch";
            RelativeLayout rlVoiceMatch = rootView.findViewById(R.id.rl_voice_match);
            if (rlVoiceMatch == null) {
                break missingId;
            }

            idName = "tvOrderUnread";
            TextView tvOrderUnread = rootView.findViewById(R.id.tv_order_unread);
            if (tvOrderUnread == null) {
                break missingId;
            }

            idName = "tvUserMatchTip";
            TextView tvUserMatchTip = rootView.findViewById(R.id.tv_user_match_tip);
            if (tvUserMatchTip == null) {
                break missingId;
            }

            idName = "viewLocation";
            View viewLocation = rootView.findViewById(R.id.viewLocation);
            if (viewLocation == null) {
                break missingId;
            }

            // Arguments match constructor parameters only by position; clOrderServiceManager,
            // found first, goes seventh after the root, and the root cast requires a LinearLayout.
            PlayerToolsViewBinding binding = new PlayerToolsViewBinding((LinearLayout) rootView, ivCustomerIcon,
                    rlCustomerLayout, msgRlFuncItemsLayout, ivOrderIcon, rlOrderLayout, ivOrderServiceIcon,
                    clOrderServiceManager, tvOrderUnread, ivUserMatchIcon, rlUserMatch, tvUserMatchTip, ivVoiceIcon,
                    rlVoiceMatch, viewLocation);
            MethodTracer.o(62293);
            return binding;
        }
        // Example: with rl_user_match absent and every earlier id present, nine lookups pass, the
        // tenth breaks, and the message ends in rlUserMatch, not rl_user_match; the last three ids
        // are never searched.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(62293);
        throw exception;
    }
}
