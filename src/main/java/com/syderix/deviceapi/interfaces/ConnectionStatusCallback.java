package com.syderix.deviceapi.interfaces;

/**
 * 蓝牙连接状态回调
 * 
 */
public interface ConnectionStatusCallback<T> {

	/**
	 * 返回蓝牙连接状态
	 * 
	 * @param status
	 *            当前连接状态
	 * @param device
	 *            蓝牙设备
	 */
	public void getStatus(ConnectionStatus status, T device);

}
