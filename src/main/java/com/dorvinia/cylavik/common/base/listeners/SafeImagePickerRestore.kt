/*
 * Forwards image-picker results to a listener that can be replaced through a binder after a
 * process restore, and holds back a result that could not be delivered. safeListener starts as the
 * local ImagePickerSelectListener. It becomes Unit after detach or a failed restore, or a
 * cross-process proxy after onRestoreImagePicker. onImageSelected tries the current listener and
 * keeps the list in pendingImageList unless delivery returned normally. onRestoreImagePicker swaps
 * in the new listener and replays any pending list through onImageSelected.
 */
package com.dorvinia.cylavik.common.base.listeners

import android.os.IBinder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.IRestoreImagePicker
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.listener.IImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

/**
 * 安全的图片选择恢复通道
 * 支持进程恢复时的回调传递
 *
 * 设计思路：
 * 1. 使用字段存储待回调的图片列表（桥接恢复之间的时序间隙）
 * 2. 当进程恢复时，通过 onRestoreImagePicker 更新 listener 引用
 * 3. 如果恢复时已有待回调的图片列表，会自动触发回调
 *
 * @param listener 原始的回调监听器
 */
class SafeImagePickerRestore(
    listener: ImagePickerSelectListener
) : IRestoreImagePicker.Stub() {
    companion object {
        private const val TAG = "SafeImagePicker"
    }

    /**
     * 当前的回调监听器，释放或恢复失败时为 Unit
     */
    private var safeListener: Any = listener

    /**
     * 桥接恢复之间的时序间隙
     * 当监听器无法处理回调但后续有恢复时，需要缓存图片列表
     */
    private var pendingImageList: List<BaseMedia>? = null

    /**
     * 释放 listener 引用，防止内存泄漏
     */
    fun detach() {
        // Using Unit instead of null sends later selections to the else branch, so they are cached
        // rather than delivered.
        safeListener = Unit
    }

    /**
     * 图片选择完成回调
     * 保持与原始接口一致的行为，但添加了安全处理
     *
     * @param imageList 选中的图片列表
     */
    fun onImageSelected(imageList: List<BaseMedia>?) {
        // A null selection is still delivered, or cached, as an empty list instead of being
        // dropped.
        val imageListData = imageList ?: emptyList()
        // Read once into a local so the when branches smart-cast a value that cannot change during
        // the call.
        val listener = safeListener

        // 尝试通知当前监听器
        val result = runCatching {
            when(listener) {
                is ImagePickerSelectListener -> {
                    // 用户实际的监听器
                    listener.onImageSelected(imageListData)
                    true
                }
                is IImagePickerSelectListener -> {
                    // 支持跨进程调用的监听器，兼容 IPC 场景
                    listener.onImageSelected(imageListData)
                    true
                }
                else -> {
                    // 监听器不存在，缓存图片列表等待恢复
                    // 这可能发生在：
                    // 1. 初始时序：图片选择完成但监听器尚未恢复
                    // 2. 进程恢复期间：listener 已释放但恢复尚未完成
                    false
                }
            }
        }

        // 如果监听器调用失败，记录错误日志
        result.exceptionOrNull()?.let { error ->
            Logz.tag(TAG).e("onImageSelected", error)
        }

        // 更新待回调状态：
        // - 如果成功通知了监听器，清空缓存（图片已被用户处理）
        // - 如果监听器不存在或调用失败，缓存图片列表等待恢复后继续回调
        pendingImageList = if (result.getOrNull() == true) {
            // Only a normal return of true clears the cache. A thrown exception makes getOrNull
            // return null, so the list is kept.
            null
        } else {
            // 通知失败，保存图片列表供恢复后使用
            imageListData
        }
    }

    /**
     * 恢复回调监听
     * 当进程恢复时被调用，传回新的 listener 引用
     *
     * @param listenerBinder Binder 对象（IImagePickerSelectListener）
     */
    override fun onRestoreImagePicker(listenerBinder: IBinder?) {
        // 检查 Binder 是否有效
        if (listenerBinder == null) return

        // 恢复 listener 引用，失败时置为 Unit
        val resolvedListener: Any = runCatching {
            IImagePickerSelectListener.Stub.asInterface(listenerBinder)
        }.getOrElse { error ->
            Logz.tag(TAG).e("onRestoreImagePicker", error)
            Unit
        }
        // The field is replaced even when resolution failed, in which case it becomes Unit and
        // later selections are cached.
        safeListener = resolvedListener

        // 取出待回调的图片列表
        val pendingImages = pendingImageList

        // 如果有待回调的图片列表，自动触发回调
        // 这会在进程恢复后自动将之前缓存的图片发送给新的 listener
        if (pendingImages == null) {
            return
        }
        // The replay goes through onImageSelected, so a failing new listener keeps the list
        // pending and a successful one clears it.
        onImageSelected(pendingImages)
    }
}
