/*
 * Drives the bulletin editor. getLocalBulletin fills the view synchronously from the model's saved
 * copy. requestEditBulletin sends the text. On success the text is saved locally before the view
 * hears onEditSuccess, so a later getLocalBulletin returns it. On error the view gets onEditFail.
 * Subscriptions go to the base presenter through addDisposable.
 */
package com.dorvinia.cylavik.livebusiness.mylive.presenters;

import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.livebusiness.mylive.base.utils.EditBulletinUtils;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditBulletinComponent;
import com.dorvinia.cylavik.livebusiness.mylive.models.model.BulletinModel;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.disposables.Disposable;

/**
 * The bulletin editor's requests: the saved bulletin fills the editor; a bulletin the server takes
 * is kept on the device as the new saved one.
 */
public class BulletinPresenter extends BasePresenter implements EditBulletinComponent.IPresenter {

    private final EditBulletinComponent.IView view;
    private final EditBulletinComponent.IModel model = new BulletinModel();

    public BulletinPresenter(EditBulletinComponent.IView view) {
        this.view = view;
    }

    @Override
    public void getLocalBulletin() {
        view.onBulletinStringResponse(model.getLocalBulletin());
    }

    @Override
    public void requestEditBulletin(long liveId, final String bulletinText) {
        // The model takes the text first, then the live id.
        model.requestEditBulletin(bulletinText, liveId, new SimpleObserver<LZLiveBusinessPtlbuf.ResponseEditBulletin>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept with this presenter.
                addDisposable(d);
            }

            @Override
            public void onSuccess(LZLiveBusinessPtlbuf.ResponseEditBulletin response) {
                // What is saved is the text that was sent, not anything read from the response.
                EditBulletinUtils.saveBulletin(bulletinText);
                view.onEditSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told.
                super.onError(e);
                view.onEditFail();
            }
        });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // The presenter's teardown and then the model's both run.
        super.onDestroy();
        model.onDestroy();
    }
}
