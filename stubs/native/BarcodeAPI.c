/*
 * Stand-in (stubs/) for the device's native library "BarcodeAPI" (libBarcodeAPI.so), which drives
 * the serial scan module and the module power pins. It implements only the natives of DeviceAPI
 * that Barcode2D and Module call: open, close and power succeed; what is sent comes back on
 * receive; the 2D scan returns the label in front of the module, the Java system property
 * "barcodeapi.label", and with none it returns null once its timeout (in tenths of a second)
 * has passed or the scan is stopped.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define API(name) Java_com_syderix_deviceapi_DeviceAPI_##name

static volatile int scan_stopped;
static int timeout_tenths = 50;
static jbyte *loopback;
static jsize loopback_len;

static jstring label(JNIEnv *env) {
  jclass sys = (*env)->FindClass(env, "java/lang/System");
  jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                            "(Ljava/lang/String;)Ljava/lang/String;");
  return (jstring)(*env)->CallStaticObjectMethod(env, sys, get,
                                                 (*env)->NewStringUTF(env, "barcodeapi.label"));
}

static jbyteArray bytes(JNIEnv *env, const jbyte *data, jsize len) {
  jbyteArray array = (*env)->NewByteArray(env, len);
  (*env)->SetByteArrayRegion(env, array, 0, len, data);
  return array;
}

JNIEXPORT jint JNICALL API(Barcode_12D_1Open)(JNIEnv *env, jobject self, jstring path,
                                             jstring baudrate, jint timeout) {
  return 1;
}

JNIEXPORT jint JNICALL API(Barcode_12D_1Close)(JNIEnv *env, jobject self, jstring path) {
  return 1;
}

JNIEXPORT void JNICALL API(Barcode_12D_1SetTimeOut)(JNIEnv *env, jobject self, jint tenths) {
  timeout_tenths = tenths;
}

JNIEXPORT jint JNICALL API(Barcode_12D_1StopScan)(JNIEnv *env, jobject self, jstring path) {
  scan_stopped = 1;
  return 1;
}

JNIEXPORT jbyteArray JNICALL API(Barcode_12D_1Scan)(JNIEnv *env, jobject self, jstring path) {
  struct timespec tick = {0, 10 * 1000 * 1000};
  scan_stopped = 0;
  for (int waited = 0; !scan_stopped && waited < timeout_tenths * 10; waited++) {
    jstring text = label(env);
    if (text != NULL) {
      const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
      jbyteArray result = bytes(env, (const jbyte *)chars, (jsize)strlen(chars));
      (*env)->ReleaseStringUTFChars(env, text, chars);
      return result;
    }
    nanosleep(&tick, NULL);
  }
  return NULL;
}

JNIEXPORT jint JNICALL API(ModulePowerOn)(JNIEnv *env, jobject self, jstring path, jint pin) {
  return 0;
}

JNIEXPORT jint JNICALL API(ModulePowerOff)(JNIEnv *env, jobject self, jstring path, jint pin) {
  return 0;
}

JNIEXPORT jint JNICALL API(ModuleInit)(JNIEnv *env, jobject self, jstring path, jstring uart,
                                       jint baudrate, jint module) {
  return 0;
}

JNIEXPORT jint JNICALL API(ModuleInitEX)(JNIEnv *env, jobject self, jstring path, jstring uart,
                                         jint baudrate, jint module, jint databits, jint stopbits,
                                         jint check) {
  return 0;
}

JNIEXPORT jint JNICALL API(ModuleFree)(JNIEnv *env, jobject self, jstring path) {
  return 0;
}

JNIEXPORT jint JNICALL API(OpenSerail)(JNIEnv *env, jobject self, jstring path, jint baudrate,
                                       jint databits, jint stopbits, jint check) {
  return 0;
}

JNIEXPORT jint JNICALL API(SerailClose)(JNIEnv *env, jobject self, jstring path) {
  return 0;
}

JNIEXPORT void JNICALL API(ioctl_1gpio)(JNIEnv *env, jobject self, jstring path, jint gpio,
                                        jint level) {
}

JNIEXPORT jint JNICALL API(ModuleSend)(JNIEnv *env, jobject self, jbyteArray data, jint len) {
  free(loopback);
  loopback = malloc(len > 0 ? len : 1);
  loopback_len = len;
  (*env)->GetByteArrayRegion(env, data, 0, len, loopback);
  return 0;
}

JNIEXPORT jbyteArray JNICALL API(ModuleReceive)(JNIEnv *env, jobject self) {
  jbyteArray result = bytes(env, loopback, loopback_len);
  loopback_len = 0;
  return result;
}

JNIEXPORT jbyteArray JNICALL API(ModuleReceiveEx)(JNIEnv *env, jobject self) {
  return API(ModuleReceive)(env, self);
}

JNIEXPORT jint JNICALL API(ModuleSendAndReceive)(JNIEnv *env, jobject self, jbyteArray cmd,
                                                 jint len, jbyteArray reply, jint reply_len) {
  jint n = len < reply_len ? len : reply_len;
  jbyte *sent = (*env)->GetByteArrayElements(env, cmd, NULL);
  (*env)->SetByteArrayRegion(env, reply, 0, n, sent);
  (*env)->ReleaseByteArrayElements(env, cmd, sent, JNI_ABORT);
  return n;
}
