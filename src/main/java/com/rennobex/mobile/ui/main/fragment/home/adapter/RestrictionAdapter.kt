/*
 * Binds each string to one text view and sizes the text by its content; TravelAdapter fills it
 * with pieces of a menu name.
 */
package com.rennobex.mobile.ui.main.fragment.home.adapter

import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RestrictionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_restriction) {
    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.item_tv_home_traffic_restriction, item)

        val view = holder.getView<AppCompatTextView>(R.id.item_tv_home_traffic_restriction)
        // A lone digit like "4", or any text of two or more characters, gets 20sp; only a single
        // non-digit character such as "和" gets 17sp.
        if (item.length > 1 || TextUtils.isDigitsOnly(item)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
    }
}
