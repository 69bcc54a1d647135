// Stand-in for PictureSelector's (com.luck.picture.lib) PictureSelectionModel: the picker's settings, then forResult starts it.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private int max = 9;
    private int min;
    private int mode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        max = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        min = minSelectNum;
        return this;
    }

    /** The list here has one column. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mode = selectionMode;
        return this;
    }

    /** No preview screen here. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /**
     * isZoomAnim and sizeMultiplier are ignored here, whereas in PictureSelector they set the zoom
     * animation on tapping an image and the thumbnail scaling in the grid.
     */
    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, mode == PictureConfig.SINGLE ? 1 : max)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, min);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
