package com.ralnetec.mobile.entity;

/**
 * Separates the two first-page cases from appending later pages.
 */
public enum LoadDataEnum {
    FIRST_LOAD ,//加载第一页的数据
    REFRESH_LOAD, //刷新第一页的数据
    MORE_LOAD, //加载后几页的数据
}
