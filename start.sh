#!/usr/bin/env bash
# Starts the app's server stand-in (stubs/api_server.py) on this machine, then the app as a phone
# would, under Robolectric, pointed at it: a picture of the screen goes to target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
python3 stubs/api_server.py "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapi.base.url="http://127.0.0.1:$port/"
