/*
 * Declares the error hook and the cancel method that BaseModel implements for its subclasses.
 */
package com.alvarex.model.base;

import com.lzy.okgo.model.Response;

public interface BaseModelInterface {

    /**
     * 请求异常处理
     * @param response  请求结果
     */
    void onErr(Response<String> response);


    /**
     * Cancels the requests the model still has pending.
     */
    void clear();

}
