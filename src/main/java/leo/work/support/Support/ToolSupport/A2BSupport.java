/*
 * Static conversions for display: byte counts, dates and millisecond timestamps to text, lenient
 * string-to-number parsing, dp to pixels, drawables to bitmaps, and play counts. Number formats
 * use Locale.US, so the decimal mark is always a dot.
 */
package leo.work.support.Support.ToolSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A转B：数字、日期、大小、像素等的转换
 */
public class A2BSupport {

    /**
     * 字节转MB/GB，如 5242880 → "5.00MB"，2147483648 → "2.00GB"
     */
    public static String B2MB_GB(long bytes) {
        double mb = bytes / 1024.0 / 1024.0;
        // The switch is at 1024 MB: 1073741824 bytes is exactly 1024.0 MB, fails this test and
        // prints 1.00GB.
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    /**
     * 日期转字符串 yyyy-MM-dd HH:mm
     */
    public static String DateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 字符串转long，不是数字时为0
     */
    public static long String2Long(String string) {
        try {
            // trim lets " 42 " parse to 42; null, blank, non-numeric and out-of-range text all
            // land in the catch and give 0.
            return Long.parseLong(string.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 字符串转int，不是数字时为0
     */
    public static int String2int(String string) {
        try {
            // Beyond the cases of String2Long, text such as 3000000000 exceeds int range here and
            // also gives 0.
            return Integer.parseInt(string.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String int2String(int i) {
        return String.valueOf(i);
    }

    /**
     * 毫秒时间戳（字符串）按pattern格式化；秒级时间戳由调用者补"000"。不是数字时为""
     */
    public static String Unix2String(String unixTime, String pattern) {
        try {
            long millis = Long.parseLong(unixTime.trim());
            // A new formatter is made per call, so no formatter instance is shared between
            // callers.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dp * density + 0.5f);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain colour, report -1; the floor of 1
        // keeps createBitmap from getting a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 播放量：一万以下原样，以上如 12345 → "1.2万"
     */
    public static String getPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Example: 10000 gives 1.0万, and 15600 gives 1.6万, rounded to one decimal.
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }
}
