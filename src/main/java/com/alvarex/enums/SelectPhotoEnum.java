package com.alvarex.enums;

/**
 * 选择照片方式，code 作为 startActivityForResult 的 requestCode
 */
public enum SelectPhotoEnum {
    CAMERA(100, "拍照"),
    ALBUM(101, "相册");

    private int code;
    private String desc;

    SelectPhotoEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
