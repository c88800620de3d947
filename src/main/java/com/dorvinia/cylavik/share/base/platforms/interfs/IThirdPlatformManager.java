/*
 * Declares the platform manager contract: lookups of registered platforms by id, name, id list or
 * capability, the callbacks that carry authorization and share results back, and the share entry
 * points. The share overloads add one flag at a time in a fixed order: quietly, then
 * checkAuthorize, then showResult. The manager also holds the share callback and the click and
 * short-video listeners passed to its setters. EditPageActivity uses getPlatform, getPlatforms and
 * getNotUseClientPlatformsItemVew, and implements OnAuthorizeCallback.
 */
package com.dorvinia.cylavik.share.base.platforms.interfs;

import android.app.Activity;
import android.net.Uri;

import com.dorvinia.cylavik.share.base.providers.ShareViewAndDataProvider;
import com.dorvinia.cylavik.share.base.views.ThirdPlatformLogoListLayout;

public interface IThirdPlatformManager {

    /**
     * 获取所有注册的平台信息
     * @return 注册的平台实例列表
     */
    ThirdPlatform[] getPlatforms();

    /**
     * 获取所有注册的平台信息
     * @param isFilterPlatfroms 是否进行过滤
     * @return 注册的平台实例列表
     */
    ThirdPlatform[] getPlatforms(boolean isFilterPlatfroms);

    /**
     * 获取所有支持的平台信息 - 已授权、未授权
     * @return 所有平台
     */
    ThirdPlatform[] getAllPlatforms();

    /**
     * 获取指定类型的平台信息，注册的
     * @param platformIds 指定的平台的类型ID集合
     * @return 注册的平台实例列表
     */
    ThirdPlatform[] getPlatforms(int...platformIds);

    /**
     * 获取指定id的注册平台
     * @param registryId 平台id
     * @return 指定平台
     */
    ThirdPlatform getPlatform(int registryId);

    /**
     * 获取注册的指定平台，通过平台名称
     * @param platformName 平台名
     * @return 指定平台
     */
    ThirdPlatform getPlatform(String platformName);

    /**
     * 获取所有可授权非登陆平台实例
     * @return 指定的平台
     */
    ThirdPlatform[] getAuthorizableUnloginablePlatfroms();

    /**
     * 获取所有可授权且可登陆的平台实例
     * @return 注册平台中支持授权且可登陆的平台
     */
    ThirdPlatform[] getAuthorizableLoginablePlatfroms();


    /**
     * @return 注册的所有有授权功能的平台
     */
    ThirdPlatform[] getAuthorizablePlatforms();

    /**
     * 第三方平台授权回调接口
     */
    interface OnAuthorizeCallback {

        /**
         * EditPageActivity logs a success, hands it to the platform list view, and in quiet mode
         * goes straight on to share.
         */
        void onAuthorizeSucceeded(int platformId);

        /**
         * EditPageActivity treats a cancel in quiet mode as a user exit and closes the page.
         */
        void onAuthorizeCanceled(int platformId);

        /**
         * Carries an AuthorizeFailure, so the receiver can log the exception, message and code
         * together.
         */
        void onAuthorizeFailed(int platformId, AuthorizeFailure failure);
    }

    /**
     * 第三方平台分享回调接口
     */
    interface OnShareCallback {

        /**
         * Each result carries the platform id and the provider whose data was shared, so one
         * callback can serve every platform.
         */
        void onShareSucceeded(int platformId, ShareViewAndDataProvider shareDataProvider, String type);

        void onShareCanceled(int platformId, ShareViewAndDataProvider shareDataProvider, String type);

        void onShareFailed(int platformId, ShareViewAndDataProvider shareDataProvider, String type);
    }

    /**
     * 第三方授权失败的参数：异常、错误原因、错误码
     */
    class AuthorizeFailure {
        /**
         * The fields are public and set in the constructor. Any of them may be null;
         * EditPageActivity's string concatenation then prints "null".
         */
        public Exception exception;

        public String errorMessage;
        /**
         * Held as a String rather than an int, so codes that are not numbers fit too.
         */
        public String errorCode;

        public AuthorizeFailure(Exception exception, String errorMessage, String errorCode) {
            this.exception = exception;
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }
    }

    /**
     * Result of a profile picture lookup: a URL string on success, a message on failure.
     */
    interface IFaceBookUserImageCallBack {
        /**
         * @param url 头像地址
         */
        void onCompleted(String url);

        /**
         * facebook 头像获取失败
         */
        void onFailed(String message);
    }

    /**
     * Same shape as the callback above, except that success delivers a Uri.
     */
    interface IGoogleUserImageCallBack {
        /**
         * @param uri 头像地址
         */
        void onCompleted(Uri uri);

        /**
         * google 头像获取失败
         */
        void onFailed(String message);
    }

    /**
     * Returns the platform list view that EditPageActivity embeds. Its selected platforms drive
     * that page's share button, and it is told of each authorization result.
     */
    ThirdPlatformLogoListLayout getNotUseClientPlatformsItemVew(Activity activity);

    /**
     * 设置{@link OnSharePlatformClickListener} 到第三方平台管理器中
     */
    void setOnSharePlatformClickListener(OnSharePlatformClickListener onSharePlatformClickListener);

    /**
     * 设置 {@link OnShareCallback} 到第三方平台管理器中
     */
    void setOnShareCallback(OnShareCallback onShareCallback);

    /**
     * 获取 {@link OnShareCallback}  的实现类。
     */
    OnShareCallback getOnShareCallback();

    void setOnShortVideoNeedCheck(boolean check);

    void setOnShortVideoNeedCheckListener(OnShortVideoNeedCheckListener onShortVideoNeedCheckListener);

    void setOnShortVideoShareDownLoadkListener(OnShortVideoShareDownLoadkListener onShortVideoShareDownLoadkListener);

    /*
     * 更新分享数据
     */
    void update(ShareViewAndDataProvider shareDataProvider);

    /**
     * 执行分享
     */
    void share(Activity activity, ShareViewAndDataProvider shareDataProvider);

    /**
     * 使用默认的按钮布局进行点击分享
     *
     * @param quietly 是否安静的分享
     */
    void share(Activity activity, ShareViewAndDataProvider shareDataProvider, boolean quietly);

    /**
     * 对某些特殊处理的平台使用特定的按钮布局进行分享
     * @param ownedButtonViewPlatforms 含有自己占领按钮数组
     */
    void share(Activity activity, ThirdPlatform[] ownedButtonViewPlatforms, ShareViewAndDataProvider shareDataProvider);

    /**
     * 对某些特殊处理的平台使用特定的按钮布局进行分享，如果此平台没有预先设定特定布局，
     * 此方法等效于方法{@link IThirdPlatformManager#share(Activity, ShareViewAndDataProvider, boolean)}
     * @param ownedButtonViewPlatforms 含有自己占领按钮数组
     */
    void share(Activity activity, ThirdPlatform[] ownedButtonViewPlatforms, ShareViewAndDataProvider shareDataProvider, boolean quietly);

    /**
     * 对某些特殊处理的平台使用特定的按钮布局进行分享，如果此平台没有预先设定特定布局，
     * 此方法等效于方法{@link IThirdPlatformManager#share(Activity, ShareViewAndDataProvider, boolean)}
     * @param ownedButtonViewPlatforms 含有自己占领按钮数组
     * @param checkAuthorize 是否需要检测授权
     */
    void share(Activity activity, ThirdPlatform[] ownedButtonViewPlatforms, ShareViewAndDataProvider shareDataProvider,
               boolean quietly, boolean checkAuthorize);

    /**
     * The fullest share overload, adding showResult after checkAuthorize; the shorter overloads
     * above take a leading subset of these flags.
     */
    void share(Activity activity, ThirdPlatform[] ownedButtonViewPlatforms, ShareViewAndDataProvider shareDataProvider,
               boolean quietly, boolean checkAuthorize, boolean showResult);

    /**
     * Receives the id of the platform the user tapped.
     */
    interface OnSharePlatformClickListener {

        /**
         * 点击指定的分享平台
         */
        void onPlatformClick(int platformId);
    }



    interface OnShortVideoNeedCheckListener {

        void onShortVideoNeedCheckListener(int platformId);
    }

    interface OnShortVideoShareDownLoadkListener {

        /**
         * Receives both the chosen platform and the provider that holds the share data.
         */
        void OnShortVideoShareDownLoadkListener(ThirdPlatform thirdPlatform,ShareViewAndDataProvider shareViewAndDataProvider);
    }
}
