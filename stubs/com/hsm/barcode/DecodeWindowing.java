// Stand-in (stubs/) for the Honeywell decoder library's decode window type.
package com.hsm.barcode;

public class DecodeWindowing {
    public static class DecodeWindow {
    }
}
