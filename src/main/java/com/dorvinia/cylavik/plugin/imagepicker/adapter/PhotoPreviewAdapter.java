/*
 * Shows a list of picked media as pager pages, one page per item, in one of three forms: a
 * fixed-size delete placeholder, an animated GIF or animated WebP in a plain ImageView, or a still
 * image in the zoomable PPLargeImageView. bindView goes through bindPreview, which chooses the
 * form from the item's flags and path extension. Remote GIF and WebP paths are first downloaded
 * with Glide and their content sniffed before a view is chosen. Progress is reported through
 * LoadStageListener, and flags on each PreviewItemMedia (done, originalFinished, thumbFinished,
 * checked) steer what later rebinds of the same item do. Most results for the large view are
 * applied only while its tag still equals the item's path, because a recycled holder can be
 * rebound before an older load finishes.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.LoadingImageFileListener;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.LoadingImageListener;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ScreenUtils;
import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.BlockImageLoader;
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView;
import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory.FileBitmapDecoderFactory;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;
import com.zxy.tiny.core.ExifCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Pager adapter over PreviewItemMedia items that reuses PreviewViewHolder instances, so every bind
 * must reset whatever state an earlier item left on the holder's views.
 */
public final class PhotoPreviewAdapter extends ViewHolderRecyclingPagerAdapter<PhotoPreviewAdapter.PreviewViewHolder, PreviewItemMedia> {
    /**
     * Looks up the three child views of item_preview_viewpager once, when the holder is created.
     */
    static class PreviewViewHolder extends ViewHolder {
        View itemView;
        PPLargeImageView largeImage;
        ImageView gifView;
        TextView deleteView;

        PreviewViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            largeImage = (PPLargeImageView) itemView.findViewById(R.id.preview_image);
            gifView = (ImageView) itemView.findViewById(R.id.preview_gif);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);

            // Installed once per holder, so any later image on this large view that fails to load
            // is replaced by image_placeholder; the size and finish callbacks are left empty.
            largeImage.setOnImageLoadListener(new BlockImageLoader.OnImageLoadListener() {
                @Override
                public void onLoadImageSize(int width, int height) {

                }

                @Override
                public void onLoadFail(Exception e) {
                    MethodTracer.i(71817);
                    largeImage.setImage(R.drawable.image_placeholder);
                    MethodTracer.o(71817);
                }

                @Override
                public void onBlockImageLoadFinished() {

                }
            });
        }
    }

    /**
     * Passed to every large view in bindPreview; in loadLargeImage the value 2 selects
     * Glide-scaled decoding and any other value decodes the file directly.
     */
    private int mode;
    private Activity activity;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private LoadStageListener loadStageListener;

    /**
     * These four are static, so they are shared by all adapters, and each constructor overwrites
     * them through initScreenSize. maxDecodeWidth and maxDecodeHeight become the size written into
     * thumbnail URLs by reloadWithSizedUrl.
     */
    public static int maxDecodeWidth;
    public static int maxDecodeHeight;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Fallback square edge for resizeView when a drawable reports a zero intrinsic width or
     * height.
     */
    private static final int defaultImageSize = ViewUtils.dpToPx(60.0F);

    /**
     * Set on normal preview pages; it returns false, reporting the double tap as not handled.
     */
    private PPLargeImageView.OnDoubleClickListener defaultDoubleClickListener = new PPLargeImageView.OnDoubleClickListener() {
        @Override
        public boolean onDoubleClick(PPLargeImageView view, MotionEvent e) {
            return false;
        }
    };
    /**
     * Used on normal preview pages. The maximum scale stays at the view's default. When the view's
     * inside-screen tag is TRUE, the minimum scale is min(max(imageWidth/screenWidth,
     * imageHeight/screenHeight), 1): a 540x960 image on a 1080x1920 screen gives max(0.5, 0.5) =
     * 0.5, while any image larger than the screen is capped at 1. Otherwise the minimum is 1.
     */
    private PPLargeImageView.CriticalScaleValueHook fitScreenScaleHook = new PPLargeImageView.CriticalScaleValueHook() {
        @Override
        public float getMaxScale(PPLargeImageView view, int imageWidth, int imageHeight, float defaultMaxScaleValue) {
            return defaultMaxScaleValue;
        }

        @Override
        public float getMinScale(PPLargeImageView view, int imageWidth, int imageHeight, float defaultMinScaleValue) {
            MethodTracer.i(71544);
            // The identity comparison matches because setTag in bindPreview stores the value that
            // autoboxing produces, which for true is the cached Boolean.TRUE.
            if (view.getTag(R.id.adapter_item_tag_inside_screen) == Boolean.TRUE) {
                float v = Math.min(Math.max(1.0f * imageWidth / ScreenUtils.getScreenWidth(view.getContext()), 1.0f * imageHeight / ScreenUtils.getScreenHeight(view.getContext())), 1);
                MethodTracer.o(71544);
                return v;
            }
            MethodTracer.o(71544);
            return 1;
        }
    };
    /**
     * Used on the delete placeholder page; it keeps the same minimum-scale rule as
     * fitScreenScaleHook but fixes the maximum scale at 1.0, so the placeholder cannot be zoomed
     * beyond its natural size.
     */
    private PPLargeImageView.CriticalScaleValueHook fitScreenMaxScaleHook = new PPLargeImageView.CriticalScaleValueHook() {
        @Override
        public float getMaxScale(PPLargeImageView view, int imageWidth, int imageHeight, float defaultMaxScaleValue) {
            return 1.0f;
        }

        @Override
        public float getMinScale(PPLargeImageView view, int imageWidth, int imageHeight, float defaultMinScaleValue) {
            MethodTracer.i(71753);
            if (view.getTag(R.id.adapter_item_tag_inside_screen) == Boolean.TRUE) {
                float v = Math.min(Math.max(1.0f * imageWidth / ScreenUtils.getScreenWidth(view.getContext()), 1.0f * imageHeight / ScreenUtils.getScreenHeight(view.getContext())), 1);
                MethodTracer.o(71753);
                return v;
            }
            MethodTracer.o(71753);
            return 1;
        }
    };
    /**
     * Used on the delete placeholder page so a double tap acts like a single click. It forwards to
     * clickListener when one is set and returns true either way to report the tap as handled.
     */
    private PPLargeImageView.OnDoubleClickListener clickDoubleClickListener = new PPLargeImageView.OnDoubleClickListener() {
        @Override
        public boolean onDoubleClick(PPLargeImageView view, MotionEvent e) {
            MethodTracer.i(71810);
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            MethodTracer.o(71810);
            return true;
        }
    };

    /**
     * Keeps the activity for Glide loads and screen metrics, and sets the mode used by every later
     * bind.
     */
    public PhotoPreviewAdapter(Activity context, List<PreviewItemMedia> objs, int mode) {
        super(context, objs);
        activity = context;
        this.mode = mode;
        initScreenSize();
    }

    /**
     * Starts with an empty list that can be replaced through setMediaList; mode keeps its default
     * of 0 until setMode is called.
     */
    public PhotoPreviewAdapter(Activity context) {
        super(context, new ArrayList<PreviewItemMedia>());
        activity = context;
        initScreenSize();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as changed after
     * notifyDataSetChanged, so all pages are rebuilt from the current list instead of keeping
     * stale content.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoadStageListener(LoadStageListener loadStageListener) {
        this.loadStageListener = loadStageListener;
    }

    /**
     * A null list is ignored and the current list stays. Otherwise the given list object itself
     * becomes dataList, so later changes made by the caller to that list are seen by the adapter.
     */
    public void setMediaList(List<PreviewItemMedia> items) {
        MethodTracer.i(71874);
        if (items != null) {
            dataList = items;
            notifyDataSetChanged();
        }
        MethodTracer.o(71874);
    }

    @Override
    public void bindView(@NonNull PreviewViewHolder holder, int position) {
        MethodTracer.i(71904);
        bindPreview(holder, position);
        MethodTracer.o(71904);
    }

    /**
     * Does nothing when the position is outside the current list. Otherwise it applies the mode
     * and click listeners, tags the view for the scale hooks, and hides both image views before
     * branching. Each branch then shows the one view it fills, so a recycled holder never keeps
     * showing the previous item's view. An item with a null media is left with both views hidden.
     */
    public void bindPreview(@NonNull PreviewViewHolder holder, final int position) {
        MethodTracer.i(71877);
        final List<PreviewItemMedia> mediaData = getDataList();
        if (mediaData == null || mediaData.isEmpty() || mediaData.size() <= position) {
            MethodTracer.o(71877);
            return;
        }
        holder.largeImage.setMode(mode);
        PreviewItemMedia item = mediaData.get(position);
        final BaseMedia media = item.media;
        bindClickListeners(holder);
        if (media != null) {
            // Read by both scale hooks to decide whether the minimum scale is fitted to the
            // screen.
            holder.largeImage.setTag(R.id.adapter_item_tag_inside_screen, media.isInsideScreen);
            hideViews(holder.largeImage, holder.gifView);
            // A deleted item has nothing to load, so completion is reported before its placeholder
            // is drawn.
            if (media.isDelete) {
                if (loadStageListener != null) {
                    loadStageListener.onBigImageLoadComplete(position);
                }
                bindAddPlaceholder(holder, item);
            } else {
                bindPreviewItem(holder);
                // The choice is made from the path extension only. The GIF and WebP loaders check
                // the file content afterwards and send non-animated files back to bindItem.
                if (ImageUtils.isGifPath(media.getPath())) {
                    loadGifWithGlide(holder, position, item);
                } else if (ImageUtils.isWebpPath(media.getPath())) {
                    loadBitmapWithGlide(holder, position, item);
                } else {
                    bindItem(holder, position, item, null);
                }
            }
        }
        MethodTracer.o(71877);
    }

    /**
     * Inflates a page without attaching it to the parent, since the pager adds the view itself.
     */
    public PreviewViewHolder createPreviewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(71876);
        View itemView = getLayoutInflater().inflate(R.layout.item_preview_viewpager, parent, false);
        PreviewViewHolder holder = new PreviewViewHolder(itemView);
        MethodTracer.o(71876);
        return holder;
    }

    /**
     * Each decode limit is the smaller of a screen dimension and a value read from the picker
     * config. For example, a 1080-pixel-wide screen with a configured 720 gives maxDecodeWidth
     * 720, while a configured 1440 gives 1080.
     */
    private void initScreenSize() {
        MethodTracer.i(71873);
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(activity);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int w = LzImagePickerImpl.getConfig().getMaxWidth();
        int h = LzImagePickerImpl.getConfig().getMaxWidth();
        maxDecodeWidth = screenWidth <= w ? screenWidth : w;
        maxDecodeHeight = screenHeight <= h ? screenHeight : h;
        MethodTracer.o(71873);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A listener is set only when it is non-null, so a null listener leaves in place whatever an
     * earlier bind put on the recycled view.
     */
    private void bindClickListeners(PreviewViewHolder holder) {
        MethodTracer.i(71886);
        if (clickListener != null) {
            holder.largeImage.setOnClickListener(clickListener);
        }
        if (longClickListener != null) {
            holder.largeImage.setOnLongClickListener(longClickListener);
        }
        MethodTracer.o(71886);
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden views take no layout space; null entries are
     * skipped.
     */
    private void hideViews(View... viewsToHide) {
        MethodTracer.i(71882);
        for (View view : viewsToHide) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(71882);
    }

    /**
     * A path counts as local when it contains GlideImageLoader.EXTERNAL_STORAGE_PATH anywhere;
     * every other path is treated as remote. The path must not be null, or contains throws a
     * NullPointerException.
     */
    private boolean isLocalPath(String imagePath) {
        MethodTracer.i(71887);
        boolean result = imagePath.contains(GlideImageLoader.EXTERNAL_STORAGE_PATH);
        MethodTracer.o(71887);
        return result;
    }

    /**
     * Handles WebP paths. A local file is sniffed directly: an animated one goes to the ImageView
     * through Glide, a still one to the large view. A remote path is first downloaded to a file,
     * the same check is run on that file, and a still result is passed to bindItem as the cached
     * file so it is not fetched a second time.
     */
    private void loadBitmapWithGlide(@NonNull PreviewViewHolder holder, final int position, final PreviewItemMedia item) {
        MethodTracer.i(71879);
        String imagePath = item.media.getPath();
        if (isLocalPath(imagePath)) {
            if (ImageUtils.isAnimatedWebp(new File(imagePath))) {
                loadBitmapIntoImage(holder, position, item);
            } else {
                bindItem(holder, position, item, null);
            }
        } else {
            // downloadOnly gives the downloaded file rather than a decoded image, which lets the
            // content be inspected before a view is chosen.
            Glide.with(holder.itemView.getContext())
                    .downloadOnly()
                    .load(imagePath)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            MethodTracer.i(71360);
                            onFileReady(resource, transition);
                            MethodTracer.o(71360);
                        }

                        public void onFileReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            MethodTracer.i(71358);
                            if (ImageUtils.isAnimatedWebp(resource)) {
                                loadBitmapIntoImage(holder, position, item);
                            } else {
                                bindItem(holder, position, item, resource);
                            }
                            MethodTracer.o(71358);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            MethodTracer.i(71359);
                            showPlaceholder(holder.largeImage, item);
                            MethodTracer.o(71359);
                        }
                    });
        }
        MethodTracer.o(71879);
    }

    /**
     * Shows the ImageView and lets Glide decode the path as a generic drawable. Both listener
     * callbacks return false, so Glide itself puts the loaded drawable, or on failure
     * image_placeholder, into gifView.
     */
    private void loadBitmapIntoImage(@NonNull final PreviewViewHolder holder, final int position, final PreviewItemMedia item) {
        MethodTracer.i(71880);
        holder.gifView.setVisibility(View.VISIBLE);
        BaseMedia media = item.media;
        Glide.with(holder.gifView.getContext())
                .asDrawable()
                .load(media.getPath())
                .error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        MethodTracer.i(71385);
                        boolean result = onDrawableReady(resource, model, target, dataSource, isFirstResource);
                        MethodTracer.o(71385);
                        return result;
                    }

                    // Reports completion whenever a resource arrives. Only a non-null drawable
                    // resizes gifView to fit the screen and marks the item done.
                    public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        MethodTracer.i(71384);
                        if (loadStageListener != null) {
                            loadStageListener.onBigImageLoadComplete(position);
                        }
                        if (resource != null) {
                            resizeView(holder.gifView, resource);
                            item.markDone();
                        }
                        MethodTracer.o(71384);
                        return false;
                    }
                })
                .into(holder.gifView);
        MethodTracer.o(71880);
    }

    /**
     * Same flow as the WebP loader, but the content test is isGifFile. A file named .gif whose
     * content is not a GIF, local or downloaded, is therefore shown as a still image in the large
     * view.
     */
    private void loadGifWithGlide(@NonNull PreviewViewHolder holder, final int position, final PreviewItemMedia item) {
        MethodTracer.i(71878);
        String imagePath = item.media.getPath();
        if (isLocalPath(imagePath)) {
            if (ImageUtils.isGifFile(new File(imagePath))) {
                loadGifIntoImage(holder, position, item);
            } else {
                bindItem(holder, position, item, null);
            }
        } else {
            Glide.with(holder.itemView.getContext())
                    .downloadOnly()
                    .load(imagePath)
                    .into(new CustomTarget<File>() {

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            MethodTracer.i(70860);
                            onFileReady(resource, transition);
                            MethodTracer.o(70860);
                        }

                        public void onFileReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            MethodTracer.i(70858);
                            if (ImageUtils.isGifFile(resource)) {
                                loadGifIntoImage(holder, position, item);
                            } else {
                                bindItem(holder, position, item, resource);
                            }
                            MethodTracer.o(70858);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            MethodTracer.i(70859);
                            showPlaceholder(holder.largeImage, item);
                            MethodTracer.o(70859);
                        }
                    });
        }
        MethodTracer.o(71878);
    }

    /**
     * asGif requires a GifDrawable result, so content that cannot be decoded as a GIF ends in the
     * error drawable. Returning false from both callbacks leaves it to Glide to set the result
     * into gifView.
     */
    private void loadGifIntoImage(@NonNull final PreviewViewHolder holder, final int position, final PreviewItemMedia item) {
        MethodTracer.i(71883);
        holder.gifView.setVisibility(View.VISIBLE);
        BaseMedia media = item.media;
        Glide.with(holder.gifView.getContext())
                .asGif()
                .load(media.getPath())
                .error(R.drawable.image_placeholder)
                .placeholder(R.drawable.image_placeholder)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean
                            isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource
                            dataSource, boolean isFirstResource) {
                        MethodTracer.i(71436);
                        boolean result = onDrawableReady(resource, model, target, dataSource, isFirstResource);
                        MethodTracer.o(71436);
                        return result;
                    }

                    public boolean onDrawableReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource
                            dataSource, boolean isFirstResource) {
                        MethodTracer.i(71435);
                        if (loadStageListener != null) {
                            loadStageListener.onBigImageLoadComplete(position);
                        }
                        if (resource != null) {
                            resizeView(holder.gifView, resource);
                            item.markDone();
                        }
                        MethodTracer.o(71435);
                        return false;
                    }
                })
                .into(holder.gifView);
        MethodTracer.o(71883);
    }

    /**
     * Still-image path for the large view, tried in this order. Local items not yet done are
     * decoded straight from disk. Done items report completion and are shown from the cached file
     * or reloaded as a file. Items whose thumbPath has a size suffix go through the thumbnail
     * chain. A downloaded file is shown at once. Anything else is loaded as a file with progress
     * reports. An empty path returns after making the view visible but before anything is loaded.
     */
    private void bindItem(final @NonNull PreviewViewHolder holder, final int position, final PreviewItemMedia item, @Nullable final File cachedFile) {
        MethodTracer.i(71884);
        holder.largeImage.setVisibility(View.VISIBLE);
        String imagePath = item.media.getPath();
        if (TextUtils.isNullOrEmpty(imagePath)) {
            MethodTracer.o(71884);
            return;
        }
        // The tag is set before any load starts, so the tag checks in the async callbacks compare
        // against this item's path.
        holder.largeImage.setTag(imagePath);
        if (isLocalPath(imagePath) && !item.done) {
            loadLargeImage(holder.largeImage, item);
        } else if (item.done) {
            if (loadStageListener != null) {
                loadStageListener.onBigImageLoadComplete(position);
            }

            // A file is used only if it still exists on disk; otherwise the path is loaded again
            // through GlideImageLoader.
            if (cachedFile != null && cachedFile.exists()) {
                setFileIfTagMatches(cachedFile, holder.largeImage, item);
            } else {
                loadFileImage(holder.largeImage, item, imagePath);
            }
        } else if (hasSizeSuffix(item)) {
            if (item.originalFinished) {
                loadThumbnail(holder.largeImage, item, imagePath, position);
            } else {
                loadThumbnailWithFallback(holder.largeImage, item, imagePath, position);
            }
        } else if (cachedFile != null && cachedFile.exists()) {
            setFileIfTagMatches(cachedFile, holder.largeImage, item);
            // The item is flagged through markLoaded and completion is reported even when the tag
            // no longer matched and the file was not set.
            item.markLoaded();
            if (loadStageListener != null) {
                loadStageListener.onBigImageLoadComplete(position);
            }
        } else {
            loadImageFile(holder.largeImage, item, imagePath, position);
        }
        MethodTracer.o(71884);
    }

    /**
     * Draws the delete page. The fixed 133x144 dp size, the whole-item click, the
     * click-on-double-tap and the max scale of 1 all differ from a normal page, and
     * bindPreviewItem undoes each of them when the holder is reused. The tag "1" stops pending
     * loads for an earlier item from drawing over this page, because their paths no longer match
     * it.
     */
    private void bindAddPlaceholder(@NonNull PreviewViewHolder holder, final PreviewItemMedia item) {
        MethodTracer.i(71888);
        item.thumbFinished = true;
        holder.largeImage.setTag("1");
        ViewGroup.LayoutParams lp = holder.largeImage.getLayoutParams();
        lp.height = ScreenUtils.dpToPx(ApplicationUtil.getContext(), 144.0F);
        lp.width = ScreenUtils.dpToPx(ApplicationUtil.getContext(), 133.0F);
        holder.itemView.setOnClickListener(clickListener);
        holder.largeImage.setImage(R.drawable.ic_picture_delete);
        holder.largeImage.setOnDoubleClickListener(clickDoubleClickListener);
        holder.largeImage.setCriticalScaleValueHook(fitScreenMaxScaleHook);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.largeImage.setVisibility(View.VISIBLE);
        MethodTracer.o(71888);
    }

    /**
     * Restores full-size layout params, the fit-screen scale hook and the default double-tap
     * handler, and hides the delete label, reversing what bindAddPlaceholder may have left on a
     * recycled holder.
     */
    private void bindPreviewItem(@NonNull PreviewViewHolder holder) {
        MethodTracer.i(71885);
        holder.deleteView.setVisibility(View.GONE);
        holder.largeImage.setCriticalScaleValueHook(fitScreenScaleHook);
        holder.largeImage.setOnDoubleClickListener(defaultDoubleClickListener);
        ViewGroup.LayoutParams lp = holder.largeImage.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        MethodTracer.o(71885);
    }

    /**
     * First stage of the thumbnail chain: loads the suffixed path as given, and only if the result
     * was actually set on the view, because the tag still matches, schedules the reload at the
     * decode size. No load is started when the activity is missing or finishing; the thumb-loading
     * report has already been sent by then.
     */
    private void loadThumbnailWithFallback(final PPLargeImageView view, final PreviewItemMedia item, String path, final int position) {
        MethodTracer.i(71892);
        if (loadStageListener != null) {
            loadStageListener.onThumbLoading(position);
        }
        if (activity == null || activity.isFinishing()) {
            MethodTracer.o(71892);
            return;
        }
        GlideImageLoader.getInstance()
                .loadBitmap(activity, path, view, new LoadingImageListener() {
                    @Override
                    public void onLoadStart(Drawable placeholder) {
                        MethodTracer.i(71084);
                        showPlaceholder(view, item);
                        MethodTracer.o(71084);
                    }

                    @Override
                    public void onLoadSuccess(Drawable bitmap) {
                        MethodTracer.i(71086);
                        if (setDrawableIfTagMatches(bitmap, view, item)) {
                            reloadWithSizedUrl(item, view, position);
                        }
                        MethodTracer.o(71086);
                    }

                    @Override
                    public void onLoadFailure(Drawable errorDrawable) {
                        MethodTracer.i(71085);
                        showPlaceholder(view, item);
                        MethodTracer.o(71085);
                    }
                });
        MethodTracer.o(71892);
    }

    // Swaps the size suffix of the thumbnail url for the max decode size and loads that image.
    private void reloadWithSizedUrl(final PreviewItemMedia item, final PPLargeImageView view, final int position) {
        MethodTracer.i(71902);
        if (dataList != null && dataList.size() > position && !dataList.get(position).media.isDelete) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(71297);
                    String sizedPath = item.media.thumbPath.replaceAll("_\\d+x\\d+", "_" + maxDecodeWidth + "x" + maxDecodeHeight);
                    item.media.thumbPath = sizedPath;
                    item.checked = true;
                    view.setTag(sizedPath);
                    loadThumbnail(view, item, sizedPath, position);
                    MethodTracer.o(71297);
                }
            }, 50);
        }
        MethodTracer.o(71902);
    }

    /**
     * Loads the given path into the large view; while checked is set, start and failure leave the
     * current image in place instead of showing the placeholder. On success the drawable is set
     * only if the tag matches, but both finished flags are set and completion is reported either
     * way, so the next bind of this item loads directly.
     */
    private void loadThumbnail(final PPLargeImageView view, final PreviewItemMedia item, String path, final int position) {
        MethodTracer.i(71893);
        if (loadStageListener != null) {
            loadStageListener.onThumbLoading(position);
        }
        if (activity == null || activity.isFinishing()) {
            MethodTracer.o(71893);
            return;
        }
        GlideImageLoader.getInstance()
                .loadBitmap(activity, path, view, new LoadingImageListener() {
                    @Override
                    public void onLoadStart(Drawable placeholder) {
                        MethodTracer.i(71092);
                        if (!item.checked) {
                            showPlaceholder(view, item);
                        }
                        MethodTracer.o(71092);
                    }

                    @Override
                    public void onLoadSuccess(Drawable bitmap) {
                        MethodTracer.i(71094);
                        setDrawableIfTagMatches(bitmap, view, item);
                        item.originalFinished = true;
                        item.thumbFinished = true;
                        if (loadStageListener != null) {
                            loadStageListener.onBigImageLoadComplete(position);
                        }
                        MethodTracer.o(71094);
                    }

                    @Override
                    public void onLoadFailure(Drawable errorDrawable) {
                        MethodTracer.i(71093);
                        if (!item.checked) {
                            showPlaceholder(view, item);
                        }
                        MethodTracer.o(71093);
                    }
                });
        MethodTracer.o(71893);
    }

    /**
     * Fetches the path as a file so the large view can decode it through FileBitmapDecoderFactory.
     * Success sets both finished flags and reports completion. Failure does nothing, so the
     * placeholder set at the start stays visible. Unlike the thumbnail loaders, it does not check
     * whether the activity is finishing.
     */
    private void loadImageFile(final PPLargeImageView view, final PreviewItemMedia item, String path, final int position) {
        MethodTracer.i(71895);
        if (loadStageListener != null) {
            loadStageListener.onThumbLoading(position);
        }
        GlideImageLoader.getInstance()
                .loadFile(activity, path, view, new LoadingImageFileListener() {
                    @Override
                    public void onLoadStart(Drawable placeholder) {
                        MethodTracer.i(71154);
                        showPlaceholder(view, item);
                        MethodTracer.o(71154);
                    }

                    @Override
                    public void onLoadSuccess(File file) {
                        MethodTracer.i(71155);
                        setFileIfTagMatches(file, view, item);
                        item.originalFinished = true;
                        item.thumbFinished = true;
                        if (loadStageListener != null) {
                            loadStageListener.onBigImageLoadComplete(position);
                        }
                        MethodTracer.o(71155);
                    }

                    @Override
                    public void onLoadFailure(Drawable errorDrawable) {

                    }
                });
        MethodTracer.o(71895);
    }

    /**
     * Used for items already done: it shows the file if the tag still matches and sends no
     * progress reports.
     */
    private void loadFileImage(final PPLargeImageView view, final PreviewItemMedia item, String path) {
        MethodTracer.i(71894);
        GlideImageLoader.getInstance()
                .loadFile(activity, path, view, new LoadingImageFileListener() {
                    @Override
                    public void onLoadStart(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadSuccess(File file) {
                        MethodTracer.i(71142);
                        setFileIfTagMatches(file, view, item);
                        MethodTracer.o(71142);
                    }

                    @Override
                    public void onLoadFailure(Drawable errorDrawable) {

                    }
                });
        MethodTracer.o(71894);
    }

    /**
     * For local items. In mode 2, an image whose stored size is known is decoded by Glide to the
     * fitted size from computeDisplaySize, skipping the disk cache, and its callbacks set the
     * result without a tag check. An unknown size, a very tall image, or any other mode decodes
     * the original file through FileBitmapDecoderFactory.
     */
    private void loadLargeImage(PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71889);
        if (mode == 2) {
            BaseMedia media = item.media;
            int[] targetSize = computeDisplaySize(media);
            if (targetSize == null) {
                view.setImage(new FileBitmapDecoderFactory(item.media.getPath()));
            } else {
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(media.getPath())
                        .override(targetSize[0], targetSize[1])
                        .dontAnimate()
                        .error(R.drawable.image_placeholder)
                        .placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .into(new GlideImageLoader.MySimpleBitmapTarget(view, new LoadingImageListener() {
                            @Override
                            public void onLoadStart(Drawable placeholder) {
                                MethodTracer.i(71811);
                                view.setImage(placeholder);
                                MethodTracer.o(71811);
                            }

                            @Override
                            public void onLoadSuccess(Drawable bitmap) {
                                MethodTracer.i(71813);
                                view.setImage(bitmap);
                                MethodTracer.o(71813);
                            }

                            @Override
                            public void onLoadFailure(Drawable errorDrawable) {
                                MethodTracer.i(71812);
                                view.setImage(errorDrawable);
                                MethodTracer.o(71812);
                            }
                        }));
            }
        } else {
            view.setImage(new FileBitmapDecoderFactory(item.media.getPath()));
        }
        MethodTracer.o(71889);
    }

    // Fits the image size to the screen, swapped for rotated images; null means decode the original file.
    private int[] computeDisplaySize(BaseMedia media) {
        MethodTracer.i(71890);
        int imageWidth = media.width;
        int imageHeight = media.height;
        if (imageWidth <= 0 || imageHeight <= 0) {
            MethodTracer.o(71890);
            return null;
        }
        float aspectRatio = (float) imageWidth / imageHeight;
        int targetWidth;
        int targetHeight;
        // Landscape images are fitted by width. For a 1500x1200 image the ratio is 1.25, so the
        // height becomes 1080/1.25 = 864.
        if (imageWidth > imageHeight && imageWidth > screenWidth) {
            targetWidth = screenWidth;
            targetHeight = (int) (screenWidth / aspectRatio);
        } else {
            if (imageHeight >= imageWidth && imageHeight > screenHeight) {
                // Portrait or square images taller than the screen are fitted by height only when
                // the width-to-height ratio is above 0.4; narrower ones return null.
                if (aspectRatio > 0.4) {
                    targetHeight = screenHeight;
                    targetWidth = (int) (targetHeight * aspectRatio);
                } else {
                    MethodTracer.o(71890);
                    return null;
                }
            } else {
                targetWidth = imageWidth;
                targetHeight = imageHeight;
            }
        }
        int[] result;
        // EXIF rotations of 90 or 270 degrees swap the result to {height, width}, so a fitted
        // 1080x810 becomes {810, 1080}.
        int rotation = ExifCompat.getExifRotateDegree(media.getPath());
        if (rotation == 90 || rotation == 270) {
            result = new int[]{targetHeight, targetWidth};
        } else {
            result = new int[]{targetWidth, targetHeight};
        }
        MethodTracer.o(71890);
        return result;
    }

    /**
     * True when thumbPath contains "_<digits>x<digits>" anywhere, for example "a_120x120.jpg"; a
     * null or empty thumbPath gives false.
     */
    private boolean hasSizeSuffix(PreviewItemMedia item) {
        MethodTracer.i(71903);
        String thumbPath = item.media.thumbPath;
        if (TextUtils.isNullOrEmpty(thumbPath)) {
            MethodTracer.o(71903);
            return false;
        }
        boolean result = Pattern.compile("_\\d+x\\d+").matcher(thumbPath).find();
        MethodTracer.o(71903);
        return result;
    }

    /**
     * The plain view tag in this class is only ever set to a String (an image path, a sized path
     * or "1"), so the cast holds. The keyed inside-screen tag is stored separately and does not
     * affect getTag().
     */
    private boolean isViewTagMatching(PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71901);
        String tag = (String) view.getTag();
        boolean matches = tag != null && tag.equals(item.media.getPath());
        MethodTracer.o(71901);
        return matches;
    }

    /**
     * Returns whether the placeholder was applied, which happens only when the view still shows
     * this item.
     */
    private boolean setPlaceholderIfTagMatches(int placeholder, PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71899);
        if (isViewTagMatching(view, item)) {
            view.setImage(placeholder);
            MethodTracer.o(71899);
            return true;
        }
        MethodTracer.o(71899);
        return false;
    }

    /**
     * The returned flag lets loadThumbnailWithFallback schedule the sized reload only when the
     * thumbnail was really set.
     */
    private boolean setDrawableIfTagMatches(Drawable image, PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71898);
        if (isViewTagMatching(view, item)) {
            view.setImage(image);
            MethodTracer.o(71898);
            return true;
        }
        MethodTracer.o(71898);
        return false;
    }

    /**
     * Wraps the file in a FileBitmapDecoderFactory, but only while the view still shows this item.
     */
    private boolean setFileIfTagMatches(File file, PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71900);
        if (isViewTagMatching(view, item)) {
            view.setImage(new FileBitmapDecoderFactory(file));
            MethodTracer.o(71900);
            return true;
        }
        MethodTracer.o(71900);
        return false;
    }

    /**
     * Shows image_placeholder only while the view's tag still matches the item.
     */
    private void showPlaceholder(PPLargeImageView view, PreviewItemMedia item) {
        MethodTracer.i(71896);
        setPlaceholderIfTagMatches(R.drawable.image_placeholder, view, item);
        MethodTracer.o(71896);
    }

    /**
     * Sizes the ImageView to the drawable's intrinsic size, scaled down uniformly so it fits the
     * screen and never scaled up. For example, 2160x1080 on a 1080x1920 screen gives scale max(2,
     * 0.5625) = 2, so the view becomes 1080x540. A zero intrinsic width or height gives a 60 dp
     * square instead.
     */
    private void resizeView(ImageView imageView, Drawable resource) {
        MethodTracer.i(71881);
        int viewWidth = resource.getIntrinsicWidth();
        int areaHeight = resource.getIntrinsicHeight();
        if (viewWidth == 0 || areaHeight == 0) {
            int height = defaultImageSize;
            viewWidth = height;
            areaHeight = height;
        } else {
            float scale = Math.max(viewWidth * 1.0f / screenWidth, areaHeight * 1.0f / screenHeight);
            if (scale > 1) {
                viewWidth = Math.round(viewWidth / scale);
                areaHeight = Math.round(areaHeight / scale);
            }
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = areaHeight;
        imageView.setLayoutParams(layoutParams);
        MethodTracer.o(71881);
    }

    /**
     * onThumbLoading is called when a thumbnail or file load for a position starts.
     * onBigImageLoadComplete is called when that position's final image has arrived, or at once
     * when there is nothing to load, as for deleted or done items. The same position can be
     * reported more than once across rebinds.
     */
    public interface LoadStageListener {
        void onThumbLoading(int position);

        void onBigImageLoadComplete(int position);
    }

    /**
     * Holder creation hook of the base adapter; it delegates to createPreviewHolder.
     */
    @NonNull
    @Override
    public PreviewViewHolder createView(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(71905);
        PreviewViewHolder holder = createPreviewHolder(parent, viewType);
        MethodTracer.o(71905);
        return holder;
    }
}
