// Small working replacement for the few members of the Anko library (org.jetbrains.anko) this app
// uses; Anko is not served by any registry. Written from the app's callers: colour properties on
// views, and the view builder (AnkoContext, verticalLayout, matchParent) BaseRefreshFragment uses.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView

/** The text colour of a TextView; setting it calls setTextColor. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** The background colour of a View; setting it calls setBackgroundColor. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

/** Holds the root view built inside it; [owner] is the object (e.g. a Fragment) that builds it. */
class AnkoContext<out T>(val ctx: Context, val owner: T) : ViewManager {
    lateinit var view: View
        private set

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (params != null) view.layoutParams = params
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {}
}

/** The context views built in this manager are created with. */
@PublishedApi
internal val ViewManager.builderContext: Context
    get() = when (this) {
        is AnkoContext<*> -> ctx
        is View -> context
        else -> throw IllegalStateException("$this is neither an AnkoContext nor a View")
    }

/** Adds [view] to this manager, keeping the layout params the view already has. */
@PublishedApi
internal fun <T : View> ViewManager.addBuilt(view: T): T {
    when (this) {
        is ViewGroup -> addView(view)
        else -> addView(view, view.layoutParams)
    }
    return view
}

/** Builds a vertical LinearLayout, runs [init] on it and adds it to this manager. */
inline fun ViewManager.verticalLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val layout = LinearLayout(builderContext)
    layout.orientation = LinearLayout.VERTICAL
    layout.init()
    return addBuilt(layout)
}
