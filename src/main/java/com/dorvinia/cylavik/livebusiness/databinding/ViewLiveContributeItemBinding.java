/*
 * Binds a contributor row with an index, a count, a description, a user cover image and a user
 * name. inflate places the layout's views into the supplied parent and then binds the parent, so
 * the parent serves as the root. bind can also wrap any view that already contains all five IDs.
 * The binding only holds references and sets no content.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveContributeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView lizhiCount;

  @NonNull
  public final TextView lizhiDescribe;

  @NonNull
  public final UserIconHollowImageView userCover;

  @NonNull
  public final TextView userName;

  private ViewLiveContributeItemBinding(@NonNull View rootView, @NonNull TextView index,
      @NonNull TextView lizhiCount, @NonNull TextView lizhiDescribe,
      @NonNull UserIconHollowImageView userCover, @NonNull TextView userName) {
    this.rootView = rootView;
    this.index = index;
    this.lizhiCount = lizhiCount;
    this.lizhiDescribe = lizhiDescribe;
    this.userCover = userCover;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveContributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(76570);
    // A null parent is rejected explicitly because the layout is attached into it and then used as
    // the binding root, so without it there is nothing to bind.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(76570);
      throw e;
    }
    // This overload attaches the inflated views to parent, so findViewById in bind searches
    // parent's whole subtree. If parent already holds an earlier copy of these IDs, the first
    // match found in that search is the one bound.
    inflater.inflate(R.layout.view_live_contribute_item, parent);
    ViewLiveContributeItemBinding result = bind(parent);
    MethodTracer.o(76570);
    return result;
  }

  @NonNull
  public static ViewLiveContributeItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(76571);
    String missingId;
    // The five lookups run in declaration order, and the first absent one sets missingId and
    // leaves the block. A root missing both the count and the user name therefore reports only
    // liveContributeLizhiCount.
    missingCheck:
    {
      TextView index = rootView.findViewById(R.id.live_contribute_index);
      if (index == null) {
        missingId = "liveContributeIndex";
        break missingCheck;
      }

      TextView lizhiCount = rootView.findViewById(R.id.live_contribute_lizhi_count);
      if (lizhiCount == null) {
        missingId = "liveContributeLizhiCount";
        break missingCheck;
      }

      TextView lizhiDescribe = rootView.findViewById(R.id.live_contribute_lizhi_describe);
      if (lizhiDescribe == null) {
        missingId = "liveContributeLizhiDescribe";
        break missingCheck;
      }

      UserIconHollowImageView userCover = rootView.findViewById(R.id.live_contribute_user_cover);
      if (userCover == null) {
        missingId = "liveContributeUserCover";
        break missingCheck;
      }

      TextView userName = rootView.findViewById(R.id.live_contribute_user_name);
      if (userName == null) {
        missingId = "liveContributeUserName";
        break missingCheck;
      }

      ViewLiveContributeItemBinding result = new ViewLiveContributeItemBinding(rootView, index, lizhiCount, lizhiDescribe, userCover, userName);
      MethodTracer.o(76571);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(76571);
    throw e;
  }
}
