/*
 * Builds the parameters for one analytics event in a shared JSON object and sends them through
 * AppLog.onEventV3. A single instance, created lazily, holds the pending params and an optional
 * event key. Each setter creates params on first use and adds one or more fields, so callers call
 * setters on getInstance() and then call an onEventV3 variant. Both report methods clear params
 * and the key afterwards, whether or not anything was sent, so the next event starts empty.
 * Because this state is shared, setters for two events that interleave before a report end up in
 * the same payload.
 */
package com.rennobex.mobile.utils;

import android.text.TextUtils;

import com.rennobex.mobile.dataclass.diy_page.ViewData;
import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点工具类
 */
public class FinderUtil {
    /**
     * Holds the object that getInstance hands out. It is public and non-final, so any code that
     * assigns it replaces the shared instance, and with it the pending params and key.
     */
    public static FinderUtil INSTANCE;
    // 搜索页面
    public static final String SEARCH_CAR_NUMBER = "search_car_number";
    /**
     * The constants are event names passed to onEventV3 as the key. Their values are sent exactly
     * as written, so editing one changes the event name that reports see.
     */
    public static final String SEARCH_RESULT_CLICK = "search_results_click";
    public static final String SEARCH_EXECUTE = "search_execute";
    public static final String GAS_STATION_VIEW = "gas_station_view";
    // 车主服务页面
    public static final String HOME_TICKET_FRAGMENT = "keyun-pindaoye-view";
    public static final String HOME_OILS_FRAGMENT = "jiayou-pindaoye-view";
    public static final String HOME_STOP_FRAGMENT = "tingche-pindaoye-view";
    public static final String HOME_TRAVEL_FRAGMENT = "wenlv-pindaoye-view";
    public static final String HOME_ETC_FRAGMENT = "ETC-pindaoye-view";

    public static final String HOME_TAP_CLICK = "home_tap_click";
    public static final String CARSERVICE_TYPEPAGE_VIEW = "carservice_typepage_view";

    //点击服务菜单
    public static final String SERVICE_MENU_CLICK = "service-menu-click";

    public static final String OPERATION_BANNER_CLICK = "operation_banner_click";
    public static final String OPERATION_BUTTON_CLICK  = "operation_button_click";
    public static final String FUNCTION_BUTTON_CLICK = "funciton_button_click";
    public static final String MARKETING_ACTIVITY_CLICK = "marketing_activity_click";

    //我的
    public static final String CHANGE_TOHANDLE_CLICK = "change_tohandle_click";
    public static final String START_NAVIGATION = "start_navigation";
    public static final String ETC_EQUIPMENT_CLICK = "etc_equipment_click";
    public static final String CAR_MANAGEMENT = "car_management";

    //激活失败
    public static final String HOME_ACTIVARE_FAIL_CLICK = "Shouye-jihuoshibai-click";
    //我的会员权益点击
    public static final String CLICK_MINE_HY_QY = "wode-huiyuanquanyi-click";


    //~~~~~~首页
    //弹窗广告
    public static final String HOME_ADVERT_DIALOG_CLICK = "shouye-tanchuangguanggao-click";
    //轮播图点击
    public static final String HOME_BANNER_CLICK = "shouye-lunbotu-click";
    //菜单导航
    public static final String HOME_MENU_CLICK = "shouye-caidandaohang-click";
    //标签切换
    public static final String HOME_TAB_CLICK = "shouye-biaoqianqiehuan-click";
    //Y轴浮按
    public static final String HOME_FLOW_CLICK = "shouye-yxuanfuanniu-click";
    //广告魔方
    public static final String HOME_MAGIC_CUBE_CLICK = "shouye-guanggaomofang-click";
    //单行卡片
    public static final String HOME_CARD_SINGLE_CLICK = "Shouye-danhangkapian-click";
    //多行卡片
    public static final String HOME_CARD_MULTIPLE_CLICK = "Shouye-duohangkapian-click";
    //标题标签卡片
    public static final String HOME_CARD_TAB_TITLE_CLICK = "Shouye-biaotibiaoqiankapian-click";
    //图片展示
    public static final String HOME_IMAGE_CLICK = "shouye-tupianzhanshi-click";
    //瀑布流
    public static final String HOME_WATER_FLOW_CLICK = "Shouye-pubuliu-click";
    //待办事项
    public static final String HOME_TO_DO_REMIND_CLICK = "Shouye-daibanshixiang-click";

    /**
     * Pending fields for the next event, where null means nothing has been set yet. Setters create
     * it lazily, onEventV3 sends it and clearParams drops it. It is public, so callers may also
     * read or replace it directly.
     */
    public JSONObject params;
    /**
     * The event name used only by the no-argument onEventV3. It is reset to null together with
     * params after every report.
     */
    private String mEventKey;

    /**
     * A private constructor, so the only way to get an instance is getInstance.
     */
    private FinderUtil() {
    }

    /**
     * Returns the shared instance, creating it on the first call. Every later caller works on the
     * same params and event key.
     */
    public static FinderUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FinderUtil();
        }
        return INSTANCE;
    }

    /**
     * Returns a fresh empty object on each call. Setters call it only when params is null, so it
     * never wipes fields that are already set.
     */
    public JSONObject initEventJson() {
        return new JSONObject();
    }

    /**
     * Adds one field, creating params if needed. Unlike the named setters, which log a
     * JSONException and carry on, this method rethrows it unchecked. With org.json a null value
     * removes an existing key instead of storing null.
     */
    public void putJson(String key, Object object) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put(key, object);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends params under the given name and ignores mEventKey. If nothing was set, no event goes
     * out, but clearParams still runs, so an event key set earlier is dropped too.
     */
    public void onEventV3(String evenKey) {
        if (params != null) {
            AppLog.onEventV3(evenKey, params);
        }
        clearParams();
    }

    /**
     * 使用已设置的事件名上报，附带模板版本和版本号
     */
    public void onEventV3() {
        // Needs both params and a non-empty key. If either is missing nothing is sent, but the
        // clear below still discards whatever was pending.
        if (params != null && !TextUtils.isEmpty(mEventKey)) {
            // Reads the stored home-page ViewData to tag the event with its template version. When
            // nothing is stored, the version is sent as 0.
            ViewData viewData = SharedPreUtils.getObject("sp_svip_card_home", ViewData.class);
            int tempVersion = viewData == null ? 0 : viewData.getTemplateVersion();
            // These go through putJson, so they overwrite any template_version or version_number a
            // caller set before reporting.
            putJson("template_version", tempVersion);
            putJson("version_number", "4.2.19");
            AppLog.onEventV3(mEventKey, params);
        }
        clearParams();
    }

    public void setEventKey(String evenKey) {
        this.mEventKey = evenKey;
    }

    /**
     * Stores index as a JSON int. Like putJson, this method rethrows a JSONException rather than
     * logging it.
     */
    public void setHomeIndex(int index) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("index", index);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads back the id that setOperationButton wrote. optString yields an empty string when the
     * key is absent, and the method also returns an empty string when no params exist.
     */
    public String getOperationButtonId() {
        if (params != null) {
            return params.optString("operation_button_id");
        }
        return "";
    }

    /**
     * Replaces the whole pending object. Passing null empties params just as clearParams does, but
     * leaves the event key in place.
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * Resets the pending params and the event key. Both report methods call this after every
     * attempt, whether or not an event was sent.
     */
    public void clearParams() {
        this.params = null;
        setEventKey(null);
    }

    //搜索来源
    public void searchSource(String searchSource) {
        // Like each named setter below, this creates params if needed and writes its field. It
        // logs a JSONException instead of throwing it, and a repeated call overwrites the same
        // key.
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("search_source", searchSource);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //搜索关键字
    public void searchKeywords(String searchKeywords) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("search_keywords", searchKeywords);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //文章内容的id
    public void setContent(String tapId, String tapName){
        try{
            if (params == null){
                params = initEventJson();
            }
            // A null argument removes that key rather than storing null, so passing null after an
            // earlier call erases the earlier value.
            params.put("content_id", tapId);
            params.put("content_title",tapName);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    public void setHomeTap(String tapId, String tapName) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("home_tapid", tapId);
            params.put("home_tap_name",tapName);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //服务菜单功能
    public void setCarserviceTypePage(String typePageId, String typePageName) {
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("carservice_typepage_id",typePageId);
            params.put("carservice_typepage_name",typePageName);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //页面来源
    public void setPageAource(String pageAourceId,String pageAourceName){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("page_aource_id",pageAourceId);
            params.put("page_aource_name",pageAourceName);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //运营位按钮
    public void setOperationButton(String operationButtonId,String operationButtonName){
        try{
            if (params == null){
                params = initEventJson();
            }
            // operation_button_id is the field that getOperationButtonId reads back before the
            // event is sent.
            params.put("operation_button_id",operationButtonId);
            params.put("operation_button_name",operationButtonName);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //搜索页面
    public void setCurrentPage (String currentpage){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("current_page",currentpage);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //etc首页
    public void setCurrentEtcpageTap (String etcpageTap){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("current_etcpage_tap",etcpageTap);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //以指定的键记录名称
    public void setRecommendName(String pageName, String eventkey) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            // The value comes first and the key second, so setRecommendName("Home",
            // "recommend_page") stores recommend_page = "Home". A null key makes put throw a
            // JSONException, which is logged and the field is skipped.
            params.put(eventkey, pageName);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //跳转页面
    public void setOperationToPage(String pagename, String pageurl) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            // An empty or null page name is left out, while the URL key is always written. A null
            // URL removes any earlier operation_to_pageurl.
            if (!TextUtils.isEmpty(pagename)){
                params.put("operation_to_pagename", pagename);
            }
            params.put("operation_to_pageurl", pageurl);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //运营位
    public void setOperationBanner(String operationBannerId, String operationBannerName) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("operation_banner_id", operationBannerId);
            params.put("operation_banner_name",operationBannerName);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //功能按钮
    public void setFuncitonButton(String funcitonButtonId, String funcitonButtonName){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("funciton_button_id",funcitonButtonId);
            params.put("funciton_button_name",funcitonButtonName);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //加油站名称
    public void setGasStationName(String gasStationName){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("gas_station_name",gasStationName);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //停车场名称
    public void setParkingName(String parkingName){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("parking_name",parkingName);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //距离范围
    public void setDistanceRange(String distanceRange){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("distance_range",distanceRange);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //收费标准
    public void setChargeStandard(String chargeStandard){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("charge_standard",chargeStandard);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //定位信息
    public void setLocationInformation(String locationInformation){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("location_information",locationInformation);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //搜索行为
    public void setSearchAction(String searchAction){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("search_action",searchAction);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //搜索结果
    public void setSearchResult(String searchResult){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("search_result",searchResult);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //绑定车辆的类型
    public void setBindCarOrderInfo(String bindCarType, String orderNumber, String whetherOrderNumberCorrect) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            // Three arguments map to three keys. The third is stored under is_binding_car as a
            // string, not as a boolean.
            params.put("binding_car_type", bindCarType);
            params.put("parking_order_number", orderNumber);
            params.put("is_binding_car", whetherOrderNumberCorrect);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //操作管理
    public void setOperatingAction(String operatingAction) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("operating_action",operatingAction);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //激活订单类型
    public void setActivateOrder( String activateOrderNumber,String activateOrderType) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            // The equipment state comes from the order number. A null or empty number gives "申报"
            // and any other value gives "激活". The number is then written anyway, and a null number
            // removes its key.
            if (TextUtils.isEmpty(activateOrderNumber)){
                params.put("etc_equipment_states", "申报");
            }else{
                params.put("etc_equipment_states", "激活");
            }
            params.put("activate_order_number",activateOrderNumber);
            params.put("activate_order_type",activateOrderType);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    //订单列表类型
    public void setOrderListType(String orderListType){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("order_list_type",orderListType);
        }catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    //链接结果
    public void setLinkResult(String linkResult, String linkFailureCause) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            params.put("link_result",linkResult);
            // The failure cause is added only when it is non-empty, so a successful link sends
            // link_result alone.
            if (!TextUtils.isEmpty(linkFailureCause))
            params.put("lin_failure_cause",linkFailureCause);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Records one plate-binding attempt. is_binding_success is stored as a JSON boolean, and a
     * null fail_reason removes that key instead of writing null.
     */
    public void setCarPlateNumber(String numberPlate, boolean isBindingSuccess,String fail_reason){
        try{
            if (params == null){
                params = initEventJson();
            }
            params.put("car_plate_number",numberPlate);
            params.put("is_binding_success",isBindingSuccess);
            params.put("fail_reason",fail_reason);
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }

    public void setActivityInfo(String activityId, String activityName) {
        try {
            if (params == null) {
                params = initEventJson();
            }
            // A null argument skips its field without removing a value set earlier. An empty
            // string is still written.
            if (activityId != null){
                params.put("activity_id",activityId);
            }
            if (activityName != null){
                params.put("activity_name",activityName);
            }
        }catch (JSONException e){
            LogUtils.e(e.getMessage());
        }
    }
}
