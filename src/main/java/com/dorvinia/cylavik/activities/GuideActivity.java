/*
 * Shows a pager of guide images whose drawable resource IDs arrive in the "images" extra, in one
 * of three modes picked by the "type" extra: function guide, about-function guide or record guide.
 * onCreate binds views and the adapter, sets the bar visibility for the mode, attaches listeners,
 * clears the show-guide flag through CacheUtils and logs an exposure event. The screen closes from
 * the cancel bar, the record close icon, the go-in button (function modes only, with RESULT_OK), a
 * tap on the last image, or a drag past the last page. Analytics events go to UmsAgent, and the
 * lifecycle overrides report to the NBS agent.
 */
package com.dorvinia.cylavik.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.router.navigator.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.FixedIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.IndicatorViewPager;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.util.CacheUtils;
import com.dorvinia.cylavik.views.DrawableCenterTextView;

@RouteNode(path = "/GuideActivity")
@NBSInstrumented
public class GuideActivity extends BaseActivity {

    public static final long PROGRAM_ID = 2523451071035349510L;
    public static final long RADIO_ID = 24555101931700992L;

    /**
     * Request code matched in onActivityResult; a result of 1002 for it opens the chat screen.
     */
    public static final int FINISH_RECORDING = 16;
    public static final String KEY_EXTRA_IMAGES = "images";
    public static final String KEY_EXTRA_TYPE = "type";
    /**
     * Mode values for the "type" extra. A missing extra reads as 0, which matches no mode, so the
     * bars keep the visibility the layout gives them.
     */
    public static final int TYPE_FUNCTION_GUIDE = 1;
    public static final int TYPE_RECORD = 2;
    public static final int TYPE_ABOUT_FUNCTION_GUIDE = 3;

    /**
     * Same value as the result code that onActivityResult checks for FINISH_RECORDING.
     */
    public static final int RESULT_FOR_ABOUT = 1002;

    public NBSTraceUnit _nbs_trace;
    private IndicatorViewPager indicatorPager;
    private FixedIndicatorView indicatorView;
    private DrawableCenterTextView cancelButton;
    private RelativeLayout cancelLayout;
    private TextView goInButton;
    private TextView noticeView;
    private ImageView recordCancelImage;
    private LayoutInflater inflater;
    private int[] images;
    private int type;
    /**
     * Makes the page-change handler act at most once per screen instance.
     */
    private boolean pageChangeReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide, false);
        // initViews must run first, because setupViewsForType and setListeners use the views,
        // images, type and indicator pager that it sets.
        initViews();
        setupViewsForType();

        setListeners();
        CacheUtils.setShowGuide(false);

        UmsAgent.onEvent(this, "EVENT_POP_GUIDE_EXPOSURE");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // The older base screen's form: the views are bound by initViews() after the layout is set
    // (the base's initView() runs before it).
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initViews() {
        // The launching intent must carry extras with both keys. A missing images array leaves
        // images null, and setupViewsForType reads its length.
        images = getIntent().getExtras().getIntArray(KEY_EXTRA_IMAGES);
        type = getIntent().getExtras().getInt(KEY_EXTRA_TYPE);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        indicatorView = (FixedIndicatorView) findViewById(R.id.guide_indicator);
        cancelButton = (DrawableCenterTextView) findViewById(R.id.guide_cancel);
        cancelLayout = (RelativeLayout) findViewById(R.id.guide_cancel_layout);
        recordCancelImage = (ImageView) findViewById(R.id.guide_record_cancel);
        noticeView = (TextView) findViewById(R.id.guide_notice);
        goInButton = (TextView) findViewById(R.id.guide_go_in);

        indicatorPager = new IndicatorViewPager(this, indicatorView, mViewPager);
        inflater = LayoutInflater.from(getApplicationContext());
        // pagerAdapter is a field initializer, so it already exists here. Its methods read images,
        // type and inflater, which are set just above.
        indicatorPager.setAdapter(pagerAdapter);
    }

    private void setupViewsForType() {
        // Only the three mode values have cases; any other type leaves every bar as the layout
        // defines it.
        switch (type) {
            case TYPE_FUNCTION_GUIDE:
            case TYPE_ABOUT_FUNCTION_GUIDE:
                cancelLayout.setVisibility(View.VISIBLE);
                recordCancelImage.setVisibility(View.GONE);
                // The indicator dots are shown only when there is more than one page; a single
                // image hides them.
                if (images.length > 1) {
                    // 会有多张图
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
                goInButton.setVisibility(View.VISIBLE);
                noticeView.setVisibility(View.GONE);
                break;
            case TYPE_RECORD:
                if (images.length > 1) {
                    // 会有多张图
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
                recordCancelImage.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);

                goInButton.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                // The record guide logs its first-page event here, since that page is on screen
                // right after setup.
                UmsAgent.onEvent(this, "EVENT_RECORD_GUIDE_PAGE1");
                break;
        }
    }

    private void setListeners() {
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            // False while the user drags and true once the pager settles or comes to rest, so
            // reaching idle without settling means the drag turned no page.
            boolean settled;

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Example with three images: dragging on page index 2 toward a fourth page
                        // goes from dragging straight to idle, as there is no page to settle onto,
                        // so settled stays false and the guide closes. Swiping onto page 2 passes
                        // through settling first and does not close it.
                        if (indicatorView.getCurrentItem() == indicatorView
                                .getAdapter().getCount() - 1 && !settled) {
                            // 在最后一页继续拖动且未翻页时关闭引导页
                            finish();
                        }
                        settled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        settled = false;
                        break;
                    // 2 is ViewPager's settling state.
                    case 2:
                        settled = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onIndicatorPageChange(int arg0, int arg1) {
                // Only the first page change is acted on; modes other than record just use up the
                // flag without logging.
                if (!pageChangeReported) {
                    pageChangeReported = true;
                    switch (type) {
                        case TYPE_RECORD:
                            UmsAgent.onEvent(GuideActivity.this, "EVENT_RECORD_GUIDE_PAGE3");
                            break;
                    }
                }

            }

        });
        // Closing here sets no result, so the caller receives the Activity default of
        // RESULT_CANCELED.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                UmsAgent.onEvent(GuideActivity.this, "EVENT_POP_GUIDE_CANCEL");
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recordCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                UmsAgent.onEvent(GuideActivity.this, "EVENT_NEW_GUIDE_RECORD_EXC");
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        goInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                UmsAgent.onEvent(GuideActivity.this, "EVENT_POP_GUIDE_VIEW");
                // In record mode the button is hidden, and a tap would only log the event.
                switch (type) {
                    case TYPE_ABOUT_FUNCTION_GUIDE:
                    case TYPE_FUNCTION_GUIDE:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case FINISH_RECORDING: {
                if (resultCode == 1002) {
                    ChatNavigator.startChat(this);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Built at construction, before onCreate, but each method reads images, type and inflater only
     * when the pager calls it, which is after initViews has set them.
     */
    private IndicatorViewPager.IndicatorPagerAdapter pagerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {


        @Override
        public int getCount() {
            // One page and one tab per image resource.
            return images.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled view when the pager passes one, and inflates a tab only otherwise.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.view_tab_guide, container, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.indicator_view);
            // Only record mode swaps in its own indicator drawable; the other modes keep the
            // layout's image.
            switch (type) {

                case TYPE_RECORD:
                    imageView.setImageResource(R.drawable.tab_record_indicator_selector);
                    break;
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.view_guide, container, false);
            }
            ImageView guideImage = (ImageView) convertView.findViewById(R.id.guide_image);
            // position indexes the images array directly, so it must stay below getCount().
            guideImage.setImageResource(images[position]);

            //如果是最后一个view,就加个监听可以关闭引导页
            if (position == getCount() - 1) {
                convertView.findViewById(R.id.guide_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            return convertView;
        }

        @Override
        public Object getItemForTab(int position) {
            Logger.debug("GuideActivity getItemForTab position=%s", position);
            // An out-of-range position or a missing array yields null instead of throwing.
            if (position < 0 || images == null || position >= images.length) {
                return null;
            }
            Logger.e("GuideActivity getItemForTab type=%s,position=%s,getCount=%s", type, position, getCount());
            // Besides returning the item, this resets the bottom bars for the requested position.
            // In function modes, the last position also shows the go-in button and hides the
            // notice.
            switch (type) {
                case TYPE_FUNCTION_GUIDE:
                case TYPE_ABOUT_FUNCTION_GUIDE:
                    if (position == getCount() - 1) {
                        goInButton.setVisibility(View.VISIBLE);
                        cancelLayout.setVisibility(View.VISIBLE);

                        noticeView.setVisibility(View.GONE);
                    } else {
                        cancelLayout.setVisibility(View.VISIBLE);
                    }
                    recordCancelImage.setVisibility(View.GONE);
                    break;
                case TYPE_RECORD:
                    recordCancelImage.setVisibility(View.VISIBLE);
                    cancelLayout.setVisibility(View.GONE);
                    goInButton.setVisibility(View.GONE);

                    break;
            }
            // The item is the drawable resource ID, boxed as an Integer.
            return images[position];
        }
    };

    /**
     * This override and the four lifecycle overrides after it only wrap the superclass call with
     * the NBS agent's begin, end or state hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
