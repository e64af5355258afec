/*
 * A callback that delivers one UserAuthInfo object through authInfo.
 */
package com.alvarex.utils;

import com.alvarex.role.presenter.UserAuthInfo;

public interface IUserAuthFailUtisCall {
    void authInfo(UserAuthInfo userAuthInfo);
}
