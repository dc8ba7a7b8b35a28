/*
 * Eagerly created singleton kept for older callers. getBarcodeDecoder returns whatever
 * Barcode2DFactory.getInstance().getBarcodeDecoder() returns, so decoder selection happens
 * entirely in that factory.
 */
package com.syderix.barcode;

import com.syderix.barcode.barcode2d.Barcode2DFactory;

/**
 * @deprecated replaced by {@link com.syderix.barcode.barcode2d.Barcode2DFactory}
 */
@Deprecated
public class BarcodeFactory {
    private static BarcodeFactory barcodeFactory = new BarcodeFactory();

    private BarcodeFactory() {
    }

    public static BarcodeFactory getInstance() {
        return barcodeFactory;
    }

    /**
     * 获取解码器对象
     */
    public BarcodeDecoder getBarcodeDecoder() {
        return Barcode2DFactory.getInstance().getBarcodeDecoder();
    }
}
