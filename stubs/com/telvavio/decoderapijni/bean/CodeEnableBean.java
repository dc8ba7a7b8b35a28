// Stand-in (stubs/) for the Newland engine's symbology list entry.
package com.telvavio.decoderapijni.bean;

public class CodeEnableBean {
}
