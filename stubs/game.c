/* Stand-in for the native game (library "game"): logs, under the tag "game", what it receives
 * through LittleGameHelper's native callbacks, as native code logs to logcat. */
#include <jni.h>
#include <stdio.h>

static void logGame(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_cn_zenvomex_littlegame_LittleGameHelper_loginCallback(
        JNIEnv *env, jobject helper, jint clientId, jstring token, jstring userId) {
    const char *tokenChars = (*env)->GetStringUTFChars(env, token, NULL);
    const char *userIdChars = (*env)->GetStringUTFChars(env, userId, NULL);
    char message[512];
    snprintf(message, sizeof message, "loginCallback %d %s %s", clientId, tokenChars, userIdChars);
    (*env)->ReleaseStringUTFChars(env, token, tokenChars);
    (*env)->ReleaseStringUTFChars(env, userId, userIdChars);
    logGame(env, message);
}

JNIEXPORT void JNICALL Java_cn_zenvomex_littlegame_LittleGameHelper_payCallback(
        JNIEnv *env, jobject helper, jint clientId) {
    char message[64];
    snprintf(message, sizeof message, "payCallback %d", clientId);
    logGame(env, message);
}
