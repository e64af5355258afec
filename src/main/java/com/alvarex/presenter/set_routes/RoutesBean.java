/*
 * Holds one saved route as built by RoutesPresenter, with one instance per entry of the server's
 * data array. Each list field is filled from the JSON array of the same name, and the id comes
 * from "id".
 */
package com.alvarex.presenter.set_routes;

import java.util.ArrayList;

/**
 * A plain holder with no checks, so every field stays null until its setter runs.
 */
public class RoutesBean {
    private String id;
    private ArrayList<String> startingPlaceArr;
    private ArrayList<String> startingPlaceProvinceArr;
    private ArrayList<String> startingPlaceCityArr;
    private ArrayList<String> startingPlaceDistrictArr;
    private ArrayList<String> destinationArr;
    private ArrayList<String> destinationProvinceArr;
    private ArrayList<String> destinationCityArr;
    private ArrayList<String> destinationDistrictArr;
    private ArrayList<String> carTypeArr;
    private ArrayList<String> carLengthArr;

    /**
     * getString in RoutesPresenter turns a numeric JSON id into text, so the id is always held as
     * a String.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each getter returns the stored list itself, so changing a returned list changes the bean.
     */
    public ArrayList<String> getStartingPlaceArr() {
        return startingPlaceArr;
    }

    /**
     * Each setter keeps the reference it is given and makes no copy; RoutesPresenter passes a
     * freshly built list for every field.
     */
    public void setStartingPlaceArr(ArrayList<String> startingPlaceArr) {
        this.startingPlaceArr = startingPlaceArr;
    }

    public ArrayList<String> getStartingPlaceProvinceArr() {
        return startingPlaceProvinceArr;
    }

    public void setStartingPlaceProvinceArr(ArrayList<String> startingPlaceProvinceArr) {
        this.startingPlaceProvinceArr = startingPlaceProvinceArr;
    }

    public ArrayList<String> getStartingPlaceCityArr() {
        return startingPlaceCityArr;
    }

    public void setStartingPlaceCityArr(ArrayList<String> startingPlaceCityArr) {
        this.startingPlaceCityArr = startingPlaceCityArr;
    }

    public ArrayList<String> getStartingPlaceDistrictArr() {
        return startingPlaceDistrictArr;
    }

    public void setStartingPlaceDistrictArr(ArrayList<String> startingPlaceDistrictArr) {
        this.startingPlaceDistrictArr = startingPlaceDistrictArr;
    }

    public ArrayList<String> getDestinationArr() {
        return destinationArr;
    }

    public void setDestinationArr(ArrayList<String> destinationArr) {
        this.destinationArr = destinationArr;
    }

    public ArrayList<String> getDestinationProvinceArr() {
        return destinationProvinceArr;
    }

    public void setDestinationProvinceArr(ArrayList<String> destinationProvinceArr) {
        this.destinationProvinceArr = destinationProvinceArr;
    }

    public ArrayList<String> getDestinationCityArr() {
        return destinationCityArr;
    }

    public void setDestinationCityArr(ArrayList<String> destinationCityArr) {
        this.destinationCityArr = destinationCityArr;
    }

    public ArrayList<String> getDestinationDistrictArr() {
        return destinationDistrictArr;
    }

    public void setDestinationDistrictArr(ArrayList<String> destinationDistrictArr) {
        this.destinationDistrictArr = destinationDistrictArr;
    }

    /**
     * Holds vehicle-type entries as the server lists them, unlike AddRoutesPresenter, which sends
     * types as one comma-joined string.
     */
    public ArrayList<String> getCarTypeArr() {
        return carTypeArr;
    }

    public void setCarTypeArr(ArrayList<String> carTypeArr) {
        this.carTypeArr = carTypeArr;
    }

    /**
     * Holds vehicle-length entries as the server lists them, unlike AddRoutesPresenter, which
     * sends lengths as one comma-joined string.
     */
    public ArrayList<String> getCarLengthArr() {
        return carLengthArr;
    }

    public void setCarLengthArr(ArrayList<String> carLengthArr) {
        this.carLengthArr = carLengthArr;
    }
}
