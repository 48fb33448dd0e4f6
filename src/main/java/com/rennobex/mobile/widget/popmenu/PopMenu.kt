/*
 * A Builder collects the colours, cancelability and corner radius, and build passes it to the
 * private constructor. The constructor sets up the PopupWindow around the inflated layout, paints
 * the panel and the arrow in the same colour, and attaches a GroupAdapter to the list. setList,
 * setSowDot and setLocationName only forward to that adapter. show measures the content, clamps
 * its x position to the screen and moves the arrow to sit under the anchor's centre. A tapped row
 * is reported with its item and position.
 */
package com.rennobex.mobile.widget.popmenu

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.LayoutNavBarGroupBinding
import com.rennobex.mobile.dataclass.diy_page.nav.NavBarBtn
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.widget.navigation.adapter.GroupAdapter

/**
 * The drop-down list of a grouped navigation bar button: the group's buttons on a rounded panel
 * under the tapped button, with an arrow pointing at it. Made with [Builder].
 */
class PopMenu private constructor(private val activity: FragmentActivity, builder: Builder) : PopupWindow() {

    private val binding = LayoutNavBarGroupBinding.inflate(activity.layoutInflater)
    private val adapter = GroupAdapter()
    private var listener: ((NavBarBtn, Int) -> Unit)? = null

    init {
        contentView = binding.root
        // WRAP_CONTENT lets the window take the natural size of its content.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent drawable, so only the rounded panel and the arrow are seen.
        setBackgroundDrawable(ColorDrawable(0))
        // One flag drives both settings. When it is true, a tap outside closes the menu and the
        // focusable window also receives the back key.
        isOutsideTouchable = builder.cancelable
        isFocusable = builder.cancelable

        // The arrow gets the panel's colour, so the two read as one shape.
        binding.sjvNavBarGroup.setColor(builder.backgroundColor)
        binding.rvNavBarGroup.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            // The dp radius is converted to pixels once, when the menu is built.
            cornerRadius = DensityUtils.dp2px(activity, builder.cornerRadius).toFloat()
        }
        binding.rvNavBarGroup.layoutManager = LinearLayoutManager(activity)
        // The text colour is set each time a row is attached, which covers recycled rows as well
        // as new ones. A row without tv_item_nav_bar_group is skipped.
        binding.rvNavBarGroup.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.findViewById<TextView>(R.id.tv_item_nav_bar_group)?.setTextColor(builder.textColor)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // The listener is looked up at tap time, so it may be set after construction.
        adapter.setOnItemClickListener { _, _, position -> listener?.invoke(adapter.getItem(position), position) }
        binding.rvNavBarGroup.adapter = adapter
    }

    fun setOnItemClickListener(listener: (NavBarBtn, Int) -> Unit) {
        this.listener = listener
    }

    fun setList(list: ArrayList<NavBarBtn>) {
        adapter.setList(list)
    }

    /** Shows the red dot on "message" entries. */
    fun setSowDot(isShowDot: Boolean) {
        adapter.setShowDot(isShowDot)
    }

    fun setLocationName(locationName: String) {
        adapter.setLocationName(locationName)
    }

    /**
     * Shows the panel under [anchor], centred on it as far as the screen allows, with the arrow
     * over the anchor's centre.
     */
    fun show(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // View.MeasureSpec.UNSPECIFIED is itself a valid spec with size 0, so the content is
        // measured at its natural size before it is shown. This also measures the arrow inside it.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val panelWidth = binding.root.measuredWidth
        val anchorCentre = location[0] + anchor.width / 2
        // Screen 1080 px, panel 400 px, anchor centre at 1000: 800 is clamped to 680. The arrow
        // margin is then 1000 - 680 - 30 = 290 for a 60 px arrow. A panel wider than the screen
        // starts at 0.
        val x = (anchorCentre - panelWidth / 2).coerceIn(0, maxOf(0, screenWidth - panelWidth))
        // The arrow width comes from the measure above, so the arrow must be measured before its
        // margin is set.
        val arrow = binding.sjvNavBarGroup
        (arrow.layoutParams as LinearLayoutCompat.LayoutParams).marginStart =
            (anchorCentre - x - arrow.measuredWidth / 2).coerceAtLeast(0)
        arrow.requestLayout()
        // With NO_GRAVITY, x and y are the window's top-left corner in screen coordinates, here
        // right under the anchor's bottom edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.height)
    }

    class Builder(private val activity: FragmentActivity) {
        /**
         * Defaults: white panel, dark grey text, dismissible, square corners.
         */
        internal var backgroundColor = 0xFFFFFFFF.toInt()
        internal var textColor = 0xFF333333.toInt()
        internal var cancelable = true
        internal var cornerRadius = 0f

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setTextColor(color: Int) = apply { textColor = color }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** Corner radius of the panel in dp. */
        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }

        /**
         * The menu reads the builder's settings only in its constructor, so changing the builder
         * after build does not affect an existing menu.
         */
        fun build() = PopMenu(activity, this)
    }
}
