#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks each AAR that maven-dependency-plugin copied to
# target/aars (its classes onto the class path in target/classes, its res/ for aapt), then runs Debian's aapt:
# R for the app and for every library package, and the packed resources (target/app.ap_) that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
    done
    # Debian's aapt reads ids only in the older <item type="id"> form.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# Robolectric's own AARs (androidx.test) go onto the test class path only; those in aars/classes give the app their classes only.
for aar in "$target"/aars/test/*.aar "$target"/aars/classes/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  into=$target/test-classes
  [[ $aar == */classes/* ]] && into=$classes
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" "$into" && unzip -qo "$aar" -d "$dir"
    unzip -qqo "$dir/classes.jar" -d "$into" -x 'META-INF/MANIFEST.MF'
    touch "$dir/.unpacked"
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" "${res[@]}" "${assets[@]}" -J "$gen" --extra-packages "$extra" -F "$target/app.ap_"
