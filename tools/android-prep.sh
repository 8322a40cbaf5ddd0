#!/usr/bin/env bash
# Android build step that Maven has no plugin for: unpack the AARs that copy-dependencies left in
# target/aars, compile the app's and the AARs' resources with aapt (v1) into target/resources.ap_ plus
# R.java for every package that reads R, put the AAR classes on the class path, and lay out the
# source tree of the modules in the build (tools/modules.txt, or $TDD_MODULES) under target/src
# (hard links: compiler errors name target/src/..., the same path under src/main/java).
set -euo pipefail
BASE="$1"; OUT="$2"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAR="$OUT/aar"; STAMPS="$OUT/classes/META-INF/aar-stamps"; TSTAMPS="$OUT/test-classes/META-INF/aar-stamps"
mkdir -p "$AAR" "$STAMPS" "$TSTAMPS" "$OUT/generated-sources/r"

unz() { unzip -qq -o "$@" || [ $? -eq 11 ]; } # 11: only META-INF in the jar
unpack() { # $1 aar file, $2 class dir, $3 stamp dir
  local f="$1" name; name="$(basename "$f" .aar)"
  [ -e "$3/$name" ] && return 0
  rm -rf "$AAR/$name"; mkdir -p "$AAR/$name"; unzip -q -o "$f" -d "$AAR/$name"
  [ -f "$AAR/$name/classes.jar" ] && unz "$AAR/$name/classes.jar" -d "$2"
  for j in "$AAR/$name"/libs/*.jar; do [ -f "$j" ] && unz "$j" -d "$2"; done
  touch "$3/$name"
}
for f in "$OUT"/aars/*.aar; do unpack "$f" "$OUT/classes" "$STAMPS"; done
for f in "$OUT"/aars-test/*.aar; do
  [ -e "$OUT/aars/$(basename "$f")" ] || unpack "$f" "$OUT/test-classes" "$TSTAMPS"
done

# Resources: app first (aapt v1: the first -S wins), then material, appcompat, the rest.
python3 "$BASE/tools/aar-res-filter.py" "$AAR" "$OUT/aar-res"
RES=(-S "$BASE/src/main/res")
ORDERED=$(ls "$OUT/aar-res" | awk '/material-/{print 0, $0; next} /appcompat-[0-9]/{print 1, $0; next} {print 2, $0}' | sort | cut -d' ' -f2)
PKGS="com.dortavio.tdd.account:com.dortavio.tdd.challenge:com.dortavio.tdd.growth:com.dortavio.tdd.kids:com.dortavio.tdd.mall:com.dortavio.tdd.player:com.dortavio.tdd.profile:com.dortavio.tdd.core.ui:com.dortavio.tdd.core:com.dortavio.tdd"
for d in $ORDERED; do
  [ -d "$OUT/aar-res/$d/res" ] && RES+=(-S "$OUT/aar-res/$d/res")
  if [ -s "$AAR/$d/R.txt" ]; then
    p=$(python3 -c "import re,sys;print(re.search(r'package=\"([^\"]+)\"',open(sys.argv[1]).read()).group(1))" "$AAR/$d/AndroidManifest.xml")
    PKGS="$PKGS:$p"
  fi
done
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${RES[@]}" \
  -J "$OUT/generated-sources/r" --custom-package com.dortavio.tdd.app --extra-packages "$PKGS" \
  -F "$OUT/resources.ap_"
# core reads R.styleable.ColorStateListItem_android_lStar (API 31, dropped above): alias it to app:lStar.
find "$OUT/generated-sources/r" -name R.java -print0 | xargs -0 -r grep -l 'ColorStateListItem_lStar' | while read -r r; do
  python3 - "$r" <<'PY'
import re,sys
p=sys.argv[1]; s=open(p).read()
if 'ColorStateListItem_android_lStar' not in s:
    m=re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);',s)
    s=s.replace(m.group(0), m.group(0)+'\n        public static final int ColorStateListItem_android_lStar = '+m.group(1)+';')
    open(p,'w').write(s)
PY
done

# Source tree of the modules in the build
MODULES="${TDD_MODULES:-$(grep -v -e '^#' -e '^-' "$BASE/tools/modules.txt" | xargs)}"
rm -rf "$OUT/src"; mkdir -p "$OUT/src/com/dortavio/tdd"
for m in $MODULES; do
  mkdir -p "$(dirname "$OUT/src/com/dortavio/tdd/$m")"
  cp -al "$BASE/src/main/java/com/dortavio/tdd/$m" "$OUT/src/com/dortavio/tdd/$m"
done
# Files that stand twice: the copy no one uses stays out of the build (lines "-path" in modules.txt)
for x in $(grep '^-' "$BASE/tools/modules.txt" | cut -c2-); do rm -f "$OUT/src/com/dortavio/tdd/$x"; done

# Tests of the modules in the build, plus the shared test support
rm -rf "$OUT/test-src"; mkdir -p "$OUT/test-src/com/dortavio/tdd"
for m in $MODULES support jobs; do
  [ -d "$BASE/src/test/java/com/dortavio/tdd/$m" ] || continue
  mkdir -p "$(dirname "$OUT/test-src/com/dortavio/tdd/$m")"
  cp -al "$BASE/src/test/java/com/dortavio/tdd/$m" "$OUT/test-src/com/dortavio/tdd/$m"
done
exit 0
