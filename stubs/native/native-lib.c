/*
 * Stand-in for the app's native iperf library "native-lib" (com.telrotec.iperf.IperfWrapper): runs
 * Debian's iperf3 client and hands its JSON report to the callback as one line per event
 * ({"event":"start"|"interval"|"end"|"error","data":...}), the form IperfManager reads.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnative-lib.so native-lib.c
 */
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

static volatile pid_t child = 0;

static void emit(JNIEnv *env, jobject cb, jmethodID m, const char *event, const char *data, size_t len) {
    size_t n = len + strlen(event) + 32;
    char *line = malloc(n);
    snprintf(line, n, "{\"event\":\"%s\",\"data\":%.*s}", event, (int) len, data);
    jstring s = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, cb, m, s);
    (*env)->DeleteLocalRef(env, s);
    free(line);
}

/* end of the JSON value starting at p (object, array or string) */
static const char *value_end(const char *p) {
    int depth = 0, str = 0;
    for (; *p; p++) {
        if (str) { if (*p == '\\') p++; else if (*p == '"') { str = 0; if (!depth) return p + 1; } continue; }
        if (*p == '"') str = 1;
        else if (*p == '{' || *p == '[') depth++;
        else if ((*p == '}' || *p == ']') && --depth == 0) return p + 1;
    }
    return p;
}

static const char *member(const char *json, const char *key) {
    char k[32];
    snprintf(k, sizeof k, "\"%s\":", key);
    const char *p = strstr(json, k);
    if (!p) return NULL;
    p += strlen(k);
    while (*p == ' ' || *p == '\n' || *p == '\t') p++;
    return p;
}

JNIEXPORT jint JNICALL Java_com_telrotec_iperf_IperfWrapper_runSimpleTest(JNIEnv *env, jobject self, jobject cb,
        jstring server, jint port, jint duration, jint threads, jdouble interval, jboolean reverse) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "onIperfOutput", "(Ljava/lang/String;)V");
    const char *host = (*env)->GetStringUTFChars(env, server, NULL);
    char p[16], t[16], n[16], i[32];
    snprintf(p, sizeof p, "%d", port);
    snprintf(t, sizeof t, "%d", duration);
    snprintf(n, sizeof n, "%d", threads > 0 ? threads : 1);
    snprintf(i, sizeof i, "%g", interval > 0 ? interval : 1.0);
    int fd[2];
    if (pipe(fd)) return -1;
    pid_t pid = fork();
    if (pid == 0) {
        dup2(fd[1], 1);
        close(fd[0]);
        execlp("iperf3", "iperf3", "-c", host, "-p", p, "-t", t, "-P", n, "-i", i, "-J", reverse ? "-R" : NULL, (char *) NULL);
        _exit(127);
    }
    child = pid;
    close(fd[1]);
    (*env)->ReleaseStringUTFChars(env, server, host);
    size_t cap = 65536, len = 0;
    char *out = malloc(cap);
    ssize_t r;
    while ((r = read(fd[0], out + len, cap - len - 1)) > 0) {
        len += r;
        if (cap - len < 4096) out = realloc(out, cap *= 2);
    }
    out[len] = 0;
    close(fd[0]);
    int status = 0;
    waitpid(pid, &status, 0);
    child = 0;
    const char *v = member(out, "error");
    if (v || len == 0) {
        const char *msg = v ? v : "\"iperf3 gave no report\"";
        emit(env, cb, m, "error", msg, value_end(msg) - msg);
    } else {
        if ((v = member(out, "start"))) emit(env, cb, m, "start", v, value_end(v) - v);
        const char *rest = out;
        if ((v = member(out, "intervals")) && *v == '[') {
            const char *end = rest = value_end(v);
            for (const char *o = strchr(v, '{'); o && o < end; o = strchr(value_end(o), '{')) {
                const char *e = value_end(o);
                if (e > end) break;
                emit(env, cb, m, "interval", o, e - o);
            }
        }
        if ((v = member(rest, "end"))) emit(env, cb, m, "end", v, value_end(v) - v);
    }
    free(out);
    return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

JNIEXPORT void JNICALL Java_com_telrotec_iperf_IperfWrapper_stopIperfTest(JNIEnv *env, jobject self) {
    if (child > 0) kill(child, SIGTERM);
}
