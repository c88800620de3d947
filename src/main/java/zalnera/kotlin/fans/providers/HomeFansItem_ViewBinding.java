/*
 * Binds the six child views of a HomeFansItem by looking up each id in the source view, checking
 * its type and assigning it to the item's matching public field. unbind nulls those fields and
 * detaches the binder from its target. It can run only once.
 */
package zalnera.kotlin.fans.providers;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class HomeFansItem_ViewBinding implements Unbinder {
  private HomeFansItem target;

  @UiThread
  public HomeFansItem_ViewBinding(HomeFansItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field
    // description names the field in that error.
    target.mETVmName = Utils.findRequiredViewAsType(source, R.id.user_fans_user_name, "field 'mETVmName'", EmojiTextView.class);
    target.mTVralation = Utils.findRequiredViewAsType(source, R.id.user_fans_ralation_status, "field 'mTVralation'", TextView.class);
    target.mTVfm = Utils.findRequiredViewAsType(source, R.id.user_fans_user_fm, "field 'mTVfm'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    target.mUIHuserImage = Utils.findRequiredViewAsType(source, R.id.user_fans_user_head, "field 'mUIHuserImage'", RoundImageView.class);
    target.mGenderAndAgeLayout = Utils.findRequiredViewAsType(source, R.id.agelayout, "field 'mGenderAndAgeLayout'", GenderAndAgeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFansItem target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETVmName = null;
    target.mTVralation = null;
    target.mTVfm = null;
    target.mTvChat = null;
    target.mUIHuserImage = null;
    target.mGenderAndAgeLayout = null;
  }
}
