/*
 * Binds a gender switch layout made of a shapeable image and two icon-font text views for female
 * and male, each exposed as a public final field. bind requires all three children inside the
 * given view and throws, naming the first one missing. inflate attaches the layout to a non-null
 * parent and binds that parent, so the parent becomes the root. Tracer entry and exit calls
 * bracket both static methods on each path out.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public final class ViewGenderSwitchBinding implements ViewBinding {
    private final View rootView;

    public final ShapeableImageView genderChange;

    public final IconFontTextView genderChangeFemale;

    public final IconFontTextView genderChangeMale;

    private ViewGenderSwitchBinding(View rootView, ShapeableImageView genderChange,
                                    IconFontTextView genderChangeFemale, IconFontTextView genderChangeMale) {
        this.rootView = rootView;
        this.genderChange = genderChange;
        this.genderChangeFemale = genderChangeFemale;
        this.genderChangeMale = genderChangeMale;
    }

    public static ViewGenderSwitchBinding bind(View view) {
        MethodTracer.i(51913);
        // Lookups run in a fixed order and id is overwritten before each one, so after a failure
        // it still names the failed child; if genderChange and genderChangeFemale are found but
        // genderChangeMale is not, the message ends with the resource name of
        // R.id.genderChangeMale.
        int id = R.id.genderChange;
        ShapeableImageView genderChange = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (genderChange != null) {
            id = R.id.genderChangeFemale;
            IconFontTextView genderChangeFemale = (IconFontTextView) ViewBindings.findChildViewById(view, id);
            if (genderChangeFemale != null) {
                id = R.id.genderChangeMale;
                IconFontTextView genderChangeMale = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                if (genderChangeMale != null) {
                    ViewGenderSwitchBinding binding = new ViewGenderSwitchBinding(view, genderChange, genderChangeFemale,
                            genderChangeMale);
                    MethodTracer.o(51913);
                    return binding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        MethodTracer.o(51913);
        throw nullPointerException;
    }

    public static ViewGenderSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(51912);
        // The parent must be non-null because the two-argument inflate attaches the layout to it
        // and bind then searches it.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(51912);
            throw nullPointerException;
        }
        inflater.inflate(R.layout.view_gender_switch, parent);
        ViewGenderSwitchBinding binding = bind(parent);
        MethodTracer.o(51912);
        return binding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
