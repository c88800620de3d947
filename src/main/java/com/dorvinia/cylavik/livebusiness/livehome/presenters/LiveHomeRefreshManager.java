/*
 * Counts in-flight live home refresh requests and reports when all of them have ended. A single
 * process-wide instance owns one RefreshObserver. subscribe hands that observer to a request
 * source, which calls onStartRequest and onEndRequest around each request, and unsubscribe
 * detaches it by binding null. When the count falls to zero, the finish callback is posted to the
 * main thread.
 */
package com.dorvinia.cylavik.livebusiness.livehome.presenters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

/**
 * 直播首页刷新请求监听
 */
public class LiveHomeRefreshManager {
    private RefreshObserver observer =new  RefreshObserver();

    private final static LiveHomeRefreshManager INSTANCE =new LiveHomeRefreshManager();
    private LiveHomeRefreshManager(){}
    public static LiveHomeRefreshManager getInstance(){return INSTANCE;}

    public void subscribe(ILiveHomeRequestSubscribes iLiveHomeRequestSubscribes){
        if (null != iLiveHomeRequestSubscribes)
        iLiveHomeRequestSubscribes.bindLiveHomeRequestObserve(observer);
    }
    public void unsubscribe(ILiveHomeRequestSubscribes iLiveHomeRequestSubscribes){
        if (null != iLiveHomeRequestSubscribes)
            iLiveHomeRequestSubscribes.bindLiveHomeRequestObserve(null);
    }

    private static class RefreshObserver implements ILiveHomeRefreshManageObserver{

        private ILiveHomeRefreshRequestStatus statusCallback;

        /**
         * Number of requests started but not yet ended; the ++ and -- run under synchronized
         * because volatile alone does not make them atomic.
         */
        private volatile int fetchCount =0;

        @Override
        public void onEndRequest(int code, String tag) {
            synchronized (this){
                fetchCount --;
                Logz.tag("liveHomeLog").i("onEndRequest-> id:%s,tag:%s ,fetchCount :%s",code,tag,fetchCount);
                notifyIfIdle();
            }
        }

        private void notifyIfIdle() {
            // Two starts then two ends move the count 1, 2, 1, 0, and only the last end posts the
            // callback. An extra end at zero would go to -1, be clamped back to 0 and post again.
            if (fetchCount <= 0){
                fetchCount =0;
                if (null != statusCallback)
                    ApplicationUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the Runnable runs on the main thread, because the
                            // field may have changed after the post.
                            if (null != statusCallback)
                                statusCallback.onRefreshRequestsFinish();
                        }
                    });
            }
        }

        @Override
        public void onStartRequest(int id, String tag) {
            synchronized (this){
                fetchCount ++;
                Logz.tag("liveHomeLog").i("onStartRequest-> id:%s,tag:%s ,fetchCount: %s",id,tag,fetchCount);
            }

        }
    }


    public interface ILiveHomeRequestSubscribes{
        void bindLiveHomeRequestObserve(ILiveHomeRefreshManageObserver observer);
    }

    public interface ILiveHomeRefreshRequestStatus{
        void onRefreshRequestsFinish();
    }

    public interface ILiveHomeRefreshManageObserver{
        void onEndRequest(int id,String tag);
        void onStartRequest(int id,String tag);
    }
}
