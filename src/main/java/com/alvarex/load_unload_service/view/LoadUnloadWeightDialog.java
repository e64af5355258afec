/*
 * Shows a bottom-anchored dialog for entering a weight and a volume, and passes the entered pair
 * to a LoadWeightCall. The constructor builds the dialog and finds its two inputs and its confirm
 * button. initData and show use those views, so they depend on construction having run. On
 * confirm, at least one of the two values must be filled. The callback gets blanks as empty
 * strings, and then the dialog closes itself.
 */
package com.alvarex.load_unload_service.view;

import android.app.Dialog;
import android.content.Context;
import android.tool.PopKeyboardUtil;
import android.tool.StringUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvarex.driver.R;

public class LoadUnloadWeightDialog {

    private Dialog dialog;
    private Button enter_bt;
    private EditText weight_edit;
    private EditText volume_edit;
    private LoadWeightCall call;

    /**
     * Receives the confirmed values. Either string may be empty, but they are never both empty.
     */
    interface LoadWeightCall {
        void setWeight(String weight, String volume);
    }


    /**
     * Prefills the inputs. A value that StringUtils.isNull rejects clears its field. Only the
     * weight field moves its cursor to the end of the restored text.
     */
    public void initData(String weight, String volume) {

        if (StringUtils.isNull(weight)) {
            weight_edit.setText("");
        } else {
            weight_edit.setText(weight);
            weight_edit.setSelection(weight_edit.getText().length());
        }
        if (StringUtils.isNull(volume)) {
            volume_edit.setText("");
        } else {
            volume_edit.setText(volume);
        }
    }


    public LoadUnloadWeightDialog(final Context context, LoadWeightCall call) {
        this.call = call;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.weight_dialog);
            dialog.setContentView(R.layout.activity_load_unload_weight_dialog);
            weight_edit = (EditText) dialog.findViewById(R.id.weight_edit);
            volume_edit = (EditText) dialog.findViewById(R.id.volume_edit);
            enter_bt = (Button) dialog.findViewById(R.id.enter_bt);
            // The listener uses the constructor's own context and call arguments.
            enter_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String weight = weight_edit.getText().toString();
                    String volume = volume_edit.getText().toString();
                    // When both fields are blank, only a long toast appears and the dialog stays
                    // open for correction.
                    if (StringUtils.isNull(weight) && StringUtils.isNull(volume)) {
                        Toast.makeText(context, "体积和重量至少填写一项", Toast.LENGTH_LONG).show();
                    } else {
                        if (call != null) {
                            // Each blank value is normalised to "" before it reaches the callback.
                            // For example, weight "12" with an empty volume is delivered as ("12",
                            // "").
                            call.setWeight(StringUtils.isNull(weight) ? "" : weight, StringUtils.isNull(volume) ? "" : volume);
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    public void show() {
        if (dialog != null) {
            // Adjust-resize lets the window shrink when the soft keyboard opens, so the
            // bottom-anchored inputs stay visible.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Removing the decor view's padding, together with MATCH_PARENT width, lets the dialog
            // span the full screen width.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(lp);
            dialog.show();
            // The weight field is handed to PopKeyboardUtil.waitPop only after the dialog is
            // shown.
            PopKeyboardUtil.waitPop(weight_edit);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
