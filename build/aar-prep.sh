#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aar/*.aar (copy-dependencies), $1 = extra R packages a:b:c
# 1) every AAR's classes.jar (+ libs/*.jar) -> target/aar-classes, linked into target/classes (on compile + test class path)
# 2) aapt v1: R.java for app + every AAR package, and target/resources.ap_ for Robolectric
# 3) src/main/java + stubs/, less the files named in build/held-out.txt -> target/src-in (the compiled sources)
# $2 = the build directory (default target), $3 = the held-out list (default build/held-out.txt)
set -euo pipefail
cd "$(dirname "$0")/.."
T=${2:-target}
HELD=${3:-build/held-out.txt}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/aar-classes $T/generated-sources/r $T/aar-res
pkgs=(); resargs=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    out=$T/aar-res/$n; rm -rf "$out"; cp -r "$d/res" "$out"
    resargs+=(-S "$out"); pkgs+=("$p")
  fi
done
cp -alf $T/aar-classes/. $T/classes/
python3 build/sanitize-res.py $T/aar-res/*
extra=$(IFS=:; echo "${1:+$1:}${pkgs[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -A src/main/assets \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FW" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
# androidx.core reads R.styleable.ColorStateListItem_android_lStar (API-31 attr, stripped above): alias it to app:lStar
grep -rl 'int ColorStateListItem_lStar = ' $T/generated-sources/r | xargs -r sed -i -E 's/^(\s*public static final int ColorStateListItem_)lStar = ([0-9]+);/&\n\1android_lStar = \2;/'
rm -rf $T/src-in; mkdir -p $T/src-in
for root in src/main/java stubs; do
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    echo "$root/$f"
  done
done | grep -vxFf <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$HELD" | grep . || echo /none) | while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$T/src-in/$(dirname "$rel")"; ln -f "$f" "$T/src-in/$rel"
done
echo "sources: $(find $T/src-in -type f | wc -l) compiled, $(sed -e 's/#.*//' "$HELD" | grep -c .) held out"
