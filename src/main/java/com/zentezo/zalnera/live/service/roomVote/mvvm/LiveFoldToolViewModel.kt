/*
 * Holds a panel's fold state as LiveData, the anchor's type, size and position, and a restartable
 * countdown for hiding a guide. switchFoldOrExpand posts new FoldData only when the requested
 * state differs from isFold(). The countdown runs in viewModelScope, so it ends when the ViewModel
 * is cleared.
 */
package com.zentezo.zalnera.live.service.roomVote.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zentezo.zalnera.live.service.common.bean.FoldData
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveFoldToolViewModel : BaseV2ViewModel() {

    private val _foldLiveData = MutableLiveData<FoldData>()

    val foldLiveData: LiveData<FoldData> = _foldLiveData

    private var guideDismissJob: Job? = null

    val anchorData = AnchorData()

    fun isFold(): Boolean {
        MethodTracer.i(16514)
        // With nothing posted yet, the panel counts as expanded.
        val isFold = _foldLiveData.value?.fold ?: false
        MethodTracer.o(16514)
        return isFold
    }

    fun setAnchorData(anchorType: Int, width: Int, height: Int, x: Float, y: Float) {
        MethodTracer.i(16512)
        anchorData.type = anchorType
        anchorData.width = width
        anchorData.height = height
        anchorData.x = x
        anchorData.y = y
        MethodTracer.o(16512)
    }


    /**
     * 启动引导提示消失的3秒倒计时
     *
     * @param block 倒计时结束之后的回调
     */
    fun startGuideDismissCountDown(block: () -> Unit) {
        MethodTracer.i(16513)
        // Cancelling the pending job restarts the 3-second wait, so a pending block is dropped.
        guideDismissJob?.cancel()
        guideDismissJob = viewModelScope.launch(Dispatchers.IO) {
            delay(3000)
            // The callback runs on the main dispatcher, without re-dispatching if already there.
            withContext(Dispatchers.Main.immediate) {
                block()
            }
        }
        MethodTracer.o(16513)
    }

    /**
     * 切换收起或者展开的状态
     *
     * @return 返回状态是否切换，如果已经是折叠或者展开，则不会切换成功，返回false。其他情况则切换成功，返回true
     */
    fun switchFoldOrExpand(fold: Boolean, block: (() -> Unit)? = null): Boolean {
        MethodTracer.i(16510)
        if (isFold() == fold) {
            MethodTracer.o(16510)
            return false
        }
        // With no value yet, isFold() is false, so this point is reached only when fold is true.
        // Both branches therefore post the requested state, and the block is carried to observers
        // inside FoldData.
        if (_foldLiveData.value != null) {
            _foldLiveData.value = FoldData(fold, block)
        } else {
            _foldLiveData.value = FoldData(true, block)
        }
        MethodTracer.o(16510)
        return true
    }
}
