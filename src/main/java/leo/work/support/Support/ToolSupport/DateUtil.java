/*
 * Formats and parses date text: the current time as strings, day, weekday or full date pulled from
 * strings that wrap a millisecond count, Chinese relative-age labels, day differences, and seconds
 * as clock text. All methods but isToday build a new SimpleDateFormat per call, and isToday uses a
 * per-thread instance. Many methods catch any exception and return a fixed fallback string rather
 * than failing.
 */
package leo.work.support.Support.ToolSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {


    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance; only isToday reads it.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 获取时间字符串
     */
    public static String GetDateMillsForFilename() {
        try {
            // Whole seconds since the epoch, truncated, e.g. 12345 ms gives "12";
            // getDateMillsForFilename below returns the same.
            long milis = System.currentTimeMillis();
            return milis / 1000 + "";
        } catch (Exception e) {
            return "20050101";
        }
    }

    /**
     * 毫秒时间字符串转换成日期中的日
     */
    public static String getDayToDate(String time) {
        try {
            // The input must wrap the millisecond digits in six leading and two trailing
            // characters, e.g. "abcdef1000yz" keeps "1000"; a short or non-numeric string throws
            // and "1" is returned.
            String temp = time.substring(6, time.length() - 2);
            Date date = new Date(Long.valueOf(temp).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            return sdf.format(date);
        } catch (Exception e) {
            return "1";
        }
    }

    /**
     * 获取当前日期时间
     */
    public static String getDate() {
        // Builds local time as yyyy-MM-dd HH:mm:ss, zero-padded by formatTime; Calendar.MONTH
        // starts at 0, hence the +1.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 年份数值
        int month = ca.get(Calendar.MONTH) + 1;// 月份数值
        int day = ca.get(Calendar.DAY_OF_MONTH);// 获取当前日份的日期号码
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
        int minute = ca.get(Calendar.MINUTE);// 分钟
        int second = ca.get(Calendar.SECOND);// 秒

        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");
        sb.append(formatTime(month)).append("-");
        sb.append(formatTime(day)).append(" ");
        sb.append(formatTime(hour)).append(":");
        sb.append(formatTime(minute)).append(":");
        sb.append(formatTime(second));

        return sb.toString();
    }

    /**
     * 判断是否为今天
     */
    public static boolean isToday(Date time) {
        String param;
        String today;
        Date date = new Date();
        // Compares the yyyy-MM-dd text of now and of time in the default time zone, so any hour on
        // the same calendar day matches; a null time gives false.
        today = dateFormater2.get().format(date);

        if (time != null) {
            param = dateFormater2.get().format(time);
            if (today.equals(param)) {

                return true;
            }
            return false;
        }
        return false;
    }

    public static String getToday() {
        try {
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = new Date();
            return sdf.format(date);
        } catch (Exception e) {
            return "2005-1-1";
        }
    }

    /**
     * 获得指定时间与当前时间的时差
     */
    public static String getDays(String backDate) {
        String diff = "";
        try {
            String temp = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sd = new SimpleDateFormat(temp);
            // Both strings are parsed to whole seconds, e.g. a 90000 s gap gives days 1, hours 1,
            // minutes 0, and the label becomes 昨天 because the days branch wins.
            Date d1 = sd.parse(backDate);
            Date d2 = sd.parse(getDate());

            long diffTemp = (d2.getTime() - d1.getTime()) / 1000;
            long days = diffTemp / (3600 * 24);
            long hours = diffTemp % (3600 * 24) / 3600;
            long minus = diffTemp % 3600 / 60;
            // More than 30 days is capped at 30天前; within a day the largest nonzero unit is used.
            // A backDate in the future makes every part zero or negative and ends at 刚刚, and a
            // parse failure returns the empty string.
            if (days > 0) {
                diff = (days > 30) ? "30天前" : (days + "天前");
                if (days == 1) {
                    diff = "昨天";
                }
            } else {
                if (hours > 0) {
                    diff = hours + "小时前";
                } else if (minus > 0) {
                    diff = minus + "分钟前";
                } else {
                    diff = "刚刚";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * 获得指定时间与当前时间相差的天数
     */
    public static int getDaysDiff(String backDate) {
        int diff = 0;
        try {
            String temp = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sd = new SimpleDateFormat(temp);
            Date d2 = sd.parse(getDate());

            Date d1 = sd.parse(backDate);
            // The order is the reverse of getDays, backDate minus now, so future dates give
            // positive days; division truncates toward zero, e.g. minus 1.5 days gives -1. Parse
            // failure returns 0.
            long diffTemp = (d1.getTime() - d2.getTime()) / 1000;
            long days = diffTemp / (3600 * 24);

            long hours = diffTemp % (3600 * 24) / 3600;
            long minus = diffTemp % 3600 / 60;
            diff = (int)days;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return diff;
    }

    /**
     * 字符串转换
     */
    public static Date stringToDate(String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // Returns null when the text does not parse as yyyy-MM-dd; text after a valid date
            // prefix is ignored.
            d = sdf.parse(dd);
        } catch (ParseException e) {
        }
        return d;
    }

    /**
     * 字符串转换
     */
    public static Date stringToDatetime(String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(dd);
        } catch (ParseException e) {
        }
        return d;
    }

    /**
     * 日期转换成星期
     */
    public static String getWeek(String time) {
        // Uses the same six-leading, two-trailing wrapping as getDayToDate and returns the full
        // weekday name in the default locale; there is no try, so bad input throws to the caller.
        String temp = time.substring(6, time.length() - 2);
        Date date = new Date(Long.valueOf(temp).longValue());
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        String week = dateFm.format(date);
        return week;
    }

    /**
     * 日期转换成星期
     */
    public static String getWeekStr(String time) {
        // Maps the text "1" to "7" onto Sunday to Saturday; any other result of getWeek is
        // returned unchanged, and any exception gives 星期一.
        try {
            String weekStr = getWeek(time);
            if ("1".equals(weekStr)) {
                weekStr = "星期日";
            } else if ("2".equals(weekStr)) {
                weekStr = "星期一";
            } else if ("3".equals(weekStr)) {
                weekStr = "星期二";
            } else if ("4".equals(weekStr)) {
                weekStr = "星期三";
            } else if ("5".equals(weekStr)) {
                weekStr = "星期四";
            } else if ("6".equals(weekStr)) {
                weekStr = "星期五";
            } else if ("7".equals(weekStr)) {
                weekStr = "星期六";
            }
            return weekStr;
        } catch (Exception e) {
            return "星期一";
        }
    }

    /**
     * 取日期的日期部分，无时分部分
     */
    public static String getDatePart(String TheDate) {
        try {
            // Round-trips through stringToDate to normalise the text, e.g. a single-digit month
            // gains a leading zero; unparseable input gives a null date, format throws, and the
            // fallback is returned.
            Date date = stringToDate(TheDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception e) {
            return "2015-1-1";
        }
    }

    /**
     * 添加日期
     */
    public static String AddDays(int days) {
        try {
            Date curDate = new Date();
            // 24L makes the product long, so e.g. 30 days (2592000000 ms) does not overflow int;
            // negative days give past dates.
            long milis = curDate.getTime() + days * 24L * 60 * 60 * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = new Date(milis);
            return sdf.format(newDate);
        } catch (Exception e) {
            return "2005-1-1";
        }
    }

    /**
     * 获取时间字符串
     */
    public static String getDateMillsForFilename() {
        try {
            long milis = System.currentTimeMillis();
            return milis / 1000 + "";
        } catch (Exception e) {
            return "20050101";
        }
    }

    /**
     * 日期转换成时间
     */
    public static String getMilliToDate(String time) {
        try {
            String format = "yyyy-MM-dd HH:mm:ss";
            // Same wrapped-millisecond input as getDayToDate, formatted with seconds in the
            // default time zone.
            String temp = time.substring(6, time.length() - 2);
            Date date = new Date(Long.valueOf(temp).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            return "2005-1-1";
        }
    }

    /**
     * 日期转换成时间
     */
    public static String getMilliToDateonlyDay(String time) {
        try {
            String format = "yyyy年MM月dd日";
            String temp = time.substring(6, time.length() - 2);
            Date date = new Date(Long.valueOf(temp).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            return "2005-1-1";
        }
    }

    public static String getMilliToDateonlyDay(String time, String format) {
        try {
            // The caller supplies the pattern; an invalid pattern makes SimpleDateFormat throw
            // IllegalArgumentException, which is caught and the fallback returned.
            String temp = time.substring(6, time.length() - 2);
            Date date = new Date(Long.valueOf(temp).longValue());
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            return "2005-1-1";
        }
    }

    /**
     * 年月日时分秒格式化
     */
    private static String formatTime(int timeNum) {
        StringBuilder sb = new StringBuilder();
        // Pads values below 10 with one zero, e.g. 7 gives "07" and 12 stays "12".
        sb.append((timeNum < 10) ? "0" + timeNum : timeNum);

        return sb.toString();
    }

    public static String getOldDate(int y) {
        // 获取当前年月日
        String pattern = "MM.dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dateNow = new Date();
        // 创建Calendar对象
        Calendar calendar = Calendar.getInstance();
        // 设置Calendar时间
        calendar.setTime(dateNow);
        // 偏移y天
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + y);
        Date dateBefore = null;
        try {
            // 获取偏移后的时间字符串并解析成Date
            dateBefore = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = sdf.format(dateBefore);
        return result;
    }

    public static String secondFormat(int second) {
        // Hours appear only when nonzero and are not wrapped at 24, e.g. 3725 gives "01:02:05" and
        // 125 gives "02:05".
        int h = (int) second / 3600;
        int m = (int) second / 60 % 60;
        int s = (int) second % 60;
        String str_second = "";
        if (h == 0) {
            str_second = "";
        } else {
            str_second += ((h < 10) ? "0" + h : h + "") + ":";
        }
        str_second += ((m < 10) ? "0" + m : m + "") + ":";
        str_second += (s < 10) ? "0" + s : s + "";
        return str_second;
    }

    public static String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Unboxing a null millSec throws NullPointerException; nothing here catches it.
        Date date = new Date(millSec);
        return sdf.format(date);
    }

}
