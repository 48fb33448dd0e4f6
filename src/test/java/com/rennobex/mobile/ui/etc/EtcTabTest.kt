/*
 * Opens MainActivity on its ETC tab against the local server with a canned menu reply, waits for
 * the ETC grid to fill and checks that its first item opens the card query screen. The server,
 * login and reply must all be set before the activity is built, since the menu is fetched from
 * that server.
 */
package com.rennobex.mobile.ui.etc

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryActivity
import com.rennobex.mobile.ui.etc.fragment.EtcFragment
import com.rennobex.mobile.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main window switched to its ETC tab (as the app's "ETC" jump does) shows the server's ETC menus. */
@RunWith(RobolectricTestRunner::class)
class EtcTabTest {

    @Test
    fun etcTabShowsTheIssueMenusAndOpensTheCardQuery() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        // The first group lists two items, the count the grid wait below expects, with 卡查询 first.
        ScreenTestSupport.replies["/svipcard/basic/appMenu/getAppMenuList"] = """{"code":0,"msg":"","data":{"menuCode":"etc","visibleApp":"0",
            "children":[{"menuCode":"etc_etcfx","visibleApp":"0","children":[
              {"menuCode":"etc_kcx","menuName":"卡查询","visibleApp":"0","status":"0"},
              {"menuCode":"etc_etcjh","menuName":"ETC激活","visibleApp":"0","status":"0"}]},
              {"menuCode":"etc_etcfw","visibleApp":"0","children":[
              {"menuCode":"etc_kyq","menuName":"卡延期","visibleApp":"0","status":"0"}]}]}}"""

        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.getSwitchNativePage(RuntimeEnvironment.getApplication(), "etc")).setup().get()
        var menus: RecyclerView? = null
        ScreenTestSupport.waitUntil {
            // EtcFragment is looked for one level down, among each top-level fragment's children,
            // and only counts while visible.
            val etc = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is EtcFragment && it.isVisible }
            menus = etc?.view?.findViewById(R.id.rv_etc)
            // The list is measured and laid out by hand at 1080 by 1920 so its children exist to
            // be counted.
            menus?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); it.childCount == 2 } == true
        }
        assertEquals("卡查询", menus!!.getChildAt(0).findViewById<TextView>(R.id.tv_item_grid).text.toString())

        menus!!.getChildAt(0).performClick()
        // Read without waiting, so the click must start the screen at once.
        val next: Intent? = shadowOf(main).nextStartedActivity
        assertEquals(CardQueryActivity::class.java.name, next!!.component!!.className)
    }
}
