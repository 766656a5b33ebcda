#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars (classes onto the class path, resources for
# aapt) and target/test-aars (classes onto the tests' class path), then compiles the app's resources with the libraries' into R and target/resources.ap_,
# and writes the file by which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")"
framework_res=$1
target=$PWD/target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    unzip -p "$aar" classes.jar > "$target/test-aar.jar"
    unzip -qo "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*'
done
rm -f "$target/test-aar.jar"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lanmevel.podbuds
PROPS
