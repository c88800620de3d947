/*
 * Pager adapter that shows one centered, black TextView per title string. Each page object is the
 * TextView itself: instantiateItem adds it to the container, isViewFromObject matches it by
 * identity, and destroyItem removes it again.
 */
package com.dorvinia.cylavik.common.magicindicator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> titles;

    public ExamplePagerAdapter(List<String> data) {
        titles = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(91573);
        container.removeView((View) object);
        MethodTracer.o(91573);
    }

    @Override
    public int getCount() {
        MethodTracer.i(91571);
        // A null title list counts as zero pages.
        int count = titles == null ? 0 : titles.size();
        MethodTracer.o(91571);
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        MethodTracer.i(91574);
        // A page's position is found from its current text in the title list, so after the list
        // changes a page moves to its new index. A text no longer in the list returns
        // POSITION_NONE, so the pager drops that page. With duplicate titles, indexOf gives the
        // first match.
        String title = ((TextView) object).getText().toString();
        int index = titles.indexOf(title);
        if (index >= 0) {
            int position = index;
            MethodTracer.o(91574);
            return position;
        }
        MethodTracer.o(91574);
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MethodTracer.i(91575);
        CharSequence title = titles.get(position);
        MethodTracer.o(91575);
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(91572);
        TextView textView = new TextView(container.getContext());
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // setTextSize with one argument reads the value as scaled pixels.
        textView.setTextSize(24);
        container.addView(textView);
        MethodTracer.o(91572);
        return textView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
