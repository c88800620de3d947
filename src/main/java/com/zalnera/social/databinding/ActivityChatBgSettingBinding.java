/*
 * Binds the views of the activity_chat_bg_setting layout to typed fields: a back button, an
 * empty-state view, a recycler list and a page title. inflate creates the layout and passes its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * id it cannot find. The one-argument inflate forwards a null parent with no attach.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityChatBgSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final IconFontTextView btnBack;
    @NonNull
    public final PPEmptyView emptyLayout;
    @NonNull
    public final RecyclerView rvBgList;
    @NonNull
    public final AppCompatTextView tvPageTitle;

    private ActivityChatBgSettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull IconFontTextView btnBack, @NonNull PPEmptyView emptyLayout, @NonNull RecyclerView rvBgList, @NonNull AppCompatTextView tvPageTitle) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.emptyLayout = emptyLayout;
        this.rvBgList = rvBgList;
        this.tvPageTitle = tvPageTitle;
    }

    @NonNull
    public static ActivityChatBgSettingBinding bind(@NonNull View rootView) {
        MethodTracer.i(27333);

        // When a view is missing, the block is left early and id holds its id.
        int id = R.id.btnBack;
        // Finishing the block builds the binding and returns; any break falls through to the error
        // code after it.
        missingId:
        {
            IconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // For example, if btnBack is found but emptyLayout is not, id is R.id.emptyLayout at
            // the break, so the message names that resource.
            id = R.id.emptyLayout;
            PPEmptyView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rvBgList;
            RecyclerView rvBgList = ViewBindings.findChildViewById(rootView, id);
            if (rvBgList == null) {
                break missingId;
            }

            id = R.id.tvPageTitle;
            AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitle == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so bind needs a root of that type and throws
            // ClassCastException otherwise.
            ActivityChatBgSettingBinding binding = new ActivityChatBgSettingBinding((ConstraintLayout) rootView, btnBack, emptyLayout, rvBgList, tvPageTitle);
            MethodTracer.o(27333);
            return binding;
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        MethodTracer.o(27333);
        throw exception;
    }

    @NonNull
    public static ActivityChatBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(27331);
        // A null parent means the root's layout params are not resolved against any parent.
        ActivityChatBgSettingBinding binding = inflate(inflater, (ViewGroup) null, false);
        MethodTracer.o(27331);
        return binding;
    }

    @NonNull
    public static ActivityChatBgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27332);
        // Inflating with attach off still lets the parent supply layout params; the root is added
        // to the parent by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_chat_bg_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ActivityChatBgSettingBinding binding = bind(root);
        MethodTracer.o(27332);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(27334);
        ConstraintLayout layout = this.getRootLayout();
        MethodTracer.o(27334);
        return layout;
    }
}
