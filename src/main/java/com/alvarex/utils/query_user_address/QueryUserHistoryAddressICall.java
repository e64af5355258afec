package com.alvarex.utils.query_user_address;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public interface QueryUserHistoryAddressICall {
    /**
     * Receives the history addresses; each item carries only its address text in the ad-name
     * field.
     */
    void setQueryUserAddress(ArrayList<PoiItem> items);
}
