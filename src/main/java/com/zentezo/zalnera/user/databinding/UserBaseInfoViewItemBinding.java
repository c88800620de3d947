/*
 * Gives typed access to a layout whose root view is a UserBaseInfoView and which must contain a
 * child with ID baseinfoView. Both inflate methods end in bind, which looks the child up, checks
 * that it is present and builds the binding. bind can also be called directly on a root that was
 * inflated elsewhere. After construction the two references never change and no further lookups
 * happen.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserBaseInfoView;

public final class UserBaseInfoViewItemBinding implements ViewBinding {
    @NonNull
    private final UserBaseInfoView rootView;
    /**
     * Found by findViewById on the root. That search also tests the root itself, so this may be
     * the very same object as rootView when the root carries this ID.
     */
    @NonNull
    public final UserBaseInfoView baseinfoView;

    private UserBaseInfoViewItemBinding(@NonNull UserBaseInfoView rootView, @NonNull UserBaseInfoView baseinfoView) {
        this.rootView = rootView;
        this.baseinfoView = baseinfoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(87013);
        UserBaseInfoView userBaseInfoView = getRootView();
        MethodTracer.o(87013);
        return userBaseInfoView;
    }

    @NonNull
    public static UserBaseInfoViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(87010);
        UserBaseInfoViewItemBinding userBaseInfoViewItemBinding = inflate(inflater, null, false);
        MethodTracer.o(87010);
        return userBaseInfoViewItemBinding;
    }

    @NonNull
    public static UserBaseInfoViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(87011);
        // The inflater is always told not to attach, so parent only supplies layout parameters for
        // the root. Attaching, when asked for, is done by the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.user_base_info_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserBaseInfoViewItemBinding userBaseInfoViewItemBinding = bind(root);
        MethodTracer.o(87011);
        return userBaseInfoViewItemBinding;
    }

    @NonNull
    public UserBaseInfoView getRootView() {
        return rootView;
    }

    @NonNull
    public static UserBaseInfoViewItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(87012);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        missingId: {
            idName = "baseinfoView";
            UserBaseInfoView baseinfoView = (UserBaseInfoView) rootView.findViewById(R.id.baseinfoView);
            if (baseinfoView == null) {
                break missingId;
            }

            // Casting the root to UserBaseInfoView throws ClassCastException for a root of another
            // type, a different failure from the missing-view exception.
            UserBaseInfoViewItemBinding userBaseInfoViewItemBinding = new UserBaseInfoViewItemBinding(
                    (UserBaseInfoView) rootView, baseinfoView);
            MethodTracer.o(87012);
            return userBaseInfoViewItemBinding;
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(87012);
        throw nullPointerException;
    }
}
