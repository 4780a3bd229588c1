#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts each unpacked AAR's classes on the class path,
# links the project's and the AARs' resources with Debian's aapt (R classes + resource package),
# and writes the class path file that Robolectric's binary resource mode reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/android-test-config/com/android/tools"

packages=()
resdirs=()
stamp="$target/aar/.classes-done"
# a new set of AARs (a dependency added) unpacks everything again
if [ -f "$stamp" ] && [ "$(ls "$target"/aar-files)" != "$(cat "$stamp")" ]; then
  rm -rf "$target/aar" "$target/aar-res" "$target/aar-classes"
fi
if [ ! -f "$stamp" ]; then
  for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$target/aar/$name" && unzip -qo "$aar" -d "$target/aar/$name"
  done
fi
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  if [ ! -f "$stamp" ]; then
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" && unzip -qo "$jar" -d "$target/aar-classes"
    done
  fi
  [ -f "$dir/AndroidManifest.xml" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # constraintlayout: only the newest copy's res is linked
  out="$target/aar-res/$name"
  if [ ! -d "$out" ]; then
    cp -r "$dir/res" "$out"
    # aapt 10 rejects <id name=".."/> in values and the API 31 attribute android:lStar
    find "$out" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d' {} +
    find "$out" -name '*.xml' -exec sed -i -E 's/ android:lStar="[^"]*"//g' {} +
    # constraintlayout redefines framework attributes that aapt 10 already knows
    find "$out" -name '*.xml' -path '*values*' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # API 30+ folders name attributes that framework-res (API 29) lacks; aapt 10 wants ids made before use
    find "$out" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
    find "$out" -name '*.xml' -path '*values*' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$out" -name '*.xml' -path '*layout*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    # material's <macro> values are textual: expand each @macro/ reference and drop the definitions
    python3 "$base/build/expand-macros.py" "$out"
  fi
  resdirs+=(-S "$out")
done
[ -f "$stamp" ] || python3 "$base/build/jetify.py" "$target/classes" "$target/aar-classes"
ls "$target"/aar-files > "$stamp"

extra=$(printf '%s\n' com.ex.videosdk "${packages[@]}" | grep -v '^com.elnetro.jingbin.miniseries$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# framework-res (API 29) has no android:lStar, dropped above: androidx.core's colour-state-list
# inflater still reads its styleable index, which gets the index of the library's own lStar
find "$target/generated-sources/r" -name R.java -exec sed -i -E 's/^( *public static int ColorStateListItem_)lStar = ([0-9]+);/&\n\1android_lStar = \2;/' {} +

mkdir -p "$target/assets"
cat > "$target/android-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.elnetro.jingbin.miniseries
PROPS
