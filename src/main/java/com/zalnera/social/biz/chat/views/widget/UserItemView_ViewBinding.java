/*
 * Connects UserItemView's annotated fields to the child views of its layout and later clears them.
 * The constructor looks each id up and writes the result into the target's fields. unbind drops
 * the target reference first and then nulls those same five fields, so a second unbind finds no
 * target and throws IllegalStateException.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class UserItemView_ViewBinding implements Unbinder {
    private UserItemView target;

    @UiThread
    public UserItemView_ViewBinding(UserItemView target) {
        // Uses the target as the view tree to search, for when the target is itself the layout
        // holding the children.
        this(target, target);
    }

    @UiThread
    public UserItemView_ViewBinding(UserItemView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is absent from source or
        // the view found is not of the requested class, so binding stops at the first failure.
        target.portraitView = Utils.findRequiredViewAsType(source, R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.genderIconView = Utils.findRequiredViewAsType(source, R.id.gender_icon_view, "field 'genderIconView'", IconFontTextView.class);
        target.ageView = Utils.findRequiredViewAsType(source, R.id.age_view, "field 'ageView'", TextView.class);
        target.genderAndAgeLayout = Utils.findRequiredViewAsType(source, R.id.gender_and_age_layout, "field 'genderAndAgeLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MethodTracer.i(113502);
        UserItemView target = this.target;
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(113502);
            throw exception;
        }
        this.target = null;

        target.portraitView = null;
        target.nameView = null;
        target.genderIconView = null;
        target.ageView = null;
        target.genderAndAgeLayout = null;
        MethodTracer.o(113502);
    }
}
