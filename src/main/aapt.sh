#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and has
# aapt make R for the app and each AAR from all their resources. $1: the framework-res.apk to link against.
set -e
cd target
mkdir -p tmp classes generated-sources/r
res= pkgs=
for aar in aar/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] || continue
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$1" -S ../src/main/res $res \
    -J generated-sources/r -F resources.ap_ --custom-package com.VellaNex.IndiaPakLive.App --extra-packages "${pkgs#:}"
