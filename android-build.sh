#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, makes R with
# Debian's aapt from src/main/res and the AARs' res/, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt" "$t/android"

overlays=()
packages=()
for aar in "$t"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    out=$t/test-classes
    [ -f "$t/aars/main/$name.aar" ] && out=$t/classes
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # Debian's aapt reads only the long form of an id item.
        grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' > /dev/null || [ $? = 11 ]; fi
    done
    if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ]; then
        overlays+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
    -I "$framework" -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/android/resources.apk"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/android/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velleren.pickapp
EOF
