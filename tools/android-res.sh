#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. every AAR copied by maven-dependency-plugin (target/aars/*.aar, target/aars-test/*.aar) is
#     unzipped; its classes.jar (and libs/*.jar) goes into target/classes (main AARs) or
#     target/test-classes (Robolectric's androidx.test AARs), so it is on the class paths.
#  2. aapt: R.java for the app package and for every AAR package that has resources,
#     plus the binary resource table target/resources.ap_ (Robolectric binary mode).
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs: Debian packages aapt and android-framework-res; unzip is not needed (uses the JDK's jar).
set -euo pipefail
: "${BUILD_DIR:?}" "${RES_DIR:?}" "${MANIFEST:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$BUILD_DIR/aars
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes
GEN=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_
R_JAVA=$GEN/$(echo "$APP_PACKAGE" | tr . /)/R.java
mkdir -p "$CLASSES" "$TEST_CLASSES"

# 1. unzip each copied AAR into a folder of its own, then its classes.jar (and libs/*.jar)
#    into the class folder. Skipped when no .aar is newer than the stamp in that class folder.
extract_aars() { # $1 = folder holding *.aar, $2 = destination class folder
  local aar dir j stamp=$2/.aars-extracted
  [ -d "$1" ] || return 0
  if [ -f "$stamp" ] && [ -z "$(find "$1" -maxdepth 1 -name '*.aar' -newer "$stamp" -print -quit)" ]; then
    return 0
  fi
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  touch "$stamp"
}
extract_aars "$AARS" "$CLASSES"
extract_aars "$BUILD_DIR/aars-test" "$TEST_CLASSES"

# 2. aapt. App res first (highest priority), then each library's res as overlay.
args=(-S "$RES_DIR")
pkgs=()
for aar in "$AARS"/*/; do  # folders made in step 1
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    args+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
  fi
done
pkgs+=(${EXTRA_PACKAGES//:/ })  # packages of the project's own library module, same resources
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
assets=()
if [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ]; then assets=(-A "$ASSETS_DIR"); fi

# Up to date when nothing in res/, assets/, the manifest or the AARs is newer than the .ap_
# (keeps R.java untouched, so the compiler's incremental check does not recompile everything).
inputs=("$RES_DIR" "$MANIFEST" "$AARS" "$0")
if [ ${#assets[@]} -gt 0 ]; then inputs+=("$ASSETS_DIR"); fi
if [ -f "$APK" ] && [ -f "$R_JAVA" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "android-res.sh: resources up to date"
else
  rm -rf "$GEN" && mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" "${args[@]}" "${assets[@]}" "${extra[@]}" \
    -J "$GEN" -F "$APK"
  echo "android-res.sh: R for $APP_PACKAGE + ${#pkgs[@]} library packages, $APK"
fi

# 3. Robolectric 4.18 reads these keys (DefaultManifestFactory); binary resource mode uses the .ap_
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
