/*
 * Holds the outcome of one barcode decode as plain mutable fields: decoded text, raw bytes, prefix
 * bytes, symbology number and name, AIM identifier, result and error codes, and decode time in
 * milliseconds. Callers fill it through the setters or the two-argument constructor and read it
 * back through the getters, with no validation in between.
 */
package com.syderix.deviceapi.entity;

/**
 * 二维类返回信息实体类
 *
 */
public class BarcodeEntity {
  private String barcodeData;
  private byte[] barcodeBytesData;
  private byte[] prefix;
  /**
   * Stays at -1 until setBarcodeSymbology is called, so an unset symbology reads differently from
   * a number that was set.
   */
  private int barcodeSymbology = -1;
  private String barcodeName;
  private int resultCode;
  private int decodeTime;
  private int errCode;
  private String aimId;

  public BarcodeEntity() {
    super();
  }
  
  /**
   * Builds a result that carries only the outcome code and decode time; every text and byte field
   * stays null and the symbology stays -1.
   */
  public BarcodeEntity(int resultCode, int time) {
    super();
    this.resultCode = resultCode;
    this.decodeTime = time;
  }
  
  /**
   * 获得条码AimID
   * @return条码类型包括一个AimID
   */
  public String getAimId() {
    return aimId;
  }

  /**
   * 获得十六进制条码数据
   * 
   * @return
   */
  public byte[] getBarcodeByteData() {
    return barcodeBytesData;
  }

  /**
   * 条码解码数据（解码成String类型）
   * 
   * @return
   */
  public String getBarcodeData() {
    return barcodeData;
  }

  /**
   * 获取条码类型名称
   * 
   * @return
   */
  public String getBarcodeName() {
    return barcodeName;
  }

  /**
   * 获取条码类型编号
   * 
   * @return
   */
  public int getBarcodeSymbology() {
    return barcodeSymbology;
  }

  /**
   * 获取解码时间（毫秒）
   * 
   * @return
   */
  public int getDecodeTime() {
    return decodeTime;
  }

  public int getErrCode() {
    return errCode;
  }

  public byte[] getPrefix() {
    return prefix;
  }

  public int getResultCode() {
    return resultCode;
  }

  public void setAimId(String aimId) {
    this.aimId = aimId;
  }

  /**
   * Stores the caller's array itself, so later changes to that array show through
   * getBarcodeByteData; setPrefix behaves the same way.
   */
  public void setBarcodeByteData(byte[] bytes) {
    this.barcodeBytesData = bytes;
  }

  public void setBarcodeData(String data) {
    this.barcodeData = data;
  }

  public void setBarcodeName(String symbology) {
    this.barcodeName = symbology;
  }

  public void setBarcodeSymbology(int symbology) {
    this.barcodeSymbology = symbology;
  }

  public void setDecodeTime(int decodeTime) {
    this.decodeTime = decodeTime;
  }

  public void setErrCode(int errCode) {
    this.errCode = errCode;
  }

  public void setPrefix(byte[] prefix) {
    this.prefix = prefix;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }
}
