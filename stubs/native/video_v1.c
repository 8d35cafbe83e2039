/*
 * Stand-in for the native library video_v1 (not in the tree, and no registry serves it): its one
 * JNI function hands the merge of a video track and an audio track to natives.Mux on the Java
 * side, with the calling CombinTask, which hears the progress.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_alvatix_taskManager_CombinTask_combvideo(JNIEnv *env, jobject task,
        jstring first, jstring second, jstring output) {
    jclass mux = (*env)->FindClass(env, "natives/Mux");
    if (mux == NULL) {
        return -1;
    }
    jmethodID combine = (*env)->GetStaticMethodID(env, mux, "combine",
            "(Lcom/alvatix/taskManager/CombinTask;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    if (combine == NULL) {
        return -1;
    }
    return (*env)->CallStaticIntMethod(env, mux, combine, task, first, second, output);
}
