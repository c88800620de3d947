/*
 * Wraps one OfficialChannelLiveListModelView as a page block. parse reads the block title from the
 * "name" key, and getViewInternal builds and caches the view with that title and the page context.
 * checkViewsVisibility refreshes the live list whenever the view is vertically exposed. The model
 * registers as a view-added listener when content listeners are set, and on release leaves both
 * the view-added and the visibility-check lists if a page context is present. parse must run
 * before the first getViewInternal call for the title to reach the view.
 */
package com.dorvinia.cylavik.page.json.model;

import android.view.View;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.views.OfficialChannelLiveListModelView;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialChannelLiveListModel extends PageModel implements PageFragment.OnViewAddedListener, NeedCheckViewsVisibility {

    private OfficialChannelLiveListModelView modelView;
    private String titleName;//电台频道名

    @Override
    protected void setContentListeners(PageFragment pageContext) {
        super.setContentListeners(pageContext);
        if (mContext != null) {
            pageContext.addOnViewAddedListener(this);
            Logger.debug("setContentListeners addOnViewAddedListener()");
        }
    }


    /**
     * The listener reaches the view only if the view has already been built; a call made before
     * getViewInternal is dropped, not stored.
     */
    public void handlePullToRefresh(OfficialChannelLiveListModelView.OnOfficialChannelLiveListModelViewDataListener dataListener) {
        if (modelView != null) {
            modelView.setDataListener(dataListener);
        }
    }

    /**
     * Left, right and bottom margins are fixed at 8, while the top margin comes from the inherited
     * marginTop field.
     */
    @Override
    public int getMarginLeft() {
        return 8;
    }

    @Override
    public int getMarginRight() {
        return 8;
    }


    @Override
    public int getMarginTop() {
        return marginTop;
    }

    @Override
    public int getMarginBottom() {
        return 8;
    }

    @Override
    public void onModelClicked() {
        Logger.debug("OfficialChannelLiveListModel onModelClicked()");
    }

    @Override
    protected void releaseSelf() {
        Logger.debug("OfficialChannelLiveListModel releaseSelf()");
        // Unregistering from both page callback lists stops the page from calling back into this
        // model after release.
        if (mContext != null) {
            mContext.removeCheckViewsVisibility(this);
            mContext.removeOnViewAddedListener(this);
            Logger.info("OfficialChannelLiveListModel removeOnViewAddedListener()");
        }
        modelView.setReleased(true);
    }


    @Override
    protected View getViewInternal() {
        Logger.debug("OfficialChannelLiveListModel getViewInternal()");
        // The view is built once and reused, so titleName and the page context are applied only on
        // that first build.
        if (modelView != null) {
            return modelView;
        }
        modelView = new OfficialChannelLiveListModelView(mContext.getActivity());
        modelView.setTitleName(titleName);
        modelView.setPageContext(mContext);
        modelView.setReleased(false);
        return modelView;
    }

    @Override
    public void parse(JSONObject obj) throws JSONException {
        super.parse(obj);
        Logger.debug("OfficialChannelLiveListModel parse() %s", obj);
        if (obj.has("name")) {
            titleName = obj.getString("name");
        }
    }


    @Override
    public void checkViewsVisibility() {
        Logger.info("OfficialChannelLiveListModel checkViewsVisibility()");
        // Every check that finds the view exposed refreshes the list, but the exposure event is
        // reported at most once per view because the isExposed flag lives on the view itself.
        if (DensityUtils.isExposedVertical(modelView)) {
            Logger.info("OfficialChannelLiveListModel isExposedVertical");
            handleCheckUpdateData();
            if (mContext != null && !modelView.isExposed) {
                modelView.isExposed = true;
                UmsAgent.onEvent(mContext.getContext(), "EVENT_FINDER_LIVE_CHANNEL_EXPOUSURE");
            }
        }
    }

    private void handleCheckUpdateData() {
        if (modelView != null) {
            modelView.refreshLiveList();
        }
    }

    @Override
    public void onViewAdded(PageFragment fragment, View view) {
        Logger.info("OfficialChannelLiveListModel onViewAdded()");
    }
}
