/*
 * Downloads images with Glide for the image picker, or loads them for display, through one shared
 * instance that is created on first use. Display loads go into ViewTarget subclasses, which pass
 * start, failure and success to a listener and keep their Glide request in a view tag. Downloads
 * run on RxJava: the code waits on the blocking Glide future on an io thread, then hands the file
 * to an ImageDownLoadCallBack on the main thread. Downloads from loadImageWithProgress are tracked
 * by an int key in a shared map, so cancelDownLoad can dispose them, which cancels the Glide
 * future.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.DownloadUrlInterceptor;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress.InputStreamReadCallback;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress.ProgressModel;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress.ProgressModelLoader;
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.ImageDownloadBean;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GlideImageLoader extends AImageLoader
{
    /**
     * volatile, so the unlocked check in getInstance sees a fully built object when another thread
     * created it.
     */
    private static volatile GlideImageLoader instance;
    /**
     * Maps a caller's key to the Disposable of a running loadImageWithProgress download; the
     * observer adds the entry in onSubscribe and removes it on completion or error only if the
     * entry is still its own.
     */
    private SparseArray disposables = new SparseArray();
    private GlideImageLoader()
    {

    }

    public static GlideImageLoader getInstance()
    {
        MethodTracer.i(74529);
        // The second null test inside the lock stops two threads that both saw null from each
        // building an instance; the first test skips the lock once the instance exists.
        if (instance == null)
        {
            synchronized (GlideImageLoader.class)
            {
                if (instance == null) instance = new GlideImageLoader();
            }
        }
        MethodTracer.o(74529);
        return instance;
    }


    private static final int PLACEHOLDER = R.drawable.image_placeholder;
    /**
     * A failed load shows the same drawable as the placeholder.
     */
    private static final int ERROR = PLACEHOLDER;
    /**
     * Evaluated once, when the class is first loaded.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();


    /**
     * Maps a remote url to the copy saved in ImageUtils.cacheDir, e.g. ".../a_150x150.jpg"
     * becomes "/a.jpg".
     */
    public String getCachedFilePath(String url) {
        MethodTracer.i(74553);
        // strip size suffixes such as "_150x150" before looking up the local copy
        url = url.replaceAll("_\\d+x\\d+", "");
        // Takes everything from the last slash on, slash included, so it joins cacheDir
        // directly; a url with no slash makes lastIndexOf return -1 and substring throws.
        String file = url.substring(url.lastIndexOf("/"));
        File cachedFile = new File(ImageUtils.cacheDir + file);
        // null when no file of that name exists in the cache directory.
        String result = cachedFile.exists() ? cachedFile.getAbsolutePath() : null;
        MethodTracer.o(74553);
        return result;
    }

    /**
     * Disposing runs the Cancellable set in loadImageWithProgress, which cancels the Glide future.
     * An unknown key or an already disposed entry is ignored. The map entry is not removed here.
     */
    public void cancelDownLoad(int key){
        MethodTracer.i(74554);
        Disposable disposable = (Disposable)disposables.get(key);
        if (disposable!=null&&!disposable.isDisposed()){
            try {
                disposable.dispose();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        MethodTracer.o(74554);
    }

    /**
     * Loads url as a Bitmap into a PPLargeImageView, reporting progress through the listener via
     * MySimpleBitmapTarget.
     */
    public void loadBitmap(Context context, String url, PPLargeImageView view, LoadingImageListener listener) {
        MethodTracer.i(74538);
        MySimpleBitmapTarget target = new MySimpleBitmapTarget(view, listener);
        // Thumbnail request for the same url with Glide's default options; Glide starts it
        // alongside the main request and shows its result only until the main request finishes.
        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(context)
                .asBitmap()
                .load(url);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(thumbnailRequest)
                .dontAnimate()
                .error(ERROR)
                .placeholder(PLACEHOLDER)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(target);
        MethodTracer.o(74538);
    }

    public void loadFile(Context context, String url, PPLargeImageView view, LoadingImageFileListener listener) {
        MethodTracer.i(74540);
        MySimpleFileTarget showFileTarget = new MySimpleFileTarget(view, listener);
        // Glide's download yields the cached source File, which MySimpleFileTarget passes to the
        // listener; exceptions thrown while starting the request are printed and swallowed, not
        // passed to the listener.
        try {
            Glide.with(context)
                    .download(url)
                    .into(showFileTarget);
        }catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(74540);
    }

    public void downLoadImage(Context context, String url, ImageDownLoadCallBack loadCallBack) {
        MethodTracer.i(74550);
        // A null or empty url, or a null callback, only logs and returns; no callback is made.
        if (TextUtils.isNullOrEmpty(url)||loadCallBack==null){
            Ln.error("url=%s  loadCallBack =%s",url,loadCallBack);
            MethodTracer.o(74550);
            return;
        }
        // An interceptor from the global config may rewrite the url; the value it returns is what
        // ImageDownloader fetches.
        FunctionConfig functionConfig = LzImagePickerImpl.getConfig();
        if (functionConfig != null) {
            DownloadUrlInterceptor downloadUrlInterceptor = functionConfig.getDownloadUrlInterceptor();
            if (downloadUrlInterceptor != null) {
                url = downloadUrlInterceptor.onIntercept(url );
            }
        }
        // When the storage check fails, nothing runs and loadCallBack gets no call at all.
        if (FileUtils.checkSdcardAvailable()) {
            // just emits on subscribe, so doOnSubscribe calls onDownLoadStart on the caller's
            // thread. observeOn(io) moves the blocking download in map onto an io thread, and the
            // second observeOn brings the result back to the main thread. The Disposable from
            // subscribe is not kept, so cancelDownLoad cannot stop this download.
            Observable.just(new ImageDownloader(context,url))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            MethodTracer.i(73982);
                            loadCallBack.onDownLoadStart();
                            MethodTracer.o(73982);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Function<ImageDownloader, ImageDownloadBean>() {
                        @Override
                        public ImageDownloadBean apply(ImageDownloader imageDownloader) throws Exception {
                            MethodTracer.i(73790);
                            ImageDownloadBean imageDownloadBean = imageDownloader.download();
                            MethodTracer.o(73790);
                            return imageDownloadBean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ImageDownloadBean>() {
                        @Override
                       public void accept(ImageDownloadBean imageDownloadBean) throws Exception {
                            MethodTracer.i(73701);
                            File file = imageDownloadBean.file;
                            // A bean whose file is null, because Glide gave no file, is reported
                            // as a failure.
                            if (file != null) {
                                loadCallBack.onDownLoadSuccess(file);
                            } else {
                                loadCallBack.onDownLoadFailed();
                            }
                            MethodTracer.o(73701);
                        }
                   });

        }
        MethodTracer.o(74550);
    }

    /**
     * key names this download for cancelDownLoad. Reusing a key that is still running replaces its
     * map entry, so only the newest download under that key can be cancelled. An empty url returns
     * silently, with no callback.
     */
    public void loadImageWithProgress(final Activity host, final String url, final int key, final ImageDownLoadCallBack back, final InputStreamReadCallback readCallback) {
        MethodTracer.i(74551);
        if(TextUtils.isNullOrEmpty(url)){
            MethodTracer.o(74551);
            return;
        }
        if (FileUtils.checkSdcardAvailable()) {
            // subscribeOn(io) below runs this body on an io thread, where downLoadFile blocks.
            // host must be a FragmentActivity because of the cast. A null host emits nothing and
            // never completes, which leaves the key in disposables until it is cancelled.
            Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(final ObservableEmitter<File> emitter) {
                    MethodTracer.i(74081);
                    if (host != null) {
                        // Registration comes before the request, which loads a ProgressModel
                        // carrying readCallback along with the url.
                        ProgressModelLoader.register(host);
                        final FutureTarget<File> target = Glide.with((FragmentActivity)host)
                                .download(new ProgressModel(url,readCallback))
                                .submit(Integer.MIN_VALUE,Integer.MIN_VALUE);
                        // Set before blocking, so a dispose during the wait cancels the future:
                        // get then throws, downLoadFile returns null, and the isDisposed check
                        // below stops any emission.
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                MethodTracer.i(74053);
                                target.cancel(true);
                                MethodTracer.o(74053);
                            }
                        });
                        File file = downLoadFile(url,target);
                        // After disposal nothing is emitted. Otherwise a null file becomes an
                        // error, so the observer calls onDownLoadFailed instead of
                        // onDownLoadSuccess; the emitter ignores the onComplete that follows an
                        // onError.
                        if (!emitter.isDisposed()) {
                            if (file != null){
                                emitter.onNext(file);
                            }else {
                                emitter.onError(new Exception("onDownLoadFailed"));
                            }
                            emitter.onComplete();
                        }

                    }
                    MethodTracer.o(74081);
                }
            });

            Observer observer = new Observer<File>(){

                // The Disposable handed to this observer, compared against the map entry in
                // release.
                private Disposable disposable;

                private void release() {
                    // Removes the entry only if it still belongs to this download, so a newer
                    // download that reused the key keeps its entry.
                    if (disposables.get(key) == disposable) {
                        disposables.remove(key);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    MethodTracer.i(74090);
                    disposable = d;
                    // Runs on the subscribing thread right after doOnSubscribe's onDownLoadStart,
                    // so the key is stored before the io work is scheduled.
                    disposables.put(key,d);
                    MethodTracer.o(74090);
                }

                @Override
                public void onNext(File file) {
                    MethodTracer.i(74093);
                    notifySuccess(file);
                    MethodTracer.o(74093);
                }

                private void notifySuccess(File file) {
                    MethodTracer.i(74091);
                    if (back != null) {
                        back.onDownLoadSuccess(file);
                    }
                    MethodTracer.o(74091);
                }

                @Override
                public void onError(Throwable e) {
                    MethodTracer.i(74092);
                    e.printStackTrace();
                    if (back != null) {
                        back.onDownLoadFailed();
                    }
                    release();
                    MethodTracer.o(74092);
                }

                @Override
                public void onComplete() {
                    // onNext has already reported success; completion only frees the key.
                    release();
                }

            };

            // doOnSubscribe sits downstream of subscribeOn, so onDownLoadStart runs on the
            // caller's thread during subscribe, not on the io thread.
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            MethodTracer.i(74122);
                            if (back != null) {
                                back.onDownLoadStart();
                            }
                            MethodTracer.o(74122);
                        }
                    })
                    .subscribe(observer);
        }

        MethodTracer.o(74551);
    }

    /**
     * Blocks on the Glide future until the download ends, so it must run off the main thread. An
     * exception from get, including after cancellation, returns null. If only the copy into the
     * image directory throws, the uncopied Glide file is returned instead.
     */
    public File downLoadFile(String url,FutureTarget futureTarget){
        MethodTracer.i(74552);
        File file = null;
        try {
            Ln.error("startDownLoad");
            file = (File)futureTarget.get();
            if (file != null) {
                file = FileUtils.copyFileToImageDir(url, file);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(74552);
        return file;
    }

    /**
     * A Drawable ViewTarget that keeps its Glide request in the view tag under
     * adapter_item_tag_key and hands the loaded Drawable to the listener without setting it on the
     * view.
     */
    public static class MySimpleTarget extends ViewTarget<View, Drawable> {
        private View view;
        private LoadingImageListener listener;
        public MySimpleTarget(View view, LoadingImageListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
        }

        public void showDrawable(Drawable drawable, Transition<? super Drawable> transition) {
            MethodTracer.i(74359);
            if (listener != null)
                listener.onLoadSuccess(drawable);
            MethodTracer.o(74359);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            MethodTracer.i(74357);
            super.onLoadFailed(errorDrawable);

            // listener is called without a null check here and in onLoadStarted, so those
            // callbacks need a non-null listener; showDrawable accepts null.
            listener.onLoadFailure(errorDrawable);
            MethodTracer.o(74357);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            MethodTracer.i(74358);
            super.onLoadStarted(placeholder);

            listener.onLoadStart(placeholder);
            MethodTracer.o(74358);
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            MethodTracer.i(74362);
            showDrawable(drawable, transition);
            MethodTracer.o(74362);
        }

        @Override
        public void setRequest(Request request) {
            MethodTracer.i(74360);
            // Glide reads this back through getRequest when a new load targets the same view, so
            // it can clear the earlier request.
            this.view.setTag(R.id.adapter_item_tag_key, request);
            MethodTracer.o(74360);
        }

        @Override
        public Request getRequest() {
            MethodTracer.i(74361);
            Request request = (Request) this.view.getTag(R.id.adapter_item_tag_key);
            MethodTracer.o(74361);
            return request;
        }
    }

    /**
     * Bitmap version of MySimpleTarget, used by loadBitmap, with the same tag key; onLoadFailed
     * and onLoadStarted likewise need a non-null listener.
     */
    public static class MySimpleBitmapTarget extends ViewTarget<View, Bitmap> {

        private View view;
        private LoadingImageListener listener;


        public MySimpleBitmapTarget(View view, LoadingImageListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
        }


        public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
            MethodTracer.i(74260);
            if (listener != null) {
                // Wraps the bitmap with the view's Resources, so the drawable gets the display
                // density.
                listener.onLoadSuccess(new BitmapDrawable(view.getResources(), bitmap));
            }
            MethodTracer.o(74260);
        }

        @Override
        public void setRequest(Request request) {
            MethodTracer.i(74261);
            this.view.setTag(R.id.adapter_item_tag_key, request);
            MethodTracer.o(74261);
        }

        @Override
        public Request getRequest() {
            MethodTracer.i(74262);
            Request request = (Request) this.view.getTag(R.id.adapter_item_tag_key);
            MethodTracer.o(74262);
            return request;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            MethodTracer.i(74258);
            super.onLoadFailed(errorDrawable);
            listener.onLoadFailure(errorDrawable);
            MethodTracer.o(74258);
        }


        @Override
        public void onLoadStarted(Drawable placeholder) {
            MethodTracer.i(74259);
            super.onLoadStarted(placeholder);

            listener.onLoadStart(placeholder);
            MethodTracer.o(74259);
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            MethodTracer.i(74263);
            showBitmap(bitmap, transition);
            MethodTracer.o(74263);
        }
    }

    /**
     * File version, used by loadFile. Unlike the two static targets, it checks listener for null
     * in every callback. As an inner class, each instance holds a reference to the loader.
     */
    public class MySimpleFileTarget extends ViewTarget<View, File>{
        private LoadingImageFileListener listener;
        private View view;

        public MySimpleFileTarget(View view, LoadingImageFileListener listener) {
            super(view);
            this.listener = listener;
            this.view = view;
        }

        public void showFile(File file, Transition<? super File> transition) {
            MethodTracer.i(74347);
            if (listener != null) {
                listener.onLoadSuccess(file);
            }
            MethodTracer.o(74347);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            MethodTracer.i(74345);
            super.onLoadFailed(errorDrawable);
            if (listener != null) {
                listener.onLoadFailure(errorDrawable);
            }
            MethodTracer.o(74345);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            MethodTracer.i(74346);
            super.onLoadStarted(placeholder);
            if (listener != null){
                listener.onLoadStart(placeholder);
            }
            MethodTracer.o(74346);
        }

        @Override
        public void onResourceReady(File file, Transition<? super File> transition) {
            MethodTracer.i(74350);
            showFile(file, transition);
            MethodTracer.o(74350);
        }

        @Override
        public void setRequest(Request request) {
            MethodTracer.i(74348);
            this.view.setTag(R.id.adapter_item_tag_key, request);
            MethodTracer.o(74348);
        }

        @Override
        public Request getRequest() {
            MethodTracer.i(74349);
            Request request = (Request) this.view.getTag(R.id.adapter_item_tag_key);
            MethodTracer.o(74349);
            return request;
        }
    }
}
