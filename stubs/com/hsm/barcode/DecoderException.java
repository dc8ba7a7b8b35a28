// Stand-in (stubs/) for the Honeywell decoder library's exception; the real library needs the device.
package com.hsm.barcode;

public class DecoderException extends Exception {
    private final int errorCode;

    public DecoderException(int errorCode) {
        super("decoder error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
