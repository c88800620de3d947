/*
 * Binds an item view layout to typed fields: two icon-font views, a text and two titles. The
 * static inflate builds the view from its layout resource, attaches it to the parent if asked,
 * then passes the new root to bind. bind looks up the five children in a fixed order and either
 * constructs the binding, whose fields are all final, or throws a NullPointerException naming the
 * first missing id. Callers that already hold an inflated view can call bind directly.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

/**
 * 设置模块-账号与安全区域
 */
public final class UserSettingItemviewAccountSecurityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Both icon views are library PPIconFontTextView widgets, and bind assigns them to that type,
     * so the layout must use that class under these ids.
     */
    @NonNull
    public final PPIconFontTextView tvArrow;
    @NonNull
    public final PPIconFontTextView tvAuthState;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTitle;
    /**
     * Second title, taken by bind from R.id.tvTitle2 and passed to the constructor as subtitle.
     */
    @NonNull
    public final TextView tvTitle2;

    private UserSettingItemviewAccountSecurityBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull PPIconFontTextView arrow,
                                                      @NonNull PPIconFontTextView authState,
                                                      @NonNull TextView text,
                                                      @NonNull TextView title,
                                                      @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.tvArrow = arrow;
        this.tvAuthState = authState;
        this.tvText = text;
        this.tvTitle = title;
        this.tvTitle2 = subtitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34571);
        ConstraintLayout value = getRootLayout();
        MethodTracer.o(34571);
        return value;
    }

    @NonNull
    public static UserSettingItemviewAccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34569);
        // Inflates with attachToRoot false even when the caller wants attachment. With true,
        // inflate would return the parent instead of the new root, and bind would then search the
        // wrong view. Passing the parent still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.user_setting_itemview_account_security, parent, false);
        // Attachment happens before bind, so if attachToParent is true and bind then throws for a
        // missing child, the view is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        UserSettingItemviewAccountSecurityBinding binding = bind(root);
        MethodTracer.o(34569);
        return binding;
    }

    @NonNull
    public static UserSettingItemviewAccountSecurityBinding bind(@NonNull View rootView) {
        MethodTracer.i(34570);
        // id holds the view id last looked up, reported if that view is missing
        int id;
        // A break from this block skips construction. For example, if tvAuthState is missing, id
        // stays R.id.tvAuthState, the lookups of tvText and the later ids never run, and the
        // message names tvAuthState.
        missingId:
        {
            id = R.id.tvArrow;
            PPIconFontTextView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.tvAuthState;
            PPIconFontTextView authState = ViewBindings.findChildViewById(rootView, id);
            if (authState == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; for any other root class this cast
            // throws ClassCastException after all five lookups succeeded.
            UserSettingItemviewAccountSecurityBinding value = new UserSettingItemviewAccountSecurityBinding((ConstraintLayout) rootView, arrow,
                    authState, text, title, subtitle);
            MethodTracer.o(34570);
            return value;
        }
        // getResourceName turns the id into its full resource name, so the message names the view
        // rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34570);
        throw e;
    }
}
