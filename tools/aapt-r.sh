#!/bin/bash
# Makes the R classes (and ButterKnife's R2) and the resource file that Robolectric reads, with Debian's aapt.
# Run by the pom after the AARs are exploded under target/aar/main/**/x.
set -e
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/r
res=(-S src/main/res)
pkgs=com.valdavel.basiclibrary:com.valdavel.blsupport:com.valdavel.framework:com.valdavel.paylibrary:com.valdavel.tlcontact:com.valdavel.componentservice
for x in $(find target/aar/main -type d -name x | sort); do
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
  if [ -f "$x/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" -F target/r/resources.ap_
for m in blsupport paylibrary tlcontact; do
  sed 's/public final class R {/public final class R2 {/' "$gen/com/valdavel/$m/R.java" > "$gen/com/valdavel/$m/R2.java"
done
