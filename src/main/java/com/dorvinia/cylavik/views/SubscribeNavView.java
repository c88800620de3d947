/*
 * Builds a fixed two-by-two grid of tappable download, subscribe, history and collect entries
 * inside a FrameLayout. Each entry is a horizontal LinearLayout that holds an icon and a
 * single-line label. The constructor derives the item size from the screen width, sets its own
 * height to two rows plus a gap, builds the items, then registers with the notification center for
 * the show_download_badge key. The red dot on the download entry mirrors a boolean stored under
 * that same key in shared preferences: updateDownloadBadge reads it, onNotify rereads it when
 * notified, and a tap on the download entry clears it before navigating. Taps report a UmsAgent
 * event, and the collect and subscribe entries check the login state first, otherwise asking the
 * hosting context to start login.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class SubscribeNavView extends FrameLayout implements NotificationObserver {
    /**
     * Side inset of the grid, also reused vertically: the second row starts horizontalMargin / 2
     * below the first, and the view's height adds one full horizontalMargin. Field initializers
     * run after the superclass constructor, so getContext() already returns the context here.
     */
    private int horizontalMargin = DensityUtils.dpToPx(getContext(), 16.0f);

    /**
     * Each item takes half of the screen width that remains after both side margins and itemGap
     * are removed. See the worked example in the constructor.
     */
    private int itemWidth;

    private int itemHeight;

    /**
     * This only feeds the width formula. The visible gap between the columns comes from pinning
     * one item to the left edge and the other to the right.
     */
    private int itemGap = DensityUtils.dpToPx(getContext(), 9.0f);

    private LinearLayout downloadItem, subscribeItem, historyItem, collectItem;

    private TextView downloadText, historyText, subscribeText, collectText;

    /**
     * Red dot on the download entry. It is visible only while the show_download_badge preference
     * is true.
     */
    private ImageView downloadBadge;

    /**
     * Kept for navigation, analytics and getObserverContext. The login branches of the click
     * listeners cast it to NeedLoginOrRegisterActivity.
     */
    private Context context;

    public SubscribeNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This uses integer division. For example, with a 1080 px screen, a 48 px margin and a 27
        // px gap, (1080 - 96 - 27) / 2 = 478. The left item then spans 48 to 526 and the right one
        // 554 to 1032, leaving 28 px between them.
        itemWidth = (DensityUtils.getScreenWidth(getContext()) - this.horizontalMargin * 2 - itemGap) / 2;
        itemHeight = DensityUtils.dpToPx(getContext(), 42.0f);
        // The height covers two rows plus one horizontalMargin. With 42 dp rows and a 16 dp margin
        // that is 100 dp: the second row spans 50 to 92 dp, leaving 8 dp below it.
        // AbsListView.LayoutParams is the params type for children of a list view.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                itemHeight * 2 + horizontalMargin));
        // initItems ends by reading the badge preference, so the dot is correct before any
        // notification arrives.
        initItems();

        // From here on, every show_download_badge notification makes onNotify reread the
        // preference.
        CylaVikCore.getNotificationCenter().addObserver("show_download_badge", this);
    }

    private void initItems() {
        downloadItem = new LinearLayout(getContext());
        downloadItem.setGravity(Gravity.CENTER_VERTICAL);
        downloadItem.setBackgroundResource(R.drawable.subscribe_nav_item_selector);

        // Sizes shared by all four items, converted from dp once.
        int iconSize = DensityUtils.dpToPx(getContext(), 25.0f);
        int iconMargin = DensityUtils.dpToPx(getContext(), 8.0f);
        int badgeSize = DensityUtils.dpToPx(getContext(), 6.0f);

        ImageView downloadIcon = new ImageView(getContext());
        downloadIcon.setImageResource(R.drawable.ic_nav_download);
        downloadIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams downloadIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        downloadIconParams.gravity = Gravity.CENTER_VERTICAL;
        // Equal margins on both sides of the icon separate it from the item's left edge and from
        // its label.
        downloadIconParams.leftMargin = iconMargin;
        downloadIconParams.rightMargin = iconMargin;
        downloadItem.addView(downloadIcon, downloadIconParams);

        downloadText = new TextView(getContext());
        downloadText.setGravity(Gravity.CENTER_VERTICAL);
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.general_font_size_12));
        downloadText.setTextColor(getResources().getColor(R.color.color_66625b));
        // A single line with an end ellipsis keeps a long label within the fixed item width. The
        // other three labels are set up the same way.
        downloadText.setSingleLine();
        downloadText.setEllipsize(TruncateAt.END);
        downloadText.setText(R.string.fav_fm_download_count);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        downloadItem.addView(downloadText);

        downloadBadge = new ImageView(getContext());
        downloadBadge.setImageResource(R.drawable.shape_red_circle);
        // The badge starts hidden. The updateDownloadBadge call at the end of initItems sets its
        // real visibility.
        downloadBadge.setVisibility(View.GONE);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(badgeSize, badgeSize);
        badgeParams.gravity = Gravity.CENTER_VERTICAL;
        badgeParams.leftMargin = badgeSize / 2;
        downloadItem.addView(downloadBadge);

        // The subscribe, history and collect items repeat the download item's structure (selector
        // background, 25 dp icon, single-line label) but have no badge.
        subscribeItem = new LinearLayout(getContext());
        subscribeItem.setGravity(Gravity.CENTER_VERTICAL);
        subscribeItem.setBackgroundResource(R.drawable.subscribe_nav_item_selector);

        ImageView subscribeIcon = new ImageView(getContext());
        subscribeIcon.setImageResource(R.drawable.ic_nav_subscribe);
        subscribeIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams subscribeIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        subscribeIconParams.gravity = Gravity.CENTER_VERTICAL;
        subscribeIconParams.leftMargin = iconMargin;
        subscribeIconParams.rightMargin = iconMargin;
        subscribeItem.addView(subscribeIcon, subscribeIconParams);

        subscribeText = new TextView(getContext());
        subscribeText.setGravity(Gravity.CENTER_VERTICAL);
        subscribeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.general_font_size_12));
        subscribeText.setTextColor(getResources().getColor(R.color.color_66625b));
        subscribeText.setSingleLine();
        subscribeText.setEllipsize(TruncateAt.END);
        subscribeText.setText(R.string.fav_fm_subscribe_podcast);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_VERTICAL;
        subscribeItem.addView(subscribeText);

        historyItem = new LinearLayout(getContext());
        historyItem.setGravity(Gravity.CENTER_VERTICAL);
        historyItem.setBackgroundResource(R.drawable.subscribe_nav_item_selector);

        ImageView historyIcon = new ImageView(getContext());
        historyIcon.setImageResource(R.drawable.ic_nav_history);
        historyIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams historyIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        historyIconParams.gravity = Gravity.CENTER_VERTICAL;
        historyIconParams.leftMargin = iconMargin;
        historyIconParams.rightMargin = iconMargin;
        historyItem.addView(historyIcon, historyIconParams);

        historyText = new TextView(getContext());
        historyText.setGravity(Gravity.CENTER_VERTICAL);
        historyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.general_font_size_12));
        historyText.setTextColor(getResources().getColor(R.color.color_66625b));
        historyText.setSingleLine();
        historyText.setEllipsize(TruncateAt.END);
        historyText.setText(R.string.fav_fm_view_history);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        historyItem.addView(historyText);

        collectItem = new LinearLayout(getContext());
        collectItem.setGravity(Gravity.CENTER_VERTICAL);
        collectItem.setBackgroundResource(R.drawable.subscribe_nav_item_selector);

        ImageView subscriptionIcon = new ImageView(getContext());
        subscriptionIcon.setImageResource(R.drawable.ic_nav_collection);
        subscriptionIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams subscriptionIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        subscriptionIconParams.gravity = Gravity.CENTER_VERTICAL;
        subscriptionIconParams.leftMargin = iconMargin;
        subscriptionIconParams.rightMargin = iconMargin;
        collectItem.addView(subscriptionIcon, subscriptionIconParams);

        collectText = new TextView(getContext());
        collectText.setGravity(Gravity.CENTER_VERTICAL);
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.general_font_size_12));
        collectText.setTextColor(getResources().getColor(R.color.color_66625b));
        collectText.setSingleLine();
        collectText.setEllipsize(TruncateAt.END);
        collectText.setText(context.getResources().getString(R.string.playlist_collect));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER_VERTICAL;
        collectItem.addView(collectText);

        // Each item is placed in this FrameLayout by gravity and margins. LEFT items begin
        // horizontalMargin from the left edge and RIGHT items end horizontalMargin from the right
        // edge. With no vertical gravity, the first-row items sit at the top.
        LayoutParams downloadItemParams = new LayoutParams(itemWidth, itemHeight);
        downloadItemParams.gravity = Gravity.LEFT;
        downloadItemParams.leftMargin = horizontalMargin;
        addView(downloadItem, downloadItemParams);

        LayoutParams subscribeItemParams = new LayoutParams(itemWidth, itemHeight);
        subscribeItemParams.gravity = Gravity.RIGHT;
        subscribeItemParams.rightMargin = horizontalMargin;
        addView(subscribeItem, subscribeItemParams);

        LayoutParams historyItemParams = new LayoutParams(itemWidth, itemHeight);
        historyItemParams.gravity = Gravity.LEFT;
        historyItemParams.leftMargin = horizontalMargin;
        // The second row is pushed down by one item height plus half the margin, for example 42 +
        // 8 = 50 dp.
        historyItemParams.topMargin = itemHeight + horizontalMargin / 2;
        addView(historyItem, historyItemParams);

        LayoutParams subscriptionItemParams = new LayoutParams(itemWidth, itemHeight);
        subscriptionItemParams.gravity = Gravity.RIGHT;
        subscriptionItemParams.rightMargin = horizontalMargin;
        subscriptionItemParams.topMargin = itemHeight + horizontalMargin / 2;
        addView(collectItem, subscriptionItemParams);

        downloadItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener brackets its work between
                // NBSActionInstrumentation.onClickEventEnter and onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This must be the same preferences file and key that updateDownloadBadge reads,
                // or the dot would not clear.
                SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                        AppContextHolder.getSharedPreferencesName(), Context.MODE_PRIVATE);
                // Clearing the flag before updateDownloadBadge makes that call hide the dot.
                // commit writes the change synchronously.
                preferences.edit().putBoolean("show_download_badge", false).commit();
                updateDownloadBadge();
                UmsAgent.onEvent(SubscribeNavView.this.context, "EVENT_FINDER_SUB_DOWNLOAD_LIST", null, 1, 1);
                // Navigation comes last, after the badge is cleared and the event is reported.
                ChatNavigator.toDownloadList(SubscribeNavView.this.context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        historyItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ChatNavigator.toPlayHistory(SubscribeNavView.this.context);
                UmsAgent.onEvent(SubscribeNavView.this.context, "EVENT_FINDER_SUB_HISTORY", null, 1, 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        collectItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(SubscribeNavView.this.context, "EVENT_FINDER_SUB_COLLECT_LIST", null, 1, 1);
                // Logged-out users are sent to login instead of to the collect list.
                if (LzSession.getUserHelper().isLoggedIn()) {
                    ChatNavigator.toCollectList(SubscribeNavView.this.context);
                } else {
                    // The cast throws when the hosting context is not a
                    // NeedLoginOrRegisterActivity. The exception is caught and logged, so the tap
                    // then only reports the event.
                    try {
                        ((NeedLoginOrRegisterActivity) context).intentForLogin();
                    } catch (Exception e) {
                        Logger.error("SubscribeNavView.onClick()" + e);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        subscribeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (LzSession.getUserHelper().isLoggedIn()) {
                    UmsAgent.onEvent(SubscribeNavView.this.context, "EVENT_FINDER_SUB_PLAY_LIST", null, 1, 1);
                } else {
                    // Logged-out users go through the same cast-and-login path as the collect
                    // entry, with failures passed to Logger.logException.
                    try {
                        ((NeedLoginOrRegisterActivity) context).intentForLogin();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Sets the initial badge state from the stored preference.
        updateDownloadBadge();
    }

    private void updateDownloadBadge() {
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                AppContextHolder.getSharedPreferencesName(), Context.MODE_PRIVATE);
        // A missing key reads as false, so the dot stays hidden until something stores true under
        // show_download_badge.
        boolean showBadge = preferences.getBoolean("show_download_badge", false);
        if (showBadge) {
            downloadBadge.setVisibility(View.VISIBLE);
        } else {
            downloadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getObserverContext() {
        // Returns the context given to the constructor, which the notification center receives for
        // this observer.
        return context;
    }

    @Override
    public void onNotify(String key, Object scene) {
        // Notifications with any other key are ignored.
        if ("show_download_badge".equals(key)) {
            updateDownloadBadge();
        }
    }
}
