package com.dorvinia.lizhi.lzsign.wight.citypicker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * One wheel (province, city or district) of the city picker pop-up: a scrolling column of
 * names, one of them chosen (shown activated); a tap chooses another and tells the listener.
 */
public class WheelView extends ListView {

  /** Told the position chosen by a tap. */
  public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int position);
  }

  private OnWheelChangedListener changedListener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.listViewStyle);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setChoiceMode(CHOICE_MODE_SINGLE);
    setOnItemClickListener((parent, view, position, id) -> {
      setCurrentItem(position);
      if (changedListener != null) {
        changedListener.onChanged(this, position);
      }
    });
  }

  /** Shows these items (each in itemLayout's text view textViewId, or a plain line when 0) and chooses one. */
  public <T> void setItems(List<T> items, int itemLayout, int textViewId, int current) {
    ArrayAdapter<T> adapter = itemLayout != 0 && textViewId != 0
        ? new ArrayAdapter<>(getContext(), itemLayout, textViewId, items)
        : new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items);
    setAdapter(adapter);
    if (!items.isEmpty()) {
      setCurrentItem(Math.max(0, Math.min(current, items.size() - 1)));
    }
  }

  public void setCurrentItem(int position) {
    setItemChecked(position, true);
    setSelection(position);
  }

  /** The chosen position, or -1 when the wheel is empty. */
  public int getCurrentItem() {
    return getAdapter() == null || getAdapter().getCount() == 0 ? -1 : getCheckedItemPosition();
  }

  public void setOnWheelChangedListener(OnWheelChangedListener listener) {
    this.changedListener = listener;
  }
}
