#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project directory.
# Unpacks the AARs that copy-dependencies put in target/aar-files (main) and target/aar-test-files
# (test scope only), puts their classes on the class path, and compiles the app's resources with
# Debian's aapt into target/resources.apk and target/generated-sources/r (R.java). Safe to re-run.
set -euo pipefail
cd "$(dirname "$0")"

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# unpack AAR_FILE CLASSES_DIR: AAR into target/aars/NAME, its jars into CLASSES_DIR
unpack() {
    local aar=$1 out=$2 name dir jar
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
}

shopt -s nullglob
for aar in "$T"/aar-files/*.aar; do
    unpack "$aar" "$T/classes"
done
for aar in "$T"/aar-test-files/*.aar; do
    unpack "$aar" "$T/test-classes"
done

# aapt: the app's res plus each main AAR's res, one R class per AAR package.
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar-files/*.aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    has_res=
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
        res_args+=(-S "$dir/res")
        has_res=1
    fi
    if [ -n "$has_res" ] || [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

APK=$T/resources.apk
R_JAVA=$T/generated-sources/r/com/zenrino/spices/spices/R.java
if [ -f "$APK" ] && [ -f "$R_JAVA" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$T"/aar-files -newer "$APK" -print -quit)" ]; then
    exit 0
fi
rm -f "$APK"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -A src/main/assets \
    -I "$FRAMEWORK" \
    "${res_args[@]}" \
    -J "$T/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$APK"
