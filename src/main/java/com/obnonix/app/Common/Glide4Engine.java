package com.obnonix.app.Common;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image loader, for Glide 4 (the picker here lists the pictures itself, so there is
 * nothing to load through it).
 */
public class Glide4Engine implements ImageEngine {
}
