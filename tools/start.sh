#!/usr/bin/env bash
# The start command: bash tools/start.sh [ActivityName [key=value,...]]
# Runs the app under Robolectric (src/test/java/com/norbelia/camera/StartScreen.kt) and prints the
# texts on the screen; on x86_64 it also writes a PNG of it under target/start/.
cd "$(dirname "$0")/.."
launcher=StartScreen
[[ $(uname -m) == x86_64 ]] && launcher=StartScreenPng
mvn -B -ntp test -Dtest="$launcher" -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -Dstart.extras="${2:-}" -DtrimStackTrace=false | \
  sed -n '/^-> \|^=== /,/^\[INFO\] Tests run\|^\[ERROR\] Tests run/p'
