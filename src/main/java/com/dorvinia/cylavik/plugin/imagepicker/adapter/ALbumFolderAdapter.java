/*
 * Adapter for the album list, with one row per LocalMediaFolder showing a cover taken from the
 * folder's first image path and the folder name. setFolders replaces the data and redraws it,
 * while onCreateViewHolder and onBindViewHolder delegate to inflateHolder and bindHolder. Tapping
 * a row records its position, redraws all rows and hands the folder and its images to the
 * OnItemClickListener. Clicks do nothing until a listener is set, and errors while binding a row
 * are logged instead of thrown.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片专辑列表的适配器
 */

public class ALbumFolderAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 until setFolders is called.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private int selectedPosition = 0;

    private ImageLoaderOptions imageOptions;

    private Context context;

    public ALbumFolderAdapter(Context context) {
        // The placeholder serves as both fallback and error image, matching what bindHolder sets
        // when the cover file is missing.
        imageOptions = new ImageLoaderOptions.Builder()
                .setFallbackRes(R.mipmap.ic_placeholder)
                .setPreload()
                .setErrorRes(R.mipmap.ic_placeholder)
                .build();
        this.context = context;
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        MethodTracer.i(69980);
        // A null argument keeps the previous list and skips the redraw. A non-null list is stored
        // by reference, so later changes to it by the caller show up in the adapter.
        if (folders != null) {
            this.folders = folders;
            notifyDataSetChanged();
        }
        MethodTracer.o(69980);
    }

    /**
     * 设置ViewHolder内容
     */
    public void bindHolder(final AlbumFolderHolder holder, final int position) {
        MethodTracer.i(69982);
        try {
            // Failures here, such as a null first image path passed to new File, are caught below,
            // so the row stays partly bound instead of crashing the list.
            final LocalMediaFolder folder = folders.get(position);
            File file = new File(folder.getFirstImagePath());
            // The cover is loaded only when the file exists. Otherwise the ImageView shows
            // the placeholder.
            if (file.exists()) {
                LZImageLoader.getInstance().displayImage(file.getAbsolutePath(), holder.albumCover, imageOptions);
            } else {
                // The holder may have been bound to another folder before, so the view is handed
                // to clearTask and reset to the placeholder rather than left showing that folder's
                // cover.
                LZImageLoader.getInstance().clearTask(holder.albumCover);
                holder.albumCover.setImageResource(R.mipmap.ic_placeholder);
            }


            holder.albumName.setText(folder.getName());

            // A new listener is set on every bind and captures this bind's position and folder, so
            // a rebind after the data changes replaces it.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(69779);
                    CobraClickReport.startTrace(v);
                    if (itemClickListener != null) {
                        // selectedPosition changes only when a listener is set. A click with no
                        // listener changes no state.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        itemClickListener.onItemClick(folder, folder.getImages());
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(69779);
                }
            });
        } catch (Exception e) {
            Ln.errorThrowable(e);
        }
        MethodTracer.o(69982);
    }

    /**
     * 创建ViewHolder
     */
    public AlbumFolderHolder inflateHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(69981);
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent is
        // still used to build the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_folder, parent, false);
        AlbumFolderHolder holder = new AlbumFolderHolder(view);
        MethodTracer.o(69981);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(69983);
        int count = folders.size();
        MethodTracer.o(69983);
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(69984);
        // The cast holds because onCreateViewHolder only ever creates AlbumFolderHolder instances.
        bindHolder((AlbumFolderHolder) holder, position);
        MethodTracer.o(69984);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(69985);
        RecyclerView.ViewHolder holder = inflateHolder(parent, viewType);
        MethodTracer.o(69985);
        return holder;
    }


    public interface OnItemClickListener {
        void onItemClick(LocalMediaFolder folder, List<BaseMedia> images);
    }

    class AlbumFolderHolder extends RecyclerView.ViewHolder {
        ImageView albumCover;
        TextView albumName;
        View rootView;

        public AlbumFolderHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            albumCover = itemView.findViewById(R.id.album_cover);
            albumName = itemView.findViewById(R.id.album_name);
        }
    }
}
