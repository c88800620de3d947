/*
 * Contracts for picking a live tag. The model fetches the tag list through a SimpleObserver and
 * returns a LinkedList of commonly used tags. The view is fed common tags with a description, the
 * full tag-item list and a pre-live list, and is also told to render more tags or hide the common
 * section.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.livebusiness.mylive.bean.CommonUseLiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTagItem;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.LinkedList;
import java.util.List;

public interface LiveTagComponent {
  interface IModel extends IBaseModel {

    void requestLiveTagList(SimpleObserver<LZLiveBusinessPtlbuf.ResponseMyLiveTagList> observer);

    /**
     * Returned synchronously, unlike the tag list, which arrives only through an observer.
     */
    LinkedList<CommonUseLiveTag> getCommonUsedTag();

  }

  interface IView {

    void onCommonUsedTagList(List<CommonUseLiveTag> list, String desc);


    void onLiveTagList(List<LiveTagItem> list);

    void renderMoreTag();

    void onGetPreLiveLiveTagList(List<CommonUseLiveTag> list);

    void hideCommonUsedTag();

  }

  interface IPresenter extends IBasePresenter {

    void hasNewLiveTagList();

    void getLiveTagList();

    void getCommonUsedTag(boolean selectWhenNull);

    void requestLiveTagList(boolean showPreStartList);


  }


}
