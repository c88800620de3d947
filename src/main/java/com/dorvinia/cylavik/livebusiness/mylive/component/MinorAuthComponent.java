/*
 * Contracts for three requests, each reported through a SimpleObserver: a minor check on a file
 * path, an upload of minor authentication info, and open-live permission. The presenter adds
 * nothing to IBasePresenter. Results go to three separate views: permission codes with progress
 * show and dismiss, the check result, and upload success.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.livebusiness.common.models.bean.MinorAuthInfo;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface MinorAuthComponent {
  interface IModel extends IBaseModel {
    public void requestCheckMinor(String file_path, SimpleObserver<LZLiveBusinessPtlbuf.ResponseCheckMinor> observer);
    public void requestUploadMinorAuth(MinorAuthInfo minorAuthInfo, SimpleObserver<LZLiveBusinessPtlbuf.ResponseUploadMinorAuth> observer);
    void requestOpenLivePermission(SimpleObserver<LZLiveBusinessPtlbuf.ResponseOpenLivePermission> observer);
  }

  interface IPresenter extends IBasePresenter {

  }

  interface IOpenLiveView {
    /**
     * Receives the response code, permission value, user level and whether to show the live
     * agreement as separate primitives rather than the response object.
     */
    void onOpenLivePermission(int rcode, int zft_permission, int user_level, boolean showLiveAgreement);
    void showProgress();
    void dissmissProgress();
  }

  interface ICheckMinorView {
    void isMinor(boolean isCheckPass);
  }

  interface IUploadMinorView {
    void upLoadSuccess(boolean success);
  }

}
