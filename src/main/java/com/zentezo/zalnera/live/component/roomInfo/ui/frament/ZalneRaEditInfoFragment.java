/*
 * Drives a screen for editing a live room's name, intro and cover image. After the view is
 * created, it sets up the view binding, attaches text counters and click handlers, obtains the
 * room-info platform service and loads data. The loaded live info fills the fields, and for users
 * with the required role the cover status is also queried. A photo from the camera or gallery is
 * copied on an io thread into a temp file, and its bytes are kept in coverBytes. Saving sends only
 * the fields that differ from the originals recorded at load time, plus any new cover, then
 * finishes the activity.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.frament;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveCoverStatsResult;
import com.zentezo.zalnera.live.service.roomInfo.bean.OpenLiveConfig;
import com.zentezo.zalnera.live.service.roomInfo.bean.SaveLiveRoomInfoResult;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.IOUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.databinding.FragmentZalneraEditLiveinfoBinding;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.base.utils.EditBulletinUtils;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class ZalneRaEditInfoFragment
  extends BaseWrapperFragment
{
  /**
   * Used only as the denominator of the name counter; this code does not cut input down to this
   * length.
   */
  private static int nameMaxLength = 12;
  /**
   * Used only as the denominator of the intro counter; no limit on the intro text is applied here.
   */
  private static int introMaxLength = 800;
  /**
   * The current photo-source options dialog or null; showPhotoChooser replaces it and
   * dismissDialog clears it.
   */
  Dialog dialog;
  private FragmentZalneraEditLiveinfoBinding binding;
  private IRoomInfoPlatformService platformService;
  /**
   * Name shown at load time; saveLiveInfo compares the edited name against it, so while it is
   * still null any entered name counts as changed.
   */
  private String originalName;
  /**
   * Bulletin shown at load time, read back from EditBulletinUtils; saveLiveInfo sends the intro
   * only when it differs from this value.
   */
  private String originalBulletin;
  /**
   * Set in loadData from the role check; it decides whether the photo chooser opens and whether
   * the name field stays editable.
   */
  private boolean hasPermission;
  /**
   * Bytes of a newly picked cover, set only after a successful copy and read; any non-null value
   * alone makes saveLiveInfo send a request.
   */
  private ByteString coverBytes;
  
  /**
   * Closes the dialog and drops the reference only when it is showing; a dialog that exists but is
   * not showing keeps its reference.
   */
  private void dismissDialog()
  {
    MethodTracer.i(109619);
    if ((this.dialog != null) && (this.dialog.isShowing()))
    {
      this.dialog.dismiss();
      this.dialog = null;
    }
    MethodTracer.o(109619);
  }
  
  private void initPlatformService()
  {
    MethodTracer.i(109618);
    // Must run before loadData and saveLiveInfo, because both call through platformService.
    this.platformService = ((IRoomInfoPlatformService)RoomInfoPlatformService.Companion.getInstance(this));
    MethodTracer.o(109618);
  }
  
  /**
   * Shows the returned cover image when its URL is not blank, then sets a status label.
   */
  private void updateCoverStats(LiveCoverStatsResult result)
  {
    MethodTracer.i(109626);
    // A null result leaves the cover view and the status label unchanged.
    if (result == null)
    {
      MethodTracer.o(109626);
      return;
    }
    if (!TextUtils.isBlank(result.getCoverImage()))
    {
      String coverImage = result.getCoverImage();
      LZImageLoader.getInstance().displayImage(coverImage, this.binding.ivCover);
    }
    String statusText = null;
    // Status codes 0, 1 and 2 each map to a fixed label, so status 1 makes the label visible with
    // the second text. Any other code leaves statusText null, and the label keeps its earlier
    // visibility and text.
    switch (result.getStatus())
    {
    case 0:
      statusText = "未提交审核";
      break;
    case 1:
      statusText = "审核中";
      break;
    case 2:
      statusText = "审核未通过";
      break;
    }
    if (!android.text.TextUtils.isEmpty(statusText))
    {
      this.binding.tvCoverStatus.setVisibility(0);
      this.binding.tvCoverStatus.setText(statusText);
    }
    MethodTracer.o(109626);
  }
  
  /**
   * Decides which Live to show: the first entry of a successful, non-empty response, or else the
   * cached live for the player's current id.
   */
  private void loadMyLives(LZLivePtlbuf.ResponseMyLives lives)
  {
    MethodTracer.i(109624);
    Live live = null;
    // Success means rcode 0 with at least one entry. In that case the config's bulletin, if
    // present, is stored through EditBulletinUtils before populateLiveInfo reads the bulletin
    // back.
    if ((lives.getRcode() == 0) && (lives.getMyLivesCount() != 0))
    {
      live = new MyLive(lives.getMyLives(0)).live;
      OpenLiveConfig config = OpenLiveConfig.from(lives.getConfig());
      if ((config != null) && (config.bulletin != null)) {
        EditBulletinUtils.saveBulletin(config.bulletin);
      }
    }
    // Fallback for a failed or empty response. If the cache also returns null, nothing is shown
    // for the name, but populateLiveInfo is still called and fills the intro.
    if (live == null)
    {
      long liveId = LivePlayerHelper.getInstance().getLiveId();
      live = LiveCache.getInstance().getLive(liveId);
    }
    // When the name is empty, the method returns early without filling any field. The form is
    // filled only inside the callback, from the cache entry, not from this live object.
    if ((live != null) && (TextUtils.isEmpty(live.name)))
    {
      // the name is missing: refresh from the cache once the topic query returns
      ((IRoomInfoPlatformService)RoomInfoPlatformService.Companion.getInstance(this)).queryTopic(live.id, new Function3<String, String, String, Unit>()
      {
        @Override
        public Unit invoke(String first, String second, String third)
        {
          MethodTracer.i(109610);
          long liveId = LivePlayerHelper.getInstance().getLiveId();
          ZalneRaEditInfoFragment.this.populateLiveInfo(LiveCache.getInstance().getLive(liveId));
          MethodTracer.o(109610);
          return null;
        }
      });
      MethodTracer.o(109624);
      return;
    }
    populateLiveInfo(live);
    MethodTracer.o(109624);
  }
  
  /**
   * Uses only the first picked media. A null or empty list is ignored with no message, while a
   * null entry or blank path shows the photo-failure toast.
   */
  private void uploadCoverImage(List<BaseMedia> list)
  {
    MethodTracer.i(109627);
    if ((list == null) || (list.size() <= 0))
    {
      MethodTracer.o(109627);
      return;
    }
    final BaseMedia selected = list.get(0);
    if ((selected == null) || (TextUtils.isBlank(selected.getPath())))
    {
      ShowUtils.toast(getContext(), getString(com.dorvinia.cylavik.livebusiness.R.string.take_photo_fail_promt));
      MethodTracer.o(109627);
      return;
    }
    if (!TextUtils.isBlank(selected.getPath())) {
      Observable.just(selected).map(new Function<BaseMedia, ByteString>()
      {
        @Override
        public ByteString apply(BaseMedia media)
          throws Exception
        {
          MethodTracer.i(109614);
          // Any existing temp file is deleted and created again, so the copy always writes into an
          // empty file.
          File coverFile = LiveUtils.getLiveCoverTempFile();
          if (coverFile.exists()) {
            coverFile.delete();
          }
          coverFile.createNewFile();
          FileUtils.copyFile(media.getPath(), coverFile.getPath());
          // Copy and read run on the io scheduler; the result is handled on the main thread
          // because it touches views. An exception thrown here reaches the error handler passed
          // to subscribe, which shows the failure toast.
          ByteString bytes = IOUtils.readFileToByteString(coverFile.getAbsolutePath());
          MethodTracer.o(109614);
          return bytes;
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ByteString>()
      {
        @Override
        public void accept(ByteString bytes)
          throws Exception
        {
          MethodTracer.i(109612);
          // On non-null bytes, the preview switches to the picked path, the bytes are kept for
          // saving and the label shows the pending text. Its visibility is not changed here. Null
          // bytes show the generic save error instead.
          if (bytes != null)
          {
            LZImageLoader.getInstance().displayImage(selected.getPath(), ZalneRaEditInfoFragment.this.binding.ivCover);
            ZalneRaEditInfoFragment.this.coverBytes = bytes;
            if (ZalneRaEditInfoFragment.this.binding.tvCoverStatus != null) {
              ZalneRaEditInfoFragment.this.binding.tvCoverStatus.setText("待提交审核");
            }
          }
          else
          {
            ShowUtils.toast(ZalneRaEditInfoFragment.this.getContext(), ZalneRaEditInfoFragment.this.getString(com.dorvinia.cylavik.livebusiness.R.string.read_or_write_live_info_dialog_save_unknown_error));
          }
          MethodTracer.o(109612);
        }
      }, new Consumer<Throwable>()
      {
        @Override
        public void accept(Throwable throwable)
          throws Exception
        {
          // Reached when creating the temp file, copying or reading in the map step throws;
          // coverBytes keeps its previous value.
          ShowUtils.toast(ZalneRaEditInfoFragment.this.getContext(), ZalneRaEditInfoFragment.this.getString(com.dorvinia.cylavik.livebusiness.R.string.read_or_write_live_info_dialog_save_unknown_error));
        }
      });
    }
    MethodTracer.o(109627);
  }
  
  /**
   * Fills the form and records originalName and originalBulletin, which saveLiveInfo later
   * compares against.
   */
  private void populateLiveInfo(Live live)
  {
    MethodTracer.i(109625);
    String str = "";
    if (live != null)
    {
      this.originalName = live.name;
      // Stores live.text through EditBulletinUtils before the intro is read back from the same
      // utility further down.
      EditBulletinUtils.saveBulletin(live.text);
      TextView nameView = this.binding.etLiveName;
      nameView.setText(this.originalName == null ? "" : this.originalName);
      // Moves the cursor to the end of the name; the intro gets the same treatment below.
      this.binding.etLiveName.setSelection(this.binding.etLiveName.getText().toString().length());
      if ((live.image != null) && (live.image.original != null) && (live.image.original.file != null)) {
        LZImageLoader.getInstance().displayImage(live.image.original.file, this.binding.ivCover);
      }
    }
    // Runs even when live is null, so the intro field and originalBulletin always come from the
    // stored bulletin.
    this.originalBulletin = EditBulletinUtils.getBulletin();
    this.binding.etLiveIntro.setText(this.originalBulletin != null ? this.originalBulletin : str);
    this.binding.etLiveIntro.setSelection(this.binding.etLiveIntro.getText().toString().length());
    MethodTracer.o(109625);
  }
  
  static int getNameMaxLength()
  {
    return nameMaxLength;
  }
  
  static int getIntroMaxLength()
  {
    return introMaxLength;
  }
  
  /**
   * Called from onViewCreated before initPlatformService and loadData; binding must already be
   * set.
   */
  public void bindListeners()
  {
    MethodTracer.i(109620);
    this.binding.coverLayout.setEnableTouchEvent(false);
    this.binding.etLiveName.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable editable)
      {
        MethodTracer.i(109602);
        // Shows the current length over the maximum, so a 7-character name shows 7/12; typing past
        // 12 just shows a larger first number.
        ZalneRaEditInfoFragment.this.binding.tvNameCount.setText(String.format("%d/%d", new Object[] { Integer.valueOf(editable.toString().length()), Integer.valueOf(ZalneRaEditInfoFragment.getNameMaxLength()) }));
        MethodTracer.o(109602);
      }
      
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    });
    this.binding.etLiveIntro.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable editable)
      {
        MethodTracer.i(109603);
        // Same kind of counter for the intro, so 120 characters shows 120/800.
        ZalneRaEditInfoFragment.this.binding.tvIntroCount.setText(String.format("%d/%d", new Object[] { Integer.valueOf(editable.toString().length()), Integer.valueOf(ZalneRaEditInfoFragment.getIntroMaxLength()) }));
        MethodTracer.o(109603);
      }
      
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    });
    // The upload button is made visible for every user; the role check happens later, when it is
    // tapped.
    this.binding.coverUploadView.setVisibility(0);
    this.binding.coverUploadView.setOnClickListener(new OnLizhiClickListener()
    {
      protected void onNoDoubleClick(View view)
      {
        MethodTracer.i(109604);
        ZalneRaEditInfoFragment.this.showPhotoChooser();
        MethodTracer.o(109604);
      }
    });
    // Save uses the same click wrapper as the cover button and leads to validation and the request
    // in saveLiveInfo.
    this.binding.tvSave.setOnClickListener(new OnLizhiClickListener()
    {
      protected void onNoDoubleClick(View view)
      {
        MethodTracer.i(109605);
        ZalneRaEditInfoFragment.this.saveLiveInfo();
        MethodTracer.o(109605);
      }
    });
    MethodTracer.o(109620);
  }
  
  /**
   * Without the role, only a toast is shown. Otherwise the previous dialog is dismissed before a
   * new one takes its place, so only one options dialog is tracked.
   */
  public void showPhotoChooser()
  {
    MethodTracer.i(109622);
    if (!this.hasPermission)
    {
      SafeToast.Companion.makeText(getContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_info_toast_no_permission), 0).show();
      MethodTracer.o(109622);
      return;
    }
    dismissDialog();
    this.dialog = CommonDialog.createOptionsDialog(getActivity(), getString(com.dorvinia.cylavik.livebusiness.R.string.choose_photo_title), new String[] { getActivity().getString(com.dorvinia.cylavik.common.R.string.take_photo), getActivity().getString(com.dorvinia.cylavik.common.R.string.choose_gallery) }, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialogInterface, int which)
      {
        MethodTracer.i(109609);
        // Index 0 is the first option, the camera; any other index opens the gallery. Both pass
        // 640 and send the picked media to uploadCoverImage.
        if (which == 0)
        {
          CameraController.takePhoto(ZalneRaEditInfoFragment.this.getActivity(), 640, new ImagePickerSelectListener()
          {
            public void onImageSelected(List<BaseMedia> list)
            {
              MethodTracer.i(109607);
              ZalneRaEditInfoFragment.this.uploadCoverImage(list);
              MethodTracer.o(109607);
            }
          });
        }
        else
        {
          CameraController.chooseFromGallery(ZalneRaEditInfoFragment.this.getActivity(), 640, new ImagePickerSelectListener()
          {
            public void onImageSelected(List<BaseMedia> list)
            {
              MethodTracer.i(109608);
              ZalneRaEditInfoFragment.this.uploadCoverImage(list);
              MethodTracer.o(109608);
            }
          });
        }
        MethodTracer.o(109609);
      }
    });
    this.dialog.show();
    MethodTracer.o(109622);
  }
  
  public void saveLiveInfo()
  {
    MethodTracer.i(109623);
    String name = this.binding.etLiveName.getText().toString();
    String intro = this.binding.etLiveIntro.getText().toString();
    // Names shorter than 5 characters are rejected: a 4-character name shows the name tip and
    // nothing is sent.
    if ((name == null) || (name.length() < 5))
    {
      SafeToast.Companion.makeText(getContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_info_toast_name_tip), 0).show();
      MethodTracer.o(109623);
      return;
    }
    // An empty intro is rejected as well, even if nothing else changed.
    if (TextUtils.isEmpty(intro))
    {
      SafeToast.Companion.makeText(getContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_info_toast_intro_tip), 0).show();
      MethodTracer.o(109623);
      return;
    }
    // only changed values are sent; unchanged ones are passed as null
    String newName = null;
    boolean changed = false;
    // If the name equals originalName, newName stays null. A different name, say "Evening Show"
    // instead of "Morning Show", is sent and marks the form as changed.
    if (!name.equals(this.originalName))
    {
      newName = name;
      changed = true;
    }
    // An unchanged intro is set to null, so the service receives null for that field, just as for
    // an unchanged name.
    if ((intro != null) && (!intro.equals(this.originalBulletin))) {
      changed = true;
    } else {
      intro = null;
    }
    // A picked cover counts as a change even when the name and intro are untouched.
    if (this.coverBytes != null) {
      changed = true;
    }
    if (changed)
    {
      long liveId = LivePlayerHelper.getInstance().getLiveId();
      // Passes null and an empty string for the last two parameters. The callback ignores the
      // result and finishes the activity only if it still exists and is not already finishing.
      this.platformService.saveLiveRoomInfo(liveId, newName, intro, this.coverBytes, null, "", (SaveLiveRoomInfoResult result) -> {
        MethodTracer.i(109628);
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
          getActivity().finish();
        }
        MethodTracer.o(109628);
      });
    }
    else
    {
      // Nothing differs from the loaded values, so the screen closes without sending a request.
      getActivity().finish();
    }
    MethodTracer.o(109623);
  }
  
  public void loadData()
  {
    MethodTracer.i(109621);
    // Requests live info with argument 3, and the response goes to loadMyLives, which fills the
    // form.
    this.platformService.queryLiveInfoStatus(3, (LZLivePtlbuf.ResponseMyLives lives) -> {
      MethodTracer.i(109630);
      loadMyLives(lives);
      MethodTracer.o(109630);
    });
    // With the role, the cover section is shown and its status queried, and the method returns.
    // Without it, the name field becomes non-focusable, and tapping it only shows the
    // no-permission toast.
    this.hasPermission = MyselfPermissions.hasSelfRole1();
    if (this.hasPermission)
    {
      this.binding.coverLayout.setVisibility(0);
      this.platformService.queryLiveRoomCover((LiveCoverStatsResult result) -> {
        MethodTracer.i(109629);
        updateCoverStats(result);
        MethodTracer.o(109629);
      });
      MethodTracer.o(109621);
      return;
    }
    this.binding.etLiveName.setFocusable(false);
    this.binding.etLiveName.setFocusableInTouchMode(false);
    this.binding.etLiveName.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        MethodTracer.i(109606);
        // Click tracking brackets the toast for this handler.
        CobraClickReport.trackClickStart(view);
        SafeToast.Companion.makeText(ZalneRaEditInfoFragment.this.getContext(), ZalneRaEditInfoFragment.this.getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_info_toast_no_permission), 0).show();
        CobraClickReport.trackClickEnd(0);
        MethodTracer.o(109606);
      }
    });
    MethodTracer.o(109621);
  }
  
  @Override
  protected int getLayoutId()
  {
    return com.dorvinia.cylavik.livebusiness.R.layout.fragment_zalnera_edit_liveinfo;
  }
  
  public void onDestroyView()
  {
    MethodTracer.i(109617);
    // The parent view teardown runs first, then any open options dialog is closed.
    super.onDestroyView();
    dismissDialog();
    MethodTracer.o(109617);
  }
  
  /**
   * Order matters: the binding must exist before listeners are attached, and platformService must
   * be set before loadData calls it.
   */
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    MethodTracer.i(109616);
    super.onViewCreated(view, savedInstanceState);
    this.binding = FragmentZalneraEditLiveinfoBinding.bind(view);
    bindListeners();
    initPlatformService();
    loadData();
    MethodTracer.o(109616);
  }
}
