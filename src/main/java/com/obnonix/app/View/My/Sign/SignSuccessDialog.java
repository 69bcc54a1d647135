/*
 * Shows a confirmation dialog with the points earned by today's check-in, read from its argument
 * bundle. Its confirm button dismisses the dialog and then notifies an optional listener. onStart
 * stretches the dialog window to the screen width over a transparent background, and onDestroy
 * releases the view bindings made in onCreateView. The listener is held only in a field, not in
 * the arguments, so if the fragment is recreated the confirm button just dismisses.
 */
package com.obnonix.app.View.My.Sign;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnonix.app.R;

public class SignSuccessDialog extends DialogFragment {

    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.tv_enter)
    TextView tv_enter;

    /**
     * Bundle key under which newInstance stores the points and onCreateView reads them.
     */
    private static final String POINTS = "points";
    private Unbinder unbinder;
    private OnClickEnterListener listener;

    /**
     * Passes the points through setArguments so the value is available whenever the fragment's
     * view is created.
     */
    public static SignSuccessDialog newInstance(int points) {
        SignSuccessDialog mInstance = new SignSuccessDialog();
        Bundle args = new Bundle();
        args.putInt(POINTS, points);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, because the dialog's own window supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign_success,
                null, false);
        // The returned unbinder is kept so onDestroy can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        int points = getArguments().getInt(POINTS);
        // Prefixes the number with the literal label, so 10 shows as "积分+10".
        tv_points.setText("积分+" + String.valueOf(points));
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, and allowing state loss keeps the dismiss from
                // throwing if the activity's state was already saved.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClickEnter();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stretches the width to the full screen while keeping the window's current height.
        getDialog().getWindow().setLayout(metrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
        // A fully transparent background lets only the layout's own drawing show around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    public void setOnClickEnterListener(OnClickEnterListener listener) {
        this.listener = listener;
    }

    public interface OnClickEnterListener {
        void onClickEnter();
    }
}
