package com.syderix.deviceapi.interfaces;

public interface IBarcodePictureCallback {
  /**
   * These constants are bytes while onPictureTaken receives fmt as an int, so compare after
   * widening.
   */
  public static final byte IMG_FORMAT_BMP = (byte) 3;
  public static final byte IMG_FORMAT_JPEG = (byte) 1;
  public static final byte IMG_FORMAT_TIFF = (byte) 4;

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
  public void onPictureTaken(int height, int wight, int fmt, byte[] data);
}
