/*
 * Shares a base64-encoded image, with optional text, to one of three platforms chosen by number,
 * authorizing first when the platform needs it. shareImage checks the platform and returns at
 * once. It then decodes or compresses the image on a new thread and, on the UI thread, stores the
 * platform and share data in an ImageShareHolder. The private shareImage sends that holder and
 * clears it, either straight away or from onAuthorizeSucceeded; the cancel and failure callbacks
 * clear it and show a toast. Only one pending share is kept, so a new call replaces one still
 * awaiting authorization.
 */
package com.dorvinia.cylavik.page.json.model;

import android.util.Base64;
import android.util.Log;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ImageUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.wxapi.WXEntryActivity;

import java.util.HashMap;

public class JSShareImageModel implements IThirdPlatformManager.OnAuthorizeCallback {
  private BaseActivity activity;
  private ImageShareHolder mImageShareHolder;

  /**
   * Returns false for any other platform number, or when ShareManager has no such platform. true
   * only means the background work started, not that sharing succeeded. image must be non-null,
   * since its length is logged first.
   */
  public boolean shareImage(final BaseActivity activity, final String image, final String text, final int platform, final ThirdPlatform.OnSharedListener sharedListener) {
    this.activity = activity;
    Log.d("shareImage", String.format("size %d, text %s, platform %d", new Object[] { Integer.valueOf(image.length()), text, Integer.valueOf(platform) }));
    if ((platform == 22) || (platform == 23) || (platform == 1)) {
      final boolean isShareWeixin = (platform == 22) || (platform == 23);
      final ThirdPlatform thirdPlatform = ShareManager.getInstance().getPlatform(platform);
      if (thirdPlatform == null) {
        return false;
      }
      new Thread(new Runnable() {
        @Override
        public void run() {
          byte[] imageBytes;
          if (isShareWeixin) {
            // Platforms 22 and 23 get the image compressed to at most 1048576 bytes; platform 1
            // gets the plain decoded bytes.
            imageBytes = ImageUtils.compressBase64Image(image, 1048576);
          } else {
            imageBytes = Base64.decode(image, 0);
          }
          final HashMap<String, String> shareData = new HashMap<String, String>();
          String imageData = ImageUtils.encodeCompressedImage(image, imageBytes, 1048576);
          if (imageData != null) {
            shareData.put("imageData", imageData);
          }
          if (!StringUtils.isNullOrEmpty(text)) {
            shareData.put("text", text);
          }
          if (platform == 1) {
            // Platform 1 also receives the original base64 string.
            shareData.put("imageRawData", image);
          }
          shareData.put("SHARE_TYPE", "image");
          final byte[] bigBitmapBytes = imageBytes;
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Log.d("shareImage", "isShareWeixin " + isShareWeixin);
              if (isShareWeixin) {
                // The full byte array is handed over through a static field before sharing starts.
                WXEntryActivity.sBigBitmapByteArr = bigBitmapBytes;
              }
              activity.getApplicationContext();
              thirdPlatform.setOnSharedListener(sharedListener);
              JSShareImageModel.this.mImageShareHolder = new ImageShareHolder();
              JSShareImageModel.this.mImageShareHolder.mPlatform = thirdPlatform;
              JSShareImageModel.this.mImageShareHolder.mShareData = shareData;
              // Authorization is needed only when the platform neither shares through its client
              // app nor is already valid; in that case the share continues in
              // onAuthorizeSucceeded.
              if ((!thirdPlatform.isUseClientToShare()) && (!thirdPlatform.isValid())) {
                Log.d("shareImage", "authorize begin");
                Logger.debug("shareImage auth");
                thirdPlatform.authorize(activity, JSShareImageModel.this);
                return;
              }
              Log.d("shareImage", "ashareImage share begin");
              Logger.debug("shareImage share begin");
              JSShareImageModel.this.shareImage();
            }
          });
        }
      }).start();
      return true;
    }
    return false;
  }
  
  private void shareImage() {
    // If any piece is missing the holder is discarded without sharing, for example when
    // authorization succeeds after the holder was already cleared.
    if ((this.mImageShareHolder == null) || (this.mImageShareHolder.mPlatform == null) || (this.mImageShareHolder.mShareData == null))
    {
      this.mImageShareHolder = null;
      return;
    }
    ToastUtils.showToast(this.activity, R.string.toast_share_ongoing);
    Log.d("shareImage", "mImageShareHolder.mPlatform.share");
    this.mImageShareHolder.mPlatform.share(this.activity, this.mImageShareHolder.mShareData);
    // Clearing the holder after sending stops a later authorization callback from sharing the same
    // data twice.
    this.mImageShareHolder = null;
  }
  
  @Override
  public void onAuthorizeCanceled(int platformId) {
    Logger.debug("shareImage onAuthorizeCanceled");
    this.mImageShareHolder = null;
    ToastUtils.showToast(this.activity, R.string.share_auth_cancel);
  }
  
  @Override
  public void onAuthorizeFailed(int platformId, IThirdPlatformManager.AuthorizeFailure failure) {
    Logger.debug("shareImage onAuthorizeFailed");
    this.mImageShareHolder = null;
    ToastUtils.showToast(this.activity, R.string.share_auth_fail);
  }
  
  @Override
  public void onAuthorizeSucceeded(int platformId) {
    Logger.debug("shareImage onAuthorizeSucceeded");
    shareImage();
  }
  
  private static class ImageShareHolder {
    ThirdPlatform mPlatform;
    HashMap<String, String> mShareData;
  }
}
