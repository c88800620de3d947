/*
 * Keeps the tiles of an image grid for composing a trend: picked images as type 0 tiles, then one
 * type 1 add tile while fewer than nine entries are shown. Tapping an image opens a preview in
 * remove mode on selectedMedia, and tapping the add tile opens a multi-select picker. Both results
 * flow into updateData, which rebuilds the tile list and refreshes the whole grid, and then the
 * owner's ImageSelectListener is told. A picker result is appended to the current images, while a
 * preview result replaces them all.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.core.model.trend.TrendGridItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

public class TrendGridAdapter extends RecyclerView.Adapter {
  private Context context;
  /**
   * Tile list in display order; getItems hands out this same list, not a copy.
   */
  private List<TrendGridItem> items = new ArrayList<>();
  /**
   * Media given to the preview screen; each picker result is appended here, and it is emptied only
   * in reset mode.
   */
  private List<BaseMedia> selectedMedia = new ArrayList<>();
  /**
   * May be null; called after a picker or preview result has been applied.
   */
  private ImageSelectListener selectListener;

  public TrendGridAdapter(Context context, ImageSelectListener imageSelectListener) {
    this.context = context;
    this.selectListener = imageSelectListener;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createGridViewHolder(parent, viewType);
  }

  public GridItemViewHolder createGridViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView;
    // Type 0 inflates the image tile layout, and any other type inflates the add tile layout.
    if (viewType == 0) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_pub_trend_grid_item, parent, false);
    } else {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_pub_trend_add_item, parent, false);
    }
    return new GridItemViewHolder(viewType, itemView);
  }

  @Override public int getItemViewType(int position) {
    // Falls back to the add tile type on an empty list; RecyclerView asks for no position then,
    // because getItemCount returns zero.
    return items.isEmpty() ? 1 : items.get(position).type;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindGridViewHolder((GridItemViewHolder) holder, position);
  }

  public void bindGridViewHolder(@NonNull GridItemViewHolder holder, int position) {
    Logger.debug("onBindViewHolder holder=%s,position=%s", holder, position);
    final TrendGridItem item = items.get(position);
    // Only image tiles whose media has a non-empty path load a picture, cropped to fill and
    // rounded by 4 dp; the add tile's holder has no image view.
    if (getItemViewType(position) == 0 && item != null && item.media != null) {
      if (!StringUtils.isNullOrEmpty(item.media.getPath()) ) {
        // 九宫格内图片加载无需改变加载逻辑
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().centerCrop()
            .roundCorner(DensityUtils.dpToPx(4.0f))
            .build();
        LZImageLoader.getInstance()
            .displayImageWithoutChangeUrl(item.media.getPath(), holder.image, imageLoaderOptions);
      }
    }
    // The listener is replaced on each bind and keeps that bind's position as the preview start
    // index.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (item.type == 0) {
          openPreview(position);
        } else if(item.type == 1){
          openPicker();
        }
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
  }

  private void openPicker(){
    // The limit counts the add tile back in: with 3 images plus the add tile, items.size() is 4,
    // so 9 - 4 + 1 = 6 more images may be picked, filling the grid to nine.
    FunctionConfig config = new FunctionConfig.Builder()
        .enableCamera(true)
        .enableCompress(true)
        .setCompressSize(2500)
        .setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
        .enableOriginal(true)
        .enablePreview(true)
        .setMaxSelectCount((9 - items.size()) + 1)
        .build();
    ImagePickerManager.getInstance().selectImage(context, config, new ImagePickerSelectListener() {
      @Override public void onImageSelected(List<BaseMedia> list) {
        updateData(false, list);
        if (selectListener != null) {
          selectListener.onImageSelected();
        }
      }
    });
  }

  private void openPreview(int position) {
    FunctionConfig config = new FunctionConfig.Builder()
        .setPreviewMode(PreviewMode.PREVIEW_MODE_REMOVE)
        .setPosition(position).build();
    // Preview opens on selectedMedia, and the list it returns replaces every current image through
    // reset mode.
    ImagePickerManager.getInstance()
        .previewImage(context, config, selectedMedia, new ImagePickerSelectListener() {
          @Override public void onImageSelected(List<BaseMedia> selectedPaths) {
            updateData(true, selectedPaths);
            if (selectListener != null) {
              selectListener.onImageSelected();
            }
          }
        });
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void updateData(boolean resetMode, List<BaseMedia> imagePaths) {

    // The last entry, which is the add tile when one is shown, is removed first so new images
    // follow the existing ones; a fresh add tile is appended at the end.
    if (items.size() > 0) {
      items.remove(items.size() - 1);
    }
    // Reset mode starts both lists from nothing, so only the passed media remain.
    if (resetMode) {
      items.clear();
      selectedMedia.clear();
    }
    if (imagePaths != null && imagePaths.size() > 0) {
      for (BaseMedia baseMedia : imagePaths) {
        Logger.debug("setData path=%s", baseMedia.getPath());
        TrendGridItem trendGridItem = new TrendGridItem();
        trendGridItem.type = 0;
        trendGridItem.media = baseMedia;

        if (items.size() <= 9) {
          items.add(trendGridItem);
        }
      }
      selectedMedia.addAll(imagePaths);
    }

    // The add tile returns only while fewer than nine entries exist: 8 images give 9 entries with
    // the tile, and 9 images give none.
    if (items.size() < 9) {
      TrendGridItem trendGridItem = new TrendGridItem();
      trendGridItem.type = 1;
      items.add(trendGridItem);
    }

    // Whole-list refresh, because one call may remove, replace and append entries.
    notifyDataSetChanged();
  }

  public List<TrendGridItem> getItems() {
    return items;
  }

  public interface ImageSelectListener {
    void onImageSelected();
  }

  class GridItemViewHolder extends RecyclerView.ViewHolder {
    ImageView image;

    public GridItemViewHolder(int type, View itemView) {
      super(itemView);
      if (type == 0) {
        image = itemView.findViewById(R.id.nine_grid_image);
      }
    }
  }
  /**
   * Scans for a type 1 entry; a null or empty list reports false.
   */
  public boolean hasAddButton(){
    boolean hasAddButton = false;
    if(items == null || items.size() == 0){
      return hasAddButton;
    }
    for(int i = 0;i < items.size();i++){
       TrendGridItem item = items.get(i);
       if(item != null && item.type == 1){
         hasAddButton = true;
         break;
       }
    }
    return hasAddButton;
  }
}
