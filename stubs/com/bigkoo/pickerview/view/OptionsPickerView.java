// Stand-in for Android-PickerView's (com.bigkoo.pickerview) OptionsPickerView: a one-column choice dialog of the items'
// labels; 确定 calls OnOptionsSelectListener with the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean outSideCancelable;
    private int selected;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.selected = selectOption;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // options2 and options3 are always 0 here because the stub has one column.
                        // The library's wheel picker can link up to three columns.
                        if (listener != null) listener.onOptionsSelect(selected, 0, 0, dialog[0].getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
