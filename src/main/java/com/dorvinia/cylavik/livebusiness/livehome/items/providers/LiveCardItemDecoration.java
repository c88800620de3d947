/*
 * Sets the spacing around cards in a grid whose items take one or two spans, using a
 * SpanSizeLookup to tell single cards from full-width rows. A single card gets a wide margin on
 * its outer side and a narrow one on the inner side, and the side is chosen by counting the
 * full-width items before it. Full-width ad slot, tab and banner rows get their own padding, and
 * any exception while measuring is only logged.
 */
package com.dorvinia.cylavik.livebusiness.livehome.items.providers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.TabLayoutItem;
import com.dorvinia.cylavik.common.base.views.widget.ad.AdSlotItem;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeBannerView;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 直播间间隔
 */
public class LiveCardItemDecoration extends RecyclerView.ItemDecoration {

  private GridLayoutManager.SpanSizeLookup spanSizeLookup;
  /**
   * The lookup should be the one given to the GridLayoutManager, because column parity is derived
   * from its span sizes.
   */
  public LiveCardItemDecoration(@NonNull GridLayoutManager.SpanSizeLookup spanSizeLookup) {
    this.spanSizeLookup = spanSizeLookup;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    MethodTracer.i(65287);
    try {
    int spaceY = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_2);
    int spaceYBottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_8);
    int spaceX = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_16);
    int spaceC = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_14);
    int spaceS = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_4);
    int position = parent.getChildAdapterPosition(view);
    // A view with no adapter position, such as one being removed, gets no offsets.
    if (position < 0) {
      MethodTracer.o(65287);
      return;
    }
    if (spanSizeLookup.getSpanSize(position) == 1) {
      outRect.left = spaceX;
      outRect.right = spaceS;
      outRect.bottom = spaceX;

      int fillSpanSize = countFullSpanItems(position);
      // Subtracting the full-width items gives this card's index among single cards, so even
      // indexes go in the left column and odd ones in the right. Example: a full-width item at 0
      // and cards at 1 and 2. Position 1 gives (1-1)%2 = 0, which is the left column; position 2
      // gives 1, which is the right column.
      if ((position - fillSpanSize) % 2 > 0) { //count(position)为paddingItem个数
        outRect.left = spaceS;
        outRect.right = spaceX;
      }
    } else if (spanSizeLookup.getSpanSize(position) == 2) {
      //推广位的间隔
      if (view instanceof AdSlotItem || view instanceof TabLayoutItem) {
        outRect.left = spaceX;
        outRect.right = spaceX ;
        outRect.bottom = 0;
        outRect.top = spaceX;
      }

      if (view instanceof LiveHomeBannerView){
        outRect.bottom = spaceYBottom;
      }
    }
  } catch (Exception e) {
      Logz.e(e);
    }
    MethodTracer.o(65287);
  }

  /**
   * Counts the items before position that take two spans by asking the lookup for every earlier
   * position, so the cost grows with position.
   */
  private int countFullSpanItems(int position) {
    MethodTracer.i(65289);
    int size = 0;
    for (int pos = 0; pos < position; pos++) {
      //扫描一遍position之前的item,count(position)为paddingItem个数
      if (spanSizeLookup.getSpanSize(pos) == 2) size++;
    }
    MethodTracer.o(65289);
    return size;
  }
}
