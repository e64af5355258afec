/*
 * Callback through which PwdDialog hands over the entered password once the input view reports
 * that entry is finished.
 */
package com.alvarex.public_function.pwd_dialog;

public interface IPwdDialogCall {
    public void inputFinished(String password);
}
