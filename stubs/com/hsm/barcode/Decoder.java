// Stand-in (stubs/) for the Honeywell imager and its native decoder, which need the device.
// No image is taken: the label in front of the imager is the system property "hsm.label", its first
// character the Honeywell code id and the rest the data (for example "sT-1001"). waitForDecode
// reads it; with none it times out (error 5) as the imager would, and it stops early (error 11)
// when the listener says not to keep going. Settings are taken and not applied. Until
// connectDecoderLibrary has run, and after disconnectDecoderLibrary, the listener, exposure and
// decode calls fail with this stand-in's own error code 1, a decode under way included.
package com.hsm.barcode;

import java.nio.charset.StandardCharsets;

public class Decoder {
    public static final String LABEL_PROPERTY = "hsm.label";
    private static final int RESULT_ERR_TIMEOUT = 5;
    private static final int RESULT_ERR_CANCEL = 11;
    private static final int RESULT_ERR_NOT_CONNECTED = 1;

    private DecoderListener listener;
    private byte[] barcode = new byte[0];
    private byte codeId;
    private volatile boolean connected;

    private void checkConnected() throws DecoderException {
        if (!connected) {
            throw new DecoderException(RESULT_ERR_NOT_CONNECTED);
        }
    }

    public void connectDecoderLibrary() throws DecoderException {
        connected = true;
    }

    public void disconnectDecoderLibrary() throws DecoderException {
        connected = false;
    }

    public void setDecoderListeners(DecoderListener listener) throws DecoderException {
        checkConnected();
        this.listener = listener;
    }

    public void waitForDecode(int timeout) throws DecoderException {
        barcode = new byte[0];
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            checkConnected();
            if (listener != null && !listener.onKeepGoingCallback()) {
                throw new DecoderException(RESULT_ERR_CANCEL);
            }
            String label = System.getProperty(LABEL_PROPERTY);
            if (label != null && label.length() > 1) {
                codeId = (byte) label.charAt(0);
                barcode = label.substring(1).getBytes(StandardCharsets.UTF_8);
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new DecoderException(RESULT_ERR_CANCEL);
            }
        }
        throw new DecoderException(RESULT_ERR_TIMEOUT);
    }

    public byte[] getBarcodeByteData() {
        return barcode;
    }

    public int getBarcodeLength() {
        return barcode.length;
    }

    public byte getBarcodeCodeID() {
        return codeId;
    }

    public String getDecoderRevision() {
        return "Decoder Rev:stand-in]";
    }

    public String getControlLogicRevision() {
        return "DCL Rev:stand-in]";
    }

    public void getImagerProperties(ImagerProperties properties) {
    }

    public int getEngineID() {
        return 0;
    }

    public String getEngineSerialNumber() {
        return "stand-in";
    }

    public int getPSOCMajorRev() {
        return 0;
    }

    public int getPSOCMinorRev() {
        return 0;
    }

    public String getAPIRevision() {
        return "stand-in";
    }

    public String getScanDriverRevision() {
        return "stand-in";
    }

    public void setExposureSettings(int[] settings) throws DecoderException {
        checkConnected();
    }

    public void setExposureMode(int mode) throws DecoderException {
        checkConnected();
    }

    public void setSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    public void getSymbologyConfig(SymbologyConfig config) throws DecoderException {
    }

    public void getSymbologyConfigDefaults(SymbologyConfig config) throws DecoderException {
    }

    public int getSymbologyMinRange(int symbologyId) throws DecoderException {
        return 0;
    }

    public int getSymbologyMaxRange(int symbologyId) throws DecoderException {
        return 0;
    }

    public void setDecodeAttemptLimit(int limit) throws DecoderException {
    }

    public void setDecodeWindowMode(int mode) throws DecoderException {
    }

    public int getDecodeWindowMode() throws DecoderException {
        return 0;
    }

    public void setShowDecodeWindow(int mode) throws DecoderException {
    }

    public void setDecodeWindow(DecodeWindowing.DecodeWindow window) throws DecoderException {
    }

    public void getDecodeWindow(DecodeWindowing.DecodeWindow window) throws DecoderException {
    }

    public void setDecodeParameter(int tag, int value) {
    }

    public void setLightsMode(int mode) throws DecoderException {
    }
}
