/*
 * Draws the 26 letters in equal horizontal slices down the view, and maps a touch's y position to
 * a slice. choose holds the highlighted slice, or -1 for none. The listener is called only when
 * the finger moves into a different valid slice. Lifting or cancelling clears the highlight and
 * the grey touch background.
 */
package com.rennobex.mobile.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R

/**
 * The A to Z index beside the city list. Touching or sliding over it reports each letter the finger
 * enters, once per letter.
 */
class MyLetterListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val letters = Array(26) { ('A' + it).toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // 12 sp is converted to px with scaledDensity, so the letters follow the user's font
        // scale.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    /**
     * -1 means no letter is highlighted.
     */
    private var choose = -1
    private var listener: OnTouchingLetterChangedListener? = null

    fun setOnTouchLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a height of 520 px gives 20 px per letter.
        val itemHeight = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            paint.color = ContextCompat.getColor(context, if (index == choose) R.color.green_main else R.color.gray_city_sort)
            paint.isFakeBoldText = index == choose
            // Ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline by half the glyph height. This centres each letter in its slice.
            val baseline = itemHeight * index + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, width / 2f, baseline, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // For example, with height 520, y = 105 gives 105 / 520 * 26 = 5.25, which is 5, or "F".
        // toInt truncates towards zero, so y = -10 gives -0.5 and maps to "A", while y = -30 gives
        // -1 and is ignored.
        val index = (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                setBackgroundColor(Color.parseColor("#20000000"))
                // Staying on the same letter is not reported twice. An out-of-range index keeps
                // the previous highlight.
                if (index != choose && index in letters.indices) {
                    choose = index
                    listener?.onTouchingLetterChanged(letters[index])
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setBackgroundColor(Color.TRANSPARENT)
                // Clearing choose lets the next touch on the same letter be reported again.
                choose = -1
                invalidate()
            }
        }
        // Returning true for every event keeps the whole gesture, moves included, coming to this
        // view.
        return true
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }
}
