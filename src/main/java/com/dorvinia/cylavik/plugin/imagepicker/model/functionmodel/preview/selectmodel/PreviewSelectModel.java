/*
 * Drives an image preview in which items can be selected up to maxNum, numbered in selection
 * order, and returned to the caller with an original-size flag. Selection is held twice, as the
 * selected flag on each PreviewItemMedia and as the ordered selectedList of BaseMedia;
 * toggleCurrentSelected changes both together and then updates the presenter. The constructor must
 * restore the selection before setupView so the first showItem sees the restored flags.
 * finishWithResult passes the selection, isDone and selectOrigin back to the calling activity as
 * RESULT_OK extras.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.selectmodel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.PreviewModel;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：PreviewSelectModel图片预览
 */
public class PreviewSelectModel extends PreviewModel {
    private final Activity activity;
    private final ISelectPresenter presenter;
    /**
     * The caller's list, used without copying; release clears it.
     */
    private List mediaList;
    /**
     * Created here as an ArrayList, which finishWithResult depends on when it casts it for the
     * intent; list order gives each item's 1-based number.
     */
    private List selectedList;
    /**
     * Limit checked only when an item is being added.
     */
    private int maxNum;
    private int currentPosition;
    private boolean showSelectBar = true;
    private boolean showTitleBar = true;
    private boolean selectOrigin = false;

    public PreviewSelectModel(Activity activity, ISelectPresenter presenter, List<PreviewItemMedia> mediaList, List<BaseMedia> selectedList, int maxNum , int showPosition ,boolean selectOrigin) {
        this.activity = activity;
        this.presenter = presenter;
        this.mediaList = mediaList;
        this.selectedList = new ArrayList<>();
        this.maxNum = maxNum;
        this.currentPosition = showPosition;
        this.selectOrigin = selectOrigin;
        restoreSelection(mediaList, selectedList);
        setupView(presenter,showPosition);
    }

    /**
     * For each passed media the first entry with an equal originPath is marked, and its own media
     * object is stored, so the identity match in notifySelectNum finds it. Passed media with no
     * match are dropped; order follows the passed list.
     */
    private void restoreSelection(List<PreviewItemMedia> mediaList, List<BaseMedia> selectedList) {
        MethodTracer.i(77477);
        for (BaseMedia baseMedia : selectedList) {
            for (PreviewItemMedia previewItemMedia : mediaList) {
                //根据媒体的 originPath 匹配
                if (previewItemMedia.media.originPath.equals(baseMedia.originPath)) {
                    this.selectedList.add(previewItemMedia.media);
                    previewItemMedia.selected = true;
                    break;
                }
            }
        }
        MethodTracer.o(77477);
    }


    private void setupView(ISelectPresenter presenter,int showPosition) {
        MethodTracer.i(77478);
        showItem(showPosition);
        presenter.isShowSelectBar(showSelectBar);
        presenter.isShowTitleBar(showTitleBar);
        refreshSelectState();
        MethodTracer.o(77478);
    }

    @Override
    public void showItem(int position) {
        MethodTracer.i(77479);
        this.currentPosition = position;
        if (mediaList == null || mediaList.size() <= position) {
            MethodTracer.o(77479);
            return;
        }
        PreviewItemMedia previewItemMedia = (PreviewItemMedia) mediaList.get(position);
        presenter.setOriginSize(ResUtil.getString(R.string.origin_image_size, FileUtils.formatFileSize(previewItemMedia.media.size)));
        notifySelectNum(previewItemMedia.media, previewItemMedia.selected);
        presenter.setOriginSelectState(selectOrigin);
        presenter.setTitleData((position + 1) + "/" + mediaList.size());
        MethodTracer.o(77479);
    }

    @Override
    public void release() {
        MethodTracer.i(77481);
        if (mediaList != null) {
            mediaList.clear();
            mediaList = null;
        }
        if (selectedList != null) {
            selectedList.clear();
            selectedList = null;
        }
        MethodTracer.o(77481);
    }

    @Override
    public void finish() {
        MethodTracer.i(77480);
        showTitleBar = !showTitleBar;
        showSelectBar = !showSelectBar;
        presenter.isShowTitleBar(showTitleBar);
        presenter.isShowSelectBar(showSelectBar);
        MethodTracer.o(77480);
    }

    /**
     * 功能：选择完成
     * @param isDone 是否呈现已完成状态
     */
    public void finishWithResult(boolean isDone) {
        MethodTracer.i(77484);
        if (mediaList == null || mediaList.size() <= currentPosition) {
            MethodTracer.o(77484);
            return;
        }

        if (isDone) {
            //检测原图是否存在
            for (int i = 0; i < selectedList.size(); i++) {
                BaseMedia baseMedia = (BaseMedia) selectedList.get(i);
                if (!TextUtils.isEmpty(baseMedia.originPath)) {
                    File originPicture = new File(baseMedia.originPath);
                    if (!originPicture.exists()) {
                        Toast.makeText(ApplicationUtil.getContext(), ResUtil.getString(R.string.origin_image_not_exist), Toast.LENGTH_SHORT).show();
                        MethodTracer.o(77484);
                        return;
                    }
                }
            }

            if (selectedList.size() == 0) {
                BaseMedia currentMedia = ((PreviewItemMedia) mediaList.get(currentPosition)).media;
                selectedList.add(currentMedia);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("outputList", (ArrayList<BaseMedia>) selectedList);
        intent.putExtra("isDone", isDone);
        intent.putExtra("selectOrigin", selectOrigin);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        MethodTracer.o(77484);
    }

    /**
     * 功能：切换选中状态
     * 依赖：mediaList
     */
    public void toggleCurrentSelected() {
        MethodTracer.i(77482);
        if (mediaList == null || mediaList.size() <= currentPosition) {
            MethodTracer.o(77482);
            return;
        }

        PreviewItemMedia previewItemMedia = (PreviewItemMedia) mediaList.get(currentPosition);
        boolean newSelectedState = !previewItemMedia.selected;
        if (checkMaxReached(newSelectedState, selectedList.size())) {
            MethodTracer.o(77482);
            return;
        }
        setMediaSelected(previewItemMedia, newSelectedState);
        updateSelection(previewItemMedia.media, newSelectedState);
        MethodTracer.o(77482);
    }

    //view 发起 切换原图
    public void toggleOrigin() {
        MethodTracer.i(77483);
        selectOrigin = !selectOrigin;
        presenter.setOriginSelectState(selectOrigin);
        MethodTracer.o(77483);
    }

    /**
     * Only adding is blocked: with maxNum 9 and 9 selected, selecting shows the toast while
     * deselecting still works.
     */
    private boolean checkMaxReached(boolean newSelectedState, int size) {
        MethodTracer.i(77488);
        if (size >= maxNum && newSelectedState) {
            Toast.makeText(ApplicationUtil.getContext(), ResUtil.getString(R.string.message_max_num, String.valueOf(maxNum)), Toast.LENGTH_LONG).show();
            MethodTracer.o(77488);
            return true;
        }
        MethodTracer.o(77488);
        return false;
    }

    private void setMediaSelected(PreviewItemMedia media, boolean isSelected) {
        media.selected = isSelected;
    }

    /**
     * Adding appends, so a new item gets the highest number; removing one moves later items down
     * by one.
     */
    private void updateSelection(BaseMedia selectedMedia, boolean isSelected) {
        MethodTracer.i(77485);
        if (isSelected) {
            selectedList.add(selectedMedia);
        } else {
            selectedList.remove(selectedMedia);
        }
        refreshSelectState();
        notifySelectNum(selectedMedia, isSelected);
        MethodTracer.o(77485);
    }

    private void refreshSelectState() {
        MethodTracer.i(77487);
        if (selectedList != null && selectedList.size() > 0) {
            presenter.setHasSelectState(true);
        } else {
            presenter.setHasSelectState(false);
        }
        MethodTracer.o(77487);
    }

    /**
     * Finds the media by identity in selectedList and uses its 1-based index, e.g. third selected
     * gives "3". Unselected or unmatched media send an empty string.
     */
    private void notifySelectNum(BaseMedia baseMedia, boolean isSelected) {
        MethodTracer.i(77486);
        String num = "";
        if (isSelected) {
            for (int i = 0; i < selectedList.size(); i++) {
                BaseMedia selected = (BaseMedia) selectedList.get(i);
                if (selected == baseMedia) {
                    num = String.valueOf(i + 1);
                }
            }
        }
        presenter.onSelectNumChange(isSelected, num);
        MethodTracer.o(77486);
    }

}
