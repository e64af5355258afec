/*
 * Callback that BalancePresenter invokes after it has stored new balance amounts in ConfigUtils.
 */
package com.alvarex.presenter.wallet;

public interface IBalancePresenter {
    void getBalanceCall();
}
