#!/usr/bin/env bash
# Starts The Planets: builds planets.jar if needed, serves it with web/ over HTTP on
# localhost (port PLANETS_PORT, default 8123) and opens it in IcedTea-Web's javaws.
# Further arguments go to javaws (for example -Xtrustall).
set -e
cd "$(dirname "$0")"
port=${PLANETS_PORT:-8123}
[ -f target/planets.jar ] || mvn -B -q -DskipTests package
site=$(mktemp -d)
cp web/* target/planets.jar "$site"
python3 -m http.server --bind 127.0.0.1 --directory "$site" "$port" >/dev/null 2>&1 &
server=$!
trap 'kill $server; rm -rf "$site"' EXIT
sleep 1
javaws -Xnofork "$@" "http://127.0.0.1:$port/planets.jnlp"
