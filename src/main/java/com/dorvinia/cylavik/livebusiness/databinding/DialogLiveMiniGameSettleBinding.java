/*
 * Binds a layout with a ConstraintLayout root to typed references for four child views: two
 * press-enabled text buttons, a FrameLayout and a RecyclerView. The static bind method looks up
 * each child by resource ID in a fixed order. If all are found, it passes them with the root to
 * the private constructor; otherwise it throws. getRoot satisfies the ViewBinding interface by
 * delegating to getRootView between paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.widget.EnablePressTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogLiveMiniGameSettleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnablePressTextView settleAgainButton;

  @NonNull
  public final FrameLayout settleBgLayout;

  @NonNull
  public final EnablePressTextView settleCloseButton;

  @NonNull
  public final RecyclerView settleContentList;

  private DialogLiveMiniGameSettleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EnablePressTextView settleAgainButton, @NonNull FrameLayout settleBgLayout,
      @NonNull EnablePressTextView settleCloseButton, @NonNull RecyclerView settleContentList) {
    this.rootView = rootView;
    this.settleAgainButton = settleAgainButton;
    this.settleBgLayout = settleBgLayout;
    this.settleCloseButton = settleCloseButton;
    this.settleContentList = settleContentList;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(112337);
    ConstraintLayout layout = getRootView();
    MethodTracer.o(112337);
    return layout;
  }

  @NonNull
  public static DialogLiveMiniGameSettleBinding bind(@NonNull View rootView) {
    MethodTracer.i(112336);
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the ID that
    // failed. For example, if the close button is absent, id is R.id.live_game_settle_close and
    // the message names that resource.
    missingId: {
      id = R.id.live_game_settle_again;
      EnablePressTextView settleAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (settleAgainButton == null) {
        break missingId;
      }

      id = R.id.live_game_settle_bg;
      FrameLayout settleBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (settleBgLayout == null) {
        break missingId;
      }

      id = R.id.live_game_settle_close;
      EnablePressTextView settleCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settleCloseButton == null) {
        break missingId;
      }

      id = R.id.live_game_settle_content;
      RecyclerView settleContentList = ViewBindings.findChildViewById(rootView, id);
      if (settleContentList == null) {
        break missingId;
      }

      DialogLiveMiniGameSettleBinding binding = new DialogLiveMiniGameSettleBinding((ConstraintLayout) rootView, settleAgainButton,
          settleBgLayout, settleCloseButton, settleContentList);
      MethodTracer.o(112336);
      return binding;
    }
    // getResourceName turns the integer ID back into its resource name, so the error names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so it pairs with the entry call on the failure
    // path as well as on the success path.
    MethodTracer.o(112336);
    throw exception;
  }
}
