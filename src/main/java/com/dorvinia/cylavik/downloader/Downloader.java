/*
 * Implements the IGiftDownInterface binder on the service side: incoming requests go to the
 * LiveWebAnimResDown singleton. That downloader's state events and list-finished events are
 * forwarded to the single IOnDownloadListener the client registers. The constructor registers this
 * object as LiveWebAnimResDown's listener, so events flow only after it is built. unregister
 * detaches the client and cancels all downloads.
 */
package com.dorvinia.cylavik.downloader;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.IGiftDownInterface;
import com.dorvinia.cylavik.common.IOnDownloadListener;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.utils.LiveWebAnimResDown;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class Downloader extends IGiftDownInterface.Stub implements LiveWebAnimResDown.OnDownloadListener {
    private IOnDownloadListener downloadListener;

    public Downloader() {
        LiveWebAnimResDown.getInstance().setListener(this);
    }

    public interface IOnDownloadListFinished {
        void OnDownloadListFinished();
    }

    public void placeholder(){
    }

    public void unregister() {
        MethodTracer.i(58524);
        downloadListener = null;
        LiveWebAnimResDown.getInstance().cancelAll();
        MethodTracer.o(58524);
    }

    /**
     * Forwarding is skipped while no client listener is set; any exception from the remote call,
     * such as one from a client that has died, is printed so the download callback is not
     * interrupted.
     */
    @Override
    public void onDownloadState(int state, String effectId) {
        MethodTracer.i(58522);
        Logz.i("Downloader onDownloadState state = %s,effectId = %s", state, effectId);
        if (null != downloadListener) {
            try {
                downloadListener.fireDownLoadStates(state, effectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(58522);
    }

    @Override
    public void onListDownloadFinished() {
        MethodTracer.i(58523);
        Logz.i("onListDownloadFinished................");
        if (null != downloadListener) {
            try {
                downloadListener.onDownloadFinished();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(58523);
    }

    @Override
    public void setOnDownLoadListener(IOnDownloadListener downloadListener) {
        // Replaces any earlier listener; a null argument stops forwarding as unregister does, but
        // cancels no downloads.
        this.downloadListener = downloadListener;
    }

    @Override
    public void startDownLoad(AnimEffect animEffect) {
        MethodTracer.i(58519);
        Logz.i("Downloader startDownLoad = %s", animEffect.toString());
        // Each request only hands work to LiveWebAnimResDown; progress comes back through
        // onDownloadState.
        LiveWebAnimResDown.getInstance().download2(animEffect, false, false, false);
        MethodTracer.o(58519);
    }

    @Override
    public void startDownLoadList(List animEffects) {
        MethodTracer.i(58521);
        Logz.i("Downloader startDownLoadList = %s", animEffects.toString());
        LiveWebAnimResDown.getInstance().downloadList(animEffects, false);
        MethodTracer.o(58521);
    }

    @Override
    public void startDownLoadToTop(AnimEffect animEffect) {
        MethodTracer.i(58520);
        LiveWebAnimResDown.getInstance().downloadToTop(animEffect);
        MethodTracer.o(58520);
    }

}
