// Stand-in (stubs/) for the Newland engine's camera interface, which ScanCamera2 implements.
package com.telvavio.decoderapijni;

public interface ICamera {
    void cameraOpen(int cameraId, int width, int height);

    int cameraClose();

    void cameraStart();

    void cameraStop();
}
