/*
 * A vertical LinearLayout that shows emotions from LiveEmotionStorage as a ViewPager of grids,
 * with one dot indicator per page. Subclasses supply the layout, background, indicator sizes and
 * drawables, grid padding and spacing, rows, and emotions per page. setEmotionData stores the
 * type, reloads the pager from storage and sends one EmotionListScene. When that scene ends with a
 * zero second code, the pager reloads from storage again. Tapping a grid cell passes its Emotion
 * to the registered click listener.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.models.ModelConstants.ImageOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomToolbar.db.LiveEmotionStorage;
import com.dorvinia.cylavik.livebusiness.common.models.network.scenes.EmotionListScene;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGameEmotionsView extends LinearLayout implements ITNetSceneEnd {

    ViewPager viewPager;

    LinearLayout indicatorLayout;

    private EmotionListScene emotionScene;

    private EmotionPagerAdapter pagerAdapter;

    /**
     * Index of the selected page, written by onPageSelected and read by refreshIndicatorState to
     * choose which dot gets the selected drawable; a data reload does not reset it.
     */
    private int currentPage = 0;

    private OnLiveEmotionClickListener clickListener;

    private long liveId;

    private int emotionType;

    public BaseGameEmotionsView(Context context) {
        super(context);
        initViews(context, null);
    }

    public BaseGameEmotionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public BaseGameEmotionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public BaseGameEmotionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * Runs from every constructor, so the subclass's getGameEmotionBgRes and getLayoutRes are
     * called before that subclass's own fields are initialised and must not depend on them. The
     * inflated layout must contain both the pager and indicator ids, or the casts below yield null
     * and setAdapter throws.
     */
    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(getGameEmotionBgRes());

        inflate(context, getLayoutRes(), this);

        viewPager = (ViewPager) findViewById(R.id.live_emotions_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.live_emotions_indicator_layout);

        pagerAdapter = new EmotionPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes before the dots are repainted, so the
                // highlighted dot matches the visible page.
                currentPage = position;
                refreshIndicatorState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    protected abstract int getLayoutRes();


    protected abstract int getGameEmotionBgRes();


    protected abstract int getIndicatorSide();


    protected abstract int getIndicatorMargin();


    protected abstract Drawable getSelectedIndicatorDrawable();


    protected abstract Drawable getUnselectedIndicatorDrawable();


    protected abstract int getEmotionsGridPaddingLeft();


    protected abstract int getEmotionsGridPaddingRight();


    protected abstract int getEmotionVerticalSpacing();


    protected abstract int getEmotionHorizontalSpacing();


    protected abstract int getEmotionRowCount();


    /**
     * Used as the number of emotions on one page, and divided by getEmotionRowCount to get the
     * column count, e.g. 8 per page and 2 rows gives 4 columns. Neither may return zero, because
     * both are divisors.
     */
    protected abstract int getEmotionPageCount();

    /**
     * emotionType must be set before requestEmotions, because the scene is built from it.
     * Reloading the adapter first shows whatever storage already holds while the network request
     * is pending.
     */
    protected void setEmotionData(long liveId,int emotionType) {
        this.liveId = liveId;
        this.emotionType =emotionType;
        pagerAdapter.notifyDataSetChanged();
        requestEmotions();
    }

    /**
     * One listener is shared by every page's grid; it reads the item through the tapped grid's own
     * adapter, so position counts from the start of that page, not from the full list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Emotion emotionItem = (Emotion) parent.getAdapter().getItem(position);
            if (clickListener != null) {
                clickListener.onLiveEmotionClick(emotionItem);
            }
        }
    };


    public void setOnLiveEmotionClickListener(OnLiveEmotionClickListener listener) {
        clickListener = listener;
    }

    /**
     * A non-null emotionScene marks a request in flight, so repeat calls do nothing until end()
     * clears it. The end listener is registered before send so the completion callback cannot be
     * missed.
     */
    public void requestEmotions() {
        if (emotionScene == null) {
            emotionScene = new EmotionListScene(emotionType);
            NetSceneManager.getSceneQueue().addNetSceneEndListener(12592, this);
            NetSceneManager.getSceneQueue().send(emotionScene);
        }
    }


    /**
     * Builds one side-by-side square dot per page, adding the margin only to the left of dots
     * after the first, then paints them. It relies on the adapter's list already being refreshed,
     * since the dot count comes from getCount.
     */
    private void rebuildIndicators() {
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        int side = getIndicatorSide();
        int margin = getIndicatorMargin();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            if (i > 0) {
                params.leftMargin = margin;
            }
            indicatorLayout.addView(dot, params);
        }
        refreshIndicatorState();
    }


    private void refreshIndicatorState() {
        // With zero or one page the dots are hidden as INVISIBLE, which keeps their space in the
        // layout.
        indicatorLayout.setVisibility(indicatorLayout.getChildCount() < 2 ? View.INVISIBLE : View.VISIBLE);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View dot = indicatorLayout.getChildAt(i);
            dot.setBackgroundDrawable(i == currentPage ? getSelectedIndicatorDrawable() : getUnselectedIndicatorDrawable());
        }
    }

    class EmotionPagerAdapter extends PagerAdapter {

        private List<Emotion> emotions = new ArrayList<Emotion>();

        @Override
        public int getCount() {
            // Ceiling division of emotions by page size, e.g. 10 emotions at 8 per page gives 1 +
            // 1 = 2 pages, and an empty list gives 0 pages.
            int pageCount = emotions.size() / getEmotionPageCount();
            if (emotions.size() % getEmotionPageCount() > 0) {
                pageCount = pageCount + 1;
            }
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page shows emotions from pageSize*position up to the next page start, clamped to
            // the list size, e.g. page 1 of 10 emotions at 8 per page gets subList(8, 10).
            // EmotionGridAdapter copies the sublist, so a later clear() of this list does not
            // affect grids already built.
            int end = getEmotionPageCount() * (position + 1);
            end = emotions.size() < end ? emotions.size() : end;
            GridView view = createEmotionGrid(emotions.subList(getEmotionPageCount() * position, end));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page only while it is still a child of this container.
            if (object != null && object instanceof View) {
                View view = (View) object;
                if (view.getParent() != null && view.getParent() == container) {
                    container.removeView(view);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Reloading must finish before rebuildIndicators, which counts pages from the new
            // list, and before super notifies the pager, which then recreates every page through
            // getItemPosition.
            emotions.clear();
            emotions.addAll(LiveEmotionStorage.getInstance().getAll());
            rebuildIndicators();
            super.notifyDataSetChanged();
        }

        // Forces all pages to be recreated whenever the data changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    class EmotionGridAdapter extends BaseAdapter {

        private List<Emotion> emotions = new ArrayList<Emotion>();

        public EmotionGridAdapter(List<Emotion> emotions) {
            this.emotions.addAll(emotions);
        }

        @Override
        public int getCount() {
            return emotions.size();
        }

        @Override
        public Object getItem(int position) {
            return getEmotion(position);
        }

        public Emotion getEmotion(int position) {
            return emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return emotions.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On the first use of a row view, the holder caches the thumbnail and title views in
            // the view's tag; recycled views reuse them without another findViewById.
            EmotionViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new EmotionViewHolder();
                convertView = View.inflate(getContext(), R.layout.view_live_emotion_item, null);
                viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.emotion_thumb_view);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.emotion_title_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EmotionViewHolder) convertView.getTag();
            }
            Emotion item = getEmotion(position);
            if (item != null) {
                LZImageLoader.getInstance().displayImage(item.imageUrl,
                        viewHolder.thumbView, ImageOptions.emotionThumbOptions);
                viewHolder.titleView.setText(item.name);
            }
            return convertView;
        }

    }

    class EmotionViewHolder {

        public ImageView thumbView;

        public TextView titleView;
    }

    private GridView createEmotionGrid(List<Emotion> emotionItems) {
        GridView view = new GridView(getContext());
        view.setNumColumns(getEmotionPageCount() / getEmotionRowCount());
        view.setVerticalSpacing(getEmotionVerticalSpacing());
        view.setHorizontalSpacing(getEmotionHorizontalSpacing());
        view.setVerticalScrollBarEnabled(false);
        //宽度计算
        int gridWidth = DensityUtils.getScreenWidth(getContext()) - (getEmotionHorizontalSpacing() * (getEmotionPageCount() / getEmotionRowCount() - 1) + getEmotionsGridPaddingLeft() + getEmotionsGridPaddingRight());
        int columnWidth = gridWidth / (getEmotionPageCount() / getEmotionRowCount());
        view.setColumnWidth(columnWidth);
        view.setPadding(getEmotionsGridPaddingLeft(), 0, getEmotionsGridPaddingRight(), 0);
        view.setAdapter(new EmotionGridAdapter(emotionItems));
        view.setOnItemClickListener(itemClickListener);
        return view;
    }

    @Override
    public void end(int i, int i1, String s, ITNetSceneBase netScene) {
        // Ignores scenes it did not send. Only a zero second code reloads the pager. Clearing the
        // scene and removing the listener happen on every outcome, so a later requestEmotions can
        // send again.
        if (netScene == emotionScene) {
            if (i1 == 0) {
                pagerAdapter.notifyDataSetChanged();
            }
            emotionScene = null;
            NetSceneManager.getSceneQueue().removeNetSceneEndListener(12592, this);
        }
    }

    public interface OnLiveEmotionClickListener {
        void onLiveEmotionClick(Emotion emotionItem);
    }

}
