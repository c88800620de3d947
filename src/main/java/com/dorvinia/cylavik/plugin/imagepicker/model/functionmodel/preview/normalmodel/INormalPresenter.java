package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel;

/**
 * 普通图片的预览
 */
public interface INormalPresenter {

    /**
     * 设置档期预览title数据
     *
     * @param text
     */
    void setTitleData(String text);

    /**
     * 显示或者隐藏标题栏
     *
     * @param isShow
     */
    void isShowTitleBar(boolean isShow);

    /**
     * 显示或者隐藏底部选择栏
     *
     * @param isShow
     */
    void isShowSelectBar(boolean isShow);

    /**
     * 通知adapter更新数据
     */
    void notifyAdapterDataSetChanged();

    /**
     * 展示是否删除或者需要更换的标志
     * @param isShow
     */
    void isDelete(boolean isShow);


    /**
     * 设置是否有原图缓存
     * @param has
     */
    void hasOriginalCache(boolean has);


    /**
     * 设置下载进度
     * @param progress
     */
    void progress(String progress);

    /**
     * isLoading
     * @param isDone
     */
   void isLoading(boolean isDone);

    /**
     * isDone
     * @param isDone
     */
    void isDone(boolean isDone);

    /**
     * 是否是本地图
     * @param isLocal
     */
    void isLocal(boolean isLocal);


    /**
     * 是否有第三方url
     * @param http
     */
    void isHttpThumb(boolean http);

}
