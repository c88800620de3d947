/*
 * Sends one page of a search request over the protobuf RX task layer and hands the response to the
 * caller's observer. fetchSearchListData fills a request builder with the common head, type,
 * cursor and keyword, and pairs it with an empty response builder. It then subscribes the given
 * observer, so the result arrives on the main thread. fetchSearchListDataTest returns an empty
 * PPSearchRsp without making any request.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.bean.PPSearchRsp;
import com.zentezo.zalnera.search.mvvm.component.HomeSearchItemComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HomeSearchItemModel extends BaseModel implements HomeSearchItemComponent.IMode {

    @Override
    public void fetchSearchListData(BaseObserver<ZalneRaBusiness.ResponsePPSearch> observer, int searchType,String cursor,String keyword) {
        // Each MethodTracer.i has a matching MethodTracer.o with the same id at method exit, so
        // both must stay paired when the body changes.
        MethodTracer.i(35939);
        ZalneRaBusiness.RequestPPSearch.Builder requestPPSearch = ZalneRaBusiness.RequestPPSearch.newBuilder();
        requestPPSearch.setHead(PBHelper.buildHead());
        requestPPSearch.setType(searchType);
        requestPPSearch.setCursor(cursor);
        requestPPSearch.setKeyword(keyword);

        // This empty response builder is handed to the task, whose stream later emits a builder of
        // this type.
        ZalneRaBusiness.ResponsePPSearch.Builder build = ZalneRaBusiness.ResponsePPSearch.newBuilder();
        PBRxTask task = new PBRxTask(requestPPSearch, build);
        task.setOP(12344);
        // The task yields a builder, so it is built into the message before reaching the observer;
        // the network work runs on Schedulers.io() and the result is observed on the main thread.
        task.observe().map((Function<ZalneRaBusiness.ResponsePPSearch.Builder, ZalneRaBusiness.ResponsePPSearch>)
                ZalneRaBusiness.ResponsePPSearch.Builder::build).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        MethodTracer.o(35939);
    }

    /**
     * 测试用的接口替代
     * @return
     */
    @Override
    public PPSearchRsp fetchSearchListDataTest() {
        MethodTracer.i(35938);
        PPSearchRsp testFansData = new PPSearchRsp();
        MethodTracer.o(35938);
        return testFansData;
    }



}
