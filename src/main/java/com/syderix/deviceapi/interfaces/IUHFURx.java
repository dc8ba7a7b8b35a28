package com.syderix.deviceapi.interfaces;

import com.syderix.deviceapi.entity.UhfIpConfig;

/**
 * Reader with several antennas, IO pins and network setup. Most setters report only success, and
 * getErrCode holds the failure detail.
 */
public interface IUHFURx extends IUHF{
  /**
   * 设置天线
   * @param state
   * @return 是否设置成功
   */
  public boolean setAnt(byte[] state);
  
  /**
   * 获取当前天线状态
   * @return 天线状态
   */
  public byte[] getAnt();
  
  /**
   * 对所选的天线执行时间控制
   * @param index
   * @param time
   * @return 是否设置成功
   */
  public boolean setAntWorkTime(byte index, int time);
  
  /**
   * 读取所选的天线执行的时间
   * @param index
   * @return  返回当前时间
   */
  public int getAntWorkTime(byte index);
  
  /**
   * 设置继电器的状态
   * @param delay
   * @return 是否设置成功
   */
  public boolean setRelayStatus(byte delay);
  
  /**
   * 获取当前输入引脚状态
   * @return 当前输入引脚状态
   */
  public byte[] getInputStatus();
  
  /**
   * 获取UHF RFID的工作模式
   * @return 当前工作模式
   */
  public int getWorkMode();
  
  /**
   * 设置工作模式
   * @param mode 工作模式参数
   * @return 是否设置成功
   */
  public boolean setWorkMode(int mode);
  
  /**
   * 设置触发模式参数
   * @param stopBarcodeTime 扫码异常停止运行时间
   * @param stopTagTime 盘到标签停止运行时间
   * @param stopIo 输入端口状态改变停止运行时间
   * @param stopInPacket 第一次读到标签后生成数据包停止运行时间
   * @return 是否设置成功
   */
  public boolean setTriggerWorkModePara(int stopBarcodeTime, int stopTagTime, int stopIo, int stopInPacket);
  
  
  /**
   * 获取触发模式参数
   * @return 返回模式参数
   */
  public int[] getTriggerWorkModePara();
  
  /**
   * 设置UHF RFID读写器的IP地址
   * @param ip
   * @return 是否设置成功
   */
  public boolean setUhfReaderIP(UhfIpConfig ip);
  
  
  /**
   * 获取UHF RFID读写器的IP地址
   * @return 返回UHF RFID读写器的IP地址
   */
  public UhfIpConfig getUhfReaderIP();
  
  /**
   * 设置目标IP地址
   * @param ip
   * @return 是否设置成功
   */
  public boolean setDestIP(UhfIpConfig ip);
  
  
  /**
   * 获取目标IP地址
   * @return 返回目标IP地址
   */
  public UhfIpConfig getDestIP();
  
  /**
   * 启用蜂鸣器
   * @return 是否启用成功
   */
  public boolean enableBeep();
  
  /**
   * 关闭蜂鸣器
   * @return 蜂鸣器是否关闭成功
   */
  public boolean disableBeep();
  
  /**
   * 判断蜂鸣器是否启动
   * @return 是否启动
   */
  public boolean isEnableBeep();
  
  /**
   * 读写器软件复位
   * @return 是否复位成功
   */
  public boolean softwareReset();
  
  /**
   * 获取错误码
   * @return 错误码
   */
  public int getErrCode();
}
