/*
 * Shows a guardian-rank badge image whose size follows the badge's aspect ratio, and dispatches
 * the badge's action when it is tapped. The constructor inflates the layout and binds mImageView,
 * then installs a click handler that reads intimacyRankIntro at click time. setIntimacyRankIntro
 * stores new data and calls updateView, which hides or sizes the image and this layout and then
 * starts loading the badge URL. setListener replaces the default click handler entirely.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.LogUtils;
import com.wbtech.ums.e_2;
import com.dorvinia.cylavik.common.base.router.module.ActionDispatcher;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.image.listener.ImageLoadingListenerAdapter;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.IntimacyRankIntro;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.json.JSONObject;

public class LiveGuardianLayout extends RelativeLayout{

    @BindView(R.id.live_guardian_medal_img)
    public ImageView mImageView;

    /**
     * Null until setIntimacyRankIntro is called; it is read both by updateView and by the click
     * handler, so a later set also changes what a tap dispatches.
     */
    private IntimacyRankIntro intimacyRankIntro;

    public LiveGuardianLayout(Context context) {
        this(context, null);
    }

    public LiveGuardianLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGuardianLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long start=System.currentTimeMillis();
        initView(context);
        // Besides logging the inflate time, the pre-increment bumps the shared static
        // LiveStudioActivity.mTaskId once per constructed layout.
        LogUtils.log("LiveStudioActivity TaskId=%s,onCreate,setContentView LiveGuardianLayout 耗时：%s",(++LiveStudioActivity.mTaskId),System.currentTimeMillis()-start);
    }

    private void initView(Context context){
        MethodTracer.i(85433);
        inflate(context, R.layout.view_live_guardian, this);
        // Binding must follow inflate because the bound view comes from the inflated layout, and
        // mImageView is used right after.
        ButterKnife.bind(this);
        // 自定义视图，添加约束布局的默认参数
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        // Parses intimacyRankIntro.action as JSON into an Action and dispatches it. Null data, an
        // empty action string or a parse failure leaves action null, so nothing is dispatched.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(90619);
                long elapsed = SystemClock.elapsedRealtime();
                e_2.a(getContext(), "EVENT_GUARDIAN_ENTRANCE_CLICK");
                Action action = null;
                try {
                    if (intimacyRankIntro != null && !StringUtils.isEmpty(intimacyRankIntro.action)) {
                        JSONObject jsonObject = new JSONObject(intimacyRankIntro.action);
                        action = Action.parseJson(jsonObject, null);
                    }
                }
                catch (Exception e) {
                    Logz.e(e);
                }

                if (action != null) {
                    ActionDispatcher.actionEngine.action(action, getContext(), "");
                }
                // The reported duration covers the parse and dispatch above.
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsed, 0);
                MethodTracer.o(90619);
            }
        });
        // intimacyRankIntro is still null during construction, so this call returns at once.
        updateView();
        MethodTracer.o(85433);
    }

    /**
     * This replaces the handler set in initView, so after this call a tap no longer parses or
     * dispatches the Action.
     */
    public void setListener(OnClickListener listener) {
        MethodTracer.i(85434);
        mImageView.setOnClickListener(listener);
        MethodTracer.o(85434);
    }

    public void setIntimacyRankIntro(IntimacyRankIntro intimacyRankIntro) {
        MethodTracer.i(85435);
        this.intimacyRankIntro = intimacyRankIntro;
        updateView();
        MethodTracer.o(85435);
    }

    private void updateView(){
        MethodTracer.i(85436);
        // With no data set, the view keeps whatever visibility and size it already had.
        if (intimacyRankIntro == null) {
            MethodTracer.o(85436);
            return ;
        }
        BadgeImage badgeImage = intimacyRankIntro.entranceImage;
        // A missing entrance image hides the badge but leaves this layout's own width unchanged.
        if (badgeImage == null) {
            mImageView.setVisibility(View.GONE);
        }
        else {
            mImageView.setVisibility(View.VISIBLE);

            int imgHeight = DensityUtils.dpToPx(getContext(), 22f);
            // Width follows from the 22dp height divided by badgeAspect. For example, 66px high
            // with aspect 0.5 gives 132px wide. An aspect of 0 or less is taken as 1, a square
            // image.
            int imgWidth = (int) (imgHeight / (badgeImage.badgeAspect > 0 ? badgeImage.badgeAspect : 1f));
            // The cast expects RelativeLayout params, which holds while mImageView's parent is a
            // RelativeLayout.
            LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 8f);
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 8f);
            mImageView.setLayoutParams(layoutParams);

            // These params are non-null because initView already set ConstraintLayout params on
            // this view.
            ViewGroup.LayoutParams parentParams = getLayoutParams();
            // The layout width is the image width plus 16dp, which covers the two 8dp margins. At
            // 3px per dp, a 132px image gives 48 + 132 = 180px.
            parentParams.width = DensityUtils.dpToPx(getContext(), 16f) + imgWidth;
            setLayoutParams(parentParams);

            LogUtils.log("badgeImage.badgeUrl=%s", badgeImage.badgeUrl);

            // An empty URL skips loading, but the view stays visible at the computed size.
            if (!StringUtils.isEmpty(badgeImage.badgeUrl)) {
                // Decodes at the computed size and center-crops into it, with a transparent
                // placeholder while loading.
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                        .setPlaceholderRes(R.color.transparent)
                        .setImageSize(imgWidth, imgHeight)
                        .centerCrop()
                        .build();
                LZImageLoader.getInstance().displayImage(
                        badgeImage.badgeUrl,
                        mImageView,
                        options,
                        new ImageLoadingListenerAdapter(){
                            @Override
                            public void onResourceReady(String originalUrl, View targetView,
                                    Bitmap bitmap) {
                                MethodTracer.i(96624);
                                super.onResourceReady(originalUrl, targetView, bitmap);
                                MethodTracer.o(96624);
                            }
                        }
                );
            }
        }
        MethodTracer.o(85436);
    }



}
