/*
 * A frame layout that inflates a social entrance layout and shows how many friends are doing
 * something, with a row of their avatars. showDoingFriends sets the count text, reuses the avatar
 * children already in doingFriendsLayout, creates round ones only when more are needed, and hides
 * the rest. The view is also a network scene end listener. end accepts only successful
 * DoingFriendsScene results, turns each user-doing-thing that carries a user into a SimpleUser,
 * and passes the list to showDoingFriends. After that first successful response it removes itself
 * from the scene queue's end listeners for 1554.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.R2;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scene.DoingFriendsScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.response.FollowDoingsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友正在做的事入口
 */
public class FriendsDoingsEntranceView extends FrameLayout implements ITNetSceneEnd {
  @BindView(R2.id.how_much_friend_playing) TextView howMuchFriendPlaying;
  @BindView(R2.id.doing_friends_layout) LinearLayout doingFriendsLayout;
  @BindView(R2.id.social_entrance_image_view) ImageView socialEntranceImageView;
  @BindView(R2.id.social_entrance_title_view) TextView socialEntrancTitleView;
  private Context context;

  public FriendsDoingsEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public FriendsDoingsEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    this.context = context;
    inflate(context, R.layout.view_friends_doings_entrance, this);
    setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Binding must follow inflate, because the @BindView fields are found among the children that
    // inflate just added.
    ButterKnife.bind(this);
  }

  public void showDoingFriends(int howMuchFriendIsPlaying, List<SimpleUser> simpleUserList) {
    howMuchFriendPlaying.setText(getContext().getString(R.string.how_much_friend_is_playing, howMuchFriendIsPlaying));
    // INVISIBLE rather than GONE keeps the text's space in the layout when no friend is playing.
    howMuchFriendPlaying.setVisibility(howMuchFriendIsPlaying > 0 ? VISIBLE : INVISIBLE);

    int childCount = doingFriendsLayout.getChildCount();

    // Shows the smaller of the reported count and the list size, or none for a null list. For
    // example, a count of 5 with 3 users shows 3 avatars, and a count of 2 with 3 users shows 2.
    int length = simpleUserList == null ? 0 : howMuchFriendIsPlaying < simpleUserList.size() ? howMuchFriendIsPlaying : simpleUserList.size();
    int index = 0;
    for (; index < length; index++) {
      ImageView childImageView;

      if (index < childCount) {
        // Existing children are cast to ImageView, so doingFriendsLayout must contain only image
        // views.
        childImageView = (ImageView) doingFriendsLayout.getChildAt(index);
      } else {
        childImageView = createAvatarView();
        doingFriendsLayout.addView(childImageView);
      }

      // Each user needs a portrait with a thumb, since portrait.thumb.file is read without checks.
      LZImageLoader.getInstance().displayImage(simpleUserList.get(index).portrait.thumb.file, childImageView);
      childImageView.setVisibility(VISIBLE);
    }

    // Surplus children are hidden with GONE, not removed, so later calls can reuse them. For
    // example, with 4 children and 2 shown, children 2 and 3 are hidden.
    if (childCount > index) {
      for (; index < childCount; index++) {
        View child = doingFriendsLayout.getChildAt(index);
        child.setVisibility(GONE);
      }
    }
  }

  private ImageView createAvatarView() {
    RoundedImageView imageView = new RoundedImageView(getContext());
    // A 30dp square with a 15dp corner radius draws as a circle, with a 1dp border and a 5dp gap
    // on the left.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 30), DensityUtils.dpToPx(getContext(), 30));
    layoutParams.leftMargin = DensityUtils.dpToPxWithoutContext(5);
    imageView.setLayoutParams(layoutParams);
    imageView.setCornerRadius(DensityUtils.dpToPx(getContext(), 15));
    imageView.setBorderColor(getResources().getColor(R.color.color_f5f5f5));
    imageView.setBorderWidth((float) DensityUtils.dpToPx(getContext(), 1));
    return imageView;
  }

  @Override
  public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    // Ignores results for any scene that is not a friends-doings scene.
    if (!(scene instanceof DoingFriendsScene)) {
      return;
    }
    DoingFriendsScene doingFriendsScene = (DoingFriendsScene) scene;
    // Only errType 0 or 4 with errCode below 246 go on to read the response.
    if (errType != 0 && 4 != errType) {
      return;
    }
    if (errCode >= 246) {
      return;
    }

    // This assumes the scene's response object is a FollowDoingsScene.
    LZSNSBusinessPtlbuf.ResponseGetFollowUsersDoingThing response = ((FollowDoingsScene) doingFriendsScene.reqResp.getResponse()).response;
    if (response != null && response.getRcode() == 0) {
      List<SimpleUser> showingFriendList = null;
      if (response.getUserDoingThingsCount() > 0) {
        // With zero entries the list stays null, so showDoingFriends shows no avatars and hides
        // every existing one.
        showingFriendList = new ArrayList<>();
        for (LZSNSModelsPtlbuf.userDoingThing thing : response.getUserDoingThingsList()) {
          // Entries without a user are skipped, so the list can be shorter than the reported
          // count.
          if (thing.hasUserPlus() && thing.getUserPlus().hasUser()) {
            showingFriendList.add(new SimpleUser(thing.getUserPlus().getUser()));
          }
        }
      }

      // The count shown comes from getDoingSomethingUsersCount, separate from how many users the
      // list holds.
      showDoingFriends(response.getDoingSomethingUsersCount(), showingFriendList);
      // Unregisters only when the response code is 0, so failed responses leave the listener in
      // place.
      NetSceneManager.getSceneQueue().removeSceneEndListener(1554, this);
    }
  }


}
