/*
 * Runs the like-moment game in a live room as three steps. Step ONE offers start, TWO lists
 * results with publish and clear-charm buttons, and THREE lays a restart panel over the TWO list.
 * Each step's layout is inflated lazily from a ViewStub the first time switchStep reaches it. The
 * current step comes from FunModeManager's room data and from presenter callbacks to
 * setLikeMomentVisibility. Button clicks send switch requests through the switch presenter, and
 * setData fills the results list.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.adapters.ItemProviderAdapter;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FunLikeMomentSwitchPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunLikeMomentPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunClearCharmEvent;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FunLikeMomentSwitchComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.LikeMomentItem;
import com.dorvinia.cylavik.livebusiness.funmode.view.provider.LikeMomentItemProvider;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LikeMomentPlayFragment extends BaseWrapperFragment
    implements FunLikeMomentSwitchComponent.IView, MyLiveFunLikeMomentComponent.IView {

  /**
   * currentStep holds one of these, and switchStep ignores a request for the step already shown.
   */
  enum Step {
    ONE, TWO, THREE
  }

  private View oneLayout;
  private ShapeTextView oneBackButton;
  private ShapeTvTextView oneStartButton;
  private ProgressBar oneLoading;

  private View twoLayout;
  private RefreshLoadRecyclerLayout recyclerLayout;
  private ShapeTvTextView publicResultButton;
  private ShapeTvTextView clearCharmButton;
  private ProgressBar twoLoading;
  private SwipeRecyclerView swipeRecyclerView;
  private ItemProviderAdapter adapter;
  private LikeMomentItemProvider provider;


  private View threeLayout;
  private ShapeTextView threeBackButton;
  private ShapeTvTextView restartButton;
  private ProgressBar threeLoading;

  private MyLiveFunLikeMomentComponent.IPresenter momentPresenter;
  private FunLikeMomentSwitchComponent.IPresenter switchPresenter;

  private Step currentStep;
  private long liveId;
  private AnimatorSet animatorSet;
  /**
   * setData clears and refills this same list instance, which is the one handed to the adapter in
   * showStepTwoLayout.
   */
  private List moments = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_like_moment_play;
  }

  public static LikeMomentPlayFragment newInstance(long liveId) {
    Bundle bundle = new Bundle();
    LikeMomentPlayFragment fragment = new LikeMomentPlayFragment();
    bundle.putLong("liveId", liveId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Presenters exist before any click can use them. Step ONE is built first, and initLiveState
    // may then move to TWO or THREE.
    initPresenters();
    initStep();
    initLiveState();
  }

  @Override
  public void onDestroyView() {
    if (momentPresenter != null) {
      momentPresenter.onDestroy();
      momentPresenter = null;
    }
    if (switchPresenter != null) {
      switchPresenter.onDestroy();
      switchPresenter = null;
    }
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    // Clearing these fields lets a recreated view inflate its stubs again. Resetting currentStep
    // makes sure switchStep does not skip the first step.
    oneLayout = null;
    twoLayout = null;
    threeLayout = null;
    currentStep = null;
    super.onDestroyView();
  }

  private void initPresenters() {
    switchPresenter = new FunLikeMomentSwitchPresenter(this);
    switchPresenter.init(getContext());
    momentPresenter = new MyLiveFunLikeMomentPresenter(this);
    momentPresenter.init(getContext());
  }

  private void initLiveState() {
    liveId = getArguments().getLong("liveId");
    refreshLikeMomentState();
  }

  private void refreshLikeMomentState() {
    // Without fun data for this live id, the step is chosen from FunModeManager's finished flag
    // alone.
    if (FunModeManager.getInstance().getLiveFunData(liveId) != null) {
      LiveFunLikeMomentBean likeMomentBean = FunModeManager.getInstance().getLiveFunData(liveId).likeMomentBean;

      setLikeMomentVisibility(false);

      // likeMomentState 1 shows step TWO. Any other value shows THREE if the game is finished and
      // ONE otherwise.
      if (likeMomentBean != null) {
        if (likeMomentBean.likeMomentState == 1) {
          setLikeMomentVisibility(true);
        } else {
          setLikeMomentVisibility(false);
        }
        // The bean is broadcast only when present, so subscribers never receive a null state.
        EventBus.getDefault().post(new FunLikeMomentEvent(likeMomentBean));
      }
    } else {
      setLikeMomentVisibility(false);
    }
  }

  private void initStep() {
    switchStep(Step.ONE);
  }

  private void switchStep(Step step) {
    if (currentStep != step) {
      currentStep = step;
      switch (step) {
        case TWO:
          showStepTwoLayout();
          break;
        case THREE:
          showStepThreeLayout();
          break;
        default:
          showStepOneLayout();
          break;
      }
    }
  }

  private View inflateViewStub(@IdRes int resId) {
    // A ViewStub can be inflated only once, so callers guard each call with a null check on the
    // layout field.
    return ((ViewStub) findViewById(resId)).inflate();
  }

  private void showStepOneLayout() {
    if (oneLayout == null) {
      oneLayout = inflateViewStub(R.id.live_like_moment_one_layout);
      if (oneLayout != null) {
        oneBackButton = oneLayout.findViewById(R.id.like_moment_one_back);
        oneStartButton = oneLayout.findViewById(R.id.like_moment_one_start);
        oneLoading = oneLayout.findViewById(R.id.like_moment_one_start_loading);
        oneBackButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            closeFragment();
          }
        });
        oneStartButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The spinner stays until the step changes or onStartPlayError hides it.
            oneLoading.setVisibility(View.VISIBLE);
            requestRestart();
          }
        });
      }
    }
    // Hiding step two also hides step three, because step three is inflated inside step two's
    // layout.
    oneLoading.setVisibility(View.GONE);
    oneLayout.setVisibility(View.VISIBLE);
    hideStepTwoLayout();
  }

  private void hideStepOneLayout() {
    if (oneLayout != null) {
      oneLayout.setVisibility(View.GONE);
    }
  }

  private void showStepTwoLayout() {
    if (twoLayout == null) {
      twoLayout = inflateViewStub(R.id.live_like_moment_two_layout);
      recyclerLayout = twoLayout.findViewById(R.id.live_fun_like_moment_layout);
      publicResultButton = twoLayout.findViewById(R.id.like_moment_two_public_result);
      clearCharmButton = twoLayout.findViewById(R.id.like_moment_two_public_clear_charm);
      twoLoading = twoLayout.findViewById(R.id.like_moment_two_public_loading);
      publicResultButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          twoLoading.setVisibility(View.VISIBLE);
          requestPublicResult();
        }
      });
      clearCharmButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onClearCharmClick();
        }
      });
      // The adapter and provider are created once per view and render LikeMomentItem rows from the
      // shared moments list.
      adapter = new ItemProviderAdapter(moments);
      provider = new LikeMomentItemProvider();
      adapter.register(LikeMomentItem.class, provider);
      // Load-more is enabled, while pull-to-refresh is disabled.
      recyclerLayout.setCanLoadMore(true);
      recyclerLayout.setCanRefresh(false);
      recyclerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
      swipeRecyclerView = recyclerLayout.getSwipeRecyclerView();
      swipeRecyclerView.setNestedScrollingEnabled(false);
      ((SimpleItemAnimator) swipeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      swipeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      swipeRecyclerView.setHasFixedSize(true);
      swipeRecyclerView.setNestedScrollingEnabled(false);
      swipeRecyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
      recyclerLayout.setAdapter(adapter);
    }
    twoLoading.setVisibility(View.GONE);
    twoLayout.setVisibility(View.VISIBLE);
    // Each entry into step two replays a 1000 ms fade-in of both buttons, starting from alpha 0.
    playStepTwoAnimation();
    hideStepOneLayout();
    hideStepThreeLayout();
  }

  private void playStepTwoAnimation() {
    clearCharmButton.setAlpha(0f);
    clearCharmButton.setVisibility(View.VISIBLE);
    publicResultButton.setAlpha(0f);
    publicResultButton.setVisibility(View.VISIBLE);
    ObjectAnimator clearCharmBtnAnimator =
        ObjectAnimator.ofFloat(clearCharmButton, "alpha", 0f, 1f);
    ObjectAnimator publicResultBtnAnimator =
        ObjectAnimator.ofFloat(publicResultButton, "alpha", 0f, 1f);
    // The field is replaced on every call, so onDestroyView cancels only the most recent set.
    animatorSet = new AnimatorSet();
    animatorSet.setDuration(1000)
        .play(clearCharmBtnAnimator)
        .with(publicResultBtnAnimator);
    animatorSet.start();
  }

  private void hideStepTwoLayout() {
    if (twoLayout != null) {
      twoLayout.setVisibility(View.GONE);
    }
  }

  private void showStepThreeLayout() {
    // Step three lives inside step two's layout, so step two is built first if needed. That call
    // also starts its animation.
    if (twoLayout == null) {
      showStepTwoLayout();
    }
    twoLayout.setVisibility(View.VISIBLE);
    if (publicResultButton != null) {
      // INVISIBLE keeps the buttons' space in the layout while hiding them behind the restart
      // panel.
      publicResultButton.setVisibility(View.INVISIBLE);
    }
    if (clearCharmButton != null) {
      clearCharmButton.setVisibility(View.INVISIBLE);
    }
    if (threeLayout == null) {
      // The stub is looked up inside twoLayout, not the fragment root.
      threeLayout = ((ViewStub) twoLayout.findViewById(R.id.live_fun_like_restart_layout)).inflate();
      threeBackButton = threeLayout.findViewById(R.id.like_moment_three_back);
      restartButton = threeLayout.findViewById(R.id.like_moment_one_restart);
      threeLoading= threeLayout.findViewById(R.id.like_moment_one_loading);
      threeBackButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          closeFragment();
        }
      });
      restartButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          requestRestart();
          threeLoading.setVisibility(View.VISIBLE);
        }
      });
    }
    threeLoading.setVisibility(View.GONE);
    // twoLayout stays visible underneath, as it is shown above, and only step one is hidden here.
    threeLayout.setVisibility(View.VISIBLE);
    hideStepOneLayout();
  }

  private void hideStepThreeLayout() {
    if (threeLayout != null) {
      threeLayout.setVisibility(View.GONE);
    }
  }

  private void closeFragment() {
    // The fragment removes itself only through its parent's child manager. When there is no parent
    // fragment, nothing happens. A failing commit is logged instead of thrown.
    if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
      try {
        getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
      } catch (Exception e) {
        Logz.e(e);
      }
    }
  }

  private void requestPublicResult() {
    // Stats are reported with both this fragment's live id and the player's currently playing id.
    LiveCallStats.reportPublicResult(liveId);
    LiveFunModeStats.reportPublicResult(LivePlayerHelper.getInstance().getPlayingLiveId());
    // Switch code 2 publishes results. The published flag is set right away, without waiting for
    // the request's outcome.
    switchPresenter.requestFunLikeMomentSwitch(liveId, 2);
    FunModeManager.getInstance().setLikeMomentPublished(true);
  }

  private void requestRestart() {
    LiveCallStats.reportStartLikeMoment(liveId);
    LiveFunModeStats.reportStartLikeMoment(LivePlayerHelper.getInstance().getPlayingLiveId());
    // Switch code 1 starts, or restarts, the game.
    switchPresenter.requestFunLikeMomentSwitch(liveId, 1);
  }

  private void onClearCharmClick() {
    if (!FunModeManager.getInstance().isTeamWarRunning()) {
      EventBus.getDefault().post(new FunClearCharmEvent());
      getActivity().finish();
    } else {
      ToastUtils.showToast(getContext(), R.string.team_war_charm);
    }
  }

  @Override
  public void onUpdateData(boolean isForce) {
  }

  /**
   * Each spinner is null-checked because its step may never have been inflated.
   */
  @Override
  public void onStartPlayError() {
    if (oneLoading != null) {
      oneLoading.setVisibility(View.GONE);
    }
    if (twoLoading != null) {
      twoLoading.setVisibility(View.GONE);
    }
    if (threeLoading != null) {
      threeLoading.setVisibility(View.GONE);
    }
  }

  @Override
  public void setLikeMomentVisibility(boolean visibility) {
    if (visibility) {
      switchStep(Step.TWO);
    } else if (FunModeManager.getInstance().isLikeMomentFinished()) {
      switchStep(Step.THREE);
    } else {
      switchStep(Step.ONE);
    }
  }

  @Override
  public void setData(List<LikeMomentItem> items) {
    // The list is cleared first, so null input empties the results.
    moments.clear();
    if (items != null) {
      // map each user to their seat so every item can show the seat of the user it selected
      HashMap<Long, Integer> hashMap = new HashMap<>();
      for (LikeMomentItem item : items) {
        if (item != null && item.user != null && item.likeMomentInfo != null) {
          // Example: user 5 sits in seat 2 and user 7 in seat 4. An item for user 5 that selected
          // user 7 gets selectedSeat 4. A selected user with no item of their own leaves
          // selectedSeat unchanged, and a duplicated user keeps the later seat.
          hashMap.put(item.user.id, item.likeMomentInfo.seat);
        }
      }
      for (LikeMomentItem item : items) {
        if (item != null && item.user != null && item.likeMomentInfo != null && item.selectedUser != null
            && hashMap.containsKey(item.selectedUser.id)) {
          item.likeMomentInfo.selectedSeat = hashMap.get(item.selectedUser.id);
        }
      }
      moments.addAll(items);
    }
    // The adapter exists only once step two has been shown. Data stored earlier appears when the
    // adapter is built on the moments list.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public IBasePresenter getPresenter() {
    return createPresenter();
  }

  @Override
  public void setPresenter(IBasePresenter iBasePresenter) {
    bindPresenter((MyLiveFunLikeMomentComponent.IPresenter) iBasePresenter);
  }

  public void bindPresenter(MyLiveFunLikeMomentComponent.IPresenter presenter) {

  }

  public MyLiveFunLikeMomentComponent.IPresenter createPresenter() {
    return null;
  }
}
