/*
 * Connects a LiveFunCallItemView's rank, avatar, name, gender, levels and action widgets to its
 * fields, looking each one up under a source view. It also routes avatar and action taps to the
 * item's handler methods. The constructor fills everything. unbind clears the fields and detaches
 * both listeners, and it may run only once per binding.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

public class LiveFunCallItemView_ViewBinding implements Unbinder {
  private LiveFunCallItemView target;

  /**
   * The avatar view is kept so that unbind can remove the click listener set on it.
   */
  private View avatarView;

  private View connectView;

  @UiThread
  public LiveFunCallItemView_ViewBinding(LiveFunCallItemView target) {
    // Uses the item itself as the root under which the child widgets are searched.
    this(target, target);
  }

  @UiThread
  public LiveFunCallItemView_ViewBinding(final LiveFunCallItemView target, View source) {
    this.target = target;

    target.mRank = Utils.findRequiredViewAsType(source, R.id.call_item_rank, "field 'mRank'", TextView.class);
    View view;
    // Looked up once as a plain View because the same instance both fills mAvatar and receives the
    // listener. A missing id throws here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.call_item_avatar, "field 'mAvatar' and method 'onItemAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.call_item_avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(107279);
        target.onItemAvatarClick(v);
        MethodTracer.o(107279);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.call_item_name, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.call_item_gender, "field 'mGender'", ShapeTextView.class);
    target.mLevels = Utils.findRequiredViewAsType(source, R.id.call_item_levels, "field 'mLevels'", LiveUserLevelLayout.class);
    view = Utils.findRequiredView(source, R.id.call_item_action, "field 'mConnectView' and method 'onConnectChangedClick'");
    target.mConnectView = Utils.castView(view, R.id.call_item_action, "field 'mConnectView'", ShapeTvTextView.class);
    connectView = view;
    // The debounced listener means a burst of taps calls the handler once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(89644);
        // castParam converts the clicked View to the TextView that the handler declares, and it
        // fails if the view is of another type.
        target.onConnectChangedClick(Utils.castParam(v, "doClick", 0, "onConnectChangedClick", 0, TextView.class));
        MethodTracer.o(89644);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(84437);
    LiveFunCallItemView target = this.target;
    // A null target means unbind already ran, so a second call throws. The closing tracer call
    // comes first so it still pairs with the one made at entry.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(84437);
      throw illegalStateException;
    }
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.mRank = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mLevels = null;
    target.mConnectView = null;

    // The listeners are detached so the views no longer hold callbacks into the item.
    avatarView.setOnClickListener(null);
    avatarView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    MethodTracer.o(84437);
  }
}
