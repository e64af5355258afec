/*
 * Groups fixed String and int values under one class: string keys, status codes, request and
 * result numbers, paging sizes, date patterns and flag values. Nothing here runs; callers compare
 * against or pass these values, so editing one changes every place that shares it. Some names map
 * to the same string or number, so those names are interchangeable wherever they are read.
 */
package android.base;

/**
 * 静态常量类，静态常量统一在此管理
 */

public class Constants {
    /**
     * VERSUON_DRIVER through VER_TYPE_PAY hold the distinct codes "1" to "4" as strings, and
     * APP_ANDROID reuses "1"; comparing them needs equals on the text, not numeric checks.
     */
    public static final String VERSUON_DRIVER = "1";
    public static final String VERSUON_STANDARD = "2";
    public static final String VER_TYPE_LOGIN = "3";
    public static final String VER_TYPE_PAY = "4";
    public static final String APP_ANDROID = "1";
    public static final String PROVINCE_CODE = "100000";
    public static final String SHARE_KEY = "YOUR_SHARE_KEY";
    /************************ 网络返回相关 ****************************/
    public static final String RESULT_CODE_200 = "200";//调接口返回正常
    public static final String RESULT_CODE_222 = "222";//网络异常
    /**
     * The value is four zeros, "0000", despite the three-digit name, so a check against "000"
     * would not match it.
     */
    public static final String RESULT_CODE_000 = "0000";//执行成功
    public static final String RESULT_CODE_111 = "111";//设置中没有用户登录
    public static final String RESULT_CODE_10202 = "10202";//令牌过期
    /**
     * RESULT, CONTENT and CONTENT_KEY all hold "content", so any of the three names reads the same
     * key.
     */
    public static final String RESULT = "content";
    public static final String RESULT_LIST = "resultList";
    public static final String FORCED_UPDATE = "强制更新";
    public static final String IS_CHECKED = "isChecked";
    //banner
    public static final String BANNER1 = "file:///android_asset/banner1.png";
    public static final String BANNER2 = "https://timgsa.baidu.com/timg?image" +
            "&quality=80&size=b9999_10000&sec=1495693323&di=900f718cee98636033fd33722532f957" +
            "&imgtype=jpg&er=1&src=http%3A%2F%2Fpic77.nipic.com%2Ffile%2F20150908%2F21744768" +
            "_133755994494_2.jpg";
    public static final String BANNER3 = "https://timgsa.baidu.com/timg?image&quality=80" +
            "&size=b9999_10000&sec=1495684889&di=96e1875040499a9084efd1b9a77bab0a" +
            "&imgtype=jpg&er=1&src=http%3A%2F%2Fpic2.ooopic.com%2F10%2F58%2F69%2F73b1OOOPIC19.jpg";
    /************************** 常量类汇总 *****************************/
    public static final String ENTRUSTS = "entrusts";
    //简称（同一个地址，用的key）
    public static final String AREA_CODE = "areaCode";
    public static final String AREA_NAME = "areaName";
    public static final String ADDRESS_INTENT = "address";
    public static final String IS_DOING_BACK = "isDoingBack";
    public static final String KEY_CAR_LENGTH = "vehicle_length";
    public static final String KEY_CAR_TYPE = "vehicle_type";
    //添加车辆页面新增车辆类型
    public static final String INTENT_VEHICLE = "vehicle";
    //微信返回标识
    public static final int RESULT_CODE_SUCCESS = 1132;
    //退出登录返回标识
    public static final int RESULT_EXIT_LOGIN = 1133;
    //google map 跳转任务详情activity
    public static final int FROM_TASK = 1;
    //已完成的地图跳转
    public static final int FROM_TASK_completed = 2;
    public static final String CONTENT = "content";
    //待派车详情跳转
    public static final String INTENT_DISPATCH_NO = "dispatchNo";
    public static final String INTENT_ENTRUST_NO = "entrustNo";
    public static final String INTENT_VEHICLE_EDIT_INDEX = "vehicleEditIndex";
    //异常上报
    public static final String INTENT_PID = "pid";
    //异常上报
    public static final String INTENT_IMAGE_TYPE = "imageType";
    /**
     * INTENT_DISPATCH holds the same "dispatchNo" as INTENT_DISPATCH_NO, so a value stored under
     * one name is found under the other.
     */
    public static final String INTENT_DISPATCH = "dispatchNo";
    public static final String INTENT_GUIDE_TO_LOGIN = "toLogin";
    public static final String INTENT_APPLY_ID = "applyId";
    public static final String INTENT_TASK_ID = "intentTask";
    public static final String USER_NAME = "userName";
    public static final String DISPATCH_DETAIL_FROM = "dispatchDetailFrom";
    public static final String INTENT_TITLE = "title";
    //接搭任务详情订单号
    public static final String INTENT_ORDER = "order";
    public static final String DATA = "data";
    public static final String ENTRUSTS_DATA = "entrustsData";
    public static final String CODE = "code";
    public static final String INFO = "info";
    /**
     * MESSAGE maps to the key "desc", not "message", so look-ups must use this constant rather
     * than a literal guessed from the name.
     */
    public static final String MESSAGE = "desc";
    public static final String BODY = "body";
    public static final String ICON = "icon";
    /************************ 图片存储目录 ****************************/
    public static final String PIC_CAMERA = "camera";
    public static final String PIC_PATH = "yhtmssd";
    public static final String DRIVER_INFO = "driverInfo";
    public static final String PIC_TEMP = "temp";
    /**
     * Request and result numbers mostly come in pairs one apart: 1101 here with RESULT_CODE 1102,
     * 1121 with 1122 for login, 1141 with 1142 for pay, 17 with 18 for contacts; a new pair should
     * pick numbers not already taken here.
     */
    public static final int REQUEST_CODE = 1101;
    //大厅接单跳进登陆
    public static final int REQUEST_CODE_LOGIN = 1121;
    //detail页面接单跳进登陆页面
    public static final int REQUEST_CODE_PHONE_LOGIN = 1151;
    //detail页面接单返回
    public static final int RESULT_CODE_PHONE_LOGIN = 1152;
    //大厅接单跳进登陆返回
    public static final int RESULT_CODE_LOGIN = 1122;
    public static final int RESULT_CONTACT = 18;
    public static final int RESULT_CODE = 1102;
    //缩略图预览跳进预览页面
    public static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    //预览页面返回
    public static final int PRC_PHOTO_PREVIEW = 11;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 13;
    //拍照标记
    public static final String IMAGE = "image";
    //货主选择联系人
    public static final int REQUEST_CONTACT = 17;
    //进入支付跳转，走微信统一下单逻辑
    public static final int REQUEST_CODE_PAY = 1141;
    public static final int RESULT_CODE_PAY = 1142;
    public static final int REQUEST_CODE_SUCCESS = 1131;
    // 保存最大图片数
    public static final int maxPic = 3;
    /**
     * The hex literal 0x00000001 is just 1, the same number as
     * REQUEST_CODE_PERMISSION_STORAGE_OPREATION and HAVE_PERMISSION.
     */
    public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x00000001;
    public static final int REQUEST_CODE_PERMISSION_STORAGE_OPREATION = 1;
    //分页
    public static final String PAGE_SIZE = "pageSize";
    public static final int PAGE_SIZE_20 = 20;
    public static final int PAGE_SIZE_10 = 10;
    public static final String CURRENT_PAGE = "curPage";
    public static final int HAVE_PERMISSION = 1;
    public static final String SEARCH = "search";
    public static final String CONTENT_KEY = "content";
    public static final String ISFIRSTIN = "isFirstIn";
    public static final String TOKEN = "token";
    public static final String ACCESS_TOKEN = "accessToken";
    /******************** 工程配置相关 ****************************/
    public static final String SALT = "YOUR_SIGNATURE_SALT";
    public static final String USER = "user";
    /*****************************签收相关标志*************************************************/
    public static final String SIGN = "sign";
    /**
     * The signing values are plain ints 1 to 4, not bit flags: SIGN_AGENT is 3, which equals
     * SIGN_I_SIGN | SIGN_SEAL, so they cannot be combined with OR.
     */
    public static final int SIGN_I_SIGN = 1;
    public static final int SIGN_SEAL = 2;
    public static final int SIGN_REFUSE = 4;
    public static final int SIGN_AGENT = 3;
    /************************ 接单标志 ****************************/
    public static final int BUS_TYPE_NOMAL = 0;
    public static final int BUS_TYPE_APPROVED = 1;
    /**
     * SIGN_TYPE values reuse 0 to 2 and BUS_TYPE values reuse 0 and 1, so numbers overlap across
     * groups and only the constant name tells them apart.
     */
    public static final int SIGN_TYPE_NO = 0;
    public static final int SIGN_TYPE_NORMAL = 1;
    public static final int SIGN_TYPE_ABNORMAL = 2;
    /**
     * Both are date pattern strings in the standard Java pattern letters, where MM is month and mm
     * is minute.
     */
    public static final String FORMAT_STR = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YMD = "yyyy-MM-dd";
    /**
     * TIME_START and TIME_END follow the FORMAT_STR layout but write month and day with one digit
     * instead of two.
     */
    public static final String TIME_START = "1949-1-1 00:00";
    public static final String TIME_END = "2049-1-1 00:00";
    /********************** 底层标志 *******************************/
    public static final int REQUEST_CODE_RECEIVER = 2011;
    public static final int RESULT_CODE_RECEIVER = 2012;
    public static final int REQUEST_CODE_SHIPPER = 2001;
    public static final int RESULT_CODE_SHIPPER = 2002;
    /**
     * ROWS and PAGE are key names separate from PAGE_SIZE and CURRENT_PAGE above, with different
     * text.
     */
    public static final String ROWS = "rows";
    public static final String PAGE = "page";
}
