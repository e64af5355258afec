// Stands in for AMap's place data, whose web service is out of reach here.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A small table of provinces, cities and districts with their adcodes and centre coordinates: the
 * regions the server replacement knows (stubs/server/.../data/reference.json, "provinces").
 */
public class PlaceTable {

    /** 成功的回调码 */
    public static final int CODE_SUCCESS = 1000;

    private static final double EARTH_RADIUS = 6371000;
    /** 逆地理编码只认离区县中心这么近（米）的点 */
    private static final double NEAR = 60000;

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

        /** 完整地址；直辖市（市名以省名开头）不写省名 */
        public String address() {
            StringBuilder sb = new StringBuilder();
            if (city == null || !city.startsWith(province)) {
                sb.append(province);
            }
            if (city != null) {
                sb.append(city);
            }
            if (district != null) {
                sb.append(district);
            }
            return sb.toString();
        }
    }

    /**
     * Only these rows can ever be found, so geocode, search and nearestDistrict answer nothing for
     * any other region, whereas AMap's services cover all of China's administrative divisions.
     */
    private static final Place[] PLACES = {
            new Place("北京", null, null, "110000", 39.904, 116.407),
            new Place("北京", "北京市", null, "110100", 39.904, 116.407),
            new Place("北京", "北京市", "东城区", "110101", 39.917, 116.416),
            new Place("北京", "北京市", "西城区", "110102", 39.912, 116.366),
            new Place("北京", "北京市", "朝阳区", "110105", 39.921, 116.443),
            new Place("北京", "北京市", "丰台区", "110106", 39.858, 116.287),
            new Place("北京", "北京市", "海淀区", "110108", 39.959, 116.298),
            new Place("北京", "北京市", "大兴区", "110115", 39.727, 116.341),
            new Place("天津", null, null, "120000", 39.125, 117.19),
            new Place("天津", "天津市", null, "120100", 39.125, 117.19),
            new Place("天津", "天津市", "和平区", "120101", 39.117, 117.195),
            new Place("天津", "天津市", "西青区", "120111", 39.141, 117.008),
            new Place("天津", "天津市", "滨海新区", "120116", 39.003, 117.71),
            new Place("上海", null, null, "310000", 31.231, 121.473),
            new Place("上海", "上海市", null, "310100", 31.231, 121.473),
            new Place("上海", "上海市", "黄浦区", "310101", 31.231, 121.484),
            new Place("上海", "上海市", "闵行区", "310112", 31.112, 121.382),
            new Place("上海", "上海市", "嘉定区", "310114", 31.375, 121.265),
            new Place("上海", "上海市", "浦东新区", "310115", 31.221, 121.544),
            new Place("上海", "上海市", "松江区", "310117", 31.032, 121.227),
            new Place("江苏省", null, null, "320000", 32.061, 118.763),
            new Place("江苏省", "南京市", null, "320100", 32.061, 118.763),
            new Place("江苏省", "南京市", "玄武区", "320102", 32.048, 118.797),
            new Place("江苏省", "南京市", "浦口区", "320111", 32.059, 118.628),
            new Place("江苏省", "南京市", "江宁区", "320115", 31.953, 118.84),
            new Place("江苏省", "苏州市", null, "320500", 31.299, 120.585),
            new Place("江苏省", "苏州市", "吴中区", "320506", 31.262, 120.632),
            new Place("江苏省", "苏州市", "姑苏区", "320508", 31.311, 120.617),
            new Place("江苏省", "苏州市", "昆山市", "320583", 31.385, 120.981),
            new Place("浙江省", null, null, "330000", 30.267, 120.153),
            new Place("浙江省", "杭州市", null, "330100", 30.274, 120.155),
            new Place("浙江省", "杭州市", "上城区", "330102", 30.243, 120.169),
            new Place("浙江省", "杭州市", "西湖区", "330106", 30.259, 120.13),
            new Place("浙江省", "杭州市", "萧山区", "330109", 30.185, 120.264),
            new Place("浙江省", "杭州市", "余杭区", "330110", 30.419, 120.3),
            new Place("浙江省", "宁波市", null, "330200", 29.868, 121.544),
            new Place("浙江省", "宁波市", "海曙区", "330203", 29.86, 121.551),
            new Place("浙江省", "宁波市", "北仑区", "330206", 29.899, 121.844),
            new Place("浙江省", "宁波市", "鄞州区", "330212", 29.817, 121.546),
            new Place("山东省", null, null, "370000", 36.669, 117.021),
            new Place("山东省", "济南市", null, "370100", 36.651, 117.12),
            new Place("山东省", "济南市", "历下区", "370102", 36.666, 117.077),
            new Place("山东省", "济南市", "市中区", "370103", 36.651, 116.997),
            new Place("山东省", "青岛市", null, "370200", 36.067, 120.383),
            new Place("山东省", "青岛市", "市南区", "370202", 36.071, 120.412),
            new Place("山东省", "青岛市", "黄岛区", "370211", 35.96, 120.198),
            new Place("山东省", "青岛市", "城阳区", "370214", 36.307, 120.396),
            new Place("河南省", null, null, "410000", 34.766, 113.753),
            new Place("河南省", "郑州市", null, "410100", 34.747, 113.625),
            new Place("河南省", "郑州市", "中原区", "410102", 34.748, 113.613),
            new Place("河南省", "郑州市", "二七区", "410103", 34.724, 113.64),
            new Place("河南省", "郑州市", "管城回族区", "410104", 34.754, 113.677),
            new Place("河南省", "郑州市", "金水区", "410105", 34.8, 113.66),
            new Place("湖北省", null, null, "420000", 30.546, 114.342),
            new Place("湖北省", "武汉市", null, "420100", 30.593, 114.305),
            new Place("湖北省", "武汉市", "江岸区", "420102", 30.6, 114.309),
            new Place("湖北省", "武汉市", "武昌区", "420106", 30.554, 114.316),
            new Place("湖北省", "武汉市", "洪山区", "420111", 30.5, 114.344),
            new Place("湖北省", "武汉市", "东西湖区", "420112", 30.62, 114.137),
            new Place("广东省", null, null, "440000", 23.132, 113.266),
            new Place("广东省", "广州市", null, "440100", 23.129, 113.264),
            new Place("广东省", "广州市", "越秀区", "440104", 23.129, 113.267),
            new Place("广东省", "广州市", "天河区", "440106", 23.125, 113.361),
            new Place("广东省", "广州市", "白云区", "440111", 23.157, 113.273),
            new Place("广东省", "广州市", "番禺区", "440113", 22.938, 113.384),
            new Place("广东省", "深圳市", null, "440300", 22.543, 114.058),
            new Place("广东省", "深圳市", "福田区", "440304", 22.541, 114.055),
            new Place("广东省", "深圳市", "南山区", "440305", 22.531, 113.93),
            new Place("广东省", "深圳市", "宝安区", "440306", 22.555, 113.883),
            new Place("广东省", "深圳市", "龙岗区", "440307", 22.721, 114.247),
            new Place("广东省", "佛山市", null, "440600", 23.022, 113.122),
            new Place("广东省", "佛山市", "禅城区", "440604", 23.009, 113.122),
            new Place("广东省", "佛山市", "南海区", "440605", 23.029, 113.143),
            new Place("广东省", "佛山市", "顺德区", "440606", 22.805, 113.293),
            new Place("四川省", null, null, "510000", 30.651, 104.076),
            new Place("四川省", "成都市", null, "510100", 30.573, 104.066),
            new Place("四川省", "成都市", "锦江区", "510104", 30.598, 104.083),
            new Place("四川省", "成都市", "青羊区", "510105", 30.674, 104.062),
            new Place("四川省", "成都市", "武侯区", "510107", 30.642, 104.043),
            new Place("四川省", "成都市", "双流区", "510116", 30.574, 103.923),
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

    /** 离 point 最近且在 NEAR 之内的区县，没有时为 null */
    public static Place nearestDistrict(LatLonPoint point) {
        Place best = null;
        double bestDistance = NEAR;
        for (Place place : PLACES) {
            if (place.district == null) {
                continue;
            }
            double d = distance(point, place.point);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** 两点间的大圆距离（米） */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
