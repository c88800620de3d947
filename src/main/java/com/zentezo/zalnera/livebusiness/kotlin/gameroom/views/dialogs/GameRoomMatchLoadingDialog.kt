/*
 * Shows a transparent dialog that plays a match-loading SVGA animation and closes itself after
 * three seconds. onCreate sets the layout, starts the animation, schedules the timed close on the
 * image view, and registers a dismiss listener. Both the timed close and the dismiss handler stop
 * the animation if it is still running. The dismiss handler then notifies the optional finish
 * listener.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.dialogs

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.widget.SVGAEnableImageView
import com.dorvinia.cylavik.livebusiness.R

class GameRoomMatchLoadingDialog(context: Context) :
    Dialog(context, R.style.CommonDialogNoBackground) {

    var onFinishListenter: OnFinishListenter? = null

    /**
     * The view is looked up again on every access, so it is null until setContentView has run in
     * onCreate.
     */
    private val mSVGAImageView: SVGAEnableImageView?
        get() = findViewById(R.id.mSVGAImageView)

    interface OnFinishListenter {
        fun onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(80940)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_match_game_room_loading)
        PPResxManager.playSvga(mSVGAImageView!!, "key_svga_match_loading", true)
        // Close the dialog automatically once the loading animation has run for 3 seconds
        mSVGAImageView?.postDelayed(
            {
                stopSvgaAndDismiss(this)
            },
            3000
        )
        // Every dismissal passes through handleDismiss, whether it comes from the timed close or
        // from elsewhere.
        setOnDismissListener {
            handleDismiss(this, it)
        }
        MethodTracer.o(80940)
    }

    companion object {
        private fun stopSvgaAndDismiss(dialog: GameRoomMatchLoadingDialog) {
            MethodTracer.i(80941)
            if (dialog.mSVGAImageView?.isAnimating() == true) {
                dialog.mSVGAImageView?.stopAnimation()
                dialog.mSVGAImageView?.clearsAfterStop
            }
            // Dismissing triggers the listener set in onCreate, so the finish callback also fires
            // after the timed close.
            dialog.dismiss()
            MethodTracer.o(80941)
        }

        private fun handleDismiss(dialog: GameRoomMatchLoadingDialog,  dialogI: DialogInterface) {
            MethodTracer.i(80942)
            if (dialog.mSVGAImageView?.isAnimating() == true) {
                dialog.mSVGAImageView?.stopAnimation()
                dialog.mSVGAImageView?.clearsAfterStop
            }
            // Nothing happens here if no listener has been assigned before the dialog is
            // dismissed.
            dialog.onFinishListenter?.onFinish()
            MethodTracer.o(80942)
        }
    }
}
