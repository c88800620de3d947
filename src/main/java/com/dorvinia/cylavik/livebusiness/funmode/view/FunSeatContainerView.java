/*
 * Shows the room's seat grid as a RecyclerView and acts as the view half of a FunSeatPresenter,
 * which pushes full-list updates, single-seat updates, speaker states, team-war flags and gift
 * effects back through the IView methods. init inflates and binds the layout, configures per-mode
 * seat models and counts, builds the empty seat list and adapter, then creates the presenter and
 * publishes it in FunPresenterHolder. onStop clears that holder and sets the stopped flag that
 * blocks seat updates, and onResume restores both. One LinkedList of seats is shared by the
 * adapter and every update path, so each method changes it in place and then notifies the adapter.
 * Avatar refreshes arrive both from an AvatarWidgetPresenter callback and from EventBus, which is
 * registered on attach to the window and unregistered on detach.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.LongKeyMap;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunSeatTopRightClickEvent;
import com.dorvinia.cylavik.livebusiness.funmode.base.utils.FunPresenterHolder;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunSeatComponent;
import com.dorvinia.cylavik.livebusiness.funmode.managers.FunGiftEffectManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunSeat;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunSpeaker;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunSeatPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat.GamePlaySeatItemView;
import com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat.typemode.FunSeatData;
import com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat.typemode.GuestSeatTypeModel;
import com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat.typemode.ITypeModel;
import com.dorvinia.cylavik.livebusiness.gameroom.events.GameJoinNumEvent;
import com.dorvinia.cylavik.livebusiness.gameroom.events.GameJoinStateEvent;
import com.dorvinia.cylavik.livebusiness.gameroom.models.GameRoomModelManager;
import com.dorvinia.cylavik.livebusiness.live.stat.LiveStatManager;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetCallback;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events.AvatarEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the custom-layout lifecycle (init, onStop, onResume, setLiveId) and the
 * presenter's view contract, so the same object is driven by its host and by the presenter.
 */
public class FunSeatContainerView extends FrameLayout implements ICustomLayout, FunSeatComponent.IView {
    @BindView(R.id.funSeatTopRightIcon)
    IconFontTextView funSeatTopRightIcon;
    /**
     * Wraps the seats list instance itself, so clearing and refilling seats changes the adapter's
     * data without a new adapter.
     */
    private MultiTypeAdapter seatAdapter;
    /**
     * Assigned once in init and afterwards only mutated in place; the adapter and all update
     * methods read this same instance.
     */
    private LinkedList<FunSeat> seats;
    private FunSeatComponent.IPresenter presenter;

    /**
     * Added to the RecyclerView when team war is on and removed when it is off; the same instance
     * is reused each time.
     */
    private SeatSpacingDecoration SeatSpacingDecoration;
    @BindView(R.id.rvSeats)
    RecyclerView mRecyclerView;
    /**
     * Passed to the presenter's constructor in init; setIsJockey later changes only this field,
     * which the item binders and mergeGuestStates read.
     */
    private boolean jockey = false; // default false is a guest

    /**
     * Still 0 when init builds the presenter; setLiveId forwards the real id later, and the game
     * join events are filtered against it.
     */
    private long liveId;
    /**
     * Logged-in user id from the session; renderEffects skips gift effects this user sent unless
     * they came from the server.
     */
    private long userId;
    /**
     * While true, onUpdateSeats and onUpdateSeat return at once; set by onStop, cleared by
     * onResume.
     */
    private boolean stopped = false;

    /**
     * Replaced by updateSpanCount from seatCounts, falling back to 8; it sizes the empty list and
     * is the cap trimSeats applies.
     */
    private int maxSeats = 8;
    /**
     * Two rows of seats: 8 seats give 4 columns, the 6 seats of mode type 4 give 3.
     */
    private int spanCount = maxSeats / 2; // 默认一行四个

    @BindView(R.id.funseat_vs)
    ImageView mFunseatVs;


    /**
     * Maps a fun-mode type to the model that converts each incoming FunSeat in convertTypeModels;
     * modes without an entry keep plain FunSeat items.
     */
    private Map<Integer, ITypeModel> typeModels;

    /**
     * Seat count per fun-mode type; a type with no entry uses 8 in updateSpanCount.
     */
    private Map<Integer, Integer> seatCounts;


    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public FunSeatContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FunSeatContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Sets jockey before init runs, so the presenter created in init gets this value; the XML
     * constructors leave it false.
     */
    public FunSeatContainerView(@NonNull Context context, boolean isJockey) {
        super(context);
        jockey = isJockey;
        init(context, null, 0);
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        // presenter is never null here because init, run by every constructor, creates it.
        presenter.setLiveId(liveId);
    }

    @Override
    public void setIsJockey(boolean isJockey) {
        jockey = isJockey;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The order matters: the mode configuration comes before the seat count, the seat count
        // before the empty list, and the list before the adapter that wraps it.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        initTypeModels(); // 先初始化配置，坐席数量依赖这里的配置
        // The RecyclerView has no layout manager yet, so this call always installs a
        // GridLayoutManager the first time.
        updateSpanCount();
        seats = makeEmptySeats();

        registerItemViewBinders();
        mRecyclerView.setAdapter(seatAdapter);
        // Pools for view types 0 and 1 each keep up to 8 recycled views, matching the default seat
        // count.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 8);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 8);
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the many notifyItemChanged calls redraw seats without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        SeatSpacingDecoration = new SeatSpacingDecoration();
        // Built with the liveId and jockey values the fields hold at this point; liveId reaches
        // the presenter later through setLiveId.
        presenter = new FunSeatPresenter(liveId, jockey);
        presenter.init(context);
        presenter.setView(this);
        funSeatTopRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click is only broadcast on EventBus; whoever subscribes to
                // FunSeatTopRightClickEvent decides what it does.
                EventBus.getDefault().post(new FunSeatTopRightClickEvent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Publishes this presenter for other code; onStop sets the holder to null and onResume
        // puts it back.
        FunPresenterHolder.setPresenter(presenter);
        loadLoginId();
    }

    private void initTypeModels() {
        Logz.d("\u5f00\u59cb\u914d\u7f6e\u6837\u5f0f...");
        // Maps are created once and reused, and re-running this only overwrites the same keys.
        if (typeModels == null) {
            typeModels = new HashMap<Integer, ITypeModel>();
        }
        typeModels.put(4, new FunSeatData());
        typeModels.put(3, new GuestSeatTypeModel());


        Logz.d("\u5f00\u59cb\u914d\u7f6e\u5750\u5e2d\u9ed8\u8ba4\u6570\u91cf");
        if (seatCounts == null) {
            seatCounts = new HashMap<>();
        }
        // Only mode type 4 has a count; every other mode falls back to 8 seats.
        seatCounts.put(4, 6); // 该玩法的坐席数量
    }



    /**
     *
     * @description 配置样式，对于结构不同样式另外配置
     */
    private List<FunSeat> convertTypeModels(List<FunSeat> list) {
        // Null or empty input is returned unchanged, and onUpdateSeats passes that result straight
        // on to mergeGuestStates.
        if (list == null || list.size() == 0) {
            return list;
        }
        // The mode is read at every call, so a mode change applies to the next update without
        // rebuilding anything.
        int funModeType = FunModeManager.getInstance().getFunModeType();
        if (typeModels != null) {
            if (typeModels.containsKey(funModeType)) {
                ITypeModel typeModel = typeModels.get(funModeType);
                Logz.d("\u6570\u636e\u6e90\u6837\u5f0f\u8f6c\u5316\uff0c\u5f53\u524d\u7684\u73a9\u6cd5\uff1b%d", funModeType);

                // Null entries are dropped, so the converted list can be shorter than the input: 6
                // seats with one null become 5 items.
                List datas = new ArrayList<>(list.size());
                if (typeModel != null) {
                    for (int i = 0; i < list.size(); i++) {
                        FunSeat item = list.get(i);
                        if (item != null) {
                            datas.add(typeModel.makeDefalut(item));
                        }
                    }
                    return datas;
                }
            }

        }
        // Reached when the mode has no model or its model is null; the input list is returned as
        // it came.
        return list;
    }

    /**
     *
     * @description 更新数量
     */
    private boolean updateSpanCount() {
        // Example: switching into mode type 4 changes maxSeats from 8 to 6 and spanCount from 4 to
        // 3, and a new GridLayoutManager is installed.
        int oldMaxSeats = maxSeats;
        int funModeType = FunModeManager.getInstance().getFunModeType();
        if (seatCounts.containsKey(funModeType)) {
            maxSeats = seatCounts.get(funModeType);
        } else {
            maxSeats = 8;
        }
        // A new layout manager is only created when the seat count changes or none is set yet, so
        // routine updates keep the current layout.
        if (maxSeats != oldMaxSeats || mRecyclerView.getLayoutManager() == null) {
            Logz.d("\u73a9\u6cd5\u914d\u7f6e\u53d1\u751f\u53d8\u5316");
            spanCount = maxSeats / 2;
            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            }
            return true;
        }
        return false;
    }


    /**
     * @description 注册 ItemViewBinder
     */
    private void registerItemViewBinders() {
        // Must run after seats is built, since the adapter is created over that list.
        seatAdapter = new MultiTypeAdapter(seats);
        // Binder for plain FunSeat items; FunSeatData items use the second binder.
        seatAdapter.register(FunSeat.class, new SeatViewBinder<FunSeatItemView, FunSeat>() {
            @Override protected void bindViewData(FunSeatItemView myView, final int position, FunSeat item) {
                super.bindViewData(myView, position, item);
                if (item != null) {
                    // The click source is set on every bind, based on whether the current mode is
                    // game mode.
                    if (FunModeManager.getInstance().isGameMode()) {
                        LiveStatManager.getInstance().setClickSource("game");
                    } else {
                        LiveStatManager.getInstance().setClickSource("guest_seat");
                    }
                    // Hands the item, its view and the seat's own seatPosition to the presenter;
                    // the callback refreshes the adapter position captured at bind time.
                    presenter.onFunSeatItemClick(item, myView, liveId, jockey, item.seatPosition,
                            new BaseCallback<Boolean>() {
                                @Override public void onResponse(Boolean model) {
                                    seatAdapter.notifyItemChanged(position);
                                }
                            });
                }
            }

            @NonNull @Override
            protected FunSeatItemView createView(@NonNull LayoutInflater inflater,
                    @NonNull ViewGroup parent) {
                return new FunSeatItemView(parent.getContext());
            }
        });
        seatAdapter.register(FunSeatData.class,
                new SeatViewBinder<GamePlaySeatItemView, FunSeatData>() {
                    @Override protected void bindViewData(GamePlaySeatItemView myView,
                            final int position, FunSeatData item) {
                        super.bindViewData(myView, position, item);
                        if (item != null) {
                            // Unlike the FunSeat binder, this passes the adapter position rather
                            // than item.seatPosition to the presenter.
                            presenter.onPlayGameSeatItemClick(item, myView, liveId, jockey,
                                    position, new BaseCallback<Boolean>() {
                                        @Override public void onResponse(Boolean model) {
                                            seatAdapter.notifyItemChanged(position);
                                        }
                                    });
                        }
                    }

                    @NonNull @Override
                    protected GamePlaySeatItemView createView(@NonNull LayoutInflater inflater,
                            @NonNull ViewGroup parent) {
                        return new GamePlaySeatItemView(parent.getContext());
                    }
                });
    }


    // 去除多余的坐席
    private List<FunSeat> trimSeats(List<FunSeat> list) {
        // Removes items from the end of the caller's own list. Example: 8 incoming seats with
        // maxSeats 6 gives diff 2, so the last two are dropped.
        if (list != null && list.size() > maxSeats) {
            Logz.d("onUpdateSeats \u8d85\u8fc7\u6700\u5927\u7684\u5750\u5e2d %d", list.size());
            int diff = list.size() - maxSeats;
            for (int i = 0; i < diff; i++) {
                list.remove(list.size() - 1);
            }
            Logz.d("onUpdateSeats \u5904\u7406\u5b8c\u6210 %d", list.size());
        }
        return list;
    }

    /**
     * Takes a View visibility constant; the null check covers a call before ButterKnife has bound
     * the icon.
     */
    public void setFunSeatTopRightIconVisible(int visible) {
        if (funSeatTopRightIcon != null) {
            funSeatTopRightIcon.setVisibility(visible);
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        // The presenter is stopped and unpublished before the avatar presenter is released.
        presenter.onStop();
        FunPresenterHolder.setPresenter(null);

        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
        // Dropping the reference makes the next subscribeAvatars build a new
        // AvatarWidgetPresenter.
        avatarPresenter = null;
    }

    @Override
    public void onResume() {
        stopped = false;
        presenter.onResume();
        // Puts the presenter back into the holder that onStop cleared.
        FunPresenterHolder.setPresenter(presenter);
    }

    private void loadLoginId() {
        // Any exception is printed and swallowed; then, as with no session, userId keeps its
        // previous value.
        try {
            SessionDBHelper sessionDBHelper = SessionManager.getSessionDBHelper();
            if (sessionDBHelper.hasSession()) {
                userId = sessionDBHelper.getSessionUid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void changeLoginId() {
        // Reloads the session uid so renderEffects compares senders against the current user.
        loadLoginId();
    }

    @Override
    public void setSpeakerStatus(List<FunSpeaker> users) {
        // Speakers are indexed by uniqueId; if two share an id, the later one in the list wins.
        Map<Integer, FunSpeaker> hashMap = new HashMap<>();  // 按 uniqueId 索引的用户
        final List<Integer> changedPos = new ArrayList<>(); // 发生变化的位置
        for (FunSpeaker user : users) {
            hashMap.put(user.uniqueId, user);
        }
        for (int i = 0; hashMap != null
                && hashMap.size() > 0
                && i < seats.size(); i++) {
            FunSpeaker user = null;
            // Seats are matched to speakers by uniqueId, not by index.
            if (hashMap.containsKey(seats.get(i).uniqueId)) {
                user = hashMap.get(seats.get(i).uniqueId);
            }
            // A seat changes only when the reported state differs and its speakStateLocked flag is
            // not set.
            if (user != null
                    && user.speakState != seats.get(i).speakState
                    && !seats.get(i).speakStateLocked) {
                changedPos.add(i);
                // Any reported state other than 1 is stored as 0. Example: a seat at 0 with a
                // reported 1 becomes 1 and its position is queued for refresh.
                if (user.speakState == 1) {
                    seats.get(i).speakState = 1;
                } else {
                    seats.get(i).speakState = 0;
                }
                // 更新申请列表的用户
                LiveFunGuestJoinCallManager.getInstance().updateJoinUser(user);
            }
        }

        if (changedPos != null && changedPos.size() > 0) {
            // The seat data is changed on the calling thread, but the notifications are posted to
            // run on the view's UI thread.
            post(new Runnable() {
                @Override public void run() {
                    if (seatAdapter != null) {
                        for (Integer x : changedPos) {
                            seatAdapter.notifyItemChanged(x);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setisTeamWar(final boolean isTeamWar, final boolean isLeftRed) {
        // The flags are written inside the posted runnable, while the VS image and spacing
        // decoration below change at once.
        post(new Runnable() {
            @Override public void run() {
                if (seatAdapter != null) {
                    for (FunSeat user : seats) {
                        user.isTeamWar = isTeamWar;
                        user.isTeamWarMyLive = isLeftRed;
                    }
                    seatAdapter.notifyDataSetChanged();
                }
            }
        });
        if (isTeamWar) {
            mFunseatVs.setVisibility(VISIBLE);
            // The decoration widens the gap in the middle of each row of four while team war is
            // on.
            mRecyclerView.addItemDecoration(SeatSpacingDecoration);
        } else {
            mFunseatVs.setVisibility(GONE);
            mRecyclerView.removeItemDecoration(SeatSpacingDecoration);
        }
    }

    @Override
    public void setTeamWarMyLive(final boolean isMyLive) {
        // Only isTeamWarMyLive is changed; isTeamWar keeps whatever setisTeamWar last set.
        post(new Runnable() {
            @Override public void run() {
                if (seatAdapter != null) {
                    for (FunSeat user : seats) {
                        user.isTeamWarMyLive = isMyLive;
                    }
                    seatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void renderEffects(List<LZModelsPtlbuf.liveGiftEffect> effectList) {
        if (effectList != null && effectList.size() >= 0) {
            for (int i = 0; i < seats.size(); i++) {
                FunSeat item = seats.get(i);
                // Only seats in state 3 or 4 can collect effects.
                if (item.state == 3
                        || item.state == 4) {
                    for (LZModelsPtlbuf.liveGiftEffect effect : effectList) {
                        Logger.log("getSenderId==" + (effect.getReceiverId() == item.userId));
                        // An effect is added when its receiver is this seat's user, its scene is
                        // 3, it was not sent by the logged-in user unless it came from the server,
                        // and FunGiftEffectManager allows its transaction id and repeat sum.
                        if (effect.getReceiverId() == item.userId
                                && effect.getScene() == 3
                                && (effect.getSenderId() != userId || effect.getFromServer())
                                && FunGiftEffectManager.getInstance()
                                .canShowEffect(effect.getTransactionId(),
                                        effect.getLiveGiftRepeatEffect().getSum())) {
                            item.getGiftEffects().add(LiveGiftEffect.from(effect));
                        }
                    }
                }
            }
            // The whole list is refreshed, even if no effect was added.
            seatAdapter.notifyDataSetChanged();
        }
    }

    private LinkedList<FunSeat> makeEmptySeats() {
        // Example: in mode type 4 with maxSeats 6 this builds six FunSeatData placeholders; any
        // other mode gets maxSeats plain FunSeat items.
        int funMode = FunModeManager.getInstance().getFunModeType();
        Logz.d("makeEmptyList funtype ;%d", funMode);
        LinkedList<FunSeat> seats = new LinkedList<>();
        for (int i = 0; i < maxSeats; i++) {
            if (funMode == 4) {
                // FunSeatData can go into a LinkedList of FunSeat because it is a FunSeat subtype.
                seats.add(new FunSeatData());
            } else {
                seats.add(new FunSeat());
            }

        }
        return seats;
    }

    @Override
    public int getLayoutId() {
        return R.layout.container_live_fun_seat;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is destroyed on every detach, but onAttachedToWindow only re-registers
        // EventBus and does not create a new presenter.
        presenter.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering this view twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public void onUpdateSeats(List<FunSeat> updateSeats) {
        if (stopped) { // 停止后不更新ui
            return;
        }
        // Runs first so trimSeats caps the list by the seat count of the current mode.
        updateSpanCount();

        // Trim, convert and merge run in that order: the cap applies to raw seats, the converted
        // models then receive the join-state and team-war merge.
        List<FunSeat> typedDatas = trimSeats(updateSeats);
        typedDatas = convertTypeModels(typedDatas);
        typedDatas = mergeGuestStates(typedDatas);

        List<Long> fetchAvatarUids = new ArrayList<>();
        // Avatar ids are collected from the incoming seats, not from the ones being replaced.
        for (int i = 0; i < seats.size(); i++) { // 保留当前坐席礼物特效
            if (seats.get(i).getGiftEffects().size() != 0) {
                // 如果用户id发生变化,这个时候拿到的上一位用户的特效动画就不对应了,所有,需要id相等才能拿过来复用
                for (FunSeat curr : typedDatas) {
                    if (curr.userId == seats.get(i).userId) {
                        curr.setGiftEffects(seats.get(i).getGiftEffects());
                    }
                }
            }
        }
        for (FunSeat curr : typedDatas) {
            if (curr.userId > 0) {
                fetchAvatarUids.add(curr.userId);
            }
        }

        // Counts use the new list, before it replaces the current seats.
        setOnMaxUser(typedDatas);
        // Clear and addAll keep the list instance that the adapter holds.
        seats.clear();
        seats.addAll(typedDatas);
        seatAdapter.notifyDataSetChanged();
        // Only ids greater than 0 are fetched, so empty seats cause no avatar requests.
        subscribeAvatars(fetchAvatarUids);
    }

    private List<FunSeat> mergeGuestStates(List<FunSeat> list) {
        // Join users are keyed by uniqueId, the same key matched against each seat.
        Map<Integer, FunSpeaker> joinUsers = LiveFunGuestJoinCallManager.getInstance().getJoinUsers();
        int currentAccpetedjoinId = 0;
        // The accepted join id comes from the host's own live when jockey is set, otherwise from
        // the live being played.
        if (jockey) {
            long myLiveId = MyLiveManager.getInstance().getLiveId();
            currentAccpetedjoinId = FunModeManager.getInstance().getMyLiveAcceptedJoinId(myLiveId);
        } else {
            long playLiveId = LivePlayerHelper.getInstance().getLiveId();
            currentAccpetedjoinId = FunModeManager.getInstance().getAcceptedJoinId(playLiveId);
        }
        int i = 0;
        for (FunSeat item : list) {
            // joinState 2 always sets speakState 2; joinState 1 does so only when an accepted join
            // id above 0 exists and is itself among the join users.
            if (joinUsers.containsKey(item.uniqueId)) {
                if (joinUsers.get(item.uniqueId).joinState == 1) {
                    if (currentAccpetedjoinId > 0
                            && joinUsers.containsKey(currentAccpetedjoinId)) {
                        item.speakState = 2;
                    }
                } else if (joinUsers.get(item.uniqueId).joinState == 2) {
                    item.speakState = 2;
                }
            }
            // Team-war flags are copied by index from the seats being replaced, so seat i keeps
            // the flags old seat i had from setisTeamWar.
            if (seats != null && i < seats.size() && seats.get(i) != null) {
                item.isTeamWar = seats.get(i).isTeamWar;
                item.isTeamWarMyLive = seats.get(i).isTeamWarMyLive;
            }
            i++;
        }
        return list;
    }

    private void setOnMaxUser(List<FunSeat> list) {
        // Seats in state 3 or above count as on mic.
        int onMicUserCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).state >= 3) {
                onMicUserCount++;
            }
        }
        // The stored maximum only grows. Example: 4 on-mic seats against a stored 3 sets it to 4;
        // against a stored 5 nothing changes.
        if (onMicUserCount > FunModeManager.getInstance().getMaxOnMicUserCount()) {
            FunModeManager.getInstance().setMaxOnMicUserCount(onMicUserCount);
        }
    }

    @Override
    public void onUpdateSeat(FunSeat item) {
        if (stopped) { // 停止后不更新ui
            return;
        }
        // Stays -1 when no seat has the item's seatPosition, in which case the update is ignored.
        int indexOfReplace = -1;
        for (int i = 0, size = seats.size(); i < size; i++) {
            FunSeat old = seats.get(i);
            if (old.seatPosition == item.seatPosition) {
                item.isTeamWar = old.isTeamWar;
                item.isTeamWarMyLive = old.isTeamWarMyLive;
                // Inserting at i pushes the old seat to i + 1, which is then removed, so the new
                // item takes its place with the list size unchanged.
                seats.add(i, item); // 如果有的话，原先的往后移一个位置
                indexOfReplace = i;
                break;
            }
        }
        if (indexOfReplace != -1) {
            seats.remove(indexOfReplace + 1); // 移除原先的
            seatAdapter.notifyItemChanged(indexOfReplace);
        }
    }


    @Override
    public FunSeatComponent.IPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(FunSeatComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Created lazily by subscribeAvatars and released and cleared in onStop.
     */
    private AvatarWidgetPresenter avatarPresenter;

    private void subscribeAvatars(List<Long> uids) {
        if (avatarPresenter == null) {
            // Uses scene 1003, the same scene onVoiceRoomEvent filters on.
            avatarPresenter = new AvatarWidgetPresenter(1003);
        }
        if (avatarListener == null) {
            avatarListener = new AvatarListener(this);
        }
        // The live id comes from LivePlayerHelper, not from this view's liveId field.
        avatarPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setScene(1003);
        avatarPresenter.setListener(avatarListener);
        // The ids are stored on the presenter and then fetched, so every full seat update sends a
        // fresh request.
        avatarPresenter.setUserIds(uids);
        avatarPresenter.fetchAvatars(uids);
    }

    /**
     * Made once and reused across subscribeAvatars calls.
     */
    private AvatarListener avatarListener;

    /**
     * Static, so it holds no implicit outer reference; the view is given to the super constructor
     * and returned in onUpdate.
     */
    private static class AvatarListener extends AvatarWidgetCallback<FunSeatContainerView> {
        public AvatarListener(FunSeatContainerView view) {
            super(view);
        }

        @Override
        public void onUpdate(@NonNull FunSeatContainerView reference, List<Long> uids) {
            // Avatar results are turned into per-seat refreshes through the same path as the
            // EventBus update.
            reference.notifyAvatarSeats(uids);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(AvatarEvent avatarWidgetEvent) {
        Logger.logFormat("event is %s", avatarWidgetEvent);
        // 判断是否是接收的动态更新
        if (avatarWidgetEvent.getType() == 7) {
            if (avatarWidgetEvent.scene == 1003) {
                if (avatarWidgetEvent.userIds != null && avatarWidgetEvent.userIds.size() > 0) {
                    notifyAvatarSeats(avatarWidgetEvent.userIds);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameUpdateJoinStateEvent(GameJoinStateEvent gameJoinStateEvent) {
        Logz.d("\u66f4\u65b0\u9080\u8bf7\u72b6\u6001 " + gameJoinStateEvent.userId);
        // Events for other lives are ignored.
        if (gameJoinStateEvent == null || gameJoinStateEvent.liveId != liveId) {
            Logz.d("\u66f4\u65b0\u9080\u8bf7\u72b6\u6001\u9519\u8bef");
            return;
        }
        boolean isNeedNotify = false;
        for (FunSeat seat : seats) {
            // Only the first seat with this user and game info is updated; the join state is also
            // recorded in GameRoomModelManager.
            if (seat != null && seat.userId == gameJoinStateEvent.userId && seat.gameInfo != null) {
                seat.gameInfo.joined = gameJoinStateEvent.isJoined;
                GameRoomModelManager.getInstance().setJoinState(seat.userId, gameJoinStateEvent.isJoined);
                isNeedNotify = true;
                break;
            }
        }
        if (isNeedNotify) {
            seatAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameUpdateJoinNumEvent(GameJoinNumEvent gameJoinNumEvent) {
        Logz.d("\u66f4\u65b0\u9080\u8bf7\u4eba\u6570 " + gameJoinNumEvent.userId);
        if (gameJoinNumEvent == null || gameJoinNumEvent.liveId != liveId) {
            Logz.d("\u66f4\u65b0\u9080\u8bf7\u4eba\u6570\u9519\u8bef");
            return;
        }
        boolean isNeedNotify = false;
        for (FunSeat seat : seats) {
            // Same matching as the join-state event, but only the seat's join count is changed.
            if (seat != null && seat.userId == gameJoinNumEvent.userId && seat.gameInfo != null) {
                seat.gameInfo.joinNum = gameJoinNumEvent.joinNum;
                isNeedNotify = true;
                break;
            }
        }
        if (isNeedNotify) {
            seatAdapter.notifyDataSetChanged();
        }
    }

    private void notifyAvatarSeats(final List<Long> uids) {
        // Positions are found and the adapter is notified on the main thread, where the seat list
        // is changed.
        Observable.create(new ObservableOnSubscribe<List<Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Integer>> emitter) throws Exception {
                // The uids go into a LongKeyMap used as a set, and each seat with a positive
                // userId found there is collected by index.
                List<Integer> changedSeatPositions = new ArrayList<>();
                LongKeyMap<Long> map = new LongKeyMap<>();
                for (Long uid : uids) {
                    map.put(uid, uid);
                }
                for (int i = 0; i < seats.size(); i++) {
                    if (seats.get(i) != null) {
                        if (seats.get(i) == null) {
                            continue;
                        }
                        if (seats.get(i).userId > 0 && map.get(seats.get(i).userId) != null) {
                            changedSeatPositions.add(i);
                        }
                    }
                }
                emitter.onNext(changedSeatPositions);
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> changedSeatPositions) {
                    // An empty list sends no notifications; each collected index is refreshed one
                    // by one.
                    for (Integer position : changedSeatPositions) {
                        seatAdapter.notifyItemChanged(position);
                    }
                }
            });
    }

    /**
     * Written for four columns: it leaves the outer seats alone and pushes the two middle seats
     * apart.
     */
    private static class SeatSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            // An unattached view gives -1, and -1 % 4 is -1 in Java, so no case matches and the
            // offsets stay untouched.
            int position = parent.getChildAdapterPosition(view);
            switch (position % 4) {
                case 0: // 0,4 neither
                    break;
                // Together with case 2 this gives 32dp between the second and third seats of each
                // row of four, such as positions 5 and 6.
                case 1: // 1,5 only right
                    outRect.right = DensityUtils.dpToPx(16.0F);
                    break;
                case 2: // 2,6 only left
                    outRect.left = DensityUtils.dpToPx(16.0F);
                    break;
                case 3: // 3,7 neither
                    break;
            }
        }
    }
}
