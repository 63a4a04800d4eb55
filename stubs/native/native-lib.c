/*
 * Stand-in for the app's native iperf library "native-lib" (com.telrotec.iperf.IperfWrapper): runs
 * Debian's iperf3 client and hands its report to the callback as one line per event
 * ({"event":"start"|"interval"|"end"|"error","data":...}), the form IperfManager reads. iperf3 3.12
 * writes its JSON report only at the end, so while it runs the intervals are measured from the
 * bytes the iperf3 process has read (reverse) or written (/proc/PID/io); start and end come from
 * its report.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnative-lib.so native-lib.c
 */
#include <jni.h>
#include <poll.h>
#include <time.h>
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

/* bytes the process has read (rchar) or written (wchar) so far, -1 if unknown */
static long long io_bytes(pid_t pid, const char *field) {
    char path[64], line[128];
    long long v = -1;
    snprintf(path, sizeof path, "/proc/%d/io", (int) pid);
    FILE *f = fopen(path, "r");
    if (!f) return -1;
    size_t n = strlen(field);
    while (fgets(line, sizeof line, f)) {
        if (!strncmp(line, field, n) && line[n] == ':') { v = atoll(line + n + 1); break; }
    }
    fclose(f);
    return v;
}

static double now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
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
    ssize_t r = 1;
    double step = interval > 0 ? interval : 1.0, t0 = now(), last = t0;
    const char *field = reverse ? "rchar" : "wchar";
    long long before = io_bytes(pid, field);
    struct pollfd pfd = {fd[0], POLLIN, 0};
    while (r > 0) {
        int ready = poll(&pfd, 1, (int) (step * 1000));
        double t = now();
        if (t - last >= step) {
            long long bytes = io_bytes(pid, field);
            if (bytes >= 0 && before >= 0) {
                char data[256];
                int n = snprintf(data, sizeof data, "{\"sum\":{\"start\":%.3f,\"end\":%.3f,\"seconds\":%.3f,"
                        "\"bytes\":%lld,\"bits_per_second\":%.1f}}", last - t0, t - t0, t - last,
                        bytes - before, (bytes - before) * 8 / (t - last));
                emit(env, cb, m, "interval", data, n);
            }
            before = bytes;
            last = t;
        }
        if (ready > 0 && (r = read(fd[0], out + len, cap - len - 1)) > 0) {
            len += r;
            if (cap - len < 4096) out = realloc(out, cap *= 2);
        }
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
        if ((v = member(out, "intervals")) && *v == '[') rest = value_end(v);
        if ((v = member(rest, "end"))) emit(env, cb, m, "end", v, value_end(v) - v);
    }
    free(out);
    return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

JNIEXPORT void JNICALL Java_com_telrotec_iperf_IperfWrapper_stopIperfTest(JNIEnv *env, jobject self) {
    if (child > 0) kill(child, SIGTERM);
}
