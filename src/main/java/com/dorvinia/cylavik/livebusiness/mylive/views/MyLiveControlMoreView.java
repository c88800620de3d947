/*
 * Builds the anchor's "more" control panel for a live room as two four-column grids. The first
 * grid holds common and manager actions, plus any function, emotion and ban items added later; the
 * second holds the entertainment, ASMR and mixer mode items. Clicks arrive in onItemClick, which
 * switches on each bean's type to toggle the mic, ban mode or ASMR, to open dialogs, or to forward
 * the click to one of the optional listeners the host sets. Each state change edits a bean in
 * items or modeItems and then passes that list back to its adapter with setData so the grid
 * redraws. Ban mode is stored through EggStatUtils and sent as a BanInteractScene, and it is
 * rolled back when a reply arrives with a nonzero result code while the view is attached.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.storage.LiveStorage;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveFunction;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.ControlMoreAdapter;
import com.dorvinia.cylavik.livebusiness.common.views.widget.SoundConsolePanel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeRoomInfo;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.livemanager.LiveManagerDialog;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.ControlMoreBean;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scene.BanInteractScene;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.MyLiveControlMoreItem;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item click callback for both grid adapters and as a network scene end callback; the
 * latter is registered only between attach and detach.
 */
@NBSInstrumented
public class MyLiveControlMoreView extends LinearLayout implements MyLiveControlMoreItem.OnItemClickListener, ITNetSceneEnd {
    /**
     * Type codes stored in ControlMoreBean.type. onItemClick switches on them and the find and
     * remove helpers match on them, so each must stay distinct. Grid position comes from list
     * order, not from these values.
     */
    private static final int ITEM_TYPE_SILENCE = 0;
    private static final int ITEM_TYPE_SEND_TEXT = 1;
    private static final int ITEM_TYPE_SEND_IMAGE = 2;
    private static final int ITEM_TYPE_SOUND_EFFECT = 3;
    private static final int ITEM_FULL_BAN = 4;
    private static final int ITEM_FUNCTION = 5;
    private static final int ITEM_FUN_MODE = 7;
    private static final int ITEM_ASMR_MODE = 8;
    private static final int ITEM_NOITIYFANS = 9;
    private static final int ITEM_BULLETIN = 10;
    private static final int ITEM_LIVE_EMOTION = 11;
    private static final int ITEM_MANAGER = 12;
    private static final int ITEM_BAN_LIST = 13;

    /**
     * Both grids are bound by ButterKnife in initView, so they stay null until the layout has been
     * inflated and bound.
     */
    @BindView(R.id.mGridView)
    ControlMoreGridView mGridView;
    @BindView(R.id.moperation_two_grid_item)
    ControlMoreGridView mOprationTwoGridView;
    /**
     * Created on the first mixer click and reused afterwards, so later clicks only refresh and
     * show the same panel again.
     */
    SoundConsolePanel bottomDialog;
    private Context context;
    private OnSendTextClickListener sendTextListener;
    private OnSendImageClickListener sendImageListener;
    private OnLiveControlMoreListener moreViewListener;
    private OnMixerClickListener mixerListener;
    private OnASMRClickListener asmrListener;
    private OnWriteBulletinClickListener bulletinListener;
    private OnNotiyFansClickListener notifyFansListener;
    private ControlMoreAdapter gridAdapter;
    private ControlMoreAdapter operationTwoAdapter;

    /**
     * Read once from the current session when the view is constructed; used as the key when the
     * mixer state is saved.
     */
    private final long userId = SessionManager.getInstance().getUserId();

    /**
     * Seeded from MyLiveManager in initView and replaced by setLiveId; used for the pay-live
     * lookup and as the manager dialog argument. toggleBanMode reads its id from MyLiveManager
     * instead.
     */
    private long liveId;
    /**
     * Ban toggle item, created on demand and appended to items only when setBanned first runs, so
     * the grid has no ban cell until then.
     */
    private ControlMoreBean banItem;

    /**
     * Copied from SoundConsoleManager in initView and updated together with it by
     * setCurrentSoundConsoleEffect.
     */
    private int soundEffect = 0;
    /**
     * Backing list for the first grid, handed to the adapter with setData after every change. It
     * holds five common items, then two manager items, then any function, emotion and ban items in
     * the order they are appended.
     */
    private List<ControlMoreBean> items = new ArrayList<>();
    /**
     * Backing list for the second grid; the fun mode item is left out when the config flag is 0.
     */
    private List<ControlMoreBean> modeItems = new ArrayList<>();
    /**
     * Written only by setEntModeState; the fun mode click reads it to choose between the exit
     * dialog and the open path.
     */
    private boolean entModeOpen = false;
    /**
     * Last ASMR state applied by setASMRModeOpen; a click flips it to get the next state.
     */
    private boolean asmrModeOpen = false;

    public MyLiveControlMoreView(@NonNull Context context) {
        this(context, null);
    }

    public MyLiveControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once per instance.
     */
    public MyLiveControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The order matters. The layout must be inflated and bound before the grids are configured,
     * and both lists must be filled and the mic item adjusted before setupGrid and
     * setupOperationTwoGrid create adapters from them. initModeItems can call setFunModeOpen
     * before operationTwoAdapter exists, which is why that method checks the adapter for null.
     * Click listeners can only be set once the adapters exist.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_mylive_control_more, this);
        ButterKnife.bind(this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shpe_tlef_and_tright_12_ffffff));
        // Clearing first keeps a repeated call from duplicating the common entries.
        items.clear();

        initCommonItems();
        initModeItems();

        // Sets the mic item's icon and label from the current mic state before the first grid is
        // built, so the first render already matches.
        setMicOpen(SoundConsoleManager.getInstance().isOpenMic());
        setupGrid(items);
        setupOperationTwoGrid(modeItems);
        gridAdapter.setOnItemClickListener(this);
        operationTwoAdapter.setOnItemClickListener(this);

        soundEffect = SoundConsoleManager.getInstance().getSoundEffect();
        liveId = MyLiveManager.getInstance().getLiveId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view listens for ban scene replies (4612) while it is attached to a window.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(4612, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here pairs with onAttachedToWindow, so ban replies that arrive while the
        // view is detached do not roll back the ban state.
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(4612, this);
        super.onDetachedFromWindow();
    }

    /**
     * Stores the id, then loads the Live record through RxDB and applies its pay flag in
     * onSucceed. A failed load is treated as not a pay live.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        RxDB.exec(new RxDB.RxGetDBDataListener() {

            @Override
            public Object getData() {
                return loadLive();
            }

            @Override
            public void onSucceed(Object data) {
                Live live = (Live) data;
                applyPayState(live);
            }

            // Reads the outer view's liveId field, which was just set above.
            public Live loadLive() {
                return LiveStorage.getInstance().getLive(MyLiveControlMoreView.this.liveId);
            }

            // A missing record counts as not a pay live.
            public void applyPayState(Live live) {
                MyLiveControlMoreView.this.setIsPayLive(live != null && live.isPayLive());
            }

            @Override
            public void onFail() {
                MyLiveControlMoreView.this.setIsPayLive(false);
            }
        });
    }

    /**
     * The item starts with the not-banned look; setBanned overwrites the icon and name right
     * after.
     */
    private void ensureBanItem() {
        if (banItem == null) {
            banItem = new ControlMoreBean(ITEM_FULL_BAN, R.string.ic_comment_message, R.string.live_control_ban_mode_close, "", null, null);
        }
    }

    /**
     * The three arrays are parallel: entry i of each becomes one bean, so all three must keep the
     * same length and order. For example, index 2 yields a silence bean with the silence icon and
     * name.
     */
    private void initCommonItems() {
        // 操作1
        int[] commonIcons = new int[]{
                R.string.ic_live_control_bulletin,
                R.string.ic_live_control_noityfans,
                R.string.ic_live_control_silence,
                R.string.ic_live_control_send_text,
                R.string.ic_live_control_send_image,
        };
        int[] commonNames = new int[]{
                R.string.live_control_bulltein,
                R.string.live_control_noityfas,
                R.string.live_control_silence,
                R.string.live_control_send_text,
                R.string.live_control_send_image,
        };
        int[] commonTypes = new int[]{
                ITEM_BULLETIN,
                ITEM_NOITIYFANS,
                ITEM_TYPE_SILENCE,
                ITEM_TYPE_SEND_TEXT,
                ITEM_TYPE_SEND_IMAGE
        };

        for (int index = 0; index < commonTypes.length; index++) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(commonTypes[index], commonIcons[index], commonNames[index], "", null, null);
            items.add(controlMoreBean);
        }
        // Manager items are appended after the five common ones, giving seven entries before any
        // function, emotion or ban items.
        initManagerItems();
    }

    /**
     * The fun mode entry is dropped only when config 1000 holds the Integer 0. Any other value, or
     * a missing or non-Integer value, keeps the default 1, and all three items are shown.
     */
    private void initModeItems() {
        // 操作2
        int[] modeIcons = new int[]{
                R.string.ic_live_ent_mode,
                R.string.ic_live_asmr_mode_off,
                R.string.ic_live_control_mixer,
        };
        int[] modeNames = new int[]{
                R.string.live_control_entermode,
                R.string.live_control_asmrmode,
                R.string.live_control_mixer
        };
        int[] modeTypes = new int[]{
                ITEM_FUN_MODE,
                ITEM_ASMR_MODE,
                ITEM_TYPE_SOUND_EFFECT,
        };
        Object obj = AppConfig.getInstance().getConfig(1000);
        int flag = 1; // 默认是开启的
        if (obj != null && obj instanceof Integer) {
            flag = (int) obj;
        }

        for (int index = 0; index < modeTypes.length; index++) {
            if (flag == 0 && modeTypes[index] == ITEM_FUN_MODE) {
                continue;
            } else {
                ControlMoreBean controlMoreBean = new ControlMoreBean(modeTypes[index], modeIcons[index], modeNames[index], "", null, null);
                modeItems.add(controlMoreBean);
            }
        }

        // If a fun mode room record with mode info exists for the current live, the fun item label
        // and the ASMR item's enabled flag follow it; otherwise the defaults stay. entModeOpen
        // itself is not changed here.
        FunModeRoomInfo funModeRoomInfo = FunModeManager.getInstance().getRoomInfo(MyLiveManager.getInstance().getLiveId());
        if (funModeRoomInfo != null && funModeRoomInfo.modeInfo != null) {
            setFunModeOpen(funModeRoomInfo.modeInfo.isFunMode);
        }
    }

    /**
     * Uses parallel arrays like initCommonItems; it is called from there so these two items follow
     * the common ones.
     */
    private void initManagerItems() {
        // 管理员
        int[] managerIcons = new int[]{
                R.string.ic_live_my_manager,
                R.string.ic_live_ban_list
        };
        int[] managerNames = new int[]{
                R.string.live_control_my_manager,
                R.string.live_control_ban_userlist
        };
        int[] managerTypes = new int[]{
                ITEM_MANAGER,
                ITEM_BAN_LIST
        };
        for (int index = 0; index < managerTypes.length; index++) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(managerTypes[index], managerIcons[index], managerNames[index], "", null, null);
            items.add(controlMoreBean);
        }
    }

    /**
     * Replaces all function items with one bean per LiveFunction, then redraws. An empty list just
     * removes them, while a null list throws in the loop.
     */
    public void setFunctionItem(List<LiveFunction> actions) {
        setAddFuntionItems(actions);
        gridAdapter.setData(items);
    }

    /**
     * Function beans carry only an image URL and the LiveFunction, with 0 for both icon and name
     * resources; setAction later reads liveFunction.actionJson.
     */
    private void setAddFuntionItems(List<LiveFunction> actions) {
        removeItemsOfType(ITEM_FUNCTION);

        for (LiveFunction action : actions) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(ITEM_FUNCTION, 0, 0, action.imageUrl, null, action);
            items.add(controlMoreBean);
        }
    }

    /**
     * Walks backwards so that removing an element does not shift indices still to be visited. For
     * example, with types [5, 0, 5] and target 5, index 2 is removed, then index 0, leaving [0].
     */
    private void removeItemsOfType(int targetType) {
        if (items != null) {
            for (int index = items.size() - 1; index >= 0; index--) {
                int existType = items.get(index).type;
                if (targetType == existType) {
                    items.remove(index);
                }
            }
        }
    }

    /**
     * Uses the same replace-all pattern as the function items but does not refresh the adapter;
     * setEmotionItem does both steps.
     */
    public void setLiveEmotionItems(List<LiveEmotion> liveEmotionItems) {

        removeItemsOfType(ITEM_LIVE_EMOTION);

        for (LiveEmotion emotionItem : liveEmotionItems) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(ITEM_LIVE_EMOTION, 0, 0, emotionItem.imageUrl, emotionItem, null);
            items.add(controlMoreBean);
        }

    }

    public void setEmotionItem(List<LiveEmotion> emotionItems) {
        setLiveEmotionItems(emotionItems);
        gridAdapter.setData(items);
    }

    /**
     * Creates a new adapter on each call, so a click listener set on a previous adapter does not
     * carry over; initView sets the listener after calling this.
     */
    public void setupOperationTwoGrid(List<ControlMoreBean> items) {
        operationTwoAdapter = new ControlMoreAdapter();
        mOprationTwoGridView.setAdapter(operationTwoAdapter);
        mOprationTwoGridView.setNumColumns(4);//设置GRidView的列数
        mOprationTwoGridView.setGravity(Gravity.CENTER);
        mOprationTwoGridView.setPadding(DensityUtils.dpToPx(14.0f), DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(14.0f), DensityUtils.dpToPx(20.0f));
        mOprationTwoGridView.setSelector(new ColorDrawable(0));
        mOprationTwoGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0f));
        mOprationTwoGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0f));
        operationTwoAdapter.setData(items);
    }

    /**
     * Configured like setupOperationTwoGrid, except for 30dp of top padding instead of 20dp.
     */
    public void setupGrid(List<ControlMoreBean> items) {
        gridAdapter = new ControlMoreAdapter();
        mGridView.setAdapter(gridAdapter);
        mGridView.setNumColumns(4);//设置GRidView的列数
        mGridView.setGravity(Gravity.CENTER);
        mGridView.setPadding(DensityUtils.dpToPx(14.0f), DensityUtils.dpToPx(30.0f), DensityUtils.dpToPx(14.0f), DensityUtils.dpToPx(20.0f));
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0f));
        mGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0f));
        gridAdapter.setData(items);
    }

    /**
     * Dispatches on the bean's type; a null bean or an unknown type does nothing. Most cases hide
     * the panel through moreViewListener before opening something else.
     */
    @Override
    public void onItemClick(View view, ControlMoreBean data) {
        if (data != null) {
            switch (data.type) {
                case ITEM_TYPE_SILENCE:
                    // The silence cell's view tag must hold its Integer position in items, because
                    // updateMicState uses it as an index.
                    toggleMic((int) view.getTag());
                    break;
                case ITEM_TYPE_SEND_TEXT:
                    onSendTextClick(view);
                    break;
                case ITEM_TYPE_SEND_IMAGE:
                    onSendImageClick(view);
                    break;
                case ITEM_TYPE_SOUND_EFFECT:
                    showSoundEffectPanel(view);
                    break;
                case ITEM_FULL_BAN:
                    toggleBanMode();
                    break;
                case ITEM_FUNCTION:
                    setAction(data);
                    break;
                // Calls setFunModeOpen with the current state to resync the label and the ASMR
                // flag. If the mode is on, it asks whether to exit; otherwise it calls
                // onFunModeDisabled and logs an analytics event.
                case ITEM_FUN_MODE:
                    setFunModeOpen(entModeOpen);
                    if (entModeOpen) {
                        showExitEntModeDialog();
                    } else {
                        onFunModeDisabled();
                        UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_OPEN");
                    }

                    break;
                case ITEM_ASMR_MODE:
                    // The ASMR item is disabled while entertainment mode is on (see
                    // setFunModeOpen), so a click then only shows a toast.
                    if (!data.enabled) {
                        ToastUtils.showToast(getContext(), R.string.live_cant_open_asmr);
                    } else {
                        // The target state is computed once and captured by the dialog callback,
                        // so a later confirmation applies the state chosen at click time.
                        final boolean asmrModeOpen = !this.asmrModeOpen;
                        // The tip is marked as shown before the dialog appears, so on later clicks
                        // the change applies straight away without the dialog.
                        if (!EggStatUtils.isAsmrTipShown()) {
                            EggStatUtils.setAsmrTipShown();
                            Dialog dialog = CommonDialog.tipDialog(getContext(), getResources().getString(R.string.tips),
                                    getResources().getString(R.string.live_asmrmode_enter_tip),
                                    getResources().getString(R.string.live_entmode_enter_now),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            setASMRModeOpen(asmrModeOpen);
                                            onAsmrClick(view, asmrModeOpen);
                                        }
                                    });
                            moreViewListener.onHideMoreView(this);
                            // The context must be a BaseActivity here, or the cast throws.
                            SafeDialog helper = new SafeDialog((BaseActivity) (getContext()), dialog);
                            helper.showSafely();
                        } else {
                            setASMRModeOpen(asmrModeOpen);
                            onAsmrClick(view, asmrModeOpen);
                        }
                    }
                    break;
                case ITEM_BULLETIN:
                    if (moreViewListener != null) {
                        moreViewListener.onHideMoreView(this);
                    }
                    onWriteBulletinClick(view);
                    break;
                case ITEM_NOITIYFANS:
                    if (moreViewListener != null) {
                        moreViewListener.onHideMoreView(this);
                    }
                    onNotifyFansClick(view);
                    break;
                case ITEM_LIVE_EMOTION:
                    // The emotion is passed to the host before the panel is hidden.
                    if (moreViewListener != null && data != null) {
                        moreViewListener.clickLiveEmotion(data.liveEmotion);
                    }
                    if (moreViewListener != null) {
                        moreViewListener.onHideMoreView(this);
                    }
                    break;
                case ITEM_MANAGER:
                    if (moreViewListener != null) {
                        moreViewListener.onHideMoreView(this);
                    }
                    // The manager dialog gets this view's liveId under the key myliveid, while the
                    // ban list dialog gets no arguments.
                    Bundle args = new Bundle();
                    args.putLong("myliveid", liveId);
                    LiveManagerDialog.showManagerList(getContext(), args);
                    break;
                case ITEM_BAN_LIST:
                    if (moreViewListener != null) {
                        moreViewListener.onHideMoreView(this);
                    }
                    LiveManagerDialog.showBanUserrList(getContext(), null);
                    break;
                default:
                    break;
            }
        }
    }

    private void onFunModeDisabled() {
    }

    private void onNotifyFansClick(View view) {
        if (notifyFansListener != null) {
            notifyFansListener.onClick(view);
        }
    }

    private void onWriteBulletinClick(View view) {
        if (bulletinListener != null) {
            bulletinListener.onClick(view);
        }
    }


    /**
     * Flips the mic and pushes the new state through syncMicState. It then updates the bean at the
     * tagged index, logs status 0 for an open mic and 1 for a closed one, and redraws. For
     * example, if the mic was open, isOpenMic is false after the flip and the event status is 1.
     */
    void toggleMic(int index) {
        SoundConsoleManager.getInstance().openOrCloseMic();
        SoundConsoleManager.getInstance().syncMicState(SoundConsoleManager.getInstance().isOpenMic());
        updateMicState(index, SoundConsoleManager.getInstance().isOpenMic());
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_STATION_VIEW_MUTE", String.format(Locale.CHINA, "{\"status\":\"%d\"}", SoundConsoleManager.getInstance().isOpenMic() ? 0 : 1));
        gridAdapter.setData(items);
    }

    /**
     * Only beans carrying a LiveFunction do anything; a function of type 1 also logs
     * EVENT_ANCHOR_REDPACKET.
     */
    void setAction(ControlMoreBean bean) {
        if (bean != null && bean.liveFunction != null) {
            startActionFromJson(getContext(), bean.liveFunction.actionJson);

            if (bean.liveFunction.type == 1) {
                UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_REDPACKET");
            }
        }
    }

    /**
     * Hides the panel and reports the mode as opened with the given type. It then turns ASMR off
     * and notifies the ASMR listener with a null view. moreViewListener must be set, because it is
     * used without a null check.
     */
    public void onFunModeSwitched(int type) {
        moreViewListener.onHideMoreView(this);
        moreViewListener.onFunModeChanged(true, type);
        closeAsmrAndEntMode();
    }

    /**
     * Only the confirm button reports the mode as closed, using the type held in
     * MyLiveStudioActivity.funModeType. entModeOpen and the label change only through a later
     * setEntModeState.
     */
    void showExitEntModeDialog() {
        Dialog dialog = CommonDialog.confirmDialog(getContext(), getResources().getString(R.string.warm_tips),
                getResources().getString(R.string.live_fun_exit_entmode_msg),
                getResources().getString(R.string.live_fun_yes),
                new Runnable() {
                    @Override
                    public void run() {
                        moreViewListener.onFunModeChanged(false, MyLiveStudioActivity.funModeType);
                    }
                },
                getResources().getString(R.string.live_fun_no),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                });

        moreViewListener.onHideMoreView(this);
        SafeDialog helper = new SafeDialog((BaseActivity) (getContext()), dialog);
        helper.showSafely();
    }

    /**
     * Turns ASMR off and notifies the ASMR listener with a null view; the entertainment state is
     * not touched here.
     */
    void closeAsmrAndEntMode() {
        setASMRModeOpen(false);
        onAsmrClick(null, false);
    }

    /**
     * Keeps entModeOpen, the fun item label and the ASMR enabled flag in step.
     */
    public void setEntModeState(boolean open) {
        entModeOpen = open;
        setFunModeOpen(entModeOpen);
    }

    /**
     * Notifies the mixer listener first, then shows the shared panel at the bottom of the
     * activity's content view. Outside a BaseActivity only the listener runs. The mixer state for
     * this user is saved as false on every click.
     */
    void showSoundEffectPanel(View v) {
        if (mixerListener != null) {
            mixerListener.onClick(v);
        }
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (bottomDialog == null) {
                bottomDialog = new SoundConsolePanel(activity, null, null);
            }
            bottomDialog.refresh();
            bottomDialog.show(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
        EggStatUtils.saveMixerState(userId, false);
    }

    void onAsmrClick(View v, boolean on) {
        if (asmrListener != null) {
            asmrListener.onClick(v, on);
        }
    }

    /**
     * Changes a bean only when index points at a silence bean; otherwise it does nothing. For
     * example, index 2 in the default list is the silence item. It does not redraw, so callers
     * must call setData themselves.
     */
    public void updateMicState(int index, boolean open) {
        if (index >= 0 && index < items.size() && items.get(index) != null && items.get(index).type == ITEM_TYPE_SILENCE) {
            if (open) {
                items.get(index).iconRes = R.string.ic_mic;
                items.get(index).nameRes = R.string.live_control_not_silence;
            } else {
                items.get(index).iconRes = R.string.ic_live_talk_jockey_microphone_off;
                items.get(index).nameRes = R.string.live_control_silence;
            }
        }
    }

    /**
     * Uses the same icon and label mapping as updateMicState, but finds the bean by type instead
     * of relying on an index.
     */
    public void setMicOpen(boolean open) {
        for (ControlMoreBean bean : items) {
            if (bean != null && bean.type == ITEM_TYPE_SILENCE) {
                if (open) {
                    bean.iconRes = R.string.ic_mic;
                    bean.nameRes = R.string.live_control_not_silence;
                } else {
                    bean.iconRes = R.string.ic_live_talk_jockey_microphone_off;
                    bean.nameRes = R.string.live_control_silence;
                }
            }
        }
    }

    /**
     * Updates the first ASMR bean and the sound console. Turning ASMR on also turns on the monitor
     * and saves that setting, while turning it off leaves the monitor unchanged. asmrModeOpen
     * changes only when the item is found.
     */
    public void setASMRModeOpen(boolean open) {
        if (modeItems != null) {
            ControlMoreBean asmrModeItem = null;
            for (ControlMoreBean item : modeItems) {
                if (item != null && item.type == ITEM_ASMR_MODE) {
                    asmrModeItem = item;
                    break;
                }
            }

            if (asmrModeItem != null) {
                asmrModeItem.nameRes = open ? R.string.live_control_close_asmrmode : R.string.live_control_asmrmode;
                asmrModeItem.iconRes = open ? R.string.ic_live_asmr_mode_on : R.string.ic_live_asmr_mode_off;
                SoundConsoleManager.getInstance().setAsmrMode(open);

                if (open) {
                    // 开启ASMR模式时，同时开启耳返
                    SoundConsoleManager.getInstance().setMonitor(true);
                    EggStatUtils.saveMonitorState(true);
                }

                operationTwoAdapter.setData(modeItems);

                asmrModeOpen = open;
            }
        }
    }

    /**
     * Only the fun item's label changes; its icon stays the same. The ASMR item is disabled while
     * the mode is on. If config dropped the fun item, nothing changes and ASMR stays enabled.
     */
    public void setFunModeOpen(boolean open) {
        if (modeItems != null) {
            ControlMoreBean funcModeItem = null;
            for (ControlMoreBean item : modeItems) {
                if (item != null && item.type == ITEM_FUN_MODE) {
                    funcModeItem = item;
                    break;
                }
            }

            if (funcModeItem != null) {
                if (open) {
                    funcModeItem.nameRes = R.string.live_control_close_entermode;
                } else {
                    funcModeItem.nameRes = R.string.live_control_entermode;
                }

                // 娱乐模式开启时，ASMR设置为不可点，否则可点
                ControlMoreBean asmrModeItem = null;
                for (ControlMoreBean item : modeItems) {
                    if (item != null && item.type == ITEM_ASMR_MODE) {
                        asmrModeItem = item;
                        break;
                    }
                }
                if (asmrModeItem != null) {
                    asmrModeItem.enabled = !open;
                    if (operationTwoAdapter != null) {
                        operationTwoAdapter.setData(modeItems);
                    }
                }
            }
        }

    }

    void onSendTextClick(View v) {
        if (sendTextListener != null) {
            sendTextListener.onClick(v);
        }
    }

    void onSendImageClick(View v) {
        if (sendImageListener != null) {
            sendImageListener.onClick(v);
        }
    }

    /**
     * Parses the JSON into an Action, asks the host module for an Intent and starts it. A null
     * Action or Intent ends the call without effect, and a JSON parse error is only printed.
     */
    public void startActionFromJson(Context context, String actionJson) {

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(actionJson);
            Action action = Action.parseJson(json, "");
            if (action == null) {
                return;
            }
            Intent intent = ModuleServiceUtil.HostService.module.getActionIntent(action, context, "", 0, 0);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new state is the opposite of the stored state for the current live, which defaults to
     * false. The item, the listener and storage are updated before the server answers, and end
     * rolls them back if the reply's result code is not 0. For example, with a stored false the
     * new state is true, and the request is sent with true.
     */
    void toggleBanMode() {
        final long liveId = MyLiveManager.getInstance().getLiveId();
        boolean banned = !EggStatUtils.isBanMode(liveId, false);
        setBanned(banned);
        if (moreViewListener != null) {
            moreViewListener.onBanModeChanged(banned);
        }
        sendBanRequest(liveId, banned);
        EggStatUtils.saveBanMode(liveId, banned);

        UmsAgent.onEvent(getContext(), banned ? "EVENT_LIVE_DISCUSS_MUTE_OPEN" : "EVENT_LIVE_DISCUSS_MUTE_CLOSE");
    }

    private void sendBanRequest(long liveId, boolean banned) {
        BanInteractScene scene = new BanInteractScene(liveId, banned);
        NetSceneManager.getSceneQueue().send(scene);
    }

    /**
     * Adds banItem to items the first time it is needed, then sets its icon and name and redraws.
     * The contains check keeps repeated calls from appending it again.
     */
    private void setBanned(boolean banned) {
        ensureBanItem();
        if (!items.contains(banItem)) {
            items.add(banItem);
        }

        if (banned) {
            banItem.iconRes = R.string.ic_ban_open;
            banItem.nameRes = R.string.live_control_ban_mode_open;
        } else {
            banItem.iconRes = R.string.ic_comment_message;
            banItem.nameRes = R.string.live_control_ban_mode_close;
        }
        gridAdapter.setData(items);
    }

    /**
     * Updates both the cached value and SoundConsoleManager; nothing in the grid changes.
     */
    public void setCurrentSoundConsoleEffect(int soundEffect) {
        this.soundEffect = soundEffect;
        SoundConsoleManager.getInstance().setSoundEffect(soundEffect);
    }


    public void setOnSendTextClickListener(OnSendTextClickListener listener) {
        this.sendTextListener = listener;
    }

    public void setOnSendImageClickListener(OnSendImageClickListener listener) {
        this.sendImageListener = listener;
    }

    public void setControlMoreListener(OnLiveControlMoreListener listener) {
        this.moreViewListener = listener;
    }

    public void setOnMixerClickListener(OnMixerClickListener listener) {
        this.mixerListener = listener;
    }

    public void setOnWriteBulletinClickListener(OnWriteBulletinClickListener listener) {
        this.bulletinListener = listener;
    }

    public void setOnNotiyFasClickListener(OnNotiyFansClickListener listener) {
        this.notifyFansListener = listener;
    }

    public void setOnASMRClickListener(OnASMRClickListener listener) {
        this.asmrListener = listener;
    }

    /**
     * Only pay lives get the ban item, which then shows the stored ban state; for other lives
     * nothing is added or removed.
     */
    private void setIsPayLive(boolean isPayLive) {
        if (isPayLive) {
            boolean barrageEnable = EggStatUtils.isBanMode(liveId, false);
            setBanned(barrageEnable);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase netScene) {
        if (netScene instanceof BanInteractScene && ErrorCodeChecker.isSuccess(errType, errCode)) {
            BanInteractScene requestBanInteract = (BanInteractScene) netScene;
            switch (requestBanInteract.reqResp.getResponse().pbResp.getRcode()) {
                case 0:
                    break;
                default:
                    onBanResponse(requestBanInteract.liveId, requestBanInteract.ban);
                    break;
            }
        }
    }

    private void onBanResponse(long liveId, boolean banedRequest) {
        // This reverts the item to the state before the request. A request to ban that was refused
        // shows the item as not banned again. The stored ban mode and the listener are rolled back
        // as well.
        setBanned(!banedRequest);
        EggStatUtils.saveBanMode(liveId, !banedRequest);
        if (moreViewListener != null) {
            moreViewListener.onBanModeChanged(!banedRequest);
        }
    }


    /**
     * Receives the target ASMR state; the view is null when closeAsmrAndEntMode triggers it.
     */
    public interface OnASMRClickListener {
        void onClick(View view, boolean asmrModeOn);
    }

    public interface OnSendImageClickListener {
        void onClick(View v);
    }

    public interface OnSendTextClickListener {
        void onClick(View v);
    }

    public interface OnMixerClickListener {
        void onClick(View v);
    }


    /**
     * Host callbacks for the panel. Several click paths and onFunModeSwitched call it without a
     * null check, so it should be set before the panel is used.
     */
    public interface OnLiveControlMoreListener {
        void onBanModeChanged(boolean isBan);

        void onFunModeChanged(boolean isOpen, int funModeType);

        void onHideMoreView(MyLiveControlMoreView view);

        void clickLiveEmotion(LiveEmotion liveEmotionItem);//点击直播时表情
    }

    public interface OnWriteBulletinClickListener {
        void onClick(View v);
    }

    public interface OnNotiyFansClickListener {
        void onClick(View v);
    }
}
