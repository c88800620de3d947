/*
 * Binds a dialog layout to typed fields, one for each of fourteen child views grouped by id into
 * daily amount, daily limit and daily reminder sets, plus a title. The static bind method is the
 * only way to build an instance. It looks up every child under the given root and calls the
 * private constructor only when all of them are present. The root is kept private and returned
 * typed by getRootLayout, while getRoot returns the same object as the plain View that ViewBinding
 * requires. All fields are final, so a binding never changes after it is built.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 设置模块-助手
 */
public final class UserSettingDialogFragmentConsumptionAssistantBinding implements ViewBinding {
    /**
     * Root of the bound layout, the view passed to bind. getRootLayout and getRoot both return
     * this same object.
     */
    @NonNull
    private final RoundConstraintLayout rootLayout;
    /**
     * Each public view field is final and set once from a view that bind found, so it holds a
     * non-null child of the root for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout clDailyAmount;
    @NonNull
    public final ConstraintLayout clDailyLimit;
    @NonNull
    public final ConstraintLayout clDailyReminder;
    @NonNull
    public final ImageView ivDailyAmountCoin;
    @NonNull
    public final SwitchCompat switchDailyLimit;
    @NonNull
    public final SwitchCompat switchDailyReminder;
    /**
     * The arrow is a library PPIconFontTextView, not a plain TextView, and bind assigns the lookup
     * to that type. A view of another class under this id would fail that cast.
     */
    @NonNull
    public final PPIconFontTextView tvDailyAmountArrow;
    @NonNull
    public final TextView tvDailyAmountTitle;
    @NonNull
    public final TextView tvDailyAmountValue;
    @NonNull
    public final TextView tvDailyLimitSubtitle;
    @NonNull
    public final TextView tvDailyLimitTitle;
    @NonNull
    public final TextView tvDailyReminderSubtitle;
    @NonNull
    public final TextView tvDailyReminderTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor stores each argument with no checks of its own.
     */
    private UserSettingDialogFragmentConsumptionAssistantBinding(@NonNull RoundConstraintLayout rootView,
                                                                 @NonNull ConstraintLayout dailyAmountContainer,
                                                                 @NonNull ConstraintLayout dailyLimitContainer,
                                                                 @NonNull ConstraintLayout dailyReminderContainer,
                                                                 @NonNull ImageView dailyAmountCoin,
                                                                 @NonNull SwitchCompat dailyLimitSwitch,
                                                                 @NonNull SwitchCompat dailyReminderSwitch,
                                                                 @NonNull PPIconFontTextView dailyAmountArrow,
                                                                 @NonNull TextView dailyAmountTitle,
                                                                 @NonNull TextView dailyAmountValue,
                                                                 @NonNull TextView dailyLimitSubtitle,
                                                                 @NonNull TextView dailyLimitTitle,
                                                                 @NonNull TextView dailyReminderSubtitle,
                                                                 @NonNull TextView dailyReminderTitle,
                                                                 @NonNull TextView title) {
        this.rootLayout = rootView;
        this.clDailyAmount = dailyAmountContainer;
        this.clDailyLimit = dailyLimitContainer;
        this.clDailyReminder = dailyReminderContainer;
        this.ivDailyAmountCoin = dailyAmountCoin;
        this.switchDailyLimit = dailyLimitSwitch;
        this.switchDailyReminder = dailyReminderSwitch;
        this.tvDailyAmountArrow = dailyAmountArrow;
        this.tvDailyAmountTitle = dailyAmountTitle;
        this.tvDailyAmountValue = dailyAmountValue;
        this.tvDailyLimitSubtitle = dailyLimitSubtitle;
        this.tvDailyLimitTitle = dailyLimitTitle;
        this.tvDailyReminderSubtitle = dailyReminderSubtitle;
        this.tvDailyReminderTitle = dailyReminderTitle;
        this.tvTitle = title;
    }

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot adds nothing to getRootLayout except the MethodTracer calls around it, and
        // returns the same object typed as View to meet the ViewBinding interface.
        MethodTracer.i(34555);
        RoundConstraintLayout value = getRootLayout();
        MethodTracer.o(34555);
        return value;
    }

    @NonNull
    public static UserSettingDialogFragmentConsumptionAssistantBinding bind(@NonNull View rootView) {
        // The number passed here is also passed to both MethodTracer.o calls below, one on the
        // return path and one on the throw path, so each exit is paired with this call.
        MethodTracer.i(34554);
        // id holds the view id last looked up, reported if that view is missing
        int id;
        // A failed lookup uses break to leave this labelled block, skipping construction and
        // falling through to the error code after it. Only reaching the end of the block returns a
        // binding.
        missingId:
        {
            // id is set before each lookup, so when a lookup returns null, id already names that
            // view. Lookups run in this fixed order and stop at the first missing one.
            id = R.id.clDailyAmount;
            // findChildViewById returns null when no view under rootView carries the id. The
            // result is taken as the declared type of the local.
            ConstraintLayout dailyAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyAmountContainer == null) {
                break missingId;
            }

            id = R.id.clDailyLimit;
            ConstraintLayout dailyLimitContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyLimitContainer == null) {
                break missingId;
            }

            id = R.id.clDailyReminder;
            ConstraintLayout dailyReminderContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyReminderContainer == null) {
                break missingId;
            }

            id = R.id.ivDailyAmountCoin;
            ImageView dailyAmountCoin = ViewBindings.findChildViewById(rootView, id);
            if (dailyAmountCoin == null) {
                break missingId;
            }

            id = R.id.switchDailyLimit;
            SwitchCompat dailyLimitSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dailyLimitSwitch == null) {
                break missingId;
            }

            id = R.id.switchDailyReminder;
            SwitchCompat dailyReminderSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dailyReminderSwitch == null) {
                break missingId;
            }

            id = R.id.tvDailyAmountArrow;
            PPIconFontTextView dailyAmountArrow = ViewBindings.findChildViewById(rootView, id);
            if (dailyAmountArrow == null) {
                break missingId;
            }

            id = R.id.tvDailyAmountTitle;
            TextView dailyAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (dailyAmountTitle == null) {
                break missingId;
            }

            id = R.id.tvDailyAmountValue;
            TextView dailyAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (dailyAmountValue == null) {
                break missingId;
            }

            id = R.id.tvDailyLimitSubtitle;
            TextView dailyLimitSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dailyLimitSubtitle == null) {
                break missingId;
            }

            id = R.id.tvDailyLimitTitle;
            TextView dailyLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (dailyLimitTitle == null) {
                break missingId;
            }

            id = R.id.tvDailyReminderSubtitle;
            TextView dailyReminderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dailyReminderSubtitle == null) {
                break missingId;
            }

            id = R.id.tvDailyReminderTitle;
            TextView dailyReminderTitle = ViewBindings.findChildViewById(rootView, id);
            if (dailyReminderTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root itself must be a RoundConstraintLayout; any other root type throws
            // ClassCastException here, after all the lookups have succeeded.
            UserSettingDialogFragmentConsumptionAssistantBinding value = new UserSettingDialogFragmentConsumptionAssistantBinding((RoundConstraintLayout) rootView, dailyAmountContainer,
                    dailyLimitContainer, dailyReminderContainer, dailyAmountCoin, dailyLimitSwitch, dailyReminderSwitch,
                    dailyAmountArrow, dailyAmountTitle, dailyAmountValue, dailyLimitSubtitle, dailyLimitTitle,
                    dailyReminderSubtitle, dailyReminderTitle, title);
            MethodTracer.o(34554);
            return value;
        }
        // Example: if clDailyAmount is found but clDailyLimit is not, id is R.id.clDailyLimit at
        // the break. getResourceName turns it into its full resource name, the message ends with
        // that name, and the later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null, so callers cannot
        // receive a partial binding.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34554);
        throw e;
    }
}
