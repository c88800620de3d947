/*
 * Binds the bomb input layout: a ConstraintLayout root, also stored as rootLayout, a confirm
 * container, an edit text and five text views. inflate() creates the layout without attaching it,
 * adds it to parent only when asked, and then calls bind(). bind() casts the root first, then
 * resolves the seven child ids in a fixed order. It throws naming the first one not found, so a
 * layout missing several ids reports only the earliest.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageBombInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, produced by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by id and typed as ConstraintLayout, so the element under this id must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout btnBombInputConfirm;

  /**
   * The only editable view the binding exposes. The element under this id must be an
   * AppCompatEditText or a subclass of it.
   */
  @NonNull
  public final AppCompatEditText etBombInput;

  @NonNull
  public final AppCompatTextView tvBombConfirmCountdown;

  @NonNull
  public final AppCompatTextView tvBombInputRange;

  @NonNull
  public final AppCompatTextView tvBombInputTitleHead;

  @NonNull
  public final AppCompatTextView tvBombInputTitleTail;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private LiveViewGameStageBombInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout btnBombInputConfirm,
      @NonNull AppCompatEditText etBombInput, @NonNull AppCompatTextView tvBombConfirmCountdown,
      @NonNull AppCompatTextView tvBombInputRange, @NonNull AppCompatTextView tvBombInputTitleHead,
      @NonNull AppCompatTextView tvBombInputTitleTail, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnBombInputConfirm = btnBombInputConfirm;
    this.etBombInput = etBombInput;
    this.tvBombConfirmCountdown = tvBombConfirmCountdown;
    this.tvBombInputRange = tvBombInputRange;
    this.tvBombInputTitleHead = tvBombInputTitleHead;
    this.tvBombInputTitleTail = tvBombInputTitleTail;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGameStageBombInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22246);
    // parent supplies layout params for the detached root, and may be null when not attaching.
    View root = inflater.inflate(R.layout.live_view_game_stage_bomb_input, parent, false);
    // addView is called directly on parent, so passing attachToParent as true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewGameStageBombInputBinding binding = bind(root);
    MethodTracer.o(22246);
    return binding;
  }

  @NonNull
  public static LiveViewGameStageBombInputBinding bind(@NonNull View rootView) {
    MethodTracer.i(22247);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The first step in the block: a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The ids are snake_case while the fields are camelCase, and the lookup order decides which
      // missing id gets reported.
      id = R.id.btn_bomb_input_confirm;
      ConstraintLayout btnBombInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBombInputConfirm == null) {
        break missingId;
      }

      id = R.id.et_bomb_input;
      AppCompatEditText etBombInput = ViewBindings.findChildViewById(rootView, id);
      if (etBombInput == null) {
        break missingId;
      }

      id = R.id.tv_bomb_confirm_countdown;
      AppCompatTextView tvBombConfirmCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvBombConfirmCountdown == null) {
        break missingId;
      }

      id = R.id.tv_bomb_input_range;
      AppCompatTextView tvBombInputRange = ViewBindings.findChildViewById(rootView, id);
      if (tvBombInputRange == null) {
        break missingId;
      }

      id = R.id.tv_bomb_input_title_head;
      AppCompatTextView tvBombInputTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (tvBombInputTitleHead == null) {
        break missingId;
      }

      id = R.id.tv_bomb_input_title_tail;
      AppCompatTextView tvBombInputTitleTail = ViewBindings.findChildViewById(rootView, id);
      if (tvBombInputTitleTail == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every argument has been checked non-null by now. Five arguments share the
      // AppCompatTextView type, so a swapped pair would compile and bind the wrong views.
      LiveViewGameStageBombInputBinding binding = new LiveViewGameStageBombInputBinding((ConstraintLayout) rootView, rootLayout,
          btnBombInputConfirm, etBombInput, tvBombConfirmCountdown, tvBombInputRange,
          tvBombInputTitleHead, tvBombInputTitleTail, tvConfirm);
      MethodTracer.o(22247);
      return binding;
    }
    // For example, if both et_bomb_input and tv_confirm are missing, the break happens at
    // et_bomb_input, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22247);
    throw e;
  }
}
