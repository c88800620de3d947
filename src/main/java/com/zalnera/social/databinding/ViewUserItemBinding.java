/*
 * Binds the user-item layout's age view, gender-and-age row, gender icon, name and portrait views.
 * inflate merges the layout into a required parent and binds the parent itself, so the binding's
 * root is the caller's container and is kept as a plain View. bind checks the five children in a
 * fixed order and throws a NullPointerException naming the first one missing.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewUserItemBinding implements ViewBinding {
    /**
     * Plain View because bind stores its argument uncast; through inflate this is the parent
     * passed in.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView ageView;
    @NonNull
    public final LinearLayout genderAndAgeLayout;
    @NonNull
    public final IconFontTextView genderIconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RoundedImageView portraitView;

    /**
     * Private; only bind calls it, after every child has passed its null check.
     */
    private ViewUserItemBinding(@NonNull View rootView, @NonNull TextView ageView,
                                @NonNull LinearLayout genderAndAgeLayout,
                                @NonNull IconFontTextView genderIconView, @NonNull TextView nameView,
                                @NonNull RoundedImageView portraitView) {
        this.rootView = rootView;
        this.ageView = ageView;
        this.genderAndAgeLayout = genderAndAgeLayout;
        this.genderIconView = genderIconView;
        this.nameView = nameView;
        this.portraitView = portraitView;
    }

    /**
     * Returns the stored view directly, without MethodTracer calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(113046);
        // A null parent is refused with the message "parent", since @NonNull is not checked at run
        // time and the layout needs a container to merge into.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(113046);
            throw nullPointerException;
        } else {
            // Given a non-null root and no attach flag, LayoutInflater adds the inflated content
            // to parent, which is why bind receives parent rather than the return value.
            inflater.inflate(R.layout.view_user_item, parent);
            // bind searches all of parent's subtree, not just the newly added content.
            ViewUserItemBinding binding = bind(parent);
            MethodTracer.o(113046);
            return binding;
        }
    }

    @NonNull
    public static ViewUserItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(113047);
        // Checks go age_view, gender_and_age_layout, gender_icon_view, name_view, portrait_view.
        // With gender_icon_view and portrait_view both missing, the message names only
        // "genderIconView".
        int id = R.id.age_view;
        TextView ageView =  rootView.findViewById(id);
        // Each failure branch calls MethodTracer.o before throwing, keeping the trace opened at
        // entry closed.
        if (ageView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("ageView"));
            MethodTracer.o(113047);
            throw nullPointerException;
        } else {
            id = R.id.gender_and_age_layout;
            LinearLayout genderAndAgeLayout =  rootView.findViewById(id);
            if (genderAndAgeLayout == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("genderAndAgeLayout"));
                MethodTracer.o(113047);
                throw nullPointerException;
            } else {
                id = R.id.gender_icon_view;
                IconFontTextView genderIconView =  rootView.findViewById(id);
                if (genderIconView == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("genderIconView"));
                    MethodTracer.o(113047);
                    throw nullPointerException;
                } else {
                    id = R.id.name_view;
                    TextView nameView =  rootView.findViewById(id);
                    if (nameView == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("nameView"));
                        MethodTracer.o(113047);
                        throw nullPointerException;
                    } else {
                        id = R.id.portrait_view;
                        RoundedImageView portraitView =  rootView.findViewById(id);
                        if (portraitView == null) {
                            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("portraitView"));
                            MethodTracer.o(113047);
                            throw nullPointerException;
                        } else {
                            // No cast is applied to rootView, so any View type is accepted as the
                            // root.
                            ViewUserItemBinding binding = new ViewUserItemBinding(rootView, ageView, genderAndAgeLayout, genderIconView, nameView, portraitView);
                            MethodTracer.o(113047);
                            return binding;
                        }
                    }
                }
            }
        }
    }
}
