/*
 * Binds the dialog_profile_edit_skill_view layout, whose root is a NestedScrollView, to eleven
 * typed child fields. The inflate overloads inflate the layout and hand the result to bind. bind
 * finds each child by a dp_skill ID and calls the private constructor only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one. Every method except the
 * constructor brackets its work with MethodTracer.i and MethodTracer.o calls using the same
 * number.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import zalnera.kotlin.profile.widgets.SkillEditItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Field names differ from the layout IDs they are read from: costValue comes from
 * dp_skill_costVal, description from dp_skill_desc, coverImage from dp_skill_iv_cover, and so on.
 * Search the layout by ID, not by field name.
 */
public final class DialogProfileEditSkillViewBinding implements ViewBinding {
    /**
     * Root view, private and exposed through getRoot as a NestedScrollView. bind casts the passed
     * view to this type only after all children are found, so a root of a different class gives a
     * ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final LinearLayout skillBg;
    @NonNull
    public final SkillEditItemView costValue;
    @NonNull
    public final EditText description;
    @NonNull
    public final TextView descriptionCount;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final IconFontTextView selectCoverIcon;
    @NonNull
    public final SkillEditItemView titleItem;
    @NonNull
    public final SkillEditItemView unitItem;
    @NonNull
    public final SkillEditItemView valueItem;

    /**
     * Reached only from bind. Four parameters share the SkillEditItemView type, so only the
     * argument order in bind keeps each field tied to its own ID: cost value second, then title,
     * unit and value at the end.
     */
    private DialogProfileEditSkillViewBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout skillBg, @NonNull SkillEditItemView costValue,
            @NonNull EditText description, @NonNull TextView descriptionCount,
            @NonNull ImageView coverImage, @NonNull ProgressBar progressBar,
            @NonNull TextView saveButton, @NonNull IconFontTextView selectCoverIcon,
            @NonNull SkillEditItemView titleItem, @NonNull SkillEditItemView unitItem,
            @NonNull SkillEditItemView valueItem) {
        this.rootScrollView = rootView;
        this.skillBg = skillBg;
        this.costValue = costValue;
        this.description = description;
        this.descriptionCount = descriptionCount;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.selectCoverIcon = selectCoverIcon;
        this.titleItem = titleItem;
        this.unitItem = unitItem;
        this.valueItem = valueItem;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        MethodTracer.i(71109);
        NestedScrollView nestedScrollView = rootScrollView;
        MethodTracer.o(71109);
        return nestedScrollView;
    }

    /**
     * Same as calling inflate(layoutInflater, null, false): the root is created with no parent and
     * is not attached.
     */
    @NonNull
    public static DialogProfileEditSkillViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(71100);
        DialogProfileEditSkillViewBinding dialogProfileEditSkillViewBinding = inflate(layoutInflater, null, false);
        MethodTracer.o(71100);
        return dialogProfileEditSkillViewBinding;
    }

    @NonNull
    public static DialogProfileEditSkillViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(71103);
        // attachToRoot is fixed at false. The following branch adds the view to viewGroup when z
        // is true, which needs a non-null viewGroup or addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_profile_edit_skill_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        DialogProfileEditSkillViewBinding bind = bind(inflate);
        MethodTracer.o(71103);
        return bind;
    }

    /**
     * Checks the eleven IDs in order from dp_skill_bg to dp_skill_value and stops at the first
     * null result. The error text uses a camel-cased form of the ID rather than the field name.
     * For example, a missing dp_skill_costVal yields "Missing required view with ID:
     * dpSkillCostVal", even though the field is called costValue.
     */
    @NonNull
    public static DialogProfileEditSkillViewBinding bind(@NonNull View view) {
        String str;
        MethodTracer.i(71106);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dp_skill_bg);
        if (linearLayout != null) {
            SkillEditItemView skillEditItemView = (SkillEditItemView) view.findViewById(R.id.dp_skill_costVal);
            if (skillEditItemView != null) {
                // Cast to EditText: if the view under dp_skill_desc is a plain TextView or another
                // class, the cast throws a ClassCastException rather than the missing-view
                // exception.
                EditText editText = (EditText) view.findViewById(R.id.dp_skill_desc);
                if (editText != null) {
                    TextView textView = (TextView) view.findViewById(R.id.dp_skill_desc_nums);
                    if (textView != null) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.dp_skill_iv_cover);
                        if (imageView != null) {
                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.dp_skill_pb);
                            if (progressBar != null) {
                                TextView textView2 = (TextView) view.findViewById(R.id.dp_skill_save);
                                if (textView2 != null) {
                                    IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.dp_skill_sel_cover);
                                    if (iconFontTextView != null) {
                                        SkillEditItemView skillEditItemView2 = (SkillEditItemView) view.findViewById(R.id.dp_skill_title);
                                        if (skillEditItemView2 != null) {
                                            SkillEditItemView skillEditItemView3 = (SkillEditItemView) view.findViewById(R.id.dp_skill_unit);
                                            if (skillEditItemView3 != null) {
                                                SkillEditItemView skillEditItemView4 = (SkillEditItemView) view.findViewById(R.id.dp_skill_value);
                                                if (skillEditItemView4 != null) {
                                                    DialogProfileEditSkillViewBinding dialogProfileEditSkillViewBinding = new DialogProfileEditSkillViewBinding((NestedScrollView) view, linearLayout, skillEditItemView, editText, textView, imageView, progressBar, textView2, iconFontTextView, skillEditItemView2, skillEditItemView3, skillEditItemView4);
                                                    MethodTracer.o(71106);
                                                    return dialogProfileEditSkillViewBinding;
                                                }
                                                // Reached only when all ten earlier lookups
                                                // succeeded and dp_skill_value is missing. Each
                                                // outer else records the name for an earlier ID
                                                // instead.
                                                str = "dpSkillValue";
                                            } else {
                                                str = "dpSkillUnit";
                                            }
                                        } else {
                                            str = "dpSkillTitle";
                                        }
                                    } else {
                                        str = "dpSkillSelCover";
                                    }
                                } else {
                                    str = "dpSkillSave";
                                }
                            } else {
                                str = "dpSkillPb";
                            }
                        } else {
                            str = "dpSkillIvCover";
                        }
                    } else {
                        str = "dpSkillDescNums";
                    }
                } else {
                    str = "dpSkillDesc";
                }
            } else {
                str = "dpSkillCostVal";
            }
        } else {
            str = "dpSkillBg";
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(71106);
        throw nullPointerException;
    }
}
