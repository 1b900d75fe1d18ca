#!/bin/bash
# Called by Maven (generate-sources): $1 = basedir, $2 = build dir.
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.dranevex.randomvideocall
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/r-txt"

# 0. explode each copied AAR (target/aars/<scope>/x.aar -> target/aars/<scope>/x/)
for a in "$T"/aars/*/*.aar; do
  d="${a%.aar}"; if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    # aapt v1 cannot read two constructs newer AAR builds write into res/values*: <id name=".."/> and
    # format="..." on an android: attr inside declare-styleable. Rewrite them to the old forms.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      # aapt v1 rejects forward references "@id/x" to ids declared later in the same file: make them "@+id/x"
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  fi
done

# 1. AAR classes: main AARs -> target/classes, test-only AARs -> target/test-classes
for scope in main test; do
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for d in "$T"/aars/$scope/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
  done
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
done

# 2. aapt: app res first (wins), then each AAR's res as an overlay; R.java for the app and for every AAR package with resources
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for d in "$T"/aars/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES_ARGS+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  --output-text-symbols "$T/r-txt" \
  -F "$T/resources.ap_"

# 3. Robolectric binary-resources config
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
