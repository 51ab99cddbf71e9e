#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/main and target/aar/test: their classes go to
# target/classes and target/test-classes, and aapt makes R for the app and the libraries, and the
# resource apk (target/resources.ap_) that Robolectric reads.
# Usage: bash aar.sh <project folder> <target folder>
set -euo pipefail
base=$1 t=$2
unpack() { # scope, class folder
  mkdir -p "$2"
  for aar in "$t/aar/$1"/*.aar; do
    n=$(basename "$aar" .aar)
    [ "$1" = test ] && [ -e "$t/aar/main/$n.aar" ] && continue
    d=$t/aar/x-$1/$n
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    fi
  done
}
unpack main "$t/classes"
unpack test "$t/test-classes"
res=() pkgs=()
for d in "$t"/aar/x-main/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
