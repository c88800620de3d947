/*
 * Describes a carousel block on a JSON-driven page and owns the BannerView that shows it. parse
 * reads aspect, interval and loop plus the child item models, and getViewInternal builds the view
 * once from those values, so parsing must come first. Listeners registered on the PageFragment
 * start scrolling on resume and when the view is added, and stop it on pause and destroy.
 * Visibility checks update the view's exposure flag. releaseSelf stops scrolling and unregisters
 * every listener before dropping the view and the page reference.
 */
package com.dorvinia.cylavik.page.json.model;

import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.BaseModel;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.views.BannerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图模型，子项从 items 解析
 * aspect：宽高比
 * interval：循环间隔时间
 * loop：是否循环播放
 */
public class BannerModel extends BaseModel implements PageFragment.OnViewAddedListener,
        PageFragment.OnResumeListener,
        PageFragment.OnPauseListener,
        PageFragment.OnDestroyListener,
        NeedCheckViewsVisibility {
    //长宽比
    private double aspect;
    //间隔
    private double interval;
    //循环
    private boolean loop;
    //转成json保存起来
    private String json;
    /**
     * Created lazily and reused, so changes to aspect, interval or loop made after the first
     * getViewInternal call do not reach the view.
     */
    private BannerView bannerView;

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        MethodTracer.i(2100);
        // Height is derived from the usable width: screen width minus the horizontal margins
        // converted from dp. Example: with margins of 16 each, a 1080-pixel screen where 32 dp is
        // 96 px gives width 984, and aspect 0.5 gives height 492. With aspect zero or below, the
        // incoming height is left as is.
        if (aspect > 0) {
            int width = ViewUtils.getScreenWidth(mContext.getActivity())
                    - ViewUtils.dpToPx(mContext.getActivity(), marginLeft + marginRight);
            layoutParams.height = (int) (width * aspect);
        }
        ViewGroup.MarginLayoutParams result = super.getLayoutParams(layoutParams);
        MethodTracer.o(2100);
        return result;
    }

    @Override
    public int getMarginBottom() {
        return 8;
    }

    @Override
    public int getMarginTop() {
        return 8;
    }

    public BannerModel() {
        // The no-argument form passes a null page; getViewInternal returns null while mContext is
        // null.
        this(null);
    }

    public BannerModel(PageFragment context) {
        super(context);
        // Horizontal margins of 16 feed both the layout params and the width used for the
        // aspect-based height.
        marginLeft = 16;
        marginRight = 16;
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        MethodTracer.i(2097);
        context.addResumeListener(this);
        context.addPauseListener(this);
        context.addDestroyListener(this);
        context.addViewAddedListener(this);
        // Each registration here has a matching removal in releaseSelf; a listener added without a
        // removal there would stay registered on the page after release.
        context.addVisibilityChecker(this);
        MethodTracer.o(2097);
    }

    @Override
    public View getViewInternal() {
        MethodTracer.i(2099);
        if (mContext == null) {
            MethodTracer.o(2099);
            return null;
        }
        if (bannerView == null) {
            bannerView = new BannerView(mContext.getActivity(), this, aspect, interval, loop);
        }
        MethodTracer.o(2099);
        return bannerView;
    }

    @Override
    protected void releaseSelf() {
        MethodTracer.i(2104);
        PPLogUtil.logFormatted("releaseSelf()");
        try {
            if (bannerView != null) {
                bannerView.stopScroll();
                // Scrolling is stopped before the view is dropped so the carousel does not keep
                // cycling after release.
                bannerView = null;
            }
            if (mContext != null) {
                mContext.removeDestroyListener(this);
                mContext.removePauseListener(this);
                mContext.removeResumeListener(this);
                mContext.removeViewAddedListener(this);
                mContext.removeVisibilityChecker(this);
                // Clearing mContext makes later getViewInternal calls return null.
                mContext = null;
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(2104);
    }

    @Override
    public void onModelClicked() {

    }

    @Override
    public void parse(JSONObject modelJson) {
        MethodTracer.i(2098);
        super.parse(modelJson);
        try {
            // The raw JSON is kept for getJson, which returns an empty string until parse has run.
            json = modelJson.toString();
            // Each field is optional and keeps its previous value when absent; a type mismatch
            // throws, is logged below, and skips the remaining fields.
            if (modelJson.has("aspect")) {
                aspect = modelJson.getDouble("aspect");
            }
            if (modelJson.has("interval")) {
                interval = modelJson.getDouble("interval");
            }
            if (modelJson.has("loop")) {
                loop = modelJson.getBoolean("loop");
            }
            if (modelJson.has("items")) {
                parseJsonArray(mContext, modelJson.getJSONArray("items"), this);
            }
            // Children that implement NeedCheckViewsVisibility are removed from the page's
            // visibility checkers, leaving the banner's own check for this block; if mContext is
            // null here, the exception is caught and logged.
            if (mModels.size() > 0) {
                for (BaseModel m : mModels) {
                    if (m instanceof NeedCheckViewsVisibility) {
                        mContext.removeVisibilityChecker((NeedCheckViewsVisibility) m);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(2098);
    }

    @Override
    public void onActivityDestroy(PageFragment context) {
        MethodTracer.i(2101);
        if (bannerView != null) {
            bannerView.stopScroll();
        }
        MethodTracer.o(2101);
    }

    @Override
    public void onPagePause(PageFragment context) {
        MethodTracer.i(2102);
        if (bannerView != null) {
            bannerView.stopScroll();
        }
        MethodTracer.o(2102);
    }

    @Override
    public void onPageResume(PageFragment context) {
        MethodTracer.i(2103);
        if (bannerView != null) {
            bannerView.startScroll();
        }
        MethodTracer.o(2103);
    }

    @Override
    public void onViewAdded(PageFragment context, View parentView) {
        MethodTracer.i(2105);
        if (bannerView != null) {
            bannerView.startScroll();
        }
        MethodTracer.o(2105);
    }

    @Override
    public void checkViewsVisibility() {
        MethodTracer.i(2106);
        if (bannerView != null) {
            // The exposure flag follows ViewUtils.isViewMostlyVisible and is recomputed on every
            // visibility check.
            bannerView.setIsExposed(ViewUtils.isViewMostlyVisible(bannerView));
        }
        MethodTracer.o(2106);
    }

    public double getInterval() {
        return interval;
    }

    public boolean isLoop() {
        return loop;
    }

    public String getJson() {
        return json != null ? json : "";
    }

    public double getAspect() {
        return aspect;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAspect(double aspect) {
        this.aspect = aspect;
    }
}
