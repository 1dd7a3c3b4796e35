/*
 * Draws the standard drawer arrow and, while enabled is true, a red anti-aliased dot over its
 * top-right corner. Setting enabled triggers a redraw.
 */
package components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

class DrawerArrowTodoDrawable constructor(context: Context) : DrawerArrowDrawable(context) {

    companion object {
        const val DOT_SIZE = 0.25f
        const val HALF_DOT_SIZE = DOT_SIZE / 2f
    }

    private val redPaint = Paint()

    init {
        redPaint.color = Color.RED
        redPaint.isAntiAlias = true
    }

    var enabled = false
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (enabled) {
            val bounds = bounds
            // For 100x100 bounds the dot is centred at (87.5, 12.5) with radius 25, so it reaches
            // past the right and top edges.
            canvas.drawCircle(
                bounds.width() * (1 - HALF_DOT_SIZE),
                bounds.height() * (HALF_DOT_SIZE),
                bounds.width() * DOT_SIZE,
                redPaint
            )
        }
    }
}
