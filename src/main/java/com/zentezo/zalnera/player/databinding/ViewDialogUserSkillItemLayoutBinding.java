/*
 * Wraps the view_dialog_user_skill_item_layout layout: a CardView root with five required
 * children, namely an ImageView, an IconFontTextView, an inner CardView and two TextViews. Both
 * inflate overloads build the tree and pass its root to bind. bind fetches each child by ID in
 * declaration order and throws a NullPointerException naming the first one absent; otherwise it
 * constructs the binding. Each static method brackets its work with MethodTracer.i and
 * MethodTracer.o using its own number, calling o before it returns or throws.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewDialogUserSkillItemLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView cardGameImage;

    @NonNull
    public final IconFontTextView gameChoose;

    /**
     * Found by findViewById, which also matches rootView itself. If the root card carries the
     * llGameInfoLayout ID, this field and getRoot() return the same CardView.
     */
    @NonNull
    public final CardView gameInfoLayout;

    @NonNull
    public final TextView cardGameName;

    @NonNull
    public final TextView gameValue;

    private ViewDialogUserSkillItemLayoutBinding(@NonNull CardView rootView,
            @NonNull ImageView cardGameImage, @NonNull IconFontTextView gameChoose,
            @NonNull CardView gameInfoLayout, @NonNull TextView cardGameName,
            @NonNull TextView gameValue) {
        this.rootView = rootView;
        this.cardGameImage = cardGameImage;
        this.gameChoose = gameChoose;
        this.gameInfoLayout = gameInfoLayout;
        this.cardGameName = cardGameName;
        this.gameValue = gameValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogUserSkillItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        MethodTracer.i(67356);
        // Delegates with a null parent and attachToParent false; the caller must place getRoot()
        // in a view group.
        ViewDialogUserSkillItemLayoutBinding viewDialogUserSkillItemLayout = inflate(inflater, null, false);
        MethodTracer.o(67356);
        return viewDialogUserSkillItemLayout;
    }

    @NonNull
    public static ViewDialogUserSkillItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(67357);
        // The inflater never attaches here; parent only shapes the layout params. The addView
        // below attaches when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_dialog_user_skill_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewDialogUserSkillItemLayoutBinding binding = bind(root);
        MethodTracer.o(67357);
        return binding;
    }

    @NonNull
    public static ViewDialogUserSkillItemLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(67358);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            ImageView cardGameImage = rootView.findViewById(R.id.ivCardGameImg);
            if (cardGameImage == null) {
                missingId = "ivCardGameImg";
                break missingId;
            }
            // The view with ID llGameChoose is read as an IconFontTextView, so any other type
            // there throws ClassCastException at this assignment.
            IconFontTextView gameChoose = rootView.findViewById(R.id.llGameChoose);
            if (gameChoose == null) {
                missingId = "llGameChoose";
                break missingId;
            }
            CardView gameInfoLayout = rootView.findViewById(R.id.llGameInfoLayout);
            if (gameInfoLayout == null) {
                missingId = "llGameInfoLayout";
                break missingId;
            }
            TextView cardGameName = rootView.findViewById(R.id.tvCardGameName);
            if (cardGameName == null) {
                missingId = "tvCardGameName";
                break missingId;
            }
            TextView gameValue = rootView.findViewById(R.id.tvGameValue);
            if (gameValue == null) {
                missingId = "tvGameValue";
                break missingId;
            }
            // Reached only when all five lookups found views; the cast requires rootView to be a
            // CardView.
            ViewDialogUserSkillItemLayoutBinding binding = new ViewDialogUserSkillItemLayoutBinding((CardView) rootView, cardGameImage,
                    gameChoose, gameInfoLayout, cardGameName, gameValue);
            MethodTracer.o(67358);
            return binding;
        }
        // If, say, both tvCardGameName and tvGameValue are absent, only the first one checked is
        // named: "Missing required view with ID: tvCardGameName".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(67358);
        throw exception;
    }
}
