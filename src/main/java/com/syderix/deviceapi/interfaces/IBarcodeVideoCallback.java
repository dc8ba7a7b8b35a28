package com.syderix.deviceapi.interfaces;

/**
 * Called once for each frame after startVideo; height comes before width, as in the picture
 * callback.
 */
public interface IBarcodeVideoCallback {
  /**
   * 回调函数
   * 
   * @param height
   *          图像高度
   * @param wight
   *          图像宽度
   * @param fmt
   *          图像格式
   * @param data
   *          图像数据
   */
  public void onVideoFrame(int height, int wight, int fmt, byte[] data);
}
