/*
 * Supplies prebuilt page views to a ViewPager by adding the view at a position when the pager asks
 * for it and removing it when the page leaves. The page view itself is returned as the page key,
 * which is why isViewFromObject can compare by identity. A null list gives zero pages.
 */
package com.zalnera.social.biz.emoji.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class EmojiViewPagerAdapter extends PagerAdapter{
	
	private List views;	

	public EmojiViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * 判断view与object是否为同一对象
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);


	}

	/**
	 * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		MethodTracer.i(27284);
		((ViewPager)container).removeView((View)views.get(position));
		MethodTracer.o(27284);
	}
	
	
	@Override
	public int getCount() {
		MethodTracer.i(27282);
		// Zero pages when the list given to the constructor was null.
		int count=0;
		if(views != null){
			count = views.size();
		}
		MethodTracer.o(27282);
		return count;
	}


	@Override
	public int getItemPosition(Object object) {
		MethodTracer.i(27283);
		int itemPosition = super.getItemPosition(object);
		MethodTracer.o(27283);
		return itemPosition;
	}

	/**
	 * 初始化组件
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		MethodTracer.i(27285);
		((ViewPager)container).addView((View)views.get(position));
		// Returning the view as the key object is what makes the identity test in isViewFromObject
		// match this page.
		Object object = views.get(position);
		MethodTracer.o(27285);
		return object;
	}

}
