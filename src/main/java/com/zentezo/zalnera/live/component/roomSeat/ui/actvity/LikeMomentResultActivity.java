/*
 * Shows the result page of a like-moment round from a LiveFunLikeMomentBean taken from the intent
 * extras. On setup it switches fun mode off in FunModeManager, finishes any open
 * LiveDoFunActivity, builds a two-column grid and hands the bean's likeMomentResults to
 * LikeMomentResultPresenter. The presenter answers through the IView callbacks: matchDatas fills
 * the grid, mostPopular and bindTopUsers fill the top users block, showMatchTips sets the count
 * text and showTonightSafe swaps in the safe night layout. The results list is shared by the
 * adapter, the span lookup and the item decoration, so all three see the same contents. The view
 * also reports its root size and scroll view through the IView methods.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.provider.LikeMomentListItemViewProvider;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResultUser;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LikeMomentResultComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LikeMomentResultPresenter;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityLikemomentResultBinding;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 心动时刻结果页面
 *
 */


public class LikeMomentResultActivity extends BaseActivity implements LikeMomentResultComponent.IView {

    /**
     * Set only in initView; every getter and callback below dereferences it, so none of them may
     * run before initView.
     */
    private ActivityLikemomentResultBinding binding;

    /**
     * Read from the "likeMomentBean" extra in preInit and again in onNewIntent; its
     * likeMomentResults list is what the presenter is asked to process.
     */
    private LiveFunLikeMomentBean likeMomentBean;
    private LikeMomentResultComponent.IPresenter presenter;

    /**
     * Raw list handed to the adapter by reference; matchDatas changes its contents in place, so
     * the adapter, span lookup and SpaceItemDecoration stay in step.
     */
    private List results = new ArrayList();
    private LZMultiTypeAdapter adapter;
    private LikeMomentListItemViewProvider itemViewProvider;
    private GridLayoutManager layoutManager;

    /**
     * Stays 0 when nobody is logged in, and matchDatas uses 0 to skip the match exposure report.
     */
    private long currentUserId; //当前登陆用户的id


    /**
     * The bean goes under the key "likeMomentBean", the same key preInit and onNewIntent read
     * back, so a new key must be changed in all three places.
     */
    public static Intent intentFor(Context context, LiveFunLikeMomentBean momentResult) {
        // MethodTracer.i and MethodTracer.o with the same number mark the entry and exit of this
        // method for the tracer.
        MethodTracer.i(18534);
        IntentBuilder builder = new IntentBuilder(context, LikeMomentResultActivity.class);
        builder.withExtra("likeMomentBean", momentResult);
        Intent intent = builder.build();
        MethodTracer.o(18534);
        return intent;
    }


    /**
     * Width of the root layout in pixels; before the first layout pass Android reports 0 here, and
     * getBitmapHeight below does the same.
     */
    @Override
    public int getBitMapWidth() {
        MethodTracer.i(18543);
        int width = binding.mainRootLayout.getWidth();
        MethodTracer.o(18543);
        return width;
    }

    @Override
    public int getBitmapHeight() {
        MethodTracer.i(18544);
        int height = binding.mainRootLayout.getHeight();
        MethodTracer.o(18544);
        return height;
    }

    /**
     * The scroll view, not the root layout, is handed out as the view to draw.
     */
    @Override
    public View getDrawView() {
        return binding.scrollView;
    }

    /**
     * The presenter is released after the base class teardown; it is only created in initView.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(18535);
        super.onDestroy();
        presenter.onDestroy();
        MethodTracer.o(18535);
    }

    /**
     * When the activity gets a new intent, the bean is replaced. Null extras keep the old bean,
     * but extras without the bean set the field to null and return without a request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(18537);
        super.onNewIntent(intent);
        if (intent.getExtras() == null) {
            MethodTracer.o(18537);
            return;
        } else {
            likeMomentBean = (LiveFunLikeMomentBean) intent.getExtras().getSerializable("likeMomentBean");
            if (likeMomentBean == null) {
                MethodTracer.o(18537);
                return;
            }
            if (null != presenter) {
                if (null != likeMomentBean) {
                    // The safe night layout is hidden before the new request, since an earlier
                    // showTonightSafe call left it visible.
                    binding.safeNightLayout.setVisibility(View.GONE);
                    presenter.requestMatchDatas(likeMomentBean.likeMomentResults);
                }
            }
        }
        MethodTracer.o(18537);
    }

    /**
     * Turns off the open animation, then finishes the activity when the extras or the bean are
     * missing; the user id is only read for a logged-in user.
     */
    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(18536);
        super.preInit(savedInstanceState);
        overridePendingTransition(0, 0);
        if (getIntent().getExtras() == null) {
            finish();
            MethodTracer.o(18536);
        } else {
            likeMomentBean = (LiveFunLikeMomentBean) getIntent().getExtras().getSerializable("likeMomentBean");
            if (likeMomentBean == null) {
                finish();
                MethodTracer.o(18536);
                return;
            } else if (LoginUserInfoUtil.isLoggedIn()) {
                currentUserId = LoginUserInfoUtil.getUserId();
            }
            MethodTracer.o(18536);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Inflates the view binding first, because everything after it, and all callbacks, reach views
     * through it.
     */
    @Override
    protected void initView() {
        MethodTracer.i(18538);
        ActivityLikemomentResultBinding inflate = ActivityLikemomentResultBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRoot());

        // Fun mode is switched off and the fun activities are closed before the result grid is
        // built.
        closeFunActivities();

        itemViewProvider = new LikeMomentListItemViewProvider();
        // The presenter gets this activity both in its constructor and in init, and the adapter is
        // created after it, so it must not push results before this method returns.
        presenter = new LikeMomentResultPresenter(this);
        presenter.init(this);
        adapter = new LZMultiTypeAdapter(results);
        // Only LikeMomentResult items have a provider, so every item the presenter passes to
        // matchDatas must be of that type.
        adapter.register(LikeMomentResult.class, itemViewProvider);
        layoutManager = new GridLayoutManager(this, 2);
        // Two columns: with 1 result the item spans both; with 3 the first spans a full row and
        // the other two share the next row; with 2 or 4 or more each item takes one column, for
        // example 4 results give two rows of two.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MethodTracer.i(18531);
                if (results.size() == 1) {
                    MethodTracer.o(18531);
                    return 2;
                } else if (results.size() == 3) {
                    if (position == 0) {
                        MethodTracer.o(18531);
                        return 2;
                    } else {
                        MethodTracer.o(18531);
                        return 1;
                    }
                } else {
                    MethodTracer.o(18531);
                    return 1;
                }
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        binding.likeMomentResultList.setLayoutManager(layoutManager);
        // Adds a top gap only to the items that start the second row.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(16);
        binding.likeMomentResultList.addItemDecoration(itemDecoration);
        // Tells RecyclerView that adapter changes do not change the list view's own size.
        binding.likeMomentResultList.setHasFixedSize(true);
        binding.likeMomentResultList.setAdapter(adapter);
        // No request is made when the bean is still null at this point.
        if (null != likeMomentBean) {
            presenter.requestMatchDatas(likeMomentBean.likeMomentResults);
        }

        // A click asks the presenter to share, then logs the "EVENT_HEART_RESULT_SHARE" analytics
        // event; CobraClickReport.startTrace and reportSafely bracket the click handling.
        binding.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18532);
                CobraClickReport.startTrace(v);
                presenter.onClickShare();
                UmsAgent.d(LikeMomentResultActivity.this, "EVENT_HEART_RESULT_SHARE");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18532);
            }
        });
        MethodTracer.o(18538);
    }

    @Override
    public void onShareStatus(int shareStatus) {


    }

    /**
     * Returns the same presenter through the typed accessor getPresenter_2.
     */
    @Override
    public IBasePresenter getPresenter() {
        MethodTracer.i(18552);
        LikeMomentResultComponent.IPresenter iPresenter = getPresenter_2();
        MethodTracer.o(18552);
        return iPresenter;
    }


    /**
     * The cast picks the typed overload below, so this does not call itself; passing anything that
     * is not a LikeMomentResultComponent.IPresenter throws ClassCastException.
     */
    @Override
    public void setPresenter(IBasePresenter presenter) {
        MethodTracer.i(18553);
        setPresenter((LikeMomentResultComponent.IPresenter) presenter);
        MethodTracer.o(18553);
    }

    /**
     * Shows a progress dialog with the live_likemoment_bitmap_progress text; hideProgressDialog
     * below dismisses it.
     */
    @Override
    public void showProgressDialog() {
        MethodTracer.i(18541);
        showProgressDialog(getString(R.string.live_likemoment_bitmap_progress), false, null);
        MethodTracer.o(18541);
    }

    @Override
    public void hideProgressDialog() {
        MethodTracer.i(18542);
        dismissProgressDialog();
        MethodTracer.o(18542);
    }

    @Override
    public void showShareTextView() {
        MethodTracer.i(18540);
        // The share text stays hidden, also when a share fails: the button is not needed any more.
        binding.shareText.setVisibility(View.GONE);
        MethodTracer.o(18540);
    }

    @Override
    public void hideShareTextView() {
        MethodTracer.i(18539);
        binding.shareText.setVisibility(View.GONE);
        MethodTracer.o(18539);
    }

    /**
     * 显示匹配结果提示
     */
    @Override
    public void showMatchTips(int herAndMeCount) {
        MethodTracer.i(18546);
        binding.likeCountText.setVisibility(View.VISIBLE);
        if (herAndMeCount >= 3) {
            binding.likeCountText.setText(getString(R.string.like_count_popular, herAndMeCount));
            MethodTracer.o(18546);
        } else if (herAndMeCount > 0) {
            binding.likeCountText.setText(getString(R.string.like_count, herAndMeCount));
        } else {
            binding.likeCountText.setText(getString(R.string.no_like_count));
        }
        MethodTracer.o(18546);
    }

    /**
     * 隐藏匹配结果提示
     */
    @Override
    public void hideMatchTips() {
        binding.likeCountText.setVisibility(View.GONE);
    }

    /**
     * 设置心动时刻显示结果
     */
    @Override
    public void matchDatas(List list) {
        MethodTracer.i(18548);
        if (list.size() == 0) {
            binding.resultMatchLayout.setVisibility(View.GONE);
        } else {
            binding.resultMatchLayout.setVisibility(View.VISIBLE);
            results.clear();
            results.addAll(list);
            adapter.notifyDataSetChanged();

            // The exposure report runs only for a logged-in user whose bean has results and whom
            // the presenter finds in a match; any exception, including JSONException from put, is
            // logged, so the grid still shows.
            try {
                if (currentUserId != 0) {
                    if (likeMomentBean != null && likeMomentBean.likeMomentResults != null) {
                        LikeMomentResult momentResult = presenter.isGuestAndBeSelect(list);
                        if (momentResult != null) {
                            // The report names the other side of the match: if the current user is
                            // the result's user, the target is the selected user, otherwise the
                            // result's user.
                            long toUserId;
                            if (momentResult.getUserId() == currentUserId) {
                                toUserId = momentResult.getSelectedUserId();
                            } else {
                                toUserId = momentResult.getUserId();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("liveId", FunModeManager.getInstance().getLiveId());
                            jsonObject.put("toUserId", toUserId);
                            // Each charm is read from the user's seat in FunModeManager and is 0
                            // when that user has no seat; the result field is always 1 here.
                            jsonObject.put("toUserCount", FunModeManager.getInstance().getSeatOfUser(toUserId) == null ? 0 : FunModeManager.getInstance().getSeatOfUser(toUserId).charm);
                            jsonObject.put("count", FunModeManager.getInstance().getSeatOfUser(currentUserId) == null ? 0 : FunModeManager.getInstance().getSeatOfUser(currentUserId).charm);
                            jsonObject.put("result", 1);
                            UmsAgent.f(this, "EVENT_HEART_RESULT_EXPOSURE_MATCH", jsonObject.toString());
                        }
                    }
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(18548);
    }

    /**
     * 私密夜晚
     */
    @Override
    public void showTonightSafe() {
        MethodTracer.i(18547);
        binding.safeNightLayout.setVisibility(View.VISIBLE);
        binding.popularLayout.setVisibility(View.GONE);
        binding.resultMatchLayout.setVisibility(View.GONE);
        MethodTracer.o(18547);
    }

    /**
     * 最受欢迎
     */
    @Override
    public void mostPopular(List list) {
        MethodTracer.i(18549);
        if (list.size() == 0) {
            binding.popularLayout.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            binding.popularLayout.setVisibility(View.VISIBLE);
            binding.leftUserLayout.setVisibility(View.VISIBLE);
            binding.rightUserLayout.setVisibility(View.GONE);
            bindTopUsers(list);
        } else if (list.size() == 2) {
            binding.popularLayout.setVisibility(View.VISIBLE);
            binding.leftUserLayout.setVisibility(View.VISIBLE);
            binding.rightUserLayout.setVisibility(View.VISIBLE);
            bindTopUsers(list);
        }
        MethodTracer.o(18549);
    }

    /**
     * Fills the top users block from a raw list, so every item must be a LikeMomentResultUser or
     * get throws ClassCastException. With two users the strictly higher selection count wins:
     * counts 4 and 7 put the second user in the left slot with 7 and hide the right slot. A tie
     * such as 3 and 3 shows both users with the count 3. A null live user skips only that user's
     * avatar and name.
     */
    void bindTopUsers(List<LikeMomentResultUser> list) {
        MethodTracer.i(18550);
        if (list.size() == 0) {
            MethodTracer.o(18550);
            return;
        } else if (list.size() == 1) {
            LikeMomentResultUser maxLikeRank = list.get(0);
            if (maxLikeRank.getLiveUser() != null) {
                LiveImageLoader.newBuilder().load(maxLikeRank.getLiveUser().portrait).circle().centerCrop().dontAnimate().placeholder(R.drawable.default_user_cover).into(binding.userLeftHeader);
                // With one user, the count text is set only when the live user is present.
                binding.beMarketText.setText(getString(R.string.like_likemoment_beMarked, maxLikeRank.getCountSelected()));
                binding.userLeftUsername.setText(maxLikeRank.getLiveUser().name);
            }
        } else if (list.size() == 2) {
            LikeMomentResultUser maxLikeRank_1 = list.get(0);
            LikeMomentResultUser maxLikeRank_2 = list.get(1);
            if (maxLikeRank_2.getCountSelected() > maxLikeRank_1.getCountSelected()) {
                binding.rightUserLayout.setVisibility(View.GONE);
                binding.beMarketText.setText(getString(R.string.like_likemoment_beMarked, maxLikeRank_2.getCountSelected()));
                if (maxLikeRank_2.getLiveUser() != null) {
                    LiveImageLoader.newBuilder().load(maxLikeRank_2.getLiveUser().portrait).circle().centerCrop().dontAnimate().placeholder(R.drawable.default_user_cover).into(binding.userLeftHeader);
                    binding.beMarketText.setText(getString(R.string.like_likemoment_beMarked, maxLikeRank_2.getCountSelected()));
                    binding.userLeftUsername.setText(maxLikeRank_2.getLiveUser().name);
                }
            } else if (maxLikeRank_1.getCountSelected() > maxLikeRank_2.getCountSelected()) {
                binding.rightUserLayout.setVisibility(View.GONE);
                binding.beMarketText.setText(getString(R.string.like_likemoment_beMarked, maxLikeRank_1.getCountSelected()));
                if (maxLikeRank_1.getLiveUser() != null) {
                    LiveImageLoader.newBuilder().load(maxLikeRank_1.getLiveUser().portrait).circle().centerCrop().dontAnimate().placeholder(R.drawable.default_user_cover).into(binding.userLeftHeader);
                    binding.userLeftUsername.setText(maxLikeRank_1.getLiveUser().name);
                }
            } else if (maxLikeRank_1.getCountSelected() == maxLikeRank_2.getCountSelected()) {
                binding.beMarketText.setText(getString(R.string.like_likemoment_beMarked, maxLikeRank_1.getCountSelected()));
                if (maxLikeRank_1.getLiveUser() != null) {
                    LiveImageLoader.newBuilder().load(maxLikeRank_1.getLiveUser().portrait).circle().centerCrop().dontAnimate().placeholder(R.drawable.default_user_cover).into(binding.userLeftHeader);
                    binding.userLeftUsername.setText(maxLikeRank_1.getLiveUser().name);
                }
                if (maxLikeRank_2.getLiveUser() != null) {
                    LiveImageLoader.newBuilder().load(maxLikeRank_2.getLiveUser().portrait).circle().centerCrop().dontAnimate().placeholder(R.drawable.default_user_cover).into(binding.userRightHeader);
                    binding.userRightUsername.setText(maxLikeRank_2.getLiveUser().name);
                }
            }

        }
        MethodTracer.o(18550);
    }

    /**
     * Inner class that reads the activity's results list, so offsets follow the current number of
     * results.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spaceSize;


        public SpaceItemDecoration(int spaceSize) {
            this.spaceSize = spaceSize;
        }

        /**
         * Only outRect.top is set; the other sides are left as they come in. The gap is the
         * space_16 dimension in pixels.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            MethodTracer.i(18533);

            // In a two-column grid the second row holds positions 2 and 3, or 1 and 2 when the first
            // item spans the row, so only those get the top gap.
            int space = view.getContext().getResources().getDimensionPixelSize(R.dimen.space_16);
            // With 4 results, positions 2 and 3 get the gap; with 3 results, positions 1 and 2 do;
            // with 1 or 2 results, no item does.
            if (parent.getChildLayoutPosition(view) == 2) {
                outRect.top = space;
            }
            if (parent.getChildLayoutPosition(view) == 3 || (results.size() == 3 && parent.getChildLayoutPosition(view) == 1)) {
                outRect.top = space;
            }
            MethodTracer.o(18533);
        }
    }

    /**
     * Marks fun mode closed in FunModeManager and finishes every LiveDoFunActivity that
     * ActivityTaskManager finds; a failure is logged, so the result page still opens.
     */
    private void closeFunActivities() {
        MethodTracer.i(18551);
        FunModeManager.getInstance().setFunOpen(false);
        try {
            List<Activity> activities = ActivityTaskManager.getInstance().findActivities(LiveDoFunActivity.class);
            if (activities != null) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(18551);
    }

    /**
     * Typed access to the presenter field; getPresenter above returns the same object through it.
     */
    public LikeMomentResultComponent.IPresenter getPresenter_2() {
        return presenter;
    }

    /**
     * Typed setter that the IBasePresenter overload of setPresenter calls after its cast.
     */
    public void setPresenter(LikeMomentResultComponent.IPresenter presenter) {
        this.presenter = presenter;
    }
}
