/*
 * Splits each touch gesture between this RecyclerView and its parent. For each event,
 * dispatchTouchEvent runs first: at down it stops the parent from intercepting, and on each move
 * it lets the parent intercept only while vertical travel stays under the touch slop.
 * onInterceptTouchEvent records the down point. On the first move it sets directionSign, which
 * later moves reuse until the next down resets it.
 */
package com.rennobex.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class SwipeRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    /**
     * Down point recorded in onInterceptTouchEvent; checkFatherNeed measures move distances from
     * it.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**1代表父的，2代表子的**/
    private var directionSign: Int = 0

    /**
     * Down Y recorded in dispatchTouchEvent, kept separately from startY.
     */
    private var dispatcStartY:Float=0f

    private var dispatcEndY:Float=0f

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Down and up keep the superclass result; only moves replace it.
        var result = super.onInterceptTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                directionSign = 0
            }
            MotionEvent.ACTION_MOVE -> {
                result = checkFatherNeed(event!!)
            }
            MotionEvent.ACTION_UP -> {

            }
        }
        return result
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN->{
                dispatcStartY = event.y
                // Blocking at down means the parent cannot take the gesture before any move is
                // measured.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE->{
                dispatcEndY = event.y

                // Let the parent intercept only while there is no vertical movement beyond the touch slop
                if (Math.abs(dispatcEndY - dispatcStartY) < ViewConfiguration.get(context).scaledTouchSlop) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }else{
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /***TRUE 代表父 false子的**/
    private fun checkFatherNeed(event: MotionEvent): Boolean {
        // Once a direction is set, it is reused for every later move. It is reset to 0 when a new
        // gesture starts.
        if (directionSign != 0) {
            return directionSign == 1
        }
        val endX = event.x
        val endY = event.y

        val subX = Math.abs(endX - startX)
        val subY = Math.abs(endY - startY)
        // Example: dx=10, dy=30 sets directionSign to 1 and returns true; equal travel returns
        // false.
        return if (subX < subY) {
            directionSign = 1
            true
        } else {
            directionSign = 2
            false
        }
    }
}
