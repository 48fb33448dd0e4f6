/*
 * Lets the user navigate to a destination by handing off to an installed Baidu Maps or AMap app,
 * or by drawing a driving route on an in-app BaiduMap. getOptions turns the installed apps into
 * labels, and showOptions shows them in an ActionSheet. On a tap, showOptions calls
 * startBaiDuMapApp or startGaoDeApp and then notifies one static listener. startPlanRotue runs a
 * driving search and, on success, draws the first route with MyDrivingRouteOverlay and raises a
 * static flag that getIsShowMapNavi reads once. The listener and the flag are static, so every
 * caller in the process shares them.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.rennobex.mobile.R;
import com.rennobex.mobile.common.dialog.ActionSheet;
import com.rennobex.mobile.utils.map.DrivingRouteOverlay;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MapNaviUtils {
    private static final String MAP_BAIDU = "百度地图";
    private static final String MAP_GAODE = "高德地图";
    private static final String MAP_ROUTE = "显示路线";

    private static boolean isShowMapNavi;

    /**
     * Labels are added Baidu first, then AMap, and only for installed packages; with neither
     * installed the list is empty, which showOptions turns into a download prompt.
     */
    public static ArrayList<String> getOptions(Context context){
        ArrayList<String> arrayList = new ArrayList<>();
        if(PackageManagerUtils.isAvilible(context, PackageManagerUtils.APP_BAIDU_MAP)){
            arrayList.add(MAP_BAIDU);
        }
        if(PackageManagerUtils.isAvilible(context,PackageManagerUtils.APP_AMAP)){
            arrayList.add(MAP_GAODE);
        }
        return arrayList;
    }

    /**
     * Static, so a new registration replaces the earlier one, and it is not cleared after it
     * fires.
     */
    public static SheetOnItemlClickListener mSheetOnItemlClickListener;
    public interface SheetOnItemlClickListener{
        void onSheetItemClick();
    }

    public static void setSheetOnItemListener(SheetOnItemlClickListener listener){
        mSheetOnItemlClickListener = listener;
    }

    public static void showOptions(Context context, ArrayList<String> list, BaiduMap mBaiduMap,String toName, LatLng startLatLng, LatLng endLatLng){
        // With no app installed, show a single-button dialog asking the user to install Baidu Maps
        // or AMap, and open no sheet.
        if(list.isEmpty()){
            DialogUtils.showNoCancelDialog(context,"提示","请下载“百度地图”或“高德地图”","确定",(dialog, which) -> dialog.dismiss()).show();
            return;
        }
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems(getOptionSheet(list));
        // position indexes the same list the sheet items were copied from, so comparing
        // list.get(position) with the labels picks the app.
        actionSheet.setItemClickListener(position -> {
            if(MAP_BAIDU.equals(list.get(position))){
                startBaiDuMapApp(context,startLatLng,endLatLng,toName);
            }
            else if(MAP_GAODE.equals(list.get(position))){
                // AMap receives both points after conversion by BaiduMapUtils.BDToGD, while the
                // Baidu branch passes the coordinates unchanged.
                startGaoDeApp(context,BaiduMapUtils.BDToGD(startLatLng),BaiduMapUtils.BDToGD(endLatLng),toName);
            }
            // Runs after either branch returns, so it also fires when startBaiDuMapApp caught a
            // launch failure and only showed a toast.
            if(mSheetOnItemlClickListener != null) {
                mSheetOnItemlClickListener.onSheetItemClick();
            }
        });

        actionSheet.showMenu();
    }

    /**
     * Copies the labels in order so sheet position i matches list index i; an empty list gives an
     * empty array.
     */
    public static String[] getOptionSheet(ArrayList<String> list){
        String[] optionSheets = new String[list.size()];
        for(int i = 0; i < list.size(); i++){
            optionSheets[i] = list.get(i);
        }
        return optionSheets;
    }

    /**
     * Coordinates are written as latitude,longitude; for example a start of 31.23, 121.47 gives
     * origin=latlng:31.23,121.47 with a fixed label for the user's own location.
     */
    public static void startBaiDuMapApp(Context context,LatLng startLatLng, LatLng endLatLng,String toName){
        try {
            String startStr = startLatLng.latitude + "," + startLatLng.longitude;
            String endStr = endLatLng.latitude + "," + endLatLng.longitude;
            // Intent.getIntent parses the intent: URI, whose fragment sets the bdapp scheme and
            // the com.baidu.BaiduMap package; toName is URI-encoded so characters such as | or &
            // cannot split the parameters.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+ startStr +"|name:我的位置" + //起点
                    "&destination=latlng:" + endStr +"|name:"+ Uri.encode(toName) + //终点
                    "&mode=driving" + //导航路线方式
                    "&src=这里随便写#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent); //启动调用
        } catch (Exception e){
            LogUtils.e(e.getMessage());
            Toast.makeText(context,"地址解析错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始路线规划
     * @param mBaiduMap baiduMap
     * @param startllatlng 开始坐标
     * @param endllatlng 结束坐标
     */
    public static void startPlanRotue(Context context, BaiduMap mBaiduMap, LatLng startllatlng, LatLng endllatlng){
        // A new search object is made on each call; the listener captures it along with context
        // and mBaiduMap, and the result is delivered through the listener rather than returned.
        RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                //获取步行线路规划结果
            }
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                //获取公交换乘路径规划结果
            }
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                //获取跨城公共交通路径规划结果
            }
            // Destroys this call's search before the result is examined, so every result,
            // including errors, releases it, and the instance is never reused.
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // 获取驾车线路规划结果
                mRoutePlanSearch.destroy();
                // A null result or any error code shows a not-found toast and leaves the map
                // unchanged.
                if(drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR){
                    Toast.makeText(context,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                    //起终点或途经点地址有岐义
                    return;
                }
                if(drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR){
                    isShowMapNavi = true;
                    // The overlay also becomes the map's marker click listener, replacing any
                    // listener set before.
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Only the first route line is drawn and any other lines are ignored;
                    // zoomToSpan then fits the camera to that route.
                    DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
                    overlay.setData(line);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                //获取室内换乘路径规划结果
            }
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                //获取骑行线路规划结果
            }
        });


        PlanNode startPlanNode = PlanNode.withLocation(startllatlng);
        PlanNode endPlanNode = PlanNode.withLocation(endllatlng);
        mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startPlanNode)
                .to(endPlanNode));
    }

    /**
     * 高德路径规划
     * @param startllatlng 开始坐标
     * @param endllatlng 结束坐标
     */
    public static void startGaoDeApp(Context context, LatLng startllatlng, LatLng endllatlng, String toName){
        // Builds an amapuri route-plan URI; for example, start 31.2,121.4 and end 31.3,121.5 give
        // &slat=31.2&slon=121.4&dlat=31.3&dlon=121.5, with dname URI-encoded.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan?sourceApplication=maxuslife");
        //起点名称
        stringBuffer.append("&sname="+"我的位置");
        //起点纬度
        stringBuffer.append("&slat=").append(startllatlng.latitude);
        //起点经度
        stringBuffer.append("&slon=").append(startllatlng.longitude);
        //终点纬度
        stringBuffer.append("&dlat=").append(endllatlng.latitude);
        //终点经度
        stringBuffer.append("&dlon=").append(endllatlng.longitude);
        //终点名称
        stringBuffer.append("&dname="+Uri.encode(toName));
        stringBuffer.append("&dev="+0);
        //t=0（驾车）
        stringBuffer.append("&t="+0);
        String url = stringBuffer.toString();
        // The intent is bound to the AMap package; exceptions from startActivity are not caught
        // here, and showOptions offers this path only when that package is installed.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return -1;
        }
    }

    /**
     * Read-and-clear: after a route is drawn, the first call returns true and later calls return
     * false until another route is drawn.
     */
    public static boolean getIsShowMapNavi(){
        boolean isShow = isShowMapNavi;
        isShowMapNavi = false;
        return isShow;
    }

    /**
     * Keeps the base overlay's route drawing and only swaps the start and end marker icons for app
     * drawables.
     */
    public static class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_tab_branches_normal);
        }
    }
}
