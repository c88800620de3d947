/*
 * Grid adapter for the picker, where items holds one SelectItemMedia per BaseMedia, optionally
 * preceded by a camera tile whose order is 1, and selectedItems keeps the chosen media in pick
 * order. setNewData rebuilds items and clears the selection. Binding recomputes each picture's
 * selected flag and label from the position of its path in selectedItems. Taps on the select
 * frame, wired only in mode 0, toggle selection up to maxSelectCount, and taps on the image ask
 * the listener for a preview. Every selection change is reported through onChange. setConfig must
 * run before setNewData, because showCamera decides whether the camera tile is added.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.holder.CameraItemHolder;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.holder.PictureItemHolder;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.SelectItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order matters, because an item's label is its index here plus one: the first pick shows 1,
     * the second shows 2.
     */
    private List<BaseMedia> selectedItems = new ArrayList<>();
    private boolean showCamera = true;
    private int selectMode;
    private List<SelectItemMedia> items = new ArrayList<>();
    private boolean maxReached;
    private OnImageSelectChangedListener selectChangedListener;
    /**
     * Defaults to 0, and if setConfig is never called, the check selectedItems.size() >= 0 blocks
     * every new selection with the limit toast.
     */
    private int maxSelectCount;
    private boolean previewable = true;
    /**
     * 当前展示的相册
     */
    private LocalMediaFolder currentFolder;

    /**
     * Stored by reference and returned as is by getSelectedItems, so setNewData's clear() also
     * empties the caller's list.
     */
    public void setSelectedItems(List<BaseMedia> selectedItems) {
        MethodTracer.i(70773);
        if (selectedItems != null) {
            this.selectedItems = selectedItems;
            notifyDataSetChanged();
            if (selectChangedListener != null) {
                selectChangedListener.onChange(this.selectedItems);
            }
        }
        MethodTracer.o(70773);
    }

    /**
     * 切换条目选中逻辑
     *
     * @param item 条目数据
     */
    private void toggleSelection(SelectItemMedia item) {
        MethodTracer.i(70778);
        boolean isSelect = item.isSelected();
        boolean selected = !isSelect;
        // The limit only blocks adding. For example, with a maximum of 9 and 9 selected, tapping
        // an unselected item shows the toast and returns, while tapping a selected one still
        // removes it.
        if (selectedItems.size() >= maxSelectCount && !isSelect) {
            Toast.makeText(ApplicationUtil.getContext(),
                    ResUtil.getString(R.string.message_max_num, String.valueOf(maxSelectCount)), Toast.LENGTH_LONG).show();
            MethodTracer.o(70778);
            return;
        }

        item.setSelected(selected);
        if (isSelect) {
            // Matches by path, not by object identity. The break right after the remove is
            // required, because continuing a for-each over an ArrayList after removing from it
            // throws ConcurrentModificationException.
            for (BaseMedia selected1 : selectedItems) {
                if (selected1.getPath().equals(item.media.getPath())) {
                    selectedItems.remove(selected1);
                    // Only this item's label is cleared here. The remaining items get their
                    // shifted numbers when notifyDataSetChanged rebinds them through
                    // updateSelectState.
                    item.updateLabel(0);
                    notifyDataSetChanged();
                    if (maxReached) {
                        maxReached = false;
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else {
            selectedItems.add(item.media);
            // The new item's label is the new size, so the third pick is labelled 3.
            item.updateLabel(selectedItems.size());
            notifyDataSetChanged();
            if (selectedItems.size() >= maxSelectCount) {
                maxReached = true;
                notifyDataSetChanged();
            }
        }

        if (selectChangedListener != null) {
            selectChangedListener.onChange(selectedItems);
        }
        MethodTracer.o(70778);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(70777);
        int size = items.size();
        MethodTracer.o(70777);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(70774);
        // The order field doubles as the view type, where 1 means the camera tile and any other
        // value a picture cell.
        int type = items.get(position).order;
        MethodTracer.o(70774);
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MethodTracer.i(70776);
        if (getItemViewType(position) == 1) {
            ((CameraItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(70195);
                    CobraClickReport.startTrace(v);
                    if (selectChangedListener != null) {
                        selectChangedListener.onTakePhoto();
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(70195);
                }
            });
        } else {


            final PictureItemHolder pictureHolder = (PictureItemHolder) holder;
            final SelectItemMedia item = items.get(position);
            // Fires each time the last row is bound, including rebinds after any
            // notifyDataSetChanged, so the listener can receive repeated calls for the same
            // position.
            if (items.size() == position + 1) {
                if(selectChangedListener!=null){
                    selectChangedListener.onLoadMore(currentFolder,position);
                }
            }
            // Selection state is recomputed from selectedItems before binding, so a recycled
            // holder never shows a stale check or label.
            updateSelectState(item);
            pictureHolder.bind(item);
            pictureHolder.setSelectVisible(selectMode);


            // 选择模式为0时，点击选择框切换选中状态
            if (selectMode == 0) {
                pictureHolder.selectFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(70343);
                        CobraClickReport.startTrace(v);
                        toggleSelection(item);
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(70343);
                    }
                });
            }

            // 点击预览
            pictureHolder.pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(70532);
                    CobraClickReport.startTrace(v);
                    // Preview is always allowed outside mode 0. In mode 0 it is allowed only when
                    // previewable is true.
                    if ((selectMode != 0 || previewable)) {
                        if (selectChangedListener != null) {
                            // Subtracting 1 when the camera tile is shown turns the adapter
                            // position into an index into the media list, so adapter position 5
                            // becomes media index 4.
                            selectChangedListener.onPictureClick(pictureHolder.pictureImage, item.media, showCamera ? position - 1 : position);
                        }
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(70532);
                }
            });

        }
        MethodTracer.o(70776);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(70775);
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            holder = new CameraItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false));
        } else {
            holder = new PictureItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));

        }
        MethodTracer.o(70775);
        return holder;
    }


    /**
     * 根据相册列表刷新数据
     *
     * @param sources 当前选中的相册列表
     */
    public void setNewData(List<BaseMedia> sources) {
        MethodTracer.i(70772);
        // Both lists are cleared in place, so earlier references to selectedItems see the cleared
        // list.
        items.clear();
        selectedItems.clear();
        if (showCamera) {
            items.add(new SelectItemMedia(1));
        }
        // sources must not be null, because the for-each would throw NullPointerException.
        for (BaseMedia mediaModel : sources
        ) {
            items.add(new SelectItemMedia(mediaModel));
        }
        notifyDataSetChanged();
        if (selectChangedListener != null) {
            selectChangedListener.onChange(selectedItems);
        }
        MethodTracer.o(70772);
    }

    public List<BaseMedia> getSelectedItems() {
        return selectedItems;
    }

    public void setCurrentFolder(LocalMediaFolder currentFolder) {
        this.currentFolder = currentFolder;
    }

    public interface OnImageSelectChangedListener {
        void onChange(List<BaseMedia> selectedItems);

        void onPictureClick(ImageView imageView, BaseMedia item, int position);

        void onTakePhoto();
        void onLoadMore(LocalMediaFolder currentFolder, int position);
    }

    public void setSelectChangedListener(OnImageSelectChangedListener selectChangedListener) {
        this.selectChangedListener = selectChangedListener;
    }

    /**
     * The item's flag and label come from the index of its path in selectedItems. For example,
     * with selected paths a, b and c, an item with path c gets label 3, and once a is removed it
     * gets label 2.
     */
    public void updateSelectState(SelectItemMedia media) {
        MethodTracer.i(70779);
        BaseMedia picture = media.media;

        boolean found = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            BaseMedia selectedItem = selectedItems.get(i);
            if (selectedItem.getPath().equals(picture.getPath())) {
                media.setSelected(true);
                media.updateLabel(i + 1);
                found = true;
                break;
            }
        }
        if (!found) {
            media.setSelected(false);
            media.updateLabel(0);
        }
        MethodTracer.o(70779);
    }

    /**
     * No redraw happens here, so the new values apply from the next bind or setNewData call.
     */
    public void setConfig(int maxSelectCount, int selectMode, boolean showCamera, boolean previewable) {
        this.selectMode = selectMode;
        this.maxSelectCount = maxSelectCount;
        this.showCamera = showCamera;
        this.previewable = previewable;
    }
}
