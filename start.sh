#!/usr/bin/env bash
# Starts the app: the stand-in backend in the background, then the app under Robolectric through the manifest's
# launcher intent (src/test/java/start/StartApp.kt); prints what the first screen shows and writes
# target/first-screen.png. START_SESSION=session-driver ./start.sh starts it for a signed-in driver of the seed.
set -euo pipefail
cd "$(dirname "$0")"
stubs/backend.sh start target/standin
trap 'stubs/backend.sh stop target/standin' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.printSummary=false \
  -Dsurefire.useFile=false -Dsurefire.redirectTestOutputToFile=false 2>&1 | { grep -v '^\[\|^WARN\|^SLF4J' || true; }
