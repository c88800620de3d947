package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.selectmodel;

/**
 * What the preview's select mode tells its screen (the preview view model implements it), beside
 * the normal and remove modes' presenters. Written from PreviewSelectModel's calls.
 */
public interface ISelectPresenter {

    void isShowTitleBar(boolean isShow);

    void isShowSelectBar(boolean isShow);

    /** the shown picture is selected or not, with its 1-based place among the selected ("" if not) */
    void onSelectNumChange(boolean hasSelect, String number);

    void setHasSelectState(boolean select);

    void setOriginSelectState(boolean select);

    void setOriginSize(String size);

    void setTitleData(String titleData);
}
