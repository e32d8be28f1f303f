#!/usr/bin/env bash
# Stand-in for the sticker host: serves stubs/host on 127.0.0.1:80, where the JVM finds the host
# through stubs/hosts, while the given command runs; e.g. bash stubs/serve.sh mvn -B test
cd "$(dirname "$0")/.."
python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/host > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 50); do (exec 3<> /dev/tcp/127.0.0.1/80) 2> /dev/null && break; sleep 0.1; done
"$@"
