// Stands in for AMap's place data (the web service is out of reach here): a small table of
// provinces, cities and districts with their adcodes and centre coordinates.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public class PlaceTable {

    /** 成功的回调码 */
    public static final int CODE_SUCCESS = 1000;

    public static class Place {
        public final String province;
        /** 省级行（直辖市除外）为 null */
        public final String city;
        /** 省、市级行为 null */
        public final String district;
        public final String adcode;
        public final LatLonPoint point;

        Place(String province, String city, String district, String adcode, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.point = new LatLonPoint(lat, lng);
        }

        public String name() {
            return district != null ? district : city != null ? city : province;
        }

        /** 完整地址，直辖市不重复写市名 */
        public String address() {
            StringBuilder sb = new StringBuilder(province);
            if (city != null && !city.equals(province)) {
                sb.append(city);
            }
            if (district != null) {
                sb.append(district);
            }
            return sb.toString();
        }
    }

    private static final Place[] PLACES = {
            new Place("北京市", null, null, "110000", 39.904989, 116.405285),
            new Place("北京市", "北京市", null, "110100", 39.904989, 116.405285),
            new Place("北京市", "北京市", "东城区", "110101", 39.928353, 116.416357),
            new Place("北京市", "北京市", "朝阳区", "110105", 39.921489, 116.486409),
            new Place("上海市", null, null, "310000", 31.231706, 121.472644),
            new Place("上海市", "上海市", null, "310100", 31.231706, 121.472644),
            new Place("上海市", "上海市", "黄浦区", "310101", 31.231567, 121.484443),
            new Place("上海市", "上海市", "浦东新区", "310115", 31.221517, 121.544379),
            new Place("广东省", null, null, "440000", 23.132191, 113.266531),
            new Place("广东省", "广州市", null, "440100", 23.129110, 113.264385),
            new Place("广东省", "广州市", "天河区", "440106", 23.124680, 113.361200),
            new Place("广东省", "深圳市", null, "440300", 22.543099, 114.057868),
            new Place("广东省", "深圳市", "福田区", "440304", 22.521541, 114.055036),
            new Place("广东省", "深圳市", "南山区", "440305", 22.533191, 113.930478),
            new Place("浙江省", null, null, "330000", 30.267446, 120.152791),
            new Place("浙江省", "杭州市", null, "330100", 30.274084, 120.155070),
            new Place("浙江省", "杭州市", "西湖区", "330106", 30.259324, 120.130203),
            new Place("江苏省", null, null, "320000", 32.061707, 118.763232),
            new Place("江苏省", "南京市", null, "320100", 32.060255, 118.796877),
            new Place("江苏省", "南京市", "玄武区", "320102", 32.048498, 118.797861),
            new Place("湖北省", null, null, "420000", 30.545861, 114.341921),
            new Place("湖北省", "武汉市", null, "420100", 30.592849, 114.305539),
            new Place("湖北省", "武汉市", "江汉区", "420103", 30.601430, 114.270867),
            new Place("四川省", null, null, "510000", 30.651652, 104.075931),
            new Place("四川省", "成都市", null, "510100", 30.572815, 104.066801),
            new Place("四川省", "成都市", "锦江区", "510104", 30.598099, 104.117097),
    };

    /** text 中含有 name 或其去掉“省/市/区/县”后的简称（至少两个字） */
    static boolean mentions(String text, String name) {
        if (text == null || name == null || text.isEmpty()) {
            return false;
        }
        if (text.contains(name)) {
            return true;
        }
        String shortName = name.replaceAll("(省|市|新区|区|县)$", "");
        return shortName.length() >= 2 && text.contains(shortName);
    }

    /** city 为空时不限；否则按城市名、简称或 adcode 限定 */
    private static boolean inCity(Place place, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        if (place.city == null) {
            return false;
        }
        return city.equals(place.city) || mentions(city, place.city)
                || (city.length() == 6 && city.substring(0, 4).equals(place.adcode.substring(0, 4)));
    }

    /**
     * 地理编码：在城市范围内找地址里提到的最细一级行政区（区县优先，其次城市）；
     * 地址为空或未提到区县时给出城市本身。找不到返回 null。
     */
    public static Place geocode(String address, String city) {
        Place best = null;
        int bestLevel = -1;
        for (Place place : PLACES) {
            int level = place.district != null ? 2 : place.city != null ? 1 : 0;
            boolean hit;
            if (level == 0) {
                hit = (city == null || city.isEmpty()) && mentions(address, place.province);
            } else if (!inCity(place, city)) {
                hit = false;
            } else if (level == 2) {
                hit = mentions(address, place.district)
                        && (city != null && !city.isEmpty() || mentions(address, place.city));
            } else {
                hit = city != null && !city.isEmpty() || mentions(address, place.city);
            }
            if (hit && level > bestLevel) {
                best = place;
                bestLevel = level;
            }
        }
        return best;
    }

    /** 关键字检索：城市范围内名称或地址与关键字互相包含的地点 */
    public static List<Place> search(String keyword, String city) {
        List<Place> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        keyword = keyword.trim();
        for (Place place : PLACES) {
            if (place.city == null || !inCity(place, city)) {
                continue;
            }
            if (mentions(keyword, place.name()) || place.address().contains(keyword)) {
                result.add(place);
            }
        }
        return result;
    }
}
