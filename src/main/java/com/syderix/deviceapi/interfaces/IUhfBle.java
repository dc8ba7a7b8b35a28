/*
 * Joins the UHF tag contract with the stored-tag reader contract and adds a few extra operations.
 */
package com.syderix.deviceapi.interfaces;

import com.syderix.deviceapi.entity.UHFTAGInfo;

import java.util.List;

public interface IUhfBle extends IUHF, IUhfReader{

  public boolean uhfJump2BootSTM32();
  
  public boolean setR6Workmode(int workmode);
  
  public List<UHFTAGInfo> readTagFromBufferList_EpcTidUser();
}
