package com.rennobex.mobile.widget.card.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.databinding.LayoutCardRowBinding
import com.rennobex.mobile.dataclass.diy_page.ComponentsProperty
import com.rennobex.mobile.widget.applyComponentStyle
import com.rennobex.mobile.widget.bindComponentTitle
import com.rennobex.mobile.widget.card.adapter.CardRowAdapter
import com.rennobex.mobile.widget.componentParams
import com.rennobex.mobile.widget.decoration.SpacesItemDecoration

/**
 * The card component of the home page: a title bar over one row of cards (single-row card) or over
 * the rows of rowList (multi-row card), each row scrolling sideways.
 */
class CardView(
    context: Context,
    property: ComponentsProperty,
    listener: CardRowAdapter.OnItemRowClickListener
) : LinearLayoutCompat(context) {

    private val binding = LayoutCardRowBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, binding.root.componentParams(property.style))
        binding.llCardRow.applyComponentStyle(property.style)
        bindComponentTitle(
            property, binding.rlTitleCard, binding.ivTitleCard, binding.tvTitleCard,
            binding.llMoreCard, binding.tvMoreCard, binding.ivMoreCard
        )

        val rows = property.rowList
        val adapter = CardRowAdapter(listener)
        // Without rows the property itself is the one row, and clicks report no row index.
        adapter.setSingle(rows.isNullOrEmpty())
        binding.rvCardRow.layoutManager = LinearLayoutManager(context)
        binding.rvCardRow.isNestedScrollingEnabled = false
        binding.rvCardRow.addItemDecoration(SpacesItemDecoration(context, property.space, RecyclerView.VERTICAL))
        binding.rvCardRow.adapter = adapter
        adapter.setList(if (rows.isNullOrEmpty()) listOf(property) else rows)
    }
}
