/*
 * Limits how many CheckBoxes in a FlexboxLayout can be ticked, and keeps the ticked ones as
 * TypeBean id and name pairs. onCheckedChanged adds or removes beans. Once checkCount boxes are
 * ticked, it disables every unticked box, and any untick re-enables all of them. A box labelled
 * "其他" shows the EditText, and the text watcher copies what is typed into that box's label and its
 * bean's name, so getCheckIds reports the typed text.
 */
package com.alvarex.vehicletype;

import android.text.Editable;
import android.text.TextWatcher;
import android.tool.PopKeyboardUtil;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class LengthOnCheck implements CompoundButton.OnCheckedChangeListener {
    private FlexboxLayout veh_length_layout;
    /**
     * Upper limit on ticked boxes, 3 unless setCheckCount changes it. A new limit is only compared
     * on the next tick.
     */
    private int checkCount = 3;
    private int count;
    private ArrayList<TypeBean> checkIds = new ArrayList<>();
    /**
     * Ids of ticked boxes, kept beside checkIds so setIsCheck can tell which boxes to leave
     * enabled.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    private EditText veh_length_edit;
    private CheckBox otherBox;
    /**
     * Id of the custom box. It is learned the first time its bean is renamed, since after that the
     * bean no longer carries the "其他" name.
     */
    private int otherId;

    public LengthOnCheck(FlexboxLayout veh_length_layout, final EditText veh_length_edit) {
        this.veh_length_layout = veh_length_layout;
        this.veh_length_edit = veh_length_edit;
        this.veh_length_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otherBox != null) {
                    otherBox.setText(s.toString());
                    for (int i = 0; i < checkIds.size(); i++) {
                        TypeBean bean = checkIds.get(i);
                        // On the first keystroke the bean still says "其他" and is found by name;
                        // later keystrokes find it by the saved id.
                        if ("其他".equals(bean.getName())) {
                            otherId = bean.getId();
                            bean.setName(otherBox.getText().toString());
                        } else {
                            if (bean.getId() == otherId) {
                                bean.setName(otherBox.getText().toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Re-enables every box and unticks all of them. If this object is their listener, each untick
     * runs onCheckedChanged, which also drops that box's id; the bean list and counter are reset
     * afterwards.
     */
    public void clear(){
        if (checkIds!=null){
            for (int i = 0; i < checkIds.size(); i++) {
                setIsCheck(true);

            }
            if (veh_length_layout!=null){
                for (int i = 0; i < veh_length_layout.getChildCount(); i++) {
                    CheckBox box  = (CheckBox) veh_length_layout.getChildAt(i);
                    box.setChecked(false);
                }
            }
            checkIds.clear();
            count = 0;
        }
    }

    public ArrayList<TypeBean> getCheckIds() {
        return checkIds;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String text = buttonView.getText().toString();
        if (isChecked) {
            count++;
            TypeBean bean = new TypeBean();
            bean.setId(buttonView.getId());
            // After the first keystroke the custom box no longer reads "其他", so it is recognised
            // again by being the remembered otherBox.
            if ("其他".equals(text) || buttonView == otherBox) {
                veh_length_edit.setVisibility(View.VISIBLE);
                PopKeyboardUtil.waitPop(veh_length_edit);
                otherBox = (CheckBox) buttonView;
            }
            bean.setName(text);
            checkIds.add(bean);
            ids.add(bean.getId());
            // With the limit at 3, the third tick disables all boxes whose ids are not in ids,
            // leaving the ticked ones free to be unticked.
            if (count >= checkCount) {
                setIsCheck(false);
            }
        } else {
            if (buttonView == otherBox) {
                veh_length_edit.setVisibility(View.INVISIBLE);
                PopKeyboardUtil.hideSoftInputFromWindow(veh_length_edit);
            }
            count--;
            for (Iterator<TypeBean> iterator = checkIds.iterator(); iterator.hasNext(); ) {
                TypeBean bean = iterator.next();
                if (bean.getId() == buttonView.getId()) {
                    iterator.remove();
                }
            }
            for (Iterator<Integer> iterator = ids.iterator(); iterator.hasNext(); ) {
                Integer id = iterator.next();
                if (id == buttonView.getId()) {
                    iterator.remove();
                }
            }
            setIsCheck(true);
        }
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    private void setIsCheck(boolean isCheck) {
        // Every child of the layout must be a CheckBox, or the cast throws.
        for (int i = 0; i < veh_length_layout.getChildCount(); i++) {
            CheckBox box = (CheckBox) veh_length_layout.getChildAt(i);
            if (isCheck) {
                box.setEnabled(true);
            } else {
                int id = box.getId();
                if (!ids.contains(id)) {
                    box.setEnabled(false);
                }
            }
        }
    }
}
