/*
 * Shows a three-column grid of console actions for a live room's fun mode. initData reads the live
 * id and host flag from the arguments that newInstance stores, then builds the items, attaches a
 * spacing decoration and sets the adapter. The host-list entry is added only when the role check
 * on LivePlayerHelper's live id passes, and the clear-charm entry is always added. A click reads
 * the item from the tapped view's tag and passes it to onConsoleItemClick, which either notifies
 * the listener or posts a clear-charm event and finishes the activity.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunClearCharmEvent;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLiveFunConsoleFragment extends BaseWrapperFragment {
  /**
   * Implemented by the parent fragment or the hosting activity, and called when the host-list
   * entry is tapped.
   */
  public interface ConsoleFragmentEventListener {
    void onHostListEvent();
  }

  private long liveId;
  private boolean isHost;

  @BindView(R.id.fun_console_recycle_view) RecyclerView mConsoleRecycleView;

  private ConsoleFragmentEventListener eventListener;

  public static MyLiveFunConsoleFragment newInstance(long liveId, boolean isHost) {
    MyLiveFunConsoleFragment consoleFragment = new MyLiveFunConsoleFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("live_id", liveId);
    bundle.putBoolean("is_host", isHost);
    consoleFragment.setArguments(bundle);
    return consoleFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_live_fun_console;
  }

  /**
   * The parent fragment takes precedence over the activity. If neither implements the listener,
   * eventListener stays null and host-list clicks do nothing.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof ConsoleFragmentEventListener) {
      eventListener = (ConsoleFragmentEventListener) getParentFragment();
    } else if (context instanceof ConsoleFragmentEventListener) {
      eventListener = (ConsoleFragmentEventListener) context;
    }
  }

  @Override protected void initView(View view) {
    super.initView(view);
    ButterKnife.bind(this, view);
    // dpToPx reads this field, so initView must have run before setupRecyclerView calls it.
    context = view.getContext();
  }

  @Override protected void initData() {
    super.initData();
    // Missing keys fall back to 0 and false. The permission check in buildConsoleItems uses
    // LivePlayerHelper's live id, not this value.
    this.liveId = getArguments().getLong("live_id", 0);
    this.isHost = getArguments().getBoolean("is_host", false);
    setupRecyclerView();
  }

  private int spacing;
  private Context context;

  private void setupRecyclerView() {
    ConsoleAdapter adapter = new ConsoleAdapter(mConsoleRecycleView);
    adapter.setItems(buildConsoleItems());
    mConsoleRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    // The same pixel spacing feeds both the decoration and each view holder's width calculation,
    // so the two stay consistent.
    spacing = dpToPx(14F);
    // With includeEdge false, gaps appear only between columns and between rows, not around the
    // outer border.
    mConsoleRecycleView.addItemDecoration(new GridSpacingDecoration(3, spacing, false));
    mConsoleRecycleView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  private List<ConsoleModelBean> buildConsoleItems() {
    List<ConsoleModelBean> list = new ArrayList<>();
    // The host-list item is offered only when the current room permissions report role 1 for the
    // playing live id.
    if (PermissionManager.getInstance()
        .getRoomPermissions()
        .hasRole(LivePlayerHelper.getInstance().getLiveId(), 1)) {
      ConsoleModelBean hostListItem = new ConsoleModelBean();
      // iconRes names a string resource holding an icon-font glyph, which bind resolves and sets
      // on an IconFontTextView.
      hostListItem.iconRes = R.string.live_console_item_host_list_icon;
      hostListItem.title = getContext().getResources().getString(R.string.live_fun_host_list_title);
      hostListItem.type = ConsoleModelBean.Type.HOST_LIST;
      list.add(hostListItem);
    }
    ConsoleModelBean clearCharmItem = new ConsoleModelBean();
    clearCharmItem.iconRes = R.string.live_console_item_clear_charm_icon;
    clearCharmItem.title = getContext().getResources().getString(R.string.live_fun_clear_charm);
    clearCharmItem.type = ConsoleModelBean.Type.CLEAR_CHARM;
    list.add(clearCharmItem);
    return list;
  }

  private void onConsoleItemClick(ConsoleModelBean item) {
    if (null == item) return;
    switch (item.type) {
      case HOST_LIST:
        if (null != eventListener) {
          eventListener.onHostListEvent();
        }
        break;
      case CLEAR_CHARM:
        // Charm clearing is refused with a toast while a team war runs. Otherwise the event is
        // posted and the hosting activity is finished, which closes the console.
        if (!FunModeManager.getInstance().isTeamWarRunning()) {
          EventBus.getDefault().post(new FunClearCharmEvent());
          getActivity().finish();
        } else {
          ToastUtils.showToast(AppContextHolder.getContext(), R.string.team_war_charm);
        }
        break;
    }
  }

  static class ConsoleModelBean {
    int iconRes;
    String title;
    Type type;

    static enum Type {
      HOST_LIST, CLEAR_CHARM
    }
  }

  /**
   * Holds the RecyclerView so each new holder can size its item from the grid's current width.
   */
  class ConsoleAdapter extends RecyclerView.Adapter {
    List<ConsoleModelBean> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public ConsoleAdapter(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }

    public ConsoleAdapter setItems(List<ConsoleModelBean> items) {
      this.items = items;
      return this;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createConsoleViewHolder(parent, viewType);
    }

    public ConsoleViewHolder createConsoleViewHolder(ViewGroup parent, int viewType) {
      View itemView =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.my_live_console_item_view, null);
      return new ConsoleViewHolder(recyclerView, itemView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((ConsoleViewHolder) holder, position);
    }

    public void bindViewHolder(ConsoleAdapter.ConsoleViewHolder holder, int position) {
      holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
      // A null list from setItems yields an empty grid instead of a crash.
      return null == items ? 0 : items.size();
    }

    class ConsoleViewHolder extends RecyclerView.ViewHolder {
      private final IconFontTextView iconView;
      private final TextView nameView;
      private RecyclerView parentRecycler;
      View itemRoot;

      public ConsoleViewHolder(RecyclerView recyclerView, View itemView) {
        super(itemView);
        this.itemRoot = itemView;
        parentRecycler = recyclerView;
        // three square items per row, minus the spacing between them
        int itemWidth =
            (parentRecycler.getWidth() - parentRecycler.getPaddingRight() - parentRecycler.getPaddingLeft() -spacing*2)/3;
        // Example: width 1080, no padding, spacing 42 gives (1080 - 84) / 3 = 332, so each item is
        // 332 by 332 pixels.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        iconView = (IconFontTextView) itemRoot.findViewById(R.id.console_item_icon);
        nameView = (TextView) itemRoot.findViewById(R.id.console_item_name);
        itemRoot.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The tag is set in bind, so a recycled holder always reports the item it currently
            // shows.
            ConsoleModelBean clickedItem = (ConsoleModelBean) v.getTag();
            onConsoleItemClick(clickedItem);
          }
        });
      }

      public void bind(ConsoleModelBean item) {
        itemRoot.setTag(item);
        iconView.setText(itemRoot.getContext().getResources().getString(item.iconRes));
        nameView.setText(item.title);
      }
    }
  }

  public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.includeEdge = includeEdge;
    }

    /**
     * Example with spanCount 3, spacing 42 and includeEdge false: column 0 gets left 0 and right
     * 28, column 1 gets 14 and 14, column 2 gets 28 and 0. Every gap between neighbours is
     * therefore 28 + 14 = 42, and the outer edges get nothing.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view); // item position
      int column = position % spanCount; // item column

      // With includeEdge set, the outer left and right edges also receive full spacing, and so do
      // the first row's top and every item's bottom.
      if (includeEdge) {
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        if (position < spanCount) { // top edge
          outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
      } else {
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get top spacing, which produces the gap between rows.
        if (position >= spanCount) {
          outRect.top = spacing; // item top
        }
      }
    }
  }

  /**
   * Adding 0.5 before truncating rounds to the nearest pixel. For example, 14 dp at density 2.75
   * is 38.5, plus 0.5 gives 39.
   */
  private int dpToPx(float dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int px = (int)(dp * displayMetrics.density + 0.5f);
    return px;
  }
}
