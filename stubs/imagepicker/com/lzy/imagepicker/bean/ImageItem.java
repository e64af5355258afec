// Stands in for ImagePicker's ImageItem: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Holds only path; the library's ImageItem also has name, size, width and height.
 */
public class ImageItem implements Serializable {

    /** 图片文件的绝对路径 */
    public String path;
}
