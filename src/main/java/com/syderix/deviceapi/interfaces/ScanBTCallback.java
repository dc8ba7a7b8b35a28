package com.syderix.deviceapi.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Called once for each advertisement during a scan, so the same device can be reported more than
 * once.
 */
public interface ScanBTCallback {

  /**
   * 返回蓝牙扫描到的设备名和地址
   * 
   * @param device
   *          扫描到的设备
   * @param rssi
   * @param scanRecord
   */
  public void getDevices(BluetoothDevice device, int rssi, byte[] scanRecord);

}
