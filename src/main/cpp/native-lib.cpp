// Stand-in for the native library: the real one returns the key that hides the topic
// descriptions. This one holds no key and returns an empty string, so decryption fails and the
// topics are shown without their descriptions.
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_syrelin_UndoClass_stringFromJNI(JNIEnv *env, jobject /* this */) {
    return env->NewStringUTF("");
}
