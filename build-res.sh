#!/bin/bash
# Called by pom.xml (process-sources) with every resolved AAR: puts their classes into target/classes and
# makes R (target/r) and the resource apk (target/res.apk) that Robolectric loads, with Debian's aapt.
set -e
export LC_ALL=C
a=target/aar
rm -rf $a target/r
mkdir -p $a target/r target/classes
for f in $(printf '%s\n' "$@" | sort); do
  d=$a/$(basename $f .aar)
  mkdir -p $d && (cd $d && jar xf $f)
  [ -f $d/classes.jar ] && (cd target/classes && jar xf ../../$d/classes.jar)
done
# aapt 1 knows no <id name=".."/> tag
sed -i 's|<id name=\([^/]*\)/>|<item type="id" name=\1/>|g' $(find $a -path '*/res/values*/*.xml')
res=() pkgs=()
for d in $a/*; do
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/r \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -F target/res.apk
