/*
 * Turns a symbology id into a readable name for display. One lazily created shared instance
 * answers getBarcodeName through a switch over a fixed set of ids that has gaps. The class keeps
 * no other state, so the only call order it needs is to get the instance through getInstance
 * before asking for names.
 */
package com.syderix.barcode;

/**
 * Names of the symbology ids that {@link com.syderix.barcode.symbol.DlBarcodeSymbol} maps the AIM
 * identifiers to, after the AIM code characters (ISO/IEC 15424).
 */
public class BarcodeSymbolUtility {
    /**
     * Null until the first getInstance call, then it holds the one instance for as long as the
     * class stays loaded.
     */
    private static BarcodeSymbolUtility single = null;

    private BarcodeSymbolUtility() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized BarcodeSymbolUtility getInstance() {
        if (single == null) {
            single = new BarcodeSymbolUtility();
        }
        return single;
    }

    // "Unknown" for -1, the id of an unknown AIM identifier, and for any id not listed
    public String getBarcodeName(int symbolId) {
        // The ids have gaps, so 8, 10 and 12 to 22, for example, have no case and fall through to
        // the final return.
        switch (symbolId) {
            case 0:
                return "Aztec";
            case 1:
                return "Codabar";
            case 2:
                return "Code 11";
            case 3:
                return "Code 128";
            case 4:
                return "Code 39";
            case 5:
                return "Code 93";
            case 6:
                return "EAN-8";
            case 7:
                return "EAN-13";
            case 9:
                return "MaxiCode";
            case 11:
                return "PDF417";
            case 23:
                return "MSI";
            case 25:
                return "QR Code";
            case 27:
                return "Other";
            case 31:
                return "GS1-128/GS1 DataBar";
            case 36:
                return "Code 49";
            case 43:
                return "Data Matrix";
            case 45:
                return "Interleaved 2 of 5";
            case 48:
                return "Code 16K";
            case 52:
                return "AIM-128";
            case 53:
                return "ISBT 128";
            case 54:
                return "IATA 2 of 5";
            case 55:
                return "Industrial 2 of 5";
            case 56:
                return "Grid Matrix";
            case 57:
                return "OCR";
        }

        return "Unknown";
    }
}
