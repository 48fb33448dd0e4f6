// Part of the small working replacement for Anko (org.jetbrains.anko), which no registry serves:
// Fragment.UI { } builds a fragment's views in code; `.view` is the root built inside it.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoContext

inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
    AnkoContext(requireContext(), this).apply(init)
