#!/bin/bash
# Unpacks the AARs (classes into target/aar-classes), then makes R.java for the app and
# every library package and the resource APK (target/resources.ap_) with Debian's aapt.
set -e
target=$1; framework=$2; base=$(cd "$(dirname "$0")/.." && pwd)
cd "$target"
if [ ! -f aar/.done ]; then
  rm -rf aar aar-classes; mkdir -p aar aar-classes
  for f in aars/*.aar; do
    n=$(basename "$f" .aar); mkdir -p "aar/$n"; unzip -qo "$f" -d "aar/$n"
    for j in "aar/$n/classes.jar" aar/$n/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d aar-classes -x 'META-INF/MANIFEST.MF'
    done
    # aapt (v1) reads no <id name=".."/> in values
    [ -d "aar/$n/res" ] && find "aar/$n/res" -path '*values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  done
  touch aar/.done
fi
res=(); pkgs=()
for d in aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p generated-sources/r
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" -I "$framework" -J generated-sources/r \
  -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
