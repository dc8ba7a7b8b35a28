package com.syderix.deviceapi.interfaces;

/**
 * Called repeatedly with the RSSI of the current read, so larger values mean a stronger signal.
 */
public interface IUHFLocationCallback {
  /**
   * uhf命令回调方法
   * 
   * @param result
   *          当前读取的rssi值
   */
  public void getLocationValue(int result);
}
