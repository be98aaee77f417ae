/* Stand-in for the game's native library (the game itself is not rebuilt here): the game starts
 * in play, Back brings its menu, and quitting ends it by finishing the running activity. */
#include <jni.h>

static jobject activity = NULL;
static jboolean menuShowing = JNI_FALSE;

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxActivity_nativeInit(JNIEnv *env, jobject thiz)
{
    if (activity != NULL)
        (*env)->DeleteGlobalRef(env, activity);
    activity = (*env)->NewGlobalRef(env, thiz);
    menuShowing = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_norvalia_fruitlink_AppActivity_nativeBackToMenuView(JNIEnv *env, jclass cls)
{
    menuShowing = JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_norvalia_fruitlink_AppActivity_nativeIsMenuShowing(JNIEnv *env, jclass cls)
{
    return menuShowing;
}

JNIEXPORT void JNICALL Java_com_norvalia_fruitlink_AppActivity_nativeQuitGame(JNIEnv *env, jclass cls)
{
    jclass activityClass = (*env)->GetObjectClass(env, activity);
    (*env)->CallVoidMethod(env, activity, (*env)->GetMethodID(env, activityClass, "finish", "()V"));
}
