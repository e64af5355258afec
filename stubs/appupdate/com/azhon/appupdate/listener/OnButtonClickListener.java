// Stands in for AppUpdate's OnButtonClickListener.
package com.azhon.appupdate.listener;

/**
 * The buttons of the update dialog (shown when the version to download was given).
 */
public interface OnButtonClickListener {

    /** 升级 */
    int UPDATE = 0;
    /** 取消 */
    int CANCEL = 1;

    void onButtonClick(int id);
}
