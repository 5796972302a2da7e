#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes into target/classes, compiles all resources with Debian's aapt into target/resources.ap_,
# writes R.java for the app and for each library package, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$(pwd)/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r-tmp" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/r-tmp" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_dirs=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
  done
  if [ -d "$d/res" ]; then res_dirs+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$T/classes/META-INF"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
aapt package -f --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/r-tmp"

for p in "$app_pkg" $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  out="$T/generated-sources/r/${p//.//}"
  mkdir -p "$out"
  sed "s/^package .*;/package $p;/" "$T/r-tmp/R.java" > "$out/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS
