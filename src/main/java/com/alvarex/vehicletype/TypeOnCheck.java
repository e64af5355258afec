/*
 * Applies the same selection rule as LengthOnCheck to the CheckBoxes in the given FlexboxLayout.
 * At most checkCount boxes can be ticked, and each ticked box is kept as a TypeBean with its view
 * id and label. Reaching the limit disables the unticked boxes until one is released. The box
 * labelled "其他" opens the EditText, and typing there renames both that box and its stored bean.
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

public class TypeOnCheck implements CompoundButton.OnCheckedChangeListener{
    private FlexboxLayout veh_type_layout;
    /**
     * Selection limit, 3 by default; a change through setCheckCount takes effect at the next tick.
     */
    private int checkCount = 3;
    private int count;
    private ArrayList<TypeBean> checkIds = new ArrayList<>();
    /**
     * Parallel id list that setIsCheck consults to keep ticked boxes enabled.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    private EditText veh_type_edit;
    private CheckBox otherBox;
    /**
     * Remembers the custom entry's id, because its bean name stops being "其他" after the first
     * rename.
     */
    private int otherId;

    public TypeOnCheck(FlexboxLayout veh_type_layout, final EditText veh_type_edit) {
        this.veh_type_layout = veh_type_layout;
        this.veh_type_edit = veh_type_edit;
        this.veh_type_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otherBox != null) {
                    // Text typed before any box has been recognised as the custom one is ignored
                    // here.
                    otherBox.setText(s.toString());
                    for (int i = 0; i < checkIds.size(); i++) {
                        TypeBean bean = checkIds.get(i);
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

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    /**
     * Returns the live field rather than a copy, so callers see later changes and can alter the
     * list.
     */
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
            // The custom box is matched either by its original label or, once renamed, by identity
            // with otherBox.
            if ("其他".equals(text) || buttonView == otherBox) {
                veh_type_edit.setVisibility(View.VISIBLE);
                PopKeyboardUtil.waitPop(veh_type_edit);
                otherBox = (CheckBox) buttonView;
            }
            bean.setName(text);
            checkIds.add(bean);
            ids.add(bean.getId());
            if (count >= checkCount) {
                setIsCheck(false);
            }
        } else {
            // Unticking the custom box hides the EditText and the keyboard; its typed label stays
            // on the box.
            if (buttonView == otherBox) {
                veh_type_edit.setVisibility(View.INVISIBLE);
                PopKeyboardUtil.hideSoftInputFromWindow(veh_type_edit);
            }
            // Both lists are searched by view id, so every entry for this box is removed, even if
            // there are duplicates.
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
            // All boxes are enabled again after any untick.
            setIsCheck(true);
        }
    }

    private void setIsCheck(boolean isCheck) {
        for (int i = 0; i < veh_type_layout.getChildCount(); i++) {
            CheckBox box = (CheckBox) veh_type_layout.getChildAt(i);
            if (isCheck) {
                box.setEnabled(true);
            } else {
                int id = box.getId();
                if (!ids.contains(id)) {
                    // Ticked boxes are never disabled, so the user can still release one.
                    box.setEnabled(false);
                }
            }
        }
    }

    public void clear() {
        if (checkIds != null) {
            for (int i = 0; i < checkIds.size(); i++) {
                setIsCheck(true);

            }
            if (veh_type_layout != null) {
                for (int i = 0; i < veh_type_layout.getChildCount(); i++) {
                    CheckBox box = (CheckBox) veh_type_layout.getChildAt(i);
                    // Unticking triggers onCheckedChanged on boxes that use this listener, which
                    // removes their ids. checkIds and count are reset afterwards regardless.
                    box.setChecked(false);
                }
            }
            checkIds.clear();
            count = 0;
        }
    }
}
