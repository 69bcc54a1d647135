package com.obnonix.app.Common;

import com.zhihu.matisse.filter.Filter;

/**
 * The picker's limits for a picture: at least minWidth x minHeight pixels and at most maxSize
 * bytes (the card and avatar pickers ask for 320 x 320 and 5 MB).
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
