/*
 * Bottom toolbar of a live room that switches between a collapsed bar (chat entry, gift, more
 * menu, seat or mic button) and an expanded text editor with a send button, a hot-emoji strip and
 * an emoji panel. Touching the input or the chat button asks for the keyboard, calls
 * onSoftKeyboardOpen to expand the bar and slide the items row by animating its right margin, and
 * posts hidePanelDelayed 150 ms later. hideInput and onSoftKeyboardClose reverse this, but only
 * when no bottom panel is showing and no keyboard wait is pending. The flags bottomPanelShowing
 * and keyboardWaiting are shared by isPanelVisible, the open path and the close path. The view is
 * its own LifecycleOwner, marked STARTED in init and DESTROYED when detached, for the LiveData,
 * flows and EventBus subscriptions it sets up, and it forwards user actions to the
 * LiveIToolBarClickListener set from outside.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInteractivePlay.dialog.LiveInteractivePlayListDialogFragment;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunWaitingUsersEvent;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToolBarClickListener;
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveAtOnSeatUserListFragment;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.FunModeTypeObserver;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunWaitingUsersBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveMenuExtraData;
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean;
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuType;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNoEmotionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.ControlMoreMenuViewModel;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.bridge.model.WalrusAnimParams;
import com.zalnera.base.ext.FlowExtKt;
import com.zalnera.base.resx.PPResxManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.zalnera.common.emotion.mvvm.EmojiViewModel;
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.mvvm.PPVMOwnsProviders;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.MessageUtils;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveEmojiMsgEditorBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveEmojiMsgEditor extends LinearLayout implements ICustomLayout, FunModeTypeObserver, LifecycleOwner, LiveIToobarRenderView {
    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;
    
    private ViewLiveEmojiMsgEditorBinding binding;
    private IRoomChatPlatformService chatPlatformService;
    /**
     * Animator for the items row's right margin; performEditorAnimator ends and drops a running
     * one before it starts another, so two animators never write the margin at once.
     */
    private ValueAnimator marginAnimator;
    /**
     * Pending delayed reveal posted by showPanelView; it is kept in a field so that
     * cancelViewRunnable and onDestroy can remove it.
     */
    private Runnable hideViewRunnable;
    /**
     * Pending hidePanelDelayed call; postHideInput replaces it so only the latest one stays
     * queued, and onDestroy removes it.
     */
    private Runnable hideInputRunnable;
    /**
     * Pending opening of the @-user list, posted 350 ms ahead by scheduleAtUserList and removed in
     * onDestroy.
     */
    private Runnable atUserListRunnable;
    /**
     * True when the last menu group had items; while editing it makes the more button INVISIBLE
     * (space kept) instead of GONE, and after closing it makes it VISIBLE instead of GONE.
     */
    private boolean editorIconVisible;
    private LiveControlMoreContainer controlMoreContainer;
    private ControlMoreMenuViewModel controlMoreViewModel;
    private LiveIToolBarClickListener toolBarClickListener;
    private PopupWindow morePopupWindow;
    private Context context;
    private long userId;
    private LifecycleRegistry lifecycleRegistry;
    /**
     * In-memory copy of the persisted chat red-dot flag; once it is true the chat-entry red dot
     * stays hidden.
     */
    boolean hintShown;
    /**
     * In-memory copy of the persisted emoji-panel red-dot flag, set on the first tap of the
     * emoji-panel button.
     */
    boolean emojiPanelHintShown;
    /**
     * Parameters of the loaded gift entrance animation; null when the resource file was missing,
     * and then the play runnable does nothing.
     */
    private WalrusAnimParams animParams;
    private final String logTag = "LiveEmojiMsgEditor";
    /**
     * Set while a bottom panel is being switched in; it makes isPanelVisible report true even
     * before any child of the bottom container is visible.
     */
    private boolean bottomPanelShowing = false;
    /**
     * True from the moment the keyboard is requested until hidePanelDelayed runs or a panel is
     * shown; while it is set, onSoftKeyboardClose does not collapse the bar.
     */
    private boolean keyboardWaiting = false;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private Boolean openLive = false;
    /**
     * Menu extra data keyed by the dice or guess-game id and rebuilt by updateMenuItems;
     * sendMenuEmotion does nothing for an id that is missing here, and the hot-emoji strip shows
     * the dice and guess buttons only for keys present.
     */
    private final Map<Integer, LiveMenuExtraData> menuExtraDataMap = new HashMap<>();
    /**
     * Comes from the editorStyle attribute, default 0; only 0 counts as normal live style, which
     * creates the more-menu container and view model and brings the seat button back when the bar
     * collapses.
     */
    private int editorStyle;

    /**
     * Replays the gift entrance animation. EditorAnimEndListener posts it 3 s after each play
     * ends, and onDestroy removes it so no replay runs after teardown.
     */
    private Runnable playAnimRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(19319);
            if (animParams != null) {
                binding.sendGiftImg.playAnim(WalrusAnimType.TYPE_PAG, animParams);
            }
            MethodTracer.o(19319);
        }
    };

    public LiveEmojiMsgEditor(Context context) {
        this(context, null);
    }

    public LiveEmojiMsgEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs as part of construction, before any
     * outside setter such as setLiveToolBarClickListener can be called.
     */
    public LiveEmojiMsgEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    /**
     * Last icon string passed to setLineIconText; a role update replays it so that the seat button
     * is re-rendered for the new role.
     */
    private int lineIconTextRes = R.string.ic_seat_slim;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19347);
        long startTime = System.currentTimeMillis();
        // editorStyle must be read first, because initInput calls initControlMore, which checks
        // isNormalLiveStyle to decide whether the menu view model exists at all.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.LiveEmojiMsgEditor, defStyleAttr, 0);
        editorStyle = typedArray.getInteger(R.styleable.LiveEmojiMsgEditor_editorStyle, 0);
        Logz.i("mCurrentStyle:" + editorStyle);
        typedArray.recycle();
        this.context = context;
        // The view's own registry is moved to STARTED at once, so the LiveData observers
        // registered below with this view as owner become active immediately.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setClickable(true);
        // Inflates straight into this layout (attach true), so every binding field exists before
        // the helpers below touch it.
        binding = ViewLiveEmojiMsgEditorBinding.inflate(LayoutInflater.from(context), this, true);
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // initInput must run before restoreState and observeData: it creates controlMoreViewModel,
        // and both of them skip their menu work while that model is null.
        this.initInput();
        if (attrs != null) {
            // maxBytes is read as a plain attribute with no namespace, defaulting to 300 when it
            // is absent.
            binding.editorContent.setMaxBytes(attrs.getAttributeIntValue(null, "maxBytes", 300));
        }
        this.restoreState();
        this.observeData();
        this.bindListeners();
        this.renderMessageCount();
        loadGiftPanelAnim();
        MethodTracer.o(19347);
    }

    /**
     * When parameters are cached it hides the static image and plays them directly; otherwise it
     * queries the resource manager and finishes in onGiftAnimFile. During init animParams is still
     * null, so the first call takes the query path.
     */
    private void loadGiftPanelAnim() {
        MethodTracer.i(19381);
        if (animParams != null) {
            binding.ivDefaultGiftImg.setVisibility(GONE);
            binding.sendGiftImg.playAnim(WalrusAnimType.TYPE_PAG, animParams);
            MethodTracer.o(19381);
            return;
        }
        PPResxManager.INSTANCE.queryResource("key_live_gift_panel_entrance", (Function1<File, Unit>) this::onGiftAnimFile);
        MethodTracer.o(19381);
    }

    /**
     * Resource callback. With an existing file it hides the static image, keeps the parameters,
     * installs the end listener that drives the three-second replay loop and plays once (loop 1).
     * With a null or missing file it shows the static image and clears the parameters.
     */
    private Unit onGiftAnimFile(File file) {
        MethodTracer.i(19426);
        WalrusAnimParams animParams = new WalrusAnimParams(file);
        animParams.setLoop(1);
        animParams.setSmallPagAnim(true);
        if (null != file && file.exists()) {
            binding.ivDefaultGiftImg.setVisibility(GONE);
            this.animParams = animParams;
            binding.sendGiftImg.setAnimListener(new EditorAnimEndListener(this));
            binding.sendGiftImg.playAnim(WalrusAnimType.TYPE_PAG, animParams);
        } else {
            binding.ivDefaultGiftImg.setVisibility(View.VISIBLE);
            this.animParams = null;
        }
        Unit result = Unit.INSTANCE;
        MethodTracer.o(19426);
        return result;
    }

    private void restoreState() {
        MethodTracer.i(19393);
        // Send is enabled only for text that is non-blank after trimming; for example "   " trims
        // to empty and leaves the button disabled at 0.3 alpha.
        Editable editable = binding.editorContent.getText();
        setSendButtonEnabled(editable != null && !TextUtils.isEmpty(editable.toString().trim()));
        hintShown = LiveMmKvUtils.INSTANCE.isChatRedPointTipShown();
        binding.chatRedPointTip.setVisibility(hintShown ? GONE : View.VISIBLE);
        emojiPanelHintShown = LiveMmKvUtils.INSTANCE.isEmojiRedPointTipShown();
        // Fetches the public-screen menu, which decides whether the dice and guess buttons appear
        // in the hot-emoji strip.
        requestPublicScreenMenu();
        MethodTracer.o(19393);
    }

    private void bindListeners() {
        MethodTracer.i(19395);
        // The login dialog check short-circuits first. Otherwise a logged-in user gets the
        // expanded editor and anyone else the login entrance, and the red-dot flag is stored on
        // the first click either way.
        binding.liveLineChatBtn.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(19320);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(19320);
                    return;
                }
                if (LoginUserInfoUtil.isLoggedIn()) {
                    showEditor();
                } else {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(getContext());
                }

                if (hintShown == false) {
                    hintShown = true;
                    LiveMmKvUtils.INSTANCE.setChatRedPointTipShown(true);
                    binding.chatRedPointTip.setVisibility(GONE);
                }
                // Refreshes dice and guess availability each time the chat entry is tapped.
                requestPublicScreenMenu();
                MethodTracer.o(19320);
            }
        });
        binding.editorContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            // count == 1 with '@' at start catches a single typed '@'. For example, typing '@'
            // after "hi" gives start 2, count 1 and opens the list, while pasting "@x" gives count
            // 2 and does not.
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                MethodTracer.i(19321);
                setSendButtonEnabled(!TextUtils.isEmpty(text.toString().trim()));
                if (count == 1 && text.charAt(start) == '@') {
                    openAtUserList();
                }
                MethodTracer.o(19321);
            }
        });
        // The send button has a 600 ms double-click filter; the untrimmed text is passed on, and
        // this handler does not clear the field.
        binding.editorSendBtnText.setOnClickListener(new OnLizhiClickListener(600L) {
            public void onNoDoubleClick(View view) {
                MethodTracer.i(19322);
                if (toolBarClickListener != null && binding.editorContent.getText() != null) {
                    toolBarClickListener.onSend(binding.editorContent.getText().toString());
                }
                MethodTracer.o(19322);
            }
        });
        binding.sendGiftImg.setOnClickListener(new OnLizhiClickListener() {
            public void onNoDoubleClick(View view) {
                MethodTracer.i(19323);
                if (toolBarClickListener != null) {
                    toolBarClickListener.giftBtnClick();
                }
                MethodTracer.o(19323);
            }
        });
        // Forwards taps on the seat or apply button to lineOnMicClick inside a click-report trace;
        // unlike the other buttons it uses a plain OnClickListener.
        binding.liveLineIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(19324);
                CobraClickReport.startTrace(v);
                if (toolBarClickListener != null) {
                    toolBarClickListener.lineOnMicClick();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(19324);
            }
        });
        // Panel emojis go through onEmojiSelected, which picks the emotion type from the free
        // check.
        binding.liveEmojiLayout.setEmojiSelectListener(emojiInfo -> {
            onEmojiSelected(emojiInfo);
        });
        binding.officialHotEmojiView.setOnItemClickListener(new LiveOfficialHotEmojiView.OnItemClickListener() {
            @Override
            public void onDiceClick() {
                MethodTracer.i(19327);
                // The dice and guess-game buttons send the preset emotions that updateMenuItems
                // stored under their keys.
                sendMenuEmotion(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_DICE());
                MethodTracer.o(19327);
            }

            @Override
            public void onHotEmojiItemClick(EmojiInfo emojiInfo) {
                MethodTracer.i(19325);
                EmojiBuriedReportUtil.INSTANCE
                        .reportLiveQuickEmojiSelect(LivePlayerHelper.getInstance().getLiveId(), emojiInfo.getName());
                if (toolBarClickListener != null) {
                    LiveEmotion emotion = LiveEmotion.from(emojiInfo);
                    if (null != emotion) {
                        // Hot-strip emojis are always sent with type 64, the value onEmojiSelected
                        // uses for free emojis, without running the free check.
                        emotion.type = 64;
                        toolBarClickListener.onEmotionClick(emotion);
                        hideInput();
                    }
                }
                MethodTracer.o(19325);
            }

            @Override
            public void onMoraClick() {
                MethodTracer.i(19326);
                sendMenuEmotion(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_GUESS_GAME());
                MethodTracer.o(19326);
            }

            @Override
            public void onOpenEmojiPanelClick() {
                MethodTracer.i(19328);
                binding.liveEmojiLayout.toggleEmojiPanel("直播间公屏", LivePlayerHelper.getInstance().getLiveId(), true);
                if (binding.liveEmojiLayout.getVisibility() == VISIBLE) {
                    keyboardWaiting = true;
                    SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
                    postHideInput(150L);
                    if (toolBarClickListener != null) {
                        toolBarClickListener.onKeyboardStateChange(true);
                    }
                    binding.officialHotEmojiView.setEmojiIconStatus(false);
                } else {
                    // ADJUST_NOTHING stops the window from resizing while the keyboard hides and
                    // the panel appears in its place.
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    showPanelView(binding.liveEmojiLayout, 0);
                    SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, true);
                    if (toolBarClickListener != null) {
                        toolBarClickListener.onKeyboardStateChange(false);
                    }
                    binding.officialHotEmojiView.setEmojiIconStatus(true);
                }
                if (!emojiPanelHintShown) {
                    // 用户已经点击过
                    emojiPanelHintShown = true;
                    LiveMmKvUtils.INSTANCE.setEmojiRedPointTipShown(true);
                }
                UmsAgent.onEvent(getContext(), "EVENT_LIVE_INPUT_EMOJI");
                MethodTracer.o(19328);
            }
        });
        // The more button, private chat and interactive-play entrance each delegate to a helper
        // through the double-click filtered listener.
        binding.liveControlMore.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(19329);
                openMoreMenu();
                MethodTracer.o(19329);
            }
        });
        binding.liveLinePrivateChatBtn.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(19330);
                openPrivateChat();
                MethodTracer.o(19330);
            }
        });
        binding.liveInteractivePlayEntrance.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(19331);
                openInteractivePlayList();
                MethodTracer.o(19331);
            }
        });
        MethodTracer.o(19395);
    }

    /**
     * 请求公屏菜单栏
     */
    private void requestPublicScreenMenu() {
        MethodTracer.i(19402);
        // This is a no-op when the style is not normal, since the view model exists only then; the
        // results reach updateMenuItems through the public-screen LiveData.
        if (controlMoreViewModel != null) {
            controlMoreViewModel.requestLiveControlMoreMenu(MenuType.TYPE_MENU_REQUEST_PUBLIC_SCREEN, LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(19402);
    }

    private void observeData() {
        MethodTracer.i(19394);
        if (null != controlMoreViewModel) {
            // Public-screen menu items feed updateMenuItems for as long as this view's own
            // lifecycle is active.
            controlMoreViewModel.getSendPublicScreenLiveData().observe(this, this::updateMenuItems);
        }
        // The emoji view model is delivered through a callback; onEmojiViewModelReady starts the
        // hot-emoji fetch and observes its result.
        PPVMOwnsProviders.Companion.of(this, EmojiViewModel.class, this::onEmojiViewModelReady);
        List flowList = new ArrayList<>();
        flowList.add(LiveControlMoreRedTipFlowManager.getGiftPlanetRedDot().observeRedDot(Integer.valueOf(8)));
        flowList.add(LiveControlMoreRedTipFlowManager.getGiftGroupRedDot().observeRedDotGroup());
        // The two red-dot flows are combined with this view as lifecycle owner, and the boolean
        // result toggles the gift button's red point.
        LiveControlMoreRedTipFlowManager.combineRedDot(this, flowList, b -> {
            MethodTracer.i(19345);
            binding.redPointView.setVisibility(b ? View.VISIBLE : View.GONE);
            Unit result = Unit.INSTANCE;
            MethodTracer.o(19345);
            return result;
        });
        // The interactive-play entrance flow toggles that entrance and re-lays the bar through
        // onInteractiveStateChanged.
        FlowExtKt.collect(LiveInteractiveManager.INSTANCE.getEntranceFlow(), this, this::onInteractiveStateChanged);
        MethodTracer.o(19394);
    }

    private void initInput() {
        MethodTracer.i(19392);
        binding.editorContent.setMarginRight(ViewUtils.dpToPx(this.getContext(), 0.0F));
        binding.editorContent.setShowLeftWords(false);
        // The touch handler returns false, so the EditText still receives the touch and places the
        // cursor as usual.
        binding.editorContent.setOnTouchListener((v, event) -> onEditTouch(v, event));
        // The more-menu setup runs before the host or normal styling, which then sets the seat
        // button's layout and width.
        initControlMore();
        renderHostOrJockeyStyle();
        MethodTracer.o(19392);
    }

    private void initControlMore() {
        MethodTracer.i(19390);
        // Only normal style gets a more-menu container, view model, red dot and emotion prefetch;
        // in other styles controlMoreContainer and controlMoreViewModel stay null, and the methods
        // that use them check for that.
        if (isNormalLiveStyle()) {
            controlMoreContainer = new LiveControlMoreContainer(this.getContext());
            controlMoreContainer.setVisibility(GONE);
            controlMoreViewModel = new ControlMoreMenuViewModel();
            // Requests the live menu right away; the group LiveData then fills the container and
            // decides whether the more button shows.
            controlMoreViewModel.requestLiveControlMoreMenu(MenuType.TYPE_MENU_REQUEST_LIVE, LivePlayerHelper.getInstance().getLiveId());
            controlMoreViewModel.getMenuGroupLiveData().observe(this, menus -> {
                MethodTracer.i(19339);
                controlMoreContainer.setData(menus);
                // Null or empty menus hide the more button and clear editorIconVisible, so later
                // expand and collapse steps keep it GONE.
                if (null != menus && menus.size() > 0) {
                    editorIconVisible = true;
                    binding.liveControlMore.setVisibility(VISIBLE);
                } else {
                    editorIconVisible = false;
                    binding.liveControlMore.setVisibility(GONE);
                }
                MethodTracer.o(19339);
            });
            LiveControlMoreRedTipFlowManager.collectRedDot(this, LiveControlMoreRedTipFlowManager.getMineItemPropRedDot().observeRedDotGroup(), b -> {
                MethodTracer.i(19341);
                binding.moreRedPoint.setVisibility(b ? View.VISIBLE : View.GONE);
                Unit result = Unit.INSTANCE;
                MethodTracer.o(19341);
                return result;
            });
            controlMoreContainer.setListener(new LiveControlMoreContainer.OnControlMoreListener() {
                @Override
                public void clickLiveEmotion(LiveEmotion emotion) {
                    MethodTracer.i(19343);
                    // A null emotion from the container is dropped before it is forwarded or
                    // reported.
                    if (emotion == null) {
                        MethodTracer.o(19343);
                        return;
                    }
                    if (toolBarClickListener != null) {
                        toolBarClickListener.onEmotionClick(emotion);
                    }
                    LiveCobubEventUtils.reportEmotionEvent(LiveEmojiMsgEditor.this.getContext(), "EVENT_LIVE_MORE_EXPRESSION", emotion.emotionId);
                    MethodTracer.o(19343);
                }

                @Override
                public void hidePupWindow() {
                    MethodTracer.i(19344);
                    // Lets the container close the popup itself; the popup's dismiss listener then
                    // restores window alpha.
                    if (morePopupWindow != null) {
                        morePopupWindow.dismiss();
                    }
                    MethodTracer.o(19344);
                }
            });
            // Prefetches the emotion list with zero arguments; it only happens when the context is
            // a FragmentActivity, since the chat service is looked up from it.
            fetchEmotionList(0, 0);
        }
        MethodTracer.o(19390);
    }

    /**
     * 房主和主持渲染样式
     */
    private void renderHostOrJockeyStyle() {
        MethodTracer.i(19400);
        // Tag "1" marks the button as being in apply mode; getLiveFunWaitingUsers refreshes the
        // waiting count only while this tag is set.
        if (isHostOrAdmin()) {
            Logz.i("renderHostOrJockcyStyle 开始渲染...");
            updateEditorLayout(false);
            binding.liveLineIcon.setTag("1");
            binding.liveLineIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
            binding.editorLineLayoutIcon.setVisibility(GONE);
            binding.editorLineLayoutText.setVisibility(View.VISIBLE);
            binding.editorLineLayoutText.setText(getResources().getString(R.string.live_ediotr_opreation_apply));
            renderApplyCount();
        } else {
            renderNormalStyle();
            updateEditorLayout(true);
        }
        MethodTracer.o(19400);
    }

    /**
     * Shared by the mic and waiting styles: it sets the button background, switches the layout
     * mode and sets the label text.
     */
    private void renderStyle(int res, boolean isNormal, CharSequence text) {
        MethodTracer.i(19364);
        binding.liveLineIcon.setBackground(ContextCompat.getDrawable(getContext(), res));
        this.updateEditorLayout(isNormal);
        binding.editorLineLayoutText.setText(text);
        MethodTracer.o(19364);
    }

    private void renderMicStyle(boolean isHostOrAdmin) {
        MethodTracer.i(19362);
        // Hosts and admins see the apply label in the compact layout; everyone else gets an empty,
        // hidden label in the normal layout, with the same host background in both cases.
        binding.editorLineLayoutText.setVisibility(isHostOrAdmin ? View.VISIBLE : GONE);
        this.renderStyle(R.drawable.bg_editor_line_host_layout, isHostOrAdmin == false,
                isHostOrAdmin ? getResources().getString(R.string.live_ediotr_opreation_apply) : "");
        MethodTracer.o(19362);
    }

    private void renderWaitingStyle(boolean isHostOrAdmin) {
        MethodTracer.i(19363);
        // Non-admins get the waiting background and label with the icon shown; admins get the host
        // background and the apply label with the icon hidden.
        binding.editorLineLayoutIcon.setVisibility(isHostOrAdmin ? GONE : View.VISIBLE);
        this.renderStyle(isHostOrAdmin ? R.drawable.bg_editor_line_host_layout : R.drawable.bg_editor_wait_layout,
                isHostOrAdmin == false,
                getResources().getString(isHostOrAdmin ? R.string.live_ediotr_opreation_apply : R.string.online_waiting2));
        MethodTracer.o(19363);
    }

    /**
     * 正常模式渲染
     */
    private void renderNormalStyle() {
        MethodTracer.i(19403);
        Logz.i("renderNormalStyle 开始渲染...");
        // Tag "0" takes the button out of apply mode, so waiting-user events stop updating the
        // badge.
        binding.liveLineIcon.setTag("0");
        binding.liveLineIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_layout));
        binding.editorLineLayoutText.setText(getResources().getString(R.string.live_ediotr_opreation_join));
        binding.editorLineLayoutText.setVisibility(View.VISIBLE);
        binding.editorLineLayoutIcon.setVisibility(View.VISIBLE);
        binding.editorLineLayoutIcon.setText(R.string.ic_seat);
        // The apply badge belongs to host mode, so it is hidden here.
        binding.applyTipPointText.setVisibility(GONE);
        MethodTracer.o(19403);
    }

    private void renderApplyCount() {
        MethodTracer.i(19405);
        // The badge is hidden at 0 or below, shows the exact number up to 99 and shows "99+"
        // above; for example 100 shows "99+" and 5 shows "5".
        int waitingCount = FunModeManager.getInstance().getWaitingUserCount(LivePlayerHelper.getInstance().getLiveId());
        Logz.d("申请排麦人数: %d", waitingCount);
        if (waitingCount >= 0) {
            binding.editorLineLayoutText.setText(R.string.live_ediotr_opreation_apply);
            binding.applyTipPointText.setVisibility(waitingCount <= 0 ? GONE : View.VISIBLE);
            if (waitingCount > 99) {
                binding.applyTipPointText.setText("99+");
            } else {
                binding.applyTipPointText.setText(String.valueOf(waitingCount));
            }
        } else {
            binding.editorLineLayoutText.setText(getResources()
                    .getString(R.string.live_ediotr_opreation_apply));
            binding.applyTipPointText.setVisibility(GONE);
        }
        MethodTracer.o(19405);
    }

    /**
     * 显示主持UI
     */
    private void showJockeyView() {
        MethodTracer.i(19406);
        // The seat button comes back only while the input is collapsed (GONE), so a mode change
        // during typing does not show it over the editor.
        if (binding.editorContent.getVisibility() == GONE) {
            binding.liveLineIcon.setVisibility(View.VISIBLE);
        }
        binding.liveLineMyliveMicBtn.setVisibility(View.VISIBLE);
        MethodTracer.o(19406);
    }

    /**
     * Normal layout: a 40 dp wide button with a small 10 sp label pinned under a centred icon.
     * Compact layout: width from the screen helper, a 14 sp label to the right of the icon, both
     * centred vertically. Each branch removes the other mode's rules first, because RelativeLayout
     * keeps rules that were added earlier.
     */
    private void updateEditorLayout(boolean isNormal) {
        MethodTracer.i(19366);
        RelativeLayout.LayoutParams layoutParamsText = (RelativeLayout.LayoutParams) binding.editorLineLayoutText.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsIcon = (RelativeLayout.LayoutParams) binding.editorLineLayoutIcon.getLayoutParams();
        if (isNormal) {
            binding.editorLineLayoutText.setTextColor(PPResUtil.getColor2(R.color.color_3DBEFF));
            binding.liveLineIcon.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.common_dp_40);

            binding.editorLineLayoutText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_bg_line_shape));
            binding.editorLineLayoutText.setPadding(getResources().getDimensionPixelSize(R.dimen.common_dp_3), 0,
                    getResources().getDimensionPixelSize(R.dimen.common_dp_3),
                    getResources().getDimensionPixelSize(R.dimen.common_dp_1));
            layoutParamsText.removeRule(RelativeLayout.RIGHT_OF);
            layoutParamsText.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParamsText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsText.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsText.height = getResources().getDimensionPixelSize(R.dimen.common_dp_14);
            binding.editorLineLayoutText.setLayoutParams(layoutParamsText);
            binding.editorLineLayoutText.setTextSize(10.0F);
            layoutParamsIcon.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParamsIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsIcon.topMargin = getResources().getDimensionPixelSize(R.dimen.common_dp_3_5);
            binding.editorLineLayoutIcon.setLayoutParams(layoutParamsIcon);
        } else {
            binding.editorLineLayoutText.setTextColor(PPResUtil.getColor2(R.color.color_ffffff));
            binding.liveLineIcon.getLayoutParams().width = LiveMsgEditorScreenUtils.INSTANCE.getEditorOffset();
            binding.editorLineLayoutText.setBackground(null);
            binding.editorLineLayoutText.setTextSize(14.0F);

            layoutParamsText.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsText.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsText.addRule(RelativeLayout.RIGHT_OF, R.id.editor_line_layout_icon);
            layoutParamsText.addRule(RelativeLayout.CENTER_VERTICAL);
            // -2 is WRAP_CONTENT, so the compact label takes its natural height instead of the 14
            // dp used in normal mode.
            layoutParamsText.height = -2;
            binding.editorLineLayoutText.setLayoutParams(layoutParamsText);
            layoutParamsIcon.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsIcon.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParamsIcon.topMargin = 0;
            binding.editorLineLayoutIcon.setLayoutParams(layoutParamsIcon);
        }
        // Display widths are adjusted after either branch, so the bar fits the button width that
        // was just set.
        LiveMsgEditorScreenUtils.INSTANCE.adjustDisplayWidth(binding);
        MethodTracer.o(19366);
    }

    /**
     * Dims the window of the top activity from the task manager, which need not be this view's
     * context; any exception is logged and the alpha is left as it was.
     */
    private void setWindowAlpha(float alpha) {
        MethodTracer.i(19410);
        try {
            Activity activity = ActivityTaskManager.getInstance().getTopActivity();
            if (null != activity) {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = alpha;
                activity.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(19410);
    }

    private boolean isHostOrAdmin() {
        MethodTracer.i(19365);
        // True when either role check passes; used to choose the compact host layout and the host
        // variants of the mic and waiting styles.
        boolean result = MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1();
        MethodTracer.o(19365);
        return result;
    }

    /**
     * Returns one of three fixed labels for tracking. hasRoleType1 is checked before hasRoleType6,
     * so a user holding both gets the first label.
     */
    private String getRole() {
        MethodTracer.i(19397);
        String role;
        if (MyselfPermissions.hasRoleType1()) {
            role = "房主";
            MethodTracer.o(19397);
            return role;
        } else if (MyselfPermissions.hasRoleType6()) {
            role = "主持";
            MethodTracer.o(19397);
            return role;
        } else {
            role = "普通用户";
            MethodTracer.o(19397);
            return role;
        }
    }

    private void showEditor() {
        MethodTracer.i(19399);
        this.setVisibility(View.VISIBLE);
        binding.editorContent.setVisibility(View.VISIBLE);
        if (LoginUserInfoUtil.isLoggedIn()) {
            if (this.userId == 0L) {
                this.userId = LivePlayerHelper.getInstance().getOnlineCount();
            }
            this.resetUserId(0L);
        }
        binding.liveLineIcon.setVisibility(View.GONE);
        // keyboardWaiting is set before the keyboard is requested, so a close callback in between
        // does not collapse the bar; hidePanelDelayed clears it 150 ms later.
        keyboardWaiting = true;
        SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
        // onSoftKeyboardOpen is called directly rather than waiting for a keyboard callback, so
        // the bar expands at once.
        onSoftKeyboardOpen();
        postHideInput(150L);
        MethodTracer.o(19399);
    }

    /**
     * Debounced: a previous pending call is removed first, so repeated taps leave a single
     * hidePanelDelayed that runs delay ms after the last tap.
     */
    private void postHideInput(long delay) {
        MethodTracer.i(19408);
        if (hideInputRunnable != null) {
            removeCallbacks(hideInputRunnable);
        }
        postDelayed(hideInputRunnable = this::hidePanelDelayed, delay);
        MethodTracer.o(19408);
    }

    /**
     * Closes any bottom panel, ends the keyboard wait and sets the window back to resize for the
     * keyboard with the hidden-state flag.
     */
    private void hidePanelDelayed() {
        MethodTracer.i(19419);
        if (isPanelVisible()) {
            switchPanel(null);
        }
        keyboardWaiting = false;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        MethodTracer.o(19419);
    }


    @Override
    public void clearContainerFocus() {
        MethodTracer.i(19387);
        clearFocus();
        MethodTracer.o(19387);
    }

    @Override
    public void editRequestFocus() {
        MethodTracer.i(19356);
        binding.editorContent.requestFocus();
        MethodTracer.o(19356);
    }

    /**
     * True while a panel is being switched in, or when any child of the bottom container is not
     * GONE; INVISIBLE children count as visible.
     */
    private boolean isPanelVisible() {
        MethodTracer.i(19409);
        if (bottomPanelShowing) {
            MethodTracer.o(19409);
            return true;
        }
        int childCount = binding.editorBottomContainer.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            if (binding.editorBottomContainer.getChildAt(index).getVisibility() != GONE) {
                MethodTracer.o(19409);
                return true;
            }
        }
        MethodTracer.o(19409);
        return false;
    }

    @Override
    public void hideApplyPoint() {
        MethodTracer.i(19383);
        if (binding.applyTipPointText != null) {
            binding.applyTipPointText.setVisibility(GONE);
        }
        MethodTracer.o(19383);
    }

    void openMoreMenu() {
        MethodTracer.i(19352);
        // Checks run in order: login dialog, missing container (non-normal style), then not logged
        // in; any of them returns before the popup opens.
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            MethodTracer.o(19352);
            return;
        }
        if (controlMoreContainer == null) {
            MethodTracer.o(19352);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn()) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(getContext());
            MethodTracer.o(19352);
            return;
        }
        // This view is itself a subscriber of this event, so posting it also triggers
        // fetchEmotionList here.
        EventBus.getDefault().post(new LiveNoEmotionEvent(0L, 1));
        if (controlMoreViewModel != null) {
            controlMoreViewModel.requestLiveControlMoreMenu(MenuType.TYPE_MENU_REQUEST_LIVE,
                    LivePlayerHelper.getInstance().getLiveId());
        }
        // The popup is built once and reused; making the container VISIBLE here is what later lets
        // requestLiveMenu refresh the menu.
        if (morePopupWindow == null) {

            controlMoreContainer.setVisibility(View.VISIBLE);
            morePopupWindow = new PopupWindow((View) controlMoreContainer, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // A background drawable, even a transparent one, is set so that touches outside the
            // popup can dismiss it.
            morePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.setTouchable(true);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setAnimationStyle(R.style.anim_pending_bottom);
            morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MethodTracer.i(19333);
                    // Restores full window alpha and makes sure the bar is visible once the popup
                    // closes.
                    setWindowAlpha(1.0F);
                    setVisibility(View.VISIBLE);
                    MethodTracer.o(19333);
                }
            });
        }

        // Dims to 0.8 and shows only if the popup is not already up, so a repeated call neither
        // dims twice nor re-shows it.
        if (!morePopupWindow.isShowing()) {
            setWindowAlpha(0.8F);
            morePopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        }
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_MORE");
        if (toolBarClickListener != null) {
            toolBarClickListener.onGetLiveUserInfor();
        }
        MethodTracer.o(19352);
    }

    public void openPrivateChat() {
        MethodTracer.i(19353);
        if (toolBarClickListener != null) {
            toolBarClickListener.privateChatBtnClick(this.getContext());
        }
        MethodTracer.o(19353);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        MethodTracer.i(19417);
        // Passes a copy so that changes made by super never reach the caller's Rect, and returns
        // false so the insets are not consumed and other views still receive them.
        super.fitSystemWindows(new Rect(insets));
        MethodTracer.o(19417);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        MethodTracer.i(19351);
        // Only seat changes of the current user (id above 0) refresh the live menu.
        if (event.userId > 0L) {
            if (LoginUserInfoUtil.isCurrentUser(event.userId)) {
                requestLiveMenu();
            }
        }
        MethodTracer.o(19351);
    }

    private void requestLiveMenu() {
        MethodTracer.i(19401);
        // Refreshes only in normal style and after the more popup has been opened once, since only
        // that makes the container VISIBLE.
        if (controlMoreViewModel != null) {
            if (controlMoreContainer.getVisibility() == View.VISIBLE) {
                controlMoreViewModel.requestLiveControlMoreMenu(MenuType.TYPE_MENU_REQUEST_LIVE,
                        LivePlayerHelper.getInstance().getLiveId());
            }
        }
        MethodTracer.o(19401);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNoEmotionEventEvent(LiveNoEmotionEvent event) {
        MethodTracer.i(19348);
        // Fetches emotions with the event's data and count; the post in openMoreMenu also arrives
        // here.
        fetchEmotionList(event.getData(), event.count);
        MethodTracer.o(19348);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        MethodTracer.i(19349);
        // Replays the last icon so that role-dependent styling follows the role change, then
        // refreshes the menu for the new role.
        setLineIconText(lineIconTextRes);
        requestLiveMenu();
        MethodTracer.o(19349);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunWaitingUsers(LiveFunWaitingUsersEvent event) {
        MethodTracer.i(19350);
        if (event != null && event.getData() != null) {
            // Only events for the current live id refresh the badge, and only while the button
            // carries the apply-mode tag.
            if (event.getData().liveId == LivePlayerHelper.getInstance().getLiveId()) {
                Logz.w("收到申请排麦");
                if (binding.liveLineIcon != null && binding.liveLineIcon.getTag() == "1") {
                    renderApplyCount();
                }
            }
        }
        MethodTracer.o(19350);
    }

    @Override
    public View getApplyMicConatiner() {
        MethodTracer.i(19418);
        RelativeLayout container = binding.liveLineIcon;
        MethodTracer.o(19418);
        return container;
    }

    @NonNull
    @Override
    public FunModeTypeObserver getFunModeTypeObserver() {
        return this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_emoji_msg_editor;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(19375);
        // Called from onDetachedFromWindow. Moving the lifecycle to DESTROYED removes the LiveData
        // observers owned by this view; the view is also unregistered from EventBus, and the
        // runnables kept in fields are removed.
        if (lifecycleRegistry != null) {
            lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        this.cancelViewRunnable();
        if (hideInputRunnable != null) {
            removeCallbacks(hideInputRunnable);
        }
        if (atUserListRunnable != null) {
            removeCallbacks(atUserListRunnable);
        }
        if (binding.sendGiftImg != null) {
            binding.sendGiftImg.setOnClickListener(null);
        }
        if (binding.liveLineIcon != null) {
            binding.liveLineIcon.setOnClickListener(null);
        }
        removeCallbacks(playAnimRunnable);
        MethodTracer.o(19375);
    }

    @Override
    public void showKeyBordDelay() {
        MethodTracer.i(19386);
        // Shows the keyboard 128 ms later on the input field; this runnable is not kept, so
        // onDestroy cannot remove it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(19338);
                if (getEditText() != null) {
                    SoftKeyboardUtil.showSoftKeyboard(getEditText());
                }
                MethodTracer.o(19338);
            }
        }, 128);
        MethodTracer.o(19386);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19414);
        super.onDetachedFromWindow();
        // Teardown is tied to detaching, so removing the view from its parent ends its lifecycle
        // and subscriptions.
        onDestroy();
        MethodTracer.o(19414);
    }

    @Override
    public void renderMessageCount() {
        MethodTracer.i(19380);
        MessageUtils.refreshUnreadHint(new MessageUtils.MessageCallBack() {
            @Override
            public void hasNewMessage(int count) {
                MethodTracer.i(19336);
                // Counts of 99 and above show "99+". Counts of 10 or more get a 25 dp wide badge
                // with a -10 dp right margin, smaller ones 14 dp with -5 dp; for example 7 shows
                // "7" at 14 dp and 120 shows "99+" at 25 dp.
                if (count > 0) {
                    binding.unreadMsgText.setText(String.format("%s", (count >= 99 ? "99+" : count)));
                    if (binding.unreadMsgText.getLayoutParams() != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.unreadMsgText.getLayoutParams();
                        layoutParams.width = ViewUtils.dpToPx(count >= 10 ? 25.0F : 14.0F);
                        layoutParams.height = ViewUtils.dpToPx(14.0F);
                        layoutParams.rightMargin = -ViewUtils.dpToPx(count >= 10 ? 10.0F : 5.0F);
                        binding.unreadMsgText.setLayoutParams(layoutParams);
                    }
                    binding.unreadMsgText.setVisibility(VISIBLE);
                } else {
                    binding.unreadMsgText.setVisibility(GONE);
                }
                MethodTracer.o(19336);
            }
        }, true);
        MethodTracer.o(19380);
    }

    @Override
    public void onFunModeChange(int mode) {
        MethodTracer.i(19379);
        // The mode value is not used; any fun-mode change just shows the host mic button.
        showJockeyView();
        MethodTracer.o(19379);
    }

    @Override
    public void renderJockey() {
        MethodTracer.i(19355);
        if (binding.liveLineMyliveMicBtn != null) {
            if (View.GONE == binding.liveLineMyliveMicBtn.getVisibility()) {
                binding.liveLineMyliveMicBtn.setVisibility(View.VISIBLE);
            }
            // The mic button is shown if it was GONE and its taps go to onMicClick, which forwards
            // them to liveMicClick.
            binding.liveLineMyliveMicBtn.setOnClickListener(this::onMicClick);
        }
        MethodTracer.o(19355);
    }

    private void onMicClick(View v) {
        MethodTracer.i(19428);
        CobraClickReport.startTrace(v);
        if (null != toolBarClickListener) {
            toolBarClickListener.liveMicClick();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(19428);
    }

    @Override
    public void resetData() {
    }

    @Override
    public void setMyLiveMicStatus(boolean isMute) {
        MethodTracer.i(19354);
        if (binding.liveLineMyliveMicBtn != null) {
            if (View.GONE == binding.liveLineMyliveMicBtn.getVisibility()) {
                binding.liveLineMyliveMicBtn.setVisibility(View.VISIBLE);
            }

            // An unmuted state shows the silence icon and a muted state shows the mic icon.
            if (!isMute) {
                binding.liveLineMyliveMicBtn.setText(getResources().getString(R.string.ic_live_control_silence));
            } else {
                binding.liveLineMyliveMicBtn.setText(getResources().getString(R.string.ic_mic));
            }
        }
        MethodTracer.o(19354);
    }

    @Override
    public void setLineIconText(@StringRes int iconText) {
        MethodTracer.i(19361);
        // The icon is shown, set and stored before dispatching. For ic_seat_slim, non-admins end
        // up with ic_seat because renderNormalStyle overwrites the text; icons other than the four
        // listed only change the text.
        binding.editorLineLayoutIcon.setVisibility(View.VISIBLE);
        binding.editorLineLayoutIcon.setText(iconText);
        this.lineIconTextRes = iconText;
        if (iconText == R.string.ic_seat_slim) {
            this.renderHostOrJockeyStyle();
            MethodTracer.o(19361);
            return;
        }
        if (iconText == R.string.ic_mic || iconText == R.string.ic_live_control_silence) {
            boolean isAdmin = isHostOrAdmin();
            this.renderMicStyle(isAdmin);
            MethodTracer.o(19361);
            return;
        }
        if (iconText == R.string.ic_seat_online_wating) {
            boolean isAdmin = isHostOrAdmin();
            this.renderWaitingStyle(isAdmin);
        }
        MethodTracer.o(19361);
    }

    @Override
    public void setHintText(String hint) {
        MethodTracer.i(19358);
        // A null hint becomes empty, so the field shows no hint rather than failing.
        if (hint == null) {
            hint = "";
        }

        binding.editorContent.setHint(hint);
        MethodTracer.o(19358);
    }

    @Override
    public void setHintColor(int textColor) {
        MethodTracer.i(19359);
        // textColor is a color resource id, resolved here through the view's resources.
        binding.editorContent.setHintTextColor(this.getResources().getColor(textColor));
        MethodTracer.o(19359);
    }

    @Override
    public void setShowLeftWordsWhenLessThanZero(boolean hook) {
        MethodTracer.i(19360);
        binding.editorContent.setShowLeftWordsWhenLessThanZero(hook);
        MethodTracer.o(19360);
    }

    @Override
    public void setEditText(String text, boolean setSel) {
        MethodTracer.i(19357);
        if (text == null) {
            text = "";
        }
        binding.editorContent.setText(text);
        // Moves the cursor to the end when asked; a failure there is logged and the text stays
        // set.
        if (setSel) {
            try {
                binding.editorContent.setSelection(text.length());
            } catch (Exception e) {
                Logz.e("AbstractEmojiMsgEditor.setText" + e);
            }
        }
        MethodTracer.o(19357);
    }

    @Override
    public void setEditVisible(boolean visible) {
        MethodTracer.i(19385);
        // Uses INVISIBLE rather than GONE, so the bar keeps its space in the parent layout.
        this.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        MethodTracer.o(19385);
    }

    @NonNull
    @Override
    public View getEditContainer() {
        return this;
    }

    @Override
    public EditText getEditText() {
        return binding.editorContent;
    }

    /**
     * 是否正常直播模式
     */
    public boolean isNormalLiveStyle() {
        return editorStyle == 0;
    }

    public RelativeLayout getApplyMicLayout() {
        return binding.liveLineIcon;
    }

    @Override
    public void setOpenLive(Boolean isOpenLive) {
        openLive = isOpenLive;
    }

    @Override
    public void onSoftKeyboardOpen() {
        MethodTracer.i(19370);
        PPLogUtil.logFormatted("%s onSoftKeyboardOpen, vb.editorSendBtn.getVisibility(): %b, isBottomLayoutShow(): %b, isShowKeyboradWaiting: %b",
                this.logTag, binding.editorSendBtn.getVisibility(), isPanelVisible(), keyboardWaiting);
        // The listener may consume the event by returning true, and then the bar is not expanded.
        if (toolBarClickListener != null && toolBarClickListener.onKeyboardStateChange(true)) {
            MethodTracer.o(19370);
            return;
        }
        if (binding.editorContent.getVisibility() != View.VISIBLE) {
            binding.editorContent.setVisibility(View.VISIBLE);
            binding.liveLineIcon.setVisibility(GONE);
        }
        if (binding.officialHotEmojiView.getVisibility() != View.VISIBLE) {
            binding.officialHotEmojiView.setVisibility(View.VISIBLE);
            EmojiBuriedReportUtil.INSTANCE.reportLiveEmojiAreaShow(LivePlayerHelper.getInstance().getLiveId());
        }
        // Expansion happens once, guarded by the send button not yet being visible: gift and chat
        // entry are hidden, send is shown, the background is tinted, the margins are widened and
        // any panel is closed.
        if (binding.editorSendBtn.getVisibility() != VISIBLE) {
            binding.sendGiftImg.setVisibility(INVISIBLE);
            binding.flLiveChat.setVisibility(GONE);
            binding.editorSendBtn.setVisibility(View.VISIBLE);
            binding.editorSendBtnText.setVisibility(View.VISIBLE);
            binding.emojiMsgEditorLayout.setBackgroundColor(getResources().getColor(R.color.color_10063A));
            binding.editorContent.setMarginRight(ViewUtils.dpToPx(this.getContext(), 16.0F));
            binding.editorContent.setPadding(ViewUtils.dpToPx(this.getContext(), 10.0F), 0, ViewUtils.dpToPx(this.getContext(), 10.0F), 0);
            switchPanel(null);
            // A negative margin equal to the row's width slides the items row fully off; for
            // example a width of 300 animates the right margin from its current value to -300.
            performEditorAnimator(-binding.editorItemsLayout.getWidth(), true);
            if (editorIconVisible) {
                binding.liveControlMore.setVisibility(INVISIBLE);
            } else {
                binding.liveControlMore.setVisibility(GONE);
            }
            Editable editable = binding.editorContent.getText();
            setSendButtonEnabled(editable != null && !TextUtils.isEmpty(editable.toString().trim()));
            if (toolBarClickListener != null) {
                toolBarClickListener.onGetLiveUserInfor();
            }
        }
        // The wait is cleared only when no panel is showing; while a panel is being switched in
        // the flag keeps its value.
        if (!isPanelVisible()) {
            keyboardWaiting = false;
        }
        MethodTracer.o(19370);
    }

    @Override
    public boolean onKeyBack() {
        MethodTracer.i(19367);
        // Back is consumed only to close an open panel, which also collapses the bar if no
        // keyboard wait is pending.
        if (this.isPanelVisible()) {
            this.switchPanel(null);
            this.onSoftKeyboardClose();
            MethodTracer.o(19367);
            return true;
        }
        MethodTracer.o(19367);
        return false;
    }

    @Override
    public void hideInput() {
        MethodTracer.i(19368);
        // Does nothing when the bar is already collapsed. Otherwise panels are closed first, so
        // isPanelVisible is false by the time onSoftKeyboardClose checks it; then the keyboard is
        // dismissed, the bar collapsed and resize mode restored.
        if (isInputShowing()) {

            switchPanel(null);

            SoftKeyboardUtil.dismissSoftKeyboard(binding.editorContent, true);
            onSoftKeyboardClose();

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }
        MethodTracer.o(19368);
    }

    private void setSoftInputMode(int mode) {
        MethodTracer.i(19369);
        // Only applies when the view's context is itself an Activity; with any other context the
        // mode is left unchanged.
        if (getContext() != null && getContext() instanceof Activity) {
            SoftKeyboardUtil.setSoftInputMode(((Activity) getContext()), mode);
        }
        MethodTracer.o(19369);
    }

    private void performEditorAnimator(int marginRight, boolean isOpen) {
        MethodTracer.i(19413);
        PPLogUtil.logFormatted("%s performEditorAnimator, marginRight: %d, isOpen: %b", logTag, marginRight, isOpen);
        // A running animator is ended, then cancelled, so the margin jumps to its end value before
        // the new animation reads its start margin.
        if (marginAnimator != null && marginAnimator.isRunning()) {
            marginAnimator.end();
            marginAnimator.cancel();
            marginAnimator = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(19335);
                PPLogUtil.logFormatted("%s performEditorAnimator begin, marginRight: %d, isOpen: %b", logTag, marginRight, isOpen);
                // The start margin is read inside the posted runnable, after any pending layout
                // pass, while the target comes from the caller.
                int startMargin = ((RelativeLayout.LayoutParams) binding.editorItemsLayout.getLayoutParams()).rightMargin;
                int endMargin = marginRight;
                // Runs 1 to 100 as a percentage mapped through IntEvaluator; for example with
                // start 0, end -300 and value 50 the margin is -150.
                marginAnimator = ValueAnimator.ofInt(1, 100);
                marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private IntEvaluator evaluator = new IntEvaluator();

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        MethodTracer.i(19334);
                        Integer animatedValue = (Integer) animator.getAnimatedValue();
                        int value = animatedValue;
                        PPLogUtil.logFormatted("%s performEditorAnimator currentValue: %d", logTag, animatedValue);
                        ((RelativeLayout.LayoutParams) binding.editorItemsLayout.getLayoutParams()).rightMargin =
                                evaluator.evaluate(value / 100.0F, Integer.valueOf(startMargin), Integer.valueOf(endMargin));
                        binding.editorItemsLayout.requestLayout();
                        MethodTracer.o(19334);
                    }
                });
                // The slide lasts 300 ms and ends at endMargin, because the last value is 100,
                // which is a fraction of 1.0.
                marginAnimator.setDuration(300L).start();
                MethodTracer.o(19335);
            }
        });
        MethodTracer.o(19413);
    }

    @Override
    public boolean onSoftKeyboardClose() {
        MethodTracer.i(19371);
        // Returns true when the listener consumed the event or the bar was collapsed, and false
        // when a panel is up or a keyboard wait is pending, so moving from keyboard to panel keeps
        // the bar expanded.
        if (toolBarClickListener != null && toolBarClickListener.onKeyboardStateChange(false)) {
            MethodTracer.o(19371);
            return true;
        }
        if (!isPanelVisible() && !keyboardWaiting) {
            binding.emojiMsgEditorLayout.setBackground(null);

            if (editorIconVisible) {
                binding.liveControlMore.setVisibility(VISIBLE);
            } else {
                binding.liveControlMore.setVisibility(GONE);
            }
            binding.sendGiftImg.setVisibility(VISIBLE);
            binding.flLiveChat.setVisibility(VISIBLE);

            binding.editorSendBtnText.setVisibility(View.GONE);
            binding.editorSendBtn.setVisibility(View.GONE);

            binding.officialHotEmojiView.setVisibility(GONE);
            // The seat button comes back only in normal style; otherwise it stays hidden after
            // collapsing.
            if (isNormalLiveStyle()) {
                binding.liveLineIcon.setVisibility(View.VISIBLE);
            }
            binding.editorContent.setVisibility(GONE);
            binding.editorContent.setMarginRight(ViewUtils.dpToPx(this.getContext(), 12.0F));
            ViewUtils.dpToPx(this.getContext(), 3.0F);
            binding.editorContent.setPadding(ViewUtils.dpToPx(this.getContext(), 10.0F), 0, 0, 0);
            // Slides the items row back to a right margin of 0, undoing the negative margin set on
            // open.
            performEditorAnimator(ViewUtils.dpToPx(this.getContext(), 0.0F), false);
            MethodTracer.o(19371);
            return true;
        } else {
            MethodTracer.o(19371);
            return false;
        }
    }

    private void switchPanel(View newView) {
        MethodTracer.i(19407);
        // Hides every bottom child except newView but does not make newView visible, which is left
        // to showPanelView; null hides all of them and clears the switching flag.
        bottomPanelShowing = newView != null ? true : false;
        int childCount = binding.editorBottomContainer.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View childAt = binding.editorBottomContainer.getChildAt(index);
            if (childAt != null && childAt != newView) {
                childAt.setVisibility(GONE);
            }
        }
        // The emoji icon state stays on only when the emoji panel is the panel being shown.
        if (newView != binding.liveEmojiLayout) {
            binding.officialHotEmojiView.setEmojiIconStatus(false);
        }
        MethodTracer.o(19407);
    }

    @Override
    public int getEditContainerId() {
        MethodTracer.i(19388);
        int id = this.getId();
        MethodTracer.o(19388);
        return id;
    }

    @Override
    public void getEditContainerLocation(int[] location) {
        MethodTracer.i(19389);
        this.getLocationOnScreen(location);
        MethodTracer.o(19389);
    }

    private void showPanelView(View panelView, long delayed) {
        MethodTracer.i(19411);
        // Showing a panel ends the keyboard wait, so a later keyboard close collapses nothing
        // while the panel is up.
        keyboardWaiting = false;
        switchPanel(panelView);
        // With a delay of zero or less the panel appears now and the switching flag is cleared;
        // otherwise the flag stays true until the posted reveal runs.
        if (delayed <= 0L) {
            panelView.setVisibility(View.VISIBLE);
            bottomPanelShowing = false;
        } else {
            bottomPanelShowing = true;
            cancelViewRunnable();
            postDelayed(hideViewRunnable = new Runnable() {
                public void run() {
                    MethodTracer.i(19332);
                    if (null != panelView) {
                        panelView.setVisibility(VISIBLE);
                        bottomPanelShowing = false;
                    }
                    MethodTracer.o(19332);
                }
            }, delayed);
        }
        MethodTracer.o(19411);
    }


    /**
     * 打开互动玩法列表
     */
    private void openInteractivePlayList() {
        MethodTracer.i(19396);
        Context currentContext = getContext();
        // Opens only from a FragmentActivity context; the entry click is tracked with the live id,
        // prompt text and role label.
        if (currentContext instanceof FragmentActivity) {
            LiveInteractivePlayListDialogFragment
                    .show(((FragmentActivity) currentContext).getSupportFragmentManager());
            String role = getRole();
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackMiniGameEntryClick(LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getPromptText(), role);
        }
        MethodTracer.o(19396);
    }

    @Override
    public void setLiveToolBarClickListener(LiveIToolBarClickListener listener) {
        toolBarClickListener = listener;
    }

    @Override
    public void upDateInput(long liveId) {
        MethodTracer.i(19374);
        // Passes the new live id to the more container and resets the chat service's emotion
        // performance id when each exists.
        if (this.controlMoreContainer != null) {
            this.controlMoreContainer.setLiveId(liveId);
        }
        if (this.chatPlatformService != null) {
            this.chatPlatformService.resetGetEmotionsPerformanceId();
        }
        MethodTracer.o(19374);
    }

    @Override
    public void appendAtUserListText(String text, int loginStatus) {
        MethodTracer.i(19373);
        // With loginStatus 0 the text is appended as it is, otherwise with an '@' prefix; for
        // example ("Ann", 1) appends "@Ann ". The cursor then moves to the end and the chat button
        // is clicked to reopen the editor.
        if (0 == loginStatus) {
            binding.editorContent.append(text + " ");
        } else {
            binding.editorContent.append("@" + text + " ");
        }

        if (null != binding.editorContent.getText()) {
            binding.editorContent.setSelection(binding.editorContent.getText().length());
        }

        if (null != binding.liveLineChatBtn) {
            binding.liveLineChatBtn.performClick();
        }
        MethodTracer.o(19373);
    }

    @Override
    public void appendEditTextChar(String text) {
        MethodTracer.i(19372);
        // The appended "@name " has count above 1, so the text watcher does not reopen the @-user
        // list.
        binding.editorContent.append("@" + text + " ");
        if (null != binding.editorContent.getText()) {
            binding.editorContent.setSelection(binding.editorContent.getText().length());
        }

        if (null != binding.liveLineChatBtn) {
            binding.liveLineChatBtn.performClick();
        }
        MethodTracer.o(19372);
    }

    @Override
    public boolean isEmojiPanelShow() {
        MethodTracer.i(19415);
        boolean result = isPanelVisible();
        MethodTracer.o(19415);
        return result;
    }

    private boolean isInputShowing() {
        MethodTracer.i(19404);
        // The bar counts as expanded when the send text is visible or any panel is up; hideInput
        // uses this to skip work when collapsed.
        boolean result = binding.editorSendBtnText.getVisibility() == View.VISIBLE || isPanelVisible();
        MethodTracer.o(19404);
        return result;
    }

    private void setSendButtonEnabled(boolean enabled) {
        MethodTracer.i(19376);
        this.binding.editorSendBtnText.setEnabled(enabled);
        // A disabled send button is dimmed to 0.3 alpha.
        this.binding.editorSendBtnText.setAlpha(enabled ? 1.0F : 0.3F);
        MethodTracer.o(19376);
    }
    private void scheduleAtUserList() {
        MethodTracer.i(19378);
        if (atUserListRunnable != null) {
            removeCallbacks(atUserListRunnable);
        }
        // Debounced like postHideInput: only the latest request opens the list, 350 ms after the
        // input was collapsed.
        postDelayed(atUserListRunnable = () -> openAtUserListFragment(), 350L);
        MethodTracer.o(19378);
    }

    private void openAtUserListFragment() {
        MethodTracer.i(19427);
        if (getContext() != null && getContext() instanceof FragmentActivity) {
            // A finishing or destroyed activity is skipped, so no fragment is shown on it.
            if (((FragmentActivity) getContext()).isFinishing() || ((FragmentActivity) getContext())
                    .isDestroyed()) {
                MethodTracer.o(19427);
                return;
            }
            LiveAtOnSeatUserListFragment
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(), LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(19427);
    }

    private void openAtUserList() {
        MethodTracer.i(19377);
        // With no active seats only a toast is shown; otherwise the input collapses and the list
        // opens after the delay.
        if (FunModeManager
                .getActiveSeats(LivePlayerHelper.getInstance().getLiveId())
                .isEmpty()) {
            ShowUtils.showConfigToast(getContext(), getResources().getString(R.string.live_has_not_user_at));
        } else {
            hideInput();
            scheduleAtUserList();
        }
        MethodTracer.o(19377);
    }

    private void cancelViewRunnable() {
        MethodTracer.i(19412);
        if (null != hideViewRunnable) {
            removeCallbacks(hideViewRunnable);
        }
        MethodTracer.o(19412);
    }

    @Override
    public void removeViewTreeListener(View view) {
        MethodTracer.i(19382);
        // Removes the stored layout listener from the given view's observer and clears the field,
        // so a second call does nothing.
        if (null != globalLayoutListener && null != view) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            globalLayoutListener = null;
        }
        MethodTracer.o(19382);
    }

    @Override
    public boolean hasWaitUserTip() {
        MethodTracer.i(19384);
        if (binding.applyTipPointText == null) {
            MethodTracer.o(19384);
            return false;
        } else {
            // Reports whether the apply-count badge is currently showing.
            boolean result = (View.VISIBLE == binding.applyTipPointText.getVisibility());
            MethodTracer.o(19384);
            return result;
        }
    }

    private boolean isFreeEmoji(EmojiInfo emoji) {
        MethodTracer.i(19398);
        // The emoji counts as free when its own type is 1 or the cache lists its emotion id with
        // type 1.
        if (emoji.getType() == 1) {
            MethodTracer.o(19398);
            return true;
        }
        boolean result = EmojiCacheManager.instance
                .getEmojiType(emoji.getEmotionId()) == 1;
        MethodTracer.o(19398);
        return result;
    }

    private void onEmojiSelected(EmojiInfo emojiInfo) {
        MethodTracer.i(19420);
        if (toolBarClickListener != null) {
            LiveEmotion emotion = LiveEmotion.from(emojiInfo);
            if (null != emotion) {
                // Free emojis are sent as type 64 and others as type 82; the input collapses only
                // when a LiveEmotion could be built.
                if (isFreeEmoji(emojiInfo)) {
                    emotion.type = 64;
                } else {
                    emotion.type = 82;
                }
                toolBarClickListener.onEmotionClick(emotion);
                this.hideInput();
            }
        }
        MethodTracer.o(19420);
    }

    private void updateMenuItems(List<ItemBean> menuItemBeans) {
        MethodTracer.i(19424);
        // 拿到表情数据
        try {
            // The map is rebuilt from scratch on each update, so a dice or guess item that
            // disappears also hides its button.
            menuExtraDataMap.clear();
            for (ItemBean item : menuItemBeans != null ? menuItemBeans : new ArrayList<ItemBean>()) {
                // Each item is parsed in its own try, so one malformed action skips only that
                // item. emotionId 1 maps to the dice key, 2 to the guess key and anything else is
                // ignored; a later item with the same id overwrites an earlier one.
                if (item instanceof MenuItemBean) try {
                    MenuItemBean menuItemBean = (MenuItemBean) item;
                    Action action = Action.parseJson(new JSONObject(menuItemBean.getAction()), "");
                    LiveMenuExtraData extraData = LiveMenuExtraData.parseExtraData(action.extraData);
                    if (1 == extraData.getEmotionId()) {
                        menuExtraDataMap.put(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_DICE(), extraData);
                        // 预加载一下表情资源
                        EmotionCache.getInstance().getEmotion(extraData.getEmotionId());
                    } else if (2 == extraData.getEmotionId()) {
                        menuExtraDataMap.put(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_GUESS_GAME(), extraData);
                        // 预加载一下表情资源
                        EmotionCache.getInstance().getEmotion(extraData.getEmotionId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The button visibility follows the rebuilt map, so both buttons hide when the list is
            // null or empty.
            binding.officialHotEmojiView.setDiceVisible(menuExtraDataMap.containsKey(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_DICE()));

            binding.officialHotEmojiView.setMoraVisible(menuExtraDataMap.containsKey(LiveMenuExtraData.Companion.getLIVE_CONTROL_MORE_GUESS_GAME()));


        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19424);
    }

    private void updateHotEmojiList(List<EmojiInfo> hotEmojiList) {
        MethodTracer.i(19423);
        // 拿到热门表情数据
        this.binding.officialHotEmojiView.setHotEmojiData(hotEmojiList);
        MethodTracer.o(19423);
    }

    private Unit onEmojiViewModelReady(EmojiViewModel emojiViewModel) {
        MethodTracer.i(19422);
        if (emojiViewModel != null) {
            // Starts the hot-emoji fetch, then observes its LiveData through the owner returned by
            // LifecycleOwnerRegistry rather than this view.
            emojiViewModel.fetchConfigHotEmojiList();
            LifecycleOwner owner = LifecycleOwnerRegistry.Companion.attach(this);
            emojiViewModel.getHotEmojiListLiveData().observe(owner, this::updateHotEmojiList);
        }
        Unit result = null;
        MethodTracer.o(19422);
        return result;
    }

    /**
     * 观察互动玩法入口变化
     */
    private Unit onInteractiveStateChanged(Boolean aBoolean) {
        MethodTracer.i(19421);
        // The entrance is shown and its exposure tracked each time true arrives; either way the
        // bar is re-laid, with the normal layout for non-admins.
        if (aBoolean) {
            binding.liveInteractivePlayEntrance.setVisibility(VISIBLE);
            String role = getRole();
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackMiniGameEntryExposure(LivePlayerHelper.getInstance().getLiveId(),
                    LivePlayerHelper.getInstance().getPromptText(), role);
        } else {
            binding.liveInteractivePlayEntrance.setVisibility(GONE);
        }
        updateEditorLayout(!isHostOrAdmin());
        Unit result = Unit.INSTANCE;
        MethodTracer.o(19421);
        return result;
    }

    private boolean onEditTouch(View v, MotionEvent event) {
        MethodTracer.i(19425);
        if (event != null) {
            // Only ACTION_UP reacts: logged-out users get the login entrance, others get the same
            // keyboard-open sequence as showEditor. Returning false leaves the touch to the
            // EditText.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(getContext());
                } else {
                    keyboardWaiting = true;
                    SoftKeyboardUtil.showSoftKeyboard(binding.editorContent);
                    onSoftKeyboardOpen();
                    postHideInput(150L);
                }
            }
        }
        MethodTracer.o(19425);
        return false;
    }

    private void fetchEmotionList(long liveId, int count) {
        MethodTracer.i(19391);
        // The chat service is looked up once, and only from a FragmentActivity context; without it
        // the call does nothing.
        if (this.chatPlatformService == null && getContext() instanceof FragmentActivity) {
            IRoomChatPlatformService contract = (IRoomChatPlatformService) RoomChatPlatformService.INSTANCE.getActivityContract((FragmentActivity) getContext());
            this.chatPlatformService = contract;
        }
        if (this.chatPlatformService != null) {
            // The callback ignores the returned list and returns null.
            this.chatPlatformService.getEmotionList(liveId, count, list -> null);
        }
        MethodTracer.o(19391);
    }

    private void sendMenuEmotion(int iconId) {
        MethodTracer.i(19416);
        // Ids without stored data, such as dice before the menu has loaded, are ignored.
        LiveMenuExtraData liveMenuExtraData = menuExtraDataMap.get(iconId);
        if (null == liveMenuExtraData) {
            MethodTracer.o(19416);
            return;
        }
        if (LoginUserInfoUtil.isLoggedIn()) {
            LiveEmotion emotion = new LiveEmotion();
            emotion.emotionId = liveMenuExtraData.getEmotionId();
            // Menu emotions are sent as type 32 with only the emotion id set, then reported and
            // the input collapsed.
            emotion.type = 32;
            if (null != toolBarClickListener) {
                this.toolBarClickListener.onEmotionClick(emotion);
            }
            LiveCobubEventUtils.reportEmotionEvent(getContext(), "EVENT_LIVE_MORE_EXPRESSION",
                    emotion.emotionId);
            hideInput();
        } else {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(getContext());
        }
        MethodTracer.o(19416);
    }

    @Override
    public void resetUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Accessor for EditorAnimEndListener, which reposts this runnable after each animation end.
     */
    static Runnable getPlayAnimRunnable(LiveEmojiMsgEditor editor) {
        return editor.playAnimRunnable;
    }

}
