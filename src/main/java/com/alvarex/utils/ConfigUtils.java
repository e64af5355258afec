/*
 * Holds process-wide static state that screens share: payment figures, the last order id, lookup
 * lists and a lazily loaded copy of the logged-in user.
 */
package com.alvarex.utils;

import com.alvarex.app.MyApplication;
import com.alvarex.city.AddressIdBean;
import com.alvarex.city.CityBean;
import com.alvarex.vehicletype.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigUtils {
    public static boolean isPay;
    public static double available;// 司机账户可用余额  货主账户充值
    public static double total;// 司机账户总金额
    public static double frozen;// 司机账户冻结金额
    public static String orderid;
    public static String handHeldIdCardImg = "";
    public static int payTpye = 1;//支付方式 1微信 2支付宝 3余额
    private static User user;
    public static int payPage = 0;//从哪里跳转到的支付页面
    public static ArrayList<TypeBean> typeBeans;
    public static ArrayList<TypeBean> lengthBeans;//长度、重量 都放这
    public static ArrayList<CityBean> cityBeans;
    public static HashMap<String, AddressIdBean> addressIdBeanHashMap;
    public static ArrayList<String> likeCitys;

    /**
     * Loads from SharedPreferences only while the cache is null. That load returns null when no
     * token is stored, so a logged-out state is re-read from preferences on each call.
     */
    public static User getUser() {
        if (user == null) {
            user = SharedPreferencesUtils.getSharedPreferencesUtils(MyApplication.getInstance()).getUser();
        }
        return user;
    }

    public static void setUser(User user) {
        ConfigUtils.user = user;
    }

}
