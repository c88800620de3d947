/*
 * Binds the game draw layout, a ConstraintLayout root with two text views. inflate() creates the
 * root detached, adds it to parent when attachToParent is true, and passes it to bind(). bind()
 * looks up both text views and either wraps them with the cast root or throws for the first
 * missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageGameDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGameDrawUsers;

  @NonNull
  public final AppCompatTextView tvGameDrawUsersTitle;

  private LiveViewGameStageGameDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGameDrawUsers,
      @NonNull AppCompatTextView tvGameDrawUsersTitle) {
    this.rootView = rootView;
    this.tvGameDrawUsers = tvGameDrawUsers;
    this.tvGameDrawUsersTitle = tvGameDrawUsersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGameStageGameDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22250);
    // With attachToRoot false the layout root itself is returned, ready for bind(), and parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.live_view_game_stage_game_draw, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewGameStageGameDrawBinding binding = bind(root);
    MethodTracer.o(22250);
    return binding;
  }

  @NonNull
  public static LiveViewGameStageGameDrawBinding bind(@NonNull View rootView) {
    MethodTracer.i(22251);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This id is checked before the title's id, so if both are absent the message names
      // tv_game_draw_users.
      id = R.id.tv_game_draw_users;
      AppCompatTextView tvGameDrawUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDrawUsers == null) {
        break missingId;
      }

      id = R.id.tv_game_draw_users_title;
      AppCompatTextView tvGameDrawUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDrawUsersTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root that is not a ConstraintLayout but
      // has both children therefore throws ClassCastException here, not the missing-view error.
      LiveViewGameStageGameDrawBinding binding = new LiveViewGameStageGameDrawBinding((ConstraintLayout) rootView, tvGameDrawUsers,
          tvGameDrawUsersTitle);
      MethodTracer.o(22251);
      return binding;
    }
    // getResourceName converts the stored id to its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22251);
    throw e;
  }
}
