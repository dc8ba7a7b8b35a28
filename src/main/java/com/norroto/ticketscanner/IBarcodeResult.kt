/*
 * Callback through which a scanner hands a scanned barcode string over.
 */
package com.norroto.ticketscanner

interface IBarcodeResult {
    fun getBarcode(barcode: String)
}
