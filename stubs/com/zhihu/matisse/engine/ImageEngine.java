// Stand-in for Matisse's (com.zhihu.matisse) ImageEngine: the caller's image loader (the picker here lists file names,
// so an engine needs no members).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
