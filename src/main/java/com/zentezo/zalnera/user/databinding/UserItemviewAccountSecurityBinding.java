/*
 * Binds a layout whose root is a SettingsButton and which must also yield a SettingsButton for ID
 * settingsButton. The inflate methods build the view tree and hand its root to bind, which
 * performs the single lookup. bind throws a NullPointerException naming the ID when the view is
 * missing, and otherwise returns a binding holding both references.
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
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public final class UserItemviewAccountSecurityBinding implements ViewBinding {
    @NonNull
    private final SettingsButton rootView;
    /**
     * findViewById checks the root before its descendants, so this is the same object as rootView
     * whenever the root carries the settingsButton ID.
     */
    @NonNull
    public final SettingsButton settingsButton;

    private UserItemviewAccountSecurityBinding(@NonNull SettingsButton rootView,
            @NonNull SettingsButton settingsButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(88887);
        SettingsButton settingsButton = getRootView();
        MethodTracer.o(88887);
        return settingsButton;
    }

    @NonNull
    public static UserItemviewAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88884);
        // Delegates with a null parent and no attaching, so the root comes back detached and
        // without LayoutParams from a parent.
        UserItemviewAccountSecurityBinding userItemviewAccountSecurityBinding = inflate(inflater, null, false);
        MethodTracer.o(88884);
        return userItemviewAccountSecurityBinding;
    }

    @NonNull
    public static UserItemviewAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(88885);
        // Attaching is kept out of the inflater call and done by addView instead. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.user_itemview_account_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserItemviewAccountSecurityBinding userItemviewAccountSecurityBinding = bind(root);
        MethodTracer.o(88885);
        return userItemviewAccountSecurityBinding;
    }

    @NonNull
    public SettingsButton getRootView() {
        return rootView;
    }

    @NonNull
    public static UserItemviewAccountSecurityBinding bind(@NonNull View rootView) {
        MethodTracer.i(88886);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        missingId: {
            idName = "settingsButton";
            SettingsButton settingsButton = (SettingsButton) rootView.findViewById(R.id.settingsButton);
            if (settingsButton == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the view handed to bind is not a
            // SettingsButton.
            UserItemviewAccountSecurityBinding userItemviewAccountSecurityBinding = new UserItemviewAccountSecurityBinding((SettingsButton) rootView, settingsButton);
            MethodTracer.o(88886);
            return userItemviewAccountSecurityBinding;
        }
        // Reached only through the break, so idName is "settingsButton" and the message ends in
        // that ID.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(88886);
        throw nullPointerException;
    }
}
