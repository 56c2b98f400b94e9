#!/usr/bin/env bash
# Starts the feed server stand-in (stubs/FeedServer.java) on a loopback port, then the app through
# its launcher activity under Robolectric, pointed at that server; stops the server at the end.
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8090}
java stubs/FeedServer.java "$port" &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do
    if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then break; fi
    sleep 0.2
done
mvn -q -B test -Dtest=StartApp -Dfeedhost.url="http://127.0.0.1:$port/" 2>/dev/null
