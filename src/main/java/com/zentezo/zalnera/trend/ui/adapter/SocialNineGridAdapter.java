/*
 * Turns a list of DetailImage items into cells of a NoScrollGridView, using one of three cell
 * layouts: a single image sized to its aspect when there is one item, a cell with a count label at
 * position 2 of a nine-slot grid, and a plain cell otherwise. Callers set the sizes, grid size,
 * image count and grid view through setters before the grid draws, because getView reads them.
 * getView does not load URLs itself. It hands them to the shared ImageLoaderManager, which queues
 * one request per view and on the main thread passes at most four per posted pass to
 * LZImageLoader. Cell clicks are forwarded to the grid's own item click listener.
 */
package com.zentezo.zalnera.trend.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.base.ext.AnyExtKt;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.NoScrollGridView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片、图标adapter
 */
public class SocialNineGridAdapter extends BaseAdapter {
    /**
     * Also used as the corner radius of multi-image cells in getView, while cornerRadius is used
     * for the single-image cell.
     */
    private static final int itemSpacing = ViewUtils.dpToPx(8.0f);
    private static final int cornerRadius = ViewUtils.dpToPx(8.0f);

    private static final String logTag = SocialNineGridAdapter.class.getSimpleName();

    /**
     * medias is rebuilt in setImages from the non-null entries only, so it can be shorter than
     * images and its indexes need not line up.
     */
    private List<DetailImage> images = new ArrayList<>();
    private List<BaseMedia> medias = new ArrayList<>();
    private Context context;
    /**
     * Edge length passed to the loader as the target size of every cell when there is more than
     * one image.
     */
    private int itemSize;
    /**
     * maxWidth is both the base size given to computeImageSize and the ImageView maximum width for
     * a single image.
     */
    private int maxWidth;
    private int maxHeight;
    private int minWidth;
    private int minHeight;
    /**
     * Set only by setImageCount, not derived from images, and shown in the count label.
     */
    private int imageCount;
    private NoScrollGridView gridView;
    /**
     * The count cell is used only when this is exactly 9.
     */
    private int gridSize;
    /**
     * Rebuilt on every getView call that binds a URL, so it only holds the options of the most
     * recently bound cell.
     */
    private ImageLoaderOptions loaderOptions = null;

    public SocialNineGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * With singleImageSize 600: aspect 1.5 gives 400 wide by 600 high, and aspect 3 is capped at
     * ratio 2, giving 300 by 600. Aspect 0.75 gives 600 by 450, and aspect 0.2 is capped at 0.5,
     * giving 600 by 300. Aspect 0 (unset) and 1 give 600 by 600.
     */
    private ImageSize computeImageSize(float aspect, int singleImageSize) {
        MethodTracer.i(99922);
        ImageSize size = new ImageSize();
        boolean isLong;
        isLong = (aspect - 1) > 0 ? true : false;
        if (aspect == 0 || aspect == 1) {
            size.width = singleImageSize;
            size.height = singleImageSize;
        } else {
            if (isLong) {
                if (aspect > 2) {
                    size.width = (int) (singleImageSize / 2f);
                } else {
                    size.width = (int) (singleImageSize / aspect);
                }
                size.height = singleImageSize;
            } else {
                if (aspect < 0.5f) {
                    size.height = (int) (singleImageSize * 0.5f);
                } else {
                    size.height = (int) (singleImageSize * aspect);
                }
                size.width = singleImageSize;
            }
        }
        // Keeps both sides at most singleImageSize whatever branch ran.
        size.width = Math.min(size.width, singleImageSize);
        size.height = Math.min(size.height, singleImageSize);
        MethodTracer.o(99922);
        return size;
    }

    /**
     * Returns false for a null view or context, or when the owning Activity is destroyed or
     * finishing. It returns true when no Activity is found in the context chain.
     */
    public static boolean isActivityAlive(ImageView imageView) {
        MethodTracer.i(99923);
        if (imageView == null || imageView.getContext() == null) {
            MethodTracer.o(99923);
            return false;
        } else {
            boolean activityAvailable = findActivity(imageView) != null;
            boolean destroyed = false;
            if (activityAvailable) {
                Activity activity = findActivity(imageView);
                if (activity.isDestroyed() || activity.isFinishing()) {
                    destroyed = true;
                }
            }

            MethodTracer.o(99923);
            // 找不到所属Activity时也视为可用
            return !activityAvailable || !destroyed;
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity appears, and returns
     * null once it reaches a context that is not a wrapper.
     */
    private static Activity findActivity(View view) {
        MethodTracer.i(99925);
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                MethodTracer.o(99925);
                return activity;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        MethodTracer.o(99925);
        return null;
    }

    //图片设置
    public void setImages(List<DetailImage> images) {
        // Replaces all contents. A null or empty list leaves the grid empty. Items are copied into
        // the adapter's own list, so later changes to the caller's list are not seen.
        MethodTracer.i(99921);
        this.images.clear();
        this.medias.clear();
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
            int count = this.images.size();
            int i = 0;
            while (i < count) {
                DetailImage image = this.images.get(i);
                if (image != null) {
                    medias.add(image.toBaseMedia());
                }
                i++;
            }
        }
        // Makes the grid call getView again for every cell with the new items.
        notifyDataSetChanged();
        MethodTracer.o(99921);
    }

    /**
     * 设置 grid view
     *
     * @param gridView
     */
    public void setGridView(NoScrollGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        MethodTracer.i(99917);
        int count = this.images.size();
        MethodTracer.o(99917);
        return count;
    }

    @Override
    public Object getItem(int i) {
        MethodTracer.i(99918);
        Object item = images.get(i);
        MethodTracer.o(99918);
        return item;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int count = getCount();
        if (count == 1) {
            return 0;
        } else if (gridSize == 9 && count >= 3 && position == 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MethodTracer.i(99919);
        // The holder is stored under the key R.id.nine_grid_image, so the view's plain tag is left
        // free.
        ViewHolder2 holder = null;
        if (view == null) {
            holder = new ViewHolder2();
            //判断一张网格图片的实现
            int count = getCount();
            // The layout is picked only when a row view is inflated. A recycled view comes from
            // the same item view type, so its layout matches.
            if (count == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.social_view_nine_grid_single_item, viewGroup, false);
            } else if (gridSize == 9 && count >= 3 && position == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.trend_view_nine_grid_photo_count_item, viewGroup, false);
                // Only the count layout sets countText, so it stays null in the other two layouts.
                holder.countText = view.findViewById(R.id.tvImagesCount);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.social_view_nine_grid_item, viewGroup, false);
            }
            holder.image = view.findViewById(R.id.nine_grid_image);
            view.setTag(R.id.nine_grid_image, holder);
        } else {
            holder = (ViewHolder2) view.getTag(R.id.nine_grid_image);
        }
        if (holder.countText != null) {
            // With exactly 3 images the count layout is used but the label stays hidden. It shows
            // only from 4 images on.
            if (images.size() > 3 && position == 2 && gridSize == 9) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(PPResUtil.getString4(R.string.trend_images_count_tips, imageCount));
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        }
        DetailImage detailImage = images.get(position);
        // State 1 shows the invalid_image drawable and its URL is never loaded.
        if (detailImage != null && detailImage.state == 1) {
            holder.image.setImageResource(R.drawable.invalid_image);
        } else if (detailImage != null && !TextUtils.isNullOrEmpty(detailImage.url)) {
            if (getCount() == 1) {
                // The single image is sized from its aspect with maxWidth as the base, and the
                // loader is asked for that same size.
                ImageSize imageSize = computeImageSize(detailImage.aspect, maxWidth);
                holder.image.getLayoutParams().width = imageSize.width;
                holder.image.getLayoutParams().height = imageSize.height;
                holder.image.setMaxWidth(maxWidth);
                holder.image.setMaxHeight(maxHeight);
                holder.image.setMinimumWidth(minWidth);
                holder.image.setMinimumHeight(minHeight);
                loaderOptions = new ImageLoaderOptions.Builder().centerCrop().setPlaceholder(AnyExtKt.placeHolderGrayDrawable(8.0f, 0)).setRadius(cornerRadius).setPlaceholderRes(R.anim.anim_load_img).setImageSize(imageSize.width, imageSize.height).build();
            } else {
                // A multi-image row's height is reset to WRAP_CONTENT, and only when it differs,
                // so no extra layout pass is requested on every bind.
                if (view.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(view.getLayoutParams());
                }
                loaderOptions = new ImageLoaderOptions.Builder().setImageSize(itemSize, itemSize).centerCrop().setPlaceholderRes(R.anim.anim_load_img).setRadius(itemSpacing).setPlaceholder(AnyExtKt.placeHolderGrayDrawable(8.0f, 0)).build();
            }
            ImageView imageView = new WeakReference<>(holder.image).get();
            if (imageView != null) {
                ImageLoaderManager.getInstance().load(detailImage.url, imageView, loaderOptions);
            }
        } else {
            // A null item or an empty URL falls back to the gray placeholder.
            holder.image.setImageDrawable(AnyExtKt.placeHolderGrayDrawable(8.0f, 0));
        }
        // A new listener is set on every bind, so a recycled view reports its current position and
        // not the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(99881);
                CobraClickReport.startTrace(v);
                if (context instanceof BaseActivity) {
                    SoftKeyboardUtil.hideSoftKeyboard((BaseActivity) context);
                }
                if (gridView != null
                        && gridView.getOnItemClickListener() != null) {
                    // Passes v.getId() as the id argument, not getItemId(position).
                    gridView.getOnItemClickListener().onItemClick(gridView, v, position, v.getId());
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(99881);
            }
        });
        MethodTracer.o(99919);
        return view;
    }

    /**
     * These setters only store values. None of them calls notifyDataSetChanged, so they affect
     * cells bound afterwards.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }


    public void setImageCount(int count) {
        imageCount = count;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setMinSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    /**
     * Holds the cell's views so a recycled cell skips findViewById.
     */
    private class ViewHolder2 {
        ImageView image;
        ShapeTextView countText;
    }

    /**
     * Process-wide singleton shared by every adapter instance. batchRequests holds pending loads
     * in arrival order. queuedRequests is scratch space for the ones served in the current pass.
     * running records whether a pass has been posted.
     */
    public static class ImageLoaderManager {
        private static ImageLoaderManager instance;
        private ArrayList<LoadRequest> batchRequests;
        private ArrayList<LoadRequest> queuedRequests;
        private Handler mainHandler;
        /**
         * Set to true by load when it starts a pass, and back to false by a pass that finds the
         * queue empty.
         */
        private boolean running;

        public static synchronized ImageLoaderManager getInstance() {
            MethodTracer.i(99899);
            if (instance == null) {
                instance = new ImageLoaderManager();
            }
            ImageLoaderManager imageLoaderManager = instance;
            MethodTracer.o(99899);
            return imageLoaderManager;
        }

        public ImageLoaderManager() {
            this.batchRequests = new ArrayList<>();
            this.queuedRequests = new ArrayList<>();
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Each posted pass takes up to the first four requests, shows those whose view is still
         * referenced and whose Activity is alive, removes them all and posts the next pass. Ten
         * requests run as 4, 4 and 2, then an empty pass clears running.
         */
        private void processQueue() {
            MethodTracer.i(99901);
            try {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(99885);
                        if (batchRequests.size() > 0) {
                            if (running) {
                                //每次最多加载4张，剩余的下次继续
                                int size = batchRequests.size() < 4 ? batchRequests.size() : 4;

                                for (int loadIndex = 0; loadIndex < size; ++loadIndex) {
                                    LoadRequest request = batchRequests.get(loadIndex);
                                    // Requests whose view has been collected are still added to
                                    // queuedRequests, so they leave the queue without loading.
                                    if (request.viewRef.get() != null) {
                                        //判断图片显示容器所属的Activity是不是已经销毁了
                                        if (isActivityAlive(request.viewRef.get()))
                                            LZImageLoader.getInstance().displayImage(request.url, request.viewRef.get(), request.options);
                                    }

                                    queuedRequests.add(request);
                                }

                                // LoadRequest does not override equals, so removeAll removes
                                // exactly the request objects served in this pass.
                                batchRequests.removeAll(ImageLoaderManager.this.queuedRequests);
                                queuedRequests.clear();
                                processQueue();
                            }
                        } else {
                            running = false;
                        }
                        MethodTracer.o(99885);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(99901);
        }

        /**
         * If this view already has a pending request, nothing new is queued. A pending request for
         * a different url is replaced by the new one instead. The view is held weakly so that
         * queued work does not keep it alive.
         */
        public void load(String url, final ImageView imageView, ImageLoaderOptions options) {
            MethodTracer.i(99900);
            // Matches pending requests by view. The same view with the same URL returns early. A
            // different URL drops the old request so the new one is added below.
            for (int i = 0; i < this.batchRequests.size(); ++i) {
                if (imageView.equals(this.batchRequests.get(i).viewRef.get())) {
                    if (!url.equals(this.batchRequests.get(i).url)) {
                        this.batchRequests.remove(i);
                        break;
                    }
                    MethodTracer.o(99900);
                    return;
                }
            }
            // New requests go to the tail, so a view rebound while waiting moves behind the views
            // already queued.
            this.batchRequests.add(new LoadRequest(url, imageView, options));
            // Only the first request after an idle period posts a pass. Later ones are picked up
            // by the chain that is already running.
            if (!this.running) {
                this.running = true;
                this.processQueue();
            }
            MethodTracer.o(99900);
        }

        /**
         * One pending display. The view is held weakly and read again when the pass runs, because
         * it may have been collected by then.
         */
        class LoadRequest {
            String url;
            WeakReference<ImageView> viewRef;
            ImageLoaderOptions options;

            public LoadRequest(String url, final ImageView imageView, ImageLoaderOptions options) {
                this.url = url;
                this.viewRef = new WeakReference<>(imageView);
                this.options = options;
            }
        }
    }

    /**
     * Result of computeImageSize, in pixels.
     */
    private static class ImageSize {
        public int width;
        public int height;
    }
}
