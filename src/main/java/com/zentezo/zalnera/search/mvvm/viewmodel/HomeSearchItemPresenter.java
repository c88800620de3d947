/*
 * Drives one search result tab, for rooms when searchType is 1 or users when it is 2, and holds
 * the current keyword and paging cursor as shared state. toRefresh must run first: it stores the
 * keyword, clears the cursor and requests the first page. toLoadMore then repeats the request with
 * the cursor left by the previous reply. Each reply updates the cursor, shows any prompt, and
 * converts the body and optional banner. It then either shows the empty view or pushes the chosen
 * list to the view, and finally reports whether it was the last page.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel;

import com.google.protobuf.ProtocolStringList;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.bean.PPSearchRsp;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.mvvm.component.HomeSearchItemComponent;
import com.zalnera.base.model.beans.adv.MediaAdv;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

public class HomeSearchItemPresenter extends BasePresenter implements HomeSearchItemComponent.IPresenter {

    private HomeSearchItemComponent.IView view;
    private HomeSearchItemComponent.IMode model;
    private int searchType;
    private String keyword;
    /**
     * An empty cursor asks for the first page; it is replaced only by a cursor the server returns.
     */
    private String cursor="";

    public HomeSearchItemPresenter(HomeSearchItemComponent.IView view, int searchType) {
        this.view = view;
        this.searchType = searchType;
        model = new HomeSearchItemModel();
    }


    private void requestSearch(boolean isRefresh) {
        MethodTracer.i(35944);
        // The cursor and keyword are read now, when the request is built, so a reply that later
        // changes cursor affects only the next request.
        model.fetchSearchListData(new MvpBaseObserver<ZalneRaBusiness.ResponsePPSearch>(this) {
            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPSearch responsePPSearch) {
                MethodTracer.i(35942);
                handleSearchResponse(responsePPSearch);
                MethodTracer.o(35942);
            }

            private void handleSearchResponse(ZalneRaBusiness.ResponsePPSearch responsePPSearch) {
                MethodTracer.i(35940);
                if (responsePPSearch != null) {
                    Logz.d("requestSearch onSuccess,hasCursor?:%s,cursor:%s", responsePPSearch.hasCursor(), responsePPSearch.getCursor());
                    // When a reply carries no cursor the old one stays, so the next load-more
                    // sends the same cursor again.
                    if (responsePPSearch.hasCursor()) {
                        cursor = responsePPSearch.getCursor();
                    }
                    if (responsePPSearch.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(responsePPSearch.getPrompt());
                    }
                    PPSearchRsp pPSearchRsp = PPSearchRsp.from(responsePPSearch);
                    MediaAdvItemModel mediaAdvItemModel = null;
                    if (responsePPSearch.hasBanner()) {
                        mediaAdvItemModel = MediaAdvItemModel.Companion.toMediaAdvItemModel(MediaAdv.Companion.from(responsePPSearch.getBanner()));
                    }
                    ProtocolStringList reportJsonListList = responsePPSearch.getReportJsonListList();
                    // 1：房间
                    if (searchType == 1) {
                        // The empty view is used only for a first page with no rooms; an empty
                        // load-more page falls to the else branch and is passed to
                        // showSearchListData as an empty list.
                        if (pPSearchRsp.liveRooms.isEmpty() && isRefresh) {
                            if (view != null) {
                                view.showEmptyView();
                            }

                            // Reports a result exposure with a count of 0 under the room label.
                            SearchCobubEventUtils.reportSearchResultExposure(0, "房间", "", "", "", "");
                        } else {
                            if (view != null) {
                                view.hidnEmptyView();
                                view.showSearchListData(isRefresh, pPSearchRsp.liveRooms, reportJsonListList, mediaAdvItemModel);
                            }
                        }
                    // 2：用户
                    } else if (searchType == 2) {
                        if (pPSearchRsp.users.isEmpty() && isRefresh) {
                            if (view != null) {
                                view.showEmptyView();
                            }
                            SearchCobubEventUtils.reportSearchResultExposure(0, "用户", "", "", "", "");
                        } else {
                            if (view != null) {
                                view.hidnEmptyView();
                                view.showSearchListData(isRefresh, pPSearchRsp.users, reportJsonListList, mediaAdvItemModel);
                            }
                        }
                    }
                    // Runs for every non-null reply, including one for a searchType other than 1
                    // or 2, for which no list is shown.
                    if (view != null) {
                        view.onLastPage(pPSearchRsp.isLastPage());
                    }

                }
                MethodTracer.o(35940);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(35941);
                super.onError(e);
                // Only a failed refresh shows the empty view; a failed load-more leaves the
                // current list as it is.
                if (isRefresh) {
                    view.showEmptyView();
                }
                MethodTracer.o(35941);
            }
        }, searchType,cursor,keyword);

        MethodTracer.o(35944);
    }


    @Override
    public void toLoadMore() {
        MethodTracer.i(35945);
        requestSearch(false);
        MethodTracer.o(35945);
    }


    @Override
    public void toRefresh(String keyword) {
        MethodTracer.i(35943);
        // The cursor is cleared before requestSearch because that call reads cursor and keyword as
        // they are at that moment.
        cursor="";
        this.keyword=keyword;
        requestSearch(true);
        MethodTracer.o(35943);
    }



}
