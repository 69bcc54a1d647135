// Stand-in for Matisse's (com.zhihu.matisse) CaptureStrategy: where a camera shot would be stored (the picker here
// offers no camera).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
