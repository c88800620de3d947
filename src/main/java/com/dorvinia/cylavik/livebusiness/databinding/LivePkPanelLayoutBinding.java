/*
 * Binds a FrameLayout root holding a LiveMiniPlayerPanel and a LiveMultiPlayerPKPanel, exposing
 * both panels and the root through final fields. bind is the only factory, so the caller inflates
 * the layout and passes its root in. bind resolves the mini panel first, then the multi panel, and
 * throws a NullPointerException naming the first absent id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMiniPlayerPanel;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiPlayerPKPanel;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveMiniPlayerPanel miniPkPanel;

  @NonNull
  public final LiveMultiPlayerPKPanel multiPkPanel;

  @NonNull
  public final FrameLayout pkPanelLayout;

  private LivePkPanelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LiveMiniPlayerPanel miniPkPanel, @NonNull LiveMultiPlayerPKPanel multiPkPanel,
      @NonNull FrameLayout pkPanelLayout) {
    this.rootView = rootView;
    this.miniPkPanel = miniPkPanel;
    this.multiPkPanel = multiPkPanel;
    this.pkPanelLayout = pkPanelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkPanelLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(22023);
    int id;
    missingId: {
      // The fields miniPkPanel and multiPkPanel come from the ids live_mini_pk_panel and
      // live_multi_pk_panel, so the Java names and the layout ids differ.
      id = R.id.live_mini_pk_panel;
      LiveMiniPlayerPanel miniPkPanel = ViewBindings.findChildViewById(rootView, id);
      if (miniPkPanel == null) {
        break missingId;
      }

      id = R.id.live_multi_pk_panel;
      LiveMultiPlayerPKPanel multiPkPanel = ViewBindings.findChildViewById(rootView, id);
      if (multiPkPanel == null) {
        break missingId;
      }

      // The root layout itself is also exposed as pkPanelLayout
      FrameLayout pkPanelLayout = (FrameLayout) rootView;

      // The FrameLayout cast above runs only after both panel lookups succeed, so a missing panel
      // is reported before a wrong root type could raise a ClassCastException.
      LivePkPanelLayoutBinding binding = new LivePkPanelLayoutBinding(pkPanelLayout, miniPkPanel, multiPkPanel,
          pkPanelLayout);
      MethodTracer.o(22023);
      return binding;

    }
    // Reached only through a break, with id holding the panel id that failed. If
    // live_mini_pk_panel is found but live_multi_pk_panel is not, the second id's resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(22023);
      throw nullPointerException;
  }
}
