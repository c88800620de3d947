/*
 * Binds a dialog layout holding a list and two text views to typed fields. The static bind looks
 * up the list, the description and the title under the given root in that order. It builds an
 * instance only when all three exist, and otherwise throws a NullPointerException naming the first
 * id it could not find. The root must be a RoundConstraintLayout, because bind casts it to that
 * type.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 设置模块-助手-每日消费额
 */
public final class UserSettingDialogFragmentDailyConsumptionAmountBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootLayout;
    
    /**
     * The RecyclerView is stored as found; this class sets neither an adapter nor a layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView rvAmount;
    
    @NonNull
    public final TextView tvDescription;
    
    @NonNull
    public final TextView tvTitle;

    private UserSettingDialogFragmentDailyConsumptionAmountBinding(@NonNull RoundConstraintLayout rootView,
                                                                   @NonNull RecyclerView amountList,
                                                                   @NonNull TextView description,
                                                                   @NonNull TextView title) {
        this.rootLayout = rootView;
        this.rvAmount = amountList;
        this.tvDescription = description;
        this.tvTitle = title;
    }

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34559);
        // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
        RoundConstraintLayout value = getRootLayout();
        MethodTracer.o(34559);
        return value;
    }

    @NonNull
    public static UserSettingDialogFragmentDailyConsumptionAmountBinding bind(@NonNull View rootView) {
        MethodTracer.i(34558);
        // id holds the view id last looked up, reported if that view is missing
        int id;
        // A null lookup breaks out of this block, skipping construction, and the code after the
        // block builds the error message from the current id. For example, a missing tvDescription
        // leaves id at R.id.tvDescription, and tvTitle is never looked up.
        missingId:
        {
            id = R.id.rvAmount;
            RecyclerView amountList = ViewBindings.findChildViewById(rootView, id);
            if (amountList == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root of any class other than RoundConstraintLayout throws ClassCastException at
            // this cast.
            UserSettingDialogFragmentDailyConsumptionAmountBinding value = new UserSettingDialogFragmentDailyConsumptionAmountBinding((RoundConstraintLayout) rootView, amountList,
                description, title);
            MethodTracer.o(34558);
            return value;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34558);
        throw e;
    }
}
