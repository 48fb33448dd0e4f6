/*
 * Holds one item's data: position and size, text with color strings, button settings, and an
 * optional title list, badge and image.
 */
package com.rennobex.mobile.dataclass.diy_page

/**
 * Only titleList, badge and imgModel may be null; left, btnWidth and the four real fields are
 * Float, while other sizes are Int.
 */
data class ComponentItem(
  val bottom: Int,
  val height: Int,
  val imgUrl: String,
  val address: String,
  val left: Float,
  val right: Int,
  val titleList: List<TitleData>?,
  val top: Int,
  val width: Int,
  val tabTitle: String,
  val titleText: String,
  val titleTextColor: String,
  val subTitleText: String,
  val subTitleTextColor: String,
  val tipText: String,
  val tipTextColor: String,
  val showBtn: Boolean,
  val btnText: String,
  val btnTextColor: String,
  val btnWidth: Float,
  val title: String,
  val titleColor: String,
  val titleSize: String,
  val badge: BadgeModel?,
  val iconUrl: String,
  val url: String,
  val showCardBtn: Boolean,
  val cardBtnModel: CardBtnModel,
  val realTop: Float,
  val realLeft: Float,
  val realWidth: Float,
  val realHeight: Float,
  val imgModel: ImageModel?,
)
