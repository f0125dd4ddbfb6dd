package com.talnora.core.callback;

/**
 * 所有SDK回调的父接口
 */
public interface EfunCallBack {
}
