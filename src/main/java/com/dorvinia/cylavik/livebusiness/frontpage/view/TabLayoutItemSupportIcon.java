/*
 * Hosts a horizontal RecyclerView of icon-and-title tabs and adds an elastic pull at the list
 * ends. Touch handling is split three ways: dispatchTouchEvent keeps the parent from taking
 * horizontal drags, onInterceptTouchEvent takes the gesture once the list can scroll no further
 * that way, and onTouchEvent drags the whole view. A Scroller, stepped by computeScroll, then
 * brings the view back. setItems supplies the data and the highlighted index, and a click records
 * selectPosition and tells the listener. The first visible position, its offset and the selection
 * can be saved with getPositionAndOffset and restored with restorePositionAndOffset.
 */
package com.dorvinia.cylavik.livebusiness.frontpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.AutoAdjustRecylerView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.page.json.model.RecommendLiveCardListModel;
import com.dorvinia.cylavik.page.json.model.bean.LiveLastTabInfo;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class TabLayoutItemSupportIcon extends RelativeLayout {

  private Scroller scroller;

  /**
   * X of the last down event, recorded in onInterceptTouchEvent and used by onTouchEvent as the
   * origin of the elastic drag.
   */
  private int downX;

  /**
   * Scroll offset at touch down; on release the Scroller animates back by the distance travelled
   * since then.
   */
  private int downScrollX;
  private int upScrollX;
  /**
   * Adapter index drawn with the highlight icon and color; onAttachedToWindow also scrolls to near
   * it.
   */
  private int highlightPosition;
  /**
   * Adapter index of the last clicked tab, or -1 when none; a click on this index is ignored.
   */
  private int selectPosition = -1;
  private float downTouchX;
  private float downTouchY;
  private LinearLayoutManager layoutManager;
  private AutoAdjustRecylerView recyclerView;
  private TabItemAdapter adapter;
  private TabLayoutItemSupportIcon.OnAdapterItemClickListener itemClickListener;

  public TabLayoutItemSupportIcon(Context context) {
    this(context, null);
  }

  public TabLayoutItemSupportIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_navigation_tab_bar_support_icon, this);
    recyclerView = (AutoAdjustRecylerView) findViewById(R.id.live_tab_warp);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new TabItemAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new TabDividerDecoration(context));
    recyclerView.setPxPerMillsec(1f);
    scroller = new Scroller(context);
    selectPosition = -1;
  }

  /**
   * Set by a tab click or markUserClick, so the next onAttachedToWindow keeps the user's scroll
   * position instead of jumping to the highlight; it is cleared on attach.
   */
  private boolean userClicked = false;

  public void markUserClick() {
    Logger.log("setisUserClickToTrue() called" );
    userClicked=true;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Throws when the view holds more than one child at the end of inflation.
    if (getChildCount() > 1) {
      throw new RuntimeException(this.getClass().getSimpleName() + " be must one child");
    }
  }

  @Override
  public void computeScroll() {
    super.computeScroll();
    // Each frame moves the view to the Scroller's current x and invalidates again until the
    // animation ends.
    if (scroller != null && scroller.computeScrollOffset()) {
      int scrollX = scroller.getCurrX();
      scrollTo(scrollX, 0);
      postInvalidate();
    }
  }

  public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.downScrollX = getScrollX();
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        upScrollX = getScrollX();
        int distance = upScrollX - downScrollX;
        // Animates from the current offset by minus the distance over 1000 ms, which ends back at
        // the offset recorded at touch down.
        scroller.startScroll(upScrollX, 0, -distance, 0, 1000);
        break;
      case MotionEvent.ACTION_MOVE:
        // A new drag stops any running return animation, so the two do not fight over scrollX.
        if (!scroller.isFinished()) {
          scroller.abortAnimation();
        }
        // Moves the view by 40% of the finger's travel; a finger moving 100 px right of downX
        // gives scrollTo(-40), shifting the content 40 px right.
        scrollTo((int) ((downX - x) * 0.4), 0);
        break;
    }
    postInvalidate();
    return true;
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int x = (int) ev.getX();
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = x;
        break;
      case MotionEvent.ACTION_MOVE: {
        // Takes the gesture when dragging right with the first item fully visible, or left with
        // the last item fully visible; otherwise the list scrolls normally.
        int glideDistance = x - downX;
        if (glideDistance > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager())
            .findFirstCompletelyVisibleItemPosition() == 0) {
          return true;
        } else if (glideDistance < 0) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          if (layoutManager.findLastCompletelyVisibleItemPosition()
              == layoutManager.getItemCount() - 1) {
            return true;
          }
        }
        break;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        downTouchX = ev.getX();
        downTouchY = ev.getY();
        break;
      }
      // MOVE falls through to CANCEL, so both compare the travel since touch down.
      case MotionEvent.ACTION_MOVE: {
      }
      case MotionEvent.ACTION_CANCEL: {
        float dX = ev.getX() - downTouchX;
        float dY = ev.getY() - downTouchY;
        // A mostly horizontal move asks the parent not to intercept, so a parent pager does not
        // take a tab swipe; a mostly vertical move hands control back.
        if (Math.abs(dX) > Math.abs(dY)) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        break;
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  class TabDividerDecoration extends RecyclerView.ItemDecoration {
    Drawable divider;
    Context context;

    public TabDividerDecoration(Context context) {
      divider = context.getResources().getDrawable(R.drawable.live_subtype_tab_divider);
      this.context = context;
    }

    @Override
    public void onDraw(android.graphics.Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDraw(c, parent, state);
      drawDividers(c, parent);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
      final int childCount = parent.getChildCount();

      View child0 = parent.getChildAt(0);
      if (child0 == null) {
        return;
      }
      // The divider's width is taken from the drawable's intrinsic height.
      int dividerWidth = divider.getIntrinsicHeight();
      int top = child0.getTop() + dpToPx(10);
      int bottom = child0.getBottom() - dpToPx(10);
      // Starting at 1 draws one divider on the right edge of each child except the last, trimmed
      // by 10 dp at the top and bottom of the first child's height.
      for (int i = 1; i < childCount; ++i) {
        final int left = child0.getRight() - dividerWidth / 2;
        final int right = child0.getRight() + dividerWidth / 2;
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
        child0 = parent.getChildAt(i);
      }
    }

    /**
     * Convert dp value to Px.
     */
    private int dpToPx(float dp) {
      int pxValue;
      if (context == null) {
        // Without a context a density of 1.5 is assumed; 10 dp gives 15 px, while density 3 gives
        // 30 px, with the 0.5 rounding to nearest.
        pxValue = (int) (1.5 * dp + 0.5);
      } else {
        float density = context.getResources().getDisplayMetrics().density;
        pxValue = (int) (dp * density + 0.5f);
      }
      return pxValue;
    }
  }

  public void setItems(final List<RecommendLiveCardListModel.Data> tabList,
      final int highlightPosition, final TabLayoutItemSupportIcon.OnAdapterItemClickListener listener) {
    // The caller's list is used by reference, so later changes to it show only after another
    // notify.
    adapter.items = tabList;
    itemClickListener = listener;
    this.highlightPosition = highlightPosition;
    adapter.notifyDataSetChanged();
  }

  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (recyclerView != null && !userClicked) {
      // Places the highlighted tab about two slots from the start, clamped at 0; a highlight of 5
      // scrolls to position 3, and a highlight of 1 scrolls to 0.
      int childCount = (highlightPosition - 2) <0? 0 : (highlightPosition - 2);
      recyclerView.scrollToPosition(childCount);
    }
    userClicked=false;
  }

  public void restorePositionAndOffset(final LiveLastTabInfo info) {
    //method to restore the position and offset of the last restore
    AutoAdjustRecylerView recyclerView = this.recyclerView;
    if (recyclerView == null || info == null) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager != null) {
      layoutManager.scrollToPositionWithOffset(info.lastPosition, info.lastOffset);
    }
    // -100 marks a saved state with no selection recorded, so the current selectPosition is kept.
    if (info.selectPosition != -100) {
      selectPosition = info.selectPosition;
    }
  }

  public LiveLastTabInfo getPositionAndOffset() {
    AutoAdjustRecylerView recyclerView = this.recyclerView;
    if (recyclerView == null) {
      return null;
    }
    // When there is no layout manager or child, the info is returned with only the -100 from its
    // constructor and no position fields set.
    LiveLastTabInfo positionInfo = new LiveLastTabInfo(-100);
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager == null) {
      return positionInfo;
    }
    //Returns the first attached child view.
    View firstChild = layoutManager.getChildAt(0);
    if (firstChild == null) {
      return positionInfo;
    }
    //to restore the position of the case, we need two pieces of information.
    //The adapter data index of the first view and the left offset of the first view.
    positionInfo.lastOffset = firstChild.getLeft();
    positionInfo.lastPosition = layoutManager.getPosition(firstChild);
    positionInfo.selectPosition = selectPosition;
    return positionInfo;
  }

  public static interface OnAdapterItemClickListener {
    void onItemClickListener(View view, int position,
        RecommendLiveCardListModel.Data data);
  }

  class TabItemAdapter extends RecyclerView.Adapter {
    List<RecommendLiveCardListModel.Data> items = new LinkedList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      bindItemHolder((TabItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
      return createItemHolder(viewGroup, position);
    }

    public TabItemViewHolder createItemHolder(ViewGroup viewGroup, int position) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.live_sub_type_tab_item, viewGroup, false);
      TabItemViewHolder tabItemViewHolder = new TabItemViewHolder(view);
      return tabItemViewHolder;
    }

    public void bindItemHolder(TabItemViewHolder holder, int position) {
      holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }

  @NBSInstrumented class TabItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageLoaderOptions imageOptions = new ImageLoaderOptions.Builder().centerCrop()
        .cacheOnDisk()
        .setPlaceholderRes(R.drawable.live_sub_type_default_icon)
        .setErrorRes(R.drawable.live_sub_type_default_icon)
        .build();
    ImageView iconView;
    TextView titleView;
    View rootView;

    public TabItemViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      iconView = (ImageView) rootView.findViewById(R.id.live_item_type_imageview);
      titleView = (TextView) rootView.findViewById(R.id.live_item_type_textview);
      rootView.setOnClickListener(this);
    }

    public void bindData(RecommendLiveCardListModel.Data data, int index) {
      titleView.setText(data.title);
      rootView.setTag(data);
      try {
        // The highlighted tab loads icon_h with the highlight text color, and the others load icon
        // with the normal color; any exception in binding is printed and skipped.
        if (highlightPosition == index) {
          LZImageLoader.getInstance().displayImage(data.icon_h, iconView, imageOptions);
          titleView.setTextColor(
              TabLayoutItemSupportIcon.this.getResources()
                  .getColor(com.dorvinia.cylavik.livebusiness.R.color.color_ff000000));
        } else {
          LZImageLoader.getInstance().displayImage(data.icon, iconView, imageOptions);
          titleView.setTextColor(
              TabLayoutItemSupportIcon.this.getResources()
                  .getColor(com.dorvinia.cylavik.livebusiness.R.color.color_b2b2b2));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      if (itemClickListener != null && null != recyclerView) {
        // Marked before the checks below, so the next attach skips the auto scroll even when this
        // click is then ignored.
        userClicked = true;
        RecommendLiveCardListModel.Data data =
            (RecommendLiveCardListModel.Data) v.getTag();
        int position = recyclerView.getChildAdapterPosition(v);
        // A click on the already selected tab, or on a tab without a title, changes nothing and
        // does not notify the listener.
        if (selectPosition == position) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }

        if (data == null || StringUtils.isBlank(data.title)) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }
        // The selection is recorded before the list moves and the listener runs, so a listener
        // that saves state sees the new index.
        selectPosition = position;
        recyclerView.adjustToPosition(position);
        itemClickListener.onItemClickListener(v, position, data);
      }
      NBSActionInstrumentation.onClickEventExit();
    }
  }
}
