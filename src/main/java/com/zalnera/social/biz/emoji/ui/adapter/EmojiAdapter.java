/*
 * Feeds one page of Emoji items to a GridView, drawing each as an ImageView in a recycled
 * item_emoji layout. The item count is taken once from the list given to the constructor, so later
 * changes to that list do not change getCount. getView chooses between the delete icon, a blank
 * cell and a normal emoji image by checking the emoji's id and utf16 text.
 */
package com.zalnera.social.biz.emoji.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.emoji.bean.Emoji;
import com.dorvinia.cylavik.common.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
    private List emojis;
	
	/**
	 * Stays zero when the constructor gets a null list, so the grid shows no cells and getItem is
	 * never reached.
	 */
	private int count=0;
	
	public EmojiAdapter(Context context, List<Emoji> emojis){
		inflater = LayoutInflater.from(context);
		this.emojis = emojis;
		if (emojis != null){
			count = emojis.size();
		}
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		MethodTracer.i(27280);
		Object obj = emojis.get(position);
		MethodTracer.o(27280);
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MethodTracer.i(27281);
		ViewHolder2 holder = null;
		Emoji emoji = (Emoji) emojis.get(position);
		// A recycled view already carries its ViewHolder2 in its tag, so findViewById runs only
		// when a new item view is inflated.
		if (convertView == null)
		{
			holder = new ViewHolder2();
			convertView = inflater.inflate(R.layout.item_emoji, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder2) convertView.getTag();
		}

        if (emoji != null){
            // The delete entry shows its drawable with no background; an entry with empty utf16
            // becomes a blank cell with image and background cleared; any other entry shows its id
            // as a drawable.
            if (emoji.getId() == R.drawable.face_del_icon){
                convertView.setBackgroundDrawable(null);
                holder.icon.setImageResource(emoji.getId());
            } else if (TextUtils.isEmpty(emoji.getUtf16())) {
                convertView.setBackgroundDrawable(null);
                holder.icon.setImageDrawable(null);
            } else {
                holder.icon.setImageResource(emoji.getId());
            }
        }
		MethodTracer.o(27281);
		return convertView;
	}

	class ViewHolder2
	{
		public ImageView icon;
	}
	
}
