/*
 * Builds one image tile of a JSON-described page. parse fills the photo, title, aspect ratio,
 * title flag and banner id; getLayoutParams sizes the tile from the aspect ratio; getViewInternal
 * inflates the view, loads the photo and routes clicks to onModelClicked. setContentListeners
 * registers the model as a visibility checker on the fragment, so checkViewsVisibility can report
 * exposure while the last inflated view is visible, and releaseSelf unregisters it and clears the
 * context. Both exposure and click reporting branch on whether the parent model is a BannerModel,
 * which adds banner reports and uses the parent's type and row.
 */
package com.dorvinia.cylavik.page.json.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageModel extends PageModel implements NeedCheckViewsVisibility {
    /**
     * Root of the most recently inflated tile; checkViewsVisibility tests this view, so each new
     * getViewInternal call redirects exposure checks to the new view.
     */
    private View view;
    private long bannerId;
    private ImageView image;
    private Photo photo;
    /**
     * Height-to-width ratio of the tile; zero or negative leaves sizing to the base class.
     */
    private  double aspect;
    private String title;
    private boolean showTitle;
    private View layoutImageTitle;

    public ImageModel() {
        this(null);
    }

    public ImageModel(PageFragment fragment) {
        super(fragment);
    }


    @Override
    public void checkViewsVisibility() {

        // Runs on every visibility check while the view is visible, so an exposure is reported
        // each time the fragment checks, not once per tile.
        if(DensityUtils.isViewVisible(view)) {
            // Inside a banner the tile reports a banner exposure plus a page event with the
            // parent's type and row and its own row as the position; standalone it reports its own
            // type, -1 and its own row.
            if (mParent != null && mParent instanceof BannerModel) {

                LiveHomeExposeHelper.getInstance().reportHomeBannerExposure(getTabName(), String.valueOf(getBannerId()),getTitle(),
                        getRow());

            EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_EXPOSURE", mContext.getPageId(), mParent.getType(),
                        title, getRow(), mParent.getRow(), 1, 1);
            } else {
                EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_EXPOSURE", mContext.getPageId(), getType(),
                        title, -1, getRow(), 1, 1);
            }
        }
    }

    public double getAspect() {
        return aspect;
    }

    public void setAspect(double aspect) {
        this.aspect = aspect;
    }


    public long getBannerId() {
        return bannerId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }


    @Override
    public android.view.ViewGroup.MarginLayoutParams getLayoutParams(android.view.ViewGroup.MarginLayoutParams linearLayout) {

        if (aspect > 0) {
            // Width is the screen width minus the left and right margins converted from dp. For
            // example, a 1080 px screen with margins totalling 96 px gives 984 px, and an aspect
            // of 0.5 then gives a height of 492 px.
            linearLayout.width = DensityUtils.getScreenWidth(mContext.getActivity()) - DensityUtils.dpToPx(mContext.getActivity(), marginLeft + marginRight);
            linearLayout.height = (int) ((double) linearLayout.width * aspect);
        }
        return super.getLayoutParams(linearLayout);
    }

    @Override
    protected void setContentListeners(PageFragment fragment) {
        fragment.addVisibilityChecker(this);
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public View getViewInternal() {
        // Without an attached activity no view can be inflated, which is also the case after
        // releaseSelf has cleared the context.
        if (mContext == null || mContext.getActivity() == null) {
            return null;
        }
        view = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.banner_view_item, null);
        image = (ImageView) view.findViewById(R.id.image);
        // The title stub is inflated only when the title flag is set, so the title views do not
        // exist otherwise.
        if (showTitle) {
            ViewStub imageTitle = (ViewStub) view.findViewById(R.id.vs_image_title);
            // The stub in each newly inflated view is inflated, so the title TextView is looked up
            // in the new view after its stub has been inflated.
            if (imageTitle != null) {
                layoutImageTitle = imageTitle.inflate();
            }
            TextView title_tv = (TextView) view.findViewById(R.id.image_model_title);
            layoutImageTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            title_tv.setText(title);
        }


        // The image is loaded with rounded 8 dp corners only when an original photo exists, and
        // the action's appearance is counted only then.
        if (photo != null && photo.original != null) {
            PPLogUtil.logFormatted("photo.original.file=%s", photo.original.file);

            ImageLoaderOptions options = new ImageLoaderOptions.Builder().setRadius(DensityUtils.dpToPx(8.0F)).build();
            LZImageLoader.getInstance().displayImage(photo.original.file, image, options);

            if (action != null) {
                ActionEngine.getInstance().countAppare(action);
            }
        }

        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModelClicked();

            }
        });
        return view;
    }

    @Override
    public void onModelClicked() {
        Map<String, String> reportData = new HashMap<>();
        reportData.put("title", title);

        // Clicks follow the same banner/standalone split as exposure, with the banner click tagged
        // with -1 and "home", before the configured action is run with the title.
        if (mParent != null && mParent instanceof BannerModel) {
            LiveHomeExposeHelper.getInstance().reportBannerClick(getTabName(), String.valueOf(getBannerId()), getTitle(), getRow(), -1, "home");
            EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_CLICK", mContext.getPageId(), mParent.getType(), title, getRow(), mParent.getRow(), 1, 1);

        } else {
            EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_CLICK", mContext.getPageId(), getType(), title, -1, getRow(), 1, 1);
        }


        if (action != null) {
            ActionEngine.getInstance().action(action, mContext.getActivity(), title);

        }

    }


    @Override
    public void parse(JSONObject jsonObject) {

        // Base fields are parsed first. Every key below is optional, so a missing key leaves the
        // field's current value.
        super.parse(jsonObject);
        try {

        if (jsonObject.has("photo")) {
            JSONObject image = jsonObject.getJSONObject("photo");
            photo = Photo.parseJson(image);
        }


        if (jsonObject.has("title")) {
            title = jsonObject.getString("title");
        }
        if (jsonObject.has("aspect")) {
            aspect = jsonObject.getDouble("aspect");
        }

        if (jsonObject.has("showTitle")) {
            showTitle = jsonObject.getBoolean("showTitle");
        }

        if(jsonObject.has("bannerId")){
            bannerId = jsonObject.getLong("bannerId");
        }
        } catch (JSONException e) {
            Logz.e(e);
        }

    }

    @Override
    public void releaseSelf(){
        // Clears the view reference and unregisters from the fragment before dropping the context,
        // because unregistering needs the context.
        try {
            if (view != null) {
                view = null;
            }
            if (mContext != null) {
                mContext.removeVisibilityChecker(this);
                mContext = null;
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }
}
