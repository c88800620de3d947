/*
 * Shows a bottom-anchored dialog with a grid of games. The constructor builds the content view,
 * attaches a GameListAdapter that holds this dialog, and starts a game-list request through
 * CFGameSDK with a GameListCallback3 that also holds this dialog. It then sizes the window.
 */
package com.misalia;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

/** Bottom dialog showing the game list in a grid. */
public final class GameListDialog extends Dialog {
  public final Activity activity;

  public GameListDialog(Activity activity) {
    super(activity, R.style.CF_Bottom_Dialog_Theme);
    this.activity = activity;
    initViews();
    applyWindowLayout();
  }

  /** Apply window layout. */
  public final void applyWindowLayout() {
    MethodTracer.i(141580);
    Window window = getWindow();
    if (null != window) {
      WindowManager.LayoutParams params = window.getAttributes();
      if (null != params) {
        // Height is fixed at 254 dp converted to pixels for the screen density. Width spans the
        // screen, and gravity pins the dialog to the bottom edge.
        params.height = CFDensityUtil.dp2px(getContext(), 254.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
      }
    }
    MethodTracer.o(141580);
  }

  /** Inits the views. */
  public final void initViews() {
    MethodTracer.i(141579);
    View view = View.inflate(getContext(), R.layout.cf_dialog_game_list, null);
    setContentView(view);
    recyclerView = (GridView) view.findViewById(R.id.cfGameListRv);
    adapter = new GameListAdapter(this);
    recyclerView.setAdapter(adapter);
    // The request starts only after the grid and adapter fields are assigned, so the callback gets
    // a dialog whose fields are already set.
    CFGameSDK.getGameList(new GameListCallback3(this));
    MethodTracer.o(141579);
  }

  public GameListAdapter adapter;
  public GridView recyclerView;
}
