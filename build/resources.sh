#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks the AAR libraries, puts their classes on the
# class path (target/classes), makes R and the resource apk with aapt, and writes Robolectric's test config.
set -euo pipefail
base="$1"; t="${2:-$base/target}"
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$t/aars/$n"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
     -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
     --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/app-res.apk" 2> "$t/aapt.log"; then
  cat "$t/aapt.log" >&2; exit 1
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-res.apk
android_custom_package=com.alvenix
P
