#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: its classes (and libs/*.jar) into $1/classes, its res/ (with the
# three fixes that Debian's aapt needs), R.txt and manifest into $1/aar/<name>/. Writes
# $1/aar/res-dirs.txt and $1/aar/packages.txt (the packages whose R.txt is not empty) for aapt.
set -euo pipefail
target=$1
out=$target/aar
rm -rf "$out"
mkdir -p "$out" "$target/classes"
: > "$out/res-dirs.txt"
: > "$out/packages.txt"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
            -e 's#(<attr) (name="android:[^"]+") format="[^"]*"#\1 \2#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' \
            -e 's#\s*android:lStar="[^"]*"##g'
        echo "$dir/res" >> "$out/res-dirs.txt"
    fi
    if [ -s "$dir/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$out/packages.txt"
    fi
done
