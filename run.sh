#!/usr/bin/env bash
# Starts the HP-UX HIDS administration console with gui/ as its home folder,
# with two stand-in IDS agents (127.0.0.2 and 127.0.0.3) that are stopped when
# the console exits. Set COMM_TYPE=Version1_0 for the native-library transport.
set -e
top=$(cd "$(dirname "$0")" && pwd)
jar=$top/target/security.jar
gui=$top/gui
etc=$gui/etc
[ -f "$jar" ] || (cd "$top" && mvn -B -q package -DskipTests)
mkdir -p "$gui/config" "$gui/logs" "$gui/SurveillanceSchedules" "$gui/SurveillanceGroups" \
  "$gui/var/gui" "$etc/certs/admin"
keystore=$etc/certs/admin/IDS_Admin_KeyStore
[ -f "$keystore" ] || keytool -genkeypair -keyalg RSA -keysize 2048 -alias ids_admin \
  -dname "CN=IDS Admin" -validity 3650 -storetype JKS -keystore "$keystore" \
  -storepass password -keypass password

opts=(-Dhp.ids9000.commType=${COMM_TYPE:-Version2_0} -Dhp.ids9000.etcDir=$etc
  -Dhp.ids9000.bindInterface=127.0.0.1 -Dhp.ids9000.cipherSuite=TLS_AES_128_GCM_SHA256
  -Dhp.ids9000.varDir=$gui/var -Djava.library.path=$top/target/native)

# the stand-in agents: agentN on 127.0.0.N, alerts and errors fed through gui/agentN.events
[ "${COMM_TYPE:-Version2_0}" = Version1_0 ] && plain=true || plain=false
pids=()
for n in 2 3; do
  touch "$gui/agent$n.events"
  java "${opts[@]}" -Didsagent.plain=$plain -cp "$jar" idsagent.IdsAgent 127.0.0.$n agent$n \
    "$gui/agent$n.events" > "$gui/logs/agent$n.out" 2>&1 &
  pids+=($!)
done
trap 'kill "${pids[@]}" 2>/dev/null' EXIT

cd "$gui"
java "${opts[@]}" -jar "$jar"
