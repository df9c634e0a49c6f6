#!/usr/bin/env bash
# Puts the AAR libraries on the classpath and compiles the resources, as Android's build would:
# unzips each AAR's classes (test-scope ones into target/test-classes), runs Debian's aapt once
# over the app's res/ and the libraries' res/ to write R for the app and every library package
# plus the resource APK, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
exploded=$target/aars-exploded
rdir=$target/generated-sources/r
mkdir -p "$exploded" "$target/classes" "$target/test-classes/com/android/tools" "$rdir"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  name=$(basename "$aar" .aar)
  dir=$exploded/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
  # The androidx resources repeat the Support Library's, which aapt refuses twice.
  if [ -d "$dir/res" ] && [[ "$name" != androidx.* ]]; then
    res_args+=(-S "$dir/res")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$rdir" -F "$target/resources.ap_"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorvalia.golden
EOF
