/*
 * Adds reader-side tag storage to IReader: counting, fetching and deleting stored tags, the sleep
 * delay setting, and reading buffered tags as a list.
 */
package com.syderix.deviceapi.interfaces;

import com.syderix.deviceapi.entity.UHFTAGInfo;

import java.util.List;

public interface IUhfReader extends IReader{

  public int getAllTagTotalFromFlash(); 
  public boolean deleteAllTagToFlash();
  public List<UHFTAGInfo> getTagDataFromFlash();
  
  public boolean setReaderAwaitSleepTime(int i);
  public int getReaderAwaitSleepTime();
  
  public List<UHFTAGInfo> readTagFromBufferList();
}
