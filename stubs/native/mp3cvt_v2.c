/*
 * Stand-in for the native library mp3cvt_v2 (not in the tree, and no registry serves it): its one
 * JNI function hands the conversion of an m4a's AAC audio to MP3 to natives.Mp3 on the Java side,
 * with the calling M4a2Mp3Task, which hears the progress.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_alvatix_taskManager_M4a2Mp3Task_convertM4aToMp3(JNIEnv *env, jobject task,
        jlong taskId, jstring input, jstring output, jint kbps) {
    jclass mp3 = (*env)->FindClass(env, "natives/Mp3");
    if (mp3 == NULL) {
        return JNI_FALSE;
    }
    jmethodID convert = (*env)->GetStaticMethodID(env, mp3, "convert",
            "(Lcom/alvatix/taskManager/M4a2Mp3Task;Ljava/lang/String;Ljava/lang/String;I)Z");
    if (convert == NULL) {
        return JNI_FALSE;
    }
    return (*env)->CallStaticBooleanMethod(env, mp3, convert, task, input, output, kbps);
}
