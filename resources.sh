#!/bin/sh
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R with
# Debian's aapt and tells Robolectric where the manifest and the linked resources are.
set -e
T=$(pwd)/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
packages=; res=
for aar in "$T"/dependency/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in
        monitor-*|espresso-idling-resource-*) unzip -qo "$dir/classes.jar" -d "$T/test-classes"; continue ;;
    esac
    unzip -qo "$dir/classes.jar" -d "$T/classes"
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M src/main/AndroidManifest.xml \
    -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(pwd)/src/main/AndroidManifest.xml" \
    "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
