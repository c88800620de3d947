package com.dorvinia.cylavik.library;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadListener;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

/**
 * Image loading backend: initialization, async and sync loads, display into views, notifications
 * and widgets, caches and request pausing.
 */
public interface ImageLoaderStrategy {
    /**
     * @param context Application
     */
    @Deprecated
    void init(Context context);

    /**
     * @param context
     * @param cookieStr cookie
     */
    @Deprecated
    void init(Context context, String cookieStr);

    /**
     * @param context   Application
     * @param cookieStr cookie
     * @param baseUrl   cdn's baseUrl
     * @param channel   builds channel
     * @param uniqueId  unique id
     * @param config ImageLoaderConfig
     */
    void init(Context context, String cookieStr, String baseUrl, String channel,
              String uniqueId, ImageLoaderConfig config);

    /**
     * 设置cdn
     * @param baseUrl baseUrl of cdn
     * @param urlList urls of cdn
     */

    void setCdn(String baseUrl, List<String> urlList);

    /**
     * @param url      request url
     * @param size     size of image
     * @param config   config of {@link ImageLoaderOptions}
     * @param listener response
     */
    @Deprecated
    void loadImage(String url, ImageLoaderOptions.ImageSize size, ImageLoaderOptions config, ImageLoadingListener listener);

    /**
     * @param url      request url
     * @param size     size of image
     * @param listener response
     */
    @Deprecated
    void loadImage(String url, ImageLoaderOptions.ImageSize size, ImageLoadingListener listener);

    /**
     * @param url      request url
     * @param config   config of {@link ImageLoaderOptions}
     * @param listener response
     */
    @Deprecated
    void loadImage(String url, ImageLoaderOptions config, ImageLoadingListener listener);

    /**
     * @param url      request url
     * @param listener response
     */
    @Deprecated
    void loadImage(String url, ImageLoadingListener listener);

    /**
     * @param context     Application
     * @param config   config of {@link ImageLoaderOptions}
     * @param size     size of image
     * @param url       request url
     * @param listener    response
     */
    void loadImage(Context context, String url, ImageLoaderOptions.ImageSize size, ImageLoaderOptions config, ImageLoadingListener listener);

    /**
     * @param context     Application
     * @param url  request url
     * @param listener    response
     */
    void loadImage(Context context, String url, ImageLoadingListener listener);

    /**
     * @param context    Application
     * @param url    request url
     * @param size     size of image
     * @param listener    response
     */
    void loadImage(Context context, String url, ImageLoaderOptions.ImageSize size, ImageLoadingListener listener);

    /**
     * @param context     Application
     * @param url   request url
     * @param config      config of {@link ImageLoaderOptions}
     * @param listener    response
     */
    void loadImage(Context context, String url, ImageLoaderOptions config, ImageLoadingListener listener);

    /**
     *
     * @param url     request url
     * @param imageView  container of image
     */
    @Deprecated
    void displayImageWithoutChangeUrl(String url,  ImageView imageView);

    /**
     *
     * @param url       request url
     * @param imageView container of image
     * @param listener     response
     */
    @Deprecated
    void displayImageWithoutChangeUrl(String url,  ImageView imageView, ImageLoadingListener listener);

    /**
     *
     * @param url       request url
     * @param imageView container of image
     * @param config    config of {@link ImageLoaderOptions}
     */
    @Deprecated
    void displayImageWithoutChangeUrl(String url, ImageView imageView, ImageLoaderOptions config);

    /**
     *
     * @param url         request url
     * @param imageView   container of image
     * @param loaderOptions
     * @param listener
     */

    @Deprecated
    void displayImageWithoutChangeUrl(String url, ImageView imageView, ImageLoaderOptions loaderOptions, ImageLoadingListener listener);


    /**
     * display stub image when loading,
     * eg. display default image url is ""
     *
     * @param resId
     * @param imageView
     */
    void displayImage(int resId, ImageView imageView);

    /**
     *
     * @param resId      stub image (id of res)
     * @param imageView  container of image
     * @param config
     */
    void displayImage(int resId, ImageView imageView, ImageLoaderOptions config);

    /**
     *
     * @param url        request url
     * @param imageView  container of image
     */
    void displayImage(String url, ImageView imageView);

    /**
     *
     * @param url           request url
     * @param imageView   container of image
     * @param loaderOptions
     */
    void displayImage(String url, ImageView imageView, ImageLoaderOptions loaderOptions);

    /**
     *
     * @param url        request url
     * @param imageView  container of image
     * @param listener
     */
    void displayImage(String url, ImageView imageView, ImageLoadingListener listener);

    /*
     * @param url        request url
     * @param imageView  container of image
     * @param loaderOptions
     * @param listener
     */

    void displayImage(String url, ImageView imageView, ImageLoaderOptions loaderOptions, ImageLoadingListener listener);


    /**
     * 获取bitmap,其间还会对bitmap进行处理，例如转换 or  裁剪
     * *
     * sync load bitmap
     * <p>
     * @param context     Application
     * @param model
     * @param imageSize
     * @param options
     * @return
     * @throws Exception
     */
    @Nullable
   Bitmap syncLoadBitmap(@NonNull Context context, @Nullable Object model, @Nullable ImageLoaderOptions.ImageSize imageSize, @Nullable ImageLoaderOptions options) throws Exception ;

    /**
     * 显示通知栏图片, 远程
     *
     * @param view      需要设置封面的view
     * @param viewLayoutId  需要设置封面的view 布局文件中的资源id
     * @param notification  Notification
     * @param requestId     requestId 用于标识Notification的唯一id
     */
 void displayNotificationImage(String url, RemoteViews view, int viewLayoutId, Notification notification, int requestId) ;



    /**
     * 获取磁盘缓存文件
     *
     * @param uri 图片uri
     */

  void getDiskCacheFile(String uri, LZImageLoader.RequestDiskCacheListener requestDiskCacheListener) ;


    /**
     * Synchronous lookup; returns null when no cached file is found.
     */
    @Nullable
    File getDiskCacheFile(String uri) ;

    /**
     *
     * 清除view上的加载任务
     * @param imageView
     */
  void clearTask(View imageView) ;

    /**
     * 清除imageLoader内存缓存
     */
 void clearMemory() ;

    /**
     * 清除imageLoader磁盘缓存
     */
  void clearDiskCache() ;

    /**
     * 内存缓存大小清理策略
     */
  void trimMemory(int level) ;


    /**
     * 为appWidget显示远程图片
     * <p>
     *
     * @param url             图片url
     * @param appWidgetTarget 需要使用的AppWidgetTarget
     */


 void displayAppWidgetImage(String url, AppWidgetTarget appWidgetTarget) ;


    /**
     * 显示除 string 之外的数据特定 imageView
     *
     * @param model     图片数据。
     * @param imageView 显示的view。
     * @param options   图片的显示规则
     * @param llistener 图片加载回调。
     * @param <Model>   图片数据。
     */
   <Model> void displayOtherImage(@Nullable Model model, @NonNull ImageView imageView,
                                   @Nullable ImageLoaderOptions options,
                                   @Nullable ImageLoadListener<Model, Bitmap> llistener) ;


    /**
     * 加载除string之外的数据。
     *
     * @param payload     图片数据。
     * @param context     上下文.
     * @param imageSize   图片大小，不设置使用原尺寸。
     * @param options     图片的显示规则
     * @param llistener   图片加载回调。
     * @param <Model>     图片数据。
     */

    <Model> void loadOtherImage(@NonNull Context context,
                                   @Nullable Model payload,
                                   @Nullable ImageLoaderOptions.ImageSize imageSize,
                                   @Nullable ImageLoaderOptions options,
                                   @Nullable ImageLoadListener<Model, Drawable> llistener) ;

    /**
     * 同步加载除string之外的数据。
     *
     * @param payload     图片数据。
     * @param context     上下文.
     * @param imageSize   图片大小，不设置使用原尺寸。
     * @param options     图片的显示规则
     */

    @Nullable
    Drawable syncLoadDrawable(@NonNull Context context,
                                  @Nullable Object payload,
                                  @Nullable ImageLoaderOptions.ImageSize imageSize,
                                  @Nullable ImageLoaderOptions options
            ) throws Exception ;

    /**
     * 同步加载图片数据。
     *
     * @param payload     图片数据。
     * @param context     上下文.
     * @param imageSize   图片大小，不设置使用原尺寸。
     */


    @Nullable
    File syncLoadFile(@NonNull Context context,
                           @Nullable Object payload,
                           @Nullable ImageLoaderOptions.ImageSize imageSize
    ) throws Exception ;


    /**
     * 是否已暂停使用context加载的图片请求。
     *
     * @param context Application.
     * @return true 已暂停请求。false 未暂停请求。
     */
    boolean isPaused(@NonNull Context context);

    /**
     * 是否已暂停使用Fragment加载的图片请求。
     *
     * @param fragment fragment.
     * @return true 已暂停请求。false 未暂停请求。
     */
    boolean isPaused(@NonNull Fragment fragment);

    /**
     * 是否已暂停使用Activity加载的图片请求。
     *
     * @param activity
     * @return true 已暂停请求。false 未暂停请求。
     */
     boolean isPaused(@NonNull FragmentActivity activity);

    /**
     * 是否已暂停使用View加载的图片请求。
     *
     * @param imageView
     * @return true 已暂停请求。false 未暂停请求。
     */
  boolean isPaused(@NonNull ImageView imageView) ;


    /**
     * 暂停所有imageLoader 图片请求。
     */

    void pauseRequests() ;

    /**
     * 重启所有imageLoader 图片请求。
     */
 void resumeRequests() ;
}
