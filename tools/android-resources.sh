#!/usr/bin/env bash
# Builds the Android side of the project with Debian's aapt (1): unpacks the AARs that Maven
# copied to TARGET/aar (classes into TARGET/classes, res into TARGET/aar-res), makes their res
# readable by aapt 1, then writes R.java (the app's and each library's) to
# TARGET/generated-sources/r, the resource apk Robolectric reads, and Robolectric's
# test_config.properties.
set -euo pipefail
target=${1:-target}
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
target=$(cd "$target" && pwd)
unpacked=$target/aar-res
gen=$target/generated-sources/r
mkdir -p "$gen"

stamp=$target/aar-res.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar" -newer "$stamp" -name '*.aar')" ]; then
    rm -rf "$unpacked"
    mkdir -p "$unpacked"
    for aar in "$target"/aar/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$unpacked/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
        done
        rm -rf "$dir"/jni "$dir"/classes.jar "$dir"/libs
        # aapt 1 reads API 29 resources: drop folders for later platforms, and mend what it rejects
        if [ -d "$dir/res" ]; then
            find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
            python3 "$root/tools/aapt1-res-fix.py" "$dir/res"
        fi
    done
    touch "$stamp"
fi

# Every library that has res gets its own R in its package
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$unpacked"/*; do
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && [ -s "$dir/R.txt" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" "${res_args[@]}" "${assets[@]}" -I "$framework" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_custom_package=com.reflexisinc.reflexisess42
EOF
