/*
 * A suggestion list shown during search: a vertical RecyclerView whose MultiTypeAdapter draws
 * user, playlist, text and live suggestion beans, each through its own provider. All four
 * providers are created in initViews during construction, so the public setters only forward
 * values to them. The text provider receives the suggestion listener and the item click listener,
 * while the other three receive the search header. Touches on the list are reported to the same
 * suggestion listener through onListTouch without being consumed.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.widget.DividerItemDecoration;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkLive;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkPlaylist;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkText;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkUser;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.LiveThinkProvider;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.PlaylistThinkProvider;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.TextThinkProvider;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.UserThinkProvider;
import com.dorvinia.cylavik.commonbusiness.search.views.items.think.SearchThinkTextItemView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

public class SearchThinkWordsView extends FrameLayout {

  private Context context;
  /**
   * Starts empty and is handed to the adapter in initViews.
   */
  private List<Item> items = new ArrayList<>();
  private RecyclerView recyclerView;
  private MultiTypeAdapter adapter;
  private UserThinkProvider userProvider;
  private PlaylistThinkProvider playlistProvider;
  private TextThinkProvider textProvider;
  private LiveThinkProvider liveProvider;
  private OnSearchThinkWordViewListener listener;

  public SearchThinkWordsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    inflate(context, R.layout.view_finder_search_think, this);
    initViews();
  }


  /**
   * Text suggestions do not get the header; only the user, playlist and live providers receive it.
   */
  public void setSearchHeader(SearchBarView header) {
    if (null != userProvider) userProvider.setSearchHeader(header);

    if (null != playlistProvider) playlistProvider.setSearchHeader(header);

    if (null != liveProvider) liveProvider.setSearchHeader(header);
  }

  public void setOnSearchThinkWordViewListener(OnSearchThinkWordViewListener listener) {
    this.listener = listener;
    // Also kept in a field, so the list's touch callback in initViews reports to the same listener
    // that text items use.
    if (null != textProvider) textProvider.setOnSearchThinkWordViewListener(this.listener);
  }

  public void setOnTextItemClickListener(SearchThinkTextItemView.OnTextItemClickListener listener) {
    if (null != textProvider) textProvider.setOnTextItemClickListener(listener);
  }

  private void initViews() {
    recyclerView = (RecyclerView) findViewById(R.id.search_think_RecycleView);
    adapter = new MultiTypeAdapter(items);
    userProvider = new UserThinkProvider(context);
    playlistProvider = new PlaylistThinkProvider(context);
    textProvider = new TextThinkProvider(context);
    liveProvider = new LiveThinkProvider(context);
    // Each registration ties one bean class to the provider that draws that kind of suggestion.
    adapter.register(SearchThinkUser.class, userProvider);
    adapter.register(SearchThinkPlaylist.class, playlistProvider);
    adapter.register(SearchThinkText.class, textProvider);
    adapter.register(SearchThinkLive.class, liveProvider);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(
        new DividerItemDecoration(context, 16f, 0f, R.drawable.view_search_think_item_divider));
    recyclerView.setAdapter(adapter);
    // Returning false leaves the event to the RecyclerView, so scrolling and item taps still work.
    // The listener is called on every touch event, including each move, not only the first.
    recyclerView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (listener != null) {
          listener.onListTouch();
        }
        return false;
      }
    });
  }

  public interface OnSearchThinkWordViewListener {
    /**
     * Gets two separate strings: the words shown for the item and the words to search with.
     */
    void onThinkWordItemClick(String showWords, String searchWords);

    void onListTouch();
  }
}
