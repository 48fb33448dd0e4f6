/*
 * holderOf takes an adapter down the path a page list does: attach it to a RecyclerView with a
 * linear layout manager, give it one item, then create and bind the holder for position 0. The
 * card row test binds that holder a second time and counts the inner list's item decorations. The
 * waterfall test styles a card from JSON, shows it in an activity and lets the clock run so the
 * delayed sizing of the two price views happens before their widths are checked.
 */
package com.rennobex.mobile.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.dataclass.diy_page.WaterfallFlowData
import com.rennobex.mobile.widget.card.adapter.CardRowAdapter
import com.rennobex.mobile.widget.waterfall.adapter.WaterfallAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The home page's card rows and waterfall cards, bound as the page's lists bind them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeComponentsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun <T> holderOf(adapter: BaseQuickAdapter<T, BaseViewHolder>, item: T): BaseViewHolder {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        // setList replaces the data, so the only item sits at position 0 for the bind below.
        adapter.setList(listOf(item))
        // View type 0 is used for creation; also hands back the holder after its first bind.
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
    }

    @Test
    fun aReboundCardRowKeepsOneSpacing() {
        // Gson fills only the fields named here; the empty list means the row holds no cards.
        val row = Gson().fromJson("""{"space":8,"cardWidth":100,"cardHeight":60,"list":[]}""", ComponentsProperty::class.java)
        val adapter = CardRowAdapter(object : CardRowAdapter.OnItemRowClickListener {
            override fun onItemClick(data: ComponentItem, rowPosition: Int, position: Int) {}
        })
        // The outer list binds a recycled row again.
        val holder = holderOf(adapter, row).also { adapter.bindViewHolder(it, 0) }
        // A bind that added a decoration each time would give 2 here after the two binds.
        assertEquals(1, holder.getView<RecyclerView>(R.id.rv_card_column).itemDecorationCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun waterfallPricesAreSizedForTheirStyledText() {
        val property = Gson().fromJson("""{"btnStyle":{"btnText":"购买","btnTextColor":"#ffffff","btnTextSize":12,
            "btnBgType":"color","btnBgColor":"#ff5500"},"nameStyle":{"nameColor":"#333333","nameSize":14,"nameHeight":20},
            "desStyle":{"desColor":"#999999","desSize":12,"desHeight":16},"priceStyle":{"priceColor":"#ff5500",
            "priceSize":20,"priceBold":true,"costColor":"#999999","costSize":16}}""", ComponentsProperty::class.java)
        val product = Gson().fromJson("""{"name":"洗车券","introduction":"全国通用","price":1990,"marketPrice":3990}""",
            WaterfallFlowData::class.java)
        // The property is set before binding, so the bind reads these styles.
        val adapter = WaterfallAdapter().apply { setProperty(property) }
        val card = holderOf(adapter, product)
        // The prices are sized 100 ms after the card is shown and laid out.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(card.itemView)
        // Runs the tasks that fall due within the next 100 ms of the paused main looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val price = card.getView<TextView>(R.id.tv_item_waterfall_price)
        val old = card.getView<TextView>(R.id.tv_item_waterfall_old_price)
        // The price view's maxWidth is its measured text width truncated to an int; the old price
        // gets that width as its layout width instead.
        assertEquals(price.paint.measureText(price.text.toString()).toInt(), price.maxWidth)
        assertEquals(old.paint.measureText(old.text.toString()).toInt(), old.layoutParams.width)
    }
}
