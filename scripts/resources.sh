#!/usr/bin/env bash
# Run by Maven (generate-sources). Copies the built sources, puts the AARs' classes on the class
# path, links the resources with Debian's aapt and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target

# 1. Sources: src/main/java less the files that unbuilt-sources.txt names.
rm -rf "$target/build-src"
mkdir -p "$target/build-src"
cp -r src/main/java/. "$target/build-src/"
sed -e '/^\s*#/d' -e '/^\s*$/d' unbuilt-sources.txt | (cd "$target/build-src" && xargs -r rm -f)

# 2. The AARs (copied by maven-dependency-plugin into target/aar-files) are unpacked into target/aar;
#    their classes go to target/classes, on the compile and test class paths.
mkdir -p "$target/classes" "$target/aar"
stamp=$target/aar/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -name '*.aar' -newer "$stamp" | head -1)" ]; then
  rm -rf "$target/aar"/*
  for aar in "$target"/aar-files/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    # Debian's framework is API 29: resources for API 30 and later name attributes it lacks.
    rm -rf "$dir"/res/*-v3[0-9]
    # Debian's aapt reads an id only in the long form <item type="id" .../>, and takes no format
    # on a framework attribute that a styleable names.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:\([^"]*\)"/>|<attr name="android:\1"/>|g' {} +
      # nor an id that a layout names before it is declared
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || true); fi
      # Kotlin finds a library's top-level functions (androidx.activity.viewModels, ...) through it
      if [ -f "$jar" ]; then (cd "$target/classes" && unzip -qo "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); fi
    done
  done
  touch "$stamp"
fi

# 3. Resources: the app's, then each AAR's, linked against Debian's framework (API 29).
res_args=(-S src/main/res)
packages=()
for manifest in $(find "$target/aar" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
extra=$( (printf '%s\n' "${packages[@]}"; echo com.solnevik.core; echo com.solnevik.getui; echo com.solnevik.api) | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. Robolectric reads this from the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.solnevik.lovinlife
PROPS
