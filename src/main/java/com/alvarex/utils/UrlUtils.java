/*
 * Builds the server addresses the app calls, with one static method per endpoint. Each method
 * returns a new string made by joining the shared BASE_URL prefix with a fixed path under /api.
 * BASE_URL is a mutable static field that is read each time a method runs, so changing it switches
 * every later address built from it; a string already returned keeps the old host. Two methods,
 * getShareUrl and getUpdateUrl, use a fixed host of their own and ignore BASE_URL. The class holds
 * no other state, so its methods can be called in any order.
 */
package com.alvarex.utils;

public class UrlUtils {

    /**
     * A second host; assigning it to BASE_URL points every BASE_URL-based method at it from then
     * on. It is public and non-final, so any code can also reassign it.
     */
    public static String DEBUG_BASE_URL = "https://test.freight-staging.example";

    /**
     * BASE_URL copies this reference once, when the class is initialised. Reassigning
     * RELEASE_BASE_URL afterwards therefore does not change BASE_URL.
     */
    public static String RELEASE_BASE_URL = "https://open.freight-service.example";

    /**
     * Prefix that almost every method below reads at call time. It starts as the release host, and
     * any code may assign another value; only addresses built after the assignment use it.
     */
    public static String BASE_URL = RELEASE_BASE_URL;

    /**
     * 短信接口
     *
     * @param type 类型
     * @return
     */
    public static String authCode(String type) {
        // The type is appended as the last path segment exactly as given, with no encoding. For
        // example, authCode("x") yields BASE_URL + "/api/sms/authCode/x", and a null type becomes
        // the text "null" through Java string concatenation.
        return BASE_URL + "/api/sms/authCode/" + type;
    }

    /***
     * 登陆
     *
     * @return
     */
    public static String mobileCodeLogin() {
        // Takes no argument, so anything the endpoint needs must come from the caller's request
        // rather than from the address; it shares the /api/auth prefix with login, logout and the
        // other sign-in routes.
        return BASE_URL + "/api/auth/mobileCodeLogin";
    }

    /***
     * 个人身份认证
     *
     * @return
     */
    public static String savePersonalShipperAuth() {
        // The personal route under /api/shipperauth; saveEnterpriseShipperAuth below uses the same
        // prefix with a different last segment.
        return BASE_URL + "/api/shipperauth/savePersonalShipperAuth";
    }

    /***
     * 上传图片
     *
     * @return
     */
    public static String upload() {
        // A single generic upload route; the same address is returned whatever the kind of image
        // being sent.
        return BASE_URL + "/api/upload/upload";
    }

    public static String saveEnterpriseShipperAuth() {
        // The enterprise counterpart of savePersonalShipperAuth, differing only in the final path
        // segment.
        return BASE_URL + "/api/shipperauth/saveEnterpriseShipperAuth";
    }

    /**
     * 登陆
     *
     * @return string
     */
    public static String login() {
        return BASE_URL + "/api/auth/login";
    }

    /**
     * 司机认证
     *
     * @return
     */
    public static String saveDriverAuth() {
        // Driver authentication has its own /api/driverauth prefix, separate from the shipper
        // routes above.
        return BASE_URL + "/api/driverauth/saveDriverAuth";
    }

    /**
     * 检查手机号是否存在
     *
     * @param mobilePhone
     * @return
     */
    public static String checkPhoneIsExist(String mobilePhone) {
        // This is the second method that places a caller value in the path. The phone number is
        // appended verbatim, so characters such as a plus sign or spaces reach the server
        // unchanged.
        return BASE_URL + "/api/auth/checkPhoneIsExist/" + mobilePhone;
    }

    /**
     * 重置密码
     *
     * @return
     */
    public static String resetPassword() {
        return BASE_URL + "/api/auth/resetPassword";
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static String getUserInfo() {
        return BASE_URL + "/api/user/getUserInfo";
    }

    /**
     * 获取省市区
     *
     * @return
     */
    public static String findProvinceCity() {
        // One of two province routes under /api/publishgoods; getProvinceCityDistrictIds further
        // down returns the other one.
        return BASE_URL + "/api/publishgoods/findProvinceCity";
    }

    /**
     * 获取车长
     *
     * @return
     */
    public static String findCarLongs() {
        return BASE_URL + "/api/publishgoods/findCarLongs";
    }

    /**
     * 发布货源
     *
     * @return
     */
    public static String savePublishGoods() {
        return BASE_URL + "/api/publishgoods/savePublishGoods";
    }

    /**
     * 获取发布的货源
     *
     * @return
     */
    public static String findPublishGoods() {
        return BASE_URL + "/api/publishgoods/findPublishGoods";
    }

    /**
     * 获取首页轮播图
     *
     * @return
     */
    public static String findLlideShowList() {
        // The path text must match the server route letter for letter, so the last segment is the
        // same as the method name.
        return BASE_URL + "/api/index/findLlideShowList";
    }

    /**
     * 获取货源详情
     *
     * @return
     */
    public static String findGoodsDetail() {
        return BASE_URL + "/api/publishgoods/findGoodsDetail";
    }

    /**
     * 获取司机的接单的货源
     *
     * @return
     */
    public static String findDriverPublishGoods() {
        // The address is the order-list route under /api/publishgoodsorder, and its last segment
        // differs from the method name.
        return BASE_URL + "/api/publishgoodsorder/findPublishGoodsOrderList";
    }

    /**
     * 完成配送
     *
     * @return
     */
    public static String confirmDelivery() {
        // Shares the /api/publishgoodsorder prefix with driverCancelPay, driverReceipt and
        // findOrderByGoodsId.
        return BASE_URL + "/api/publishgoodsorder/confirmDelivery";
    }

    /**
     * 司机端获取发布的货源的详情
     *
     * @return
     */
    public static String findDriverGoodsOrderDetail() {
        // Sits under /api/publishgoods, not /api/publishgoodsorder, even though it returns order
        // details for the driver side.
        return BASE_URL + "/api/publishgoods/findDriverGoodsOrderDetail";
    }

    /**
     * 货主货源列表查询
     *
     * @return
     */
    public static String findShipperPublishGoods() {
        return BASE_URL + "/api/publishgoods/findShipperPublishGoods";
    }

    /**
     * 确认公货订单
     *
     * @return
     */
    public static String confirmPublicGoods() {
        return BASE_URL + "/api/publishgoods/confirmPublicGoods";
    }


    /**
     * 撤消货源
     *
     * @return
     */
    public static String deletePublicGoods() {
        // Routes for withdrawing a posting and for deleting one already withdrawn differ only by
        // the Order suffix at the end, so the two methods are easy to swap by mistake.
        return BASE_URL + "/api/publishgoods/deletePublicGoods";
    }

    /**
     * 删除已撤销货源
     *
     * @return
     */
    public static String deletePublicGoodsOrder() {
        return BASE_URL + "/api/publishgoods/deletePublicGoodsOrder";
    }

    public static String updatePublicGoodsGrade() {
        // Another /api/publishgoods route that takes no caller value; which posting to grade must
        // come from the request.
        return BASE_URL + "/api/publishgoods/updatePublicGoodsGrade";
    }

    /**
     * 货主订单详情
     *
     * @return
     */
    public static String findShipperGoodsOrderDetail() {
        return BASE_URL + "/api/publishgoods/findShipperGoodsOrderDetail";
    }


    /**
     * 获取预支付信息
     *
     * @return
     */
    public static String prepay() {
        // Shares the /api/pay prefix with payment, rechargePayment and cancelPayorderNo.
        return BASE_URL + "/api/pay/prepay";
    }

    /**
     * 获取支付的订单
     *
     * @return
     */
    public static String findOrderByGoodsId() {
        // The last segment is findOrderByOrderNo under /api/publishgoodsorder. The method
        // findOrderByOrderNo further down instead uses /api/bill, so the two must not be swapped.
        return BASE_URL + "/api/publishgoodsorder/findOrderByOrderNo";
    }

    /**
     * 获取货源被谁订阅
     *
     * @return
     */
    public static String getLookList() {
        return BASE_URL + "/api/publishgoods/getLookList";
    }

    /**
     * 获取物流订单被谁订阅
     *
     * @return
     */
    public static String getOrderLookList() {
        // Uses the /api/logistics/order prefix shared by the logistics order routes near the end
        // of the class, not the /api/publishgoods prefix of getLookList.
        return BASE_URL + "/api/logistics/order/lookList";
    }

    /**
     * 退出登陆
     *
     * @return
     */
    public static String logout() {
        return BASE_URL + "/api/auth/logout";
    }


    /**
     * 保存装卸货订单
     *
     * @return
     */
    public static String saveLoadUnloadGoods() {
        // Start of the loading and unloading routes, which mostly share the /api/loadUnloadGoods
        // prefix.
        return BASE_URL + "/api/loadUnloadGoods/saveLoadUnloadGoods";
    }

    /**
     * 支付
     *
     * @return
     */
    public static String payment() {
        return BASE_URL + "/api/pay/payment";
    }

    /**
     * 获取装卸订单
     *
     * @return
     */
    public static String findOrderByGoodsNo() {
        // The last segment is findGoodsByOrderNo under /api/loadUnloadGoods, which differs from
        // the method name.
        return BASE_URL + "/api/loadUnloadGoods/findGoodsByOrderNo";
    }

    /**
     * 获取底价
     *
     * @return
     */
    public static String findBasePrice() {
        return BASE_URL + "/api/handCost/findBasePrice";
    }

    /**
     * 获取装卸货订单
     *
     * @return
     */
    public static String findLoadUnloadGoodsList() {
        return BASE_URL + "/api/loadUnloadGoods/findLoadUnloadGoodsList";
    }

    /**
     * 获取装卸货订单列表
     *
     * @return
     */
    public static String findDemanderLoadUnloadGoodsOrderList() {
        // Uses the separate /api/loadUnloadGoodsOrder prefix, like completeTask.
        return BASE_URL + "/api/loadUnloadGoodsOrder/findDemanderLoadUnloadGoodsOrderList";
    }


    /**
     * 取消订单
     *
     * @return
     */
    public static String demanderCancelOrder() {
        return BASE_URL + "/api/loadUnloadGoods/demanderCancelOrder";
    }


    /**
     * 撤销任务
     *
     * @return
     */
    public static String cancelTask() {
        // The address ends in demanderCancelTask, not cancelTask.
        return BASE_URL + "/api/loadUnloadGoods/demanderCancelTask";
    }

    /**
     * 获取装卸货详情
     *
     * @return
     */
    public static String findGoodsInfo() {
        return BASE_URL + "/api/loadUnloadGoods/findGoodsInfo";
    }

    /**
     * 再来一单
     *
     * @return
     */
    public static String againTask() {
        return BASE_URL + "/api/loadUnloadGoods/againTask";
    }

    /**
     * 完成装卸货
     *
     * @return
     */
    public static String completeTask() {
        // Uses /api/loadUnloadGoodsOrder, whereas againTask and findGoodsInfo use
        // /api/loadUnloadGoods.
        return BASE_URL + "/api/loadUnloadGoodsOrder/completeTask";
    }

    /**
     * 获取装卸货用户信息
     *
     * @return
     */
    public static String getLoadUnloadUserInfo() {
        return BASE_URL + "/api/loadUnloadGoods/getLoadUnloadUserInfo";
    }

    /**
     * 司机取消支付
     *
     * @return
     */
    public static String driverCancelPay() {
        // A driver-side payment cancellation under /api/publishgoodsorder; cancelPayorderNo
        // returns the separate /api/pay route.
        return BASE_URL + "/api/publishgoodsorder/driverCancelPay";
    }


    /**
     * 获取省市区
     *
     * @return
     */
    public static String getProvinceCityDistrictIds() {
        return BASE_URL + "/api/publishgoods/getProvinceCityDistrictIds";
    }


    /**
     * 获取用户钱包
     *
     * @return
     */
    public static String getUserBalance() {
        // Start of the wallet routes, which share /api/userWallet with resetPaymentPwd,
        // modifyPaymentPwd, userCash and isSetPayPwd.
        return BASE_URL + "/api/userWallet/getUserBalance";
    }

    /**
     * 用户充值下单
     *
     * @return
     */
    public static String userRecharge() {
        // The recharge order is created under /api/bill, while paying for it uses rechargePayment
        // under /api/pay.
        return BASE_URL + "/api/bill/userRecharge";
    }

    /**
     * 充值支付
     *
     * @return
     */
    public static String rechargePayment() {
        return BASE_URL + "/api/pay/rechargePayment";
    }

    /**
     * 查询账单or 提现账单
     *
     * @return
     */
    public static String getBillInfo() {
        return BASE_URL + "/api/bill/getBillInfo";
    }

    /**
     * 绑定银行卡
     *
     * @return
     */
    public static String bindBankCard() {
        // The three bank card routes share the /api/bankCard prefix.
        return BASE_URL + "/api/bankCard/bindBankCard";
    }

    /**
     * 查询用户银行卡
     *
     * @return
     */
    public static String findUserBankCardList() {
        return BASE_URL + "/api/bankCard/findUserBankCardList";
    }

    /**
     * 解绑银行卡
     *
     * @return
     */
    public static String deleteBankCardId() {
        return BASE_URL + "/api/bankCard/deleteBankCardId";
    }

    /**
     * 忘记支付密码重置输入新密码
     *
     * @return
     */
    public static String resetPaymentPwd() {
        return BASE_URL + "/api/userWallet/resetPaymentPwd";
    }

    /**
     * 修改支付密码
     *
     * @return
     */
    public static String modifyPaymentPwd() {
        return BASE_URL + "/api/userWallet/modifyPaymentPwd";
    }

    /**
     * 资产
     *
     * @return
     */
    public static String assetGetList() {
        // Asset lists use their own /api/asset prefix.
        return BASE_URL + "/api/asset/getList";
    }

    /***
     * 用户提现
     *
     * @return
     */
    public static String userCash() {
        return BASE_URL + "/api/userWallet/userCash";
    }

    /**
     * 获取用户认证 信息
     *
     * @return
     */
    public static String getUserAuthInfo() {
        return BASE_URL + "/api/user/getUserAuthInfo";
    }

    /**
     * 司机或配送员完成提货
     *
     * @return
     */
    public static String driverReceipt() {
        return BASE_URL + "/api/publishgoodsorder/driverReceipt";
    }

    /**
     * 获取配置
     *
     * @return
     */
    public static String getConfigVariable() {
        return BASE_URL + "/api/common/getConfigVariable";
    }

    /**
     * 是否开启有声提示
     * @return
     */
    public static String voiceReminder(){
        return BASE_URL + "/api/user/voiceReminder";
    }

    /**
     * 路线查询
     * @return
     */
    public static String presetRouteFind(){
        // The three preset-route methods share /api/user/presetRoute and differ only in the last
        // segment: find, add or del.
        return BASE_URL + "/api/user/presetRoute/find";
    }

    /**
     * 获取用户信息
     * @return
     */
    public static String getUserBaseInfo(){
        return BASE_URL + "/api/user/getUserBaseInfo";
    }

    /**
     * 路线新增
     * @return
     */
    public static String presetRouteAdd(){
        return BASE_URL + "/api/user/presetRoute/add";
    }

    /**
     * 路线删除
     * @return
     */
    public static String presetRouteDel (){
        return BASE_URL + "/api/user/presetRoute/del";
    }

    /**
     * 获取用户历史用户地址
     * @return
     */
    public static String queryUserHistoryAddress(){
        return BASE_URL + "/api/user/queryUserHistoryAddress";
    }

    /**
     * 獲取評論等級
     * @return
     */
    public static String getEvaluateCategory(){
        // Start of the evaluation routes, which all share the /api/evaluate prefix.
        return BASE_URL + "/api/evaluate/getEvaluateCategory";
    }

    /**
     * 發布評論
     * @return
     */
    public static String publicationEvaluation(){
        return BASE_URL + "/api/evaluate/publicationEvaluation";
    }

    /**
     * 獲取評論詳情
     * @return
     */
    public static String getUserEvaluationDetails(){
        return BASE_URL + "/api/evaluate/getUserEvaluationDetails";
    }

    /**
     * 获取评论列表
     * @return
     */
    public static String getEvaluationList(){
        return BASE_URL + "/api/evaluate/getEvaluationList";
    }

    /**
     * 更改头像
     * @return
     */
    public static String updateAvatar(){
        return BASE_URL + "/api/user/updateAvatar";
    }

    /**
     * 获取头像是否审核
     * @return
     */
    public static String getUserAvatarAuditStatus(){
        return BASE_URL + "/api/user/getUserAvatarAuditStatus";
    }

    /**
     * 查询订单
     * @return
     */
    public static String findOrderByOrderNo(){
        // Bill-side order lookup under /api/bill; compare findOrderByGoodsId, which uses
        // /api/publishgoodsorder.
        return BASE_URL + "/api/bill/findOrderByOrderNo";
    }

    /**
     * 关闭支付
     * @return
     */
    public static String cancelPayorderNo(){
        // The order number is not part of the address despite the method name; the path always
        // ends in /api/pay/cancelPay.
        return BASE_URL+ "/api/pay/cancelPay";
    }


    /**
     * 刷新装卸货订单
     * @return
     */
    public static String refresh(){
        // Refreshes a loading and unloading posting under /api/loadUnloadGoods.
        return BASE_URL + "/api/loadUnloadGoods/refresh";
    }


    /**
     * 获取用户历史货物名称
     * @return
     */
    public static String queryUserHistoryGoodsName(){
        return BASE_URL + "/api/user/queryUserHistoryGoodsName";

    }

    /**
     * 邀请用户
     * @return
     */
    public static String queryUserPromotionInfo(){
        // Start of the promotion routes, most of which are under /api/user;
        // getUserPromotionRewardList is under /api/common.
        return BASE_URL + "/api/user/queryUserPromotionInfo";
    }

    /**
     * 货源当前条件下联系货主
     * @return
     */
    public static String contactGoodsOwner(){
        return BASE_URL + "/api/publishgoods/contactGoodsOwner";
    }

    /**
     * 按等级获取用户推广信息
     * @return
     */
    public static String getUserPromotionInfoByLevel(){
        return BASE_URL + "/api/user/getUserPromotionInfoByLevel";
    }

    /**
     * 分享货源URL
     */
    public static String getShareUrl(String id){
        // Uses its own fixed host and a fragment route instead of BASE_URL, so changing BASE_URL
        // never changes share links. The id is appended verbatim as the gid query value; for
        // example, id "42" makes the link end in gid=42, and a null id gives gid=null.
        return "http://www.freight-service.example/user/#/share/goods?gid=" + id;
    }

    /*
    *
    * 获取用户等级获益
    * */
    public static String getUserPromotionRewardList(){
        return BASE_URL + "/api/common/getUserPromotionRewardList";
    }


    /**
     * 获取推荐统计
     * @return
     */
    public static String getUserStatisticsPromotionInfo(){
        return BASE_URL + "/api/user/getUserStatisticsPromotionInfo";
    }

    /**
     * 一键登录
     * @return
     */
    public static String oneClickLogin(){
        // Shares /api/auth with login and mobileCodeLogin.
        return BASE_URL + "/api/auth/oneClickLogin";
    }

    /**
     * 是否设置了支付密码
     * @return
     */
    public static String isSetPayPwd(){
        return BASE_URL + "/api/userWallet/isSetPayPwd";
    }

    /**
     * 获取入驻
     * @return
     */
    public static String getUserStatisticsForBusinessInfo(){
        return BASE_URL+ "/api/user/getUserStatisticsForBusinessInfo";
    }

    /**
     *
     * 绑定微信
     * @return
     */
    public static String bindWeChat(){
        // Binding a WeChat account uses /api/user, while loginByWeChat below uses /api/auth.
        return BASE_URL + "/api/user/bindWeChat";
    }

    /**
     * 微信登录
     *
     * @return
     */
    public static String loginByWeChat(){
        return BASE_URL + "/api/auth/loginByWeChat";
    }

    /**
     * 根据用户id获取基本信息
     * @return
     */
    public static String getOtherUserInfo(){
        return BASE_URL+ "/api/user/getOtherUserInfo";
    }

    /**
     * 获取零担列表
     *
     * @return
     */
    public static String getDedicatedLineList(){
        // The three dedicated-line routes share the /api/dedicatedLine prefix.
        return BASE_URL + "/api/dedicatedLine/getList";
    }


    /**
     * 获详情
     *
     * @return
     */
    public static String getDedicatedLinegetDetails(){
        return BASE_URL + "/api/dedicatedLine/getDetails";
    }


    /**
     * 零担收藏
     *
     * @return
     */
    public static String collect(){
        return BASE_URL + "/api/dedicatedLine/collect";
    }




    /******************************* 物流 ***********************************************/

    /**
     * 添加发布者信息
     * @return
     */
    public static String publisherAdd(){
        // Start of the logistics routes. The publisher methods share /api/logistics/publisher and
        // differ only in the last segment: add, list, del or update.
        return BASE_URL + "/api/logistics/publisher/add";
    }

    public static String publisherList(){
        return BASE_URL +  "/api/logistics/publisher/list";
    }
    public static String publisherDel(){
        return BASE_URL +  "/api/logistics/publisher/del";
    }
    public static String publisherUpdate(){
        return BASE_URL +  "/api/logistics/publisher/update";
    }


    /**
     * The order routes below share /api/logistics/order with getOrderLookList above.
     */
    public static String orderRelease(){
        return BASE_URL + "/api/logistics/order/release";
    }

    public static String orderList(){
        return BASE_URL + "/api/logistics/order/list";
    }

    public static String orderDetails(){
        return BASE_URL + "/api/logistics/order/details";
    }


    public static String orderCollect(){
        return BASE_URL + "/api/logistics/order/collect";
    }

    public static String orderDel(){
        return BASE_URL + "/api/logistics/order/del";
    }


    /**
     * 获取收藏零担列表
     * @return
     */
    public static String collectLineList(){
        // Collected-line listing stays under /api/dedicatedLine, next to collect, even though it
        // is placed after the logistics block.
        return BASE_URL + "/api/dedicatedLine/collectList";
    }

    /**
     * 更新司机端 版本
     * @return
     */
    public static String UPDATE_URL = "http://www.freight-service.example/app/update_driver.json";

    /**
     * Returns the public UPDATE_URL field as read at call time, so assigning that field a new
     * value changes what later callers receive.
     */
    public static String getUpdateUrl(){
        // The update descriptor lives on its own host, outside BASE_URL.
        return UPDATE_URL;
    }

}
