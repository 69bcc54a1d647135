/*
 * Builds a title bar in code with a square back button on the left and a centred single-line
 * title. On the right sit a text menu and an icon menu, each shown only when the layout supplies
 * it. Colours and the back icon come from the static defaults in LeoSupport, where 0 means keep
 * the platform default. Taps on back and on either menu view go to one OnBreakClickListener, set
 * through this class's own setOnClickListener overload.
 */
package leo.work.support.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonix.app.R;

import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 顶部标题栏：返回键、标题、右侧菜单。颜色与返回图标取LeoSupport.initTopBar的设置；
 * 布局里可用 app:topBarTitle（或 android:tag）、app:topBarMenuText、app:topBarMenuIcon
 */
public class TopBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMenu;
    private ImageView ivMenu;
    private OnBreakClickListener listener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp is both the minimum bar height and the side of the back and icon-menu squares; at
        // density 2 that is 96 px.
        int barHeight = A2BSupport.dp2px(context, 48);
        setMinimumHeight(barHeight);
        // LeoSupport holds colour resource ids, so each goes through getColor; 0 means none was
        // set, and the background from the layout stays.
        if (LeoSupport.topBarBackground != 0) {
            setBackgroundColor(context.getResources().getColor(LeoSupport.topBarBackground));
        }

        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        if (LeoSupport.topBarBackIcon != 0) {
            ivBack.setImageResource(LeoSupport.topBarBackIcon);
        }
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(ivBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Side margins of one bar height each keep a long single-line title clear of the back
        // button and the icon menu, and keep it centred.
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(tvTitle, titleParams);

        tvMenu = new TextView(context);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMenu.setGravity(Gravity.CENTER);
        int padding = A2BSupport.dp2px(context, 12);
        tvMenu.setPadding(padding, 0, padding, 0);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(tvMenu, menuParams);

        ivMenu = new ImageView(context);
        ivMenu.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams menuIconParams = new LayoutParams(barHeight, barHeight);
        menuIconParams.addRule(ALIGN_PARENT_RIGHT);
        menuIconParams.addRule(CENTER_VERTICAL);
        addView(ivMenu, menuIconParams);

        if (LeoSupport.topBarTitleColor != 0) {
            tvTitle.setTextColor(context.getResources().getColor(LeoSupport.topBarTitleColor));
        }
        if (LeoSupport.topBarMenuColor != 0) {
            tvMenu.setTextColor(context.getResources().getColor(LeoSupport.topBarMenuColor));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        String title = a.getString(R.styleable.TopBar_topBarTitle);
        // A layout may give the fixed title as android:tag instead.
        tvTitle.setText(title == null && getTag() instanceof String ? (String) getTag() : title);
        String menuText = a.getString(R.styleable.TopBar_topBarMenuText);
        Drawable menuIcon = a.getDrawable(R.styleable.TopBar_topBarMenuIcon);
        // Recycled only after all three values have been read; nothing reads it after this point.
        a.recycle();
        tvMenu.setText(menuText);
        // A null menu text makes tvMenu GONE, so it takes no space and gets no taps; the icon menu
        // is handled the same way.
        tvMenu.setVisibility(menuText == null ? GONE : VISIBLE);
        ivMenu.setImageDrawable(menuIcon);
        ivMenu.setVisibility(menuIcon == null ? GONE : VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (listener != null) {
                    listener.OnBreakClick();
                }
            }
        });
        // One listener object serves both menu views, so the text menu and the icon menu report
        // the same OnMenuClick.
        View.OnClickListener menuClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnMenuClick();
                }
            }
        };
        tvMenu.setOnClickListener(menuClick);
        ivMenu.setOnClickListener(menuClick);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes an OnBreakClickListener, so it overloads rather than replaces View.setOnClickListener;
     * each call replaces the earlier listener.
     */
    public void setOnClickListener(OnBreakClickListener listener) {
        this.listener = listener;
    }

    public interface OnBreakClickListener {
        void OnBreakClick();

        void OnMenuClick();
    }
}
