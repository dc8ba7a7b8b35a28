// Stand-in (stubs/) for the Honeywell decoder library's listener; the real library needs the device.
package com.hsm.barcode;

public interface DecoderListener {
    boolean onKeepGoingCallback();

    boolean onMultiReadCallback();
}
