/*
 * Builds and sends the live-home requests for recommended live cards, glory live cards and live
 * sync, returning each as an RxJava Observable. onRequestRecommendLiveCards assembles a JSON extra
 * string and passes it to requestRecommendCards, which fills the protobuf request. State carries
 * between calls: a static first-enter flag shared by all instances, a performanceId echoed back
 * from glory responses, and a lazily created sync repository.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveSyncLiveRepository;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.livebusiness.livehome.components.LiveCardListComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCardListModel extends BaseModel implements LiveCardListComponent.IModel {
    /**
     * Sent with each glory-card request and replaced by the response's value when one is returned.
     * It starts empty, and a request sent before an earlier response is mapped still carries the
     * old value.
     */
    private String performanceId = "";

    /**
     * Static, so it is shared by every instance; only the first recommended-card request after the
     * class loads takes the first-enter path.
     */
    private static boolean isFirstEnter = true;

    private LiveSyncLiveRepository liveSyncLiveRepository;

    @Override
    public Observable<ZalneRaBusiness.ResponsePPRecommendLiveCards> onRequestRecommendLiveCards(
            String tab,
            String subTab,
            int page,
            int pageSize,
            long requestInspirationTime,
            List<Long> inspirationStreamIds,
            int mainPageSwitch
    ) {
        MethodTracer.i(114752);
        JSONObject object = new JSONObject();
        // The first request overrides the caller's page with 4 and adds firstEnter to the extra.
        // For example, with mainPageSwitch 2 the first call sends page 4 and an extra holding both
        // keys, while later calls keep their own page.
        if (isFirstEnter) {
            isFirstEnter = false;
            try {
                object.put("firstEnter", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logz.tag("LiveHomeCardHolder").d("firstEnter");
            page = 4;
        }
        if (mainPageSwitch == 2) {
            try {
                object.put("useNewMainPageSwitch", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When neither flag applies, toString gives "{}". That string is non-empty, so it is still
        // set as the extra.
        Observable<ZalneRaBusiness.ResponsePPRecommendLiveCards> observable = requestRecommendCards(tab, subTab, page, pageSize, requestInspirationTime, inspirationStreamIds, object.toString());
        MethodTracer.o(114752);
        return observable;
    }

    @Override
    public Observable<ZalneRaBusiness.ResponsePPGloryLiveCards> onRequestGloryLiveCards() {
        MethodTracer.i(114755);
        ZalneRaBusiness.RequestPPGloryLiveCards.Builder builder = ZalneRaBusiness.RequestPPGloryLiveCards.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setPerformanceId(performanceId);
        ZalneRaBusiness.ResponsePPGloryLiveCards.Builder responseBuilder = ZalneRaBusiness.ResponsePPGloryLiveCards.newBuilder();
        PBRxTask task = new PBRxTask<>(builder, responseBuilder);
        task.setOP(12599);
        // The mapping runs when the response arrives, not when this method returns, so
        // performanceId changes only after a subscriber receives a response.
        Observable<ZalneRaBusiness.ResponsePPGloryLiveCards> observable = task.observe().map(response -> {
            MethodTracer.i(114756);
            if (response.hasPerformanceId()) {
                performanceId = response.getPerformanceId();
            }
            ZalneRaBusiness.ResponsePPGloryLiveCards build = response.build();
            MethodTracer.o(114756);
            return build;
        });
        MethodTracer.o(114755);
        return observable;
    }

    @Override
    public Observable<LZLivePtlbuf.ResponseSyncLives> onRequestSyncLiveCards(List<Long> liveIds) {
        MethodTracer.i(114754);
        // Created on first use and reused by later sync calls from this instance.
        if (liveSyncLiveRepository == null) {
            liveSyncLiveRepository = new LiveSyncLiveRepository();
        }
        Observable<LZLivePtlbuf.ResponseSyncLives> observable = liveSyncLiveRepository.requestSyncLives(liveIds,1);
        MethodTracer.o(114754);
        return observable;
    }



    private Observable<ZalneRaBusiness.ResponsePPRecommendLiveCards> requestRecommendCards(String tab, String subTab, int page, int pageSize, long requestInspirationVersion, List<Long> inspirationStreamIds, String extra) {
        MethodTracer.i(114753);
        ZalneRaBusiness.RequestPPRecommendLiveCards.Builder b = ZalneRaBusiness.RequestPPRecommendLiveCards.newBuilder();
        b.setHead(PBHelper.buildHead());
        // A blank tab, subTab or extra, a negative page, or a null or empty id list is left out of
        // the request. requestInspirationVersion and pageSize are set on every call.
        if (!TextUtils.isNullOrEmpty(tab)) {
            b.setTab(tab);
        }
        if (!TextUtils.isNullOrEmpty(subTab)) {
            b.setSubTab(subTab);
        }
        if (page >= 0) {
            b.setPage(page);
        }
        if (inspirationStreamIds != null && !inspirationStreamIds.isEmpty()) {
            b.addAllInspirationStreamIds(inspirationStreamIds);
        }
        if (!TextUtils.isNullOrEmpty(extra)) {
            b.setExtra(extra);
        }
        b.setRequestInspirationVersion(requestInspirationVersion);
        b.setPageSize(pageSize);
        ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder responseBuilder = ZalneRaBusiness.ResponsePPRecommendLiveCards.newBuilder();
        PBRxTask task = new PBRxTask<>(b, responseBuilder);
        task.setOP(12545);
        Observable<ZalneRaBusiness.ResponsePPRecommendLiveCards> observable = task.observe().map(response -> {
            MethodTracer.i(114757);
            // An exception from the rcode check is logged and swallowed, so the built response is
            // still emitted downstream.
            try {
                if (response != null && response.hasRcode()) {
                    SessionOutUtil.checkRcode(response.getRcode());
                }
            } catch (Exception e) {
                Logz.e(e);
            }
            ZalneRaBusiness.ResponsePPRecommendLiveCards build = response.build();
            MethodTracer.o(114757);
            return build;
        });
        MethodTracer.o(114753);
        return observable;
    }


}
