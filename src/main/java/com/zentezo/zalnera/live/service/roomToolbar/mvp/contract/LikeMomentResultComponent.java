package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import android.view.View;

import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;

import java.util.List;

/**
 * The like moment's result page: the matched pairs, the most popular guests, and sharing the page
 * as an image.
 */
public interface LikeMomentResultComponent {

    interface IView extends IBaseView<IBasePresenter> {
        /** The size of the bitmap the shared image is drawn at, and the view drawn into it. */
        int getBitMapWidth();

        int getBitmapHeight();

        View getDrawView();

        void matchDatas(List list);

        void mostPopular(List list);

        /** No pair matched tonight. */
        void showTonightSafe();

        void showMatchTips(int herAndMeCount);

        void hideMatchTips();

        void showProgressDialog();

        void hideProgressDialog();

        void showShareTextView();

        void hideShareTextView();

        void onShareStatus(int shareStatus);
    }

    interface IPresenter extends IBasePresenter {
        void requestMatchDatas(List datas);

        /** The user's own result when they are a guest that someone picked, else null. */
        LikeMomentResult isGuestAndBeSelect(List allList);

        void onClickShare();
    }
}
