/*
 * Drives a Camera2 camera that streams frames into an ImageReader and passes the first plane of
 * each frame, as a byte array, to the SoftEngine singleton. Callers go through cameraOpen,
 * cameraStart, cameraStop and cameraClose in that order. cameraOpen gets the device and builds the
 * preview request, and cameraStart needs both. Camera callbacks and frame delivery run on a
 * private HandlerThread. The public methods block the caller for up to one second each on the
 * DeviceWrap and SessionWrap monitors, until the open and configure callbacks store their results
 * and notify.
 */
package com.telvavio.decoderapijni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Collections;

public class ScanCamera2 implements ICamera {

    private static final String TAG = "ScanJni/ScanCamera2";
    private final DeviceWrap         mCameraDevice        = new DeviceWrap();
    private final SessionWrap        mCameraCaptureSession= new SessionWrap();
    private final CameraManager      mCameraManager;
    private CaptureRequest           mPreviewRequest      = null;
    /**
     * Created by each cameraOpen, then closed and set to null by cameraClose.
     */
    private ImageReader              mImageReader         = null;
    /**
     * Passed as the image format to ImageReader.newInstance. The listener copies only plane 0, so
     * for multi-plane formats only that plane reaches the engine.
     */
    public  int                      mPreviewFormat;

    // Camera2 需要
    HandlerThread                   mBackgroundThread;
    /**
     * Bound to the background thread's looper. Camera callbacks and image events are posted here
     * rather than to the caller, so cameraOpen and cameraStart can block in wait while those
     * callbacks still run.
     */
    private final Handler           mBackgroundHandler;

    public ScanCamera2(Context context, int previewFormat) {
        Log.d(TAG, "New instance ....");
        mCameraManager   = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        mPreviewFormat   = previewFormat;

        mBackgroundThread = new HandlerThread("ScanCamera2");
        mBackgroundThread.start();
        mBackgroundHandler= new Handler(mBackgroundThread.getLooper());
    }

    ImageReader.OnImageAvailableListener onImage = reader -> {
        // acquireLatestImage drops any older queued images and returns null when none is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }

        // copy the first plane and hand it to the decoder engine
        ByteBuffer buf = image.getPlanes()[0].getBuffer();
        // remaining counts the bytes from position to limit, so the array holds exactly the
        // plane's contents, including any row-stride padding.
        int        size= buf.remaining();
        byte []    arr = new byte[size];

        buf.get(arr);

        // Closed right after the copy, so the reader can reuse this slot out of its four; the
        // copied array stays valid after close.
        image.close();

        Log.i(TAG, "++++++++++++++++ onPreviewFrame ++++++++++  bufsize : " + size);

        // Runs on the background thread for every frame, passing the byte count and the copy
        // together with code 751.
        SoftEngine.getInstance().setSoftEngineIOCtrlEx(751, size, arr);
    };

    CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice camera){
            Log.i(TAG, "CameraStateCallback: Camera Open Success");
            // notify must be called while holding the monitor; it wakes cameraOpen's wait.
            synchronized(mCameraDevice) {
                mCameraDevice.device = camera;
                mCameraDevice.notify();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Log.i(TAG, "CameraStateCallback: Camera disconnect");
            // Both disconnect and error close the device and the ImageReader through cameraClose.
            cameraClose();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "CameraStateCallback: Camera state error: " + error);
            cameraClose();
        }
    };

    private final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(CameraCaptureSession session) {
            Log.i(TAG, "SessionStateCallback: Configured Success");
            synchronized (mCameraCaptureSession) {
                // Stores the configured session and wakes the wait in cameraStart.
                mCameraCaptureSession.session = session;
                mCameraCaptureSession.notify();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Log.e(TAG, "SessionStateCallback: Configure Failed");
            // The session field is not set here, so cameraStart's wait times out and sends no
            // repeating request.
            session.close();
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            super.onClosed(session);
            Log.i(TAG, "SessionStateCallback: onClosed");
            synchronized (mCameraCaptureSession) {
                // Wakes the one-second wait that cameraStop does after closing the session.
                mCameraCaptureSession.notify();
            }
        }
     };

    @Override
    @SuppressLint("MissingPermission")
    public void cameraOpen(int cameraId, int width, int height) {
        Log.i(TAG, "cameraOpen " + cameraId + ", Resolution = " + width + " * " + height);
        // maxImages is 4, the most frames the reader holds at once before listener closes free
        // them.
        mImageReader = ImageReader.newInstance(width, height, mPreviewFormat, 4);
        mImageReader.setOnImageAvailableListener(onImage, mBackgroundHandler);

        // 连接到相机 这里不判断权限，由调用者(Activity)来判断
        try {
            mCameraManager.openCamera(cameraId + "", cameraStateCallback, mBackgroundHandler);
            CaptureRequest.Builder captureRequest = null;

            synchronized(mCameraDevice) {
                Log.i(TAG, "Camera wait ready");
                // Waits at most 1000 ms. If the device is still null after that, no builder is
                // made and mPreviewRequest keeps its previous value.
                mCameraDevice.wait(1000L);
                if (mCameraDevice.device != null) {
                    captureRequest =
                            mCameraDevice.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                }
            }

            // captureRequest 是 Builder， 需要build、Session创建后才能使用
            if (captureRequest != null) {
                // The ImageReader surface is the only target; cameraStart passes the same surface
                // to createCaptureSession, as every request target has to be a session output.
                captureRequest.addTarget(mImageReader.getSurface());
                captureRequest.set(CaptureRequest.FLASH_MODE,
                        CameraMetadata.FLASH_MODE_OFF);
                captureRequest.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                // With CONTROL_MODE_OFF and the AE, AWB and AF modes off, the device runs no
                // automatic exposure, white balance or focus for these frames.
                captureRequest.set(CaptureRequest.CONTROL_MODE,
                        CameraMetadata.CONTROL_MODE_OFF);
                captureRequest.set(CaptureRequest.CONTROL_AF_MODE,
                        CameraMetadata.CONTROL_AF_MODE_OFF);
                captureRequest.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                        CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF);

                captureRequest.set(CaptureRequest.CONTROL_AWB_MODE,
                        CaptureRequest.CONTROL_AWB_MODE_OFF);

                captureRequest.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_OFF);
                captureRequest.set(CaptureRequest.CONTROL_EFFECT_MODE,
                        CameraMetadata.CONTROL_EFFECT_MODE_OFF);
                // The built request is immutable, and cameraStart reuses it as the repeating
                // request.
                mPreviewRequest = captureRequest.build();
            }

        } catch (CameraAccessException | InterruptedException e) {
            // Errors are only printed; the caller is not told, and the device or request may stay
            // unset.
            e.printStackTrace();
        }
    }

    @Override
    public int cameraClose() {
        Log.i(TAG, "cameraClose ....");

        synchronized(mCameraDevice) {
            if (mCameraDevice.device != null) {
                Log.i(TAG, "Close camera");
                mCameraDevice.device.close();
                mCameraDevice.device = null;
            }
        }

        if (mImageReader != null) {
            Log.i(TAG, "Close ImageReader");
            mImageReader.close();
            mImageReader = null;
        }

        return 0;
    }

    @Override
    public void cameraStart() {

        try {
            synchronized(mCameraDevice) {
                if (mCameraDevice.device == null) {
                    Log.e(TAG, "cameraStart: camera open is not success");
                    return;
                }

                Log.i(TAG, "cameraStart: setRepeatingRequest");
                // The session result arrives later through sessionStateCallback on the background
                // thread. The device lock is released before the wait on the session monitor.
                mCameraDevice.device.createCaptureSession(
                        Collections.singletonList(mImageReader.getSurface()),
                        sessionStateCallback, mBackgroundHandler);
            }

            synchronized(mCameraCaptureSession){
                // Waits up to 1000 ms for onConfigured. On failure or timeout the session stays
                // null and repeating capture never starts.
                mCameraCaptureSession.wait(1000);
                if (mCameraCaptureSession.session != null) {
                    mCameraCaptureSession.session.setRepeatingRequest(
                            mPreviewRequest, null, mBackgroundHandler);
                }
            }

        } catch (CameraAccessException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cameraStop() {
        synchronized (mCameraCaptureSession) {
            if (mCameraCaptureSession.session == null) {
                return;
            }
            try {
                Log.i(TAG, "cameraStop: stopRepeating");
                // stopRepeating ends the stream and abortCaptures drops in-flight requests.
                // Exceptions from either are caught, so the close below still runs.
                mCameraCaptureSession.session.stopRepeating();
                Log.i(TAG, "cameraStop: abortCaptures");
                mCameraCaptureSession.session.abortCaptures();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.i(TAG, "About to close camera session");
            mCameraCaptureSession.session.close();
            mCameraCaptureSession.session = null;

            try {
                // wait releases the monitor, so onClosed can take it and notify, which ends this
                // wait early; otherwise it returns after one second.
                mCameraCaptureSession.wait(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A mutable holder that also serves as a lock. The final field keeps the monitor object fixed
     * while the device reference inside changes.
     */
    private static class DeviceWrap {
        public CameraDevice device = null;
    }

    private static class SessionWrap {
        public CameraCaptureSession session = null;
    }

 }
