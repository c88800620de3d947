/*
 * A clickable bar that inflates its own layout and, when tapped, logs an analytics event and opens
 * the follow search screen. The screen gets the user id, search type and keyword most recently
 * passed to setSearchArgs. setSearchArgs has to run before the first tap, because openSearchPage
 * reads searchParams directly.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.profile.UserFansFollowSearchActivity;
import com.dorvinia.cylavik.activities.profile.model.FollowSearchParams;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class UserFansSearchEditorBarView extends RelativeLayout {
  private String searchKeyword;
  private FollowSearchParams searchParams;

  public UserFansSearchEditorBarView(Context context) {
    this(context, null);
  }

  public UserFansSearchEditorBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserFansSearchEditorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs, defStyleAttr);
  }

  private void initView(AttributeSet attrs, int defStyleAttr) {
    inflate(getContext(), R.layout.view_user_fans_search_bar_item, this);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The analytics call is wrapped so that a failure there is only logged and the search page
        // still opens.
        try {
          UmsAgent.onEvent(getContext(), "EVENT_FOLLOW_SEARCH_CLICK");
        } catch (Exception e) {
          Logger.logException(e);
        }
        openSearchPage();
      }
    });
  }

  private void openSearchPage() {
    // The user id and search type come from the stored params and the keyword comes from the
    // stored string, so both reflect the latest setSearchArgs call.
    Intent searchIntent = UserFansFollowSearchActivity.intentFor(getContext()
        , searchParams.getUserId(), searchParams.getSearchType(), searchKeyword);
    getContext().startActivity(searchIntent);
  }

  /**
   * Stores the params and keyword that the next tap forwards; a later call overwrites the earlier
   * values.
   */
  public void setSearchArgs(int op, FollowSearchParams params, String keyword) {
    this.searchParams = params;
    this.searchKeyword = keyword;
  }
}
