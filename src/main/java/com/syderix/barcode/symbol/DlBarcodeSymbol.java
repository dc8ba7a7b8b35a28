/*
 * Maps AIM symbology identifier strings, a "]" followed by a letter and a modifier character, to
 * the integer symbology ids used by the library. Several modifiers of one letter often share an
 * id, and some different letters share one too. Any string not listed gives -1. The class is a
 * lazily created singleton, and its getNewSymbolId returns its input unchanged.
 */
package com.syderix.barcode.symbol;

public class DlBarcodeSymbol implements IBarcodeSymbol {
    private String TAG = DlBarcodeSymbol.class.getSimpleName();
    private static DlBarcodeSymbol single = null;

    private DlBarcodeSymbol() {
    }

    /**
     * Creates the instance on the first call. Because the method is synchronized, every caller
     * gets the same object.
     */
    public static synchronized DlBarcodeSymbol getInstance() {
        if (single == null) {
            synchronized (DlBarcodeSymbol.class) {
                if (single == null) {
                    single = new DlBarcodeSymbol();
                }
            }
        }

        return single;
    }

    // Maps an AIM symbology identifier to the internal symbology id, -1 if unknown
    public int getSymbolIdByAIM(String AIM) {
        // A switch on a String matches with equals, exactly and case-sensitively, and throws
        // NullPointerException for a null AIM. For example, "]C0" returns 3, "]c0" falls through
        // to -1, and "]C1" returns 31, the same as "]e0" to "]e3".
        switch (AIM) {
            case "]A0":
            case "]A1":
            case "]A3":
            case "]A4":
            case "]A5":
            case "]A7":
                return 4;
            case "]C0":
                return 3;
            case "]C1":
            case "]e0":
            case "]e1":
            case "]e2":
            case "]e3":
                return 31;
            case "]C2":
                return 52;
            case "]C4":
                return 53;
            case "]E0":
            case "]E3":
                return 7;
            case "]E4":
                return 6;
            case "]F0":
            case "]F2":
            case "]F4":
                return 1;
            case "]G0":
                return 5;
            case "]H0":
            case "]H1":
            case "]H3":
                return 2;
            case "]I0":
            case "]I1":
            case "]I3":
                return 45;
            case "]K0":
                return 48;
            case "]L0":
            case "]L1":
            case "]L2":
                return 11;
            case "]M0":
            case "]M1":
                return 23;
            case "]Q0":
            case "]Q1":
            case "]Q2":
            case "]Q3":
            case "]Q4":
            case "]Q5":
            case "]Q6":
                return 25;
            case "]R0":
                return 54;
            case "]S0":
                return 55;
            case "]T0":
                return 36;
            case "]U0":
            case "]U1":
            case "]U2":
            case "]U3":
                return 9;
            case "]X0":
                return 27;
            case "]d0":
            case "]d1":
            case "]d2":
            case "]d3":
            case "]d4":
            case "]d5":
            case "]d6":
                return 43;
            case "]g0":
            case "]g1":
            case "]g2":
            case "]g3":
            case "]g4":
            case "]g5":
            case "]g6":
            case "]g7":
            case "]g8":
            case "]g9":
                return 56;
            case "]o2":
                return 57;
            case "]z0":
            case "]z1":
            case "]z2":
            case "]z3":
            case "]z4":
            case "]z5":
            case "]z6":
            case "]z7":
            case "]z8":
            case "]z9":
            case "]zA":
            case "]zB":
            case "]zC":
                return 0;
        }

        // Anything not listed, including an identifier with data still attached such as "]C0123",
        // returns -1, so callers must pass the bare three-character identifier.
        return -1;
    }

    @Override
    public int getNewSymbolId(int symbolId) {
        return symbolId;
    }

}
