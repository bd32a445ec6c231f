/*
 * Stand-in for libcocos2dcpp, the game's native side (Cocos2d-x C++, not rebuilt): each native...
 * method that the Java side calls logs its name and arguments through android.util.Log, tag
 * "cocos2dcpp", as "name(arg, arg)".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* Logs head, the n strings joined by ", ", and ")". */
static void logCall(JNIEnv *env, const char *head, int n, jstring a, jstring b, jstring c) {
    jstring args[3] = {a, b, c};
    char text[4096];
    int i;
    snprintf(text, sizeof text, "%s", head);
    for (i = 0; i < n; i++) {
        const char *s = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : "null";
        strncat(text, s, sizeof text - strlen(text) - 4);
        if (args[i]) (*env)->ReleaseStringUTFChars(env, args[i], s);
        if (i + 1 < n) strcat(text, ", ");
    }
    strcat(text, ")");
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

#define HELPER(name) Java_com_elnerex_sy4399_platform360Helper_##name
#define DEVICE(name) Java_com_elnerex_sy4399_DeviceHelper_##name

JNIEXPORT void JNICALL HELPER(native360InitSDKResult)(JNIEnv *env, jclass cls, jstring sdkConfig) {
    logCall(env, "native360InitSDKResult(", 1, sdkConfig, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360UpdateFinished)(JNIEnv *env, jclass cls, jint fid, jstring jsonParam) {
    char head[64];
    snprintf(head, sizeof head, "native360UpdateFinished(%d, ", fid);
    logCall(env, head, 1, jsonParam, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360LoginFinished)(JNIEnv *env, jclass cls, jstring uid, jstring userName, jstring token) {
    logCall(env, "native360LoginFinished(", 3, uid, userName, token);
}

JNIEXPORT void JNICALL HELPER(native360Loginout)(JNIEnv *env, jclass cls) {
    logCall(env, "native360Loginout(", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360RechargeFailed)(JNIEnv *env, jclass cls, jstring cpOrder) {
    logCall(env, "native360RechargeFailed(", 1, cpOrder, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360RechargeCancelled)(JNIEnv *env, jclass cls) {
    logCall(env, "native360RechargeCancelled(", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360RechargeSuccessful)(JNIEnv *env, jclass cls) {
    logCall(env, "native360RechargeSuccessful(", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL HELPER(native360PlatformLeaved)(JNIEnv *env, jclass cls) {
    logCall(env, "native360PlatformLeaved(", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL DEVICE(nativeCopyAllfinish)(JNIEnv *env, jclass cls) {
    logCall(env, "nativeCopyAllfinish(", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL DEVICE(nativeCopyfinish)(JNIEnv *env, jclass cls, jstring name) {
    logCall(env, "nativeCopyfinish(", 1, name, NULL, NULL);
}

JNIEXPORT void JNICALL DEVICE(nativeCopyError)(JNIEnv *env, jclass cls, jstring error) {
    logCall(env, "nativeCopyError(", 1, error, NULL, NULL);
}

JNIEXPORT void JNICALL DEVICE(nativeCopybegin)(JNIEnv *env, jclass cls, jint count) {
    char head[64];
    snprintf(head, sizeof head, "nativeCopybegin(%d", count);
    logCall(env, head, 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL DEVICE(nativeVerifyAssetsFinish)(JNIEnv *env, jclass cls, jstring md5, jstring path) {
    logCall(env, "nativeVerifyAssetsFinish(", 2, md5, path, NULL);
}
