package com.syderix.deviceapi.interfaces;

import android.content.Context;

import com.syderix.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayList;

/**
 * 超高频接口（包括G2标签的盘存、读、写、锁定、销毁和EPC、TID+User盘存整合等）
 * 
 */
public interface IUHF {

  public final static char UPDATE_UHF = '\u0001';

  public final static int Bank_RESERVED = 0;
  public final static int Bank_EPC = 1;
  public final static int Bank_TID = 2;
  public final static int Bank_USER = 3;

  public final static int LockBank_KILL = 0x10;
  public final static int LockBank_ACCESS = 0x20;
  public final static int LockBank_EPC = 0x30;
  public final static int LockBank_TID = 0x40;
  public final static int LockBank_USER = 0x50;

  public static final int LockMode_OPEN = 0x20;
  public static final int LockMode_LOCK = 0x10;
  public static final int LockMode_POPEN = 0x40;
  public static final int LockMode_PLOCK = 0x30;
  
  /**
   * 返回读写器连接状态
   * 
   * @return 连接状态
   */
  public ConnectionStatus getConnectStatus();

  /**
   * 设置蓝牙连接状态的回调函数
   * 
   * @param callback
   */
  public void setConnectionStatusCallback(ConnectionStatusCallback<Object> callback);

  /**
   * 获取UHF版本号
   * 
   * @return 版本号
   */
  public String getVersion();

  /**
   * 初始化上下文环境
   * 
   * @param context
   * @return 是否初始化成功
   */
  public boolean init(Context context);

  /**
   * 释放资源
   * 
   * @return 是否释放成功
   */
  public boolean free();

  /**
   * 获取uhf模块工作状态
   * 
   * @return 工作状态
   */
  public boolean isWorking();

  /**
   * 设置频率模式
   * 
   * @param mode
   *          频率模式
   * @return 是否设置成功
   * 
   * @see getFrequencyMode
   */
  public boolean setFrequencyMode(int mode);

  /**
   * uhf关闭后读取读写器存储的EPC+TID+User区的方式连续盘点标签
   * 
   * @param wordAdd
   *          地址
   * @param wordCnt
   *          读取的长度
   * @return 是否设置成功
   * 
   * @see getEPCAndTIDUserModeEx
   */
  public boolean setEPCAndTIDUserMode(int wordAdd, int wordCnt);

  /**
   * uhf读取读写器存储的EPC+TID+User区(无论模块是否打开)的方式连续盘点标签
   * 
   * @param wordPtr
   *          地址
   * @param wordCnt
   *          读取的长度
   * @param pwd
   *          密码
   * @param bank
   *          读取内存(1:EPC 2:TID 3:USER)
   * @return 是否设置成功
   * 
   * @see getEPCAndTIDUserMode
   */
  public boolean setEPCAndTIDUserModeEx(int wordPtr, int wordCnt, int pwd, int bank,
      int sourceBit);

  /**
   * 标签过滤
   * 
   * @param type
   *          过滤匹配方式
   * @param sourceBit
   *          过滤的内存选择
   * @param startBit
   *          起始位置
   * @param data
   *          数据
   * @return 是否设置成功
   */
  public boolean setFilter(int type, int sourceBit, int startBit, String data);

  /**
   * 开始盘存标签
   * 
   * @return 是否开启盘存标签
   * 
   * @see stopInventory
   * @see readTagFromBuffer
   */
  public boolean startInventoryTag();

  /**
   * 停止盘存标签
   * 
   * @return 是否停止
   * 
   * @see startInventoryTag
   * @see readTagFromBuffer
   */
  public boolean stopInventory();

  /**
   * 读取读写器缓存读取到的标签数据
   * 
   * @return uhf标签信息
   */
  public UHFTAGInfo readTagFromBuffer();

  /**
   * 读取读写器内部存储的标签
   * 
   * @return uhf标签信息
   */
  public UHFTAGInfo inventorySingleTag();

  /**
   * Fast ID处理标签的情况下是否过滤标签
   * 
   * @param filter
   *          是否过滤
   * @return 是否设置成功
   * 
   * @see setTagFocus
   */
  public boolean setFastID(boolean filter);

  /**
   * 设置uhf是否过滤同一张标签
   * 
   * @param filter
   *          是否过滤
   * @return 是否设置成功
   * 
   * @see setFastID
   */
  public boolean setTagFocus(boolean filter);

  /**
   * 设置uhf读取标签数据的方式（参数不同）
   * 
   * @param pwd
   *          密码（协议默认“00000000”）
   * @param memBank
   *          读取memBank区数据（0：Reserve区；1：EPC区；2：TID区；3：USER区）
   * @param offset
   *          地址偏移量
   * @param blockCnt
   *          读取的字Word，即两字节个数
   * @return 返回读到的数据串
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public String readData(String pwd, int memBank, int offset, int blockCnt);

  public String readData(String password, int startAddr, int block, int accessPasswd,
      String maskAddr, int maskBit, int m, int n);

  /**
   * 写标签数据
   * 
   * @param memBank
   *          读取memBank区数据（0：Reserve区；1：EPC区；2：TID区；3：USER区）
   * @param offset
   *          地址偏移量
   * @param blockCnt
   *          读取的字节个数（注意：3的倍数：4字节写）
   * @param enPasswd
   *          16进制密码
   * @param data
   *          写入内存的数据
   * @return 是否写数据成功
   * 
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public boolean writeData(String enPasswd, int memBank, int offset, int blockCnt, String data);

  public boolean writeData(String password, int memBank, int offset, int blockCnt, String data,
      int maskAddr, int maskBit, int maskLength, String maskBank);

  /**
   * 锁内存
   * 
   * @param memBank
   *          锁定的BANK地址(0Fh-主动锁定，执行lock过程后当前状态对掉电免疫)
   * @param action
   *          锁定操作
   * @param enPasswd
   *          16进制保护密码
   * @return 是否锁内存成功
   * 
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public boolean lockMem(String enPasswd, int memBank, int action, int password, String maskAddr,
      String maskBit);

  public boolean lockMem(String enPasswd, String generate);

  /**
   * 销毁标签
   * 
   * @param enPasswd
   * @return 是否删除标签成功
   * 
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public boolean killTag(String enPasswd);

  public boolean killTag(String password, int account, int maskStart, int maskLen,
      String maskBank);

  /**
   * 块擦除
   * 
   * @param memBank
   *          读取memBank区数据（0：Reserve区；1：EPC区；2：TID区；3：USER区）
   * @param offset
   *          地址偏移量
   * @param blockCnt
   *          读取的字个数（字：两个字节）
   * @param enPasswd
   *          16进制密码
   * @return 是否擦除成功
   * 
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public boolean eraseData(String enPasswd, int memBank, int offset, int blockCnt);

  public boolean eraseData(String password, int memBank, int offset, int blockCnt, String maskAddr,
      int maskBit, int n, int m);

  /**
   * 块写数据
   * 
   * @param memBank
   *          读取memBank区数据（0：Reserve区；1：EPC区；2：TID区；3：USER区）
   * @param offset
   *          地址偏移量
   * @param blockCnt
   *          读取的字Word，即两字节个数
   * @param data
   *          写入内存的数据
   * @param password
   *          16进制密码
   * @return 是否写数据成功
   * 
   * @see readData
   * @see writeData
   * @see blockWriteData
   * @see eraseData
   * @see lockMem
   * @see killTag
   */
  public boolean blockWriteData(String password, int memBank, int offset, int blockCnt, String data,
      int maskAddr, int maskBit, int maskLength, String maskBank);

  /**
   * GB标签锁
   * 
   * @param enPasswd
   *          锁定口令
   * @param lockType
   *          被锁定体{(0-用户区1-EPC 2-TID 3-Access Passwd 4-Kill Passwd)}
   * @param gBLockType
   *          锁定类型（0-解锁，1-解永久锁，2-锁定，3-永久锁）
   * @param isMulitTag
   *          是否有多标签的信道集工作方式（不可用）
   * @return 返回是否进行锁操作
   * 
   * @see uhfGBTagLock
   */
  public boolean uhfGBTagLock(String enPasswd, int lockType, int gBLockType, int isMulitTag);

  public boolean uhfGBTagLock(String password, int tid, int block, int accessPasswd, String maskAddr,
      int maskBit, int m, int n);

  /**
   * 块永久擦除
   * 
   * @param enPasswd
   *          密码
   * @param area
   *          擦除的块(1：前128块，2：128块以上部分)
   * @param startBlock
   *          起始地址
   * @param endBlock
   *          结束地址
   * @param beyPwd
   * @param blockData
   * @return 是否擦除成功
   * 
   * @see uhfBlockPermalock
   */
  public boolean uhfBlockPermalock(String enPasswd, int area, int startBlock, int endBlock,
      String beyPwd, int account, int maskAddr, int maskBit, int m, byte[] blockData);

  /**
   * 生成锁定码
   * 
   * @param lockList
   *          要锁定的区域
   * @param mode
   *          锁定模式
   * @return 锁定码
   */
  public String generateLockCode(ArrayList<Integer> lockList, int mode);

  /**
   * 获取CW
   * 
   * @return CW值
   */
  public int getCW();

  /**
   * 设置CW
   * 
   * @param flag
   * @return 是否设置成功
   */
  public boolean setCW(int flag);

  /**
   * 获取EPC+TID+User模式
   * 
   * @return 模式数据
   */
  public byte[] getEPCAndTIDUserMode();

  /**
   * 获取EPC+TID+User模式，结果写入各数组的第一个元素
   * 
   * @return 结果码
   */
  public int getEPCAndTIDUserModeEx(int[] mode, int[] wordPtr, int[] wordCnt, int[] bank);

  /**
   * 设置EPC+TID模式
   * 
   * @return 是否设置成功
   */
  public boolean setEPCAndTIDMode();

  /**
   * 设置EPC模式
   * 
   * @return 是否设置成功
   */
  public boolean setEPCMode();

  /**
   * 获取频率模式
   * 
   * @return 频率模式
   */
  public int getFrequencyMode();

  /**
   * 设置跳频
   * 
   * @param frequency
   *          频点
   * @return 是否设置成功
   */
  public boolean setFreHop(float frequency);

  /**
   * 获取Gen2参数
   * 
   * @return Gen2参数
   */
  public char[] getGen2();

  /**
   * 设置Gen2参数
   * 
   * @return 是否设置成功
   */
  public boolean setGen2(int target, int action, int memBank, int tagEncoding, int tagFocus,
      int fastID, int epcMemExtReq, int a, int b, int q, int m, int drValue, int trDestroy,
      int rssiThreshold);

  /**
   * 获取发射功率
   * 
   * @return 功率
   */
  public int getPower();

  /**
   * 设置发射功率
   * 
   * @param power
   * @return 是否设置成功
   */
  public boolean setPower(int power);

  /**
   * 获取协议
   * 
   * @return 协议
   */
  public int getProtocol();

  /**
   * 设置协议
   * 
   * @param protocol
   * @return 是否设置成功
   */
  public boolean setProtocol(int protocol);

  /**
   * 获取工作时间和等待时间
   * 
   * @return 参数数组
   */
  public int[] getPwm();

  /**
   * 设置工作时间和等待时间
   * 
   * @param workTime
   * @param waitTime
   * @return 是否设置成功
   */
  public boolean setPwm(int workTime, int waitTime);

  /**
   * 获取QT参数
   * 
   * @return QT参数
   */
  public int[] getQTPara();

  /**
   * 设置QT参数
   * 
   * @param enable
   * @return 是否设置成功
   */
  public boolean setQTPara(boolean enable);

  /**
   * 获取RF_Link
   * 
   * @return RF_Link
   */
  public int getRFLink();

  /**
   * 设置RF_Link
   * 
   * @param mode
   * @return 是否设置成功
   */
  public boolean setRFLink(int mode);

  /**
   * 获取温度
   * 
   * @return 温度
   */
  public int getTemperature();

  /**
   * 进入升级引导模式
   * 
   * @return 是否成功
   */
  public boolean uhfJump2Boot();

  /**
   * 开始升级
   * 
   * @return 是否成功
   */
  public boolean uhfStartUpdate();

  /**
   * 停止升级
   * 
   * @return 是否成功
   */
  public boolean uhfStopUpdate();

  /**
   * 发送升级数据
   * 
   * @param data
   * @return 是否成功
   */
  public boolean uhfUpdating(byte[] data);
}
