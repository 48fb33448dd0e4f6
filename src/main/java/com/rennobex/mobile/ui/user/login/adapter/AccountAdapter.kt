/*
 * Binds each saved AccountInfo to one row of the item_account_login layout by showing its
 * userName; click handling is left to BaseQuickAdapter and its users.
 */
package com.rennobex.mobile.ui.user.login.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.AccountInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 已保存的登录账号列表
 */
class AccountAdapter : BaseQuickAdapter<AccountInfo, BaseViewHolder>(R.layout.item_account_login) {

    override fun convert(holder: BaseViewHolder, item: AccountInfo) {
        holder.setText(R.id.tv_item_account, item.userName)
    }
}
