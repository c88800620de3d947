/*
 * Inflates a medal detail card, binds its child views through ButterKnife, and fills the title,
 * detail text and cover image from a protobuf medal message. Callers react to taps by attaching a
 * listener to the root layout through setDetailClickListener. bindMedal can be called again to
 * show a different medal in the same view.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;

public class UserMedalDetailView extends RelativeLayout {
  @BindView(R.id.medal_close)
  IconFontTextView medalClose;
  @BindView(R.id.medal_cover)
  ImageView medalCover;
  @BindView(R.id.medal_title)
  TextView medalTitle;
  @BindView(R.id.medal_detail_txt)
  TextView medalDetail;
  @BindView(R.id.medal_detail_root_layout)
  RelativeLayout medalDetailRootLayout;

  public UserMedalDetailView(Context context) {
    this(context, null);
  }

  public UserMedalDetailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserMedalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.view_user_medal_detail, this);
    // Binding has to come after inflate, because ButterKnife looks up the ids among the children
    // just added; without it every @BindView field stays null.
    ButterKnife.bind(this);
  }

  public void bindMedal(LZSNSModelsPtlbuf.userMedal medal) {
    // A null medal changes nothing, so the views keep whatever they showed before.
    if (medal != null) {
      // A missing title or detail is shown as empty text.
      medalTitle.setText(medal.hasTitle() ? medal.getTitle() : "");
      medalDetail.setText(medal.hasDetail() ? medal.getDetail() : "");
      // The group cover drawable serves both as the placeholder while loading and as the image on
      // load failure; the loaded image is center-cropped and cached on disk.
      ImageLoaderOptions options = new ImageLoaderOptions.Builder()
          .centerCrop().setPlaceholderRes(R.drawable.default_group_cover)
          .setErrorRes(R.drawable.default_group_cover)
          .cacheOnDisk().build();
      LZImageLoader.getInstance().displayImage(medal.getUrl(), medalCover, options);
    }
  }

  public void setDetailClickListener(View.OnClickListener listener) {
    // The listener goes on the inner root layout rather than on this view, so taps anywhere inside
    // that layout reach it.
    medalDetailRootLayout.setOnClickListener(listener);
  }
}
