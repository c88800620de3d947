/*
 * Shows the participants of a multi-person voice chat as a draggable cluster of up to three
 * thumbnail avatars with a count label, plus a sliding panel that holds every participant's avatar
 * in a horizontal scroll. A tap on the cluster calls collapse(), which slides the panel in, hides
 * the cluster and adds the panel avatars one by one on delayed callbacks; expand() empties the
 * panel and reverses the animation. setTalkingUsers refreshes the thumbnails and, while the panel
 * view is shown, compares the new list with fullUsers, adding newcomers and dimming users who
 * left. fullUsers must stay index-aligned with fullAvatarLayout's children, because dimming finds
 * a view by its list index.
 */
package com.dorvinia.cylavik.livebusiness.livetalk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livetalk.models.beans.TalkingUser;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 多人语音聊天参与者列表
 */
public class TalkingListView extends RelativeLayout {

    /**
     * Animation length in milliseconds for the panel slides and the margin snap-back.
     */
    private static long animationDuration = 280;
    /**
     * Delay in ms before the first staggered panel avatar; each later one waits 40 ms more.
     */
    private static long firstItemDelay = 50;
    /**
     * 50 dp in pixels, computed once at class load from the application context; bounds the
     * vertical drag window in onScroll.
     */
    private static long scrollThreshold = DensityUtils.dpToPx(AppContextHolder.getContext(), 50.0f);

    private View contentView;
    private View avatarLayout;
    private View thumbIcon;
    /**
     * The three fixed thumbnails in layout order; slot i shows the participant at index i of
     * talkingUsers.
     */
    private List<RoundedImageView> thumbViews = new ArrayList<>();

    private View infoLayout;
    private TextView countText;

    private LinearLayout fullAvatarLayout;
    private HorizontalScrollView scrollView;

    private View backgroundView;

    private GestureDetector gestureDetector;

    /**
     * Number of onScroll calls in the current drag; 0 marks the first call, where the anchor point
     * is taken. Reset on up or cancel after a drag.
     */
    private int scrollCount = 0;
    private OnTalkingListViewListener listener;
    private List<TalkingUser> talkingUsers = new LinkedList<>();
    /**
     * Users whose avatars are in fullAvatarLayout, at the same indexes as the child views.
     */
    private List<SimpleUser> fullUsers = new LinkedList<>();
    /**
     * True while the panel is slid in and the thumbnail cluster hidden; set by collapse(), cleared
     * by expand() and by the first pre-draw.
     */
    private boolean collapsed = true;

    /**
     * True from the start of a staggered fill until its last delayed add runs; while it is set,
     * setTalkingUsers does not insert newcomers.
     */
    private boolean animating = false;
    /**
     * Bumped by expand() so delayed adds from an earlier stagger see a stale value and do nothing.
     */
    private int staggerGeneration = 0;

    public TalkingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long start = System.currentTimeMillis();
        initViews();
        initListeners();

        // On the first pre-draw, park the panel one screen width to the right and mark it hidden;
        // returning false cancels that frame so the unshifted panel is never drawn.
        backgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundView.setTranslationX(DensityUtils.getScreenWidth(getContext()));
                collapsed = false;
                return false;
            }
        });
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView TalkingListView 耗时：%s", ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - start);
    }

    /**
     * Chains to the two-argument constructor, which passes style 0 to the full one.
     */
    public TalkingListView(Context context) {
        this(context, null);
    }

    public TalkingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initViews() {
        // With this view as the root, inflate attaches the layout here and returns this view, so
        // contentView is this view.
        contentView = inflate(getContext(), R.layout.view_talking_list, this);

        avatarLayout = contentView.findViewById(R.id.talking_list_thumb_avatar_layout);
        thumbIcon = contentView.findViewById(R.id.talking_list_thumb_icon);
        thumbViews.add((RoundedImageView) contentView.findViewById(R.id.talking_list_thumb_0));
        thumbViews.add((RoundedImageView) contentView.findViewById(R.id.talking_list_thumb_1));
        thumbViews.add((RoundedImageView) contentView.findViewById(R.id.talking_list_thumb_2));
        for (RoundedImageView thumb : thumbViews) {
            thumb.setBorderColor(getContext().getResources().getColor(R.color.color_ffffff));
            thumb.setBorderWidth(R.dimen.general_border_1dp);
            // Half of the 40 dp size makes the thumbnails round.
            thumb.setCornerRadius(DensityUtils.dpToPx(getContext(),40) / 2);
        }
        infoLayout = contentView.findViewById(R.id.talking_list_info_layout);
        countText = (TextView) contentView.findViewById(R.id.talking_list_count_text);

        fullAvatarLayout = (LinearLayout) contentView.findViewById(R.id.talking_list_full_avatar_layout);
        scrollView = (HorizontalScrollView) contentView.findViewById(R.id.talking_list_scroll);

        backgroundView = contentView.findViewById(R.id.talking_list_background);
    }

    private void initListeners() {
        // Non-clickable thumbnails let touches go to avatarLayout's touch listener and its gesture
        // detector.
        for (View thumb : thumbViews) {
            thumb.setOnClickListener(null);
            thumb.setClickable(false);
        }

        backgroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hide is animated only when the panel has avatars; with an empty panel it
                // runs with duration 0.
                expand(fullAvatarLayout.getChildCount() != 0);
            }
        });

        final TalkingGestureListener gestureListener = new TalkingGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        avatarLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event goes to the detector; returning true below consumes the whole
                // stream, so the detector sees down, move and up.
                gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // After a drag, snap the horizontal position back and reset the drag
                        // state; a plain tap is handled by onSingleTapUp instead.
                        if (gestureListener.getHasScrolled()) {
                            restoreAvatarMargin();
                            gestureListener.setHasScrolled(false);
                            scrollCount = 0;
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Slides the panel in from the right while the cluster spins, moves left by the info layout's
     * width and fades out. The stagger starts first, so its delayed adds begin during the
     * animation.
     */
    public void collapse() {
        staggerRunnable.run();

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(backgroundView, "translationX", new float[]{backgroundView.getWidth(), 0}),
                ObjectAnimator.ofFloat(backgroundView, "alpha", new float[]{0, 1}),

                ObjectAnimator.ofFloat(avatarLayout, "rotation", new float[]{0, -900}),
                ObjectAnimator.ofFloat(avatarLayout, "translationX", new float[]{0, -infoLayout.getWidth()}),
                ObjectAnimator.ofFloat(avatarLayout, "alpha", new float[]{1, 0})
        );
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(animationDuration).start();

        collapsed = true;
    }

    /**
     * Hides the panel and restores the cluster. The panel's avatars and fullUsers are cleared at
     * once, and bumping staggerGeneration drops any pending delayed adds; with animation false the
     * animators run with duration 0 and jump to their end values.
     */
    public void expand(boolean animation) {
        fullUsers.clear();
        staggerGeneration++;
        if (fullAvatarLayout.getChildCount() > 0) {
            fullAvatarLayout.removeAllViews();
        }

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(backgroundView, "translationX", new float[]{0, backgroundView.getWidth()}),
                ObjectAnimator.ofFloat(backgroundView, "alpha", new float[]{1, 0}),

                ObjectAnimator.ofFloat(avatarLayout, "rotation", new float[]{-900, 0}),
                ObjectAnimator.ofFloat(avatarLayout, "translationX", new float[]{-infoLayout.getWidth(), 0}),
                ObjectAnimator.ofFloat(avatarLayout, "alpha", new float[]{0, 1})
        );
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(animation ? animationDuration : 0).start();

        collapsed = false;
    }

    /**
     * Schedules one addFullAvatar per current participant, at 50, 90 and 130 ms for three users.
     * Each task captures its user and the generation at scheduling time and skips if expand() ran
     * since. The scroll resets to the start right away, before any avatar is added.
     */
    private Runnable staggerRunnable = new Runnable() {
        @Override
        public void run() {
            animating = true;
            long delay = firstItemDelay;
            for (int i = 0; i < talkingUsers.size(); i++) {
                final TalkingUser talkingUser = talkingUsers.get(i);
                final boolean isLast = (i == talkingUsers.size() - 1);
                final int generation = staggerGeneration;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != staggerGeneration) {
                            return;
                        }
                        addFullAvatar(talkingUser, false);
                        if (isLast) {
                            animating = false;
                        }
                    }
                }, delay);
                delay += 40;
            }
            scrollView.scrollTo(0, 0);
        }
    };


    /**
     * Appends, or with isTopAdd inserts at index 0, both in fullUsers and as a child view at the
     * matching position, which keeps the two index-aligned.
     */
    private void addFullAvatar(final TalkingUser talkingUser, boolean isTopAdd) {
        Logger.debug("addAvatarToFullList userId= %s", talkingUser.user.userId);
        fullUsers.add(isTopAdd ? 0 : fullUsers.size(), talkingUser.user);

        RoundedImageView image = new RoundedImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(),40), DensityUtils.dpToPx(getContext(),40));
        lp.leftMargin = DensityUtils.dpToPx(getContext(),8);
        image.setCornerRadius(DensityUtils.dpToPx(getContext(),40) / 2);
        image.setLayoutParams(lp);

        int borderColor = (talkingUser.user.gender != 0) ? R.color.color_ff6d89 : R.color.color_37c4dd;
        image.setBorderColor(getContext().getResources().getColor(borderColor));
        image.setBorderWidth(R.dimen.general_border_1dp);

        // The image is loaded only when the whole portrait chain is present; otherwise the avatar
        // stays empty.
        if (talkingUser.user != null && talkingUser.user.portrait != null && talkingUser.user.portrait.thumb != null && talkingUser.user.portrait.thumb.file != null) {
            LZImageLoader.getInstance().displayImage(talkingUser.user.portrait.thumb.file, image, ImageOptionsModel.avatarOptions);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing; with one, an open panel is hidden
                // first, then the listener gets the user.
                if (listener != null) {
                    if (collapsed) {
                        expand(true);
                    }
                    listener.onAvatarClick(talkingUser);
                }
            }
        });

        fullAvatarLayout.addView(image, isTopAdd ? 0 : fullAvatarLayout.getChildCount());
    }

    /**
     * indexOf matches through SimpleUser.equals, and the index found is used as the child index,
     * which relies on the alignment kept by addFullAvatar. Users not in the panel are ignored;
     * dimmed avatars are drawn at half opacity.
     */
    private void setFullAvatarDimmed(SimpleUser user, boolean isDim) {
        Logger.debug("setFullListAvatarDim: userId= %s isDim= %s ", user.userId, String.valueOf(isDim));

        int index = fullUsers.indexOf(user);
        if (index != -1) {
            View view = fullAvatarLayout.getChildAt(index);
            view.setAlpha(isDim ? 0.5f : 1f);
        }
    }

    /**
     * With the panel open a tap hides it; otherwise a single participant goes straight to the
     * listener, several open the panel, and none does nothing.
     */
    private void handleThumbTap() {
        if (collapsed) {
            expand(true);
        } else if (talkingUsers.size() == 1) {
            if (listener != null) {
                listener.onAvatarClick(talkingUsers.get(0));
            }
        } else if (talkingUsers.size() > 1) {
            collapse();
        }
    }

    /**
     * A user without a full portrait chain gets a cleared image, and slots beyond the list become
     * GONE.
     */
    private void refreshThumbs() {
        for (int i = 0; i < thumbViews.size(); i++) {
            if (talkingUsers.size() > i) {
                SimpleUser user = talkingUsers.get(i).user;
                if (user != null && user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
                    LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, thumbViews.get(i), ImageOptionsModel.avatarOptions);
                } else {
                    thumbViews.get(i).setImageDrawable(null);
                }
                thumbViews.get(i).setVisibility(View.VISIBLE);
            } else {
                thumbViews.get(i).setVisibility(View.GONE);
            }
        }
        // The icon follows thumb 0's own visibility.
        thumbIcon.setVisibility(thumbViews.get(0).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void setTalkingUsers(List<TalkingUser> users) {
        talkingUsers.clear();
        talkingUsers.addAll(users);

        countText.setText(String.format(getContext().getString(R.string.live_talkiing_info_count), "" + talkingUsers.size()));

        refreshThumbs();

        // isShown depends on the visibility of this view and its ancestors, not on translation, so
        // this also runs while the panel is parked off screen.
        if (backgroundView.isShown()) {
            List<TalkingUser> addTalkings = new LinkedList<>();
            // A participant is queued only when the scan of fullUsers reaches its last entry
            // without an id match; a match is undimmed. With fullUsers empty the inner loop never
            // runs and nothing is queued.
            for (TalkingUser talking : talkingUsers) {
                for (int i = 0; i < fullUsers.size(); i++) {
                    SimpleUser user = fullUsers.get(i);
                    if (talking.user.userId == user.userId) {
                        setFullAvatarDimmed(user, false);
                        break;
                    }
                    if (i == fullUsers.size() - 1) {
                        addTalkings.add(talking);
                    }
                }
            }
            // Each newcomer is inserted at index 0, so queued [C, D] ends up as [D, C, ...].
            // During a stagger they are skipped.
            if (!animating) {
                for (TalkingUser talking : addTalkings) {
                    addFullAvatar(talking, true);
                }
            } else {
                Logger.debug("isDoingOneByOne, addAvatar is block");
            }

            // Panel users missing from the new list are dimmed, not removed; an empty list dims
            // all of them. Example: panel [A, B] and new list [B, C] give panel [C, A, B] with A
            // dimmed.
            List<SimpleUser> removeUsers = new LinkedList<>();
            for (SimpleUser user : fullUsers) {
                if (talkingUsers.isEmpty()) {
                    removeUsers.add(user);
                    continue;
                }
                for (int i = 0; i < talkingUsers.size(); i++) {
                    TalkingUser talkingUser = talkingUsers.get(i);
                    if (user.userId == talkingUser.user.userId) {
                        break;
                    }
                    if (i == talkingUsers.size() - 1) {
                        removeUsers.add(user);
                    }
                }
            }
            for (SimpleUser removeUser : removeUsers) {
                setFullAvatarDimmed(removeUser, true);
            }

        }
    }

    public void setOnTalkingListViewListener(OnTalkingListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Turns gestures on the thumbnail cluster into a tap action or a drag that moves the cluster
     * by changing its layout margins.
     */
    private class TalkingGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Set by any onScroll; read and cleared by the touch listener on up or cancel.
         */
        private boolean hasScrolled = false;
        float downX = 0;
        float downY = 0;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            handleThumbTap();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            hasScrolled = true;
            Logger.debug("MyOnGestureListener:onScroll scrollCount=" + scrollCount);
            Logger.debug("MyOnGestureListener:onScroll" + getActionName(e2.getAction()) + ",(" + e1.getX() + "," + e1.getY() + ") ,(" + e2.getX() + "," + e2.getY() + ") distanceX=" + distanceX + " distanceY=" + distanceY);
            LayoutParams avatarParams;
            LayoutParams specialParams;
            // The first scroll event of a drag takes e2's position as the anchor.
            if (scrollCount == 0) {
                downX = e2.getX();
                downY = e2.getY();
            }
            avatarParams = (LayoutParams) avatarLayout.getLayoutParams();
            specialParams = (LayoutParams) infoLayout.getLayoutParams();

            // rightMargin shrinks by how far x is past the anchor: with anchor 100, x 130 and
            // margin 0, it becomes -30.
            avatarParams.rightMargin = (int) (avatarParams.rightMargin - e2.getX() + downX);
            // Vertical moves apply only while bottomMargin minus y lies between scrollThreshold
            // and the view height less the cluster height and scrollThreshold; the info layout
            // gets the same shift so it stays with the cluster.
            if (avatarParams.bottomMargin - e2.getY() > scrollThreshold && avatarParams.bottomMargin - e2.getY() < (getHeight() - avatarLayout.getHeight() - scrollThreshold)) {
                avatarParams.bottomMargin = (int) (avatarParams.bottomMargin - e2.getY() + downY);
                specialParams.bottomMargin = (int) (specialParams.bottomMargin - e2.getY() + downY);
            }
            avatarLayout.setLayoutParams(avatarParams);
            infoLayout.setLayoutParams(specialParams);
            scrollCount++;
            // Returning false does not matter to the caller, because the touch listener returns
            // true for every event.
            return false;
        }

        public boolean getHasScrolled() {
            return hasScrolled;
        }

        public void setHasScrolled(boolean hasScrolled) {
            this.hasScrolled = hasScrolled;
        }
    }

    /**
     * Zeroes the right margin and animates translationX from minus the old margin to 0 over
     * animationDuration. Only the horizontal margin is reset; the bottom margin keeps its dragged
     * value.
     */
    private void restoreAvatarMargin() {
        LayoutParams params = (LayoutParams) avatarLayout.getLayoutParams();
        int oldRightMargin = params.rightMargin;
        params.rightMargin = 0;

        avatarLayout.setLayoutParams(params);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(avatarLayout, "translationX", new float[]{-oldRightMargin, 0}));
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(animationDuration).start();
    }

    /**
     * Receives the participant whose avatar was tapped, from a panel avatar or from the cluster
     * when it holds exactly one user.
     */
    public interface OnTalkingListViewListener {
        void onAvatarClick(TalkingUser talking);
    }

    /**
     * Names down, up and move for logging; any other action gives an empty string.
     */
    private String getActionName(int action) {
        String strAction = "";
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                strAction = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                strAction = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                strAction = "ACTION_MOVE";
                break;
        }
        return strAction;
    }
}
