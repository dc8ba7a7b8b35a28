// Stand-in (stubs/) for the Newland engine's setting help entry.
package com.telvavio.decoderapijni.bean;

public class AttrHelpBean {
}
