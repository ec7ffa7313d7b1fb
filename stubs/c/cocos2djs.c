/* Stand-in for the Cocos2d-x engine's native library: AppActivity's native methods. */
#include <jni.h>

static void print(JNIEnv *env, const char *name, jstring url, jstring path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID print = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "print", "(Ljava/lang/String;)V");
    jstring parts[] = {(*env)->NewStringUTF(env, name), url, url ? (*env)->NewStringUTF(env, " ") : NULL, path,
            (*env)->NewStringUTF(env, "\n")};
    for (int i = 0; i < 5; i++) {
        if (parts[i]) (*env)->CallVoidMethod(env, out, print, parts[i]);
    }
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_javascript_AppActivity_nativeIsDebug(JNIEnv *env, jclass c) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_ClipImageResult(JNIEnv *env, jclass c, jstring path) {
    print(env, "ClipImageResult ", NULL, path);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_DownloadFileResult(JNIEnv *env, jclass c, jstring url,
        jstring path) {
    print(env, "DownloadFileResult ", url, path);
}
