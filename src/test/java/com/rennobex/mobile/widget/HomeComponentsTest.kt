package com.rennobex.mobile.widget

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.diy_page.ComponentItem
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.widget.card.adapter.CardRowAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home page's card rows, bound as the page's lists bind them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeComponentsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun <T> holderOf(adapter: BaseQuickAdapter<T, BaseViewHolder>, item: T): BaseViewHolder {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        adapter.setList(listOf(item))
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
    }

    @Test
    fun aReboundCardRowKeepsOneSpacing() {
        val row = Gson().fromJson("""{"space":8,"cardWidth":100,"cardHeight":60,"list":[]}""", ComponentsProperty::class.java)
        val adapter = CardRowAdapter(object : CardRowAdapter.OnItemRowClickListener {
            override fun onItemClick(data: ComponentItem, rowPosition: Int, position: Int) {}
        })
        // The outer list binds a recycled row again.
        val holder = holderOf(adapter, row).also { adapter.bindViewHolder(it, 0) }
        assertEquals(1, holder.getView<RecyclerView>(R.id.rv_card_column).itemDecorationCount)
    }
}
