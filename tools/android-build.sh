#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 1. unpack the classes of each AAR (and its libs/*.jar) into target/classes (test AARs into target/test-classes);
# 2. copy each AAR's res/, mend what Debian's aapt (API 29) can't read, and let aapt make R for the app and
#    every library package with the same ids, plus target/resources.ap_ for Robolectric;
# 3. write Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"

unpack_classes() { # $1 = aar, $2 = destination
    local tmp
    tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    rm -rf "$tmp"
}

packages=()
res_dirs=()
for aar in "$t"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$t/classes"
    out="$t/aar-res/$name"
    rm -rf "$out"
    mkdir -p "$out"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    if [ -s "$out/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$out/res" ] || continue
    # aapt 1 / API 29: drop folders for newer platforms, and mend the forms it can't parse
    find "$out/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$out/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's#(<attr\s[^>]*?name="android:[^"]*"[^>]*?)\sformat="[^"]*"#$1#g; s#(<attr\s[^>]*?)format="[^"]*"(\s[^>]*?name="android:[^"]*")#$1$2#g' {} +
    find "$out/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$out/res")
done
for aar in "$t"/aars/test/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$t/test-classes"
done

# stand-ins that carry resources of their own get their R too
packages+=(com.xiao.nicevideoplayer com.dmcbig.mediapicker)
stub_res=()
[ -d "$base/stubs/libs/res" ] && stub_res=(-S "$base/stubs/libs/res")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${stub_res[@]}" "${res_dirs[@]}" \
    -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.quavavo.edu
EOF
