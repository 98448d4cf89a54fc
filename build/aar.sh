#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path (target/classes; androidx.test:monitor in target/aar/test-classes for the tests),
# runs aapt over the app's resources and the AARs' resources, and writes Robolectric's test config.
set -euo pipefail
base="$1"
target="$base/target"
aar="$target/aar"
mkdir -p "$target/classes" "$aar/classes" "$aar/test-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
extra="unnamed:com.fund123.sdk"
for f in "$aar"/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  dir="$aar/$name"
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      if [[ "$name" = androidx.test.* ]]; then dest="$aar/test-classes"; else dest="$aar/classes"; fi
      unzip -q -o "$dir/classes.jar" -d "$dest"
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ "$name" != androidx.test.* ]]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
cp -r "$aar/classes/." "$target/classes/"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalvotra.daidai
PROPS
