package com.syderix.deviceapi.interfaces;

/**
 * 设备接口类
 * 
 * 
 */

public interface IReader {
  public static final char UPDATE_STM32 = '\u0000';

  /**
   * 设置BT是否响铃
   * 
   * @param ring
   * @return 是否成功响铃
   */
  public boolean setBeep(boolean ring);

  /**
   * 获取STM32版本号
   * 
   * @return 版本号
   */
  public String getSTM32Version();

  /**
   * 获取电池剩余电量
   * 
   * @return 电量
   */
  public int getBattery();

  /**
   * 扫描二维码（利用SDK的接口）
   * 
   * @return 扫描出的数据
   */
  public String scanBarcode();

  /**
   * 扫描二维码（利用SDK的接口）并返回各种参数
   * 
   * @return 所有数据
   */
  public byte[] scanBarcodeToBytes();

  /**
   * 设置读写器按键中断回调接口
   * 
   * @param callback
   */
  public void setKeyEventCallback(KeyEventCallback callback);
}
