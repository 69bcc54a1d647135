package leo.work.support.Support.ToolSupport;

import java.util.List;

/**
 * App-wide helpers: list paging and the defaults of every TopBar.
 */
public class LeoSupport {
    public static int topBarBackground;
    public static int topBarBackIcon;
    public static int topBarTitleColor;
    public static int topBarMenuColor;

    /**
     * Colours and the back icon (resource ids) that every TopBar takes.
     */
    public static void initTopBar(int backgroundColor, int backIcon, int titleColor, int menuColor) {
        topBarBackground = backgroundColor;
        topBarBackIcon = backIcon;
        topBarTitleColor = titleColor;
        topBarMenuColor = menuColor;
    }

    /**
     * Puts a page of data into the list: appended when isLoadMore, in place of the old items otherwise.
     */
    public static <T> void setList(List<T> list, List<T> data, boolean isLoadMore) {
        if (!isLoadMore) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
    }
}
