#!/usr/bin/env bash
# Starts or stops the local stand-ins for the app's outside services, all on 127.0.0.1:
#   mosquitto (MQTT broker, 18830), data-server.js (Firestore/Storage data, 8090),
#   signaling.js (call signalling, 8091), groupchat.js (group chat, 8092), matchmaker.js.
# Usage: stubs/start-servers.sh [start|stop]   (default start)
# Logs and pid files go to stubs/.run/. start does nothing for a server that is already running,
# here or from another checkout (its port is taken, or for the matchmaker its process runs), and
# fails unless every port accepts connections within the timeout. stop stops only what start
# started here.
set -euo pipefail

STUBS_DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
SERVERS_DIR="$STUBS_DIR/servers"
RUN_DIR="$STUBS_DIR/.run"
TIMEOUT=20

# name|port (empty: none)|command
SERVICES=(
  "mosquitto|18830|mosquitto -c $STUBS_DIR/mosquitto.conf"
  "data-server|8090|node data-server.js"
  "signaling|8091|node signaling.js"
  "groupchat|8092|node groupchat.js"
  "matchmaker||node matchmaker.js"
)

die() { echo "start-servers: $*" >&2; exit 1; }

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# Prints the pid recorded for a service if that process is still the one started here.
running_pid() {
  local name=$1 program=$2 pid
  [[ -f "$RUN_DIR/$name.pid" ]] || return 1
  pid=$(cat "$RUN_DIR/$name.pid")
  [[ -n "$pid" && -r "/proc/$pid/cmdline" ]] || return 1
  tr '\0' ' ' <"/proc/$pid/cmdline" | grep -q -- "$program" || return 1
  echo "$pid"
}

start() {
  mkdir -p "$RUN_DIR"
  if [[ ! -d "$SERVERS_DIR/node_modules" ]]; then
    echo "installing node packages in $SERVERS_DIR"
    (cd "$SERVERS_DIR" && npm ci --no-audit --no-fund)
  fi

  local entry name port cmd program pid started=() elsewhere=()
  for entry in "${SERVICES[@]}"; do
    IFS='|' read -r name port cmd <<<"$entry"
    read -r -a argv <<<"$cmd"
    program=${argv[-1]}
    if pid=$(running_pid "$name" "$program"); then
      echo "$name already running (pid $pid)"
      continue
    fi
    if { [[ -n "$port" ]] && port_open "$port"; } || { [[ -z "$port" ]] && pgrep -f -- "$cmd" >/dev/null; }; then
      echo "$name already running, not started here"
      elsewhere+=("$name")
      continue
    fi
    rm -f "$RUN_DIR/$name.pid"
    echo "=== $(date '+%F %T') starting $name" >>"$RUN_DIR/$name.log"
    # The child writes its own pid before exec, so the pid file names the server itself; setsid
    # keeps the server running after this script's session ends.
    setsid bash -c 'echo $$ >"$1" && cd "$2" && shift 2 && exec "$@"' _ \
      "$RUN_DIR/$name.pid" "$SERVERS_DIR" "${argv[@]}" >>"$RUN_DIR/$name.log" 2>&1 </dev/null &
    started+=("$name")
  done

  local deadline=$((SECONDS + TIMEOUT)) ok
  while :; do
    ok=1
    for entry in "${SERVICES[@]}"; do
      IFS='|' read -r name port cmd <<<"$entry"
      read -r -a argv <<<"$cmd"
      program=${argv[-1]}
      if [[ " ${elsewhere[*]} " == *" $name "* ]]; then
        continue
      elif ! running_pid "$name" "$program" >/dev/null; then
        # Give a just-launched child a moment to write its pid file.
        if [[ -f "$RUN_DIR/$name.pid" ]] || (( SECONDS > deadline - TIMEOUT + 2 )); then
          echo "--- last lines of $RUN_DIR/$name.log" >&2
          tail -n 20 "$RUN_DIR/$name.log" >&2 || true
          die "$name is not running"
        fi
        ok=0
      elif [[ -n "$port" ]] && ! port_open "$port"; then
        ok=0
      elif [[ -z "$port" && "$name" == matchmaker ]] \
          && ! awk '/^=== /{ok=0} /matchmaker connected/{ok=1} END{exit !ok}' "$RUN_DIR/$name.log"; then
        ok=0
      fi
    done
    (( ok )) && break
    if (( SECONDS >= deadline )); then
      die "servers not ready after ${TIMEOUT}s (see $RUN_DIR/*.log)"
    fi
    sleep 0.2
  done
  echo "servers ready: data 8090, signaling 8091, group chat 8092, mqtt 18830, matchmaker${started:+ (started: ${started[*]})}"
}

stop() {
  local entry name port cmd program pid i
  for entry in "${SERVICES[@]}"; do
    IFS='|' read -r name port cmd <<<"$entry"
    read -r -a argv <<<"$cmd"
    program=${argv[-1]}
    if pid=$(running_pid "$name" "$program"); then
      kill "$pid" 2>/dev/null || true
      for i in $(seq 50); do
        [[ -e "/proc/$pid" ]] || break
        sleep 0.1
      done
      if [[ -e "/proc/$pid" ]]; then
        kill -9 "$pid" 2>/dev/null || true
      fi
      echo "stopped $name (pid $pid)"
    fi
    rm -f "$RUN_DIR/$name.pid"
  done
}

case "${1:-start}" in
  start) start ;;
  stop) stop ;;
  *) die "usage: $0 [start|stop]" ;;
esac
