/*
 * Decides, for RecyclerView's DiffUtil, which entries in an old and a new list of multitype items
 * are the same entry, and whether a matched entry must be redrawn. DiffUtil first asks for both
 * list sizes and then pairs positions through areItemsTheSame. It calls areContentsTheSame only on
 * pairs that passed that check, and getChangePayload gives no partial update. Live cards are
 * matched by liveId and ad slots by their ad's id; any other items of the same class count as the
 * same entry and as unchanged.
 */
package com.dorvinia.cylavik.commonbusiness.nav.base.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.ad.AdSlot;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;

import java.util.List;

import me.drakeet.multitype.Item;

public class DiffCallBack extends DiffUtil.Callback {
	private List<Item> oldList;
	private List<Item> newList;


	public DiffCallBack(List<Item> oldList, List<Item> newList) {
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public int getOldListSize() {
		MethodTracer.i(11921);
		// A null list reports size 0, so DiffUtil never asks for positions on that side and the
		// get calls below are not reached for it.
		int i = oldList != null ? oldList.size() : 0;
		MethodTracer.o(11921);
		return i;
	}

	@Override
	public int getNewListSize() {
		MethodTracer.i(11923);
		int i = newList != null ? newList.size() : 0;
		MethodTracer.o(11923);
		return i;
	}

	@Override
	@SuppressWarnings("all")
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		MethodTracer.i(11925);
		Item oldItem = oldList.get(oldItemPosition);
		Item newItem = newList.get(newItemPosition);
		// Items of different classes never match, so a live card replaced by an ad slot is treated
		// as one removal plus one insertion.
		if (oldItem.getClass() == newItem.getClass()) {
			if (oldItem instanceof LiveMediaCard) {
				boolean same = ((LiveMediaCard) oldItem).liveId == ((LiveMediaCard) newItem).liveId;
				MethodTracer.o(11925);
				return same;
			} else if (oldItem instanceof AdSlot) {
				boolean same = ((AdSlot) oldItem).ad.id == ((AdSlot) newItem).ad.id;
				MethodTracer.o(11925);
				return same;
			}
		} else {
			MethodTracer.o(11925);
			return false;
		}
		MethodTracer.o(11925);
		return true;
	}

	@Override
	@SuppressWarnings("all")
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		MethodTracer.i(11927);
		Item oldItem = oldList.get(oldItemPosition);
		Item newItem = newList.get(newItemPosition);
		if (oldItem.getClass() == newItem.getClass()) {
			// The fields are compared in turn and the chain stops at the first mismatch; two cards
			// with the same name but a different state return false without reading
			// totalListeners.
			if (oldItem instanceof LiveMediaCard) {
				boolean equals = ((LiveMediaCard) oldItem).live.name.equals(((LiveMediaCard) newItem).live.name);
				if (equals) {
					equals = ((LiveMediaCard) oldItem).live.state == ((LiveMediaCard) newItem).live.state;
					if (equals) {
						equals = ((LiveMediaCard) oldItem).live.totalListeners == ((LiveMediaCard) newItem).live.totalListeners;
						if (equals) {
							equals = ((LiveMediaCard) oldItem).live.endTime == ((LiveMediaCard) newItem).live.endTime;
							if (equals) {
								equals = ((LiveMediaCard) oldItem).live.startTime == ((LiveMediaCard) newItem).live.startTime;
							}
						}
					}
				}

				// 如果名字， 场次状况， 播放器数， 结束时间， 开始时间不一样，则更新
				MethodTracer.o(11927);
				return equals;
			} else if (oldItem instanceof AdSlot) {
				boolean same = ((AdSlot) oldItem).ad.id == ((AdSlot) newItem).ad.id;
				MethodTracer.o(11927);
				return same;
			}
		}
		MethodTracer.o(11927);
		return true;
	}

	@Nullable
	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		// A null payload makes the adapter rebind the whole item for each changed pair.
		return null;
	}
}
