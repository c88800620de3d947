/*
 * Builds the parameter map for sharing one live room and prepares base64 thumbnails of share
 * images. The map is built lazily on the first getShareParams call. Live data and the live's
 * jockey come from the live and user caches. Any LiveShareInfoBean set through updateShareInfo
 * then overrides fields, the platform and role are appended to the share URL, and URLs are
 * normalized. Callers get a copy, and the stored map lasts until release clears it. Image loads
 * run asynchronously through LiveImageLoader and write their results into fields when they finish.
 */
package com.zentezo.zalnera.live.component.roomShare.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.roomShare.bean.LiveShareInfoBean;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.managers.share.provider.ShareViewAndDataProviderImpl;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.HashMap;

public class ShareNewLiveViewAndDataProvider extends ShareViewAndDataProviderImpl {
    private Context context;
    private long liveId;
    private LiveShareInfoBean shareInfo;
    /**
     * Cached share parameters; an empty map means not yet built, which is what getShareParams
     * checks before building.
     */
    private HashMap shareParams;
    /**
     * Static, so every instance shares one default-image thumbnail; it is requested only while
     * empty and stays empty if that load fails, letting the next instance retry.
     */
    private static String sharedDefaultImageData = "";
    /**
     * Thumbnail of the current share image, written only by the image callbacks in
     * updateShareInfo.
     */
    private String thumbnailData = "";
    /**
     * Fallback share image, used when the share bean has no image URL.
     */
    private String defaultImageUrl = HttpRedirectUtils.applyUrlReplacements("https://cdn.share.example/web_res/share/logo320.jpg");

    public ShareNewLiveViewAndDataProvider(Context context, long liveId) {
        this.context = context;
        this.liveId = liveId;
        this.shareParams = new HashMap();
        // Starts the default-image load at construction so it has time to finish before a share
        // image fails and needs it as the fallback.
        loadDefaultImage();
    }

    /**
     * Returns "NJ" when the current user has role type 1 and "USER" otherwise; the value becomes
     * the anthorType URL parameter.
     */
    private String getUserRoleType() {
        MethodTracer.i(19228);
        String roleType = MyselfPermissions.hasRoleType1() ? "NJ" : "USER";
        MethodTracer.o(19228);
        return roleType;
    }

    /**
     * Picks the first non-empty source in this order: the share bean's description, the live's
     * text for a pay live, "FM" plus the jockey's waveband (waveband 1024 gives "FM1024"), and
     * finally a fixed resource string. Either argument may be null.
     */
    private String getShareDescription(Live live, UserPlus userPlus) {
        MethodTracer.i(19221);
        if (shareInfo != null && !TextUtils.isEmptyOrNull(shareInfo.description)) {
            String str = shareInfo.description;
            MethodTracer.o(19221);
            return str;
        } else if (live != null && live.isPayLive() && !TextUtils.isEmptyOrNull(live.text)) {
            String str = live.text;
            MethodTracer.o(19221);
            return str;
        } else if (userPlus != null && !TextUtils.isEmptyOrNull(userPlus.waveband)) {
            String str = "FM" + userPlus.waveband;
            MethodTracer.o(19221);
            return str;
        } else {
            String roleType = context.getResources().getString(R.string.share_from_lizhi);
            MethodTracer.o(19221);
            return roleType;
        }
    }

    /**
     * Requests a load only while the static thumbnail is empty; the result arrives later on the
     * loader callback, so readers must allow for it still being empty.
     */
    private void loadDefaultImage() {
        MethodTracer.i(19225);
        if (TextUtils.isEmptyOrNull(sharedDefaultImageData)) {
            LiveImageLoader.newBuilder().setUrl(defaultImageUrl).loadWithListener(new LiveImageLoader.ImageLoadingAdapter() {
                @Override
                public void onResourceReady(String url, View view, Bitmap bitmap) {
                    MethodTracer.i(19218);
                    super.onResourceReady(url, view, bitmap);
                    sharedDefaultImageData = BitmapUtils.compressToBase64(url, BitmapUtils.bitmapToJpegBytes(bitmap), 1048576);
                    PPLogUtil.logFormatted("分享默认图片缩略图: %s", sharedDefaultImageData);
                    MethodTracer.o(19218);
                }

                @Override
                public void onException(String url, View view, Exception ex) {
                    MethodTracer.i(19219);
                    super.onException(url, view, ex);
                    PPLogUtil.logFormatted("分享默认图片缩略图异常: %s %s", url,
                            ex == null ? "" : ex.getMessage());
                    MethodTracer.o(19219);
                }
            });
        }
        MethodTracer.o(19225);
    }

    private void fillLiveShareParams(int sharedPlatformType) {
        MethodTracer.i(19220);
        // Without a positive live id or a context (release sets it to null), nothing is written,
        // so the map stays empty and getShareParams returns an empty copy.
        if (liveId > 0 && context != null) {
            Live live = LiveCache.getInstance().getLive(liveId);
            // A live missing from the cache also leaves the map empty, so a later call tries
            // again.
            if (live == null) {
                MethodTracer.o(19220);
                return;
            }

            UserPlus userPlus = UserPlusStorage.getInstance().getUserPlus(live.jockey);
            SimpleUser user = userPlus != null ? userPlus.user : null;
            // An unknown jockey gives an empty name in the title instead of failing.
            String fullName = user != null ? user.name : "";

            String shareTitle;
            // A pay live title carries both the jockey name and the live name; other lives use
            // only the jockey name.
            if (live.isPayLive()) {
                shareTitle = context.getResources().getString(R.string.share_pay_live_title, fullName, live.name);
            } else {
                shareTitle = context.getResources().getString(R.string.share_new_live_playing, fullName);
            }
            String shareDescription = getShareDescription(live, userPlus);

            // These base entries are written first so fillShareInfoParams can overwrite the title,
            // text, image, URL and intro with values from the share bean.
            shareParams.put(ShareViewAndDataProviderImpl.KEY_SHARE_TYPE_LOWER, ShareViewAndDataProviderImpl.KEY_SHARE_URL);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_SHARE_TYPE, ShareViewAndDataProviderImpl.KEY_WEB);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_TITLE, shareTitle);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_TITLE_URL, live.shareUrl);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_COMMENT, shareDescription);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_TEXT, shareTitle);

            // Pay lives always use the cover. Other lives use the jockey's image only when it is
            // non-empty; otherwise no image key is set here.
            if (live.isPayLive()) {
                shareParams.put(ShareViewAndDataProviderImpl.KEY_IMAGE_URL, live.getCover());
            } else {
                if (user != null && !TextUtils.isEmptyOrNull(user.getImage())) {
                    shareParams.put(ShareViewAndDataProviderImpl.KEY_IMAGE_URL, user.getImage());
                }
            }
            shareParams.put(ShareViewAndDataProviderImpl.KEY_URL, live.shareUrl);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_RADIO_INTRO, live.text);
            shareParams.put(ShareViewAndDataProviderImpl.KEY_SITE, context.getString(R.string.app_name));
            shareParams.put(ShareViewAndDataProviderImpl.KEY_SITE_URL, context.getString(R.string.website));
            shareParams.put(ShareViewAndDataProviderImpl.KEY_ID, String.valueOf(liveId));
            // Uses the bean stored by updateShareInfo; a bean set after the map is built is not
            // merged until release empties the map.
            fillShareInfoParams(shareInfo, sharedPlatformType);
            // Runs last so it sees the URL after the bean override and the appended platform
            // parameters.
            ShareViewAndDataProviderImpl.normalizeUrls(shareParams);
            MethodTracer.o(19220);
            return;
        }
        MethodTracer.o(19220);
    }

    /**
     * Appends the platform name and role to the stored share URL, so "u?id=1" with role NJ becomes
     * "u?id=1&shareType=<platform>&anthorType=NJ". An empty or null URL is returned unchanged.
     */
    private String appendShareTypeParams(int sharedPlatformType) {
        MethodTracer.i(19227);
        String url = (String) shareParams.get(ShareViewAndDataProviderImpl.KEY_URL);
        if (!android.text.TextUtils.isEmpty(url)) {
            String platformName = ShareManager.getPlatformName(sharedPlatformType);
            String userRoleType = getUserRoleType();
            url = String.format("%s&shareType=%s&anthorType=%s", url, platformName, userRoleType);
            Logz.d("onDisplayShareFillingPoint result :%s", url);
        }
        MethodTracer.o(19227);
        return url;
    }

    /**
     * Dropping the context stops fillLiveShareParams from building again, so after release
     * getShareParams keeps returning empty maps.
     */
    public void release() {
        MethodTracer.i(19223);
        context = null;
        if (shareParams != null) {
            shareParams.clear();
        }
        MethodTracer.o(19223);
    }

    /**
     * Builds only while the map is empty; later calls return the stored entries whatever platform
     * type they pass. The result is a shallow copy, so callers can edit it without touching the
     * cache.
     */
    public HashMap getShareParams(int sharedPlatformType) {
        MethodTracer.i(19222);
        if (shareParams.isEmpty()) {
            fillLiveShareParams(sharedPlatformType);
        }
        HashMap shareData = new HashMap(shareParams);
        MethodTracer.o(19222);
        return shareData;
    }

    /**
     * 更新分享图片
     */
    public void updateShareInfo(LiveShareInfoBean shareInfo) {
        MethodTracer.i(19224);
        // A null bean is ignored and the previous one is kept.
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
            // An empty image URL falls back to the default share image.
            String shareCoverPath = TextUtils.isEmptyOrNull(shareInfo.imageUrl) ? defaultImageUrl : this.shareInfo.imageUrl;
            PPLogUtil.logFormatted("分享图片缩略图地址: %s", shareCoverPath);
            LiveImageLoader.newBuilder().setUrl(shareCoverPath).loadWithListener(new LiveImageLoader.ImageLoadingAdapter() {
                @Override
                public void onResourceReady(String url, View view, Bitmap bitmap) {
                    MethodTracer.i(19216);
                    super.onResourceReady(url, view, bitmap);
                    thumbnailData = BitmapUtils.compressToBase64(url, BitmapUtils.bitmapToJpegBytes(bitmap), 1048576);
                    PPLogUtil.logFormatted("分享图片缩略图: %s", thumbnailData);
                    MethodTracer.o(19216);
                }

                @Override
                public void onException(String url, View view, Exception ex) {
                    MethodTracer.i(19217);
                    super.onException(url, view, ex);
                    PPLogUtil.logFormatted("分享图片缩略图异常: %s %s", url,
                            ex == null ? "" : ex.getMessage());
                    // On failure the shared default thumbnail is used instead, which may still be
                    // empty if its own load has not finished or has failed.
                    thumbnailData = sharedDefaultImageData;
                    MethodTracer.o(19217);
                }
            });
        }
        MethodTracer.o(19224);
    }

    /**
     * Bean fields override the map only when non-empty, and a null bean skips straight to the URL
     * step. The description goes into the intro key here, while getShareDescription already put it
     * into the comment key.
     */
    public void fillShareInfoParams(LiveShareInfoBean shareInfo, int sharedPlatformType) {
        MethodTracer.i(19226);
        if (shareInfo != null) {
            if (!TextUtils.isEmptyOrNull(shareInfo.imageUrl)) {
                shareParams.put(ShareViewAndDataProviderImpl.KEY_IMAGE_URL, shareInfo.imageUrl);
            }
            if (!TextUtils.isEmptyOrNull(shareInfo.title)) {
                // The title and text keys both get the bean title, matching how
                // fillLiveShareParams sets both to the built title.
                shareParams.put(ShareViewAndDataProviderImpl.KEY_TITLE, shareInfo.title);
                shareParams.put(ShareViewAndDataProviderImpl.KEY_TEXT, shareInfo.title);
            }
            if (!TextUtils.isEmptyOrNull(shareInfo.url)) {
                shareParams.put(ShareViewAndDataProviderImpl.KEY_URL, shareInfo.url);
            }
            if (!TextUtils.isEmptyOrNull(shareInfo.description)) {
                shareParams.put(ShareViewAndDataProviderImpl.KEY_RADIO_INTRO, shareInfo.description);
            }
            if (!TextUtils.isEmptyOrNull(shareInfo.shareText)) {
                shareParams.put(ShareViewAndDataProviderImpl.KEY_SHARE_TEXT, shareInfo.shareText);
            }
        }

        // Runs after the bean's own URL has been applied, so the platform parameters go onto
        // whichever URL wins.
        String appendedUrl = appendShareTypeParams(sharedPlatformType);
        // Stores the result only when a URL exists and the append changed it, which happens only
        // for non-empty URLs.
        if (shareParams.get(ShareViewAndDataProviderImpl.KEY_URL) != null &&
                !shareParams.get(ShareViewAndDataProviderImpl.KEY_URL).equals(appendedUrl)) {
            shareParams.put(ShareViewAndDataProviderImpl.KEY_URL, appendedUrl);
        }
        MethodTracer.o(19226);
    }
}
