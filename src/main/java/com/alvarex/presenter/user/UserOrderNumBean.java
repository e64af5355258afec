/*
 * Holds five integer order counts, two for published orders and three for load/unload orders,
 * which UserPresenter fills from the "data" object of the statistics response and hands to the
 * widget. The class is only getter/setter pairs with no checks, so any count that is never set
 * stays at Java's default of 0.
 */
package com.alvarex.presenter.user;

public class UserOrderNumBean {

    /**
     * Each field mirrors a same-named JSON key read in UserPresenter.setResponse; renaming a field
     * here does not change the key that is parsed.
     */
    private int publishWaitingOrdersNum;
    private int publishInTransitNum;
    private int loadUnloadWaitingOrdersNum;
    private int loadUnloadWaitingLoadNum;
    private int loadUnloadLoadingNum;

    public int getPublishWaitingOrdersNum() {
        return publishWaitingOrdersNum;
    }

    public void setPublishWaitingOrdersNum(int publishWaitingOrdersNum) {
        this.publishWaitingOrdersNum = publishWaitingOrdersNum;
    }

    public int getPublishInTransitNum() {
        return publishInTransitNum;
    }

    public void setPublishInTransitNum(int publishInTransitNum) {
        this.publishInTransitNum = publishInTransitNum;
    }

    public int getLoadUnloadWaitingOrdersNum() {
        return loadUnloadWaitingOrdersNum;
    }

    public void setLoadUnloadWaitingOrdersNum(int loadUnloadWaitingOrdersNum) {
        this.loadUnloadWaitingOrdersNum = loadUnloadWaitingOrdersNum;
    }

    public int getLoadUnloadWaitingLoadNum() {
        return loadUnloadWaitingLoadNum;
    }

    public void setLoadUnloadWaitingLoadNum(int loadUnloadWaitingLoadNum) {
        this.loadUnloadWaitingLoadNum = loadUnloadWaitingLoadNum;
    }

    public int getLoadUnloadLoadingNum() {
        return loadUnloadLoadingNum;
    }

    public void setLoadUnloadLoadingNum(int loadUnloadLoadingNum) {
        this.loadUnloadLoadingNum = loadUnloadLoadingNum;
    }
}
