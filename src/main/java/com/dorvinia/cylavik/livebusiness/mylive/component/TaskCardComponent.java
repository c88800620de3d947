/*
 * Contracts for a task card. The model fetches task card info for a live id as an e of the
 * response. The presenter declares parse steps for banner info, a guide action and task groups,
 * matching the view's bind methods for a banner model or view, guide text with an Action, and a
 * task list. The view is set up with an ITaskInfoCard callback, can expand or collapse, and is
 * told about fetch errors. Both view and presenter declare onDestory for teardown.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.views.pagemodel.IMyLivePageModel;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.TaskGroup;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.LiveTaskInfoCardView;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.e;

import java.util.List;

import org.json.JSONObject;

public interface TaskCardComponent {
  interface IModel extends IBaseModel {
     e<LZLiveBusinessPtlbuf.ResponseMyLiveTaskCardInfo> fetchLiveTaskCardInfo(long liveId);
  }

  interface IView {
    void init(LiveTaskInfoCardView.ITaskInfoCard callback);

    void doExpanOpreation(boolean isExpan);

    void bindTaskList(List<TaskGroup> mTaskGroups);

    void bindBannerModel(IMyLivePageModel myLivePageModel);

    void bindBannerView(View view);

    void bindGuide(String guideText, Action action);

    void onFetchError();

    void onDestory();
  }

  interface IPresenter {

    void requestLiveTaskCardInfo(long liveId);

    void parseBannerInfo(String info);

    /**
     * Unlike the other parse methods, this one returns its result: an IMyLivePageModel built from
     * a JSONObject, the same type bindBannerModel accepts.
     */
    IMyLivePageModel parseLiveBannerModel(JSONObject jsonObject);

    void parseGuideAction(String title, String info);

    void parseTaskInfoGroup(List<TaskGroup> taskGroups);

    /**
     * IPresenter does not extend IBasePresenter, so this is its only teardown method in the
     * contract.
     */
    void onDestory();

  }
}
