/*
 * Builds a floating task card that switches between a small collapsed tab and an expanded list of
 * task groups. Both views are created in code and stacked in this frame, and only one is shown at
 * a time. A presenter created in init requests card data for the live id from the bound
 * ITaskInfoCard, then calls back into bindTaskList, bindGuide, bindBannerView or onFetchError.
 * Expanding blurs the origin view behind the list, fades the list in and, while autoCollapse is
 * still true, schedules a collapse after COLLAPSE_DELAY ms; collapsing blurs behind the tab and
 * swaps visibility. init must run before any expansion, because the blur origin reference is set
 * only there.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.b_2;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.pagemodel.IMyLivePageModel;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveBlurPopup;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveBlurTool;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.HeaderFooterAdapter;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.TaskCardPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.component.TaskCardComponent;
import com.dorvinia.cylavik.livebusiness.mylive.models.model.TaskCardModel;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.TaskGroup;
import com.dorvinia.cylavik.livebusiness.mylive.views.adapters.LiveTaskListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveTaskInfoCardView extends FrameLayout implements TaskCardComponent.IView {

    /**
     * Milliseconds, so 10 seconds, that an automatically expanded card stays open before the
     * delayed runnable collapses it.
     */
    private static final long COLLAPSE_DELAY = 10000;

    /**
     * Callback that fadeView fires once its alpha animation has ended and the target's final
     * visibility is set.
     */
    private interface AnimationListenter {
        void end();
    }

    /**
     * The same instance is handed to the list adapter and is only cleared and refilled in place,
     * never reassigned.
     */
    private List<TaskGroup> taskList = new ArrayList<>();

    private ITaskInfoCard taskInfoCard;

    private FrameLayout bottomBanner;

    private HeaderFooterAdapter taskAdapter;

    private TextView guideText;

    private IconFontTextView guideIcon;

    private Context context;

    /**
     * Weakly held view whose content is blurred behind both card states; it is set once in init
     * and read by both animate methods.
     */
    private WeakReference<View> blurOriginRef;

    private LiveBlurTool collapseBlurTool;

    private LiveBlurTool expandBlurTool;

    private View expandedView;

    private View collapsedView;

    private TaskCardComponent.IPresenter presenter;

    /**
     * Starts true so the first expansion schedules an auto-collapse. The first animateCollapse
     * that finds a live blur origin sets it false for good, so later expansions stay open and are
     * also logged as clicks in doExpanOpreation.
     */
    private boolean autoCollapse = true;

    //获取数据是否曾经失败过
    private boolean fetchFailed;

    public LiveTaskInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setITaskInfoCard(ITaskInfoCard info) {
        taskInfoCard = info;
    }

    /**
     * Both states are built once and start GONE; collapsedView is added first, so expandedView is
     * drawn on top of it in the frame.
     */
    private void initViews() {
        FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(wrapParams);
        expandedView = createExpandedView();
        collapsedView = createCollapsedView();
        collapsedView.setVisibility(GONE);
        expandedView.setVisibility(GONE);
        this.addView(collapsedView);
        this.addView(expandedView);
    }

    /**
     * Does nothing until init has created the presenter and an ITaskInfoCard is bound; the result
     * arrives later through the IView callbacks.
     */
    public void refreshTaskCard() {
        if (presenter != null && taskInfoCard != null) {
            presenter.requestLiveTaskCardInfo(taskInfoCard.bindLiveId());
        }
    }


    /**
     * Resolves the blur origin only on the first call. An ILiveBlurView context supplies its own
     * origin; otherwise, or when that returns null, the Activity's decor view is used, so the
     * context must be an Activity in those cases. The presenter is also created only once, while
     * the card source is replaced on every call.
     */
    @Override
    public void init(ITaskInfoCard info) {
        if (blurOriginRef == null) {
            View vBlurOrigin = null;
            if (context instanceof LiveBlurPopup.ILiveBlurView) {
                vBlurOrigin = ((LiveBlurPopup.ILiveBlurView) context).getBlurOriginView();
            } else {
                vBlurOrigin = ((Activity)context).getWindow().getDecorView();
            }
            if (vBlurOrigin == null) {
                vBlurOrigin = ((Activity)context).getWindow().getDecorView();
            }
            this.blurOriginRef = new WeakReference<>(vBlurOrigin);
        }

        if (this.presenter == null) {
            this.presenter = new TaskCardPresenter(this,new TaskCardModel());
        }

        this.taskInfoCard = info;
    }

    /**
     * Only forwards teardown to the presenter, if one was created by init.
     */
    @Override
    public void onDestory() {
        if (presenter != null) {
            presenter.onDestory();
        }
    }

    /**
     * Fixed 86 dp wide horizontal tab made of a label and an icon rotated 180 degrees; tapping
     * anywhere on it requests expansion.
     */
    private View createCollapsedView() {
        int padding = DensityUtils.dpToPx(context, 8.f);
        int paddingVertical = DensityUtils.dpToPx(context, 4.f);
        int margin = DensityUtils.dpToPx(context, 4.f);
        LinearLayout p = new LinearLayout(context);
        p.setOrientation(LinearLayout.HORIZONTAL);
        p.setGravity(Gravity.CENTER_VERTICAL);
        p.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(context,86.f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        p.setPadding(padding,paddingVertical,padding,paddingVertical);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleP.setMargins(0,0,margin,0);
        title.setLayoutParams(titleP);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        title.setTextColor(0xffffffff);
        title.setText("活动任务板");
        IconFontTextView icon = new IconFontTextView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        icon.setText(R.string.mylive_task_card_info_hide_icon);
        icon.setTextColor(0xffffffff);
        icon.setRotation(180);
        p.addView(title);
        p.addView(icon);
        p.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                doExpanOpreation(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return p;
    }

    /**
     * Vertical RecyclerView at least 226 dp wide and tall. The task adapter is wrapped in a
     * HeaderFooterAdapter whose footer holds the banner slot plus the guide text and icon. Tapping
     * a group title collapses the card, and with no item animator notifyDataSetChanged redraws
     * without animation.
     */
    private View createExpandedView() {
        RecyclerView listContainer = new RecyclerView(context);
        listContainer.setItemAnimator(null);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listContainer.setLayoutManager(new LinearLayoutManager(context));
        listContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LiveTaskListAdapter adapter = new LiveTaskListAdapter(context,taskList);
        adapter.setOnTitleClickListenter(new LiveTaskListAdapter.OnTitleClickListenter() {
            @Override
            public void onClick() {
                doExpanOpreation(false);
            }
        });
        int dimen = DensityUtils.dpToPx(226f);
        listContainer.setMinimumHeight(dimen);
        listContainer.setMinimumWidth(dimen);
        taskAdapter = new HeaderFooterAdapter(context,adapter);
        // The footer views are looked up here and kept in fields so bindGuide and bindBannerView
        // can fill them later.
        View bottom = LayoutInflater.from(context).inflate(R.layout.live_view_task_info_bottom,null);
        bottomBanner = bottom.findViewById(R.id.iv_task_info_bottom_banner);
        guideText = bottom.findViewById(R.id.tv_task_info_bottom_guide);
        guideIcon = bottom.findViewById(R.id.tv_task_info_bottom_guide_icon);
        taskAdapter.addFooterView(bottom);
        listContainer.setAdapter(taskAdapter);
        return listContainer;
    }

    /**
     * Expanding logs an exposure event, plus a click event once autoCollapse has been cleared,
     * then starts a refresh. The card opens immediately only if tasks are already cached or an
     * earlier fetch failed; otherwise bindTaskList or onFetchError opens it. For example, the very
     * first expansion with an empty list only requests data.
     */
    @Override
    public void doExpanOpreation(boolean isExpand) {
        if (isExpand) {
            b_2.c(getContext(), "EVENT_LIVE_ANCHOR_TODOLIST_EXPOSURE");
            if (!autoCollapse) {
                b_2.c(getContext(), "EVENT_LIVE_ANCHOR_TODOLIST_CLICK");
            }
            refreshTaskCard();
            if (taskList.size() > 0 || fetchFailed) {
                showExpandedCard();
            }
        } else {
            collapseCard();
        }
    }

    @Override
    public void bindGuide(String prompt,final Action action) {
        guideText.setText(prompt);
        guideIcon.setText(getResources().getString(R.string.mylive_task_card_info_more_icon));
        guideText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                b_2.c(getContext(), "EVENT_LIVE_ANCHOR_TODOLIST_ANCHORCENTER");
                ModuleServiceUtil.HostService.service.action(action,context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        guideIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                b_2.c(getContext(), "EVENT_LIVE_ANCHOR_TODOLIST_ANCHORCENTER");
                ModuleServiceUtil.HostService.service.action(action,context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces the cached groups and opens the card; showExpandedCard ignores the call when the
     * card is already expanded, so a refresh while open only redraws the list.
     */
    @Override
    public void bindTaskList(List<TaskGroup> list) {
        taskList.clear();
        taskList.addAll(list);
        taskAdapter.notifyDataSetChanged();
        showExpandedCard();
    }

    @Override
    public void bindBannerModel(IMyLivePageModel bannerModel) {
        // A null model is skipped; otherwise it receives this view's context before from(1) is
        // called.
        if (bannerModel != null) {
            bannerModel.setContext(context);
            bannerModel.from(1);
        }
    }

    @Override
    public void bindBannerView(final View banner) {
        // Clears any previous banner so the slot hosts at most one.
        if (bottomBanner.getChildCount() > 0) {
            bottomBanner.removeAllViews();
        }
        if (expandedView != null) {
            // Posted so the list has been measured. Width is the list width minus 16 dp on each
            // side, and height follows a 2.62 ratio: a 600 px list at a density where 16 dp is 48
            // px gives 504 by 192 px.
            expandedView.post(new Runnable() {
                @Override
                public void run() {
                    int rightMargin = DensityUtils.dpToPx(context,16.f);

                    int width = expandedView.getWidth() - rightMargin * 2;
                    int height = (int) ((float)width / 2.62f);

                    ViewGroup.LayoutParams p = new ConstraintLayout.LayoutParams(width,height);
                    bottomBanner.setLayoutParams(p);
                    bottomBanner.addView(banner);
                }
            });
        }
    }

    /**
     * Opens the card even on failure. Only when nothing has been loaded does it add a 226 by 319
     * dp empty view, whose retry button refreshes and whose hide button collapses; fetchFailed
     * then lets later expansions open at once. With tasks already cached, the old list stays
     * visible.
     */
    @Override
    public void onFetchError() {
        showExpandedCard();
        if (taskList.size() == 0) {
            int w = DensityUtils.dpToPx(226f);
            int h = DensityUtils.dpToPx(319f);
            View v = LayoutInflater.from(context).inflate(R.layout.live_layout_task_card_empty,null);
            TextView restartBtn = v.findViewById(R.id.tv_restart_fetch_btn);
            IconFontTextView hideBtn = v.findViewById(R.id.tv_hide_card_btn);
            restartBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    refreshTaskCard();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            hideBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    doExpanOpreation(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            v.setLayoutParams(new RecyclerView.LayoutParams(w,h));
            taskAdapter.addEmptyView(v);
            taskAdapter.notifyDataSetChanged();
            fetchFailed = true;
        }
    }

    /**
     * INVISIBLE counts as expanded, so the card already reads as open while the expand animation
     * is still running.
     */
    public boolean isExpanded() {
        return expandedView.getVisibility() != GONE;
    }

    /**
     * Hides the tab and keeps the list INVISIBLE and unclickable until the blur and fade finish,
     * so it takes part in layout but cannot be tapped mid animation.
     */
    private synchronized void showExpandedCard() {
        if (!isExpanded()) {
            collapsedView.setVisibility(GONE);
            expandedView.setVisibility(View.INVISIBLE);
            expandedView.setClickable(false);
            animateExpand();
        }
    }

    /**
     * The tab becomes INVISIBLE rather than VISIBLE until the collapse blur reports done or
     * failed.
     */
    private synchronized void collapseCard() {
        if (isExpanded()){
            collapsedView.setVisibility(INVISIBLE);
            animateCollapse();
        }
    }

    /**
     * Runs only while the origin view is still alive. The blur tool is built once and reused, and
     * a failed blur falls back to collapsing. After a successful blur the list fades in over 300
     * ms and becomes clickable, and a collapse is queued if autoCollapse is still true.
     */
    private void animateExpand() {
        if (blurOriginRef.get() != null) {
            View origin = blurOriginRef.get();
            int borderRadius = DensityUtils.dpToPx(context,12.f);
            if (expandBlurTool == null) {
                expandBlurTool = new LiveBlurTool.BlurToolBuilder().setOverlayColor(context.getResources().getColor(R.color.color_33f5f5f5))
                        .setBlurRadius(20).setAlpha(242).setCornerRadii(borderRadius,borderRadius,borderRadius,borderRadius)
                        .setTargetView(expandedView).setBlurOriginView(origin).build();
            }
            expandBlurTool.blur(new LiveBlurTool.BlurListenter() {
                @Override
                public boolean onReady(Drawable d) {
                    return false;
                }

                @Override
                public void onFailed() {
                    collapseCard();
                }

                @Override
                public void onDone() {
                    fadeView(false, expandedView, 300, new AnimationListenter() {
                        @Override
                        public void end() {
                            expandedView.setClickable(true);
                            expandedView.setVisibility(VISIBLE);
                            Log.d("taskcard blur","done");
                            if (autoCollapse) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again when the runnable runs, because any
                                        // collapse within the 10 seconds clears the flag; a card
                                        // reopened in that window is then not closed by the older
                                        // timer.
                                        if (autoCollapse) {
                                            doExpanOpreation(false);
                                        }
                                    }
                                },COLLAPSE_DELAY);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Clears autoCollapse on every collapse, including the timed one, so only the first expansion
     * is ever auto-collapsed. The tab is shown and the list hidden whether the blur succeeds or
     * fails, so a blur failure still ends in the collapsed state.
     */
    private void animateCollapse() {
        if (blurOriginRef.get() != null) {
            autoCollapse = false;
            View origin = blurOriginRef.get();
            int borderRadius = DensityUtils.dpToPx(context,12.f);
            if (collapseBlurTool == null) {
                collapseBlurTool = new LiveBlurTool.BlurToolBuilder().setOverlayColor(context.getResources().getColor(R.color.color_33f5f5f5))
                        .setBlurRadius(20).setAlpha(229).setCornerRadii(borderRadius,borderRadius,borderRadius,borderRadius)
                        .setTargetView(collapsedView).setBlurOriginView(origin).build();
            }
            collapseBlurTool.blur(new LiveBlurTool.BlurListenter() {
                @Override
                public boolean onReady(Drawable d) {
                    return false;
                }

                @Override
                public void onFailed() {
                    collapsedView.setVisibility(VISIBLE);
                    expandedView.setVisibility(GONE);
                }

                @Override
                public void onDone() {
                    collapsedView.setVisibility(VISIBLE);
                    expandedView.setVisibility(GONE);
                    Log.d("taskcard blur","done");
                }
            });

        }
    }

    /**
     * Runs a one-shot alpha animation, from 1 to 0 when hiding or from 0 to 1 when showing. On end
     * it sets the final visibility (GONE or VISIBLE) and then calls the optional listener.
     */
    private void fadeView(final boolean hide, final View target, final int duration, final AnimationListenter listener) {
        AlphaAnimation anim;
        if (hide) {
            anim = new AlphaAnimation(1.f,0.f);
        } else {
            anim = new AlphaAnimation(0.f,1.f);
        }
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(hide ? GONE : VISIBLE);
                if (listener != null) {
                    listener.end();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(anim);
    }

    /**
     * Supplies the live id used for every task card request.
     */
    public interface ITaskInfoCard {
        long bindLiveId();
    }
}
