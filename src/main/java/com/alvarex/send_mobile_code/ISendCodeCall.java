/*
 * Callbacks through which SendCode reports code-request replies and phone-check outcomes.
 */
package com.alvarex.send_mobile_code;

public interface ISendCodeCall {
    void onSuccess(CodeBean codeBean);

    void ckeckPhoneResult(String msg);
}
