/*
 * Shows a two-option dialog and reports which option was tapped through the DialogClickCall
 * callback. The constructor builds the dialog from its layout and registers this object as the
 * click listener for both options and for the surrounding container. setText and
 * setDialogClickCall should be called before show, which stretches the window over the whole
 * screen. Any tap closes the dialog.
 */
package com.alvarex.role.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarex.driver.R;

/**
 * 两个选项的选择对话框
 */
public class SelectDialog implements OnClickListener {
	Context context;
	Dialog dialog;
	TextView text01, text02;
	LinearLayout dialog_view;
	public SelectDialog(Context context) {
		super();
		this.context = context;
		// dialog is null at this point for every new instance, so this block runs each time an
		// object is created.
		if (dialog == null) {
			dialog = new Dialog(context, R.style.role_dialog);
			dialog.setContentView(R.layout.role_dialog_layout);
			dialog.setCancelable(true);
			text01 = (TextView) dialog.findViewById(R.id.text01);
			text01.setOnClickListener(this);
			text02 = (TextView) dialog.findViewById(R.id.text02);
			text02.setOnClickListener(this);
			// The container is made clickable so that a tap outside the two options also reaches
			// onClick. Such a tap closes the dialog without calling the callback.
			dialog_view = (LinearLayout) dialog.findViewById(R.id.dialog_view);
			dialog_view.setEnabled(true);
			dialog_view.setOnClickListener(this);
		}
	}

	public void show() {
		dialog.show();
		// Sizes the window to fill the screen, adds a translucent status bar and removes the decor
		// padding so the layout reaches the window edges.
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		dialog.getWindow().setAttributes(params);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setText(String text01,String text02){
		this.text01.setText(text01);
		this.text02.setText(text02);
	}

	@Override
	public void onClick(View v) {
		// Option one reports 0 and option two reports 1. Any other view, such as the container,
		// only dismisses the dialog. With no callback set, taps still dismiss it.
		if(dialogClickCall!=null){
			if (v.getId() == R.id.text01) {
				dialogClickCall.dialogOnclick(0);
			} else if (v.getId() == R.id.text02) {
				dialogClickCall.dialogOnclick(1);
			}
		}
		dismiss();
	}
	DialogClickCall dialogClickCall;

	public void setDialogClickCall(DialogClickCall dialogClickCall) {
		this.dialogClickCall = dialogClickCall;
	}

	public interface DialogClickCall{
		void dialogOnclick(int type);
	}
}
