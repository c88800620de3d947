/*
 * Emoji picker panel: a ViewPager of seven-column grids, one per emoji group from
 * EmojiConversionUtil, with a row of page dots. init runs findViews, initFaceViews,
 * setupPointLayout and setupViewPager in that order, since each step reads fields the earlier one
 * fills. The page list has a blank view at each end, so pager index n shows group n-1, and landing
 * on a blank page snaps back to the nearest grid. A grid tap inserts an image span into the editor
 * through SendContentListener, or, for the delete icon, removes the newest inserted emoji as a
 * whole or sends a delete key.
 */
package com.zalnera.social.biz.emoji.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.emoji.bean.Emoji;
import com.zalnera.social.biz.emoji.ui.adapter.EmojiAdapter;
import com.zalnera.social.biz.emoji.ui.adapter.EmojiViewPagerAdapter;
import com.zalnera.social.biz.emoji.util.EmojiConversionUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.DrawableCache;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.VerticalImageSpan;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EmojiRelativeLayout extends AbstractEmojiRelativeLayout implements AdapterView.OnItemClickListener {

    private ViewPager facePager;
    private LinearLayout pointLayout;

    /**
     * One List of Emoji per grid; when null, the pager holds only the two blank end pages.
     */
    private List emojiGroups;
    /**
     * Pager pages in order: blank page, one GridView per group, blank page; index i+1 holds group
     * i.
     */
    private ArrayList faceViews;
    /**
     * One dot per entry of faceViews at the same index; the dots of the two blank pages are GONE.
     */
    private ArrayList pointViews;
    /**
     * One EmojiAdapter per group with matching index, looked up in onItemClick by currentPage.
     */
    private List adapters;

    /**
     * Index into adapters of the grid on screen, which is the pager index minus one.
     */
    private int currentPage = 0;

    private Context context;

    private SendContentListener sendContentListener;

    /**
     * Stack of utf16 strings of emojis inserted from this panel, newest last; popped by the delete
     * icon and emptied by clearRecentEmojis.
     */
    private List recentEmojis = new LinkedList();

    /**
     * 18 dp in pixels between grid rows; field initialisers run after the superclass constructor,
     * so getContext() is already set here.
     */
    private int spacing = ViewUtils.dpToPx(getContext(), 18.0F);

    public EmojiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_emoji_relative_layout, this);
        this.context = context;
        // The groups must be loaded before init, because initFaceViews builds one grid per group.
        emojiGroups = EmojiConversionUtil.getInstance().getPages();
        init();
    }

    private void setupViewPager() {
        MethodTracer.i(27313);
        if (facePager == null || faceViews == null || pointViews == null) {
            Logz.d("jdoe mFaceViewPager is null!");
            MethodTracer.o(27313);
            return;
        }
        facePager.setAdapter(new EmojiViewPagerAdapter(faceViews));
        // Starts on item 1, the first grid; the listener is added only afterwards, so this move
        // does not reach onPageSelected and currentPage is set to 0 by hand.
        facePager.setCurrentItem(1);
        currentPage = 0;
        facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                MethodTracer.i(27308);
                // With 3 groups there are five pages; selecting index 2 gives currentPage 1 and
                // highlights dot 2.
                currentPage = arg0 - 1;
                updatePointSelection(arg0);
                if (faceViews != null && faceViews.size() > 2) {
                    // pointViews has the size of faceViews, so its last index is the trailing
                    // blank page; with 3 groups, landing on 4 moves to 3 and landing on 0 moves to
                    // 1.
                    if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                        if (arg0 == 0) {
                            facePager.setCurrentItem(arg0 + 1);
                            ((ImageView) pointViews.get(1)).setBackgroundResource(R.drawable.select_point);
                        } else {
                            facePager.setCurrentItem(currentPage);
                            ((ImageView) pointViews.get(currentPage)).setBackgroundResource(R.drawable.select_point);
                        }
                    }
                }
                MethodTracer.o(27308);
            }
        });
        MethodTracer.o(27313);
    }

    private void setupPointLayout() {
        MethodTracer.i(27312);
        if (pointLayout == null) {
            Logz.d("jdoe mPointLayout is null!");
            MethodTracer.o(27312);
            return;
        }
        // Old dots are cleared so a repeat call rebuilds one row instead of adding a second.
        if (pointLayout.getChildCount() > 0) {
            pointLayout.removeAllViews();
        }
        pointViews = new ArrayList();
        if (faceViews != null) {
            for (int i = 0; i < faceViews.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.drawable.unselect_point);
                // -2 is WRAP_CONTENT, but width and height are then fixed at 8 pixels with
                // 10-pixel side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.width = 8;
                params.height = 8;
                pointLayout.addView(imageView, params);

                // The blank pages' dots are hidden, and dot 1 starts selected to match the pager's
                // first item.
                if (i == 0 || i == faceViews.size() - 1) {
                    imageView.setVisibility(GONE);
                }
                if (i == 1) {
                    imageView.setBackgroundResource(R.drawable.select_point);
                }
                pointViews.add(imageView);
            }
        }
        MethodTracer.o(27312);
    }

    private void findViews() {
        MethodTracer.i(27310);
        facePager = (ViewPager) findViewById(R.id.face_viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.point_viewpager);
        MethodTracer.o(27310);
    }

    private void initFaceViews() {
        MethodTracer.i(27311);
        faceViews = new ArrayList();
        View view = new View(context);
        // 0 is Color.TRANSPARENT, so the blank end pages show nothing.
        view.setBackgroundColor(0);
        faceViews.add(view);
        adapters = new ArrayList();
        if (emojiGroups != null) {
            int size = emojiGroups.size();
            for (int i = 0; i < size; i++) {
                GridView gvChatFace = new GridView(context);
                gvChatFace.setVerticalSpacing(spacing);
                EmojiAdapter adapter = new EmojiAdapter(context, (List) emojiGroups.get(i));
                gvChatFace.setAdapter(adapter);
                adapters.add(adapter);
                // Every grid shares this panel as click listener; onItemClick tells grids apart
                // only through currentPage, not the adapterView it gets.
                gvChatFace.setOnItemClickListener(this);
                gvChatFace.setNumColumns(7);
                gvChatFace.setBackgroundColor(0);
                // 2 is STRETCH_COLUMN_WIDTH, -1 below is MATCH_PARENT, and gravity 17 is CENTER.
                gvChatFace.setStretchMode(2);
                gvChatFace.setCacheColorHint(0);
                gvChatFace.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gvChatFace.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                gvChatFace.setGravity(17);
                faceViews.add(gvChatFace);
            }
        }
        View view1 = new View(context);
        view1.setBackgroundColor(0);
        faceViews.add(view1);
        MethodTracer.o(27311);
    }

    private void init() {
        MethodTracer.i(27309);
        findViews();
        initFaceViews();
        setupPointLayout();
        setupViewPager();
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        MethodTracer.o(27309);
    }

    /**
     * Called by the editor after a send, so later delete taps no longer match emojis inserted
     * before it.
     */
    public void clearRecentEmojis() {
        MethodTracer.i(27316);
        this.recentEmojis.clear();
        MethodTracer.o(27316);
    }

    @Override
    public void setChatContentListner(SendContentListener listener) {
        this.sendContentListener = listener;
    }

    public void updatePointSelection(int selectedIndex) {
        MethodTracer.i(27314);
        if (pointViews != null) {
            // Index 0 is skipped, being the hidden blank page; the trailing blank dot is updated
            // too but stays GONE.
            for (int i = 1; i < pointViews.size(); i++) {
                if (selectedIndex == i) {
                    ((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.select_point);
                } else {
                    ((ImageView) pointViews.get(i)).setBackgroundResource(R.drawable.unselect_point);
                }
            }
        }
        MethodTracer.o(27314);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MethodTracer.i(27315);
        // The item comes from the adapter of currentPage, so currentPage must match the grid on
        // screen.
        Emoji emoji = (Emoji) ((EmojiAdapter) adapters.get(currentPage)).getItem(position);
        if (emoji.getId() == R.drawable.face_del_icon) {
            // At 0 nothing precedes the cursor, so only the delete key path below runs.
            int selectionStart = sendContentListener.getSelectionStart();
            // When the last inserted emoji is still just before the cursor, delete removes it as a
            // whole; its utf16 holds hex code units joined by underscores, one or two of them.
            if (selectionStart > 0 && this.recentEmojis != null && this.recentEmojis.size() > 0) {
                String[] sArray = ((String) this.recentEmojis.get(this.recentEmojis.size() - 1)).split("_");
                char[] cArray = new char[sArray.length];
                for (int i = 0; i < sArray.length; i++) {
                    // Each piece is parsed as hex into one char; for example "41_42" gives the
                    // chars 0x41 and 0x42.
                    cArray[i] = (char) Integer.parseInt(sArray[i], 16);
                }
                String text = sendContentListener.getEditText().toString();
                int length = sendContentListener.getEditText().length();
                // A two-unit emoji, such as a surrogate pair, is deleted only if both units sit
                // just before the cursor, removing those two chars.
                if (cArray.length == 2
                        && selectionStart >= 2 && selectionStart <= length
                        && text.charAt(selectionStart - 1) == cArray[1]
                        && text.charAt(selectionStart - 2) == cArray[0]) {
                    sendContentListener.getEditText().delete(selectionStart - 2, selectionStart);
                    // Pops the emoji just removed, so the next delete checks the one inserted
                    // before it.
                    this.recentEmojis.remove(this.recentEmojis.size() - 1);
                    MethodTracer.o(27315);
                    return;
                }
                // charAt(selectionStart - 1) stays in range because the outer check already
                // requires selectionStart > 0.
                if (cArray.length == 1
                        && selectionStart <= length
                        && text.charAt(selectionStart - 1) == cArray[0]) {
                    sendContentListener.getEditText().delete(selectionStart - 1, selectionStart);
                    this.recentEmojis.remove(this.recentEmojis.size() - 1);
                    MethodTracer.o(27315);
                    return;
                }
            }
            // When nothing is recorded or the text before the cursor is not the newest recorded
            // emoji, a plain delete key is sent and the record is kept.
            sendContentListener.performDelKeyDown();
        }
        if (!TextUtils.isNullOrEmpty(emoji.getUtf16())) {
            // Only emojis whose bitmap the cache returns are inserted and recorded; with a null
            // bitmap the tap does nothing.
            Bitmap bm = DrawableCache.getInstance().getBitmap(emoji.getId());
            if (bm != null) {
                VerticalImageSpan span = new VerticalImageSpan(context, bm);
                SpannableString editString = EmojiConversionUtil.getInstance().createEmojiSpan(getContext(), span, emoji.getUtf16());
                // Recording the utf16 is what later lets the delete icon remove this emoji whole;
                // appendEditText adds it at the end of the text, not at the cursor.
                this.recentEmojis.add(emoji.getUtf16());
                sendContentListener.appendEditText(editString);
            }
        }
        MethodTracer.o(27315);
    }
}
