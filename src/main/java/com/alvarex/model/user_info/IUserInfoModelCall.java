/*
 * Callbacks through which UserInfoModel hands parsed user data to its owner after a successful
 * reply.
 */
package com.alvarex.model.user_info;

import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.utils.User;

public interface IUserInfoModelCall {

    void getUserInfo();

    void getBaseUserInfo(User user);

    void getOtherUserInfo(GoodsDetailUserBean bean, String userId);
}
