/*
 * Shows a titled horizontal strip of official-channel live cards listed by a presenter. At
 * construction it adds five placeholder cards and requests the list; presenter callbacks then
 * replace every card or hide the view. When scrolling stops or refreshLiveList runs, it collects
 * the unique live ids of the visible cards for a presenter sync, and each sync response patches
 * matching cards in place, notifying only the changed positions. Both reactive chains are bound to
 * pageContext's DESTROY_VIEW event, and an EventBus subscription held while attached reports
 * exposure when the page resumes or its tab is selected.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.utils.events.LiveCardEventUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.common.base.views.adapters.LzMultiTypeAdapter;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveCardModel;
import com.dorvinia.cylavik.livebusiness.officialchannel.component.OfficialChannelLiveListComponent;
import com.dorvinia.cylavik.livebusiness.officialchannel.models.events.ResumeOrTabSelectedEvent;
import com.dorvinia.cylavik.livebusiness.officialchannel.presenters.OfficialChannelLiveListPresenter;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Item;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficialChannelLiveListModelView extends ConstraintLayout implements OfficialChannelLiveListComponent.IView{
    private OfficialChannelLiveListComponent.IPresenter presenter;
    private TextView titleView;
    private RecyclerView listView;
    private LzMultiTypeAdapter adapter;
    /**
     * The adapter is built on this same list instance, so every change to it must be followed by
     * an adapter notify call.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Set by the scroll listener and read by the sync loop, which stops matching while it is true.
     */
    private boolean isScrolling;
    private LinearLayoutManager layoutManager;
    /**
     * Handle of the pending visible-range request, kept so a newer schedule can dispose it;
     * cleared once the ids are handled.
     */
    private Disposable disposable;
    private boolean isRequesting = false;
    /**
     * When true, sync results still patch the card models but no longer notify the adapter.
     */
    private boolean isReleased;
    private OnOfficialChannelLiveListModelViewDataListener dataListener;
    /**
     * Must be set before updates are scheduled: without it scheduleLivePropertyUpdate does
     * nothing, and syncLiveProperties dereferences it directly.
     */
    private PageFragment pageContext;
    /**
     * Reset on every resume or tab event and set only when that event also finds this view on
     * screen.
     */
    public boolean isExposed = false;

    public OfficialChannelLiveListModelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public OfficialChannelLiveListModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public OfficialChannelLiveListModelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setReleased(boolean released) {
        isReleased = released;
    }

    /**
     * All three constructors run this, so the adapter, presenter and placeholder cards exist
     * before any setter can be called.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.view_officialchannel_container, this);
        titleView = findViewById(R.id.name);
        listView = findViewById(R.id.officialChannelList);
        adapter = new LzMultiTypeAdapter(items);
        adapter.register(LiveCardModel.class, new SeatViewBinder() {

            // Delegates to bindCardItem, casting because createView only returns
            // OfficialLiveCardItem views for this type.
            @Override
            protected void bindView(View view, int position, Item item) {
                bindCardItem((OfficialLiveCardItem) view, position, (LiveCardModel) item);
            }

            @Override
            protected View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return createCardView(inflater, parent);
            }

            protected OfficialLiveCardItem createCardView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new OfficialLiveCardItem(context);
            }

            protected void bindCardItem(OfficialLiveCardItem view, int position, LiveCardModel item) {
                // The base binding runs first, then the click listener is replaced for this
                // position's card.
                super.bindView(view, position, item);
                Logger.debug("onItemClick %s", item.toString());
                // Placeholder cards have no live or an id of 0, so tapping them never opens a
                // studio or reports an event.
                final LiveCardModel card = item;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (card.live != null && card.live.id != 0) {
                            // Tapping a card starts the live studio activity and reports a click.
                            ModuleServiceUtil.LiveService.module.startLivestudioActivity(context, card.live.id);
                            LiveCardEventUtil.reportEvent(OfficialChannelLiveListModelView.this.getContext(), "EVENT_FINDER_LIVE_CHANNEL_CLICK", card.live.id);
                        }
                    }
                });

            }
        });
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.hasFixedSize();
        // Nested scrolling and focus are turned off so the strip does not take part in the
        // parent's scrolling or grab focus.
        listView.setNestedScrollingEnabled(false);
        listView.setFocusable(false);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state clears the flag and schedules a sync of the items now
                // visible; dragging and settling both count as scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug("scrollStateChanged scroll_state_idle");
                    isScrolling = false;
                    updateVisibleItems(true);
                } else {
                    isScrolling = true;
                }
            }
        });

        presenter = new OfficialChannelLiveListPresenter(this);
        presenter.requestOffcialChannelLiveList(true);
        // Five empty cards stand in until onOfficialChannelLiveList replaces the whole list.
        fillPlaceholders();
    }

    private void fillPlaceholders() {
        for (int index = 0; index < 5; index++) {
            LiveCardModel item = new LiveCardModel();
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void setTitleName(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setDataListener(OnOfficialChannelLiveListModelViewDataListener dataListener) {
        // The presenter is created in init, so after construction this stores the listener and
        // issues a fresh list request.
        if (this.presenter != null) {
            this.dataListener = dataListener;
            this.presenter.requestOffcialChannelLiveList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeOrTabSelected(ResumeOrTabSelectedEvent event) {
        isExposed = false;
        // Both the event's own flag and DensityUtils.isViewVisible must agree before the exposure
        // is counted, and it is counted again on every such event.
        if (event.visible && DensityUtils.isViewVisible(this)) {
            isExposed = true;
            UmsAgent.onEvent(getContext(), "EVENT_FINDER_LIVE_CHANNEL_EXPOUSURE");
        }
    }

    public void refreshLiveList() {
        Logger.debug("checkIsNeedToRefresh() 检查是否需要刷新");
        // Alongside a new list request, the visible cards are rescheduled for a property sync.
        presenter.requestOffcialChannelLiveList(false);
        updateVisibleItems(true);
    }

    @Override
    public void onOfficialChannelLiveList(List<LZModelsPtlbuf.liveCard> list) {
        // onOfficialChannelLiveListEmpty hides the view, so each list result makes it visible
        // again.
        setVisibility(VISIBLE);
        // Clearing first drops the placeholders as well as any earlier cards; the listener is then
        // told the data is not empty.
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            LiveCardModel item = new LiveCardModel(list.get(i));
            items.add(item);
        }
        adapter.notifyDataSetChanged();
        if (dataListener != null) {
            dataListener.onDataChange(false);
        }

    }

    @Override
    public void onOfficialChannelLiveListEmpty() {
        setVisibility(GONE);
    }

    @Override
    public void onResponseSyncLivesScene(LZLivePtlbuf.ResponseSyncLives responseSyncLives) {
        syncLiveProperties(responseSyncLives);
    }

    /**
     * Matching and property writes run on the main thread, the same thread that updates the
     * items list. Only this method's entry is synchronized, not the work it schedules.
     */
    private synchronized void syncLiveProperties(final LZLivePtlbuf.ResponseSyncLives responseSyncLives) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // For each property, the cards are scanned in order for the same live id.
                List<LZModelsPtlbuf.liveProperty> list = responseSyncLives.getPropertiesList();
                for (LZModelsPtlbuf.liveProperty item : list) {
                    long id = item.getId();
                    int count = items.size();
                    int index = 0;
                    while (index < count) {
                        // A scroll in progress ends the scan for this property; while the flag
                        // stays set every later property breaks out the same way, so nothing is
                        // patched during scrolling.
                        if (isScrolling) {
                            break;
                        }
                        LiveCardModel card = toLiveCard(items.get(index));

                        if (card != null && card.live != null &&
                                card.live.id == id) {
                            // Fields are copied and the position emitted only when at least one of
                            // the five differs; name is compared with equals, so the card's name
                            // must not be null. An unchanged match lets the scan go on to later
                            // cards with the same id.
                            if (!card.live.name.equals(item.getName()) ||
                                    card.live.state != item.getState() ||
                                    card.live.totalListeners != item.getTotalListeners() ||
                                    card.live.endTime != item.getEndTime() ||
                                    card.live.startTime != item.getStartTime()) {
                                card.live.name = item.getName();
                                card.live.state = item.getState();
                                card.live.totalListeners = item.getTotalListeners();
                                card.live.endTime = item.getEndTime();
                                card.live.startTime = item.getStartTime();
                                emitter.onNext(index);
                                // Example: a property for live 42 with a new listener count, where
                                // item 2 holds live 42, patches item 2, emits 2 and moves on to
                                // the next property.
                                break;
                            }
                        }
                        index++;
                    }
                }
                emitter.onComplete();
            }
        }).b(AndroidSchedulers.mainThread())
                .a(pageContext.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .d(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onItemChanged((Integer) o);
                    }

                    public void onItemChanged(Integer position) throws Exception {
                        // Skips the notify once released; the card model has already been patched
                        // by then.
                        if (isReleased) {
                            return;
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }
    /**
     * Returns null for any item that is not a live card, which the sync loop then skips.
     */
    protected LiveCardModel toLiveCard(Item item) {
        if (item instanceof LiveCardModel) {
            return (LiveCardModel) item;
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("onAttachedToWindow()");
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // attaches from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Logger.debug("onDetachedFromWindow()");
    }

    public void setPageContext(PageFragment pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * With enforce false it only reads the visible range and schedules nothing.
     */
    private void updateVisibleItems(boolean enforce) {
        if (layoutManager == null) {
            return;
        }

        // Both are -1 (NO_POSITION) when nothing is laid out; collectLiveIds clamps that to 0.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (enforce) {
            // The 500 is handed on as the delay, paired with TimeUnit.MILLISECONDS.
            scheduleLivePropertyUpdate(firstPosition, lastPosition, 500);
        }
    }

    private void scheduleLivePropertyUpdate(int firstPosition, int lastPosition, int delay) {
        if (pageContext != null) {
            // isRequesting is set before cancelPendingUpdate, so in this path only the stored
            // disposable decides whether the earlier request is disposed.
            isRequesting = true;
            cancelPendingUpdate();
            Observable.a(new int[]{firstPosition, lastPosition})
                    .c(delay, TimeUnit.MILLISECONDS)
                    .a(pageContext.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .c(new Action() {
                        @Override
                        public void run() throws Exception {
                            // This Action clears the same flag and handle that handleLiveIds
                            // clears.
                            isRequesting = false;
                            disposable = null;
                        }
                    })
                    .a(pageContext.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .a(AndroidSchedulers.mainThread())
                    .d(new Function() {
                        @Override
                        public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                            return collectIds((int[]) o);
                        }

                        // Turns the pair of positions into the live ids of the cards between them.
                        public List<Long> collectIds(@io.reactivex.annotations.NonNull int[] index) throws Exception {
                            return collectLiveIds(index[0], index[1]);
                        }
                    })
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            // Stored so the next schedule can dispose this request before it
                            // delivers.
                            disposable = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            handleLiveIds((List<Long>) o);
                        }

                        public void handleLiveIds(@io.reactivex.annotations.NonNull List<Long> liveIds) {
                            isRequesting = false;
                            disposable = null;
                            // No request is made for an empty id list, for example when only
                            // placeholder cards are visible.
                            if (liveIds != null && liveIds.size() > 0 && presenter != null) {
                                presenter.requestSyncLivesScene(liveIds);
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void cancelPendingUpdate() {
        // Nothing is disposed until onSubscribe has stored a handle.
        if (isRequesting && disposable != null) {
            disposable.dispose();
        }
    }

    @NonNull
    private List<Long> collectLiveIds(int firstPosition, int lastPosition) {
        List<Long> liveIds = new ArrayList<>();
        // Negative starts such as NO_POSITION become 0.
        if (firstPosition <= 0) firstPosition = 0;
        // When the last position is not after the first, only the first position is checked. For
        // example, a range of (3, 3) collects just item 3.
        if (lastPosition <= firstPosition) lastPosition = firstPosition;

        Logger.debug("updateLiveProperty firstPosition=%s,lastPosition=%s", firstPosition, lastPosition);
        int index = firstPosition;
        // Stops at the end of items even when lastPosition lies past it.
        while (index <= lastPosition && index < items.size()) {
            Item item = items.get(index);
            long id = 0;
            if (item != null && (item instanceof LiveCardModel)) {
                LiveCardModel card = (LiveCardModel) item;
                if (card.live != null) {
                    id = card.live.id;
                }
            }
            // Ids of zero or below and repeats are skipped; visible cards with ids 7, 7 and 9 give
            // [7, 9].
            if (id > 0 && !liveIds.contains(id)) {
                liveIds.add(id);
            }
            index++;
        }
        return liveIds;
    }

    public static class EmptyHolder {

    }

    public static interface OnOfficialChannelLiveListModelViewDataListener {
        /**
         * This view only ever passes false, from onOfficialChannelLiveList.
         */
        public void onDataChange(boolean isEmpty);
    }
}
