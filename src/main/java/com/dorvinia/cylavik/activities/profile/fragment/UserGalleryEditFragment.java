/*
 * Shows one user's gallery in a four-column grid. Right now the grid holds at most one tile: the
 * portrait, or an add tile when the owner has no portrait. The owner can replace that picture by
 * picking, cropping and uploading an image. onResume calls refreshPictures, which reads the
 * locally stored User and hands the tiles to the adapter. Tapping a tile either opens the picture
 * viewer or opens a menu whose replace choices lead to pickImage. The chosen file is read on a
 * background thread and sent as a ChangeUserInfoScene. When end() sees a successful command 12336
 * it requests the user info again, and a successful command 12338 refreshes the grid. Scene
 * listeners are registered in onCreateView and removed in onDestroyView.
 */
package com.dorvinia.cylavik.activities.profile.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.base.utils.LogUtils;
import com.dorvinia.cylavik.AppCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerLauncher;
import com.dorvinia.cylavik.common.base.models.bean.Picture;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.UserProfileUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.netwoker.scenes.UserInfoScene;
import com.dorvinia.cylavik.common.network.scene.ChangeUserInfoScene;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.ExecutorProvider;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerScheduler;
import com.dorvinia.cylavik.views.GridViewForScrollView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人页相册列表页面
 *
 */
public class UserGalleryEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, ITNetSceneEnd {

    /**
     * Value set on a placeholder Picture so that getView draws the add icon instead of an image.
     */
    public static final int ADD_PICTURE_TYPE = 10008;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_EDITABLE = "editable";
    private static final int COLUMN_COUNT = 4;

    /**
     * Flag taken from the arguments; it only counts when the shown user is also the logged-in user
     * (see isEditable).
     */
    private boolean editable;
    /**
     * This flag and replacePictureId hold what the next pick is meant to do. replacePicture and
     * showItemMenu set them, and pickImage logs them and resets them to false and 0 once it has an
     * existing file.
     */
    private boolean setPortrait;
    /**
     * Written by refreshPictures and handed to showItemMenu, which decides from it whether the
     * last tile is the add tile.
     */
    private boolean hasPortrait;
    private long replacePictureId;

    private UserGalleryAdapter adapter;

    private long userId;

    /**
     * Single selection with camera and cropping enabled, so pickImage returns at most one image.
     */
    FunctionConfig pickConfig = new FunctionConfig.Builder()//图片选择
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .setCameraEnabled(true)
            .setCropEnabled(true)
            .build();//构建选择参数体

    /**
     * Listens for two command ids and must stay paired with unregisterListeners. Both run from the
     * view lifecycle, so a recreated view registers again only after the old one has unregistered.
     */
    private void registerListeners() {
        MethodTracer.i(336);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12336, this);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12338, this);
        MethodTracer.o(336);
    }

    private boolean isEditable() {
        MethodTracer.i(361);
        // Both conditions are needed: an editable page for another user still behaves as
        // read-only.
        boolean isEditable = editable && UserProfileUtils.isSelf(userId);
        MethodTracer.o(361);
        return isEditable;
    }

    private void sendUserInfoRequest() {
        MethodTracer.i(381);
        UserInfoScene request = new UserInfoScene(userId);
        CylaVikCore.getNetSceneQueue().send(request);
        MethodTracer.o(381);
    }

    private void unregisterListeners() {
        MethodTracer.i(343);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12336, this);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12338, this);
        MethodTracer.o(343);
    }

    /**
     * Builds at most one tile from the stored User. If no User is stored under userId, the adapter
     * keeps its old list and hasPortrait is unchanged. Examples: your own editable page with no
     * portrait gives [add tile] and hasPortrait false; any page with a portrait gives [portrait]
     * and hasPortrait true; someone else's page with no portrait gives an empty grid.
     */
    private void refreshPictures() {
        MethodTracer.i(350);
        User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
        if (user != null) {
            List<Picture> pictures = new ArrayList<>();
            if (user.portrait == null) {
                if (isEditable()) {
                    Picture addPicture = new Picture();
                    addPicture.type = ADD_PICTURE_TYPE;
                    pictures.add(addPicture);
                }
                hasPortrait = false;
            } else {
                Picture portraitPicture = new Picture();
                portraitPicture.photo = user.portrait;
                pictures.add(portraitPicture);
                hasPortrait = true;
            }
            LogUtils.log(this + " , " + pictures);
            // The adapter is created in onCreateView, which runs before onResume, so it exists
            // when this is called from there.
            adapter.setPictures(pictures);
        }
        MethodTracer.o(350);
    }

    private void pickImage() {
        MethodTracer.i(376);

        ImagePickerLauncher.getInstance().selectImage(getContext(), pickConfig, new ImagePickerSelectListener() {

            @Override
            public void onImageSelected(List<BaseMedia> medias) {
                MethodTracer.i(1691);
                // Each entry is checked on its own. Entries that are null, have no path or point
                // to a missing file are skipped.
                for (BaseMedia media : medias) {
                    if (media != null && media.getPath() != null) {
                        final File file = new File(media.getPath());
                        if (file.exists()) {
                            resetPendingReplace();
                            SessionDBHelper sessionHelper = LzSession.getUserHelper();
                            // The upload is only scheduled while a session is logged in. The
                            // pending flags below are reset either way.
                            if (sessionHelper.isLoggedIn()) {
                                List<Picture> pictureList = AppCore.getStorage().getPictureStorage().getUserPictures(sessionHelper.getSessionUid());
                                // A user with no stored pictures gets setPortrait forced to true.
                                // For example, an empty list for the session uid gives a size of 0
                                // and so true, whatever was requested.
                                setPortrait = setPortrait || pictureList.size() == 0;
                                Logz.d(getClass().getSimpleName() + " onActivityResult mReplacePictureId=%s,mSetPortrait=%s", replacePictureId, setPortrait);
                                // 在后台线程读取图片并上传
                                TriggerScheduler.schedule(new TriggerExecutor() {
                                    @Override
                                    public boolean execute() {
                                        MethodTracer.i(1542);
                                        uploadPicture(FileUtils.readBytes(file.getAbsolutePath()));
                                        MethodTracer.o(1542);
                                        return false;
                                    }
                                }, ExecutorProvider.background());
                            }
                            // The upload only uses the file bytes, so resetting here does not
                            // change what is sent.
                            replacePictureId = 0;
                            setPortrait = false;
                            Logz.i(getClass().getSimpleName() + " reset mReplacePictureId=0,mSetPortrait=false");
                        }
                    }
                }
                MethodTracer.o(1691);
            }
        });
        MethodTracer.o(376);
    }

    /**
     * Results are filtered by command id. A result counts as usable when errType is 0 or 4 and
     * errCode is below 246. For example, errType 4 with errCode 100 passes, while errType 0 with
     * errCode 300 is ignored without any message.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(382);
        if (scene.getCmdId() == 12336) {
            if (errType == 0 || errType == 4) {
                if (errCode < 246) {
                    // Only command 12336 results reach this cast, so they must come from a
                    // ChangeUserInfoScene.
                    ZalneRaBusiness.ResponsePPChangeUserInfo response = ((ChangeUserInfoScene) scene).reqResp.getResponse().response;
                    if (response != null) {
                        // An rcode of 0 starts a fresh user-info request so the new portrait
                        // reaches local storage. Any other rcode shows a toast ending in "code:"
                        // plus the rcode, but only while the fragment still has a context.
                        if (response.getRcode() == 0) {
                            sendUserInfoRequest();
                        } else if (getContext() != null) {
                            ToastUtils.showToast(getContext(),
                                    String.format("%s,code:%s", getString(R.string.upload_error_content), response.getRcode()));
                        }
                    }
                }
            }
        } else if (scene.getCmdId() == 12338) {
            if (errType == 0 || errType == 4) {
                if (errCode < 246) {
                    refreshPictures();
                }
            }
        }
        MethodTracer.o(382);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(324);
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        userId = getArguments().getLong(KEY_USER_ID);
        editable = getArguments().getBoolean(KEY_EDITABLE);

        // A missing or non-positive user id finishes the host activity, but the rest of the
        // fragment setup still runs.
        if (userId <= 0) {
            getActivity().finish();
        }
        MethodTracer.o(324);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(326);
        // The grid is built in code with no layout file. An 8dp margin serves as both cell spacing
        // and side padding, and stretched columns share the remaining width.
        GridView gridView = new GridViewForScrollView(getContext());
        gridView.setNumColumns(COLUMN_COUNT);
        int margin = DensityUtils.dpToPx(getContext(), 8.f);
        gridView.setHorizontalSpacing(margin);
        gridView.setVerticalSpacing(margin);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setPadding(margin, 0, margin, 0);
        // The adapter is created here and kept in a field, because refreshPictures and the click
        // handlers read it later.
        gridView.setAdapter(adapter = new UserGalleryAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodTracer.i(1473);
                // Owner on an editable page gets the action menu; anyone else goes straight to the
                // picture viewer at the tapped position.
                if (isEditable()) {
                    showItemMenu(position, hasPortrait);
                } else {
                    UserProfileUtils.viewUserPicture(getContext(), userId, position);
                }
                MethodTracer.o(1473);
            }
        });
        // Registered here and removed in onDestroyView, so end() never runs against a destroyed
        // view.
        registerListeners();
        MethodTracer.o(326);
        return gridView;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(334);
        unregisterListeners();
        super.onDestroyView();
        MethodTracer.o(334);
    }

    /**
     * Negative positions are ignored. Unlike the grid's own listener, this one only checks that
     * the user is self, not the editable flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodTracer.i(364);
        if (position < 0) {
            MethodTracer.o(364);
            return;
        }
        if (UserProfileUtils.isSelf(userId)) {
            showItemMenu(position, hasPortrait);
        } else {
            UserProfileUtils.viewUserPicture(getContext(), userId, position);
        }
        MethodTracer.o(364);
    }

    @Override
    public void onResume() {
        MethodTracer.i(331);
        super.onResume();
        // Refreshing on every resume picks up changes to the stored User made while the fragment
        // was hidden.
        refreshPictures();
        MethodTracer.o(331);
    }

    /**
     * Stores the user id and editable flag as arguments, so they survive the fragment being
     * recreated.
     */
    public static UserGalleryEditFragment newInstance(long userId, boolean editable) {
        MethodTracer.i(323);
        UserGalleryEditFragment fragment = new UserGalleryEditFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_USER_ID, userId);
        bundle.putBoolean(KEY_EDITABLE, editable);
        fragment.setArguments(bundle);
        MethodTracer.o(323);
        return fragment;
    }

    private void showItemMenu(final int position, boolean hasAvatar) {
        MethodTracer.i(371);
        // With no portrait the list is just [add tile]. Count 1 and position 0 match, so a tap
        // opens the picker directly with no pending replace.
        if (!hasAvatar && position == adapter.getCount() - 1) {
            replacePictureId = 0;
            setPortrait = false;
            pickImage();
            MethodTracer.o(371);
            return;
        }

        final String[] items;
        // The first tile offers the portrait option set; any other position offers the general
        // set.
        if (position == 0) {
            items = getResources().getStringArray(R.array.user_profile_detail_more_options_portrait);
        } else {
            items = getResources().getStringArray(R.array.user_profile_detail_more_options);
        }

        Dialog radioListDialog = CommonDialog.createRadioListDialog(getActivity(), getResources().getString(R.string.radio_list_item_more),
                items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(1505);
                        // The chosen entry is matched by its text against string resources, so
                        // array entries must equal those strings exactly. Unmatched entries do
                        // nothing.
                        if (items[which].equals(getResources().getString(R.string.user_profile_detail_replace_portrait))) {
                            replacePicture(adapter.getPicture(position), true);
                        } else if (items[which].equals(getResources().getString(R.string.user_profile_detail_check))) {
                            UserProfileUtils.viewUserPicture(getContext(), userId, position);
                        } else if (items[which].equals(getResources().getString(R.string.user_profile_detail_replace))) {
                            replacePicture(adapter.getPicture(position), false);
                        }
                        MethodTracer.o(1505);
                    }
                });
        // The dialog is shown through SafeDialog using the base activity.
        new SafeDialog(getBaseActivity(), radioListDialog).show();
        MethodTracer.o(371);
    }

    /**
     * A null picture with setAsPortrait false returns without picking. With true, the picker still
     * opens with replacePictureId 0. A non-null picture records its localId as the one to replace.
     */
    private void replacePicture(Picture picture, boolean setAsPortrait) {
        MethodTracer.i(375);
        if (picture == null) {
            if (!setAsPortrait) {
                MethodTracer.o(375);
                return;
            }
            replacePictureId = 0;
            setPortrait = setAsPortrait;
        } else {
            replacePictureId = picture.localId;
            setPortrait = setAsPortrait;
            Logz.d(UserGalleryEditFragment.class.getSimpleName() + " onReplacePortrait " +
                    "picture.id=%s,localId=%s,mReplacePictureId=%s", picture.listId, picture.localId, replacePictureId);
        }
        pickImage();
        MethodTracer.o(375);
    }

    private void uploadPicture(byte[] bytes) {
        MethodTracer.i(378);
        // Runs on the background thread scheduled in pickImage. The bytes are copied into a
        // protobuf ByteString and sent on the shared scene queue, and end() handles command 12336
        // as this scene's result.
        ChangeUserInfoScene uploadNetScene = new ChangeUserInfoScene.Builder().setImage(ByteString.copyFrom(bytes)).build();
        CylaVikCore.getNetSceneQueue().send(uploadNetScene);
        MethodTracer.o(378);
    }

    private void resetPendingReplace() {

    }

    /**
     * Backs the grid with the list supplied by refreshPictures. setPictures replaces the list
     * reference and then notifies the grid to redraw.
     */
    class UserGalleryAdapter extends BaseAdapter {

        private List<Picture> pictures = new ArrayList<>();

        public void setPictures(List<Picture> pictures) {
            MethodTracer.i(6);
            this.pictures = pictures;
            notifyDataSetChanged();
            MethodTracer.o(6);
        }

        @Override
        public int getCount() {
            MethodTracer.i(46);
            int count = pictures.size();
            MethodTracer.o(46);
            return count;
        }

        @Override
        public Object getItem(int position) {
            MethodTracer.i(73);
            Object obj = getPicture(position);
            MethodTracer.o(73);
            return obj;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MethodTracer.i(56);
            ViewHolder viewHolder;
            // A new cell inflates the layout, and its ViewHolder stores itself as the view's tag.
            // A recycled cell gets its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_img_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Picture picture = getPicture(position);
            // The add tile shows only the icon. Every other tile must carry a photo with an
            // original file, because its url is read without any null check.
            if (picture.type == ADD_PICTURE_TYPE) {
                viewHolder.profileAddImg.setVisibility(View.VISIBLE);
                viewHolder.profileImg.setVisibility(View.GONE);
                viewHolder.isPortraitView.setVisibility(View.GONE);
            } else {
                String url = picture.photo.original.file;
                viewHolder.profileAddImg.setVisibility(View.GONE);
                viewHolder.profileImg.setVisibility(View.VISIBLE);
                // The portrait marker is shown only on the first tile and only when the page is
                // editable.
                viewHolder.isPortraitView.setVisibility(position == 0 && isEditable() ? View.VISIBLE : View.GONE);
                if (!StringUtils.isNullOrEmpty(url)) {
                    ImageView imageView = viewHolder.imageRef.get();
                    // The image is loaded into the view held by the holder's weak reference.
                    LZImageLoader.getInstance().displayImage(url, imageView);
                } else {
                    // An empty url falls back to the default cover instead of leaving the previous
                    // recycled image in place.
                    viewHolder.profileImg.setImageResource(R.drawable.default_user_cover);
                }
            }
            MethodTracer.o(56);
            return convertView;
        }

        /**
         * Positions at or beyond the count return null, which replacePicture handles. A negative
         * position reaches ArrayList.get and throws.
         */
        public Picture getPicture(int position) {
            MethodTracer.i(52);
            Picture picture = null;
            if (getCount() <= position) {
                MethodTracer.o(52);
                return null;
            } else {
                picture = pictures.get(position);
            }
            MethodTracer.o(52);
            return picture;
        }

        /**
         * Holds one cell's views, bound by ButterKnife. The weak reference is taken only after
         * binding, so it points at the bound profile image.
         */
        class ViewHolder {
            @BindView(R.id.profile_img)
            RoundedImageView profileImg;
            @BindView(R.id.profile_add_img)
            IconFontTextView profileAddImg;
            @BindView(R.id.profile_img_s)
            RoundedImageView profileImgS;
            @BindView(R.id.is_portrait_view)
            IconFontTextView isPortraitView;
            WeakReference<RoundedImageView> imageRef;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                imageRef = new WeakReference<>(profileImg);
                // Storing the holder as the tag is what lets getView reuse it for recycled cells.
                view.setTag(this);
            }
        }
    }
}
