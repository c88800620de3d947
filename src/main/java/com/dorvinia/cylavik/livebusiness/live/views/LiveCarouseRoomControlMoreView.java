/*
 * Builds the bottom "more" panel of a carousel live room as two four-column grids, each backed by
 * a list of ControlMoreBean items keyed by integer type codes. The upper grid gets bulletin,
 * notify-fans and permission-based manager entries at construction, and later custom functions,
 * emotions and a ban toggle. The lower grid holds mic and mixer entries whose labels and enabled
 * flags are driven by the host through updateMicState. Every tap goes through onItemClick, which
 * dispatches on the type to host listeners, dialogs, singleton managers or EventBus. The ban
 * toggle saves its new state, sends a LiveMuteScene and rolls the state back in end() when the
 * reply fails or is rejected.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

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

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.ShareRoomEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveFunction;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.dorvinia.cylavik.livebusiness.common.permission.LivePermissionManager;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.ControlMoreAdapter;
import com.dorvinia.cylavik.livebusiness.common.views.widget.MixerPopupWindow;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeRoomData;
import com.dorvinia.cylavik.livebusiness.live.managers.carouseroom.CarouselRoomManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.CarouselHostInfo;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.livemanager.LiveManagerDialog;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.ControlMoreBean;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scenes.LiveMuteScene;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.MyLiveControlMoreItem;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item click listener for both grid adapters and as the end listener for net scene
 * 4612, so both grids and the mute replies funnel through this one object.
 */
public class LiveCarouseRoomControlMoreView extends LinearLayout implements MyLiveControlMoreItem.OnItemClickListener, ITNetSceneEnd {
    /**
     * Bound in initView after inflation; shows controlItems through gridAdapter.
     */
    @BindView(R.id.mycontrall_gridview)
    ControlMoreGridView mGridView;
    /**
     * Bound in initView; shows operationItems through operationTwoAdapter.
     */
    @BindView(R.id.oprationtwo_gridview)
    ControlMoreGridView mOprationTwoGridView;
    /**
     * Written only by setEntModeState; the type 7 click reads it to choose between the exit dialog
     * and entering fun mode.
     */
    private boolean entModeOpen = false;
    /**
     * A type 8 click requests the inverse of this value; setASMRModeOpen updates it only when an
     * ASMR item exists in operationItems.
     */
    private boolean asmrModeOpen=false;
    private ControlMoreAdapter gridAdapter;
    private ControlMoreAdapter operationTwoAdapter;
    private OnLiveControlMoreListener controlMoreListener;
    private OnSendTextClickListener sendTextClickListener;
    private OnSendImageClickListener sendImageClickListener;
    private OnMixerClickListener mixerClickListener;
    private OnASMRClickListener asmrClickListener;
    private OnWriteBulletinClickListener writeBulletinClickListener;
    private OnNotiyFansClickListener notifyFansClickListener;
    private onMicClickListenter micClickListener;
    private long liveId;
    /**
     * Created lazily by ensureBanItem and appended to controlItems at most once by setBanned;
     * later ban changes relabel this same object.
     */
    private ControlMoreBean banItem;
    /**
     * Read once when the view is built and used to clear the mixer badge flag for that user.
     */
    private final long currentUserId = LzSession.getUserHelper().getSessionUid();
    private int soundConsoleEffect = 0;
    /**
     * Upper grid contents in display order: bulletin, notify fans, manager items, then whatever
     * custom functions, emotions and the ban item append later.
     */
    private List<ControlMoreBean> controlItems = new ArrayList<>();
    private List<ControlMoreBean> operationItems = new ArrayList<>();
    private Context context;
    /**
     * Created on the first mixer tap inside a BaseActivity and reused on later taps.
     */
    MixerPopupWindow popupWindow;

    public LiveCarouseRoomControlMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCarouseRoomControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once for every way the view is
     * built.
     */
    public LiveCarouseRoomControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife.bind so the grid fields
     * exist, items are built before the grids so each adapter starts filled, and click listeners
     * are set only after initGridView and initOperationGridView have created the adapters.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_mylive_control_more, this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shpe_tlef_and_tright_12_ffffff));
        ButterKnife.bind(this);
        this.controlItems.clear();
        addBaseItems();
        addOperationItems();

        initGridView(controlItems);
        initOperationGridView(operationItems);
        gridAdapter.setItemClickListener(this);
        operationTwoAdapter.setItemClickListener(this);

        // Cached copy of the console effect; setCurrentSoundConsoleEffect replaces it later.
        soundConsoleEffect = SoundConsoleManager.getInstance().getSoundConsoleEffect();
        // Registers for net scene 4612, the scene end() expects to be LiveMuteScene. The
        // registration is removed on detach and restored on attach.
        NetSceneManager.getSceneQueue().addEndListener(4612, this);

        // Starting id only; setLiveId overwrites it, and the manager list opened by type 12 uses
        // whichever value is current.
        liveId = MyLiveManager.getInstance().getLiveId();
    }

    /**
     * Stores the id, then loads the cached Live record through RxDB. A pay live shows the ban item
     * with its stored state; a failed read or a missing or free live goes to setIsPayLive(false),
     * which leaves the grid unchanged.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        // 从数据库读取直播信息，判断是否为付费直播
        RxDB.execute(new RxDB.RxGetDBDataListener<Live>() {
                   @Override
                   public Live getData() {
                       // Reads the field rather than a captured parameter, so the id in effect
                       // when the read runs is the one loaded.
                       return LiveCacheManager.getInstance().getLive(LiveCarouseRoomControlMoreView.this.liveId);
                   }

                   @Override
                   public void onFail() {
                       setIsPayLive(false);
                   }

                   @Override
                   public void onSucceed(Live data) {
                       if (data != null && data.isPayLive()) {
                           setIsPayLive(true);
                       } else {
                           setIsPayLive(false);
                       }
                   }
               }
        );
    }

    /**
     * For the host's own live, the mic and mixer items become tappable and the mic label follows
     * hostInfo; otherwise both are disabled and hostInfo is not read, so it may be null there.
     */
    public void updateMicState(boolean isMyLive, CarouselHostInfo hostInfo) {
        if (isMyLive) {
            setMicEnable(true);
            setMixEnable(true);
            // A micState of 3 counts as open; setMicOpen also opens or closes the mic through
            // CarouselRoomManager, not just the label.
            setMicOpen(hostInfo.micState == 3);
        } else {
            setMicEnable(false);
            setMixEnable(false);
        }
    }

    /**
     * Type 4 starts with the "ban off" icon and title; setBanned overwrites both as soon as it
     * runs.
     */
    private void ensureBanItem() {
        if (banItem == null) {
            banItem = new ControlMoreBean(4, R.string.ic_comment_message, R.string.live_control_ban_mode_close, "", null, null);
        }
    }

    /**
     * 添加基础的一些item
     *
     */
    private void addBaseItems() {
        // Icons, titles and types are parallel arrays read at the same index, so index 0 makes the
        // bulletin item (type 10) and index 1 the notify-fans item (type 9).
        int[] icons = {R.string.ic_live_control_bulletin, R.string.ic_live_control_noityfans};
        int[] titles = {R.string.live_control_bulltein, R.string.live_control_noityfas};//标题
        int[] types = {10, 9};//类型
        for (int i = 0; i < types.length; i++) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(types[i], icons[i], titles[i], "", null, null);
            controlItems.add(controlMoreBean);
        }
        // Manager entries are appended after the two base items, so they always follow them in the
        // grid.
        addManagerItems();
    }

    /**
     * 添加可操作的item
     *
     */
    private void addOperationItems() {
        // Parallel arrays again: index 0 is the mic item (type 0) and index 1 the mixer item (type
        // 3).
        int[] operationIcons = {R.string.ic_live_control_silence, R.string.ic_live_control_mixer};
        int[] operationTitles = {R.string.live_control_silence, R.string.live_control_mixer};
        int[] operationTypes = {0, 3};

        // Config key 1000 defaults to 1 when it is missing or not an Integer; a value of 0 makes
        // the loop skip any type 7 entry.
        Object groupEntmode = AppConfig.getInstance().getConfig(1000);
        int groupEntModeOpen = 1;
        if (groupEntmode != null && groupEntmode instanceof Integer) {
            groupEntModeOpen = (int) groupEntmode;
        }
        for (int i = 0; i < operationTypes.length; i++) {
            if (groupEntModeOpen == 0 && operationTypes[i] == 7) {
                continue;
            }
            ControlMoreBean controlMoreBean = new ControlMoreBean(operationTypes[i], operationIcons[i], operationTitles[i], "", null, null);
            operationItems.add(controlMoreBean);
        }
        // Copies the fun mode state of the live id held by MyLiveManager into the item labels, but
        // only when FunModeManager has room data with info for it.
        FunModeRoomData entModeData = FunModeManager.getInstance().getRoomInfo(MyLiveManager.getInstance().getLiveId());
        if (entModeData != null && entModeData.info != null) {
            setFunModeOpen(entModeData.info.isFunMode);
        }
    }

    /**
     * Picks the entry set from two permission checks. With manager permission, types 12, 13, 14
     * and 15 are added; with only the ASMR permission, just 13 and 15; with neither, nothing is
     * added.
     */
    private void addManagerItems() {
        boolean hasAsmrPermission=hasAsmrPermission();
        boolean hasmanagerPermission = hasManagerPermission();
        if (hasmanagerPermission||hasAsmrPermission) {
            int [] managerIcons;
            int [] managerTitles;
            int [] managerTypes ;
            if(hasmanagerPermission) {
                managerIcons= new int[]{R.string.ic_live_my_manager, R.string.ic_live_ban_list, R.string.ic_live_room_setting, R.string.ic_live_bottom_share};
                managerTitles= new int[]{R.string.live_control_my_manager, R.string.live_control_ban_userlist, R.string.live_control_room_setting,  R.string.room_share};
                managerTypes = new int[]{12, 13, 14, 15};
            }else{
                managerIcons= new int[]{R.string.ic_live_ban_list, R.string.ic_live_bottom_share};
                managerTitles= new int[]{R.string.live_control_ban_userlist, R.string.room_share};
                managerTypes = new int[]{13, 15};
            }


            for (int i = 0; i < managerTypes.length; i++) {
                ControlMoreBean controlMoreBean = new ControlMoreBean(managerTypes[i], managerIcons[i], managerTitles[i], "", null, null);
                controlItems.add(controlMoreBean);
            }

        }

    }

    /**
     * Replaces earlier type 5 entries with one entry per custom function, appended at the end in
     * list order; the list must not be null.
     */
    private void setAddFuntionItems(List<LiveFunction> customFunctions) {
        removeItemsOfType(5);
        for (LiveFunction customFunction : customFunctions) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(5, 0, 0, customFunction.title, null, customFunction);
            controlItems.add(controlMoreBean);
        }
    }

    /**
     * Walks backward so removing an element never shifts an index still to be visited; for types
     * [5, 11, 5] and type 5, index 2 is removed, index 1 kept, then index 0 removed.
     */
    private void removeItemsOfType(int type) {
        if (controlItems != null) {
            for (int i = controlItems.size() - 1; i >= 0; i--) {
                if (type == controlItems.get(i).type) {
                    controlItems.remove(i);
                }
            }
        }
    }

    /**
     * Same replace-then-append pattern as custom functions, for type 11; it does not refresh the
     * adapter, which setEmotionItem does.
     */
    public void setLiveEmotionItems(List<LiveEmotion> liveEmotions) {
        removeItemsOfType(11);
        for (LiveEmotion emotion : liveEmotions) {
            ControlMoreBean controlMoreBean = new ControlMoreBean(11, 0, 0, emotion.name, emotion, null);
            controlItems.add(controlMoreBean);
        }
    }

    /**
     * Rebuilds the custom function entries, then hands the whole controlItems list back to the
     * upper adapter so the grid redraws.
     */
    public void setFunctionItem(List<LiveFunction> customFunctions) {
        setAddFuntionItems(customFunctions);
        gridAdapter.setItems(controlItems);
    }

    /**
     * Rebuilds the emotion entries, then hands the whole controlItems list back to the upper
     * adapter so the grid redraws.
     */
    public void setEmotionItem(List<LiveEmotion> liveEmotions) {
        setLiveEmotionItems(liveEmotions);
        gridAdapter.setItems(controlItems);
    }

    /**
     * Creates the lower adapter; initView attaches the click listener only after this has run.
     */
    public void initOperationGridView(List<ControlMoreBean> items) {
        operationTwoAdapter = new ControlMoreAdapter();
        mOprationTwoGridView.setAdapter(operationTwoAdapter);
        mOprationTwoGridView.setNumColumns(4);
        mOprationTwoGridView.setGravity(Gravity.CENTER);
        mOprationTwoGridView.setPadding(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F));
        // A ColorDrawable of 0 is fully transparent, so pressed cells show no selector highlight.
        mOprationTwoGridView.setSelector(new ColorDrawable(0));
        mOprationTwoGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        mOprationTwoGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        operationTwoAdapter.setItems(items);
    }

    /**
     * Same setup as the lower grid except the top padding, which is 30 dp instead of 20 dp.
     */
    public void initGridView(List<ControlMoreBean> items) {
        gridAdapter = new ControlMoreAdapter();
        mGridView.setAdapter(gridAdapter);
        mGridView.setNumColumns(4);
        mGridView.setGravity(Gravity.CENTER);
        mGridView.setPadding(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(30.0F), DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F));
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        mGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        gridAdapter.setItems(items);
    }

    /**
     * Dispatches on bean.type; unknown types and a null bean do nothing.
     */
    @Override
    public void onItemClick(View v, ControlMoreBean bean) {
        if (null != bean) {
            switch (bean.type) {
                case 0: // 麦克风
                    // enabled comes from setMicEnable via updateMicState; the tapped view's tag
                    // must hold an Integer index into operationItems.
                    if (bean.enabled) {
                        onMicClicked(v, (int) v.getTag());
                    } else {
                        ToastUtils.show(getContext(), R.string.live_cant_open_mic);
                    }
                    break;
                case 1: // 发送文字
                    onSendTextClick(v);
                    break;
                case 2: // 发送图片
                    onSendImageClick(v);
                    break;
                case 3: // 调音台
                    if (bean.enabled) {
                        showMixerPopup(v);
                    } else {
                        ToastUtils.show(getContext(), R.string.live_cant_open_mic);
                    }
                    break;
                case 4: // 禁言
                    toggleBanMode();
                    break;
                case 5: // 自定义功能
                    setAction(bean);
                    break;
                case 7: // 娱乐模式
                    // Refreshes the labels from the current flag; the flag itself changes only
                    // through setEntModeState.
                    setFunModeOpen(entModeOpen);
                    if (entModeOpen) {
                        showExitFunModeDialog();
                    } else {
                        onFunModeEntered();
                        UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_OPEN");
                    }
                    break;
                case 8: // ASMR模式
                    if(bean.enabled) {
                        // The target state is fixed at tap time, so confirming the tip dialog
                        // later applies exactly this value.
                        boolean open=!asmrModeOpen;
                        if (!EggStatUtils.hasShownAsmrTip()) {
                            // Marked before the dialog is shown, so the tip appears once even if
                            // dismissed; a dismissal leaves ASMR mode unchanged.
                            EggStatUtils.markAsmrTipShown();
                            Dialog dialog = CommonDialog.alertDialog(getContext(), getResources().getString(R.string.tips),
                                    getResources().getString(R.string.live_asmrmode_enter_tip),
                                    getResources().getString(R.string.live_entmode_enter_now), new Runnable() {
                                        @Override
                                        public void run() {
                                            setASMRModeOpen(open);
                                            onAsmrClick(v, open);
                                        }
                                    });
                            // Called without a null check, so controlMoreListener has to be set
                            // before an ASMR tap.
                            controlMoreListener.onHideMoreView(this);
                            new SafeDialog((BaseActivity) getContext(), dialog).showSafely();
                        } else {
                            setASMRModeOpen(open);
                            onAsmrClick(v, open);
                        }
                    }else{
                        ToastUtils.show(getContext(), R.string.live_cant_open_asmr);
                    }
                    break;
                case 9: // 通知粉丝
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    notifyFansClick(v);
                    break;
                case 10: // 公告
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    writeBulletinClick(v);
                    break;
                case 11: // 表情
                    if (controlMoreListener != null && bean != null) {
                        // The emotion comes from the bean built in setLiveEmotionItems.
                        controlMoreListener.clickLiveEmotion(bean.emotion);
                    }
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    break;
                case 12: { // 管理员
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    Bundle bundle = new Bundle();
                    // Passes the field liveId, which is the value from setLiveId or, before that,
                    // from MyLiveManager.
                    bundle.putLong("myliveid", liveId);
                    LiveManagerDialog.showManagerList(getContext(), bundle);
                }
                break;
                case 13: { // 禁言列表
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    LiveManagerDialog.showBanUserrList(getContext(), null);
                }
                break;
                case 14: { // 直播间设置
                    // Unlike types 12, 13 and 15, this entry opens the edit screen without asking
                    // the host to hide the panel.
                    ModuleServiceUtil.LiveService.liveModule.startEditLiveInfoActivity(getContext());
                }
                break;
                case 15: { // 分享
                    if (controlMoreListener != null) {
                        controlMoreListener.onHideMoreView(this);
                    }
                    // Sharing is left to whichever EventBus subscriber handles ShareRoomEvent.
                    EventBus.getDefault().post(new ShareRoomEvent());
                }
                break;
                default:
                    break;
            }
        }

    }

    // 进入娱乐模式时暂无额外操作
    private void onFunModeEntered() {
    }

    private void notifyFansClick(View v) {
        if (notifyFansClickListener != null) {
            notifyFansClickListener.onClick(v);
        }
    }

    private void writeBulletinClick(View v) {
        if (writeBulletinClickListener != null) {
            writeBulletinClickListener.onClick(v);
        }
    }

    /**
     * The new state is the inverse of CarouselRoomManager.isOpenMic(): if it reports open, the
     * label changes to silenced and the listener gets false. This method only relabels; opening or
     * closing the mic is left to the listener.
     */
    void onMicClicked(View v, int position) {
        updateMicItemAt(position, !CarouselRoomManager.getInstance().isOpenMic());
        if (micClickListener != null) {
            micClickListener.onClick(v, !CarouselRoomManager.getInstance().isOpenMic());
        }
        // updateMicItemAt edits beans in place, so the adapter must be told to redraw.
        operationTwoAdapter.notifyDataSetChanged();

        // The stat sends status 0 when SoundConsoleManager reports the mic open and 1 otherwise.
        String numParams = String.format(Locale.CHINA, "{\"status\":\"%d\"}",
                SoundConsoleManager.getInstance().isOpenMic() ? 0 : 1);
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_STATION_VIEW_MUTE", numParams);

    }

    /**
     * Does nothing for a null bean or one without luckyMoney; otherwise opens the item's action
     * JSON.
     */
    void setAction(ControlMoreBean bean) {
        if (bean == null || bean.luckyMoney == null) {
            return;
        }
        openAction(getContext(), bean.luckyMoney.actionJson);
        // Action type 1 also logs the red packet event after the action has been opened.
        if (bean.luckyMoney.actionType == 1) {
            UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_REDPACKET");
        }
    }

    /**
     * Hides the panel, then asks for confirmation; "no" does nothing, and the context must be a
     * BaseActivity for SafeDialog.
     */
    void showExitFunModeDialog() {//退出恶搞模式的dialog
        Dialog exitEntModeDialog = CommonDialog.confirmDialog(getContext(),
                getResources().getString(R.string.warm_tips),
                getResources().getString(R.string.live_fun_exit_entmode_msg),
                getResources().getString(R.string.live_fun_yes),
                new Runnable() {
                    @Override
                    public void run() {
                        // Reports fun mode off to the host with the studio's current fun mode
                        // type; entModeOpen stays as it is until the host calls setEntModeState.
                        controlMoreListener.onFunModeChanged(false, MyLiveStudioActivity.funModeType);
                    }
                },
                getResources().getString(R.string.live_fun_no), new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        controlMoreListener.onHideMoreView(this);
        new SafeDialog((BaseActivity) getContext(), exitEntModeDialog).showSafely();
    }

    /**
     * The host's way to sync fun mode state: it stores the flag for the next type 7 tap and
     * relabels the items.
     */
    public void setEntModeState(boolean open) {
        entModeOpen = open;
        setFunModeOpen(entModeOpen);
    }

    /**
     * Notifies the listener, then shows the mixer popup at the bottom of the activity's content
     * root, calling prepare before every show. Outside a BaseActivity only the listener and the
     * flag update run.
     */
    void showMixerPopup(View v) {
        if (mixerClickListener != null) {
            mixerClickListener.onClick(v);
        }
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (popupWindow == null) {
                popupWindow = new MixerPopupWindow(activity, null, null);
            }
            popupWindow.prepare();
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
        // The mixer "new" flag is cleared on every tap, whether or not a popup was shown.
        EggStatUtils.setMixerNewFlag(currentUserId, false);
    }

    void onAsmrClick(View v, boolean open) {
        if (asmrClickListener != null) {
            asmrClickListener.onClick(v, open);
        }
    }

    /**
     * micPosition indexes operationItems; it is ignored when out of range or when it points at a
     * non-mic item. With the mic at index 0, updateMicItemAt(0, true) sets the open icon and the
     * "not silenced" title.
     */
    public void updateMicItemAt(int micPosition, boolean open) {
        if (micPosition >= 0 && micPosition < operationItems.size()
                && operationItems.get(micPosition) != null && operationItems.get(micPosition).type == 0) {
            if (open) {
                operationItems.get(micPosition).iconRes = R.string.ic_mic;
                operationItems.get(micPosition).textRes = R.string.live_control_not_silence;
            } else {
                operationItems.get(micPosition).iconRes = R.string.ic_live_talk_jockey_microphone_off;
                operationItems.get(micPosition).textRes = R.string.live_control_silence;
            }
        }
    }


    /**
     * Unlike updateMicItemAt, this also opens or closes the mic through CarouselRoomManager, and
     * it leaves redrawing to the caller.
     */
    public void setMicOpen(boolean open) {
        for (ControlMoreBean bean : operationItems) {
            if (bean != null && bean.type == 0) {
                if (open) {
                    bean.iconRes = R.string.ic_mic;
                    bean.textRes = R.string.live_control_not_silence;
                    CarouselRoomManager.getInstance().openMic();
                } else {
                    bean.iconRes = R.string.ic_live_talk_jockey_microphone_off;
                    bean.textRes = R.string.live_control_silence;
                    CarouselRoomManager.getInstance().closeMic();
                }
            }
        }
    }

    /**
     * Sets the tappable flag on each mic item; a disabled mic tap shows a toast instead of
     * toggling.
     */
    public void setMicEnable(boolean enable) {
        for (ControlMoreBean bean : operationItems) {
            if (bean != null && bean.type == 0) {
                bean.enabled = enable;
            }
        }
    }

    /**
     * Each call also resets the mixer item to its default icon and title.
     */
    public void setMixEnable(boolean enable) {
        for (ControlMoreBean bean : operationItems) {
            if (bean != null && bean.type == 3) {
                bean.iconRes = R.string.ic_live_control_mixer;
                bean.textRes = R.string.live_control_mixer;
                bean.enabled = enable;
            }
        }
    }

    /**
     * Acts on the first type 8 item; when there is none, nothing changes, asmrModeOpen included.
     */
    public void setASMRModeOpen(boolean open) {
        if(operationItems!=null){
            ControlMoreBean asmrItem=null;
            for (ControlMoreBean bean : operationItems) {
                if (bean != null && bean.type == 8) {
                    asmrItem=bean;
                    break;
                }
            }
            if(asmrItem!=null){
                asmrItem.textRes =  open ? R.string.live_control_close_asmrmode : R.string.live_control_asmrmode;
                asmrItem.iconRes =  open ? R.string.ic_live_asmr_mode_on : R.string.ic_live_asmr_mode_off;
                SoundConsoleManager.getInstance().setAsmrMode(open);
                if (open) {
                    // Closing ASMR mode leaves the monitor setting as it was.
                    SoundConsoleManager.getInstance().setMonitor(true);//asmrmode 默认打开耳返
                    EggStatUtils.setMonitorOpen(true);
                }
                operationTwoAdapter.setItems(operationItems);
                asmrModeOpen=open;
            }
        }
    }


    /**
     * Changes the fun mode title and the ASMR item's enabled flag; without a type 7 item nothing
     * changes.
     */
    public void setFunModeOpen(boolean open) {
        if (operationItems != null) {
            ControlMoreBean funItem = null;
            for (ControlMoreBean bean : operationItems) {
                if (bean != null && bean.type == 7) {
                    funItem = bean;
                    break;
                }
            }
            if (funItem != null) {
                funItem.textRes = open ? R.string.live_control_close_entermode : R.string.live_control_entermode;
                ControlMoreBean asmrModeItem = null;
                for (ControlMoreBean bean : operationItems) {
                    if (bean != null && bean.type == 8) {
                        asmrModeItem= bean;
                        break;
                    }
                }
                if(asmrModeItem!=null){
                    // ASMR is disabled while fun mode is open, so ASMR taps then show the
                    // live_cant_open_asmr toast.
                    asmrModeItem.enabled=!open;
                    operationTwoAdapter.setItems(operationItems);
                }
            }
        }
    }

    void onSendTextClick(View v) {
        if (sendTextClickListener != null) {
            sendTextClickListener.onClick(v);
        }
    }

    void onSendImageClick(View v) {
        if (sendImageClickListener != null) {
            sendImageClickListener.onClick(v);
        }
    }

    /**
     * Malformed JSON is only printed; a null action or a null intent starts nothing.
     */
    public void openAction(Context context, String jsonString) {
        try {
            Action action = Action.parseJson(new JSONObject(jsonString), "");
            if (action != null) {
                Intent intent = ModuleServiceUtil.HostService.hostModule.getActionIntent(action, context, "", 0, 0);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * banmode item 禁言状态
     */
    void toggleBanMode() {
        // Uses MyLiveManager's live id, not the liveId field. With nothing stored the read gives
        // false, so the first tap bans: the item shows "open", the host hears true, the request
        // asks to mute, and true is saved.
        long liveId = MyLiveManager.getInstance().getLiveId();
        boolean isBan = !EggStatUtils.getBanMode(liveId, false);
        setBanned(isBan);
        if (controlMoreListener != null) {
            controlMoreListener.onBanModeChanged(isBan);
        }
        sendMuteRequest(liveId, isBan);
        // The new state is saved before any reply arrives. A rejected or failed request resets the
        // item and this stored value in end().
        EggStatUtils.saveBanMode(liveId, isBan);
        String eventName = isBan ? "EVENT_LIVE_DISCUSS_MUTE_OPEN" : "EVENT_LIVE_DISCUSS_MUTE_CLOSE";
        UmsAgent.onEvent(getContext(), eventName);
    }

    /**
     * Queues the request; its reply reaches end() through the scene 4612 listener registered by
     * this view.
     */
    private void sendMuteRequest(long liveId, boolean isMute) {
        NetSceneManager.getSceneQueue().doScene(new LiveMuteScene(liveId, isMute));
    }

    /**
     * Appends banItem the first time, so it lands after any items already in controlItems, then
     * relabels it and pushes the list to the upper adapter.
     */
    private void setBanned(boolean banned) {
        ensureBanItem();
        if (!controlItems.contains(banItem)) {
            controlItems.add(banItem);
        }
        if (banned) {
            banItem.iconRes = R.string.ic_ban_open;
            banItem.textRes = R.string.live_control_ban_mode_open;
        } else {
            banItem.iconRes = R.string.ic_comment_message;
            banItem.textRes = R.string.live_control_ban_mode_close;
        }
        gridAdapter.setItems(controlItems);
    }

    /**
     * Stores the effect both here and in SoundConsoleManager.
     */
    public void setCurrentSoundConsoleEffect(int effect) {
        this.soundConsoleEffect = effect;
        SoundConsoleManager.getInstance().setSoundConsoleEffect(effect);

    }

    public void setOnSendTextClickListener(OnSendTextClickListener listener) {
        this.sendTextClickListener = listener;
    }

    /**
     * Only a pay live changes anything here: it shows the ban item with the stored state,
     * defaulting to not banned.
     */
    private void setIsPayLive(boolean isPayLive) {
        if (isPayLive) {
            boolean banned = EggStatUtils.getBanMode(liveId, false);
            setBanned(banned);
        }
    }

    /**
     * Ignores scenes other than LiveMuteScene. A mute request of true that fails on the network,
     * or succeeds with a nonzero rcode, leads to applyBanState, which puts the item, the stored
     * value and the host back to false; rcode 0 keeps the state.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase mScene) {
        if (mScene instanceof LiveMuteScene) {
            LiveMuteScene scene = (LiveMuteScene) mScene;
            if (ErrorCodeChecker.isSuccess(errType, errCode)) {
                // A nonzero rcode means the server did not accept the mute change. The ban item is
                // then set back to the opposite of the requested state, as is the stored value.
                switch (scene.scene.getResponse().result.getRcode()) {
                    case 0:
                        break;
                    default:
                        applyBanState(scene.liveId, scene.muted);
                }
            } else {
                applyBanState(scene.liveId, scene.muted);
            }
        }
    }

    /**
     * Removing first stops the registration from initView and this one from stacking on the first
     * attach, and restores it after a detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NetSceneManager.getSceneQueue().removeEndListener(4612, this);
        NetSceneManager.getSceneQueue().addEndListener(4612, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the view leaves the window, so replies that arrive after that no
        // longer update this view.
        NetSceneManager.getSceneQueue().removeEndListener(4612, this);
        super.onDetachedFromWindow();
    }

    /**
     * Reverses the requested state everywhere it was applied: requesting a mute of true gives
     * setBanned(false), a saved false and onBanModeChanged(false).
     */
    private void applyBanState(long liveId, boolean isMute) {
        // The argument is negated because this path only runs after a rejected or failed request.
        // The item goes back to the state it had before the toggle.
        setBanned(!isMute);
        EggStatUtils.saveBanMode(liveId, !isMute);
        if (controlMoreListener != null) {
            controlMoreListener.onBanModeChanged(!isMute);
        }
    }

    public void setOnSendImageClickListener(OnSendImageClickListener listener) {
        this.sendImageClickListener = listener;
    }

    /**
     * Needed before ASMR taps or the fun mode exit dialog, which call it without a null check; the
     * other call sites skip it when it is null.
     */
    public void setControlMoreListener(OnLiveControlMoreListener listener) {
        this.controlMoreListener = listener;
    }

    public void setOnMixerClickListener(OnMixerClickListener listener) {
        this.mixerClickListener = listener;
    }

    public void setOnWriteBulletinClickListener(OnWriteBulletinClickListener listener) {
        this.writeBulletinClickListener = listener;
    }

    public void setOnNotiyFasClickListener(OnNotiyFansClickListener listener) {
        this.notifyFansClickListener = listener;
    }

    public void setOnMicClickListenter(onMicClickListenter listener) {
        this.micClickListener = listener;
    }

    public void setOnASMRClickListener(OnASMRClickListener listener) {
        this.asmrClickListener = listener;
    }

    public interface OnSendTextClickListener {
        void onClick(View v);
    }

    public interface OnSendImageClickListener {
        void onClick(View v);
    }

    public interface OnMixerClickListener {
        void onClick(View v);
    }

    /**
     * Host callbacks: ban and fun mode changes, emotion picks, and requests to close this panel
     * before another screen or dialog opens.
     */
    public interface OnLiveControlMoreListener {
        void onBanModeChanged(boolean isBanModeOpen);

        void onFunModeChanged(boolean isFunModeOpen, int type);

        void clickLiveEmotion(LiveEmotion emotion);

        void onHideMoreView(LiveCarouseRoomControlMoreView view);
    }

    public interface OnASMRClickListener {
        void onClick(View v, boolean asmrmode);
    }

    public interface OnWriteBulletinClickListener {
        void onClick(View v);
    }

    public interface OnNotiyFansClickListener {
        void onClick(View v);
    }

    public interface onMicClickListenter {
        void onClick(View v, boolean open);
    }

    /**
     * Permission code 1 is checked against LivePlayerHelper's live id, which decides between the
     * four-entry and two-entry manager sets.
     */
    private boolean hasManagerPermission() {
        return LivePermissionManager.getInstance().getChecker().hasPermission(LivePlayerHelper.getInstance().getLiveId(), 1);
    }

    /**
     * Permission code 8 is checked against the same live id; on its own it adds just the ban list
     * and share entries.
     */
    private boolean hasAsmrPermission(){
        return LivePermissionManager.getInstance().getChecker().hasPermission(LivePlayerHelper.getInstance().getLiveId(),8);
    }
}
