/*
 * Centred status panel built in code from a progress bar, a hint line and a retry button.
 * showStatusView switches between two looks by toggling the bar and the button and resetting the
 * hint. The constructor starts in the loading look. A retry tap is passed on to the
 * OnBtnClickListener when one is set.
 */
package leo.work.support.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态页：加载中（"Loading"）或无网络（"NullNetwork"，带重新加载按钮）
 */
public class StatusView extends LinearLayout {

    public static final String LOADING = "Loading";
    public static final String NULL_NETWORK = "NullNetwork";

    private ProgressBar progressBar;
    private TextView tvTiShi;
    private Button btnRetry;
    private OnBtnClickListener listener;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Catches taps so the screen behind the panel does not get them.
        setClickable(true);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTiShi = new TextView(context);
        tvTiShi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTiShi.setGravity(Gravity.CENTER);
        LayoutParams tiShiParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12 dp converted by density without rounding: density 2.75 gives 33 px.
        tiShiParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(tvTiShi, tiShiParams);

        btnRetry = new Button(context);
        btnRetry.setText("重新加载");
        addView(btnRetry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a retry tap does nothing.
                if (listener != null) {
                    listener.OnBtnClick();
                }
            }
        });
        // A freshly created panel therefore shows progress before any state is set.
        showStatusView(LOADING, context);
    }

    /**
     * 切换状态："Loading" 显示进度；"NullNetwork" 显示提示与重新加载按钮
     */
    public void showStatusView(String state, Context context) {
        // Only NULL_NETWORK gets the retry look; any other value, null included, falls back to the
        // loading look.
        if (NULL_NETWORK.equals(state)) {
            progressBar.setVisibility(GONE);
            tvTiShi.setText("网络不给力，请检查网络后重试");
            btnRetry.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(VISIBLE);
            tvTiShi.setText("正在加载...");
            btnRetry.setVisibility(GONE);
        }
    }

    /**
     * 设置提示文字
     */
    public void setTiShiText(String text) {
        // Text set here lasts only until the next showStatusView, which writes its own hint.
        tvTiShi.setText(text);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void OnBtnClick();
    }
}
