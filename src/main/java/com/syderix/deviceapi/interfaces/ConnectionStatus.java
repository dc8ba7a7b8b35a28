/*
 * Lists the three states a reader connection can report.
 */
package com.syderix.deviceapi.interfaces;

/**
 * 蓝牙连接状态
 * 
 */
public enum ConnectionStatus {
	CONNECTED, DISCONNECTED, CONNECTING
	
}
