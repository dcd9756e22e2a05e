#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) after dependency:copy put the AARs in target/aar (and ASM in target/jetify).
# Writes R for the app and for every other R package that the sources import (OWN below).
# Usage: android-res.sh BASEDIR BUILDDIR [AAR names (groupId.artifactId) whose res win, highest first]
set -euo pipefail
BASEDIR=$1; BUILD=$2; shift 2
AAPT=${AAPT:-aapt}; FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
AARS=$BUILD/aar; X=$BUILD/aar-x; CLASSES=$BUILD/classes; GEN=$BUILD/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$CLASSES" "$GEN"
order=(); for n in "$@"; do [ -f "$AARS/$n.aar" ] && order+=("$n"); done
for f in "$AARS"/*.aar; do n=$(basename "$f" .aar); [[ " ${order[*]:-} " == *" $n "* ]] || order+=("$n"); done
res=(); pkgs=()
for n in "${order[@]}"; do
  d=$X/$n; mkdir -p "$d"; (cd "$d" && jar xf "$AARS/$n.aar")
  # AAR classes go into target/classes: javac, kotlinc and surefire all see them there
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects <id name=".."/> and re-declared android: attrs with a format (constraintlayout 2)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && pkgs+=("$p")
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
# AAR classes built on the support library (the video player's) get its androidx names, as jetifier gives them
v7=$(grep -rlF --include='*.class' 'android/support/v7/' "$CLASSES" || true)
[ -z "$v7" ] || java -cp "$BUILD/jetify/*" "$BASEDIR/tools/Jetify.java" $v7
OWN=$(grep -rhoE '^import [a-z0-9_.]+\.R;?$' "$BASEDIR/src/main/java" "$BASEDIR/stubs/java" 2>/dev/null | sed -E 's/^import (.*)\.R;?$/\1/' | sort -u | grep -vx 'com.eldero.cx.activity' || true)
# packages that use their own R without importing it
pkgs+=($OWN com.alibaba.gov.android.navigation com.alibaba.gov.android.network.http.handler com.alibaba.jupiter.plugin.impl.biz)
[ -d "$BASEDIR/stubs/res" ] && res=(-S "$BASEDIR/stubs/res" "${res[@]}")
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res[@]}" ${assets[@]+"${assets[@]}"} -I "$FW" -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$BUILD/resources.ap_"
