// Part of the small working replacement for Anko (org.jetbrains.anko), which no registry serves:
// customView<T> builds any View class that has a (Context) constructor, as BaseRefreshFragment uses it.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.addBuilt
import org.jetbrains.anko.builderContext

/** Creates a T through its (Context) constructor, runs [init] on it and adds it to this manager. */
inline fun <reified T : View> ViewManager.customView(init: T.() -> Unit): T {
    val view = T::class.java.getConstructor(Context::class.java).newInstance(builderContext)
    view.init()
    return addBuilt(view)
}
