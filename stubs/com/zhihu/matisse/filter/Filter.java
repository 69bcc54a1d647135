// Stand-in for Matisse's (com.zhihu.matisse) Filter: the base of the caller's file filters (the picker here filters by
// MimeType only, so a filter needs no members).
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
