/*
 * Binds an evaluation item layout with a ConstraintLayout root to its seven inner views, two
 * images and five text views. The inflate overloads end in bind, which looks the views up in order
 * and throws a NullPointerException naming the first absent one. If none is absent, bind builds
 * the binding with all fields set.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileItemLayoutEvaluateDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView satisfyIcon;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after all seven lookups pass.
   */
  private UserProfileItemLayoutEvaluateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull TextView date, @NonNull ImageView satisfyIcon,
      @NonNull TextView tagsText, @NonNull TextView title, @NonNull ImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.satisfyIcon = satisfyIcon;
    this.tagsText = tagsText;
    this.title = title;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileItemLayoutEvaluateDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
      MethodTracer.i(75652);
      // Same as the three-argument form with a null parent and no attaching.
      UserProfileItemLayoutEvaluateDetailsBinding inflate = inflate(inflater, null, false);
      MethodTracer.o(75652);
      return inflate;
  }

  @NonNull
  public static UserProfileItemLayoutEvaluateDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      MethodTracer.i(75653);
      // Inflated with attachToParent false; the parent, if any, gives layout params only.
      View root = inflater.inflate(R.layout.user_profile_item_layout_evaluate_details, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
      UserProfileItemLayoutEvaluateDetailsBinding bind = bind(root);
      MethodTracer.o(75653);
      return bind;
  }

  @NonNull
  public static UserProfileItemLayoutEvaluateDetailsBinding bind(@NonNull View rootView) {
      MethodTracer.i(75654);
    // name of the first view that is missing, used in the exception message
    String missingId;
    // Each break leaves this labelled block with missingId holding the id of the lookup that just
    // failed.
    missingId: {
      // Labels use the resource id names with the mEvaItem prefix, while the fields drop that
      // prefix, so the comment field is looked up under mEvaItemComment.
      missingId = "mEvaItemComment";
      TextView comment = rootView.findViewById(R.id.mEvaItemComment);
      if (comment == null) {
        break missingId;
      }

      // Example: with comment present but date absent, the break here leaves missingId as
      // mEvaItemDate, and the exception message ends with that name.
      missingId = "mEvaItemDate";
      TextView date = rootView.findViewById(R.id.mEvaItemDate);
      if (date == null) {
        break missingId;
      }

      missingId = "mEvaItemSatisfy";
      ImageView satisfyIcon = rootView.findViewById(R.id.mEvaItemSatisfy);
      if (satisfyIcon == null) {
        break missingId;
      }

      missingId = "mEvaItemTagsText";
      TextView tagsText = rootView.findViewById(R.id.mEvaItemTagsText);
      if (tagsText == null) {
        break missingId;
      }

      missingId = "mEvaItemTitle";
      TextView title = rootView.findViewById(R.id.mEvaItemTitle);
      if (title == null) {
        break missingId;
      }

      missingId = "mEvaItemUserAvatar";
      ImageView userAvatar = rootView.findViewById(R.id.mEvaItemUserAvatar);
      if (userAvatar == null) {
        break missingId;
      }

      missingId = "mEvaItemUserName";
      TextView userName = rootView.findViewById(R.id.mEvaItemUserName);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      UserProfileItemLayoutEvaluateDetailsBinding bind = new UserProfileItemLayoutEvaluateDetailsBinding((ConstraintLayout) rootView, comment,
          date, satisfyIcon, tagsText, title, userAvatar, userName);
      MethodTracer.o(75654);
      return bind;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(75654);
    throw exception;
  }
}
