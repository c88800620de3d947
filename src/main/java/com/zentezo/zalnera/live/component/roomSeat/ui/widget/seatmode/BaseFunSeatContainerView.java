/*
 * Hosts a RecyclerView of seat cards for fun-mode live rooms, with subclasses supplying the
 * layout, layout manager, seat limit and seat reordering. init builds the view and fills one
 * LinkedList with empty placeholder seats, and the adapter displays that same list, so every later
 * change edits it in place and then notifies the adapter. Seat data comes in through onUpdateSeats
 * and onUpdateSeat, which trim, reorder and merge speak state and queued gift effects, then start
 * a one-second voice-gift countdown and request avatar data. Attaching to a window registers
 * EventBus handlers, a one-shot height listener and, once per lifecycle owner, a gift-effect
 * observer; detaching removes the listener and the EventBus registration. While onStop's flag is
 * set, seat updates are dropped.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveRelationShotEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.SyncRemoteMicStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveFunSeatAdapter;
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent;
import com.zentezo.zalnera.live.service.common.contract.WeakAvatarLisenter;
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.event.VoiceRoomEvent;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGift.event.LiveMagicGiftFunDataEvent;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.bean.LiveMagicGiftFunSeatData;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecordCache;
import com.zentezo.zalnera.live.service.roomSeat.bean.VoiceGiftData;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunSeatViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.events.UserNoteUpdateEvent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.mvvm.PPVMOwnsProviders;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SparseLongArray;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * init runs from every constructor, so setupViews, setupListeners, getRecyclerView, getSeatMaxNum
 * and getSeatLayoutManager are called before any subclass field initializers have run; overrides
 * must not depend on subclass fields.
 */
public abstract class BaseFunSeatContainerView extends ConstraintLayout implements ICustomLayout, FunSeatComponent.IView {

    /**
     * Starts at 0. setLiveId resets the seats when it changes, relation-pat events for any other
     * id are ignored, and the avatar presenter in home preview mode uses this id.
     */
    public long liveId;
    /**
     * Backing list of the adapter, created in init. Every change to it must be followed by an
     * adapter notification.
     */
    protected LinkedList<LiveFunSeat> seats;
    /**
     * Stays 0 until the first global layout after attach, when recordSeatHeight stores the
     * container height.
     */
    protected int seatHeight;
    protected RecyclerView recyclerView;
    protected MultiTypeAdapter seatAdapter;
    /**
     * Assigned only inside the provider callback in observeViewModels, so it is null until that
     * callback runs.
     */
    protected FunSeatViewModel seatViewModel;

    /**
     * Decides in applySpeakState whether the anchor's unique id is looked up through the jockey
     * manager or through the player's live id.
     */
    protected boolean isJockey = false;
    /**
     * Set by onStop and cleared by onResume; onUpdateSeat and onUpdateSeats return at once while
     * it is true, and the skipped updates are not replayed.
     */
    private boolean stopped = false;            //是否暂停
    /**
     * Caps how many recycled views of each view type the pool keeps.
     */
    final int DEFAULT_SEAT_COUNT = 8;        //该布局默认最大的麦位数
    /**
     * Changed only by updateSeatLayout; it sets how many empty seats createEmptySeats makes and
     * the length that trimSeats cuts server lists down to.
     */
    int seatCount = 8;                          //当前默认处理的麦位数
    /**
     * A value of 2 makes the next onAttachedToWindow reset the seats and set it to 1.
     */
    private int     viewStatus = 0;
    /**
     * Emptied whenever setLiveId receives a different live id.
     */
    protected List cachedItems = new ArrayList(); //在liveId 不对应的时候进行缓存


    abstract void setupViews();

    abstract void setupListeners();

    abstract void bindAdapter();

    /**
     * Receives the already trimmed list and returns the order to show; onUpdateSeat passes a
     * one-element list, and pickSeat copes with whatever size comes back.
     */
    abstract List<? extends LiveFunSeat> adjustSeats(List<? extends LiveFunSeat> insert);

    /**
     * Called only when the seat limit changes or no layout manager is set yet.
     */
    abstract RecyclerView.LayoutManager getSeatLayoutManager();

    /**
     * Read on every onUpdateSeats; a new value swaps the layout manager and changes seatCount.
     */
    abstract int getSeatMaxNum();

    public BaseFunSeatContainerView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * isJockey is assigned before init, so anything init triggers already sees the jockey flag.
     */
    public BaseFunSeatContainerView(@NonNull Context context, boolean isJockey) {
        super(context);
        this.isJockey = isJockey;
        init(context, null, 0);
    }

    public BaseFunSeatContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    public BaseFunSeatContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * The order matters: the layout is inflated before setupViews so its children exist, and
     * updateSeatLayout runs before createEmptySeats so the placeholder count matches getSeatMaxNum
     * rather than the default of 8. The adapter gets the seats list itself, so resetSeats and
     * onUpdateSeats refill that same object instead of replacing it.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19161);
        inflate(context, getLayoutId(), this);
        setupViews();
        setupListeners();
        recyclerView = getRecyclerView();
        updateSeatLayout();
        seats = createEmptySeats();
        seatAdapter = new LiveFunSeatAdapter(this, seats);
        bindAdapter();
        recyclerView.setAdapter(seatAdapter);
        // View types 0 and 1 keep up to DEFAULT_SEAT_COUNT recycled views each; type 2 is pooled
        // only in home preview mode.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, DEFAULT_SEAT_COUNT);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, DEFAULT_SEAT_COUNT);
        if (isHomePreviewMode()) {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(2, DEFAULT_SEAT_COUNT);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the per-second notifyItemChanged calls from the voice timer
        // rebind the seats without playing change animations.
        recyclerView.setItemAnimator(null);

        // Loads loginUserId, which renderEffects uses to skip effects the current user sent.
        refreshLoginUserId();
        MethodTracer.o(19161);
    }

    public abstract RecyclerView getRecyclerView();

    @Override
    public boolean isHomePreviewMode() {
        return false;
    }

    protected LinkedList createEmptySeats() {
        MethodTracer.i(19174);
        // The fun mode type is only logged; the list length depends on seatCount alone.
        Integer funType = FunModeManager.getInstance().getFunModeType();
        Logz.d("makeEmptyList funtype ;%d", funType);
        LinkedList liveFunSeats = new LinkedList();
        for (int i = 0; i < seatCount; i++) {
            liveFunSeats.add(LiveFunSeat.makeEmptySeat());
        }
        MethodTracer.o(19174);
        return liveFunSeats;
    }

    /**
     * Any pending tick is cancelled first, so repeated calls never run two countdowns at once. The
     * positions of seats that have voice gift data are copied into the single timer action, and
     * the first tick is posted one second later; with no such seats the timer stays off. Example:
     * gift data on seats 1 and 4 gives seatIndexes [1, 4].
     */
    private void startVoiceTimer() {
        MethodTracer.i(19178);
        recyclerView.removeCallbacks(voiceTimerAction);
        boolean shouldStart = false;
        for (LiveFunSeat seat : (List<LiveFunSeat>) seats) {
            if (seat.voiceGiftData != null) {
                shouldStart = true;
            }
        }
        if (!shouldStart) {
            MethodTracer.o(19178);
            return;
        }
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).voiceGiftData != null) {
                indexes.add(i);
            }
        }
        voiceTimerAction.seatIndexes.clear();
        voiceTimerAction.seatIndexes.addAll(indexes);
        recyclerView.postDelayed(voiceTimerAction, 1000);
        MethodTracer.o(19178);
    }

    /**
     * Called from onAttachedToWindow only when this view is not yet attached to the lifecycle
     * registry, so the gift observer is added once per owner. Outside home preview, each gift
     * effect goes to the first seat whose userId matches its receiver: if that seat's holder is
     * laid out at the same position, binding already renders it; if not, the effect is queued on
     * the seat for a later bind.
     */
    protected void observeViewModels(LifecycleOwner owner) {
        MethodTracer.i(19162);
        PPVMOwnsProviders.Companion.of(this, FunSeatViewModel.class, viewModel -> {
            this.seatViewModel = viewModel;
            return Unit.INSTANCE;
        });

        if (!isHomePreviewMode()) {
            LiveVmComponent.ILiveGiftDispatchLogic viewModel = LiveGiftDispatcherViewModel.Companion.get(getContext());
            // With no gift dispatcher view model there is nothing to observe, and the method ends
            // here.
            if (viewModel == null) {
                MethodTracer.o(19162);
                return;
            }
            viewModel.getFunSeatLiveData().observe(owner, new Observer<LiveGiftEffect>() {
                @Override
                public void onChanged(LiveGiftEffect effect) {
                    MethodTracer.i(19150);
                    if (effect == null || recyclerView == null) {
                        MethodTracer.o(19150);
                        return;
                    }
                    for (int i = 0; i < seats.size(); i++) {
                        LiveFunSeat seat = seats.get(i);
                        if (effect.getReceiverId() == seat.userId) {
                            // 当前麦位位未展示到布局中,先将特效缓存到当前麦位，等到界面展示后再行播放
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                            // Comparing the binding position with the layout position keeps a
                            // holder that is already rebinding to another position from counting
                            // as showing this seat.
                            if (null != holder && holder.getBindingAdapterPosition() == i) {
                                // 当前麦位已经展示到布局中， bindView 中会渲染,此处不用再进行特效下发
                                break;
                            }
                            seat.getGiftEffects().add(effect);
                            Logz.tag("LivePalaceIntrigueTag_effect").i("onChanged-------> transactionId=%d 当前麦位未展示到布局中，暂时保存", effect.getTransactionId());
                            break;
                        }
                    }
                    MethodTracer.o(19150);
                }
            });
        }
        MethodTracer.o(19162);
    }

    /**
     * A reset in home preview mode only sets the status, while a view re-attached with status 2
     * also gets empty seats. EventBus registration is checked first because EventBus throws if the
     * same subscriber registers twice. The height listener is added again on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(19176);
        super.onAttachedToWindow();
        boolean isPreview = isHomePreviewMode();
        if (viewStatus == 2 || isPreview) {
            setViewStatus(1);
            if (!isPreview) {
                resetSeats();
            }
        }

        if (!LifecycleOwnerRegistry.Companion.isAttached(this)) {
            LifecycleOwner value = LifecycleOwnerRegistry.Companion.attach(this, true);
            observeViewModels(value);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerLayoutListener();
        MethodTracer.o(19176);
    }

    /**
     * Clears every entry in the shared magic gift manager, then undoes the EventBus registration
     * and the height listener that onAttachedToWindow added.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19175);
        super.onDetachedFromWindow();
        LiveRoomLogServiceProvider.getFunSeat().d("changeMode--->onDetachedFromWindow");
        LiveMagicGiftManager.INSTANCE.clearAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        MethodTracer.o(19175);
    }


    /**
     * Each tick takes one second off the remaining time of every listed seat's voice gift, clears
     * the gift once the value drops below 0 and rebinds that position, then posts itself again
     * while the RecyclerView exists. Example: remaining 2 ticks to 1, then 0, then -1, and the
     * gift is cleared on the third tick. Seats whose gift is already cleared are skipped by the
     * null check.
     */
    public class UpdateVoiceTimerAction implements Runnable {

        /**
         * Positions captured by startVoiceTimer; onUpdateSeats calls startVoiceTimer after
         * replacing the seats, so the positions match the current list.
         */
        public ArrayList<Integer> seatIndexes = new ArrayList<>();

        @Override
        public void run() {
            MethodTracer.i(19159);
            if (recyclerView != null) {
                for (int index : seatIndexes) {
                    VoiceGiftData gift = seats.get(index).voiceGiftData;
                    if (gift == null) {
                        continue;
                    }
                    gift.setVoiceRemainTime(gift.getVoiceRemainTime() - 1);
                    if (gift.getVoiceRemainTime() < 0) {
                        seats.get(index).voiceGiftData = null;
                    }
                    seatAdapter.notifyItemChanged(index);
                }
                recyclerView.postDelayed(this, 1000);
            }
            MethodTracer.o(19159);
        }
    }

    /**
     * One shared instance, so removeCallbacks in startVoiceTimer can cancel the pending tick.
     */
    private UpdateVoiceTimerAction voiceTimerAction = new UpdateVoiceTimerAction();

    /**
     * Returns true when it installs a new layout manager, either because none is set (the first
     * call from init) or because getSeatMaxNum changed. Example: seatCount 8 and a subclass now
     * returning 9 sets a new manager and seatCount 9. It does not resize the seats list itself.
     */
    protected boolean updateSeatLayout() {
        MethodTracer.i(19163);
        int newSeatMaxNum = getSeatMaxNum();
        if (newSeatMaxNum != seatCount || recyclerView.getLayoutManager() == null) {
            Logz.i("玩法配置发生变化");
            recyclerView.setLayoutManager(getSeatLayoutManager());
            seatCount = newSeatMaxNum;
            MethodTracer.o(19163);
            return true;
        }
        MethodTracer.o(19163);
        return false;
    }

    /**
     * 将最大麦位限制到当前麦位数
     */
    private List trimSeats(List seatList) {
        // Edits the given list in place, removing items from the end until its size equals
        // seatCount; null or shorter lists come back unchanged. Example: 10 seats with seatCount 8
        // loses its last 2 entries.
        MethodTracer.i(19164);
        if (seatList != null && seatList.size() > seatCount) {
            Logz.d("onUpdateSeats 超过最大的坐席 %d", seatList.size());
            int needRemove = seatList.size() - seatCount;
            for (int i = 0; i < needRemove; i++) {
                seatList.remove(seatList.size() - 1);
            }
            Logz.d("onUpdateSeats 处理完成 %d", seatList.size());
        }
        MethodTracer.o(19164);
        return seatList;
    }

    /**
     * Chooses which adjusted seat replaces the one at index. An empty result keeps oldSeat. When
     * the result is as long as the current seats, the entry at index wins; a single entry wins
     * otherwise; failing both, the entry with the same seat number wins, and oldSeat is the
     * fallback. From onUpdateSeat, oldSeat is the incoming seat, not the stored one.
     */
    private LiveFunSeat pickSeat(LiveFunSeat oldSeat, List<LiveFunSeat> list, int index) {
        MethodTracer.i(19183);
        if (list == null || list.isEmpty()) {
            MethodTracer.o(19183);
            return oldSeat;
        }
        // 位置对应或有且只有一个时优先
        if (list.size() == seats.size() && index >= 0 && index < list.size()) {
            LiveFunSeat newSeat = list.get(index);
            MethodTracer.o(19183);
            return newSeat;
        } else if (list.size() == 1) {
            LiveFunSeat newSeat = list.get(0);
            MethodTracer.o(19183);
            return newSeat;
        } else {
            for (LiveFunSeat newSeat : list) {
                if (newSeat.seat == oldSeat.seat) {
                    MethodTracer.o(19183);
                    return newSeat;
                }
            }
        }
        MethodTracer.o(19183);
        return oldSeat;
    }

    /**
     * Created once and reused so the same instance can be removed later.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * recordSeatHeight removes this listener after the first layout, so the height is captured
     * once per attach.
     */
    private void registerLayoutListener() {
        MethodTracer.i(19190);
        if (layoutListener == null) {
            layoutListener = () -> recordSeatHeight();
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        MethodTracer.o(19190);
    }

    /**
     * Caches the from/target pair with the current time, then puts the pat animation and effect on
     * the first seat of the target user and rebinds only that seat.
     */
    private void applyRelationPat(UserRelationPatRecord record) {
        MethodTracer.i(19172);
        UserRelationPatRecordCacheManager manager = UserRelationPatRecordCacheManager.INSTANCE;
        manager.putCache(manager.buildCacheKey(record.fromUid, record.targetUid), new UserRelationPatRecordCache(record.fromUid, record.targetUid, System.currentTimeMillis()));
        for (int i = 0; i < seats.size(); i++) {
            LiveFunSeat seat = seats.get(i);
            if (seat.userId == record.targetUid) {
                seat.relationPatAnimation = record.animation;
                seat.relationPatEffectInfo = record.effectInfo;
                seatAdapter.notifyItemChanged(i);
                break;
            }
        }
        MethodTracer.o(19172);
    }

    /**
     * Shows a tip, then turns the host's user-relation product JSON into an action whose URL gets
     * the target user id appended as a query parameter; an empty string or unparsable JSON opens
     * nothing.
     */
    private void openRelationPatPage(UserRelationPatRecord record) {
        MethodTracer.i(19171);
        ShowUtils.showAppToastAlt(getContext().getString(com.dorvinia.cylavik.livebusiness.R.string.live_relation_pat_tip));
        String jsonString = ModuleServiceUtil.HostService.hostModuleService.getUserRelationProductList();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Action action = Action.parseJson(new JSONObject(jsonString), "");
                action.url = action.url + "?targetId=" + record.targetUid;
                ModuleServiceUtil.HostService.actionService.action(action, getContext());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(19171);
    }

    /**
     * Stays at its previous value, 0 at first, when no user is logged in.
     */
    private long loginUserId;

    @Override
    public void changeLoginId() {
        MethodTracer.i(19167);
        refreshLoginUserId();
        MethodTracer.o(19167);
    }

    /**
     * Exceptions from the login lookup are printed and loginUserId keeps its old value.
     */
    private void refreshLoginUserId() {
        MethodTracer.i(19166);
        try {
            if (LoginUserInfoUtil.isLoggedIn()) {
                loginUserId = LoginUserInfoUtil.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(19166);
    }

    /**
     * Releases and drops the avatar presenter, so the next updateAvatarPresenter builds a new one.
     */
    @Override
    public void onStop() {
        MethodTracer.i(19165);
        stopped = true;
        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
        avatarPresenter = null;
        MethodTracer.o(19165);
    }

    @Override
    public void onResume() {
        stopped = false;
    }

    /**
     * Created on demand in updateAvatarPresenter and set to null again by onStop.
     */
    private AvatarWidgetPresenter avatarPresenter;
    /**
     * Created once and reused for every presenter, including ones rebuilt after onStop.
     */
    private SeatAvatarListener avatarListener;

    /**
     * 当前显示的avatar有更新，通知到adapter刷新其对应的item
     */
    protected void notifyAvatarChanged(List userIds) {
        // Builds a set of the updated user ids, collects the positions of seats whose positive
        // userId is in that set and rebinds only those. Both subscribe and observe are on the main
        // thread, so seats is read where the adapter uses it. Example: ids [5, 9] and seat users
        // [0, 5, 7, 9] give positions [1, 3].
        MethodTracer.i(19187);
        Observable.create(new ObservableOnSubscribe<List<Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Integer>> e) {
                MethodTracer.i(19156);
                List<Integer> effectList = new ArrayList<>();
                SparseLongArray currentCachedSet = new SparseLongArray();
                for (Long userId : (List<Long>) userIds) {
                    currentCachedSet.put(userId, userId);
                }
                for (int i = 0; i < seats.size(); i++) {
                    if (seats.get(i) == null) {
                        continue;
                    }
                    if (seats.get(i) != null && seats.get(i).userId > 0) {
                        if (currentCachedSet.get(seats.get(i).userId) != null) {
                            effectList.add(i);
                        }
                    }
                }
                e.onNext(effectList);
                e.onComplete();
                MethodTracer.o(19156);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> positions) {
                MethodTracer.i(19155);
                notifyChanged(positions);
                MethodTracer.o(19155);
            }

            public void notifyChanged(List<Integer> positions) {
                MethodTracer.i(19154);
                for (int position : positions) {
                    seatAdapter.notifyItemChanged(position);
                }
                MethodTracer.o(19154);
            }
        });
        MethodTracer.o(19187);
    }

    /**
     * State 3 opens the local mic and state 4 closes it, but only when the engine is in the other
     * state; the sync event is posted only after an actual change, so repeated states post
     * nothing.
     */
    protected void syncMicByState(int state) {
        MethodTracer.i(19188);
        if (state == 3) {
            if (!LiveEngineManager.INSTANCE.isMicOpen()) {
                PPCommonLogServiceProvider.get().getCommon().i("live->发现本场直播自己未开麦，目前进行开麦同步");
                LiveEngineManager.INSTANCE.openMic();
                postSyncMicState();
            }
        } else if (state == 4) {
            if (LiveEngineManager.INSTANCE.isMicOpen()) {
                PPCommonLogServiceProvider.get().getCommon().i("live->发现本场直播自己在开麦，目前进行闭麦同步");
                LiveEngineManager.INSTANCE.closeMic();
                postSyncMicState();
            }
        }
        MethodTracer.o(19188);
    }

    private void postSyncMicState() {
        MethodTracer.i(19189);
        EventBus.getDefault().post(new SyncRemoteMicStateEvent());
        MethodTracer.o(19189);
    }

    /**
     * Takes the height of the whole container, not of a single seat, and then removes the
     * listener.
     */
    private void recordSeatHeight() {
        MethodTracer.i(19194);
        seatHeight = getHeight();
        PPLogUtil.logDebug("onGlobalLayout  height= " + seatHeight + ",hasCode= " + hashCode());
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        MethodTracer.o(19194);
    }

    /**
     * Static, so it holds no hidden reference to the container; the view is passed to the super
     * class explicitly and handed back to handleUpdate.
     */
    private static class SeatAvatarListener extends WeakAvatarLisenter {
        public SeatAvatarListener(BaseFunSeatContainerView object) {
            super(object);
        }

        @Override
        public void handleUpdate(Object object, List list) {
            MethodTracer.i(19158);
            refreshAvatars((BaseFunSeatContainerView) object, list);
            MethodTracer.o(19158);
        }

        public void refreshAvatars(BaseFunSeatContainerView object, List userIds) {
            MethodTracer.i(19157);
            object.notifyAvatarChanged(userIds);
            MethodTracer.o(19157);
        }
    }

    /**
     * Counts seats whose state is 3 or higher and, when that count exceeds the manager's max seat
     * index, passes the count to setAudioMode. Example: 6 such seats against a max index of 5
     * calls setAudioMode(6); 5 seats call nothing.
     */
    private void setOnMaxUser(List<LiveFunSeat> list) {
        MethodTracer.i(19181);
        // 计算当前使用的麦位
        int seatNum = 0;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            LiveFunSeat seat = list.get(i);
            if (seat.state >= 3) {
                seatNum++;
            }
        }
        if (seatNum > FunModeManager.getInstance().getMaxSeatIndex()) {
            FunModeManager.getInstance().setAudioMode(seatNum);
        }
        MethodTracer.o(19181);
    }

    /**
     * The value is also matched against VoiceRoomEvent.userCount in onVoiceRoomEvent.
     */
    private int getAvatarWidgetModule() {
        MethodTracer.i(19193);
        int module = isHomePreviewMode() ? 1005 : 1003;
        MethodTracer.o(19193);
        return module;
    }

    /**
     * Module and listener are set again on every call, so a presenter rebuilt after onStop gets
     * the same setup. In home preview the live id comes from this view's liveId field; otherwise
     * it comes from the player helper.
     */
    protected void updateAvatarPresenter(List<Long> needFetchId) {
        MethodTracer.i(19184);
        int module = getAvatarWidgetModule();
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarWidgetPresenter(module);
        }
        if (avatarListener == null) {
            avatarListener = new SeatAvatarListener(this);
        }
        if (isHomePreviewMode()) {
            avatarPresenter.setLiveId(liveId);
        } else {
            avatarPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        }
        avatarPresenter.setModule(module);
        avatarPresenter.setListener(avatarListener);
        avatarPresenter.setPendingUserIds(needFetchId);
        avatarPresenter.refreshUsers(needFetchId);
        MethodTracer.o(19184);
    }

    /**
     * Seats found in the speaker-state map get speakState 2 when the entry's source is 2, or when
     * the source is 1 and the anchor's unique id is positive and also in the map. The isTeamWar
     * and isMyLive flags are copied by position from the current seats, which onUpdateSeats has
     * not yet replaced at this point.
     */
    private List applySpeakState(List<LiveFunSeat> insertSeats) {
        MethodTracer.i(19180);
        Map<Long, LiveSpeakerStateBean> map = LiveFunGuestJoinCallManager.getInstance().getSpeakerStateMap();
        long requestUniqueId;
        if (isJockey) {
            long anchorId = JockeyLiveManager.getInstance().getAnchorId();
            requestUniqueId = FunModeManager.getInstance().getFunUniqueId(anchorId);
        } else {
            // The player's live id is passed as the argument to getUniqueIdOfUser here.
            long anchorId = LivePlayerHelper.getInstance().getLiveId();
            requestUniqueId = FunModeManager.getInstance().getUniqueIdOfUser(anchorId);
        }
        int len = insertSeats.size();
        for (int i = 0; i < len; i++) {
            LiveFunSeat seat = insertSeats.get(i);
            if (map.containsKey(seat.uniqueId)) {
                if (map.get(seat.uniqueId).source == 1) {
                    if (requestUniqueId > 0 && map.containsKey(requestUniqueId)) {
                        seat.speakState = 2;
                    }
                } else if (map.get(seat.uniqueId).source == 2) {
                    seat.speakState = 2;
                }
            }
            if (seats != null && i < seats.size() && seats.get(i) != null) {
                seat.isTeamWar = seats.get(i).isTeamWar;
                seat.isMyLive = seats.get(i).isMyLive;
            }
        }
        MethodTracer.o(19180);
        return insertSeats;
    }

    /**
     * Only seats in state 3 or 4 take effects. An effect counts when its receiver is the seat's
     * user and it either came from someone else or is marked as from the server, and the SEAT_SUM
     * record must accept its transaction id and repeat sum, so an already recorded transaction is
     * skipped. Scene 3 effects are queued on the seat and trigger one full-range rebind.
     */
    @Override
    public void renderEffects(List effectList) {
        MethodTracer.i(19173);
        if (effectList == null || effectList.isEmpty()) {
            MethodTracer.o(19173);
            return;
        }
        boolean shouldChange = false;
        List<LiveGiftEffect> boots = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            LiveFunSeat seat = seats.get(i);
            if (seat.state == 3 || seat.state == 4) {
                for (LZModelsPtlbuf.liveGiftEffect effect : (List<LZModelsPtlbuf.liveGiftEffect>) effectList) {
                    Logz.d("getSenderId==" + (effect.getReceiverId() == seat.userId));
                    if (effect.getReceiverId() == seat.userId) {
                        if (effect.getSenderId() != loginUserId || effect.getFromServer()) {
                            if (!CacheRecordsKt.get("SEAT_SUM").compareMax(effect.getTransactionId(), effect.getLiveGiftRepeatEffect().getSum())) {
                                continue;
                            }

                            if (effect.getScene() == 3) {
                                seat.getGiftEffects().add(LiveGiftEffect.from(effect));
                                shouldChange = true;
                            } else if (effect.getScene() == 4) {
                                boots.add(LiveGiftEffect.from(effect));
                            }
                        }
                    }
                }
            }
        }
        if (shouldChange) {
            seatAdapter.notifyItemRangeChanged(0, seatAdapter.getItemCount());
        }

        MethodTracer.o(19173);
    }

    @Override
    public void setIsJockey(boolean jockey) {
        this.isJockey = jockey;
    }

    /**
     * A new id empties the cache and resets the seats before it is stored; the same id changes
     * nothing. Because liveId starts at 0, the first non-zero id always resets.
     */
    @Override
    public void setLiveId(long liveId) {
        MethodTracer.i(19160);
        if (this.liveId != liveId) {
            cachedItems.clear();
            resetSeats();
        }
        this.liveId = liveId;
        MethodTracer.o(19160);
    }

    @Override
    public void setisTeamWar(boolean myTeamWar, boolean isTeamWar) {

    }

    /**
     * For each seat, every bean is checked and the last one that matches is used. A bean with
     * uniqueId 0 matches by seat number and gets the seat's uniqueId and userId written into it. A
     * bean with another uniqueId is skipped, except that the first bean may still apply to the
     * first seat unless the mode is Entertainment or Sing. Example: seat 0 with uniqueId 11 and
     * first bean uniqueId 22 with status 1 in another mode sets speakState 1.
     */
    @Override
    public void setSpeakerStatus(List<LiveSpeakerStateBean> beans) {
        MethodTracer.i(19168);
        if (EmptyUtils.isEmpty2(beans)) {
            MethodTracer.o(19168);
        } else {
            //优先根据uniqueId匹配麦位，uniqueId为0时根据seat匹配
            List<Integer> refresh = new ArrayList<>();
            for (int j = 0; j < seats.size(); j++) {
                LiveFunSeat seat = seats.get(j);
                LiveSpeakerStateBean spBean = null;
                for (int i = 0; i < beans.size(); i++) {
                    LiveSpeakerStateBean bean = beans.get(i);
                    long uniqueId = bean.uniqueId;
                    if (uniqueId == 0) {
                        if (bean.seat != seat.seat) {
                            continue;
                        }
                        bean.uniqueId = seat.uniqueId;
                        bean.userId = seat.userId;
                    } else if (uniqueId != seat.uniqueId) {
                        if (j != 0 || i != 0) {
                            continue;
                        }
                        //娱乐模式和Sing模式不管主持人麦位的信息（顺序）
                        LiveModeType mode = LiveModeManager.INSTANCE.getCurrentMode();
                        if (mode == LiveModeType.Entertainment || mode == LiveModeType.Sing) {
                            continue;
                        }
                    }
                    spBean = bean;
                }
                if (null == spBean) {
                    continue;
                }
                // Seats showing an emotion keep their state; otherwise status 1 becomes speakState
                // 1 and any other status becomes 0, and the manager's stored state is updated.
                if (spBean.status != seats.get(j).speakState) {
                    if (!seats.get(j).isOnEmotion) {
                        refresh.add(j);
                        if (spBean.status == 1) {
                            seats.get(j).speakState = 1;
                        } else {
                            seats.get(j).speakState = 0;
                        }

                        LiveFunGuestJoinCallManager.getInstance().updateSpeakerState(spBean);
                    }
                }
            }
            if (refresh.size() > 0) {
                // The rebinds are posted to the view's queue, so they run after this method
                // returns.
                post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(19152);
                        if (seatAdapter != null) {
                            for (Integer position : refresh) {
                                seatAdapter.notifyItemChanged(position);
                            }
                        }
                        MethodTracer.o(19152);
                    }
                });
            }
            MethodTracer.o(19168);
        }
    }

    /**
     * The flag is set on every seat inside the posted runnable, and nothing changes while the
     * adapter is null.
     */
    @Override
    public void setTeamWarMyLive(boolean isMyLive) {
        MethodTracer.i(19169);
        post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(19153);
                if (null != seatAdapter) {
                    Iterator itr = seats.iterator();
                    while (itr.hasNext()) {
                        ((LiveFunSeat) itr.next()).isMyLive = isMyLive;
                    }
                    seatAdapter.notifyDataSetChanged();
                }
                MethodTracer.o(19153);
            }
        });
        MethodTracer.o(19169);
    }

    @Override
    public int getSeatHeight() {
        return seatHeight;
    }

    /**
     * Refills the adapter's own list using the current seatCount, so a layout change followed by
     * reset gives the new number of empty seats.
     */
    @Override
    public void resetSeats() {
        MethodTracer.i(19179);
        seats.clear();
        seats.addAll(createEmptySeats());
        if (seatAdapter != null) {
            seatAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(19179);
    }

    @Override
    @Deprecated
    public void setViewStatus(int status) {
        viewStatus = status;
    }

    public abstract void refreshSingSeats();

    public void notifyModeChanged(Boolean isJockey, int newMode) {
    }

    public abstract LiveModeType getSeatLiveModeType();

    /**
     * Each seat whose user appears in the event gets that entry's magic data; seats with no match
     * keep their old data, and a later entry for the same user overrides an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveMagicGiftFunDataEvent(LiveMagicGiftFunDataEvent event) {
        MethodTracer.i(19191);
        if (isHomePreviewMode()) {
            MethodTracer.o(19191);
            return;
        }

        Logz.tag("live_magic_gift_tag").i("------>onLiveMagicGiftFunDataEvent");
        List<LiveMagicGiftFunSeatData> newMagicDataList = (List<LiveMagicGiftFunSeatData>) event.value;
        if (newMagicDataList == null || newMagicDataList.isEmpty() || seats == null || seats.isEmpty()) {
            MethodTracer.o(19191);
            return;
        }
        for (LiveFunSeat seat : (List<LiveFunSeat>) seats) {
            for (LiveMagicGiftFunSeatData magicData : newMagicDataList) {
                if (seat.userId == magicData.getUserId()) {
                    seat.magicGiftData = magicData;
                }
            }
        }

        if (seatAdapter != null) {
            seatAdapter.notifyItemRangeChanged(0, seatAdapter.getItemCount());
        }

        MethodTracer.o(19191);
    }

    /**
     * Each record goes to the first seat of its target, unless the current user sent it. The count
     * is of records, not seats, so two records for the same seat rebind the whole range, and one
     * record rebinds one item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShotEvent(LiveRelationShotEvent event) {
        MethodTracer.i(19185);
        if (event == null || event.liveId != liveId) {
            MethodTracer.o(19185);
            return;
        }
        if (isHomePreviewMode()) {
            MethodTracer.o(19185);
            return;
        }
        List records = (List) event.value;
        int changedCount = 0;
        int changedIndex = 0;
        for (int i = 0; i < records.size(); i++) {
            UserRelationPatRecord record = (UserRelationPatRecord) records.get(i);
            for (int j = 0; j < seats.size(); j++) {
                LiveFunSeat seat = seats.get(j);
                // 只展示别人拍的动画
                if (seat.userId == record.targetUid && record.fromUid != LoginUserInfoUtil.getUserId()) {
                    seat.relationPatAnimation = record.animation;
                    seat.relationPatEffectInfo = record.effectInfo;
                    changedCount++;
                    changedIndex = j;
                    break;
                }
            }
        }
        if (changedCount == 1) {
            seatAdapter.notifyItemChanged(changedIndex);
        } else if (changedCount > 1) {
            seatAdapter.notifyItemRangeChanged(0, seatAdapter.getItemCount());
        }
        MethodTracer.o(19185);
    }

    /**
     * Every seat is rebound so the updated notes show; Sing mode also asks the subclass to refresh
     * its sing seats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNoteUpdateEvent(UserNoteUpdateEvent event) {
        MethodTracer.i(19192);
        if (seatAdapter != null) {
            seatAdapter.notifyItemRangeChanged(0, seatAdapter.getItemCount());
            if (getSeatLiveModeType() == LiveModeType.Sing) {
                refreshSingSeats();
            }
        }
        MethodTracer.o(19192);
    }

    /**
     * Mode 0 shows the pat on the seat, mode 1 opens the product page, and any other mode does
     * nothing.
     */
    @Override
    public void onUserRelationShot(int mode, long patLiveId, UserRelationPatRecord record) {
        MethodTracer.i(19170);
        //不是本直播间
        if (patLiveId != liveId) {
            MethodTracer.o(19170);
            return;
        }
        if (mode == 0) {
            applyRelationPat(record);
        } else if (mode == 1) {
            openRelationPatPage(record);
        }
        MethodTracer.o(19170);
    }

    /**
     * Finds the stored seat by seat number rather than position and drops updates for seat numbers
     * not on screen. Unlike onUpdateSeats, this path neither restarts the voice timer nor requests
     * avatar data.
     */
    @Override
    public void onUpdateSeat(LiveFunSeat seat) {
        MethodTracer.i(19182);
        if (stopped) {
            MethodTracer.o(19182);
            return;
        }
        int index = -1;
        for (int i = 0, size = seats.size(); i < size; i++) {
            if (seats.get(i).seat == seat.seat) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            MethodTracer.o(19182);
            return;
        }
        List<LiveFunSeat> list = new ArrayList<>();
        list.add(seat);
        // The single seat goes through adjustSeats so subclass adjustments also apply to partial
        // updates; pickSeat resolves the result back to one seat.
        LiveFunSeat newSeat = pickSeat(seat, (List<LiveFunSeat>) adjustSeats(list), index);
        LiveFunSeat oldSeat = seats.get(index);
        seat.isTeamWar = oldSeat.isTeamWar;
        seat.isMyLive = oldSeat.isMyLive;
        seats.set(index, newSeat);
        seatAdapter.notifyItemChanged(index);
        MethodTracer.o(19182);
    }


    /**
     * updateSeatLayout runs first so trimSeats uses the current seatCount. Gift effects still
     * queued on old seats are moved to new seat objects with the same userId, so effects waiting
     * for a view are not lost. The list is refilled in place because the adapter holds it, and the
     * voice timer restarts afterwards so its positions match the new order. Example: 10 server
     * seats with seatCount 8 keep the first 8.
     */
    @Override
    public void onUpdateSeats(List<? extends LiveFunSeat> callSeats) {
        MethodTracer.i(19177);
        if (stopped) {
            MethodTracer.o(19177);
            return;
        }
        updateSeatLayout();
        // 强行限制最大麦位 （部分麦位可能返回多余的麦位信息）
        callSeats = trimSeats(callSeats);
        // 调整麦位位置
        callSeats = adjustSeats(callSeats);
        // 重置指定麦位的讲话状态
        callSeats = applySpeakState((List<LiveFunSeat>) callSeats);

        /*
        callSeats 这是需要赋值给 List<LiveFunSeat> seats 的容器
        所以把之前 seats 里面的礼物给放到 callSeats 里
         */
        for (int i = 0 ; i < seats.size() ; i ++){
            if (seats.get(i).getGiftEffects().size() != 0){
                for (LiveFunSeat callSeat : (List<LiveFunSeat>) callSeats) {
                    if (callSeat.userId == seats.get(i).userId) {
                        callSeat.setGiftEffects(seats.get(i).getGiftEffects());
                    }
                }
            }
        }

        // Only positive user ids are requested; empty seats are left out.
        List<Long> needFetchId = new ArrayList<>();
        for (LiveFunSeat seat : (List<LiveFunSeat>) callSeats) {
            if (seat.userId > 0) {
                needFetchId.add(seat.userId);
            }
        }
        setOnMaxUser((List<LiveFunSeat>) callSeats);
        seats.clear();
        seats.addAll(callSeats);
        startVoiceTimer();
        seatAdapter.notifyDataSetChanged(); // 刷新所有麦位并重新绑定
        updateAvatarPresenter(needFetchId);

        MethodTracer.o(19177);

    }

    /**
     * Command 7 refreshes avatars only when userIds is non-empty and userCount equals this view's
     * avatar module (1005 in home preview, 1003 otherwise).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(VoiceRoomEvent event) {
        MethodTracer.i(19186);
        PPLogUtil.logFormatted("event is %s", event);
        if (event.getCmd() == 7) {
            if (null != event.userIds && event.userIds.size() > 0 && event.userCount == getAvatarWidgetModule()) {
                notifyAvatarChanged(event.userIds);
            }
        }
        MethodTracer.o(19186);
    }
}
