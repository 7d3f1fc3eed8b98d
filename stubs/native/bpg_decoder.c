/*
 * Stand-in for the native bpg_decoder library (libbpg's decoder behind a JNI binding), which no
 * registry serves. It implements the four native methods of com.cyvofen.client.bpg.BPGDrawable.
 * It reads the picture size from the BPG header and does not decode the picture: each frame it
 * renders is one solid colour at that size, the colour changing from frame to frame. A still image
 * has one frame; an animated one (animation_flag set) has FRAME_COUNT frames, FRAME_DELAY_MS apart.
 * Built by Maven with the machine's gcc into target/ (see pom.xml).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define FRAME_COUNT 4
#define FRAME_DELAY_MS 100

static const jint COLORS[FRAME_COUNT] = {
    (jint) 0xFFE53935, (jint) 0xFF43A047, (jint) 0xFF1E88E5, (jint) 0xFFFDD835
};

typedef struct {
    int width;
    int height;
    int frames;
    int next;
} Decoder;

/* ue7(32): big-endian groups of 7 bits, the high bit set on every byte but the last. */
static int read_ue7(const unsigned char *buf, int len, int *pos, unsigned int *out) {
    unsigned int value = 0;
    int i;
    for (i = 0; i < 5 && *pos < len; i++) {
        unsigned char b = buf[(*pos)++];
        value = (value << 7) | (b & 0x7f);
        if (!(b & 0x80)) {
            *out = value;
            return 0;
        }
    }
    return -1;
}

JNIEXPORT jobject JNICALL Java_com_cyvofen_client_bpg_BPGDrawable_nativeOpen(
        JNIEnv *env, jclass cls, jobject drawable, jbyteArray data, jint length) {
    jobject info = NULL;
    unsigned int width, height;
    int pos = 6;
    unsigned char *buf = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
    if (buf == NULL) {
        return NULL;
    }
    /* magic 'B' 'P' 'G' 0xfb, pixel format byte, then colour space and flags with animation_flag
     * in the lowest bit, then picture_width and picture_height */
    if (length >= 8 && buf[0] == 'B' && buf[1] == 'P' && buf[2] == 'G' && buf[3] == 0xfb
            && read_ue7(buf, length, &pos, &width) == 0 && read_ue7(buf, length, &pos, &height) == 0
            && width > 0 && height > 0) {
        Decoder *decoder = malloc(sizeof(Decoder));
        jclass infoClass = (*env)->FindClass(env, "com/cyvofen/client/bpg/BPGDrawable$NativeInfo");
        jmethodID ctor = (*env)->GetMethodID(env, infoClass, "<init>", "(JII)V");
        decoder->width = (int) width;
        decoder->height = (int) height;
        decoder->frames = (buf[5] & 1) ? FRAME_COUNT : 1;
        decoder->next = 0;
        info = (*env)->NewObject(env, infoClass, ctor, (jlong) (intptr_t) decoder,
                (jint) width, (jint) height);
    }
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *) buf, JNI_ABORT);
    return info;
}

JNIEXPORT jboolean JNICALL Java_com_cyvofen_client_bpg_BPGDrawable_nativeHasNext(
        JNIEnv *env, jclass cls, jlong context) {
    Decoder *decoder = (Decoder *) (intptr_t) context;
    return decoder->next < decoder->frames ? JNI_TRUE : JNI_FALSE;
}

/* Fills the bitmap with the next frame through Bitmap.setPixels; returns the frame's delay in ms. */
JNIEXPORT jint JNICALL Java_com_cyvofen_client_bpg_BPGDrawable_nativeRenderFrame(
        JNIEnv *env, jclass cls, jlong context, jobject bitmap) {
    Decoder *decoder = (Decoder *) (intptr_t) context;
    jsize count = (jsize) decoder->width * decoder->height;
    jint *pixels = malloc(sizeof(jint) * count);
    jintArray array = (*env)->NewIntArray(env, count);
    jmethodID setPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap),
            "setPixels", "([IIIIIII)V");
    jsize i;
    for (i = 0; i < count; i++) {
        pixels[i] = COLORS[decoder->next % FRAME_COUNT];
    }
    (*env)->SetIntArrayRegion(env, array, 0, count, pixels);
    free(pixels);
    (*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, decoder->width, 0, 0,
            decoder->width, decoder->height);
    (*env)->DeleteLocalRef(env, array);
    decoder->next++;
    return decoder->frames > 1 ? FRAME_DELAY_MS : 0;
}

JNIEXPORT void JNICALL Java_com_cyvofen_client_bpg_BPGDrawable_nativeClose(
        JNIEnv *env, jclass cls, jlong context) {
    free((void *) (intptr_t) context);
}
