/*
 * Represents both a single evaluation tag and the container that groups them. The same class nests
 * in itself: kes lists the group entries, and map holds each group's tags keyed by group name.
 */
package com.alvarex.presenter.evaluate;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价标签/标签组：kes 为标签组，map 按组名存各组标签
 */
public class EvaluateBean {
    private int code;
    private String msg;
    /**
     * Meaningful on an individual tag; on a group entry it stays 0 unless set.
     */
    private int count;// 标签被评次数
    private ArrayList<EvaluateBean> kes;
    /**
     * The keys are group names, so each entry in kes is expected to have its tag list here under
     * that group's name; both collections are null until set.
     */
    private HashMap<String, ArrayList<EvaluateBean>> map;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<EvaluateBean> getKes() {
        return kes;
    }

    public void setKes(ArrayList<EvaluateBean> kes) {
        this.kes = kes;
    }

    public HashMap<String, ArrayList<EvaluateBean>> getMap() {
        return map;
    }

    public void setMap(HashMap<String, ArrayList<EvaluateBean>> map) {
        this.map = map;
    }
}
