/*
 * Binds the palace VS layout's six child views under a root that is the parent passed to
 * inflate(). inflate() adds the layout into that parent and then binds the parent. bind() looks up
 * each id in a fixed order and throws, naming the first one absent. The binding holds no state
 * beyond these final references.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGamePalaceVsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView leftPalaceVictoryIv;

  /**
   * Declared and looked up as an ImageView, so the element under this id must be an image view
   * whatever the field's suffix suggests.
   */
  @NonNull
  public final ImageView palaceTitleRankTv;

  @NonNull
  public final TextView palaceTotalTimeTv;

  @NonNull
  public final ImageView palaceVsIv;

  @NonNull
  public final ImageView rightPalaceVictoryIv;

  private LiveViewGamePalaceVsBinding(@NonNull View rootView, @NonNull View divideLine,
      @NonNull ImageView leftPalaceVictoryIv, @NonNull ImageView palaceTitleRankTv,
      @NonNull TextView palaceTotalTimeTv, @NonNull ImageView palaceVsIv,
      @NonNull ImageView rightPalaceVictoryIv) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.leftPalaceVictoryIv = leftPalaceVictoryIv;
    this.palaceTitleRankTv = palaceTitleRankTv;
    this.palaceTotalTimeTv = palaceTotalTimeTv;
    this.palaceVsIv = palaceVsIv;
    this.rightPalaceVictoryIv = rightPalaceVictoryIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGamePalaceVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(22237);
    // A null parent throws a NullPointerException naming parent, even though the parameter is
    // marked @Nullable, because the views need an existing container.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22237);
      throw exception;
    } else {
      // Inflates straight into parent, so parent ends up as the root handed to bind() and stored
      // in rootView.
      inflater.inflate(R.layout.live_view_game_palace_vs, parent);
      LiveViewGamePalaceVsBinding binding = bind(parent);
      MethodTracer.o(22237);
      return binding;
    }
  }

  @NonNull
  public static LiveViewGamePalaceVsBinding bind(@NonNull View rootView) {
    MethodTracer.i(22238);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.divideLine;
      // findChildViewById's result is cast to the variable's type on assignment, so a layout
      // element of an incompatible class throws ClassCastException rather than the missing-view
      // error.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.leftPalaceVictoryIv;
      ImageView leftPalaceVictoryIv = ViewBindings.findChildViewById(rootView, id);
      if (leftPalaceVictoryIv == null) {
        break missingId;
      }

      id = R.id.palaceTitleRankTv;
      ImageView palaceTitleRankTv = ViewBindings.findChildViewById(rootView, id);
      if (palaceTitleRankTv == null) {
        break missingId;
      }

      id = R.id.palaceTotalTimeTv;
      TextView palaceTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (palaceTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.palaceVsIv;
      ImageView palaceVsIv = ViewBindings.findChildViewById(rootView, id);
      if (palaceVsIv == null) {
        break missingId;
      }

      id = R.id.rightPalaceVictoryIv;
      ImageView rightPalaceVictoryIv = ViewBindings.findChildViewById(rootView, id);
      if (rightPalaceVictoryIv == null) {
        break missingId;
      }

      // Argument order must match the parameter order. Four arguments share the ImageView type, so
      // swapping two of them would still compile.
      LiveViewGamePalaceVsBinding binding = new LiveViewGamePalaceVsBinding(rootView, divideLine,
          leftPalaceVictoryIv, palaceTitleRankTv, palaceTotalTimeTv, palaceVsIv, rightPalaceVictoryIv
      );
      MethodTracer.o(22238);
      return binding;
    }
    // For example, if leftPalaceVictoryIv is absent, the first lookup succeeds and the second
    // breaks. id still holds R.id.leftPalaceVictoryIv, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22238);
    throw e;
  }
}
