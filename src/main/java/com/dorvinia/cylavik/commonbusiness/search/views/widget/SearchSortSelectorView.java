/*
 * A sort button with a label that opens a dropdown of sort options and reports the one picked.
 * setSearchInfoSet supplies the options and selects the first. Tapping the button builds a
 * ListPopupWindow from the option labels. Picking an entry stores it as current, dismisses the
 * popup, refreshes the label and notifies the listener. The options must be set before the button
 * is tapped, because the popup reads the option array with no null check.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.PopupArrayAdapter;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchSortSelectorView extends RelativeLayout {
  private View sortButton;
  private TextView sortText;

  private OnSortSelectorViewListener listener;

  /**
   * Options in popup order; the popup's position index maps straight into this array.
   */
  private SortOption[] searchInfoSet;
  private SortOption currentSearchInfo;

  public SearchSortSelectorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchSortSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    View rootView = inflate(getContext(), R.layout.view_search_sort_selector, this);
    sortButton = rootView.findViewById(R.id.search_sort_btn);
    sortText = (TextView) rootView.findViewById(R.id.search_sort_text);

    sortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        showSortPopup();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  private void showSortPopup() {
    // Labels are resolved from string resources each time the popup opens. An empty option array
    // gives a popup with no entries.
    String[] strings = new String[searchInfoSet.length];
    for (int i = 0; i < searchInfoSet.length; i += 1) {
      strings[i] = getContext().getString(searchInfoSet[i].labelRes);
    }

    PopupArrayAdapter adapter = new PopupArrayAdapter(getContext(), strings);

    final ListPopupWindow popupWindow = new ListPopupWindow(getContext());
    popupWindow.setAdapter(adapter);
    popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The position indexes the same array that built the labels, so the stored option always
        // matches the tapped text.
        currentSearchInfo = searchInfoSet[position];
        popupWindow.dismiss();
        updateSortText();

        if (listener != null) {
          listener.onSortClick(currentSearchInfo);
        }
        NBSActionInstrumentation.onItemClickExit();
      }
    });
    // The popup is 160dp wide and anchored to the button's end edge. It is then shifted 16dp
    // toward the start and 35dp upward from the default drop-down position.
    popupWindow.setWidth(DensityUtils.dpToPx(getContext(), 160f));
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnchorView(sortButton);
    popupWindow.setDropDownGravity(Gravity.END);
    popupWindow.setHorizontalOffset(-DensityUtils.dpToPx(getContext(), 16f));
    popupWindow.setVerticalOffset(-DensityUtils.dpToPx(getContext(), 35f));
    // Modal, so the popup takes focus and input while it is open.
    popupWindow.setModal(true);
    popupWindow.show();
  }


  private void updateSortText() {
    // A null current option leaves the previous label text in place.
    if (currentSearchInfo != null) {
      sortText.setText(currentSearchInfo.labelRes);
    }
  }

  public void setSearchInfoSet(SortOption[] set) {
    this.searchInfoSet = set;
    // Always selects index 0, so an empty array throws ArrayIndexOutOfBoundsException and a null
    // one throws NullPointerException. The listener is not told about this default choice.
    this.currentSearchInfo = this.searchInfoSet[0];
    updateSortText();
  }

  public SortOption[] getSearchInfoSet() {
    return searchInfoSet;
  }

  public void setCurrentSearchInfo(SortOption set) {
    // Does not check that the option belongs to the current set and does not notify the listener.
    // Passing null keeps the old label, but getCurrentSearchInfo then returns null.
    this.currentSearchInfo = set;
    updateSortText();
  }

  public SortOption getCurrentSearchInfo() {
    return currentSearchInfo;
  }

  public void setOnSortSelectorViewListener(OnSortSelectorViewListener listener) {
    this.listener = listener;
  }

  /**
   * One sort choice; only its label string resource is shown to the user.
   */
  public static final class SortOption {
    @StringRes
    public int labelRes;
  }


  public static interface OnSortSelectorViewListener {
    void onSortClick(SortOption option);
  }
}
