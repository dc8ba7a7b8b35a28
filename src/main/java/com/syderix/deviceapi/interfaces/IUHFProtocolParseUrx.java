/*
 * Extends the UHF protocol contract with reader-specific commands: antennas, antenna work time, IO
 * and relay control, work mode and trigger parameters, reader and destination IP settings, beep
 * status and soft reset. Each command comes as a pair. A SendData method builds the byte frame to
 * send, and the matching parse method takes the reply bytes and returns a success flag, a number,
 * bytes or a UhfIpConfig. A caller sends one frame and hands that command's reply to its paired
 * parser.
 */
package com.syderix.deviceapi.interfaces;

import com.syderix.deviceapi.entity.UhfIpConfig;

public interface IUHFProtocolParseUrx extends IUHFProtocolParse {

  public byte[] setAntSendData(char videoSouce, byte[] enableAnt);

  public boolean parseSetAntData(byte[] data);

  public byte[] getAntSendData();

  public byte[] parseGetAntData(byte[] data);

  public byte[] setAntWorkTimeSendData(byte paramType, int param);

  public boolean parseSetAntWorkTimeReceiveData(byte[] data);

  public byte[] getAntWorkTimeSendData(byte paramType);

  public int parseGetAntWorkTimeReceiveData(byte[] data);

  public byte[] setIOControlSendData(byte level, byte control_pin, byte relay);

  public boolean parseSetIOControlReceiveData(byte[] data);

  public byte[] getIOControlSendData();

  public byte[] parseGetIOControlReceiveData(byte[] data);

  public byte[] setWorkModeSendData(int param);

  public boolean parseSetWorkModeReceiveData(byte[] data);

  public byte[] getWorkModeSendData();

  public int parseGetWorkModeReceiveData(byte[] data);

  public byte[] setTriggerWorkModeParaSendData(int stopBarcodeTime, int stopTagTime, int stopIo,
      int stopInPacket);

  public boolean parseSetTriggerWorkModeParaReceiveData(byte[] data);

  public byte[] getTriggerWorkModeParaSendData();

  public int[] parseGetTriggerWorkModeParaReceiveData(byte[] data);

  public byte[] setReaderIpSendData(UhfIpConfig readIp);

  public boolean parseSetReaderIpData(byte[] data);

  public byte[] getReaderIpSendData();

  public UhfIpConfig parseGetReaderIpData(byte[] data);

  public byte[] setReaderDestIpSendData(UhfIpConfig destIp);

  public boolean parseSetReaderDestIpData(byte[] data);

  public byte[] getReaderDestIpSendData();

  public UhfIpConfig parseGetReaderDestIpData(byte[] data);

  public byte[] getReaderBeepStatusSendData();

  public int parseGetReaderBeepStatusData(byte[] data);

  /**
   * Redeclares the inherited beep pair with unchanged signatures, so one implementation serves
   * both interfaces.
   */
  @Override
  public byte[] getBeepSendData(boolean isOpen);

  @Override
  public boolean parseBeepData(byte[] data);

  public byte[] getSetSoftResetSendData();

  public boolean parseSetSoftResetData(byte[] data);
}
