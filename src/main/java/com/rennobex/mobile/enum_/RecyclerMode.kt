package com.rennobex.mobile.enum_

/**
 * 刷新模式
 */
enum class RecyclerMode {
     /**
      * 无刷新控件显示
      */
     NONE,

     /**
      * 向上向下都可以刷新
      */
     BOTH,

     /**
      * 只有向上刷新正常
      */
     TOP,

     /**
      * 只有向下刷新正常
      */
     BOTTOM
}
