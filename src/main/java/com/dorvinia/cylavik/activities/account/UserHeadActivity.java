/*
 * Shows one user's profile pictures full screen in a swipeable pager, with a "current/total"
 * label, starting at a chosen picture. intentFor packs the user id, start index and show-one flag
 * into extras. onCreate reads them back, loads the user's picture list from account storage, keeps
 * only the first picture when show-one is set, then builds the pager and moves it to the start
 * page. Each page shows the original image at once if it is cached, otherwise the thumbnail first
 * and then the original over it. A tap closes the screen, and a long press opens an options dialog
 * whose save entry asks for storage permission and passes the original URL to MediaUtils, which
 * reports back through onSuccess and onFail.
 */
package com.dorvinia.cylavik.activities.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Picture;
import com.dorvinia.cylavik.common.base.utils.MediaUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.IndicatorViewPager;
import com.dorvinia.cylavik.common.base.views.widget.LZViewPager;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.permission.Action;
import com.dorvinia.cylavik.permission.Permissions;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看头像大图
 */
@NBSInstrumented
@RouteNode(path = "/UserHeadActivity")
public class UserHeadActivity extends BaseActivity implements MediaUtils.CallBacks{
	public NBSTraceUnit _nbs_trace;

	/**
	 * The user id extra is written only when userId > 0. For example, intentFor(ctx, 0, 2, false)
	 * carries no user id, so onCreate reads the default 0 and asks storage for user 0's pictures.
	 */
	public static Intent intentFor(Context context, long userId, int position, boolean showOne) {
		IntentBuilder builder = new IntentBuilder(context, UserHeadActivity.class);
		if (userId > 0) {
			builder.put("key_user_id", userId);
		}
		builder.put("key_user_head_position", position);
		builder.put("key_user_show_one", showOne);
		return builder.build();
	}

	/**
	 * Starts as an empty list. When show-one is off, onCreate replaces it with the list object
	 * returned by storage, so that list is used directly rather than copied.
	 */
	private List<Picture> pictures = new ArrayList<>();
	
	private long userId;
	/**
	 * Index of the visible page. onPageSelected keeps it current and onSaveInstanceState stores
	 * it, so a recreated screen returns to the same picture.
	 */
	private int headPosition;
	private boolean showOne;
	
	private LZViewPager viewPager;
	private TextView pageIndicator;
	
	/**
	 * Only pages are used: the tab view is returned unchanged and getPageData returns null, so the
	 * page count comes entirely from pictures.
	 */
	private IndicatorViewPager.IndicatorPagerAdapter pagerAdapter =new IndicatorViewPager.IndicatorViewPagerAdapter(){

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			Logger.e("UserHeadActivity getViewForPage position= %s,currentItem=%s", position,viewPager.getCurrentItem());
			if (convertView == null) {
				// A recycled page view is reused as is; a new one is inflated only when none is
				// offered.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_user_head, container, false);
			}
			
			final ImageView imageView = (ImageView) convertView.findViewById(R.id.user_head_image);
			
			// The image is made square at the screen width; on a 1080 px wide screen it is laid
			// out as 1080 x 1080.
			int screenWidth = DensityUtils.getScreenWidth(UserHeadActivity.this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
			imageView.setLayoutParams(layoutParams);
			
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					finish();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					NBSActionInstrumentation.onLongClickEventEnter(v, this);
					showMoreOptions();
					NBSActionInstrumentation.onLongClickEventExit();
					// Returning true consumes the long press, so the click listener does not
					// receive the event after the options dialog opens.
					return true;
				}
			});
			
			// The page root also closes the screen, so a tap beside the image behaves like a tap
			// on it.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					finish();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			
			// position ranges from 0 to getCount() - 1. A picture with no original file leaves the
			// page view as inflated or recycled, with nothing loaded into it.
			Picture picture = pictures.get(position);
			if (picture != null && picture.photo != null && picture.photo.original != null) {
				identifyLargePicture(picture, imageView);
			}
			return convertView;
		}
		
		@Override
		public Object getPageData(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			return pictures == null ? 0 : pictures.size();
		}
	};
	
	/**
	 * If the original URL is already in the loader's disk cache, it is shown directly. Otherwise
	 * the thumbnail is shown at 320 x 320, and once it arrives the original is loaded at 640 x 640
	 * and replaces it. If the thumbnail fails, the default cover drawable is shown instead. With
	 * no cached original and no thumbnail, nothing is loaded.
	 */
	private void identifyLargePicture(Picture picture, ImageView imageView) {
		String url = picture.photo.original.file;
		File imageFile = LZImageLoader.getInstance().getDiskCacheFile(url);
		//已经下载好对应的大图直接显示大图
		if (imageFile != null && imageFile.exists()) {
			LZImageLoader.getInstance().displayImage(url, imageView);
		} else {
			//显示小图，同时在后台下载对应的大图
			if (picture.photo.thumb !=null) {
				ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().resize(320, 320).build();
				LZImageLoader.getInstance().displayImage(picture.photo.thumb.file, imageView, imageLoaderOptions, new ImageLoadingListener() {
					@Override
					public void onException(String url, View view, Exception exception) {
						((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.default_user_cover));
					}
					@Override
					public void onResourceReady(String url, View view, Bitmap bitmap) {
						ImageLoaderOptions.ImageSize options = new ImageLoaderOptions.ImageSize(640,640);
						// This loads the original image url at a larger size; a failure is ignored
						// and the thumbnail stays.
						LZImageLoader.getInstance().loadImage(picture.photo.original.file, options, new ImageLoadingListener() {
							@Override
							public void onException(String url, View view, Exception exception) {
							}

							@Override
							public void onResourceReady(String url, View view, Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				});
			}
		}
	}
	
	/**
	 * Saved state takes priority over the intent extras, so a recreated screen keeps the values it
	 * saved. initViews must run before updatePage because updatePage uses the pager and label
	 * fields it assigns.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.scale_in, R.anim.fade_out);
		setContentView(R.layout.activity_user_head,false);
		if (savedInstanceState != null) {
			userId =  savedInstanceState.getLong("key_user_id", 0);
			headPosition = savedInstanceState.getInt("key_user_head_position", 0);
			showOne = savedInstanceState.getBoolean("key_user_show_one", false);
		} else {
			userId = getIntent().getLongExtra("key_user_id", 0);
			headPosition = getIntent().getIntExtra("key_user_head_position", 0);
			showOne = getIntent().getBooleanExtra("key_user_show_one", false);
		}
		// If storage returns null, pictures stays empty, the adapter count is 0 and no label text
		// is set.
		List<Picture> tempList = CylaVikCore.getAccountStorage().getUserStorage().getUserPictures(userId);
		// With show-one set, only element 0 of the stored list is shown, whatever position was
		// passed.
		if (showOne) {
			if (tempList != null && tempList.size() > 0) {
				pictures.add(tempList.get(0));
			}
		} else {
			if (tempList != null) {
				pictures = tempList;
			}
		}
		initViews();
		updatePage();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putLong("key_user_id", userId);
		outState.putInt("key_user_head_position", headPosition);
		outState.putBoolean("key_user_show_one", showOne);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs after onCreate on recreation and only reassigns the three fields; the pager and label
	 * are not changed here.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			userId =  savedInstanceState.getLong("key_user_id", 0);
			headPosition = savedInstanceState.getInt("key_user_head_position", 0);
			showOne = savedInstanceState.getBoolean("key_user_show_one", false);
		}
		super.onRestoreInstanceState(savedInstanceState);
	};
	
	/**
	 * The label reads the index back from the pager instead of using headPosition. For example,
	 * headPosition 2 with 5 pictures shows "3/5". With no pictures, the label is not written.
	 */
	private void updatePage() {
		viewPager.setCurrentItem(headPosition);
		if (pictures.size() > 0) {
			pageIndicator.setText(viewPager.getCurrentItem() + 1 + "/" + pictures.size());
		}
	}

	private void initViews() {
		viewPager = (LZViewPager) findViewById(R.id.user_head_viewpager);
		pageIndicator = (TextView) findViewById(R.id.user_head_page);
		viewPager.setAdapter(pagerAdapter.getPagerAdapter());
		viewPager.setOffscreenPageLimit(0);
		// Keeps headPosition and the label in step with swipes. Selecting position 0 of 4 shows
		// "1/4".
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				NBSActionInstrumentation.onPageSelectedEnter(position, this);
				headPosition = position;
				pageIndicator.setText(position+1 + "/" + pictures.size());
				NBSActionInstrumentation.onPageSelectedExit();
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.fade_out);
	}

	/**
	 * The dialog is built on the first long press and reused after that, so the option strings are
	 * read only once.
	 */
	private SafeDialog moreDialog;
	private void showMoreOptions() {
		if (moreDialog == null) {
			final String [] options = getResources().getStringArray(R.array.user_head_more_options);
			Dialog dialog = CommonDialog.createListDialog(UserHeadActivity.this, getString(R.string.radio_list_item_more), options, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// An option is recognised by comparing its text with the save string resource.
					// Other entries have no action in this handler.
					if (options[which].equals(getResources().getString(R.string.user_head_image_save))) {
						// Asks for external storage write permission. A denial shows a tip toast,
						// and a grant saves the image.
						Permissions.with(UserHeadActivity.this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.onDenied(new Action() {
									@Override
									public void onAction(Object data) {
										showDeniedTip((List) data);
									}

									public void showDeniedTip(List<String> permissions) {
										ToastUtils.showTipToast(UserHeadActivity.this,
												getResources().getString(R.string.permission_storage_tip));
									}
								})
								.onGranted(new Action() {
									@Override
									public void onAction(Object data) {
										saveImage((List) data);
									}

									public void saveImage(List<String> permissions) {
										// Takes the pager's current item when the permission is
										// granted, and saves only if that picture has an original
										// file. The activity is passed as the MediaUtils callback,
										// so the result arrives in onSuccess or onFail.
										Picture picture = pictures.get(viewPager.getCurrentItem());
										if (picture != null && picture.photo != null && picture.photo.original != null) {
											MediaUtils.saveImage(picture.photo.original.file, UserHeadActivity.this);
										}
									}
								})
								.start();
					}	
				}
			});
			moreDialog = new SafeDialog(this, dialog);
		}
		moreDialog.showSafely();
	}

	@Override
	public void onSuccess(File file) {
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, com.dorvinia.cylavik.common.base.utils.UriUtils.fromFile(file)));
		AppHandlers.mainThreadPoster.post(new Runnable() {
					
			@Override
					public void run() {
				ToastUtils.showToast(UserHeadActivity.this, String.format(getResources().getString(R.string.user_head_image_save_path),AppComponents.getInstance().getImageSaveDir()));
					}
				});
	}

	@Override
	public void onFail() {
	}

	/**
	 * This override and the lifecycle overrides below only wrap the base call with tracing calls
	 * and keep the base class behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
