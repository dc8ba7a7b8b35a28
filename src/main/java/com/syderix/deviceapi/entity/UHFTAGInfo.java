/*
 * Carries what is reported for one UHF tag: the EPC as text and as bytes, PC, antenna, RSSI, TID,
 * reserved and user bank contents, and two counters for streamed reads. Fields are set and read
 * through plain accessors with no checks, and each text field is null until it is set.
 */
package com.syderix.deviceapi.entity;

/**
 * UHF标签信息
 * 
 */
public class UHFTAGInfo {
  private String epc; //EPC字符串
  private String pc; //PC字符串
  private String ant; //读取标签的天线
  private String rssi; //读取标签的RSSI
  private String tid; //TID
  private String reserved; //Reserved,G2协议中包含kill区和access区
  private String user; //user区数据
  private byte[] epcBytes; //字节格式的EPC
  private int remain = -1; //获取流水标签时返回的剩余未上传标签数量，单次读取时为-1
  private int index = -1; //获取流水标签时，返回的该标签在总标签中的序号，单次读取时为-1
  
  public String getAnt() {
    return ant;
  }

  public String getEPC() {
    return epc;
  }

  public byte[] getEpcBytes() {
    return epcBytes;
  }

  /**
   * Returns -1 unless setIndex has been called with another value.
   */
  public int getIndex() {
    return index;
  }

  public String getPc() {
    return pc;
  }

  public int getRemain() {
    return remain;
  }

  public String getReserved() {
    return reserved;
  }

  public String getRssi() {
    return rssi;
  }

  public String getTid() {
    return tid;
  }

  public String getUser() {
    return user;
  }
  
  public void setAnt(String ant) {
    this.ant = ant;
  }

  public void setEPC(String epc) {
    this.epc = epc;
  }
  
  /**
   * Keeps a reference to the caller's array rather than a copy, so changes to that array show
   * through getEpcBytes.
   */
  public void setEpcBytes(byte[] epcBytes) {
    this.epcBytes = epcBytes;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setPc(String pc) {
    this.pc = pc;
  }
  
  public void setRemain(int i) {
    
  }

  public void setReserved(String reserved) {
    this.reserved = reserved;
  }

  public void setRssi(String rssi) {
    this.rssi = rssi;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public void setUser(String user) {
    this.user = user;
  }

}
