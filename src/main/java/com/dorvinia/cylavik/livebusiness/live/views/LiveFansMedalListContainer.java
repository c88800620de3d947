/*
 * Shows the user's fans medals in a RecyclerView with a count label above it, and lets a tap
 * toggle a medal on or off. A tap always clears the previously tapped medal, so at most one medal
 * is left selected. Selection lives in each medal's isSelected flag, which LiveFansMedalItem
 * draws, and it is tracked here in selectedMedal. The medals list is the same instance the adapter
 * was built with. setData refills it in place, taps and selectMedal flip flags in it and post
 * per-item refreshes, and the listener hears about taps and about rule clicks.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedal;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

public class LiveFansMedalListContainer extends ConstraintLayout implements ICustomLayout {

  @BindView(R.id.fans_medal_count)
  TextView mMedalCountTextView;
  @BindView(R.id.fans_medal_recycler_view)
  RecyclerView mRecyclerView;

  private MultiTypeAdapter adapter;

  /**
   * Created once in init and never replaced, only cleared and refilled, so the adapter always
   * reads the current contents.
   */
  private List<FansMedal> medals;

  /**
   * The last two tapped medals. After a second tap on the same medal, selectedMedal still points
   * at it even though its flag is now false.
   */
  private FansMedal previousSelectedMedal;
  private FansMedal selectedMedal;

  private OnMedalItemListener listener;

  public LiveFansMedalListContainer(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public LiveFansMedalListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public LiveFansMedalListContainer(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @Override
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    inflate(context, getLayoutId(), this);
    ButterKnife.bind(this);
    // These params are set during construction; an addView call that passes its own params will
    // replace them.
    ViewGroup.LayoutParams params = generateDefaultLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    setLayoutParams(params);

    medals = new ArrayList<>();
    adapter = new LZMultiTypeAdapter(medals);
    adapter.register(FansMedal.class, new SeatViewBinder() {
      @Override
      protected void onItemClick(View view, int i, Item item) {
        onMedalClicked((LiveFansMedalItem) view, i, (FansMedal) item);
      }

      @Override
      protected View onCreateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createItemView(layoutInflater, viewGroup);
      }

      protected LiveFansMedalItem createItemView(@NonNull LayoutInflater layoutInflater,
          @NonNull ViewGroup viewGroup) {
        return new LiveFansMedalItem(viewGroup.getContext());
      }

      protected void onMedalClicked(LiveFansMedalItem view, int index, FansMedal medal) {
        // The base click handling runs first, then the selection update.
        super.onItemClick(view, index, medal);

        // Trace: tapping A then B gives previous A and selected B; B turns on and A is forced off
        // and redrawn. Tapping A twice gives previous and selected both A, so A turns off and no
        // medal is left selected.
        previousSelectedMedal = selectedMedal;
        selectedMedal = medal;
        medal.isSelected = !medal.isSelected;
        adapter.notifyItemChanged(index);
        if (previousSelectedMedal != null && previousSelectedMedal != selectedMedal) {
          // previousIndex is -1 if setData has since dropped that medal; its flag is still cleared
          // on the old object, but no refresh is posted.
          int previousIndex = medals.indexOf(previousSelectedMedal);
          previousSelectedMedal.isSelected = false;
          if (previousIndex >= 0) {
            adapter.notifyItemChanged(previousIndex);
          }
        }
        if (listener != null) {
          // The listener receives the medal's new state: onSelectMedal when the tap turned it on,
          // onUnSelectMedal when a repeat tap turned it off.
          if (medal.isSelected) {
            listener.onSelectMedal(medal);
          } else {
            listener.onUnSelectMedal(medal);
          }
        }
        UmsAgent.onEvent(LiveFansMedalListContainer.this.getContext(), "EVENT_LIVE_SENDWORD_FANSMEDAL_CHANGEMADEL");
      }
    });
    // With no item animator, notifyItemChanged redraws the cell without a change animation.
    mRecyclerView.setItemAnimator(null);
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      private final int largeSpacing = ViewUtils.dpToPx(12.0F);
      private final int smallSpacing = ViewUtils.dpToPx(6.0F);

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 is tested first, so with a single medal it gets 12dp on the left and 6dp on
        // the right. The last item gets 12dp on the right. A child with no adapter position (-1)
        // falls through to 6dp on both sides.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
          outRect.left = largeSpacing;
          outRect.right = smallSpacing;
        } else if (position + 1 == medals.size()) {
          outRect.left = smallSpacing;
          outRect.right = largeSpacing;
        } else {
          outRect.left = smallSpacing;
          outRect.right = smallSpacing;
        }
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.live_view_my_fans_demal_container;
  }

  @OnClick(R.id.fans_medal_about)
  void showAbout() {
    if (listener != null) {
      listener.onRuleClick();
    }
  }

  public void setMedalItemListener(OnMedalItemListener listener) {
    this.listener = listener;
  }

  /**
   * Copies the caller's list into the adapter's own list, so later changes to the argument do not
   * show. A null argument throws at addAll after the list has already been cleared. The selection
   * fields are left as they were.
   */
  public void setData(List<FansMedal> medals) {
    this.medals.clear();
    this.medals.addAll(medals);
    adapter.notifyDataSetChanged();
    if (medals.size() > 0) {
      mMedalCountTextView.setVisibility(VISIBLE);
      // The count string is formatted with the medal count as its argument.
      mMedalCountTextView.setText(getResources()
          .getString(R.string.live_fans_medal_count, medals.size()));
    } else {
      mMedalCountTextView.setVisibility(GONE);
    }
  }

  /**
   * Compares medalId with each medal's jockeyId and selects only the first match; if nothing
   * matches, nothing changes. Unlike a tap, this never notifies the listener and leaves
   * previousSelectedMedal unchanged.
   */
  public void selectMedal(long medalId) {
    for (FansMedal medal : medals) {
      if (medal.jockeyId == medalId) {
        // The old selection is cleared only while it is still in the list. Selecting the medal
        // that is already selected clears it and sets it again, so it ends up selected.
        if (selectedMedal != null && medals.indexOf(selectedMedal) >= 0) {
          selectedMedal.isSelected = false;
          adapter.notifyItemChanged(medals.indexOf(selectedMedal));
        }
        medal.isSelected = true;
        adapter.notifyItemChanged(medals.indexOf(medal));
        selectedMedal = medal;
        break;
      }
    }
  }

  public interface OnMedalItemListener {

    void onSelectMedal(FansMedal medal);

    void onUnSelectMedal(FansMedal medal);

    void onRuleClick();
  }
}
