/*
 * Binds the eight required children of the round song info layout to typed final fields. They are
 * a card FrameLayout, a status bar FrameLayout with a background ImageView, a status text
 * LinearLayout, and DolphinTextView labels for the song name, the status and two teams. inflate
 * places the layout under a parent and binds against that parent, making the parent the root. bind
 * looks up each id in a fixed order and throws a NullPointerException naming the first one that is
 * missing. It builds the binding only when all eight are found.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView;
import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundSongInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final ImageView statusBg;

  @NonNull
  public final LinearLayout statusTextContainer;

  @NonNull
  public final DolphinTextView songName;

  @NonNull
  public final DolphinTextView statusText;

  @NonNull
  public final DolphinTextView teamA;

  @NonNull
  public final DolphinTextView teamB;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all eight public fields are
   * non-null. Four parameters are DolphinTextView and two are FrameLayout, so the compiler cannot
   * detect arguments passed in the wrong order.
   */
  private ViewDolphinRoundSongInfoBinding(@NonNull View rootView,
      @NonNull FrameLayout cardContainer, @NonNull FrameLayout statusBar,
      @NonNull ImageView statusBg, @NonNull LinearLayout statusTextContainer,
      @NonNull DolphinTextView songName, @NonNull DolphinTextView statusText,
      @NonNull DolphinTextView teamA, @NonNull DolphinTextView teamB) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.statusBar = statusBar;
    this.statusBg = statusBg;
    this.statusTextContainer = statusTextContainer;
    this.songName = songName;
    this.statusText = statusText;
    this.teamA = teamA;
    this.teamB = teamB;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84097);
    // The explicit check turns a null parent into an NPE with the message "parent", because the
    // annotation is not enforced. The tracer exit runs first so its entry call is paired.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84097);
          throw nullPointerException;
      }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not a
    // new view, is what gets bound and returned by getRoot.
    inflater.inflate(R.layout.view_dolphin_round_song_info, parent);
    ViewDolphinRoundSongInfoBinding viewDolphinRoundSongInfoBinding = bind(parent);
    MethodTracer.o(84097);
    return viewDolphinRoundSongInfoBinding;
  }

  @NonNull
  public static ViewDolphinRoundSongInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(84098);
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks to the error path after this block, skipping the constructor; id then
    // names the view that was not found.
    missingId: {
      id = R.id.flCardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.flStatusBar;
      // A view under this id that is not a FrameLayout fails with a ClassCastException at this
      // assignment, not with the missing-view NPE below.
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.ivStatusBg;
      ImageView statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.llStatusTextContainer;
      LinearLayout statusTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusTextContainer == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      DolphinTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      DolphinTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvTeamA;
      // teamA and teamB are looked up under R.id.tvTeamA and R.id.tvTeamB in that order, and their
      // order in the constructor call below must match it.
      DolphinTextView teamA = ViewBindings.findChildViewById(rootView, id);
      if (teamA == null) {
        break missingId;
      }

      id = R.id.tvTeamB;
      DolphinTextView teamB = ViewBindings.findChildViewById(rootView, id);
      if (teamB == null) {
        break missingId;
      }

      {
          // Argument order follows the parameter order. Swapping songName and statusText, for
          // example, would compile and bind each field to the other label.
          ViewDolphinRoundSongInfoBinding viewDolphinRoundSongInfoBinding = new ViewDolphinRoundSongInfoBinding(rootView, cardContainer, statusBar, statusBg, statusTextContainer, songName, statusText, teamA, teamB);
          MethodTracer.o(84098);
          return viewDolphinRoundSongInfoBinding;
      }
    }
    // If, for example, the first four views exist but tvSongName does not, id is R.id.tvSongName,
    // and the message names only that id even if tvTeamB is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84098);
    throw nullPointerException;
  }
}
