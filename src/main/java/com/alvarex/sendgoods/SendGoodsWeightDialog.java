/*
 * Shows a dialog pinned to the bottom of the screen where the user enters a weight and a volume,
 * each as one value or a from/to range, and passes the results back through the WeightCall
 * callback. Callers seed earlier values with setWeight and setVolume before show(), which splits
 * them on the interval string into the from and to fields. The confirm button joins each pair back
 * into one string, rejects a bare "0", reports weight and then volume, and dismisses. Every
 * dismissal clears the seeds, so they must be set again before each show().
 */
package com.alvarex.sendgoods;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvarex.driver.R;

public class SendGoodsWeightDialog implements View.OnClickListener {

    /**
     * Used for the zero-value toast; the dialog is also built from it in the constructor.
     */
    private Context context;
    private Dialog dialog;
    private Button center_bt;
    private EditText edit_from_weight, edit_to_weight;
    private EditText edit_from_volume, edit_to_volume;
    /**
     * Seed values for the next show(). Null, empty or "0" leaves the fields blank; otherwise the
     * value is a single number or from and to joined by the interval string. Both are reset to
     * empty on every dismissal.
     */
    private String weight, volume;
    /**
     * Receives the joined results on confirm; when it is null, the confirm button only dismisses.
     */
    private WeightCall weightCall;
    private TextView title_tv, unit_tv, tv01;

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * On confirm, setWeight is called before setVolume. A "0" in a weight field skips both calls.
     * A "0" in a volume field skips only setVolume, after the weight has already been delivered.
     */
    public interface WeightCall {
        void setWeight(String weight);

        void setVolume(String volume);
    }

    /**
     * Builds the dialog for this instance and caches every view it needs. The layout must contain
     * each id looked up here. center_bt is the only view given this listener.
     */
    public SendGoodsWeightDialog(Context context, WeightCall weightCall) {
        this.context = context;
        this.weightCall = weightCall;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.weight_dialog);
            dialog.setContentView(R.layout.send_good_weight_dialog);
            dialog.setCancelable(true);
            // The dialog is cancelable, so back and outside taps also reach this listener.
            // Afterwards show() starts from blank seeds unless the caller seeds again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    weight = "";
                    volume = "";
                }
            });
            edit_from_weight = (EditText) dialog.findViewById(R.id.edit_from_weight);
            edit_to_weight = (EditText) dialog.findViewById(R.id.edit_to_weight);
            edit_from_volume = (EditText) dialog.findViewById(R.id.edit_from_volume);
            edit_to_volume = (EditText) dialog.findViewById(R.id.edit_to_volume);
            center_bt = (Button) dialog.findViewById(R.id.center_bt);
            center_bt.setOnClickListener(this);
            title_tv = (TextView) dialog.findViewById(R.id.title_tv);
            unit_tv = (TextView) dialog.findViewById(R.id.unit_tv);
            tv01 = (TextView) dialog.findViewById(R.id.tv01);
        }
    }

    /**
     * Type 1 hides the upper weight field and tv01, leaving a single weight value. Any other type
     * changes nothing, and nothing here makes those views visible again.
     */
    public void setPageType(int type) {
        if (type == 1) {
            edit_to_weight.setVisibility(View.GONE);
            tv01.setVisibility(View.GONE);
        }
    }

    public void show() {
        // The separator that joins from and to in a range string. onClick joins with the same
        // resource, so a string it produces splits back correctly here.
        String interval = dialog.getContext().getString(R.string.interval_tv);
        edit_from_weight.setText("");
        edit_to_weight.setText("");
        // For example, with an interval of "~", "10~20" puts 10 in the from field and 20 in the to
        // field, while "15" fills only the from field.
        if (weight != null && !weight.isEmpty() && !"0".equals(weight)) {
            int postion = weight.indexOf(interval);
            if (weight.indexOf(interval) > -1) {
                String k[] = weight.split(interval);
                edit_from_weight.setText(k[0]);
                edit_to_weight.setText(k[1]);
            } else {
                edit_from_weight.setText(weight);
            }
        }

        if (volume != null && !volume.isEmpty() && !"0".equals(volume)) {
            if (volume.indexOf(interval) > -1) {
                String k[] = volume.split(interval);
                edit_from_volume.setText(k[0]);
                edit_to_volume.setText(k[1]);
            } else {
                edit_from_volume.setText(volume);
            }
        }
        // Places the cursor after any seeded text.
        edit_from_weight.setSelection(edit_from_weight.getText().length());
        edit_to_weight.setSelection(edit_to_weight.getText().length());
        // The window attributes are applied after show(). They make the dialog span the full width
        // at the bottom of the screen, with no decor padding.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        // Moves focus to the lower weight field so typing starts there.
        edit_from_weight.setFocusableInTouchMode(true);
        edit_from_weight.setFocusable(true);
        edit_from_weight.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.center_bt) {
            if (weightCall != null) {
                String fromWei = edit_from_weight.getText().toString();
                if (fromWei == null) {
                    fromWei = "";
                }
                String toWei = edit_to_weight.getText().toString();
                if (toWei == null) {
                    toWei = "";
                }
                // A field holding exactly "0" aborts the confirm with a toast and leaves the
                // dialog open. Values such as "0.0" or "00" pass this check.
                if ("0".equals(fromWei) || "0".equals(toWei)) {
                    Toast.makeText(context, "重量或体积不可以填0", Toast.LENGTH_LONG).show();
                    return;
                }
                // Joining rule. Both filled gives from + interval + to; only from gives from; only
                // to gives to; both empty gives "". For example, 5 and 8 give 5, then the
                // interval, then 8.
                if (!fromWei.isEmpty()) {
                    if (!toWei.isEmpty()) {
                        fromWei = fromWei + dialog.getContext().getString(R.string.interval_tv) + toWei;
                    }
                } else {
                    fromWei = toWei;
                }
                // Weight is delivered before the volume check, so a "0" volume still leaves the
                // new weight with the caller while the dialog stays open.
                weightCall.setWeight(fromWei);

                String fromVolume = edit_from_volume.getText().toString();
                if (fromVolume == null) {
                    fromVolume = "";
                }
                String toVolume = edit_to_volume.getText().toString();

                if ("0".equals(fromVolume) || "0".equals(toVolume)) {
                    Toast.makeText(context, "重量或体积不可以填0", Toast.LENGTH_LONG).show();
                    return;
                }

                if (toVolume == null) {
                    toVolume = "";
                }
                // Same joining rule as for weight.
                if (!fromVolume.isEmpty()) {
                    if (!toVolume.isEmpty()) {
                        fromVolume = fromVolume + dialog.getContext().getString(R.string.interval_tv) + toVolume;
                    }
                } else {
                    fromVolume = toVolume;
                }
                weightCall.setVolume(fromVolume);
            }
            // Also reached when weightCall is null, so confirm then just closes. The dismiss
            // listener clears weight and volume.
            dialog.dismiss();
        } else if (v.getId() == R.id.layout) {
            dialog.dismiss();
        }
    }

}
