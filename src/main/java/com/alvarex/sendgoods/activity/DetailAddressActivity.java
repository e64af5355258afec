/*
 * Lets the user type a detailed address within a city, suggests matching places while typing, and
 * returns the typed text to the caller. The city name and a type code come from the launching
 * intent. With empty input, the list shows the user's past addresses for an area chosen by that
 * type. With text, it shows up to twenty distance-sorted AMap POI results. Both sources fill the
 * shared pois list and a single adapter, and a flag tells the adapter which source it is showing.
 * Confirming returns the text under result code 4 or 5, depending on the type.
 */
package com.alvarex.sendgoods.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alvarex.driver.R;
import com.alvarex.enums.UserHistoryAddressType;
import com.alvarex.sendgoods.DetailAddressAdapter;
import com.alvarex.utils.query_user_address.QueryUserHistoryAddress;
import com.alvarex.utils.query_user_address.QueryUserHistoryAddressICall;

import java.util.ArrayList;

public class DetailAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, QueryUserHistoryAddressICall {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.center_bt)
    Button center_bt;
    @BindView(R.id.address_edit)
    EditText address_edit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * The city that both the POI search and the geocode lookup are limited to, read from the
     * cityName extra.
     */
    private String cityName;
    /**
     * Filled from the first geocode match for the city, or from the point of a reverse-geocode
     * query.
     */
    double latitude;
    double longitude;
    private DetailAddressAdapter addressAdapter;
    /**
     * The list the adapter currently shows. It is replaced as a whole by either POI results or
     * history results.
     */
    private ArrayList<PoiItem> pois;

    @Override
    public int getLayout() {
        return R.layout.activity_detail_address;
    }

    @Override
    public void initView() {
        ll_tv.setText("详细地址");
        cityName = getIntent().getStringExtra("cityName");
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit starts a new asynchronous search whose results arrive in
                // onPoiSearched. Clearing the field switches back to the history list instead.
                int length = address_edit.getText().toString().length();
                if (length > 0) {
                    tv.setVisibility(View.GONE);
                    // Keeps the cursor at the end, including when setEditTextString fills the
                    // field.
                    address_edit.setSelection(length);
                    // The second argument limits results to the listed place categories
                    // (companies, residential compounds, shops); the third limits them to
                    // cityName.
                    PoiSearch.Query query = new PoiSearch.Query(address_edit.getText().toString(), "公司,小区,店铺", cityName);
                    query.setPageSize(20);
                    query.setDistanceSort(true);
                    PoiSearch poiSearch = new PoiSearch(DetailAddressActivity.this, query);
                    poiSearch.setOnPoiSearchListener(DetailAddressActivity.this);
                    poiSearch.searchPOIAsyn();
                } else {
                    queryUserHistoryAddress();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        // An empty address combined with the city name geocodes the city itself. The result sets
        // latitude and longitude in onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery("", cityName);
        search.getFromLocationNameAsyn(query);
        //查询 最近地址
        queryUserHistoryAddress();
    }

    /**
     * The type decides which intent extras describe the area. A starting place uses the load
     * extras, a publish destination the unload extras, and the load-unload destination the id
     * extras; any other type queries with empty strings. Results come back through
     * setQueryUserAddress.
     */
    private void queryUserHistoryAddress() {
        // tv is shown at the start of every history query. setQueryUserAddress hides it again when
        // the result is empty.
        tv.setVisibility(View.VISIBLE);
        String province = "";
        String city = "";
        String district = "";
        int type = getIntent().getIntExtra("type", 0);
        if (type == UserHistoryAddressType.PUBLISH_STARTING_PLACE.getCode()) {
            province = getIntent().getStringExtra("loadProvince");
            city = getIntent().getStringExtra("loadCity");
            district = getIntent().getStringExtra("loadDistrict");
        } else if (type == UserHistoryAddressType.PUBLISH_DESTINATION.getCode()) {
            province = getIntent().getStringExtra("unloadProvince");
            city = getIntent().getStringExtra("unloadCity");
            district = getIntent().getStringExtra("unloadDistrict");
        } else if (type == UserHistoryAddressType.LOADUNLOAD_DESTINATION.getCode()) {
            province = getIntent().getStringExtra("provinceId");
            city = getIntent().getStringExtra("cityId");
            district = getIntent().getStringExtra("districtId");
        }
        QueryUserHistoryAddress query_userHistoryAddress = new QueryUserHistoryAddress(this, this);
        query_userHistoryAddress.queryUserHistoryAddress(province, city, district, "" + type);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int type = getIntent().getIntExtra("type", 0);
        switch (v.getId()) {
            case R.id.back_bt:
                intent.putExtra("address", "");
                // Back returns an empty address. It uses code 4 only when type is 0 and code 5
                // otherwise; enter() instead tests against the starting-place code.
                if (type == 0) {
                    setResult(4, intent);
                } else {
                    setResult(5, intent);
                }
                finish();
                break;

            case R.id.center_bt:
                enter();
                break;

        }
    }

    /**
     * Setting the text fires the watcher, so it also starts a POI search for the new address.
     */
    public void setEditTextString(String address) {
        address_edit.setText(address);
    }

    /**
     * Returns the edit text under code 4 for the starting-place type and code 5 for every other
     * type, then finishes.
     */
    public void enter() {
        int type = getIntent().getIntExtra("type", 0);
        Intent intent = new Intent();
        intent.putExtra("address", address_edit.getText().toString());
        if (type == UserHistoryAddressType.PUBLISH_STARTING_PLACE.getCode()) {
            setResult(4, intent);
        } else {
            setResult(5, intent);
        }
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // a failed search delivers no result
        if (poiResult == null) {
            return;
        }
        // Search results replace pois, and the adapter is told they come from the POI source.
        pois = poiResult.getPois();
        setAdapter(0);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.i("", "");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        Log.i("", "");
        // Takes the coordinates from the query's point, not from the returned address.
        latitude =  regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
        longitude =  regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // a failed lookup delivers no result or no addresses
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first match is used.
        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint point = address.getLatLonPoint();
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        Log.i("", "");
    }

    /**
     * Creates the adapter on first use with the current pois and this activity; later calls pass
     * it the new list. type marks the source: 0 for POI search, 1 for history. Every call ends
     * with a full refresh of all rows.
     */
    private void setAdapter(int type) {
        if (addressAdapter == null) {
            addressAdapter = new DetailAddressAdapter(pois, this);
            recycler.setAdapter(addressAdapter);
        } else {
            addressAdapter.setList(pois);
        }
        addressAdapter.setType(type);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void setQueryUserAddress(ArrayList<PoiItem> pois) {
        this.pois = pois;
        setAdapter(1);
        if (pois.size() > 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }


}
