/*
 * Builds and maintains a two-grid "more" panel for a live room. The main grid's items depend on
 * the viewer's role and the room's mode, and a second jockey grid appears only once
 * setupJockeyGridView runs. Items are LiveControlItemBean entries held in two copy-on-write lists,
 * mItems and mJockeyItems, and pushed to their grid adapters with setData after each change.
 * updateMoreItems rebuilds the role items at the front of the main list when the cached role or
 * message state differs, while the emotion, function, share and emoji setters replace items of one
 * view type and append them at the end. Taps from both grids reach onItemClick, which dispatches
 * on the item's view type and then asks the listener to hide the popup.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.MessageUtils;
import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.NotifyFansClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.PlayClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.SendImageClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.ShareClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveLuckyMoney;
import com.dorvinia.cylavik.livebusiness.common.role.LiveRoleUtils;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveAuthManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveControlItemBean;
import com.dorvinia.cylavik.livebusiness.live.views.fragments.manageruser.LiveManagerUserActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveJockeyManagerUserActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.zentezo.zalnera.live.component.roomInfo.ui.activity.EditLiveInfoDialogActivity;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * The view registers itself as the item click listener of both grid adapters, so one onItemClick
 * handles taps from either grid.
 */
@NBSInstrumented
public class LiveControlMoreView extends LinearLayout implements LiveControlMoreItem.OnItemClickListener {
    /**
     * Adapter of the main grid; every setupGridView call creates a new one, so its click listener
     * must be set again afterwards, as initView does.
     */
    private com.dorvinia.cylavik.livebusiness.live.views.adapters.LiveControlMoreAdapter mGridAdapter;
    /**
     * Stays null until setupJockeyGridView runs, which here only the jockey branch of
     * updateMoreItems calls; every use of it checks for null first.
     */
    private com.dorvinia.cylavik.livebusiness.live.views.adapters.LiveControlMoreAdapter mJockeyAdapter;
    /**
     * Backing list of the main grid, shared by role, emotion, function, share and emoji items;
     * each is identified by its mViewType, and the codes match the onItemClick switch.
     * Copy-on-write, so each add or remove copies the array and an index loop sees a stable list.
     */
    private List<LiveControlItemBean> mItems = new CopyOnWriteArrayList<>();
    /**
     * Backing list of the jockey grid; emotion and function items go here instead of mItems when
     * the view sits inside MyLiveStudioActivity.
     */
    private List<LiveControlItemBean> mJockeyItems = new CopyOnWriteArrayList<>();
    /**
     * Read only by addEmojiItem, to ask FunModeManager whether emoji is enabled for this room.
     */
    private long liveId;
    private OnControlMoreListener controlMoreListener;
    /**
     * Set to true when the non-studio emotion or function setters add at least one item; it gates
     * the adapter refresh and the onDataUpdate call there.
     */
    private boolean itemsChanged = false;
    @BindView(R.id.gridview)
    ControlMoreGridView mGridView;
    @BindView(R.id.gridview_jockey)
    ControlMoreGridView mJockeyGridViw;
    @BindView(R.id.view_jockey_line)
    View viewJockeyLineView;
    private OnSendImageClickListener sendImageClickListener;
    private OnNotiyFansClickListener notifyFansClickListener;
    /**
     * Decided from the hosting context; it routes emotion and function items to the jockey grid
     * and makes updateMoreItems treat the user as a jockey.
     */
    private boolean isInMyLiveStudio;
    /**
     * Role snapshot from the last rebuild in updateMoreItems; a rebuild happens only when a
     * freshly read value differs from it.
     */
    private boolean cachedIsHost;
    private boolean cachedIsManager;
    private int cachedUserRole;
    /**
     * Message permission seen on the previous check; hasMessageStateChanged compares against it
     * and updates it.
     */
    private boolean lastMessageEnabled;

    public LiveControlMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LiveControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so initView runs on every construction
     * path, including layout inflation.
     */
    public LiveControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: ButterKnife.bind must follow inflate so the grid fields exist, and
     * setupGridView must precede updateMoreItems, which calls mGridAdapter.setData. The click
     * listener is attached only after the adapter exists. Because checkIsInMyLiveStudio comes
     * last, the first updateMoreItems call still sees isInMyLiveStudio as false.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_live_control_more, this);
        ButterKnife.bind(LiveControlMoreView.this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shpe_tlef_and_tright_12_ffffff));
        setupGridView(mItems);
        updateMoreItems();
        mGridAdapter.setOnItemClickListener(this);
        liveId = LivePlayerHelper.getInstance().getLiveId();
        checkIsInMyLiveStudio();
    }

    /**
     * Checks only the direct context, so a ContextWrapper around MyLiveStudioActivity would not
     * match; an exception is logged and leaves the flag false.
     */
    private void checkIsInMyLiveStudio() {
        try {
            Context context = getContext();
            if (context != null && context instanceof MyLiveStudioActivity) {
                isInMyLiveStudio = true;
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Acts only while one of the FunModeManager modes is on; otherwise it strips role items and
     * resets the cache. Inside a mode the role is resolved, and inside the studio the user always
     * counts as a jockey with host and manager rights. On a difference from the cached snapshot,
     * the old role items are removed and rebuilt from three index-aligned lists: icon string,
     * label string and view type. The new items go to the front of mItems, ahead of emotion,
     * function and share items.
     */
    public void updateMoreItems() {
        if (FunModeManager.getInstance().isFunModeOpen()
                || FunModeManager.getInstance().isFuncMode()
                || FunModeManager.getInstance().isDirectMode()
                || FunModeManager.getInstance().isNoPlayMode()) {
            boolean isFuncMode = FunModeManager.getInstance().isFuncMode();
            boolean isDirectMode = FunModeManager.getInstance().isDirectMode();

            boolean isJockey = LiveRoleUtils.isJockey();
            if (isInMyLiveStudio) {
                isJockey = isInMyLiveStudio;
            }
            // The user role joins the comparison, so a role change reported by FunModeManager
            // triggers a rebuild even when the host and manager flags stay the same.
            int currentUserRole = FunModeManager.getInstance().getUserRole();
            boolean isHost;
            boolean isManager;
            if (isJockey) {
                isHost = isManager = true;
            } else {
                isHost = LiveRoleUtils.isHost();
                isManager = LiveRoleUtils.isManager();
            }
            // Evaluation stops at the first true operand, so hasMessageStateChanged, which also
            // updates lastMessageEnabled, runs only when all three role comparisons match.
            // Example: the cache holds false, false, 0 with messaging off; a plain listener
            // reading false, false, role 0 finds no change and nothing is rebuilt.
            if (isHost != cachedIsHost
                    || isManager != cachedIsManager
                    || cachedUserRole != currentUserRole
                    || hasMessageStateChanged()) {
                cachedIsHost = isHost;
                cachedIsManager = isManager;
                cachedUserRole = currentUserRole;
                Logz.d("myself permission has changed ishost: %s, isManager %s", isHost, isManager);
                // Matches are collected first and removed afterwards, so the index loop is not
                // disturbed by removals; the jockey list below re-adds a fresh type 2 share item
                // among the role items.
                List<LiveControlItemBean> reDeleteIndexs = new ArrayList<>();
                for (int i = 0; i < mItems.size(); i++) {
                    LiveControlItemBean liveControlItemBean = mItems.get(i);
                    // in the studio the share item is dropped as well
                    if (LiveControlItemBean.isFunctionItem(liveControlItemBean)
                            || (isInMyLiveStudio && liveControlItemBean.mViewType == 2)) {
                        reDeleteIndexs.add(liveControlItemBean);
                    }
                }
                if (reDeleteIndexs.size() > 0) {
                    Logz.d("reDeleteIndexs size : %d", reDeleteIndexs.size());
                    for (LiveControlItemBean reIndex : reDeleteIndexs) {
                        mItems.remove(reIndex);
                    }
                }
                // The three lists must keep the same length and order, because the loop below
                // builds item i from element i of each; the view type codes are the ones
                // onItemClick switches on.
                List<Integer> iconStrings = new ArrayList<>();
                List<Integer> listStrings = new ArrayList<>();
                List<Integer> classInfos = new ArrayList<>();
                // A jockey gets all eight items, including user list, music and share, and the
                // separate jockey grid is set up with its own message item. The check below then
                // keeps the message item out of the main grid.
                if (isJockey) {
                    iconStrings.add(R.string.ic_live_more_item_text_liveinfo);
                    iconStrings.add(R.string.ic_live_more_item_text_out_and_ban);
                    iconStrings.add(R.string.ic_live_more_item_text_users);
                    iconStrings.add(R.string.ic_live_more_item_text_play);
                    iconStrings.add(R.string.ic_live_more_item_text_notify_fan);
                    iconStrings.add(R.string.ic_live_more_item_text_send_img);
                    iconStrings.add(R.string.ic_live_more_item_text_music);
                    iconStrings.add(R.string.ic_live_more_item_text_share);
                    listStrings.add(R.string.live_more_item_text_liveinfo);
                    listStrings.add(R.string.live_more_item_text_out_and_ban);
                    listStrings.add(R.string.live_more_item_text_user_list);
                    listStrings.add(R.string.live_more_item_text_play);
                    listStrings.add(R.string.live_more_item_text_notify_fan);
                    listStrings.add(R.string.live_more_item_text_send_img);
                    listStrings.add(R.string.live_more_item_text_music);
                    listStrings.add(R.string.room_share);
                    classInfos.add(3);
                    classInfos.add(4);
                    classInfos.add(9);
                    classInfos.add(5);
                    classInfos.add(6);
                    classInfos.add(7);
                    classInfos.add(10);
                    classInfos.add(2);
                    setupJockeyGridView(mJockeyItems);
                } else if (isHost && isManager) {
                    iconStrings.add(R.string.ic_live_more_item_text_liveinfo);
                    iconStrings.add(R.string.ic_live_more_item_text_out_and_ban);
                    iconStrings.add(R.string.ic_live_more_item_text_play);
                    iconStrings.add(R.string.ic_live_more_item_text_notify_fan);
                    iconStrings.add(R.string.ic_live_more_item_text_send_img);
                    listStrings.add(R.string.live_more_item_text_liveinfo);
                    listStrings.add(R.string.live_more_item_text_out_and_ban);
                    listStrings.add(R.string.live_more_item_text_play);
                    listStrings.add(R.string.live_more_item_text_notify_fan);
                    listStrings.add(R.string.live_more_item_text_send_img);
                    classInfos.add(3);
                    classInfos.add(4);
                    classInfos.add(5);
                    classInfos.add(6);
                    classInfos.add(7);
                } else if (isHost) {
                    iconStrings.add(R.string.ic_live_more_item_text_play);
                    iconStrings.add(R.string.ic_live_more_item_text_notify_fan);
                    iconStrings.add(R.string.ic_live_more_item_text_send_img);
                    listStrings.add(R.string.live_more_item_text_play);
                    listStrings.add(R.string.live_more_item_text_notify_fan);
                    listStrings.add(R.string.live_more_item_text_send_img);
                    classInfos.add(5);
                    classInfos.add(6);
                    classInfos.add(7);
                } else if (isManager) {
                    iconStrings.add(R.string.ic_live_more_item_text_liveinfo);
                    iconStrings.add(R.string.ic_live_more_item_text_out_and_ban);
                    listStrings.add(R.string.live_more_item_text_liveinfo);
                    listStrings.add(R.string.live_more_item_text_out_and_ban);
                    classInfos.add(3);
                    classInfos.add(4);
                }

                // Worked example: a host who is also a manager, not a jockey, with messaging
                // enabled gets the types 3, 4, 5, 6, 7, 2000.
                if (LiveAuthManager.getInstance().isMessageEnabled() && !isJockey) {
                    iconStrings.add(R.string.ic_live_more_item_text_message);
                    listStrings.add(R.string.live_more_item_text_message);
                    classInfos.add(2000);
                }

                // The emptiness check runs before the direct-mode replacement below, so a user
                // with no role items and no message access gets no message item even in direct
                // mode.
                if (iconStrings.isEmpty()
                        || listStrings.isEmpty()
                        || classInfos.isEmpty()) {
                    // With no role items (for example a plain listener without message access),
                    // the stale function items have already been removed, so only the adapter is
                    // refreshed.
                    mGridAdapter.setData(mItems);
                    return;
                }
                // Boxing the arguments selects List.remove(Object), which removes the matching
                // value rather than the element at that index. Continuing the example, func mode
                // turns 3, 4, 5, 6, 7, 2000 into 3, 4, 6, 7, 2000; each list drops one entry, so
                // they stay aligned.
                if (isFuncMode
                        || FunModeManager.getInstance().isNoPlayMode()) {
                    iconStrings.remove(new Integer(R.string.ic_live_more_item_text_play));
                    listStrings.remove(new Integer(R.string.live_more_item_text_play));
                    classInfos.remove(new Integer(5));
                }
                // Direct mode replaces whatever the role produced, a jockey's list included, with
                // just the message item.
                if (isDirectMode) {
                    iconStrings.clear();
                    listStrings.clear();
                    classInfos.clear();
                    iconStrings.add(R.string.ic_live_more_item_text_message);
                    listStrings.add(R.string.live_more_item_text_message);
                    classInfos.add(2000);
                }
                // These items carry an empty title and no emotion or function payload; their text
                // comes from the two string resources.
                List<LiveControlItemBean> items = new ArrayList<>();
                for (int i = 0; i < iconStrings.size(); i++) {
                    items.add(new LiveControlItemBean(classInfos.get(i), iconStrings.get(i), listStrings.get(i), "", null, null));
                }
                if (items.size() > 0) {
                    mItems.addAll(0, items);
                }
                mGridAdapter.setData(mItems);
            } else {
                Logz.d("%s", "myself permission has no changed");
            }
        } else {
            // Outside the special modes, only the role-based function items are removed. The role
            // cache is reset to its defaults, so returning to a mode rebuilds them.
            cachedIsHost = false;
            cachedIsManager = false;
            cachedUserRole = 0;
            lastMessageEnabled = false;
            // Share and emoji items stay here; only items accepted by isFunctionItem are removed.
            List<LiveControlItemBean> reDeleteIndexs = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                LiveControlItemBean liveControlItemBean = mItems.get(i);
                if (LiveControlItemBean.isFunctionItem(liveControlItemBean)) {
                    reDeleteIndexs.add(liveControlItemBean);
                }
            }
            if (reDeleteIndexs.size() > 0) {
                Logz.d("reDeleteIndexs size : %d", reDeleteIndexs.size());
                for (LiveControlItemBean reIndex : reDeleteIndexs) {
                    mItems.remove(reIndex);
                }
            }
            mGridAdapter.setData(mItems);
        }
    }

    /**
     * Returns true once per flip of the message permission and records the new value, so a second
     * call without another flip returns false.
     */
    private boolean hasMessageStateChanged() {
        boolean changed = false;
        if (lastMessageEnabled != LiveAuthManager.getInstance().isMessageEnabled()) {
            lastMessageEnabled = LiveAuthManager.getInstance().isMessageEnabled();
            changed = true;
        }
        return changed;
    }

    /**
     * Overrides the value read from LivePlayerHelper in initView.
     */
    public void setLiveId(long liveid) {
        this.liveId = liveid;
    }

    /**
     * Replaces all emotion items (type 1) of the active list with one item per emotion, appended
     * at the end in the given order. An empty list still clears the old items, but in the studio
     * the jockey adapter and listener are then not told. The final addShareItem moves the share
     * item back to the end of mItems outside the studio.
     */
    public void setLiveEmotionItems(List<LiveEmotion> emotions) {
        if (isInMyLiveStudio) {
            removeJockeyItemsByType(1);
            boolean isHaveEmotionItem = false;
            for (LiveEmotion emotion : emotions) {
                LiveControlItemBean item = new LiveControlItemBean(1,
                        0, 0, emotion.name, emotion, null);
                mJockeyItems.add(item);
                isHaveEmotionItem = true;
            }
            if (isHaveEmotionItem) {
                if (mJockeyAdapter != null) {
                    mJockeyAdapter.setData(mJockeyItems);
                    mJockeyAdapter.notifyDataSetChanged();
                }
                controlMoreListener.onDataUpdate(isHaveEmotionItem);
            }
        } else {
            removeItemsByType(1);
            for (LiveEmotion emotion : emotions) {
                LiveControlItemBean item = new LiveControlItemBean(1,
                        0, 0, emotion.name, emotion, null);
                mItems.add(item);
                itemsChanged = true;
            }
            if (itemsChanged) {
                mGridAdapter.setData(mItems);
                mGridAdapter.notifyDataSetChanged();
                controlMoreListener.onDataUpdate(itemsChanged);
            }
        }
        addShareItem();
    }

    /**
     * Replaces all advanced function items (type 0), walking the input from its last element to
     * its first, so titles A, B, C are appended as C, B, A. Outside the studio, addShareItem then
     * moves share to the end of mItems.
     */
    public void setAddFuntionItems(List<LiveLuckyMoney> lists) {
        if (isInMyLiveStudio) {
            removeJockeyItemsByType(0);
            for (int i = lists.size() - 1; i >= 0; i--) {
                LiveControlItemBean item = new LiveControlItemBean(0,
                        0, 0, lists.get(i).title, null, lists.get(i));
                mJockeyItems.add(item);
            }
            // If the jockey grid was never set up, the items stay in mJockeyItems until it is.
            if (mJockeyAdapter != null) {
                mJockeyAdapter.setData(mJockeyItems);
                mJockeyAdapter.notifyDataSetChanged();
            }
        } else {
            removeItemsByType(0);
            for (int i = lists.size() - 1; i >= 0; i--) {
                LiveControlItemBean item = new LiveControlItemBean(0,
                        0, 0, lists.get(i).title, null, lists.get(i));
                mItems.add(item);
                itemsChanged = true;
                Logger.e("readbag setAddFuntionItems");
            }
            if (itemsChanged) {
                mGridAdapter.setData(mItems);
                mGridAdapter.notifyDataSetChanged();
                controlMoreListener.onDataUpdate(itemsChanged);
            }
            addShareItem();
        }
    }

    /**
     * Removes the first type 2 item and appends a new one, so share ends up last. Example: types
     * 3, 4, 2, 1, 1 become 3, 4, 1, 1, 2. Does nothing inside the studio.
     */
    public void addShareItem() {
        if (!isInMyLiveStudio) {
            int index = -1;
            for (int i = 0; i < mItems.size(); ++i) {
                LiveControlItemBean item = mItems.get(i);
                if (item != null && item.mViewType == 2) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                mItems.remove(index);
            }
            LiveControlItemBean item = new LiveControlItemBean(2,
                    R.string.ic_live_more_item_text_share, R.string.room_share, "", null, null);
            mItems.add(item);
            mGridAdapter.setData(mItems);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same move-to-end pattern for the emoji item (type 8) while FunModeManager enables
     * emoji for liveId; otherwise every emoji item is removed. Either way the grid is refreshed.
     */
    public void addEmojiItem() {
        if (FunModeManager.getInstance().isEmojiEnabled(liveId)) {
            int index = -1;
            for (int i = 0; i < mItems.size(); ++i) {
                LiveControlItemBean item = mItems.get(i);
                if (item != null && item.mViewType == 8) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                mItems.remove(index);
            }
            LiveControlItemBean item = new LiveControlItemBean(8,
                    R.string.ic_emoji, R.string.room_emoji, "", null, null);
            mItems.add(item);
            mGridAdapter.setData(mItems);
            mGridAdapter.notifyDataSetChanged();
        } else {
            removeItemsByType(8);
            mGridAdapter.setData(mItems);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a callback through MessageUtils. For each grid whose adapter exists, it writes the
     * unread count into the first message item (type 2000) in that adapter's data and refreshes
     * the grid. If message permission has been withdrawn meanwhile, that item is removed from the
     * adapter's data before the refresh. Any exception inside is logged and swallowed.
     */
    public void registerMessageCallback() {
        MessageUtils.setMessageCallBack(new MessageUtils.MessageCallBack() {
            @Override
            public void hasNewMessage(int unreadMessageCount) {
                try {
                    boolean hasMessageItem = false;
                    LiveControlItemBean item = null;
                    if (mGridAdapter != null) {
                        for (int i = 0; i < mGridAdapter.getData().size(); i++) {
                            item = mGridAdapter.getData().get(i);
                            if (item != null && item.mViewType == 2000) {
                                hasMessageItem = true;
                                item.mUnreadCount = unreadMessageCount;
                                break;
                            }
                        }
                        // The flag guards this branch because, after a scan that finds nothing,
                        // item still points at the last element examined.
                        if (hasMessageItem) {
                            if (!LiveAuthManager.getInstance().isMessageEnabled() && item != null && mGridAdapter.getData().contains(item)) {
                                mGridAdapter.getData().remove(item);
                            }
                            mGridAdapter.notifyDataSetChanged();
                        }
                    }
                    // Same steps for the jockey grid; the flag and item are reset so the main
                    // grid's result does not carry over.
                    if (mJockeyAdapter != null) {
                        hasMessageItem = false;
                        item = null;
                        for (int i = 0; i < mJockeyAdapter.getData().size(); i++) {
                            item = mJockeyAdapter.getData().get(i);
                            if (item != null && item.mViewType == 2000) {
                                hasMessageItem = true;
                                item.mUnreadCount = unreadMessageCount;
                                break;
                            }
                        }
                        if (hasMessageItem) {
                            if (!LiveAuthManager.getInstance().isMessageEnabled() && item != null && mJockeyAdapter.getData().contains(item)) {
                                mJockeyAdapter.getData().remove(item);
                            }
                            mJockeyAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        });
    }

    /**
     * Walks backwards, so removing index i never shifts an element that has not been checked yet.
     */
    private void removeItemsByType(int classInfo) {
        if (mItems != null) {
            for (int i = mItems.size() - 1; i >= 0; i--) {
                if (classInfo == mItems.get(i).mViewType) {
                    mItems.remove(i);
                }
            }
        }
    }

    /**
     * Same backward removal as removeItemsByType, applied to the jockey list.
     */
    private void removeJockeyItemsByType(int classInfo) {
        if (mJockeyItems != null) {
            for (int i = mJockeyItems.size() - 1; i >= 0; i--) {
                if (classInfo == mJockeyItems.get(i).mViewType) {
                    mJockeyItems.remove(i);
                }
            }
        }
    }

    /**
     * 初始化menu gridview
     */
    public void setupGridView(List<LiveControlItemBean> items) {
        // Layout: four columns, 14 dp side and 20 dp top and bottom padding, 16 dp gaps, and a
        // transparent selector so a tap shows no highlight.
        mGridAdapter = new com.dorvinia.cylavik.livebusiness.live.views.adapters.LiveControlMoreAdapter();
        mGridView.setAdapter(mGridAdapter);
        mGridView.setNumColumns(4);
        mGridView.setGravity(Gravity.CENTER);
        mGridView.setPadding(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F),
                DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F));
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        mGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        mGridAdapter.setData(items);
    }

    /**
     * Runs its body only while mJockeyAdapter is null, so later calls are ignored, including their
     * items argument. The first call shows the grid and its divider line and puts one message item
     * (type 2000) at the front of mJockeyItems.
     */
    public void setupJockeyGridView(List<LiveControlItemBean> items) {
        if (mJockeyAdapter == null) {
            mJockeyAdapter = new com.dorvinia.cylavik.livebusiness.live.views.adapters.LiveControlMoreAdapter();
            mJockeyGridViw.setAdapter(mJockeyAdapter);
            mJockeyGridViw.setNumColumns(4);
            mJockeyGridViw.setGravity(Gravity.CENTER);
            mJockeyGridViw.setPadding(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F),
                    DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F));
            mJockeyGridViw.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mJockeyGridViw.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
            mJockeyGridViw.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
            mJockeyAdapter.setData(items);
            mJockeyAdapter.setOnItemClickListener(this);
            mJockeyGridViw.setVisibility(View.VISIBLE);
            viewJockeyLineView.setVisibility(View.VISIBLE);
            // Built with the same three aligned lists as updateMoreItems, here holding only the
            // message entry.
            List<Integer> iconStrings = new ArrayList<>();
            List<Integer> listStrings = new ArrayList<>();
            List<Integer> classInfos = new ArrayList<>();
            iconStrings.add(R.string.ic_live_more_item_text_message);
            listStrings.add(R.string.live_more_item_text_message);
            classInfos.add(2000);
            List<LiveControlItemBean> jockeyItems = new ArrayList<>();
            for (int i = 0; i < iconStrings.size(); i++) {
                jockeyItems.add(new LiveControlItemBean(classInfos.get(i), iconStrings.get(i), listStrings.get(i), "", null, null));
            }
            if (jockeyItems.size() > 0) {
                mJockeyItems.addAll(0, jockeyItems);
            }
            // Set again because the list now includes the message item; when called from
            // updateMoreItems, items and mJockeyItems are the same list.
            mJockeyAdapter.setData(mJockeyItems);
        }
    }

    @Override
    public void onItemClick(View v, LiveControlItemBean data) {
        if (data != null) {
            switch (data.mViewType) {
                case 1: // emotion
                    if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                        if (data.mEmotion != null && controlMoreListener != null) {
                            controlMoreListener.clickLiveEmotion(data.mEmotion);
                        }
                    } else {
                        ModuleServiceUtil.HostService.loginService.loginEntranceUtilStartActivity(getContext());
                    }
                    break;
                case 0: // advance function
                    if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                        if (data.mLiveLuckyMoney != null) {
                            startActionFromJson(getContext(), data.mLiveLuckyMoney.action);
                            // The analytics event fires only when the item's title equals the
                            // guide_title string resource.
                            if (data.title != null && data.title.equals(getResources().getString(R.string.guide_title))) {
                                UmsAgent.onEvent(getContext(), "EVENT_LIVE_LIVEHOME_MORE_CUSTOM_CLICK");
                            }
                        }
                    } else {
                        ModuleServiceUtil.HostService.loginService.loginEntranceUtilStartActivity(getContext());
                    }
                    break;
                case 2000: // message
                    ModuleServiceUtil.SocialService.conversationService.startLiveRoomConversationActivity(getContext());
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MORE_MESSAGE_CLICK");
                    break;
                case 3: // live info
                    openLiveInfoEditDialog(v);
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MORE_INFO_CLICK");
                    break;
                case 4: // out and ban
                    openManagerUserActivity(v);
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MORE_BAN_CLICK");
                    break;
                case 9: // user list
                    openJockeyManagerActivity(v);
                    break;
                case 5: // play
                    handlePlayClick(v);
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MORE_PLAY_CLICK");
                    break;
                case 6: // notify fans
                    handleNotifyFansClick(v);
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MORE_SEND_NOTICE_CLICK");
                    break;
                case 7: // send image
                    handleSendImageClick(v);
                    break;
                case 2: // share
                    EventBus.getDefault().post(new ShareClickEvent());
                    break;
                case 8: // emoji
                    EventBus.getDefault().post(new com.dorvinia.cylavik.livebusiness.funmode.base.events.FunModeEmojiEvent());
                    break;
                case 10: // music
                    openFunModeEvent();
                    break;
                default:
                    break;
            }
            if (controlMoreListener != null) {
                controlMoreListener.hidePupWindow();
            }
        }
    }

    /**
     * Host callbacks: an emotion was picked, the popup should close, or the item lists changed;
     * this view only ever passes true to onDataUpdate.
     */
    public interface OnControlMoreListener {
        void clickLiveEmotion(LiveEmotion liveEmotion);
        void hidePupWindow();
        void onDataUpdate(boolean hasUpdated);
    }

    public void setOnControlMoreListener(OnControlMoreListener onControlMoreListener) {
        controlMoreListener = onControlMoreListener;
    }

    /**
     * Parses data as JSON into an Action, asks the host action service for a matching Intent and
     * starts it. A null action or intent does nothing, and a JSON parse failure is printed and
     * dropped.
     */
    public void startActionFromJson(Context context, String data) {
        try {
            Action nextAction = Action.parseJson(NBSJSONObjectInstrumentation.init(data), "");
            if (nextAction != null) {
                Intent intent = ModuleServiceUtil.HostService.actionService.getActionIntent(nextAction, context, "", 0, 0);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the optional listener first, then posts SendImageClickEvent whether or not a
     * listener is set.
     */
    private void handleSendImageClick(View view) {
        if (sendImageClickListener != null) {
            sendImageClickListener.onClick(view);
        }
        SendImageClickEvent.post();
    }

    /**
     * A music tap is both posted on the default EventBus and reported to LiveCallStats.
     */
    private void openFunModeEvent() {
        EventBus.getDefault().post(new com.dorvinia.cylavik.livebusiness.funmode.base.events.FunModeMusicEvent());
        LiveCallStats.reportMusicClick();
    }

    /**
     * Same pattern as handleSendImageClick: the optional listener first, then an unconditional
     * NotifyFansClickEvent.
     */
    private void handleNotifyFansClick(View v) {
        if (notifyFansClickListener != null) {
            notifyFansClickListener.onClick(v);
        }
        NotifyFansClickEvent.post();
    }

    /**
     * Only posts PlayClickEvent; the view is not passed on.
     */
    private void handlePlayClick(View v) {
        PlayClickEvent.post();
    }

    private void openManagerUserActivity(View view) {
        LiveManagerUserActivity.show(getContext());
    }

    /**
     * Also reports the tap through GiftReportUtils, unlike the other activity openers.
     */
    private void openJockeyManagerActivity(View view) {
        LiveJockeyManagerUserActivity.show(getContext());
        GiftReportUtils.reportJockeyManagerClick();
    }

    private void openLiveInfoEditDialog(View view) {
        EditLiveInfoDialogActivity.show(getContext());
    }

    /**
     * Callback for the notify fans tap, called with the tapped view before the event is posted.
     */
    public interface OnNotiyFansClickListener {
        void onClick(View view);
    }

    public interface OnSendImageClickListener {
        void onClick(View view);
    }
}
