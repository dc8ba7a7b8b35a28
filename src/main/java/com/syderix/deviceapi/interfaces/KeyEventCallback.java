package com.syderix.deviceapi.interfaces;

/**
 * 按键事件回调接口
 * 
 */
public interface KeyEventCallback {
  /**
   * 读写器按下按键时回调该方法
   * 
   * @param keycode
   */
  public void onKeyDown(int keycode);
}
