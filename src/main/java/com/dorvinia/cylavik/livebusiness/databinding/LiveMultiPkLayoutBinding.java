/*
 * Binds the multi player PK layout, whose root view is a LiveMultiPlayerPKPanel, and exposes that
 * panel through a typed field. The inflate overloads inflate the layout resource and hand the root
 * to bind. bind looks up the panel by ID and either builds the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiPlayerPKPanel;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveMultiPkLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveMultiPlayerPKPanel rootView;

  @NonNull
  public final LiveMultiPlayerPKPanel liveMultiPkPanel;

  private LiveMultiPkLayoutBinding(@NonNull LiveMultiPlayerPKPanel rootView,
      @NonNull LiveMultiPlayerPKPanel liveMultiPkPanel) {
    this.rootView = rootView;
    this.liveMultiPkPanel = liveMultiPkPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(38874);
    LiveMultiPlayerPKPanel liveMultiPlayerPKPanel = getRootLayout();
    MethodTracer.o(38874);
    return liveMultiPlayerPKPanel;
  }

  @NonNull
  public static LiveMultiPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(38871);
    LiveMultiPkLayoutBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(38871);
    return inflate;
  }

  @NonNull
  public static LiveMultiPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(38872);
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true
    // the root is added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.live_multi_pk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveMultiPkLayoutBinding inflate = bind(root);
    MethodTracer.o(38872);
    return inflate;
  }

  @NonNull
  public LiveMultiPlayerPKPanel getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LiveMultiPkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    MethodTracer.i(38873);
    String missingId;
    missingId: {
      missingId = "liveMultiPkPanel";
      // View.findViewById also checks the view it is called on, so if the root itself carries this
      // ID, the field and the root hold the same panel.
      LiveMultiPlayerPKPanel liveMultiPkPanel = rootView.findViewById(R.id.live_multi_pk_panel);
      if (liveMultiPkPanel == null) {
        break missingId;
      }

      // The root is cast to LiveMultiPlayerPKPanel, so a root of any other type throws
      // ClassCastException.
      LiveMultiPkLayoutBinding liveMultiPkLayoutBinding = new LiveMultiPkLayoutBinding((LiveMultiPlayerPKPanel) rootView,
              liveMultiPkPanel);
      MethodTracer.o(38873);
      return liveMultiPkLayoutBinding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(38873);
    throw nullPointerException;
  }
}
