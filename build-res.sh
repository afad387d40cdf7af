#!/bin/sh
# Unpacks the AAR dependencies and runs aapt to make R.java and the resource package.
set -e
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/classes/com/android/tools
RES=""
PKGS=""
for f in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $f .aar)
  mkdir -p $d && unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages ${PKGS#:} -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.drasadex.lucky7game
P
