/*
 * Shows a location-based list block whose rows come from a repeating network request, leaving row
 * views and item filtering to subclasses. parse maps the JSON block onto Data with Gson.
 * setContentListeners subscribes to scene end events and fragment callbacks, and onViewAdded
 * builds a hidden LbsContainerView and starts the sync loop. SyncListTask sends an LbsDatasScene
 * and reposts itself every minute on the main thread. end checks the reply, and onSuccess keeps
 * the items isShow accepts and reveals the container. releaseSelf cancels the request, stops the
 * loop and unsubscribes.
 */
package com.dorvinia.cylavik.page.json.model;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.LbsDatasScene;
import com.dorvinia.cylavik.protocol.LZAdBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.views.ad.LbsContainerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LbsBaseModel<T> extends PageModel
        implements PageFragment.OnResumeListener, PageFragment.OnViewAddedListener
        , NeedCheckViewsVisibility, LbsContainerView.IContainerModel<T>, ITNetSceneEnd {
    /**
     * One minute in milliseconds: 1 * 60 * 1000 = 60000.
     */
    private final static long SYNC_INTERVAL = 1 * (60 * 1000);
    private LbsContainerView mContainerView;
    private List<T> mListData = new ArrayList<>();
    private LbsDatasScene mLbsDatasScene;
    private Data mData;
    private String mTitle;
    private String mPageName;
    /**
     * Handler and task are nulled by destroySync; postSync recreates them through initSync, so a
     * resume after release starts the loop again.
     */
    private Handler mSyncHandler;
    private SyncListTask mSyncListTask;

    public LbsBaseModel() {
        initSync();
    }

    @Override
    public void onPageResume(PageFragment fragment) {
        //回到这个类
        postSync();
    }

    private void initSync() {
        Logger.d("%s initSync", this);
        if (mSyncHandler == null) {
            mSyncHandler = AppHandlers.mainThreadPoster;
        }
        if (mSyncListTask == null) {
            mSyncListTask = new SyncListTask();
        }
    }

    /**
     * Each run sends one request and then schedules the next, so once posted the loop keeps going
     * until destroySync removes it.
     */
    private class SyncListTask implements Runnable {
        @Override
        public void run() {
            Logger.d("%s %s run ", LbsBaseModel.this, this);
            sendLbsDataScene();
            mSyncHandler.postDelayed(this, SYNC_INTERVAL);
        }
    }

    @Override
    public void onModelClicked() {
        //不需要实现。
    }

    @Override
    protected void releaseSelf() {
        Logger.d("%s releaseSelf", this);
        mContainerView = null;
        mListData = null;
        // Cancelling the pending request, stopping the loop and removing the scene end listener
        // together stop both new sends and later calls to end.
        CylaVikCore.getNetSceneQueue().cancel(mLbsDatasScene);
        destroySync();
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(833, this);
        if (mContext != null) {
            mContext.removeOnViewAddedListener(this);
            mContext.removeNeedCheckViewsVisibility(this);
            mContext.removeOnResumeListener(this);
        }
    }

    private void destroySync() {
        if (mSyncListTask != null) {
            mSyncHandler.removeCallbacks(mSyncListTask);
        }
        mSyncListTask = null;
        mSyncHandler = null;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {
        super.parse(object);
        Logger.d("%s parse ", object.toString());
        Gson gson = new Gson();
        // Gson fills Data by matching JSON keys to its field names, so keys such as showCount or
        // marginTop must be spelled the same way in the page JSON.
        mData = gson.fromJson(object.toString(), Data.class);
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        super.setContentListeners(context);
        // end receives every finished scene of this kind, so it compares the scene with
        // mLbsDatasScene to ignore requests sent by other models.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(833, this);
        if (context != null) {
            context.addOnViewAddedListener(this);
            context.addNeedCheckViewsVisibility(this);
            context.addOnResumeListener(this);
        }
    }

    @Override
    protected View getViewInternal() {
        Logger.d("%s getViewInternal %s", this, mContainerView);
        if (mContainerView != null) {
            return mContainerView;
        } else {
            initView();
            return mContainerView;
        }
    }


    @Override
    public void onViewAdded(PageFragment context, View view) {
        Logger.d("%s onViewAdded", this);
        // Builds a new container even when getViewInternal already cached one, then requests data
        // at once rather than waiting a full interval.
        initView();//生成一个view
        postSync();//请求数据
    }

    private void initView() {
        Logger.d("%s initView", this);
        mContainerView = new LbsContainerView(mContext.getActivity());
        // The container stays hidden until onSuccess receives a non-empty list.
        mContainerView.setVisibility(View.GONE);
        mContainerView.setContainerModel(this);
        if (mData != null) {
            mContainerView.setShowCount(mData.showCount);
            mContainerView.setMargin(mData.marginTop, mData.marginRight, mData.marginBottom, mData.marginLeft);
            mContainerView.setTitleInfo(mData.name, mData.canRefresh, mData.showMoreTitle);
            // The page name comes from the parent model's fragment and falls back to an empty
            // string when there is no parent or no parent context.
            mPageName = (mParent != null && mParent.mContext != null) ? mParent.mContext.getPageName() : "";
            mTitle = mData.name;
            mContainerView.setCobubInfo2(mData.name, mPageName);
        }
    }

    @Override
    public void checkViewsVisibility() {
        mContainerView.checkViewsVisibility();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.d("%s end( %d, %d, %s, %s)", this, errType, errCode, errMsg, scene);
        // Counts as failure when the scene is not this model's latest request, when errType is
        // neither 0 nor 4, or when errCode is 246 or above. A non-empty errMsg is shown as a
        // toast.
        if (scene == null || scene != mLbsDatasScene
                || (errType != 0 && errType != 4)
                || errCode >= 246) {
            Logger.d("lbs request lives fail %s", errMsg);
            if (!StringUtils.isEmpty(errMsg) && getContext() != null) {
                Context context = getContext().getContext();
                if (context != null) {
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
            onFail();
        } else {
            LZAdBusinessPtlbuf.ResponseLbsDatas response = null;
            LbsDatasScene lbsDatasScene = ((LbsDatasScene) scene);
            if (lbsDatasScene.response != null) {
                response = ((LbsDatasScene) scene).response.getData();
            }
            // Only result codes 0 and 1 deliver items; other codes and a missing rcode neither
            // update nor hide the container.
            if (response != null && response.hasRcode()) {
                switch (response.getRcode()) {
                    case 0:
                    case 1:
                        onSuccess(((LbsDatasScene) scene).getList());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void onSuccess(List<T> list) {
        Logger.d("%s onSuccess", this);
        // A non-empty reply replaces the held items with those isShow accepts; e.g. five cards
        // where two fail isShow leave three. The container becomes visible even if none of them
        // pass.
        if (list != null && !list.isEmpty()) {
            Logger.d("%s onSuccess dataSize=", this, list.size());
            if (mListData == null) {
                mListData = new ArrayList<>();
            }
            mListData.clear();
            for (T l : list) {
                //若请求回来的数据是show的话就加入到mListdata中
                if (isShow(l)) {
                    mListData.add(l);
                }
            }
            if (mContainerView != null) {
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.setData(mListData);
            }
        } else if ((mListData == null || mListData.isEmpty()) && mContainerView != null) {
            // Like onFail, this hides the container only when one exists.
            mContainerView.setVisibility(View.GONE);
        }
    }

    protected void onFail() {
        Logger.d("%s onFail", this);
        // The container stays visible when items are already held, so a failed refresh leaves the
        // last shown list in place.
        if ((mListData == null || mListData.isEmpty()) && mContainerView != null) {
            mContainerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onReloadClick() {
        postSync();
    }

    public Data getData() {
        return mData;
    }

    public List<T> getListData() {
        return mListData;
    }

    private void sendLbsDataScene() {
        Logger.d("%s sendLbsDataScene", this);
        // Without parsed Data there is nothing to request, but the loop still reschedules itself.
        if (mData != null) {
            mLbsDatasScene = getLbsDataScene();
            CylaVikCore.getNetSceneQueue().send(mLbsDatasScene);
        }

    }

    private void postSync() {
        Logger.d("%s postSync", this);
        if (isNeedInit()) {
            initSync();
        }
        // Removing the pending task first keeps a single chain of runs, so repeated resumes or
        // reload clicks do not stack parallel one-minute loops.
        mSyncHandler.removeCallbacks(mSyncListTask);
        mSyncHandler.post(mSyncListTask);
    }

    private boolean isNeedInit() {
        return mSyncHandler == null || mSyncListTask == null;
    }

    protected abstract LbsDatasScene getLbsDataScene();

    public abstract boolean isShow(T data);

    public String getTitle() {
        return mTitle;
    }

    public String getPageName() {
        return mPageName;
    }

    public class Data {
        public String type;
        public String exId;
        public String name;
        public boolean canRefresh;
        public String showMoreTitle;
        public int showCount;
        public int marginTop;
        public int marginRight;
        public int marginBottom;
        public int marginLeft;
    }
}
