package com.alvarex.presenter.evaluate;

import java.util.ArrayList;

/**
 * 获取某用户评论信息回调
 */
public interface IUserEvaluationDetailsCall {
    /**
     * 获取用户评论标签
     * @param list              标签集合
     * @param favorableRate     好评率
     * @param praiseCount       好评数
     * @param secondaryCount    中评数
     * @param badCount          差评数
     */
    void getUserEvaluation(ArrayList<EvaluateBean> list, double favorableRate,
                           int praiseCount, int secondaryCount, int badCount);
}
