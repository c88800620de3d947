/*
 * Shows a titled vertical list of glory live rooms and opens a room on tap; each row has a cover,
 * name, online count and an optional badge. setGloryData copies the cards into the list the
 * adapter was built with and then refreshes it, so the panel and the adapter share one list
 * instance. Rows are laid out by a LinearLayoutManager with 12dp below each. Tapping a row starts
 * LiveStudioActivity and also reports the click to LiveCardSyncManager.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.manager.LiveCardSyncManager;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryCard;
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeGloryPanelView extends LinearLayout {

  /**
   * Shared with GloryAdapter by reference. It is cleared and refilled in place, so the adapter
   * sees new data without being rebuilt.
   */
  private List<GloryCard> gloryCards = new ArrayList<>();
  private TextView titleView;
  private GloryAdapter adapter;
  private RecyclerView recyclerView;

  public LiveHomeGloryPanelView(Context context) {
    super(context);
    init();
  }

  public LiveHomeGloryPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LiveHomeGloryPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }


  /**
   * The orientation is set and the layout inflated before initViews, which needs the inflated
   * RecyclerView and title.
   */
  private void init() {
    MethodTracer.i(107320);
    initOrientation();
    inflate(getContext(), R.layout.view_live_home_glory_panel_layout, this);
    initViews();
    MethodTracer.o(107320);
  }

  private void initOrientation() {
    MethodTracer.i(107321);
    setOrientation(VERTICAL);
    MethodTracer.o(107321);
  }

  private void initViews() {
    MethodTracer.i(107322);
    recyclerView = findViewById(R.id.rv_glory_pannel_view);
    titleView = findViewById(R.id.tv_glory_title);

    adapter = new GloryAdapter(gloryCards);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        MethodTracer.i(84255);
        // Every row, including the last, gets 12dp of space below it.
        outRect.bottom = DensityUtils.dpToPx(12f);
        MethodTracer.o(84255);
      }
    });

    MethodTracer.o(107322);
  }

  public void setGloryData(GloryLiveList list) {
    MethodTracer.i(107323);
    if (null == list) {
      MethodTracer.o(107323);
      return;
    }

    // An empty title leaves the previous text in place rather than clearing it.
    if (!TextUtils.isEmpty(list.gloryTitle)) {
      titleView.setText(list.gloryTitle);
    }
    gloryCards.clear();
    // list.gloryCards must be non-null, since addAll would throw otherwise.
    gloryCards.addAll(list.gloryCards);
    adapter.notifyDataSetChanged();
    MethodTracer.o(107323);
  }

  private static class GloryAdapter extends RecyclerView.Adapter<GloryAdapter.GloryViewHolder> {

    private List<GloryCard> cards;
    private ImageLoaderOptions imageOptions;

    public GloryAdapter(List<GloryCard> cards) {
      this.cards = cards;
    }

    @Override
    public GloryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      MethodTracer.i(107437);
      GloryViewHolder holder = new GloryViewHolder(LayoutInflater.from(parent.getContext())
              .inflate(R.layout.view_live_home_glory_pannel_item, parent, false));
      MethodTracer.o(107437);
      return holder;
    }

    @Override
    public int getItemCount() {
      MethodTracer.i(107440);
      // A null list counts as empty.
      int size = null == cards ? 0 : cards.size();
      MethodTracer.o(107440);
      return size;
    }

    public void bindItem(GloryViewHolder holder, int position) {
      MethodTracer.i(107438);
      GloryCard card = cards.get(position);
      // A null entry binds nothing, so that row keeps whatever its recycled holder showed last.
      if (card != null) {
        ImageView coverIv = holder.findView(R.id.iv_room_bg);
        ImageView gloryIv = holder.findView(R.id.iv_live_room_glory_img);
        TextView titleTv = holder.findView(R.id.tv_room_title);
        TextView peopleNumView = holder.findView(R.id.tv_people_num);

        LZImageLoader.getInstance().displayImage(card.cover, coverIv, getImageOptions());
        titleTv.setText(card.name == null ? "" : card.name);
        peopleNumView.setText(String.format("%s", card.onlinePeopleCount));
        if (card.gloryIcon != null && card.gloryIcon.badgeAspect > 0) {
          gloryIv.setVisibility(VISIBLE);
          int height = DensityUtils.dpToPx(14f);
          // badgeAspect is treated as height over width, so width = height / aspect. For example,
          // a height of 42px and an aspect of 0.5 give a width of 84px, truncated to int.
          int width = (int) (height / card.gloryIcon.badgeAspect);

          // The cast requires the badge view's parent in the item layout to be a RelativeLayout.
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gloryIv.getLayoutParams();
          layoutParams.width = width;
          layoutParams.height = height;
          gloryIv.setLayoutParams(layoutParams);

          LZImageLoader.getInstance().displayImage(card.gloryIcon.badgeUrl, gloryIv);
        } else {
          // The image and visibility are reset because holders are recycled and may still show a
          // badge from a previous row.
          gloryIv.setImageResource(0);
          gloryIv.setVisibility(GONE);
        }
        // The lambda captures this card, so a reused holder gets a new listener on every bind.
        holder.itemView.setOnClickListener(v -> {
          MethodTracer.i(107443);
          LiveStudioActivity.start(holder.itemView.getContext(), card.liveId);
          LiveCardSyncManager.getInstance().onLiveCardClicked(card.liveId);
          MethodTracer.o(107443);
        });
      }
      MethodTracer.o(107438);
    }

    @Override
    public void onBindViewHolder(GloryViewHolder holder, int position) {
      MethodTracer.i(107441);
      bindItem(holder, position);
      MethodTracer.o(107441);
    }

    class GloryViewHolder extends RecyclerView.ViewHolder {

      public GloryViewHolder(View itemView) {
        super(itemView);
      }

      /**
       * This is an unchecked cast: the caller's target type decides T, and a mismatch surfaces as
       * a ClassCastException at the call site. A missing id returns null.
       */
      public <T extends View> T findView(@IdRes int id) {
        MethodTracer.i(95835);
        View view = itemView.findViewById(id);
        MethodTracer.o(95835);
        return (T) view;
      }
    }

    private ImageLoaderOptions getImageOptions() {
      MethodTracer.i(107439);
      if (null == imageOptions) {
        // Built lazily once per adapter with 4dp rounded corners and shared by every cover image;
        // the badge image is loaded without these options.
        imageOptions = new ImageLoaderOptions.Builder().setRoundCorner(DensityUtils.dpToPx(4f)).build();
      }
      ImageLoaderOptions imageLoaderOptions = imageOptions;
      MethodTracer.o(107439);
      return imageLoaderOptions;
    }
  }
}
