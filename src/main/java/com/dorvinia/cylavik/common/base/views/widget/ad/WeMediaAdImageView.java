/*
 * Shows a self-served ad image at a height of a quarter of its content width, and handles the ad's
 * click and exposure counting. bindAd stores the ad, clears any parsed action and loads the
 * original image. getAction then parses the ad's action JSON lazily and keeps the result. Clicks
 * run that action and post a statistics event chosen by the ad's type. The two exposure methods
 * count an appearance when an ad is bound and the view is visible, and each posts its own typed
 * event.
 */
package com.dorvinia.cylavik.common.base.views.widget.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.stats.EventStatistics;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.WeMediaAd;
import com.dorvinia.cylavik.common.base.views.widget.RoundCornerImageView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WeMediaAdImageView extends RoundCornerImageView implements View.OnClickListener {
    private WeMediaAd weMediaAd;
    private Action action;

    /**
     * Height over width, used by onMeasure. A value of 1/4 makes the content four times as wide as
     * it is tall, not counting padding.
     */
    private static final float EXPOSURE_RATIO = (float) 1 / (float) 4;  //控件高宽比

    public WeMediaAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WeMediaAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeMediaAdImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        MethodTracer.i(104217);
        // Placeholder that stays until bindAd loads an ad image.
        setImageResource(R.drawable.ic_default_radio_cover);
        setOnClickListener(this);
        MethodTracer.o(104217);
    }

    private Action getAction() {
        MethodTracer.i(104221);
        if (null == weMediaAd) {
            MethodTracer.o(104221);
            return null;
        }
        // A parsed action is cached. After a parse failure the field stays null, so the next call
        // tries to parse again.
        if (action != null) {
            MethodTracer.o(104221);
            return action;
        }
        try {
            action = Action.parseJson(new JSONObject(weMediaAd.action), "");
        } catch (JSONException e) {
            Logger.error(e);
        } catch (Exception e) {
            Logger.error(e);
        }
        MethodTracer.o(104221);
        return action;
    }

    /**
     * 绑定含有广告信息
     *
     * @param reportAppare 上报曝光量
     */
    public void bindAd(WeMediaAd weMediaAd, boolean reportAppare) {
        MethodTracer.i(104219);
        this.weMediaAd = weMediaAd;
        // Cleared so that getAction parses the new ad's JSON instead of returning the previous
        // ad's action.
        action = null;
        if (null != weMediaAd) {
            this.setVisibility(VISIBLE);
            // Without an image or original, no load is made and the view keeps whatever drawable
            // it already has.
            if (weMediaAd.image != null && null != weMediaAd.image.original) {
                LZImageLoader.getInstance().displayImage(weMediaAd.image.original.file, this);
            }

            // reportAppare counts one appearance at bind time. The count is skipped if the action
            // cannot be parsed.
            if (reportAppare) {
                Action action = getAction();
                if (action != null) {
                    ModuleServiceUtil.HostService.actionService.countAppare(action);
                }
            }
        } else {
            this.setVisibility(GONE);
        }
        MethodTracer.o(104219);
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(104220);
        long start = SystemClock.elapsedRealtime();
        Action action = getAction();
        if (action != null && null != this.weMediaAd) {
            ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
            // The event depends on the ad type: 1 posts a radio ad click, 3 a program ad click,
            // and 100 a search image event with the search keyword. Other types run the action
            // with no event.
            if (this.weMediaAd.type == 1) {
                EventStatistics.postRadioAdEvent(getContext(), "EVENT_RADIO_AD_CLICK", weMediaAd.refId, this.weMediaAd.id, 1, 1);
            } else if (this.weMediaAd.type == 3) {
                EventStatistics.postProgramAdEvent(getContext(), "EVENT_PROGRAM_AD_CLICK", weMediaAd.refId, this.weMediaAd.id, 1, 1);
            } else if (this.weMediaAd.type == 100) {
                EventStatistics.postKeywordEvent(getContext(), "EVENT_SEARCH_RESULT_IMAGE", this.weMediaAd.mSearchKeyWord, 1);
            }
        }
        CobraClickReport.report(v, SystemClock.elapsedRealtime() - start, 0);
        MethodTracer.o(104220);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(104218);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rightWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Sets the height from the content width. For example, a 1080-pixel measured width with 20
        // px of left and right padding gives 1040 * 0.25 = 260, and top and bottom padding are
        // then added.
        int height = (int) (rightWidth * EXPOSURE_RATIO);
        setMeasuredDimension(getMeasuredWidth(),
                height + getPaddingTop() + getPaddingBottom());
        MethodTracer.o(104218);
    }

    /**
     * 上报用户滚动曝光量
     */
    public void reportScrollExposure(int scrollY) {
        MethodTracer.i(104222);
        if (getVisibility() == View.VISIBLE) {
            Logger.error("jdoe WeMediaAdImageView exposed scrollY = %s, getBottom = %s", scrollY, getBottom());
            // Counts exposure once the scroll offset has not passed the view's bottom, only while
            // an ad is bound.
            if (scrollY < getBottom() && null != weMediaAd) {
                ModuleServiceUtil.HostService.actionService.countAppare(getAction());
                // Only type 1 posts a radio exposure event. Other types are counted without one.
                if (weMediaAd.type == 1) {
                    EventStatistics.postRadioAdEvent(getContext(), "EVENT_RADIO_AD_EXPOSURE", weMediaAd.refId, weMediaAd.id, 1, 1);
                }
            }
        }
        MethodTracer.o(104222);
    }

    /**
     * 广告展示时调该用方法上报广告的曝光量
     */
    public void reportExposure() {
        MethodTracer.i(104223);
        if (getVisibility() == View.VISIBLE) {
            Rect rc = new Rect();
            // Counting needs some part of the view to be on screen, not just VISIBLE.
            boolean flag = getLocalVisibleRect(rc);
            Logger.error("jdoe WeMediaAdImage exposed flag = %s", flag);
            if (flag && null != weMediaAd) {
                ModuleServiceUtil.HostService.actionService.countAppare(getAction());
                // Only type 3 posts a program exposure event here.
                if (weMediaAd.type == 3) {
                    EventStatistics.postProgramAdEvent(getContext(), "EVENT_PROGRAM_AD_EXPOSURE", weMediaAd.refId, weMediaAd.id, 1, 1);
                }
            }
        }
        MethodTracer.o(104223);
    }
}
