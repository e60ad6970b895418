#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), makes every R and the resource apk with Debian's aapt, and writes the
# test_config.properties through which Robolectric finds the manifest, resources and assets.
set -e
cd "$(dirname "$0")"
T=$PWD/target
res="" pkgs=""
for aar in "$T"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes"; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
mkdir -p "$T/gen" "$T/test-classes/com/android/tools"
aapt package -f -m -J "$T/gen" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res --auto-add-overlay \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.brironia.pregnancy
PROPS
