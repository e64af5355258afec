/*
 * A clickable text span that opens AgreementActivity for the agreement whose display name it was
 * built with. The span's text is drawn in the c_23 color with no underline.
 */
package com.alvarex.public_function.agreement_click;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.view.View;

import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;

public class MyClickableSpan extends ClickableSpan implements UpdateAppearance {

    private String agreementName;
    private Context context;

    public MyClickableSpan(String name, Context cont){
        agreementName = name;
        context = cont;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // The stored name is compared with each agreement string resource in turn, and the first
        // match sets "type" to 1, 2, 3 or 4. A name that matches none still starts the activity,
        // but with no "type" extra.
        if(context.getResources().getString(R.string.agreement_service_str).equals(agreementName)){
            intent.putExtra("type", 1);
        }else if(context.getResources().getString(R.string.agreement_privacy_str).equals(agreementName)){
            intent.putExtra("type", 2);
        }else if(context.getResources().getString(R.string.agreement_authorization_str).equals(agreementName)){
            intent.putExtra("type", 3);
        }else if(context.getResources().getString(R.string.agreement_load_str).equals(agreementName)){
            intent.putExtra("type", 4);
        }
        context.startActivity(intent);

        Log.i("", "");

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs whenever the span is drawn, so this color replaces the default link color.
        ds.setColor(context.getResources().getColor(R.color.c_23));
        ds.setUnderlineText(false);      //去除超链接的下划线

    }


}
