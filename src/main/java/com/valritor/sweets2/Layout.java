package com.valritor.sweets2;

abstract class Layout {
    // How large the header's title is drawn.
    static float scale;
}
