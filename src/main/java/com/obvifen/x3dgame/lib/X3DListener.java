package com.obvifen.x3dgame.lib;

/**
 * 引擎对话框的回调
 */
public interface X3DListener {
    void x3dCallback();
}
