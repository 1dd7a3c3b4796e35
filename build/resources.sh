#!/bin/sh
# Generates R (app and libraries) and the packaged resources with Debian's aapt.
# Usage: build/resources.sh FRAMEWORK_RES_APK [OUT_DIR]   (run from the project root after the AARs are unpacked)
set -e
fw="$1"; out="${2:-target}"; case "$out" in /*) ;; *) out="$(pwd)/$out";; esac
libs="$out/res-libs"; rm -rf "$libs"; mkdir -p "$libs" "$out/src"
set -- -S src/main/res
pkgs=""
aars="$out/aar"; [ -d "$aars" ] || aars=target/aar
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)=$d/R.txt"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$libs/$n"
  # framework-res.apk is API 29: drop what later platforms declare
  find "$libs/$n" -name '*.xml' -path '*values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  python3 build/fix-library-res.py "$libs/$n"
  for v in "$libs/$n"/*-v3[0-9]* "$libs/$n"/*-v[4-9][0-9]*; do [ -e "$v" ] && rm -rf "$v"; done
  set -- "$@" -S "$libs/$n"
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
# a library file that refers to what its library never ships (layouts of features it leaves out) is dropped
for try in 1 2 3 4 5 6; do
  if aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "$@" $assets \
      --output-text-symbols "$out" -J "$out/src" -F "$out/resources.ap_" 2> "$out/aapt.log"; then break; fi
  bad=$(sed -n "s|^\($libs/[^:]*\.xml\):[0-9]*: error.*|\1|p" "$out/aapt.log" | grep -v "/values" | sort -u)
  if [ -z "$bad" ] || [ $try = 6 ]; then cat "$out/aapt.log" >&2; exit 1; fi
  rm -f $bad
done
python3 build/library-r.py "$out/R.txt" "$out/src" $pkgs
# where Robolectric finds the packaged resources
mkdir -p "$out/classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.lanvira.drive\n' \
  "$out/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" "$(pwd)/src/main/assets" > "$out/classes/com/android/tools/test_config.properties"
