package com.syderix.deviceapi.entity;

/**
 * Network address settings of a UHF reader, as the IUHFURx and IUHFProtocolParseUrx interfaces
 * pass them.
 */
public class UhfIpConfig {
}
