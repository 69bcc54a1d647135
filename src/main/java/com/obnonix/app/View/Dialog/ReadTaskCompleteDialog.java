/*
 * DialogFragment that reports a completed reading task, showing a day value and a number value,
 * each in the theme's yellow. newInstance stores both strings in the fragment arguments, and
 * onCreateView reads them back, formats two string resources and colors the inserted text. Tapping
 * the content area dismisses the dialog. onStart stretches the window to the full screen width
 * with a transparent background, and onDestroy releases the view bindings.
 */
package com.obnonix.app.View.Dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnonix.app.R;

public class ReadTaskCompleteDialog extends DialogFragment {

    private static final String NUM = "num";
    private static final String DAY = "day";
    private String day, num;

    @BindView(R.id.RL_content) RelativeLayout RL_content;
    @BindView(R.id.tv_day) TextView tv_day;
    @BindView(R.id.tv_num) TextView tv_num;
    private Unbinder unbinder;

    /**
     * Values travel in the arguments Bundle, which Android keeps when it recreates the fragment;
     * plain fields set by a constructor would be lost.
     */
    public static ReadTaskCompleteDialog newInstance(String day, String num) {
        ReadTaskCompleteDialog fragment = new ReadTaskCompleteDialog();
        Bundle args = new Bundle();
        args.putString(DAY, day);
        args.putString(NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_read_success, null, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Expects the Bundle set by newInstance; without it getArguments returns null.
        day = bundle.getString(DAY);
        num = bundle.getString(NUM);

        // The offsets 9 and 3 must equal the position of the placeholder in each formatted
        // resource, so they must change with the resource text. For num "12" the colored span
        // covers characters 3 to 5.
        setSpannableString(R.string.read_task_complete_day, day, 9, tv_day);
        setSpannableString(R.string.read_task_complete_num, num, 3, tv_num);

        RL_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * The span ends at start plus the value's length, so a null value throws and an empty one
     * colors nothing.
     */
    private void setSpannableString(int testId, String string, int start, TextView textView) {
        String content = String.format(getString(testId), string);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yello_theme))
                , start, string.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width becomes the screen width in pixels, and height is kept from the window's current
        // attributes.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
