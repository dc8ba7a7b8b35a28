package com.syderix.deviceapi.interfaces;

import com.syderix.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each command is a pair of methods. The ...SendData method builds the frame to send, and the
 * matching parse... method reads the reply to that same command.
 */
public interface IUHFProtocolParse {

  /**
   * Building the boot-jump frame starts the firmware update sequence. The order is jump to boot,
   * start update, then updating once per data chunk, then stop update.
   */
  public byte[] uhfJump2BootSendData(char isSure);

  public boolean parseUHFJump2BootData(byte[] data);

  public byte[] uhfStartUpdateSendData();

  public boolean parseUHFStartUpdateData(byte[] data);

  /**
   * Called once for each firmware chunk; the reply to each frame should be checked with
   * parseUHFUpdatingData before the next chunk is sent.
   */
  public byte[] uhfUpdatingSendData(byte[] data);

  public boolean parseUHFUpdatingData(byte[] data);

  public byte[] UHFStopUpdateSendData();

  public boolean parseUHFStopUpdateData(byte[] data);

  /**
   * 获取电池电量发送数据
   * 
   * @return
   */
  public byte[] getBatterySendData();

  /**
   * 获取电池电量数据
   * 
   * @param data
   * @return
   */
  public int parseBatteryData(byte[] data);

  public byte[] getVersionSendData();

  public String parseVersionData(byte[] data);
  
  /**
   * 获取STM32版本发送数据
   * 
   * @return
   */
  public byte[] getSTM32VersionSendData();

  /**
   * 获取STM32版本数据
   * 
   * @param data
   * @return
   */
  public String parseSTM32VersionData(byte[] data);

  /**
   * 获取温度发送数据
   * 
   * @return
   */
  public byte[] getTemperatureSendData();

  /**
   * 获取温度数据
   * 
   * @param data
   * @return
   */
  public int parseTemperatureData(byte[] data);

  public byte[] getCWSendData();

  public int parseGetCWData(byte[] data);

  /**
   * Takes the value as a char, unlike setPowerSendData, so callers must narrow an int before
   * passing it.
   */
  public byte[] setCWSendData(char power);

  public boolean parseSetCWData(byte[] data);

  /**
   * 获取发射功率发送数据
   * 
   * @return
   */
  public byte[] getPowerSendData();

  /**
   * 获取发射功率数据
   * 
   * @param data
   * @return
   */
  public int parseGetPowerData(byte[] data);

  /**
   * 设置发射功率发送数据
   * 
   * @param power
   * @return
   */
  public byte[] setPowerSendData(int power);

  /**
   * 设置发射功率数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetPowerData(byte[] data);

  public byte[] getProtocolSendData();

  public int parseGetProtocolData(byte[] data);

  public byte[] setProtocolSendData(int mode);

  public boolean parseSetProtocolData(byte[] data);

  /**
   * 设置跳频发送数据
   * 
   * @param num
   *          频点个数
   * @return
   */
  public byte[] setJumpFrequencySendData(int num);

  /**
   * 设置跳频数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetJumpFrequencyData(byte[] data);

  /**
   * 获取匹配的频点发送数据
   * 
   * @return
   */
  public byte[] getFrequencyModeSendData();

  /**
   * 获取匹配的频点数据
   * 
   * @param data
   * @return
   */
  public byte parseGetFrequencyModeData(byte[] data);

  /**
   * 设置匹配的频点
   * 
   * @param mode
   * @return
   */
  public byte[] setFrequencyModeSendData(int mode);

  /**
   * 设置匹配频点数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetFrequencyModeData(byte[] data);

  /**
   * 获取EPC（+TID）（+USER）发送数据
   * 
   * @return
   */
  public byte[] getEPCTIDModeSendData(char wordAdd, char maskwordCnt);

  /**
   * 获取EPC（+TID）（+USER）数据
   * 
   * @param data
   * @return
   */
  public byte[] parseGetEPCTIDModeData(byte[] data);

  /**
   * 设置EPC+TID+User发送数据
   * 
   * @return
   */
  public byte[] setEPCAndTIDUserModeSendData(int wordAdd, int wordCnt);

  /**
   * 设置EPC+TID+User数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetEPCAndTIDUserModeData(byte[] data);

  /**
   * 设置EPC+TID发送数据
   * 
   * @return
   */
  public byte[] setEPCAndTIDModeSendData();

  /**
   * 设置EPC+TID数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetEPCAndTIDModeData(byte[] data);

  /**
   * 设置EPC发送数据
   * 
   * @return
   */
  public byte[] setEPCModeSendData();

  /**
   * 设置EPC数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetEPCModeData(byte[] data);

  /**
   * 设置标签过滤
   * 
   * @param type
   * @param sourceBit
   * @param startBit
   * @param mask
   * @return
   */
  public byte[] setFilterSendData(char type, int sourceBit, int startBit, String mask);

  /**
   * 设置过滤数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetFilterData(byte[] data);

  /**
   * 开始盘存标签发送数据
   * 
   * @return
   */
  public byte[] getStartInventoryTagSendData();

  /**
   * 开始盘存标签数据
   * 
   * @param data
   * @return
   */
  public boolean parseStartInventoryTagData(byte[] data);

  /**
   * 停止盘存标签发送数据
   * 
   * @return
   */
  public byte[] getStopInventorySendData();

  /**
   * 停止盘存标签数据
   * 
   * @param data
   * @return
   */
  public boolean parseStopInventoryData(byte[] data);

  /**
   * Builds the request for buffered tags; its reply is decoded by either parseReadTagData_EPC or
   * parseReadTagDataEPC_TID_USER.
   */
  public byte[] getReadTagSendData();

  /**
   * 解析盘存后上传的标签数据
   * 
   * @return
   */
  public List<UHFTAGInfo> parseReadTagData_EPC(byte[] data);

  /**
   * 解析盘存后上传的标签数据
   * 
   * @return
   */
  public List<UHFTAGInfo> parseReadTagDataEPC_TID_USER(byte[] data);

  /**
   * 获取标签Fast_ID发送数据
   * 
   * @return
   */
  public byte[] getFastIDSendData();

  /**
   * 获取标签Fast_ID数据
   * 
   * @param data
   * @return
   */
  public boolean parseGetFastIdData(byte[] data);

  /**
   * 设置标签Fast_ID发送数据
   * 
   * @param powerLevel
   * @return
   */
  public byte[] setFastIdSendData(int powerLevel);

  /**
   * 设置标签Fast_ID数据
   * 
   * @param data
   * @return
   */
  public boolean parseFastIdData(byte[] data);

  /**
   * 获取标签TIDFocus发送数据
   * 
   * @return
   */
  public byte[] getTagfocusSendData();

  /**
   * 获取标签TIDFocus数据
   * 
   * @param data
   * @return
   */
  public int parseGetTagfocusData(byte[] data);

  /**
   * 设置标签TIDFocus发送数据
   * 
   * @param on
   * @return
   */
  public byte[] setTagfocusSendData(char on);

  /**
   * 设置标签TIDFocus数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetTagfocusData(byte[] data);

  /**
   * 获取RF_Link发送数据
   * 
   * @return
   */
  public byte[] getRFLinkSendData();

  /**
   * 获取RF_Link数据
   * 
   * @param data
   * @return
   */
  public int parseGetRFLinkData(byte[] data);

  /**
   * 设置RF_Link发送数据
   * 
   * @param RFlink
   * @return
   */
  public byte[] setRFLinkSendData(int RFlink);

  /**
   * 设置RF_Link数据
   * 
   * @param data
   * @return
   */
  public boolean parseSetRFLinkData(byte[] data);

  /**
   * The flash methods follow a count, then read, then delete cycle. Deleting before reading would
   * lose any stored tags.
   */
  public byte[] btDeleteAllTagToFlashSendData();

  public boolean parseBtDeleteAllTagToFlashData(byte[] data);

  public byte[] btGetAllTagNumFromFlashSendData();

  /**
   * Returns the number of tags held in reader flash.
   */
  public int parseBtGetAllTagNumFromFlashData(byte[] data);

  public byte[] btGetTagDataFromFlashSendData();

  public byte[] parseBtGetTagDataFromFlashData(byte[] data);

  public byte[] getReaderAwaitSleepTimeSendData();

  public int parseGetReaderAwaitSleepTimeData(byte[] data);

  public byte[] setReaderAwaitSleepTimeSendData(char sleepTime);

  public boolean parseSetReaderAwaitSleepTimeData(byte[] data);

  /**
   * Several parameters are chars because the values go into the frame one at a time.
   */
  public byte[] GBTagLockSendData(String enPasswd, char lockType, int maskAddr, int maskBit,
      String maskBank, char lockMode, char account, char maskMarks);

  public boolean parseGBTagLockData(byte[] data);

  /**
   * No block-write builder in this interface pairs with this parser except blockWriteDataSendData.
   */
  public boolean parseBlockWriteData(byte[] data);

  public byte[] getReadSendData(String enPasswd, int memBank, int offset, int blockCnt,
      String maskBank, int maskAddr, int maskBit, int maskLength);

  public String parseReadData(byte[] data);

  public byte[] getWriteSendData(String enPasswd, int memBank, int offset, int blockCnt,
      String data, int maskAddr, int maskBit, int maskLength, String maskBank);

  public boolean parseWriteData(byte[] data);

  public byte[] getLockSendData(String enPasswd, int lockType, int gBLockType, int isMulitTag,
      String maskBank, String maskAddr);

  public boolean parseLockData(byte[] data);

  public byte[] getKillSendData(String enPasswd, int account, int destBit, int maskLength,
      String maskBank);

  public boolean parseKillData(byte[] data);

  public byte[] blockEraseDataSendData(String enPasswd, char memBank, int offset, int blockCnt,
      String beypasswd, char account, int markadr, char markbit);

  public boolean parseBlockEraseDataData(byte[] data);

  public byte[] blockWriteDataSendData(String enPasswd, char memBank, int offset, int blockCnt,
      String data, char account, int markadr, char markbit, String marks);

  /**
   * Mirrors IUHF.generateLockCode; the list holds LockBank_ values and the mode holds a LockMode_
   * value.
   */
  public String generateLockCode(ArrayList<Integer> wLockList, int isUnlockMode);

  /**
   * 蜂鸣发送数据
   * 
   * @param isOpen
   * @return
   */
  public byte[] getBeepSendData(boolean isOpen);

  /**
   * 蜂鸣数据
   * 
   * @param data
   * @return
   */
  public boolean parseBeepData(byte[] data);

  public byte[] getGen2SendData();

  public byte[] parseGetGen2Data(byte[] data);

  /**
   * All fourteen Gen2 fields are passed in one frame, so changing one field still means supplying
   * the current value of every other field.
   */
  public byte[] setGen2SendData(char Target, char Action, char MemBank, char Tagencoding,
      char TagFocus, char FastID, char EPCMemExtReq, char A, char B, char Q, char M,
      char DRValue, char tRDestroy, char rssiThreshold);

  public boolean parseSetGen2Data(byte[] data);

  /**
   * 获取标签数据
   * 
   * @return
   */
  public byte[] getInventorySingleTagSendData();

  /**
   * 获取标签数据
   * 
   * @param data
   * @return
   */
  public UHFTAGInfo parseInventorySingleTagData(byte[] data);

  /**
   * 连续获取标签数据
   * 
   * @param data
   * @return
   */
  public UHFTAGInfo parseContinuousInventoryTagData(byte[] data);

  public byte[] setR6WorkmodeSendData(char workMode);

  public boolean parseSetR6WorkModeData(byte[] data);

  public byte[] getScanBarcodeSendData();

  public byte[] parseBarcodeData(byte[] data);

}
