/*
 * Opens driving navigation from a loading point to an unloading point in an installed map app.
 * goToMap stores the coordinates and the trimmed addresses in fields. It then tries the app with
 * package com.autonavi.minimap, falls back to com.baidu.BaiduMap, and shows a toast if neither is
 * installed. The two static methods convert coordinates between BD09 and GCJ-02 using an offset
 * step plus small polar corrections.
 */
package com.alvarex.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.tool.PackageUtils;
import android.tool.StringUtils;
import android.widgetv2.BaseActivity;

import java.util.List;

public class GoMapUtils {
    private String loadLatitude;
    private String loadLongititude;
    private String unloadLatitude;
    private String unloadLongititude;
    private String startAddress;
    private String endAddress;
    /**
     * Used for the installed-package lookup, for starting the map Intent and for the error toast.
     */
    private BaseActivity activity;
    public GoMapUtils(BaseActivity activity) {
        this.activity = activity;
    }

    public void goToMap(String loadLatitude, String loadLongititude, String unloadLatitude, String unloadLongititude, String startAddress, String endAddress) {
        this.loadLatitude = loadLatitude;
        this.loadLongititude = loadLongititude;
        this.unloadLatitude = unloadLatitude;
        this.unloadLongititude = unloadLongititude;
        // Null addresses become empty strings so trim() cannot throw; the coordinate strings are
        // stored as given and not checked.
        if (StringUtils.isNull(startAddress)) startAddress = "";
        if (StringUtils.isNull(endAddress)) endAddress = "";
        this.startAddress = startAddress.trim();//去除前后空格
        this.endAddress = endAddress.trim();//去除前后空格
        // 先尝试高德地图，未安装再尝试百度地图
        if (!goToGaodeMap()) {
            if (!goToBaiduMap()) {
                activity.onErrToast("请先安装高德地图app");
            }
        }
    }

    /**
     * 跳转到百度地图，被上面的函数调用
     *
     * @return 返回true表示成功调用了百度地图app，返回false表示百度地图app未安装
     */
    private boolean goToBaiduMap() {
        if (!isInstalled("com.baidu.BaiduMap"))
            return false;
        Intent i1 = new Intent();
        i1.setData(Uri
                .parse("baidumap://map/direction?origin=" + startAddress + "&destination=" + endAddress + "&mode=driving"));
        BD2GCJ(new LatLng(Double.parseDouble(loadLongititude), Double.parseDouble(loadLatitude)));
        PackageUtils.getPackName(activity);
        activity.startActivity(i1); // 启动调用
        return true;
    }

    /**
     * 跳转到高德地图，被上面的函数调用
     *
     * @return 返回true表示成功调用了高德地图app，返回false表示高德地图app未安装
     */
    private boolean goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap"))
            return false;
        Intent i1 = new Intent();
        // The VIEW action with the DEFAULT category lets the system route the amapuri URI to the
        // installed app.
        i1.setAction("android.intent.action.VIEW");
        i1.addCategory("android.intent.category.DEFAULT");
        //这里导航 默认就是驾车状态
        i1.setData(Uri
                .parse("amapuri://route/plan/?sid=BGVIS1&slat=" + loadLatitude + "&slon=" + loadLongititude +
                        "&sname=" + startAddress + "&did=BGVIS2&dlat=" + unloadLatitude + "&dlon=" + unloadLongititude +
                        "&dname=" + endAddress + "&dev=0&t=0"));

        activity.startActivity(i1); // 启动调用
        return true;
    }

    /**
     * Scans every installed package, fetched with flags 0, for an exact name match; a null list
     * counts as not installed.
     */
    private boolean isInstalled(String packagename) {
        PackageManager pm = activity.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packagename))
                    return true;
            }
        }
        return false;
    }

    /**
     * BD09 坐标转火星加密坐标
     */
    public static LatLng BD2GCJ(LatLng bd) {

        double lon = bd.longitude;
        double lat = bd.latitude;
        double PI = 3.141592653589793;
        // First removes the fixed offset. For a BD09 longitude of 116.404 and latitude of 39.915,
        // x is 116.3975 and y is 39.909. The radius and angle of (x, y) are then adjusted by small
        // sine and cosine terms and turned back into a point.
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        lon = z * Math.cos(theta);
        lat = z * Math.sin(theta);
        // The LatLng constructor takes (longitude, latitude).
        return new LatLng(lon, lat);
    }

    /**
     * 火星加密坐标转BD09
     */
    public static LatLng GCJ2BD(LatLng gcj) {

        double PI = 3.141592653589793;
        double lon = gcj.longitude;
        double lat = gcj.latitude;
        // Reverses BD2GCJ: it applies the opposite radius and angle adjustments, then adds the
        // 0.0065 and 0.006 offsets back, so a round trip lands close to the input.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * PI);
        lon = z * Math.cos(theta) + 0.0065;
        lat = z * Math.sin(theta) + 0.006;

        return new LatLng(lon, lat);
    }
}
