#!/usr/bin/env bash
# Unpacks the AARs copied by maven-dependency-plugin, puts their classes on the class path, links all resources with
# Debian's aapt (final ids), writes an R per library package and Robolectric's test_config.properties.
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
pairs=()
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  mkdir -p "$dest/.aar-stamps"
  for aar in "$out"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$out/aar/$scope/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    fi
    if [ ! -e "$dest/.aar-stamps/$name" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -q -o "$jar" -d "$dest" || [ $? -eq 11 ]
      done
      touch "$dest/.aar-stamps/$name"
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      pairs+=("$dir/res" "$out/aar-res/$name")
    fi
  done
done
python3 "$base/scripts/filter_res.py" "$out/generated-res" "${pairs[@]}"
args=()
for ((i = 1; i < ${#pairs[@]}; i += 2)); do args+=(-S "${pairs[$i]}"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -S "$out/generated-res" "${assets[@]}" -I "$fw" \
  -J "$out/generated-sources/r" --output-text-symbols "$out" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1 || rc=$?
grep -v -e 'nothing matches overlay file' -e '^ *(skipping' "$out/aapt.log" || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc)"; exit 1; }
python3 "$base/scripts/gen_lib_r.py" "$out/R.txt" "$out/generated-sources/r" "$out"/aar/main/*
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fleeksoft.futurefactory.networkbutler
PROPS
