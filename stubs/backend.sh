#!/usr/bin/env bash
# Stand-in for the app's backend (not the real one): builds and starts/stops the JDK-only stand-in server.
#   stubs/backend.sh start OUTDIR   compile into OUTDIR/classes, start on 127.0.0.1:443 in the background,
#                                   write OUTDIR/pid, wait for OUTDIR/ready (hosts, truststore.p12 written by then)
#   stubs/backend.sh stop OUTDIR    stop the server whose pid is in OUTDIR/pid
# The JVM running the app then needs: -Djdk.net.hosts.file=OUTDIR/hosts
#   -Djavax.net.ssl.trustStore=OUTDIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
# STANDIN_PORT overrides the port (443 needs root); STANDIN_SEED another seed file.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
cmd="${1:-}"
out="${2:-}"
if [ -z "$cmd" ] || [ -z "$out" ]; then echo "usage: $0 start|stop OUTDIR" >&2; exit 2; fi

stop() {
  if [ -f "$out/pid" ]; then
    pid="$(cat "$out/pid")"
    if kill -0 "$pid" 2>/dev/null; then
      kill "$pid"
      for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
      kill -0 "$pid" 2>/dev/null && kill -9 "$pid" 2>/dev/null || true
    fi
    rm -f "$out/pid" "$out/ready"
  fi
}

case "$cmd" in
  start)
    mkdir -p "$out"
    out="$(cd "$out" && pwd)"
    stop
    rm -rf "$out/classes" "$out/ready"
    mkdir -p "$out/classes"
    javac -nowarn -d "$out/classes" "$here"/backend/*.java
    nohup java -Djava.awt.headless=true -cp "$out/classes" standin.StandIn "$out" "${STANDIN_SEED:-$here/backend/seed.json}" "${STANDIN_PORT:-443}" \
      >"$out/log" 2>&1 </dev/null &
    pid=$!
    echo "$pid" >"$out/pid"
    for _ in $(seq 1 600); do
      if [ -f "$out/ready" ]; then echo "stand-in backend ready: pid $pid, hosts file $out/hosts"; exit 0; fi
      if ! kill -0 "$pid" 2>/dev/null; then echo "stand-in backend exited; log:" >&2; tail -n 30 "$out/log" >&2; rm -f "$out/pid"; exit 1; fi
      sleep 0.1
    done
    echo "stand-in backend not ready after 60 s; log:" >&2; tail -n 30 "$out/log" >&2; stop; exit 1
    ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop OUTDIR" >&2; exit 2 ;;
esac
