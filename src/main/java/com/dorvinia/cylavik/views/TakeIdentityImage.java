/*
 * Pairs an image with an icon-font label, both inflated from view_take_identity_image, so callers
 * can set the picture from a drawable resource and set the label's text and status color.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class TakeIdentityImage extends RelativeLayout {
  private ImageView image;
  private IconFontTextView takeIcon;

  public TakeIdentityImage(Context context) {
    this(context,null);
  }

  public TakeIdentityImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_take_identity_image, this);
    image = (ImageView) findViewById(R.id.image);
    takeIcon = (IconFontTextView) findViewById(R.id.take_ic);
  }

  public void setImage(@DrawableRes int resId){
    image.setImageResource(resId);
  }

  /**
   * hasTake picks the label color: shamrock_green when true, color_fe5353 when false.
   */
  public void setTextWithColor(String text,boolean hasTake){
    takeIcon.setText(text);
    if(hasTake){
      takeIcon.setTextColor(getResources().getColor(R.color.shamrock_green));
    }else{
      takeIcon.setTextColor(getResources().getColor(R.color.color_fe5353));
    }
  }
}
