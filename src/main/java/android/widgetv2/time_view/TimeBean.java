/*
 * Item for the time wheel that pairs a display name with a millisecond value. The wheel shows only
 * the name.
 */
package android.widgetv2.time_view;

/**
 * 滚轮的一项：显示的名称和对应的毫秒数（日期为当天0点，小时为距0点的毫秒）
 */
public class TimeBean {

    private String name;

    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
