/*
 * Binds a layout inflated directly into a required parent, which then serves as this holder's
 * root. inflate rejects a null parent, inflates into it and hands the parent to bind; bind fetches
 * three required children in the order rule button, icon, title, and throws a NullPointerException
 * naming the first missing one. Each method's MethodTracer.i call has a matching MethodTracer.o
 * with the same number before every return and throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 用户卡片信息视图顶部头
 */
public final class ViewCardTitleUserInfoBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, so getRoot does not return a view created from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView cardIconView;

    @NonNull
    public final IconFontTextView ruleButton;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameter order (ruleButton, cardIconView, titleView) follows the lookup order in bind, not
     * the field order.
     */
    private ViewCardTitleUserInfoBinding(@NonNull View rootView, @NonNull IconFontTextView ruleButton,
        @NonNull ImageView cardIconView, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.ruleButton = ruleButton;
        this.cardIconView = cardIconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardTitleUserInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(88485);
        // Checked even though parent is annotated non-null; throws with the message "parent".
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(88485);
            throw e;
        }
        // Adds the layout's views to parent rather than returning a detached view.
        inflater.inflate(R.layout.view_card_title_user_info, parent);
        ViewCardTitleUserInfoBinding binding = bind(parent);
        MethodTracer.o(88485);
        return binding;
    }

    @NonNull
    public static ViewCardTitleUserInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(88486);
        // A missing child view breaks out with its ID name
        String missingId;
        missingId:
        {
            // The first failure ends the search, so a layout missing both ivCardIcon and
            // tvCardTitle reports only ivCardIcon.
            IconFontTextView ruleButton = rootView.findViewById(R.id.iftvRuleButton);
            if (ruleButton == null) {
                missingId = "iftvRuleButton";
                break missingId;
            }

            ImageView cardIconView = rootView.findViewById(R.id.ivCardIcon);
            if (cardIconView == null) {
                missingId = "ivCardIcon";
                break missingId;
            }

            AppCompatTextView titleView = rootView.findViewById(R.id.tvCardTitle);
            if (titleView == null) {
                missingId = "tvCardTitle";
                break missingId;
            }

            // No cast is applied, so the root may be any View type.
            ViewCardTitleUserInfoBinding binding = new ViewCardTitleUserInfoBinding(rootView, ruleButton,
                cardIconView, titleView);
            MethodTracer.o(88486);
            return binding;
        }
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(88486);
        throw e;
    }
}
