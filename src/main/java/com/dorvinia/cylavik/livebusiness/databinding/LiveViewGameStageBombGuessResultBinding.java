/*
 * Binds the bomb guess result layout, a LinearLayoutCompat root exposed both as the root and as
 * rootLayout, plus two text views. inflate() builds the layout detached from parent, attaches it
 * only on request and passes the new root to bind(). bind() casts the root, then looks up the two
 * text views by their snake_case ids.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageBombGuessResultBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, and is obtained by a cast rather than a separate
   * lookup.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView tvBombRange;

  @NonNull
  public final AppCompatTextView tvGameStateBombRage;

  private LiveViewGameStageBombGuessResultBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView tvBombRange, @NonNull AppCompatTextView tvGameStateBombRage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvBombRange = tvBombRange;
    this.tvGameStateBombRage = tvGameStateBombRage;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGameStageBombGuessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22242);
    // With attachToRoot false the root itself is returned, and parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.live_view_game_stage_bomb_guess_result, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewGameStageBombGuessResultBinding binding = bind(root);
    MethodTracer.o(22242);
    return binding;
  }

  @NonNull
  public static LiveViewGameStageBombGuessResultBinding bind(@NonNull View rootView) {
    MethodTracer.i(22243);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check can run.
      androidx.appcompat.widget.LinearLayoutCompat rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) rootView;

      id = R.id.tv_bomb_range;
      AppCompatTextView tvBombRange = ViewBindings.findChildViewById(rootView, id);
      if (tvBombRange == null) {
        break missingId;
      }

      id = R.id.tv_game_state_bomb_rage;
      AppCompatTextView tvGameStateBombRage = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStateBombRage == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootLayout, so both constructor arguments are
      // the same instance.
      LiveViewGameStageBombGuessResultBinding binding = new LiveViewGameStageBombGuessResultBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, rootLayout,
          tvBombRange, tvGameStateBombRage);
      MethodTracer.o(22243);
      return binding;
    }
    // Reached only by a break, with id set to whichever of the two text view ids returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22243);
    throw e;
  }
}
