/*
 * Binds each MenuDTO in the list to one row of the item layout. The row shows the item's name and
 * a checked or unchecked icon chosen from isChoose(), so a row's look comes only from the item's
 * current flag.
 */
package com.ralnetec.mobile.ui.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rennobex.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnetec.mobile.dataclass.MenuDTO;

/**
* @Description: 菜单选项适配器
*/
public class MenuAdapter extends BaseQuickAdapter<MenuDTO, BaseViewHolder> {


    public MenuAdapter() {
        super(R.layout.tj_choose_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDTO item) {
        // The divider is set visible on every bind, so no row is left with it hidden.
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_type1, item.getName());
        ImageView imageView = helper.getView(R.id.iv_type1);
        // Rows are rebound when the adapter is notified, so after the choose flags change, the
        // icons update.
        imageView.setImageResource(item.isChoose()?R.mipmap.icon_ble_connect_checked:R.mipmap.icon_ble_connect_uncheck);
    }


}
