#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied the AARs to target/aar/main (compile+runtime scope) and target/aar/test (test scope).
# 1. unpacks each AAR; its classes.jar (and libs/*.jar) is unzipped into target/classes
#    (test AARs: target/test-classes), which Maven already has on every class path;
# 2. links src/main/res + every AAR's res with aapt v1 into target/resources.ap_ and writes
#    R.java (non-final ids) for the app package and every AAR package that has an R.txt;
# 3. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

res=(-S src/main/res)
pkgs=()
for scope in main test; do
  classes=$T/classes; [ "$scope" = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
    if [ "$scope" = test ]; then continue; fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
    if [ ! -d "$d/res" ]; then continue; fi
    # aapt v1 knows neither aapt2's <id name=".."/> shorthand nor formats on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's#</id>#</item>#g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    # ... nor references to ids that are declared (@+id) further down the same file
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  done
done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_custom_package=$(pkg_of "$MANIFEST")
PROPS
