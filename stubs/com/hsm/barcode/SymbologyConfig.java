// Stand-in (stubs/) for the Honeywell decoder library's symbology settings.
package com.hsm.barcode;

public class SymbologyConfig {
    public int Flags;
    public int Mask;
    public int MaxLength;
    public int MinLength;
}
