/*
 * Receives whether a payment password is set, from IsSetPayPwdModel.
 */
package com.alvarex.model.wallet;

public interface IsSetPayPwdModelCall {
    void result(boolean isSetPayPwd);
}
