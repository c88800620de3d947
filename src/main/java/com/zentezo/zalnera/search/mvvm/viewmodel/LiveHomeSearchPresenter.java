/*
 * Presents the search home screen: saved history, hot words, debounced keyword suggestions, and
 * recommended rooms and users. History is read from and written to shared preferences under one
 * key. Hot words come through the model's callback, and only a reply with result code 0 updates
 * the view. Each suggestion request replaces the previous pending one through a shared Disposable
 * and reaches the view after 500 ms; onDestroy cancels that request before destroying the model.
 * The room and user distribution is fetched with a HomePageServiceClient configured once in the
 * constructor.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.service.ITResponse;
import com.zentezo.itnet.lthrift.service.MethodCallback;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.bean.SearchAnchorData;
import com.zentezo.zalnera.search.bean.SearchLiveRoomData;
import com.zentezo.zalnera.search.mvvm.component.LiveHomeSearchComponent;
import com.zentezo.zalnera.search.ui.home.adapter.SearchHistoryItemProvider;
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil;
import com.dordalio.protocol.home.model.structLiveRoomModule;
import com.dordalio.protocol.home.model.structUserModule;
import com.dordalio.protocol.home.request.RequestSearchDistribute;
import com.dordalio.protocol.home.response.ResponseSearchDistribute;
import com.dordalio.protocol.home.service.HomePageServiceClient;
import com.zalnera.base.model.beans.adv.MediaAdv;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zalnera.idl.IDLExtKt;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveHomeSearchPresenter extends BasePresenter implements LiveHomeSearchComponent.IPresenter {
    private LiveHomeSearchComponent.IView view;
    private LiveHomeSearchComponent.IModel model;
    /**
     * Holds only the latest suggestion subscription; it is null until the first fetchSearchResult
     * and is overwritten on each later call.
     */
    private Disposable searchDisposable;
    private HomePageServiceClient client;

    public LiveHomeSearchPresenter(LiveHomeSearchComponent.IView view) {
        this.view = view;
        model = new LiveHomeSearchModel();

        client = new HomePageServiceClient();
        // The client gets the shared IDL config here, before searchDistribute can use it.
        client.setConfig(IDLExtKt.getIDLConfig());
    }

    @Override
    public void cancelSearchResult() {
        MethodTracer.i(35953);
        // Disposing a subscription that has already delivered or was already disposed does nothing
        // in RxJava, so this can run any number of times.
        if (null != searchDisposable) {
            searchDisposable.dispose();
        }
        MethodTracer.o(35953);
    }

    @Override
    public void fetchSearchHistoryData() {
        MethodTracer.i(35954);
        // Reads the same key that onSaveHistory writes, so saved keywords show up here on the next
        // load.
        List<String> list = SearchSharedPreferencesUtils.getHistoryList("search_history");
        view.showSearchHistory(list);
        MethodTracer.o(35954);
    }

    @Override
    public void fetchSearchHotWords() {
        MethodTracer.i(35956);
        if (model != null) {
            model.fetchSearchHotWords(new Function1<ZalneRaBusiness.ResponsePPQueryHotWords, Unit>() {
                @Override
                public Unit invoke(ZalneRaBusiness.ResponsePPQueryHotWords responsePPQueryHotWords) {
                    MethodTracer.i(35949);
                    Unit unit = handleHotWords(responsePPQueryHotWords);
                    MethodTracer.o(35949);
                    return unit;
                }

                private Unit handleHotWords(ZalneRaBusiness.ResponsePPQueryHotWords responsePPQueryHotWords) {
                    MethodTracer.i(35948);
                    Logz.tag("LiveHomeSearchPresenter").d("fetchSearchHotWords result: " + responsePPQueryHotWords.getRcode());
                    // The rcode is logged before this check, and the view is updated only for a
                    // reply that has an rcode equal to 0.
                    if (responsePPQueryHotWords.hasRcode() && responsePPQueryHotWords.getRcode() == 0) {
                        MediaAdvItemModel mediaAdvItemModel = null;

                        if (responsePPQueryHotWords.hasBanner()) {
                            mediaAdvItemModel = MediaAdvItemModel.Companion.toMediaAdvItemModel(MediaAdv.Companion.from(responsePPQueryHotWords.getBanner()));
                        }

                        SearchHistoryItemProvider.HistoryItemBean historyItemBean = null;

                        // Both lists are filled in hot-word order: one with converted hot-word
                        // items, one with just the names. With no hot words, historyItemBean stays
                        // null and the view is still called with null and the ad, if any.
                        if (responsePPQueryHotWords.getHotWordsCount() > 0) {
                            List hotWordsList = new ArrayList<>();
                            List<String> historyItemBeanList = new ArrayList<>();
                            for (ZalneRaBusiness.structPPHotWord structPPHotWord : responsePPQueryHotWords.getHotWordsList()) {
                                hotWordsList.add(SearchHistoryItemProvider.HistoryItemBean.Companion.toHotWord(structPPHotWord));
                                historyItemBeanList.add(structPPHotWord.getName());
                            }
                            historyItemBean = new SearchHistoryItemProvider.HistoryItemBean(historyItemBeanList);
                            historyItemBean.setHotWords(hotWordsList);
                        }
                        if (view != null) {
                            view.showHotWords(historyItemBean, mediaAdvItemModel);
                        }
                    }
                    /**
                     * 显示提示信息
                     */
                    if (responsePPQueryHotWords.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(responsePPQueryHotWords.getPrompt());
                    }
                    MethodTracer.o(35948);
                    return null;
                }
            });
        }
        MethodTracer.o(35956);
    }

    @Override
    public void fetchSearchResult(String keyword) {
        MethodTracer.i(35955);
        // The report is sent on every call, before the debounce, so a keyword whose suggestion is
        // later cancelled is still reported.
        SearchBuriedReportUtil.INSTANCE.reportSearchResultPage(keyword);
        // Cancelling first makes this a debounce: with calls at 0 ms and 300 ms, the first is
        // disposed at 300 ms and only the second keyword reaches the view, at about 800 ms.
        cancelSearchResult();
        Observable<String> ob = Observable.just(keyword);
        // delay with no scheduler waits on RxJava's computation scheduler, and observeOn moves
        // delivery to the main thread so the view can be touched there.
        searchDisposable = ob.delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        MethodTracer.i(35947);
                        dispatchKeyword(s);
                        MethodTracer.o(35947);
                    }

                    public void dispatchKeyword(String s) {
                        MethodTracer.i(35946);
                        view.showSearchKeyWord(s);
                        MethodTracer.o(35946);
                    }
                });
        MethodTracer.o(35955);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(35957);
        super.onDestroy();
        // Disposing the pending suggestion here stops it from reaching a view after the screen is
        // destroyed.
        cancelSearchResult();
        model.onDestroy();
        MethodTracer.o(35957);
    }

    @Override
    public void onSaveHistory(String keyword) {
        MethodTracer.i(35952);
        SearchSharedPreferencesUtils.saveHistory("search_history", keyword);
        MethodTracer.o(35952);
    }

    @Override
    public void searchDistribute() {
        MethodTracer.i(35958);
        // The request is sent with no fields set.
        client.searchDistribute(new RequestSearchDistribute(), new MethodCallback<ITResponse<ResponseSearchDistribute>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(ITResponse<ResponseSearchDistribute> response) {
                MethodTracer.i(35951);
                handleDistributeResponse(response);
                MethodTracer.o(35951);
            }

            private void handleDistributeResponse(ITResponse<ResponseSearchDistribute> response) {
                MethodTracer.i(35950);
                // Nothing reaches the view unless the response code is 0 and data is present.
                if (response.code == 0) {
                    ResponseSearchDistribute data = response.data;
                    if (data != null) {
                        if (data.prompt != null) {
                            PromptUtil.getInstance().showIdlPrompt(data.prompt);
                        }
                        List<structLiveRoomModule> liveRoomModules = data.liveRoomModules;
                        List<structUserModule> userModules = data.userModules;
                        // moduleOrder is an Integer that can be null; it is unboxed below only
                        // after a null check.
                        Integer moduleOrder = data.moduleOrder;

                        List<SearchLiveRoomData> searchRoomList = new ArrayList<>();
                        List<SearchAnchorData> searchUserList = new ArrayList<>();
                        // Null or empty module lists leave the matching result list empty, so the
                        // view always gets non-null lists.
                        if (liveRoomModules != null && !liveRoomModules.isEmpty()) {
                            for (structLiveRoomModule roomBean : liveRoomModules) {
                                searchRoomList.add(new SearchLiveRoomData(roomBean.liveId,
                                        roomBean.userId, roomBean.liveTitle, roomBean.liveCover,
                                        roomBean.heat, roomBean.onSeatUser));
                            }
                        }
                        if (userModules != null && !userModules.isEmpty()) {
                            for (structUserModule userBean : userModules) {
                                searchUserList.add(new SearchAnchorData(userBean.liveId,
                                        userBean.userId, userBean.nickname, userBean.portrait,
                                        userBean.onlineStatus, userBean.voiceName));
                            }
                        }
                        // isRequestSuccess means at least one list has items: with 0 rooms and 2
                        // users it is true, and with both empty it is false. A missing moduleOrder
                        // becomes 0.
                        view.showDistribute(!searchRoomList.isEmpty() || !searchUserList.isEmpty(),
                                moduleOrder != null ? moduleOrder : 0, searchRoomList, searchUserList);
                    }
                }
                MethodTracer.o(35950);
            }
        });
        MethodTracer.o(35958);
    }
}
