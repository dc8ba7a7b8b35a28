/*
 * Base device class holding a power-on flag that subclasses set.
 */
package com.syderix.deviceapi;

abstract class Device {
	protected boolean powerOn = false;
	
	public boolean isPowerOn() {
		return this.powerOn;
	}
	
	protected void setPowerOn(boolean flag) {
		this.powerOn = flag;
	}
	

}
