#!/usr/bin/env bash
# Runs before the compilers: copies ../src/main/java less the files named in excluded-sources.txt,
# links the resources with Debian's aapt (R.java for the app and each library, resources.ap_),
# builds ../src/main/cpp into libnative-lib.so for this machine, and writes the
# test_config.properties through which Robolectric finds the app's resources.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target=$app/target
aars=$root/deps/target/aar

rm -rf "$target/app-src"
mkdir -p "$target"
cp -r "$root/src/main/java" "$target/app-src"
grep -vE '^\s*(#|$)' "$app/excluded-sources.txt" | while read -r pattern; do
    (cd "$target/app-src" && rm -rf -- ${pattern#src/main/java/})
done

res=(-S "$root/src/main/res")
while read -r dir; do res+=(-S "$dir"); done < "$aars/res-dirs.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$(paste -sd: "$aars/packages.txt")"
# The styleables lost android:lStar (unknown to this aapt), but androidx.core reads
# ColorStateListItem_android_lStar on API 31+ (any colour selector, e.g. SwitchCompat's tints):
# point it at the library's own lStar attribute, which holds the same value.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
    's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'

mkdir -p "$target/native"
if compgen -G "$root/src/main/cpp/*.c" > /dev/null; then
    java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$target/native/libnative-lib.so" "$root"/src/main/cpp/*.c -lm -lpthread
fi

mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=pl.weldevo.pianos
PROPS
