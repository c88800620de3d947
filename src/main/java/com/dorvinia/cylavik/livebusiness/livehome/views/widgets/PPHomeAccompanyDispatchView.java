/*
 * Shows recommended guests in one of two layouts: an expanded one with an auto-playing avatar
 * carousel and an action button, and a collapsed one with a single avatar. Each layout is driven
 * by a DisplayMode. Construction runs every mode through onFindView and then onBindView.
 * bindGuests turns the server response into LiveHomeAccompany items and gives the same list and
 * button text to both modes. When the carousel selects a page, the collapsed avatar switches to
 * that guest. expand and shrink cross-fade the layouts, and user actions go to the optional
 * Callback and to LiveCardSyncManager.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean.LiveHomeAccompany;
import com.dorvinia.cylavik.common.base.listeners.OnViewClickListener;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveCardSyncManager;
import com.dorvinia.cylavik.livebusiness.livehome.views.layoutmanager.GalleryLayoutManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播陪伴语音调度View（扩展状态；收缩状态）
 */
public class PPHomeAccompanyDispatchView extends FrameLayout {

    /**
     * Labels passed to onInteractiveWithGuest so the receiver can tell a tap on the centered
     * avatar from a tap on the button.
     */
    private static final String AVATAR_CLICK_ACTION = "点击头像";
    private static final String BUTTON_CLICK_ACTION = "点击按钮";
    /**
     * Holds recommendMode and then guestMode. Every setup and binding step loops over this list in
     * that order.
     */
    private List<DisplayMode> displayModes = new ArrayList<>();
    private Callback callback;
    // 扩展状态布局
    private View expandLayout;
    // 收缩状态布局
    private View shrinkLayout;
    // 展开或收缩状态
    private boolean expanded = true;

    public PPHomeAccompanyDispatchView(@NonNull Context context) {
        this(context, null);
    }

    public PPHomeAccompanyDispatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PPHomeAccompanyDispatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * guestMode is final so the anonymous callback can capture it. Each real position the carousel
     * selects is forwarded to guestMode.switchItem, so the collapsed avatar follows the carousel.
     */
    private void initModes() {
        final GuestAvatarMode guestMode = new GuestAvatarMode();
        RecommendGuestMode recommendMode = new RecommendGuestMode(new OnPageSelectedCallback() {
            @Override
            public void onPageSelected(int position) {
                guestMode.switchItem(position);
            }
        });
        displayModes.add(recommendMode);
        displayModes.add(guestMode);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Order matters: the modes are created, the layout is inflated, each mode looks up its
        // views, and only then are listeners bound to those views.
        initModes();
        LayoutInflater.from(context).inflate(R.layout.view_live_home_accompany_dispatch, this, true);
        this.expandLayout = findViewById(R.id.expand_layout);
        this.shrinkLayout = findViewById(R.id.shrink_layout);
        findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不向下传递
            }
        });
        findModeViews(this);
        bindModes();
    }

    private void findModeViews(View parent) {
        for (DisplayMode mode : displayModes) {
            mode.onFindView(parent);
        }
    }

    private void bindModes() {
        for (DisplayMode mode : displayModes) {
            mode.onBindView();
        }
    }

    /**
     * 根据网络返回结果展示
     *
     * @param response
     */
    public void bindGuests(ZalneRaBusiness.ResponsePPRecommendGuests response) {
        // A null guest list is treated as empty, so both modes are still bound, just with no
        // guests.
        List<ZalneRaBusiness.structPPRecommendGuest> guests =
                response.getGuestsList() == null ? new ArrayList<ZalneRaBusiness.structPPRecommendGuest>() :
                        response.getGuestsList();
        List<LiveHomeAccompany> accompanies = new ArrayList<>();
        for (ZalneRaBusiness.structPPRecommendGuest guest : guests) {
            long liveId = guest.getLiveId();
            LZModelsPtlbuf.photo portrait = guest.getUser().getPortrait();
            String avatar;
            if (portrait != null) {
                // The avatar URL is the portrait's base URL followed by the original file name. A
                // missing portrait leaves the avatar blank.
                avatar = portrait.getUrl() + portrait.getOriginal().getFile();
            } else {
                avatar = "";
            }
            long userId = guest.getUser().getUserId();
            accompanies.add(new LiveHomeAccompany(liveId, avatar, userId));
        }
        String jumpLiveBtnText = response.getJumpLiveBtnText();
        // Both modes receive the same list, and each copies it into its own guests list.
        for (DisplayMode mode : displayModes) {
            mode.onBindData(jumpLiveBtnText, accompanies);
        }
    }

    /**
     * Returns at once if already expanded. Otherwise it fades the collapsed layout out and the
     * expanded one in together over 450 ms. The expanded layout becomes visible when the fade
     * starts, and the collapsed one is hidden when it ends. This does not call Callback.onExpand;
     * only the tap handler does.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(shrinkLayout, "alpha", 1f, 0f);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(expandLayout, "alpha", 0f, 1f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                expandLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expanded = true;
                shrinkLayout.setVisibility(GONE);
            }
        });
        animatorSet.setDuration(450);
        animatorSet.playTogether(hideAnimator, showAnimator);
        animatorSet.start();
    }

    /**
     * Mirror of expand. Returns at once if already collapsed. Otherwise the collapsed layout is
     * shown at the start of a 450 ms cross-fade, and the expanded one is hidden and the flag
     * cleared at its end.
     */
    public void shrink() {
        if (!expanded) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(expandLayout, "alpha", 1f, 0f);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(shrinkLayout, "alpha", 0f, 1f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                shrinkLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expandLayout.setVisibility(GONE);
                expanded = false;
            }
        });
        animatorSet.setDuration(450);
        animatorSet.playTogether(hideAnimator, showAnimator);
        animatorSet.start();
    }

    /**
     * Reflects the last finished fade, not one still running.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onChooseGuest fires on each carousel page selection, and onInteractiveWithGuest fires on a
     * centered-avatar or button tap. onExpand and onShrink fire only from user taps, not from
     * direct expand or shrink calls.
     */
    public interface Callback {

        /**
         * 选中了嘉宾
         *
         * @param guest
         */
        void onChooseGuest(LiveHomeAccompany guest);

        void onInteractiveWithGuest(LiveHomeAccompany guest, String actionText);

        void onExpand();

        void onShrink();
    }

    /**
     * Each mode gets onFindView once, then onBindView once, then onBindData for each response.
     * switchItem moves the mode to the guest at a data position.
     */
    interface DisplayMode {

        void onFindView(View parent);

        void onBindView();

        void onBindData(String btnText, List<LiveHomeAccompany> guests);

        void switchItem(int position);
    }

    /**
     * Drives the collapsed layout, which shows one guest avatar and expands the view when tapped.
     */
    private class GuestAvatarMode implements DisplayMode {

        private View container;
        private CircleImageView avatarView;
        private List<LiveHomeAccompany> guests = new ArrayList<>();

        @Override
        public void onFindView(View parent) {
            this.container = parent.findViewById(R.id.shrink_layout);
            avatarView = container.findViewById(R.id.guest_avatar);
        }

        @Override
        public void onBindView() {
            // Tapping anywhere on the collapsed layout starts the expand fade, then notifies the
            // callback and the sync manager.
            container.setOnClickListener(new OnViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    expand();
                    if (callback != null) {
                        callback.onExpand();
                    }
                    LiveCardSyncManager.getInstance().onExpandClick();
                }
            });
        }

        @Override
        public void onBindData(String btnText, List<LiveHomeAccompany> guests) {
            this.guests.clear();
            this.guests.addAll(guests);
        }

        @Override
        public void switchItem(int position) {
            // Empty or out-of-range positions are ignored. With 3 guests, position 3 is skipped
            // and position 2 shows the last guest. The avatar is loaded only here, not in
            // onBindData.
            if (guests.isEmpty() || position > guests.size() - 1) {
                return;
            }
            LiveHomeAccompany guest = guests.get(position);
            LZImageLoader.getInstance().displayImage(guest.getAvatar(), avatarView, new ImageLoaderOptions.Builder()
                    .animation(R.anim.anim_guest_recommend_switch_img).build());
        }
    }

    /**
     * Drives the expanded layout: the looping avatar carousel, the collapse arrow and the action
     * button.
     */
    private class RecommendGuestMode implements DisplayMode {

        private View toggleArrow;
        private RecommendGuestPager pager;
        private TextView interactiveText;
        private OnPageSelectedCallback pageCallback;
        private List<LiveHomeAccompany> guests = new ArrayList<>();

        RecommendGuestMode(OnPageSelectedCallback pageCallback) {
            this.pageCallback = pageCallback;
        }

        @Override
        public void onFindView(View parent) {
            View container = parent.findViewById(R.id.expand_layout);
            toggleArrow = container.findViewById(R.id.toggle_arrow);
            pager = container.findViewById(R.id.recommend_guest_pager);
            interactiveText = container.findViewById(R.id.interactive);
        }

        @Override
        public void onBindView() {
            pager.getPagerView().setItemAnimator(new DefaultItemAnimator());
            // Draws the centered child last so it sits on top. Children to its left are drawn in
            // order, and those to its right in reverse. With 5 children and center 2, the drawing
            // steps give children 0, 1, 4, 3, 2, so each side item overlaps the ones farther from
            // the center.
            pager.getPagerView().setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
                @Override
                public int onGetChildDrawingOrder(int childCount, int i) {
                    GalleryLayoutManager layoutManager = ((GalleryLayoutManager) pager.getPagerView()
                            .getLayoutManager());
                    // Current adapter position minus first visible position gives the centered
                    // child's index among the visible children. It is then clamped to between 0
                    // and childCount.
                    int centerIndex = layoutManager.getCurrentPosition() - layoutManager.getFirstVisiblePosition();
                    centerIndex = centerIndex < 0 ? 0 : (centerIndex > childCount ? childCount : centerIndex);
                    if (i == centerIndex) {
                        return childCount - 1;
                    } else if (i > centerIndex) {
                        return centerIndex + childCount - 1 - i;
                    }
                    return i;
                }
            });
            toggleArrow.setOnClickListener(new OnViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    shrink();
                    if (callback != null) {
                        callback.onShrink();
                    }
                    LiveCardSyncManager.getInstance().onShrinkClick();
                }
            });
            interactiveText.setOnClickListener(new OnViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    if (callback != null) {
                        // Uses the real data position. A position outside the guest list, as when
                        // no data is bound, makes the tap do nothing.
                        int realCurrentItemPosition = pager.getRealCurrentItemPosition();
                        if (realCurrentItemPosition < 0 || realCurrentItemPosition >= guests.size()) {
                            return;
                        }
                        LiveHomeAccompany guest =
                                guests.get(realCurrentItemPosition);
                        if (guest != null) {
                            callback.onInteractiveWithGuest(guest, BUTTON_CLICK_ACTION);
                        }
                    }
                }
            });
            initPager();
        }

        @Override
        public void onBindData(String btnText, List<LiveHomeAccompany> guests) {
            interactiveText.setText(btnText);
            this.guests.clear();
            this.guests.addAll(guests);
            // The pager receives this mode's own copy of the list, not the caller's.
            pager.setData(this.guests);
        }

        @Override
        public void switchItem(int position) {
            pager.setCurrentItemPosition(position);
        }

        private void initPager() {
            // The carousel auto-plays in a loop with an interval of 3000, and side items are
            // scaled by ScaleTransformer.
            pager.setIntervalTime(3000);
            pager.setAutoPlay(true);
            pager.setLoop(true);
            pager.setPageTransformer(new ScaleTransformer());
            pager.setItemViewCreator(new RecommendGuestPager.ItemViewCreator() {
                @Override
                public View onCreateView(Context context, ViewGroup parent) {
                    return LayoutInflater.from(context).inflate(R.layout.item_live_home_accompany_expand,
                            parent, false);
                }

                @Override
                public void onBindView(View itemView, int position, Object item) {
                    bindItem(itemView, position, (LiveHomeAccompany) item);
                }

                public void bindItem(View itemView, int position, LiveHomeAccompany item) {
                    CircleImageView avatarView = itemView.findViewById(R.id.avatar);
                    LZImageLoader.getInstance().displayImage(item.getAvatar(), avatarView,
                            new ImageLoaderOptions.Builder()
                                    .placeholder(R.drawable.default_user_cover)
                                    .build());
                }
            });
            pager.setOnItemClickListener(new RecommendGuestPager.OnItemClickListener() {
                @Override
                public void onItemClick(List<?> data, int realPosition, int datePosition) {
                    // realPosition is compared with the pager's current position, while
                    // datePosition indexes the data. A tap on the centered avatar counts as an
                    // interaction. A tap on a side avatar scrolls that avatar to the center
                    // instead.
                    if (pager.getCurrentItemPosition() == realPosition) {
                        if (callback != null) {
                            callback.onInteractiveWithGuest(((LiveHomeAccompany) data.get(datePosition)),
                                    AVATAR_CLICK_ACTION);
                        }
                    } else {
                        pager.setCurrentItemPosition(realPosition);
                        LiveCardSyncManager.getInstance().onGuestSwitch("点击两侧头像");
                    }
                }
            });
            pager.addOnPageSelectedCallback(new RecommendGuestPager.OnPageSelectedCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Reads the real data position from the pager instead of using the given
                    // position. It then syncs the collapsed avatar first and reports the chosen
                    // guest after that.
                    int realCurrentItemPosition = pager.getRealCurrentItemPosition();
                    if (pageCallback != null) {
                        pageCallback.onPageSelected(realCurrentItemPosition);
                    }
                    if (callback != null) {
                        LiveHomeAccompany accompany = guests.get(realCurrentItemPosition);
                        if (accompany != null) {
                            callback.onChooseGuest(accompany);
                        }
                    }
                }
            });
            // Drag moves are reported to the sync manager as a switch by swiping.
            pager.addOnDragPageMoveCallback(new RecommendGuestPager.OnDragPageMoveCallback() {
                @Override
                public void onDragPageMove() {
                    LiveCardSyncManager.getInstance().onGuestSwitch("左右滑动");
                }
            });
        }

        /**
         * 缩放切换
         */
        private class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

            /**
             * Divides the translation offset in transformItem.
             */
            private float scaleBase = 1.2F;

            @Override
            public void transformItem(final GalleryLayoutManager layoutManager, final View item, final float fraction) {
                int itemDimension = item.getWidth();
                // Scale and alpha drop linearly with distance from the center. At fraction 0 an
                // item keeps full size and opacity; at ±1 both fall to 0.55. For a 120 px item at
                // fraction 1, the offset is 120 × 0.45 / 1.2 = 45 px.
                final float value = 1F - Math.abs(fraction) * 0.45f;
                Logz.d(
                        "PPScaleTransformer => fraction：" + fraction + "，value：" + value);
                // Pivoting at the middle makes each item shrink around its own center.
                item.setPivotX(item.getWidth() / 2f);
                item.setPivotY(item.getHeight() / 2f);
                item.setScaleX(value);
                item.setScaleY(value);
                float offset = itemDimension * (1f - value) / scaleBase;
                // Items at or below zero shift by the positive offset and items above zero by the
                // negative one, so the two sides move in opposite directions.
                if (fraction <= 0) {
                    item.setTranslationX(offset);
                } else {
                    item.setTranslationX(-offset);
                }
                item.setAlpha(value);
            }
        }
    }

    /**
     * Every Callback method is left empty, so a subclass can override only the events it needs.
     */
    public static class NoOpCallback implements Callback {

        @Override
        public void onChooseGuest(LiveHomeAccompany guest) {

        }

        @Override
        public void onInteractiveWithGuest(LiveHomeAccompany guest, String actionText) {

        }

        @Override
        public void onExpand() {

        }

        @Override
        public void onShrink() {

        }
    }

    /**
     * Carries the real data position, not the pager's internal looping position.
     */
    private interface OnPageSelectedCallback {

        void onPageSelected(int realPosition);
    }
}
