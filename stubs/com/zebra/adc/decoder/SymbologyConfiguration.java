// Stand-in (stubs/) for the decoder library's symbology helper; it hands the settings to the
// Decoder stand-in.
package com.zebra.adc.decoder;

import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.SymbologyConfig;

public class SymbologyConfiguration {

    public enum BarcodeSymbologyID {
    }

    public boolean SetSymbologySettings(Decoder decoder, BarcodeSymbologyID symbologyId,
                                        SymbologyConfig config) {
        try {
            decoder.setSymbologyConfig(config);
            return true;
        } catch (DecoderException e) {
            return false;
        }
    }
}
