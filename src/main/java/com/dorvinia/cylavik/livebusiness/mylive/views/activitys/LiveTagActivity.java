/*
 * Presents live tags as stacked sections, each made of a title TextView and a LiveTagView. It
 * starts with a section of commonly used tags and follows with one section for each category. In
 * initBackground the activity builds a rounded, blurred background and creates the presenter,
 * which then answers through onCommonUsedTagList and onLiveTagList. Category sections are tagged
 * with keys recorded in addedTagKeys, so a later category response removes them before adding new
 * ones. The common section uses key -1 and is never recorded, so it is never removed. Closing the
 * screen finishes the activity, destroys the presenter and posts a LiveTagActivityCloseEvent on
 * the default EventBus.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.mylive.models.events.LiveTagActivityCloseEvent;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.LiveTagPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.bean.CommonUseLiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTagItem;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTagComponent;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.LiveTagView;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class LiveTagActivity extends BaseWrapperActivity implements LiveTagComponent.IView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Holds the view tags of category sections, as "text" or "tag" followed by the category id;
     * category 7, for example, gives "text7" and "tag7". Every value is true, and only the keys
     * are checked, by removeOldTags.
     */
    private Map<String, Boolean> addedTagKeys = new HashMap<>();

    @BindView(R.id.close_top_layout)
    View mBackgroundView;

    @BindView(R.id.live_tag_parent)
    LinearLayout mTagParent; //标签供布局

    private LiveTagComponent.IPresenter presenter;

    /**
     * No extras are carried, because all of the data comes from the presenter.
     */
    public static Intent intentFor(Context context) {
        IntentBuilder intent = new IntentBuilder(context, LiveTagActivity.class);
        return intent.build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livetag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // The no_anim exit here and the exit_toptobottom animation in finish make up the open and
        // close transitions.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        ErrorCodeChecker.setupWindow(getWindow());
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because initBackground uses mBackgroundView, which must
        // be bound by then. It also creates the presenter, so no presenter call may come before
        // it.
        initBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initBackground(){
        // The decoded bitmap is drawn at alpha 250 of 255 with center-crop scaling. Its first two
        // corners, top-left and top-right, are rounded by 10 dp, and the other two stay square.
        RoundedDrawable background = RoundedDrawable.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.live_blur_background));
        background.setAlpha(250);
        background.a(Shader.TileMode.CLAMP);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int cornerRadius = DensityUtils.dpToPx(10.f);
        background.setCornerRadius(cornerRadius, cornerRadius, 0.f, 0.f);
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBackgroundView.setBackground(background);
        } else {
            mBackgroundView.setBackgroundDrawable(background);
        }
        presenter=new LiveTagPresenter(this);
        // The two requests run in parallel, and their results arrive separately in
        // onCommonUsedTagList and onLiveTagList.
        presenter.getCommonUsedTag(false);
        presenter.requestLiveTagList(false);
    }

    /**
     * Both close views lead here. The presenter is destroyed after finish is called, and the close
     * event lets other subscribers react.
     */
    @OnClick({R.id.closeView, R.id.close_tv})
    void onClose() {
        finish();
        presenter.onDestroy();
        EventBus.getDefault().post(new LiveTagActivityCloseEvent());
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, onClose also runs, so the presenter is destroyed and
        // the close event posted here as well.
        super.onBackPressed();
        onClose();
    }

    /**
     * The empty handler still makes the background view clickable, so taps on it are consumed and
     * do not reach the views beneath.
     */
    @OnClick(R.id.close_top_layout)
    void onLayoutClick() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event );
    }

    @Override
    public void finish() {
        super
                .finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    @Override
    public void renderMoreTag() {

    }

    @Override
    public void onCommonUsedTagList(List<CommonUseLiveTag> mStandbyTags, String title) {
        // Key -1 keeps this section out of addedTagKeys, so removeOldTags leaves it in place when
        // category data is refreshed.
        addTagSection(mStandbyTags, title, -1);
    }

    @Override
    public void onLiveTagList(List<LiveTagItem> liveTagItems) {
        // Old category sections are removed first, so a repeated response replaces them instead of
        // adding them twice.
        removeOldTags();
        for (LiveTagItem liveTagItem : liveTagItems) {
            addTagSection(toCommonUseTags(liveTagItem), liveTagItem.categoryName, liveTagItem.categoryId);
        }
    }

    private void removeOldTags() {
        if (mTagParent != null) {
            // The loop walks backwards because removing child i shifts only the children after it,
            // which have already been checked.
            for (int i = mTagParent.getChildCount() - 1; i >= 0; i--) {
                // Only children whose tag is a recorded key match. The common section's "text-1"
                // and "tag-1" tags never do, and neither do children without a tag.
                if (addedTagKeys != null && addedTagKeys.containsKey(mTagParent.getChildAt(i).getTag())) {
                    mTagParent.removeViewAt(i);
                }
            }
        }
    }

    @Override
    public void onGetPreLiveLiveTagList(List<CommonUseLiveTag> commonUseLiveTag) {

    }

    @Override
    public void hideCommonUsedTag() {

    }

    private void refreshTagViews(){
        // Clears the selection of every LiveTagView child, including the one in which a tag was
        // just chosen.
        for (int i = mTagParent.getChildCount() - 1; i >= 0; i--) {
            if (mTagParent != null && mTagParent.getChildAt(i) instanceof LiveTagView) {
                ((LiveTagView) mTagParent.getChildAt(i)).clearSelection();
            }
        }
    }

    /**
     * Wraps each LiveTag as a CommonUseLiveTag with 0L as the first argument, plus the category id
     * and extra. It returns null when the item or its tags are null, and addTagSection then skips
     * it.
     */
    private List<CommonUseLiveTag> toCommonUseTags(LiveTagItem liveTagItem) {
        List<CommonUseLiveTag> commonUseLiveTags = null;
        if (liveTagItem != null && liveTagItem.tags != null) {
            commonUseLiveTags = new ArrayList<>();
            for (LiveTag liveTag : liveTagItem.tags) {
                commonUseLiveTags.add(new CommonUseLiveTag(0L, liveTag, liveTagItem.categoryId, liveTagItem.categoryExtra));
            }
        }
        return commonUseLiveTags;
    }

    private void addTagSection(List<CommonUseLiveTag> commonTags, String tagTitle, long tagKey) {
        // A null or empty list adds nothing, neither a title nor a tag view.
        if (commonTags == null || commonTags.size() == 0) return;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        titleParams.leftMargin = DensityUtils.dpToPx(16f);
        textView.setLayoutParams(titleParams);
        textView.setTextSize(12f);
        // The title is the category or section name followed by the live_category_tag string.
        textView.setText(tagTitle + getResources().getString(R.string.live_category_tag));
        textView.setTextColor(getResources().getColor(R.color.color_ffffff_30));
        textView.setTag("text" + tagKey);
        mTagParent.addView(textView);
        // Only category sections, whose key is not -1, are recorded for later removal.
        if (tagKey != -1) {
            addedTagKeys.put("text" + tagKey, true);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LiveTagView liveTagView = new LiveTagView(this);
        liveTagView.setHotList(commonTags);
        liveTagView.clearSelection();
        // The 50 dp bottom margin separates this section from the next section's title.
        layoutParams.bottomMargin = DensityUtils.dpToPx(50f);
        liveTagView.setLayoutParams(layoutParams);
        liveTagView.setTag("tag" + tagKey);
        mTagParent.addView(liveTagView);
        if (tagKey != -1) {
            addedTagKeys.put("tag" + tagKey, true);
        }
        // Choosing a tag clears the selection of all sections and logs an analytics event.
        liveTagView.setOnLiveTagChoseLisenter(new LiveTagView.OnLiveTagChoseLisenter() {
            @Override
            public void onLiveTagChoseLisenter(CommonUseLiveTag commonUseLiveTag) {
                refreshTagViews();
                UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ANCHOR_PRELIVE_LABEL_MORE_CHOOSE");
            }
        });
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
