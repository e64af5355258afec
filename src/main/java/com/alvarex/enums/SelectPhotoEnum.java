/*
 * Codes camera and album picks as 100 and 101, distinct so their results can be told apart.
 */
package com.alvarex.enums;

/**
 * 选择照片方式，code 作为 startActivityForResult 的 requestCode
 */
public enum SelectPhotoEnum {
    CAMERA(100),// 拍照
    ALBUM(101);// 相册

    private int code;

    SelectPhotoEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
