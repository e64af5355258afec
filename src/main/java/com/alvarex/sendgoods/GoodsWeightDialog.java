/*
 * Bottom-anchored dialog for entering a cargo weight or volume as either a single value or a
 * from–to range. The caller stores the current text with setWeight or setVolume, then show(type)
 * picks the mode, splits that text on the interval_tv string resource to prefill the two fields,
 * and opens the window. On confirm the two fields are joined back with the same separator and
 * passed to WeightCall's matching setter, so stored and reported texts share one format.
 */
package com.alvarex.sendgoods;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvarex.driver.R;

public class GoodsWeightDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private EditText edit_from, edit_to;
    private TextView title_tv;
    private TextView tv01, unit_tv;
    private Button center_bt;
    private WeightCall weightCall;
    /**
     * Set by show: 0 selects weight and any other value selects volume, both for the labels and
     * for which WeightCall method confirm calls.
     */
    private int type;
    private RelativeLayout rela;
    private String weight;
    private String volume;

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public GoodsWeightDialog(Context context, WeightCall weightCall) {
        this.context = context;
        this.weightCall = weightCall;
        // dialog is always null at this point, so the view lookups and listeners are set up
        // exactly once per instance.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.weight_dialog);
            dialog.setContentView(R.layout.goods_weight_dialog);
            dialog.setCancelable(true);
            edit_from = dialog.findViewById(R.id.edit_from);
            edit_to = dialog.findViewById(R.id.edit_to);
            center_bt = dialog.findViewById(R.id.center_bt);
            center_bt.setOnClickListener(this);
            title_tv = dialog.findViewById(R.id.title_tv);
            unit_tv = dialog.findViewById(R.id.unit_tv);
            tv01 = dialog.findViewById(R.id.tv01);
            rela = dialog.findViewById(R.id.rela);
            rela.setOnClickListener(this);

        }
    }


    public void setPageType(int type) {
        // Only type 1 changes anything: it hides the upper-bound field and tv01 for a single-value
        // form; other values do not restore them.
        if (type == 1) {
            edit_to.setVisibility(View.GONE);
            tv01.setVisibility(View.GONE);
        }
    }

    public void show(int type) {
        this.type = type;
        String str_tv = dialog.getContext().getString(R.string.interval_tv);
        // Fields are cleared first so a value left from an earlier opening, or from the other
        // mode, never shows through. For example, a stored weight of "5", the separator and "10"
        // prefills 5 and 10, while "5" alone fills only the lower field.
        edit_from.setText("");
        edit_to.setText("");
        if (type == 0) {
            title_tv.setText("货物重量（可只填一项）");
            unit_tv.setText("吨");
            if (weight != null && !weight.isEmpty()) {
                weight.indexOf(str_tv);
                if (weight.indexOf(str_tv) > -1) {
                    String[] split = weight.split(str_tv);
                    edit_from.setText(split[0]);
                    edit_to.setText(split[1]);
                } else {
                    edit_from.setText(weight);
                }
            }
        } else {
            title_tv.setText("货物体积（可只填一项）");
            unit_tv.setText("方");
            if (volume != null && !volume.isEmpty()) {
                if (volume.indexOf(str_tv) > -1) {
                    String[] split = volume.split(str_tv);
                    edit_from.setText(split[0]);
                    edit_to.setText(split[1]);
                } else {
                    edit_from.setText(volume);
                }

            }
        }
        // Moves each cursor to the end of any prefilled text.
        edit_from.setSelection(edit_from.getText().length());
        edit_to.setSelection(edit_to.getText().length());
        dialog.show();
        // Pins the window to the bottom edge at full screen width and content height.
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        windowManager.gravity = Gravity.BOTTOM;
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(windowManager);
        edit_from.setFocusableInTouchMode(true);
        edit_from.setFocusable(true);
        edit_from.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.center_bt) {
            if (weightCall != null) {
                String from = edit_from.getText().toString();
                if (from == null) {
                    from = "";
                }
                String to = edit_to.getText().toString();
                // A field holding exactly "0" is rejected with a toast and the dialog stays open;
                // other texts such as "0.0" pass.
                if ("0".equals(from) || "0".equals(to)) {
                    Toast.makeText(context, "重量或体积不可以填0", Toast.LENGTH_LONG).show();

                    return;

                }
                if (to == null) {
                    to = "";
                }
                String str;
                // Joins as from, separator, to when both fields are filled; otherwise it uses
                // whichever one is filled. Two empty fields report an empty string.
                if (!from.isEmpty()) {

                    if (!to.isEmpty()) {
                        str = from + dialog.getContext().getString(R.string.interval_tv) + to;
                    } else {
                        str = from;

                    }
                } else {
                    str = to;
                }
                if (type == 0) {
                    weightCall.setWeight(str);
                } else {
                    weightCall.setVolume(str);
                }
            }
            // The dialog closes even when no WeightCall was supplied.
            dialog.dismiss();
        } else if (view.getId() == R.id.rela) {
            // Tapping the rela view closes the dialog without reporting anything.
            dialog.dismiss();
        }
    }


    public interface WeightCall {
        void setWeight(String weight);

        void setVolume(String volume);

    }
}
