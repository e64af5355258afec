/*
 * Pairs a millisecond value with the text label shown for it, so a list can display the label and
 * hand back the number.
 */
package com.alvarex.load_unload_service.bean;

public class TimeBean  {
    private long millisecond;
    private String time;

    public long getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
