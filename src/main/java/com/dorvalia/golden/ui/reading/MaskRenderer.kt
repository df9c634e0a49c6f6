/*
 * Draws a face-mask drawable over a copy of a face photo, sizing and placing it from the face
 * landmarks. createMaskBitmap does all the work on its first call and caches the result. Later
 * calls return that same bitmap, and the size and position fields keep the values from the first
 * call.
 */
package com.dorvalia.golden.ui.reading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import com.dorvalia.golden.R
import com.dorvalia.golden.storage.PointMath

class MaskRenderer(private val bitmap: Bitmap, private val landMark: List<Point>, private val context: Context) {

    private var resultBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var maskWidth: Float = 0f
    private var maskHeight: Float = 0f
    private var canvasWidth: Float = 0f
    private var canvasHeight: Float = 0f
    private var maskLeft = 0f
    private var maskTop = 0f
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    init {
        paint.color = Color.BLACK
    }

    fun createMaskBitmap(): Bitmap? {
        resultBitmap?.let {
            return it
        }

        maskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_face_mask)
        val sourceBitmap = Bitmap.createBitmap(bitmap)
        // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap; the
        // caller's bitmap is not drawn on.
        resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(resultBitmap!!)
        val originPoint: Point = landMark[27]
        // Mask size is derived from the eye landmarks
        val leftEyePoint = PointMath.midpoint(landMark[37], landMark[40])
        val rightEyePoint = PointMath.midpoint(landMark[43], landMark[46])
        val eyeDistance = PointMath.distance(leftEyePoint, rightEyePoint)
        // Width scales with eye distance: eyes 58 px apart give 58 / 29 = 2, then 2 * 60 = 120 px
        // of mask width.
        val avgSpaceToBitmapWidth = eyeDistance / 29
        val widthFactor = avgSpaceToBitmapWidth * 60
        maskWidth = widthFactor
        val resZoomFactor = widthFactor / maskBitmap!!.width

        // Height keeps the drawable's aspect ratio: a 240x160 drawable scaled to 120 wide gives
        // factor 0.5 and a height of 80.
        maskHeight = resZoomFactor * maskBitmap!!.height

        maskLeft = originPoint.x - maskWidth / 2
        // Landmark 27 ends up at the mask's horizontal centre, 33/81 of the mask height below its
        // top edge; a height of 81 puts the top 33 px above it.
        val top = originPoint.y - (maskHeight / 81 * 33)
        maskTop = top

        canvasWidth = canvas.width.toFloat()
        canvasHeight = canvas.height.toFloat()
        paint.strokeWidth = (canvasWidth / 300)

        val rectF = RectF(maskLeft, maskTop, (maskLeft + maskWidth), maskTop + maskHeight)
        canvas.drawBitmap(maskBitmap, null, rectF, null)

        paint.strokeWidth = (canvas.width / 50).toFloat()
        paint.textSize = (canvas.width / 10).toFloat()
        paint.color = Color.BLUE

        return resultBitmap
    }
}
