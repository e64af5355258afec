/*
 * A selectable option with an id and a display name that can cross Activity boundaries as a
 * Parcelable: writeToParcel flattens it, and CREATOR rebuilds it through the protected Parcel
 * constructor.
 */
package com.alvarex.vehicletype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型/车长 选项（通过 Intent 以 ArrayList 传递）
 */
public class TypeBean implements Parcelable {
    private int id;
    private String name;

    public TypeBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping either
        // side scrambles the fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected TypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling, including for each element of an
     * ArrayList extra.
     */
    public static final Parcelable.Creator<TypeBean> CREATOR = new Parcelable.Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel source) {
            return new TypeBean(source);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };
}
