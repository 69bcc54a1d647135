/*
 * Shows a short, centered toast whose content is the sign layout, with its tip text set to the
 * given string.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.app.R;

public class ToastUtil {


    public static void showSignToast(Context context,String string){
        Toast toast = new Toast(context);
        // The layout is inflated without a parent because the toast hosts the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_sign_toast,null);
        TextView tv_tip = rootView.findViewById(R.id.tv_tip);
        tv_tip.setText(string);
        toast.setView(rootView);
        // Zero x and y offsets keep the toast exactly centered.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
