/*
 * Shows the user's album media as a four-column grid of square cells, loads and changes it through
 * UserGalleryNetHelper, and passes the first voice entry to a listener. Loading starts in
 * onLazyLoad. The request result goes to updateMediaList, which refills mediaList in place and
 * refreshes the adapter that initViews built over that same list. Tapping a cell calls
 * onMediaItemClick, which opens either a preview-or-delete menu for an existing image or video, or
 * the add path, which picks one image and uploads it on a pool thread. A successful upload reloads
 * the whole list, while a successful delete edits mediaList locally.
 */
package zalnera.kotlin.setting.wdigets.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import com.zentezo.zalnera.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.FollowUtils
import com.dorvinia.cylavik.common.base.utils.ImageUtils2
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecyclerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.RecyclerViewHolder
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.zalnera.common.bean.VoiceCardUser
import com.zalnera.common.widget.view.BaseGridItemDecoration

import java.io.File

import zalnera.kotlin.setting.network.UserGalleryNetHelper

@NBSInstrumented
class UserGalleryGridFragment : BaseLazyFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: GalleryAdapter? = null

    /**
     * Set this before onLazyLoad runs to receive the result of the first load; while it is null,
     * voice results are dropped.
     */
    private var mediaLoadListener: OnMediaLoadListenter? = null

    /**
     * updateMediaList calls this once per load, with the first voice item in the response or with
     * null when the response has none.
     */
    interface OnMediaLoadListenter {
        fun onLoadMediaVoice(media: VoiceCardUser?)
    }

    fun setMediaLoadListener(listener: OnMediaLoadListenter?) {
        mediaLoadListener = listener
    }

    /**
     * Caps the image and video cells. The add cell is inserted only when fewer than this many are
     * kept, so the grid never shows more than seven cells.
     */
    private val maxCount = 7
    /**
     * GalleryAdapter gets this same object in initViews. It must be changed in place with clear,
     * add and remove, never reassigned, or the adapter keeps showing the old list.
     */
    private var mediaList = ArrayList<VoiceCardUser>()
    private var netHelper: UserGalleryNetHelper = UserGalleryNetHelper()
    /**
     * showAddMenu reads this flag. While it is false, a dialog with add-video and add-photo
     * choices is shown. While it is true, the image picker opens directly. updateMediaList only
     * ever sets it to true.
     */
    private var hasVideo: Boolean = true

    /**
     * Single selection, with camera and compression enabled. The selection listener still loops
     * over whatever list it gets back.
     */
    private val pickerConfig = FunctionConfig.Builder()
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .setShowCamera(true)
            .setCompress(true)
            .build()

    /**
     * Inflation sits between the begin and end instrumentation calls. The inflater is asserted
     * non-null.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment", container)
        val initViews = initViews(inflater!!.inflate(R.layout.fragment_user_galler_edit, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment")
        return initViews
    }

    private fun initViews(view: View?): View? {
        view?.let {
            // Each cell is 20.3% of the screen width, so four columns take about 81% of it. For
            // example, a 1080 px screen gives (1080 * 0.203).toInt() = 219 px cells.
            val itemSize: Int = (DensityUtils.getScreenWidth(context) * 0.203f).toInt()
            recyclerView = view.findViewById(R.id.recyclerview)
            adapter = GalleryAdapter(mediaList, itemSize)
            // This span count must stay equal to GridSpacingDecoration.getSpanCount.
            recyclerView?.layoutManager = GridLayoutManager(context, 4)
            recyclerView?.adapter = adapter
            recyclerView?.addItemDecoration(GridSpacingDecoration())
            adapter?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    NBSActionInstrumentation.onItemClickEnter(view, position, this)
                    // The position indexes mediaList directly. That works because the adapter
                    // shares the list, including the add cell at index 0.
                    onMediaItemClick(mediaList[position])
                    NBSActionInstrumentation.onItemClickExit()
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The first fetch waits for the lazy-load trigger, not for view creation.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Outstanding requests are cancelled when the view that their callbacks update is
        // destroyed.
        netHelper.cancelRequests()
    }

    /**
     * Makes three passes over the response: one to set the video flag, one to report the first
     * voice item, and one to rebuild the grid list. Example: a response of voice, image, image,
     * video reports the voice item and yields [add, image, image, video]. Nine images keep the
     * first seven and get no add cell.
     */
    private fun updateMediaList(list: List<VoiceCardUser>) {
        for (m in list) {
            if (m.isVideo()) {
                hasVideo = true
                break
            }
        }
        var hasMediaVoice = false
        for (m in list) {
            if (m.isVoice()) {
                mediaLoadListener?.onLoadMediaVoice(m)
                hasMediaVoice = true
                break
            }
        }
        if (!hasMediaVoice) {
            mediaLoadListener?.onLoadMediaVoice(null)
        }
        mediaList.clear()
        for (m in list) {
            // Skips voice and any other non-image, non-video entries. It also skips everything
            // after the first seven that are kept.
            if (!m.isImage() && !m.isVideo() || mediaList.size >= maxCount) continue
            mediaList.add(m)
        }
        // The add cell goes to the front only when there is room. That keeps it at position 0,
        // where the click handler and deleteMedia expect it.
        if (mediaList.size < maxCount) {
            mediaList.add(0, VoiceCardUser.createAddItem())
        }
        adapter?.notifyDataSetChanged()
    }

    private fun onMediaItemClick(media: VoiceCardUser?) {
        media?.let {
            // The add cell is checked first. Items that are neither image nor video, and a null
            // item, get no action.
            if (it.isAddItem()) {
                showAddMenu()
            } else if (it.isImage() || it.isVideo()) {
                showMediaMenu(it)
            }
        }
    }

    private fun showMediaMenu(media: VoiceCardUser) {
        val items: Array<String>
        if (media.isVideo()) {
            items = resources.getStringArray(R.array.edit_my_array_dialog_vedio)
        } else {
            items = resources.getStringArray(R.array.edit_my_array_dialog_pic)
        }
        // The choice is found by comparing the tapped label with string resources. The labels in
        // the array resources must therefore match these strings exactly.
        val dialog = CommonDialog.createListDialog(activity, resources.getString(R.string.radio_list_item_more), items) { dialog, which ->
            if (items[which] == resources.getString(R.string.edit_my_show_pic)) {
                FollowUtils.previewImage(context, media.getUrl())
            } else if (items[which] == resources.getString(R.string.edit_my_show_vedio)) {
                // showing a video has no action here
            } else if (items[which] == resources.getString(R.string.edit_my_show_delete)) {
                deleteMedia(media)
            }
        }
        SafeDialog(getBaseActivity(), dialog).showSafely()
    }

    private fun showAddMenu() {
        // The dialog is shown only while hasVideo is false. Otherwise the picker opens at once.
        if (!hasVideo) {
            val items = resources.getStringArray(R.array.edit_my_array_dialog_add_vedio)
            // Both choices only show a toast; neither opens the picker or uploads.
            val dialog = CommonDialog.createListDialog(activity, resources.getString(R.string.radio_list_item_more), items) { dialog, which ->
                if (items[which] == resources.getString(R.string.edit_my_add_vedio)) {
                    ToastUtils.showToast(context, "点击添加视频")
                } else if (items[which] == resources.getString(R.string.edit_my_add_pic)) {
                    ToastUtils.showToast(context, "点击添加照片")
                }
            }
            SafeDialog(getBaseActivity(), dialog).showSafely()
        } else {
            pickImages()
        }
    }

    /**
     * For each picked item with a non-null path, the file must exist and a user session must be
     * present. Only then is an upload task submitted to the shared thread pool. Items that fail
     * either check are skipped silently.
     */
    private fun pickImages() {
        ImagePickerManager.getInstance().selectImage(context, pickerConfig, object : ImagePickerSelectListener {
            override fun onImageSelected(list: List<BaseMedia>) {
                for (media in list) {
                    if (media != null && media.getPath() != null) {
                        val file = File(media.getPath())
                        if (file.exists() && LzSession.getUserHelper().hasSession()) {
                            TriggerExecutorRunner.run(object : TriggerExecutor {
                                override fun execute(): Boolean {
                                    uploadFile(file)
                                    return false
                                }
                            }, ThreadPoolHelper.getExecutor())
                        }
                    }
                }
            }
        })
    }

    /**
     * The whole file is read into memory before sending. On success the full list is requested
     * again, so updateMediaList rebuilds the cells and the add cell. On failure nothing changes.
     */
    private fun uploadFile(file: File) {
        val bs = ImageUtils2.toByteArray(file.absolutePath)
        netHelper.addAlbumMedia(bs, object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    loadMedia()
                }
            }
        })
    }

    /**
     * On success, removes the first local entry whose media id matches, without refetching. If no
     * entry matches, the list and the adapter are left untouched.
     */
    private fun deleteMedia(media: VoiceCardUser) {
        netHelper.deleteMedia(media, object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    var index = -1
                    for ((idx, m) in mediaList.withIndex()) {
                        if (m.getMediaId() == media.getMediaId()) {
                            index = idx
                            break
                        }
                    }
                    if (index >= 0) {
                        mediaList.removeAt(index)
                        // Puts an add cell back at the front when there is now room and index 0 is
                        // not already one. Example: a full list of seven media drops to six and
                        // gains an add cell. [add, x] minus x becomes [add], which is left
                        // unchanged because index 0 is already the add cell.
                        if (mediaList.size < maxCount && mediaList.size > 0 && !mediaList[0].isAddItem()) {
                            mediaList.add(0, VoiceCardUser.createAddItem())
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Every result, including the reload after an upload, goes through updateMediaList. That
     * re-reports the voice item to the listener each time.
     */
    private fun loadMedia() {
        netHelper.requestMediaList(object : UserGalleryNetHelper.OnReuqestResultCallback<List<VoiceCardUser>> {
            override fun onResult(response: List<VoiceCardUser>) {
                updateMediaList(response)
            }
        })
    }

    /**
     * onCreate, onPause, onResume and onStart only wrap the super call with instrumentation
     * session calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "zalnera.kotlin.setting.wdigets.fragment.UserGalleryGridFragment")
    }

    /**
     * Must return the same count as the GridLayoutManager in initViews, so spacing is worked out
     * for four columns.
     */
    class GridSpacingDecoration : BaseGridItemDecoration() {
        override fun getSpanCount(): Int {
            return 4
        }
    }

    /**
     * Receives the fragment's mediaList itself, plus the square cell size the fragment computed.
     */
    class GalleryAdapter(list: ArrayList<VoiceCardUser>?, private val itemSize: Int) : BaseRecyclerAdapter<VoiceCardUser>(list) {
        override fun onCreateItemView(parent: ViewGroup?, viewType: Int): View {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_user_gallery_grid_item, parent, false)
            // Overrides the inflated layout size so that every cell is itemSize by itemSize.
            view.layoutParams?.width = itemSize
            view.layoutParams?.height = itemSize
            return view
        }

        /**
         * The add cell shows only the add layout. Every other item shows only the image view.
         */
        override fun onBindItem(holder: RecyclerViewHolder?, position: Int, data: VoiceCardUser?) {
            data?.let {
                val ivGalleryImage = holder!!.getImageView(R.id.iv_gallery_image)
                val llGalleryAddLayout = holder.getView(R.id.ll_gallery_add_layout) as LinearLayout?
                ivGalleryImage?.visibility = if (it.isAddItem()) View.GONE else View.VISIBLE
                llGalleryAddLayout?.visibility = if (it.isAddItem()) View.VISIBLE else View.GONE
                // Only images get a picture loaded. Video cells have the image view cleared.
                if (!it.isAddItem() && it.isImage()) {
                    LZImageLoader.getInstance().displayImage(it.getUrl(), ivGalleryImage, getDisplayOptions())
                } else if (!it.isAddItem()) {
                    // Cells are recycled, so without this a video cell could still show an image
                    // bound to the same view earlier.
                    ivGalleryImage?.setImageDrawable(null)
                }
            }
        }

        private var displayOptions: ImageLoaderOptions? = null
        private fun getDisplayOptions(): ImageLoaderOptions {
            // Built on first use and then reused for every later bind in this adapter.
            return displayOptions ?: ImageLoaderOptions.Builder().setDefaultImage(R.drawable.default_image).build().apply { displayOptions = this }
        }
    }
}
