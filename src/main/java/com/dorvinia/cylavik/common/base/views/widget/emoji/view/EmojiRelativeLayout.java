/*
 * An emoji picker panel. It shows the pages from EmojiConversionUtil as 7-column grids in a
 * ViewPager, pads them with a blank page at each end and adds a row of dot indicators. Tapping an
 * emoji builds an image span, appends it through SendContentListener and records its utf16 code in
 * a history. The delete icon uses that history to remove a whole emoji before the cursor. The page
 * listener keeps currentPage up to date, and it chooses which grid adapter resolves a click.
 */
package com.dorvinia.cylavik.common.base.views.widget.emoji.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.R;
import com.zalnera.social.biz.emoji.bean.Emoji;
import com.dorvinia.cylavik.common.base.utils.DrawableCache;
import com.zalnera.social.biz.emoji.ui.adapter.EmojiAdapter;
import com.zalnera.social.biz.emoji.ui.adapter.EmojiViewPagerAdapter;
import com.dorvinia.cylavik.common.base.views.widget.VerticalImageSpan;
import com.zalnera.social.biz.emoji.util.EmojiConversionUtil;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class EmojiRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener {
    private Context context;
    private ViewPager viewPager;
    /**
     * Holds the blank leading page, one grid per emoji page, then the blank trailing page, so
     * pager position = data page index + 1.
     */
    private ArrayList<View> pageViews;
    private LinearLayout pointLayout;
    /**
     * One dot per entry in pageViews, index for index.
     */
    private ArrayList<ImageView> pointViews;

    /**
     * Index into gridAdapters and emojiPages, kept at pager position - 1.
     */
    private int currentPage = 0;

    private List<EmojiAdapter> gridAdapters;

    private List<List<Emoji>> emojiPages;

    private SendContentListener contentListener;

    /**
     * utf16 codes of the appended emojis, newest last, each stored as underscore-separated hex
     * code units.
     */
    private List<String> emojiHistory = new LinkedList<String>();

    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext() is
     * already set here.
     */
    private int spacing = ViewUtils.dpToPx(getContext(), 18f);

    public interface SendContentListener {
        /**
         * 把emoji加入编辑框
         *
         * @param emojiText EmojiSpan
         */
        void appendEditText(SpannableString emojiText);

        /**
         * 读取编辑框中的内容
         *
         * @return 编辑框中的内容
         */
        Editable getEditText();

        /**
         * 返回当前游标位置
         *
         * @return 当前游标位置
         */
        int getSelectionStart();
    }

    public EmojiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first so findViews finds the pager and dot row, and emojiPages must
        // be set before createPages reads it.
        inflate(context, R.layout.view_emoji_relative_layout, this);
        this.context = context;
        this.emojiPages = EmojiConversionUtil.getInstance().getPages();
        init();
    }

    private void init() {
        // The order matters: createPoints sizes itself from pageViews, and setupViewPager needs
        // both pageViews and pointViews.
        findViews();
        createPages();
        createPoints();
        setupViewPager();
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.face_viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.point_viewpager);
    }

    /**
     * 加载表情
     */
    private void createPages() {
        // Example: 3 emoji pages give 5 views, namely blank, grid0, grid1, grid2, blank. A null
        // page list leaves only the two blanks.
        pageViews = new ArrayList<View>();
        View tempView = new View(context);
        tempView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(tempView);
        gridAdapters = new ArrayList<EmojiAdapter>();
        if (emojiPages != null) {
            int size = emojiPages.size();
            for (int i = 0; i < size; i++) {
                GridView view = new GridView(context);
                view.setVerticalSpacing(spacing);
                EmojiAdapter adapter = new EmojiAdapter(context, emojiPages.get(i));
                view.setAdapter(adapter);
                gridAdapters.add(adapter);
                view.setOnItemClickListener(this);
                view.setNumColumns(7);
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                view.setCacheColorHint(Color.TRANSPARENT);
                view.setSelector(new ColorDrawable(Color.TRANSPARENT));
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setGravity(Gravity.CENTER);
                pageViews.add(view);
            }
        }
        tempView = new View(context);
        tempView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(tempView);
    }

    /**
     * 加载底部的小点点
     */
    private void createPoints() {
        // Returning here leaves pointViews null, and setupViewPager then skips its setup as well.
        if (pointLayout == null) {
            Logger.e("jdoe mPointLayout is null!");
            return;
        }
        // Removes any dots already there, so a repeat call does not stack them.
        if (pointLayout.getChildCount() > 0) {
            pointLayout.removeAllViews();
        }
        pointViews = new ArrayList<ImageView>();
        ImageView pointImg;
        if (pageViews != null) {
            for (int i = 0; i < pageViews.size(); i++) {
                pointImg = new ImageView(context);
                pointImg.setBackgroundResource(R.drawable.unselect_point);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The margins and size are raw pixels, not dp.
                mLayoutParams.leftMargin = 10;
                mLayoutParams.rightMargin = 10;
                mLayoutParams.width = 8;
                mLayoutParams.height = 8;
                pointLayout.addView(pointImg, mLayoutParams);

                // The blank end pages get hidden dots. Dot 1 starts selected to match
                // setCurrentItem(1) below.
                if ((i == 0) || (i == pageViews.size() - 1)) {
                    pointImg.setVisibility(View.GONE);
                }
                if (i == 1) {
                    pointImg.setBackgroundResource(R.drawable.select_point);
                }
                pointViews.add(pointImg);
            }
        }
    }

    /**
     * 填充viewPager的数据适配器
     */
    private void setupViewPager() {
        if (viewPager == null || pageViews == null || pointViews == null) {
            Logger.e("jdoe mFaceViewPager is null!");
            return;
        }

        viewPager.setAdapter(new EmojiViewPagerAdapter(pageViews));
        // Opens on the first real page. The listener is added after this call, so currentPage is
        // set to 0 by hand.
        viewPager.setCurrentItem(1);

        currentPage = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // On a blank page this briefly gives -1 or size - 2. Example with 5 views: a swipe
                // to position 4 sets 3, then the bounce to position 3 fires again and sets 2.
                currentPage = position - 1;
                selectPoint(position);
                if (pageViews != null && pageViews.size() > 2) {
                    // pointViews has the same size as pageViews, so its last index is the trailing
                    // blank page. The size > 2 check requires at least one real page.
                    if (position == pointViews.size() - 1 || position == 0) {
                        if (position == 0) {
                            viewPager.setCurrentItem(position + 1);
                            pointViews.get(1).setBackgroundResource(R.drawable.select_point);
                        } else {
                            viewPager.setCurrentItem(position - 1);
                            pointViews.get(position - 1).setBackgroundResource(R.drawable.select_point);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 当选中表情分页时,滚动底部的小点点
     *
     * @param currentPage Adapterview被选中的position
     */
    public void selectPoint(int currentPage) {
        if (pointViews != null) {
            for (int i = 1; i < pointViews.size(); i++) {
                if (currentPage == i) {
                    pointViews.get(i).setBackgroundResource(R.drawable.select_point);
                } else {
                    pointViews.get(i).setBackgroundResource(R.drawable.unselect_point);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view,position,this);
        // currentPage picks the grid that was tapped, and position indexes within that grid.
        Emoji emoji = (Emoji) gridAdapters.get(currentPage).getItem(position);
        // The delete icon is recognised by its drawable id. It removes the last appended emoji
        // when the text before the cursor ends with it, and otherwise removes one character (or
        // surrogate pair) before the cursor.
        if (emoji.getId() == R.drawable.face_del_icon) {
            int selection = contentListener.getSelectionStart();
            // With the cursor at 0 nothing is deleted.
            if (selection > 0) {
                if (emojiHistory != null && emojiHistory.size() > 0) {
                    String item = emojiHistory.get(emojiHistory.size() - 1);
                    // Example: the entry "ab_cd" gives cs = {0xAB, 0xCD}, and those two chars just
                    // before the cursor are compared with it.
                    String[] array = item.split("_");
                    char[] cs = new char[array.length];
                    for (int i = 0; i < array.length; i++) {
                        cs[i] = (char) Integer.parseInt(array[i], 16);
                    }

                    String content = contentListener.getEditText().toString();
                    // The selection <= cCount checks below keep charAt inside the text.
                    int cCount = contentListener.getEditText().length();

                    // The text before the cursor is compared with the last emoji, and the delete is
                    // done at the cursor.
                    if (cs.length == 2 && selection >= 2 && selection <= cCount && content.charAt(selection - 1) == cs[1] && content.charAt(selection - 2) == cs[0]) {
                        contentListener.getEditText().delete(selection - 2, selection);
                        // The history entry is dropped only when it matched. A mismatch falls
                        // through and leaves the history unchanged.
                        emojiHistory.remove(emojiHistory.size() - 1);
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    } else if (cs.length == 1 && selection <= cCount && content.charAt(selection - 1) == cs[0]) {
                        contentListener.getEditText().delete(selection - 1, selection);
                        emojiHistory.remove(emojiHistory.size() - 1);
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                }

                // This is reached when the history is empty or the text before the cursor does not
                // end with the last emoji. One char is removed, or two when they form a surrogate pair.
                Editable text = contentListener.getEditText();
                int start = selection - 1;
                // Example: cursor at 5 with chars 3 and 4 forming a surrogate pair gives start 3,
                // so both are deleted.
                if (start > 0 && selection <= text.length() && Character.isLowSurrogate(text.charAt(start)) && Character.isHighSurrogate(text.charAt(start - 1))) {
                    start--;
                }
                text.delete(start, selection);
            }
        }

        // Every item reaches this, the delete icon included. An item is appended and recorded only
        // when its utf16 is non-empty and a cached bitmap exists for its id.
        if (!StringUtils.isEmpty(emoji.getUtf16())) {
            Bitmap bitmap = DrawableCache.getInstance().getBitmap(emoji.getId());
            if (bitmap != null) {
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                SpannableString spannableString = EmojiConversionUtil.getInstance().createEmojiSpan(getContext(), imageSpan, emoji.getUtf16());
                // The history grows with each append, and the span always lands at the end of the
                // text, while deletes compare the text at the cursor.
                emojiHistory.add(emoji.getUtf16());
                contentListener.appendEditText(spannableString);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Must be set before any item click, because onItemClick uses contentListener without a null
     * check.
     */
    public void setChatContentListner(SendContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void clearHistory() {
        emojiHistory.clear();
    }
}
