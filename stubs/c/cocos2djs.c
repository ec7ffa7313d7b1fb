/* Stand-in for the Cocos2d-x engine's native library: AppActivity's native methods.
   The results are printed on Java's standard output, as the engine would hand them to the scripts. */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *name, jstring first, jstring second) {
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : "";
    char line[4096];
    snprintf(line, sizeof line, second ? "%s %s %s" : "%s %s", name, a, b);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, line));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "flush", "()V"));
    (*env)->ReleaseStringUTFChars(env, first, a);
    if (second) (*env)->ReleaseStringUTFChars(env, second, b);
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_javascript_AppActivity_nativeIsDebug(JNIEnv *env, jclass c) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_ClipImageResult(JNIEnv *env, jclass c, jstring path) {
    print(env, "ClipImageResult", path, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_DownloadFileResult(JNIEnv *env, jclass c,
        jstring url, jstring path) {
    print(env, "DownloadFileResult", url, path);
}
