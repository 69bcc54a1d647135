/*
 * Static setup helpers that give a RecyclerView a vertical linear layout and a vertical divider.
 */
package leo.work.support.Support;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView设置
 */
public class RecyclerSupport {

    /**
     * 竖向列表
     */
    public static void setLinearLayoutManager(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 添加分隔线
     */
    public static void addLine(Context context, RecyclerView recyclerView) {
        // Each call adds one more decoration, so calling it twice on the same list adds a second
        // divider decoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }
}
