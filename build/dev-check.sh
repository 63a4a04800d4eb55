#!/usr/bin/env bash
# Developer compile check, outside Maven, in a private folder (several people can run it at once).
# Usage: build/dev-check.sh [-k] FILE_OR_DIR...   (needs one `mvn generate-sources` run first, for target/aar-res, target/classes)
#   Java: javac on the given files, other sources found through -sourcepath (src/main/java, stubs, fresh R).
#   -k  : also run kotlinc over every .kt not held out (Java sources as reference), classes into $OUT/kotlin.
# Prints the compiler's errors; OUT (default /tmp/devcheck-$USER-$$) keeps R and classes.
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-/tmp/devcheck-$$}; mkdir -p "$OUT/r" "$OUT/classes" "$OUT/kotlin"
KOTLIN=0; [ "${1:-}" = -k ] && { KOTLIN=1; shift; }
M2=~/.m2/repository
CP=$(cat target/cp.txt):$PWD/target/aar-classes
res=(); for d in target/aar-res/*; do res+=(-S "$d"); done
pk=$(ls -d target/aar/*/ | while read d; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml 2>/dev/null | head -1; done | sort -u | tr '\n' ':')
rm -rf "$OUT/r"/*
aapt package -f -m --auto-add-overlay -A src/main/assets -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "com.telrotec.common:com.telrotec.ikui:com.telrotec.tool:com.telrotec.tracklib:com.telrotec.pay:com.dorbetra.album:com.pritario.flowlayout:${pk%:}" \
  -J "$OUT/r" 2>&1 | grep -v '^$' | head -50
if [ $KOTLIN = 1 ]; then
  KCP=$(ls $M2/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.1.0/*.jar $M2/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar \
    $M2/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/*.jar $M2/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar \
    $M2/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.0/*.jar $M2/org/jetbrains/intellij/deps/trove4j/*/*.jar \
    $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/*.jar $M2/org/jetbrains/annotations/13.0/*.jar | grep -v sources | tr '\n' ':')
  held=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/held-out*.txt build/held-out/*.txt 2>/dev/null | grep . || true)
  find src/main/java stubs -name '*.kt' | grep -vxFf <(echo "$held"; echo /nonexistent) > "$OUT/kt.txt"
  find src/main/java stubs "$OUT/r" -name '*.java' | grep -vxFf <(echo "$held"; echo /nonexistent) > "$OUT/javaref.txt"
  java -Xmx6g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xnullability-annotations=@android.annotation:ignore -no-stdlib -no-reflect -jvm-target 17 \
    -cp "$CP:$(ls $M2/org/robolectric/android-all/*/android-all-*.jar | head -1)" -d "$OUT/kotlin" \
    $(cat "$OUT/kt.txt") $(cat "$OUT/javaref.txt") 2>&1 | grep -E '^(error|e:)|error:' 
fi
[ $# -gt 0 ] || exit 0
files=(); for a in "$@"; do if [ -d "$a" ]; then while read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi; done
[ ${#files[@]} -gt 0 ] || exit 0
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -d "$OUT/classes" \
  -cp "$CP:$OUT/kotlin:$(ls $M2/org/robolectric/android-all/*/android-all-*.jar | head -1)" \
  -sourcepath "src/main/java:stubs:$OUT/r" "${files[@]}" > "$OUT/javac.log" 2>&1
grep -A2 -E '^[^ ].*\.java:[0-9]+: error' "$OUT/javac.log" | grep -vE '^\s*\^?\s*$|^--$'
echo "javac: $(grep -c ': error' "$OUT/javac.log") errors (full log: $OUT/javac.log)"
