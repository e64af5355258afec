/*
 * Interface with no methods, taken by EvaluatePresenter's constructor.
 */
package com.alvarex.presenter.evaluate;

public interface IEvaluatePresenterCall {
}
