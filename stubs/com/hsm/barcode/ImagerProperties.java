// Stand-in (stubs/) for the Honeywell decoder library's imager facts; with no imager they stay 0.
package com.hsm.barcode;

public class ImagerProperties {
    public int FirmwareEngineID;
    public int Columns;
    public int Rows;
    public int AimerType;
    public int Optics;
}
