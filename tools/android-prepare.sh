#!/usr/bin/env bash
# Run by the Maven build (maven-antrun-plugin, phase initialize) after dependency:copy-dependencies
# has put every AAR under TARGET/aars/{main,test}. It
#   1. unzips each AAR, and the classes of its classes.jar and libs/*.jar into target/aar-classes/main
#      (test-only AARs: .../test); then, on EVERY run, target/classes and target/test-classes are made
#      afresh as copies of those: the output dirs are on every compile and test class path, and no
#      class of the previous build may stay there (kapt would see stale Hilt/Dagger classes and skip
#      generating them, and maven-compiler-plugin then deletes what it made the previous time);
#   2. runs aapt (1) over src/main/res plus the res/ of every AAR (each first rewritten by
#      tools/FilterRes.java for aapt 1 / API 29): the resource APK target/aapt/resources.ap_ and
#      target/aapt/R.txt, from which tools/GenR.java writes R.java for the app package and for each
#      AAR package whose R.txt is not empty into target/generated-sources/r;
#   3. merges the <application> children of the AAR manifests into the app manifest:
#      target/aapt/AndroidManifest.xml (Robolectric reads both through test_config.properties).
# Needs: bash, unzip, sed, java 11+, aapt (Debian packages aapt, android-framework-res, unzip).
# Usage: android-prepare.sh TARGET_DIR APP_PACKAGE [FRAMEWORK_RES_APK]
set -euo pipefail
T=$1; PKG=$2; FW=${3:-/usr/share/android-framework-res/framework-res.apk}
BASE=$(cd "$(dirname "$0")/.." && pwd)
RES=$BASE/src/main/res; MANIFEST=$BASE/src/main/AndroidManifest.xml
X=$T/aars-x; OUT=$T/aapt; GEN=$T/generated-sources/r; STAMP=$OUT/.done

fresh_output_dirs() {
  rm -rf "$T/classes" "$T/test-classes"
  cp -a "$T/aar-classes/main" "$T/classes"
  cp -a "$T/aar-classes/test" "$T/test-classes"
}
# Up to date when nothing the outputs come from is newer than the last run.
if [[ -f $STAMP && -z $(find "$BASE/pom.xml" "$BASE/tools" "$MANIFEST" "$RES" "$BASE/src/main/assets" "$T/aars" -newer "$STAMP" -print -quit 2>/dev/null) ]]; then
  fresh_output_dirs
  exit 0
fi
rm -rf "$X" "$OUT" "$GEN" "$T/aar-classes"; mkdir -p "$X" "$OUT/res" "$GEN"

# 1. unzip the AARs; classes into the output dirs
for scope in main test; do
  dest=$T/aar-classes/$scope
  mkdir -p "$dest"
  [[ -d $T/aars/$scope ]] || continue
  while IFS= read -r aar; do
    rel=${aar#"$T/aars/$scope/"}; d=$X/$scope/${rel%.aar}
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [[ -f $j ]]; then unzip -q -o "$j" -d "$dest"; fi
    done
  done < <(find "$T/aars/$scope" -name '*.aar' | sort)
  rm -rf "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA "$dest"/META-INF/versions "$dest"/module-info.class
done

# 2. resources. Each AAR's res/ is copied through tools/FilterRes.java, which rewrites what aapt 1 and
# the API 29 framework (the newest Debian has) cannot read.
aapt dump resources "$FW" 2>/dev/null | grep -o 'android:[a-z]*/[A-Za-z0-9_.]*' | sort -u > "$OUT/framework-resources.txt"
S_ARGS=(); R_ARGS=(); F_ARGS=()
n=0
while IFS= read -r m; do
  d=$(dirname "$m")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then
    n=$((n+1)); r=$OUT/res/$n-${p}
    F_ARGS+=("$d/res" "$r")
    S_ARGS+=(-S "$r")
  fi
  # an AAR whose R.txt lists nothing never reads its R class
  if [[ -s $d/R.txt && $p != "$PKG" ]]; then R_ARGS+=("$p" "$d/R.txt"); fi
done < <(find "$X/main" "$X/test" -name AndroidManifest.xml | sort)
java "$BASE/tools/FilterRes.java" "$OUT/framework-resources.txt" "$OUT/res/0-compat" "${F_ARGS[@]}"

# 3. merged manifest: the app's plus what the AAR manifests (main and test) declare in <application>
mapfile -t LIBMF < <(find "$X" -name AndroidManifest.xml | sort)
java "$BASE/tools/MergeManifests.java" "$OUT/AndroidManifest.xml" "$PKG" "$MANIFEST" "${LIBMF[@]}"

# --auto-add-overlay: a resource in several -S dirs is taken from the first (app first).
# -J is needed for --output-text-symbols (R.txt); the R.java aapt writes there is not used.
APP_RES=(); [[ -d $RES ]] && APP_RES=(-S "$RES")
[[ -d $BASE/src/main/assets ]] && APP_RES+=(-A "$BASE/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -I "$FW" "${APP_RES[@]}" "${S_ARGS[@]}" -S "$OUT/res/0-compat" \
  -J "$OUT" -F "$OUT/resources.ap_" \
  --output-text-symbols "$OUT" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
# R classes from R.txt: the app's whole, each AAR's with the symbols of its own R.txt
# the framework package imports its R too (com.norbelia.total.R): same symbols and ids as the app's
java "$BASE/tools/GenR.java" "$OUT/R.txt" "$GEN" "$PKG" com.norbelia.total "$OUT/R.txt" "${R_ARGS[@]}"
touch "$STAMP"
fresh_output_dirs
