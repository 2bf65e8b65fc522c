#!/bin/sh
# Makes com.app.EdugorillaTest1.R, the R classes of every unpacked library, and the resource APK that
# Robolectric reads, in one run of Debian's aapt (Android 10) over src/main/res and the libraries' res.
# Usage: aapt.sh <project root> <output dir>
set -e
root=$1
out=$2
res=""
# The meeting SDK's own resources share the app's res/ and get their R under the SDK's package.
pkgs=":us.zoom.videomeetings"
for d in "$root"/android-libs/target/aar/*/; do
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -s "$d/R.txt" ] && pkgs="$pkgs:$pkg"
done
# The app's assets and the libraries' (the phone number metadata), merged as Android merges them; Robolectric
# reads them from here too (test_config.properties).
rm -rf "$out/assets"
mkdir -p "$out/assets"
for d in "$root"/android-libs/target/aar/*/ "$root/src/main/"; do
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
done
assets="-A $out/assets"
rm -rf "$out/gen"
mkdir -p "$out/gen"
aapt package -f -m -J "$out/gen" --custom-package com.app.EdugorillaTest1 \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res $assets --auto-add-overlay \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
