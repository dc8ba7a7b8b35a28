/*
 * Contract for translating one integer symbology id into another.
 */
package com.syderix.barcode.symbol;

public interface   IBarcodeSymbol {
	public int getNewSymbolId(int symbolId);
}
