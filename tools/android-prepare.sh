#!/usr/bin/env bash
# Run by Maven in generate-sources: what Android Gradle would do for this app.
# 1. unpacks each AAR in target/aar-deps (its classes go into target/classes, its res stays apart);
# 2. runs Debian's aapt for R.java (app and each AAR with res/) and the
#    resource APK that Robolectric loads;
# 3. builds the native stand-in libraries of stubs/native into target/native.
# Arguments: framework-res.apk, the JDK home (for jni.h).
set -euo pipefail
framework_res=$1
java_home=$2
target=$PWD/target
aars=$target/aars
gen=$target/generated-sources/aapt
rm -rf "$aars" "$gen" "$target/native"
mkdir -p "$aars" "$gen" "$target/aapt" "$target/classes" "$target/native"

for aar in "$target"/aar-deps/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar")
  fi
  # aapt (v1) knows <item type="id">, not the aapt2 form <id name="x"/>.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
  fi
done
rm -rf "$target/classes/META-INF"

# aapt refuses an action name with '-' in it; it gets the manifest without that line, while
# Robolectric reads the real one.
grep -v 'android:name="scanner-output"' src/main/AndroidManifest.xml > "$target/aapt/AndroidManifest.xml"
# As Android's build does, every AAR with res/ gets an R in the package its manifest names.
res_args=(-S src/main/res)
packages=()
for dir in "$aars"/*; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml")")
done
# Debian's framework-res has no android:lStar (API 31), which androidx.core's values.xml names.
sed -i '/android:lStar/d' "$aars"/core-[0-9]*/res/values/values.xml
aapt package -f -m --auto-add-overlay -J "$gen" -M "$target/aapt/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework_res" -F "$target/ticketscanner.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The Honeywell decoder loads three libraries of its own; empty ones let its class load.
for lib in HsmKil HHPScanInterface HSMDecoderAPI; do
  gcc -shared -fPIC -o "$target/native/lib$lib.so" -x c /dev/null
done
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libBarcodeAPI.so" stubs/native/BarcodeAPI.c
