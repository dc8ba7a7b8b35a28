/*
 * Checked exception that adds no state of its own to Exception.
 */
package com.syderix.deviceapi.exception;

/**
 * 设置访问异常类
 *
 */
public class ConfigurationException extends Exception {

	private static final long serialVersionUID = -3812256749292167834L;

}
