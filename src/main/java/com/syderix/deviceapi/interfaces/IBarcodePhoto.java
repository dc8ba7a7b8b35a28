package com.syderix.deviceapi.interfaces;

import android.view.Surface;

/**
 * Preview, video and still capture share one camera surface, so setPreviewDisplay needs to come
 * before startPreview.
 */
public interface IBarcodePhoto {

  /**
   * 拍照
   * 
   * @param callback
   *          回调函数
   */
  public void takePicture(IBarcodePictureCallback callback);

  /**
   * 开始照相预览
   * 
   */
  public void startPreview();

  /**
   * 开启视频流
   * 
   * @param callback
   *          回调函数
   */
  public void startVideo(IBarcodeVideoCallback callback);

  /**
   * 停止照相预览
   * 
   */
  public void stopPreview();

  /**
   * 设置surface
   * @param surface
   */
  public void setPreviewDisplay(Surface surface);
}
