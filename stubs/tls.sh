#!/usr/bin/env bash
# Makes the server stand-in's self-signed certificate (a keytool PKCS12 that serves as key store and,
# for the app's JVM, trust store), naming every host in stubs/hosts, and
# the tests' hosts file: stubs/hosts with the stand-in's address.   stubs/tls.sh <dir> [ip]
set -euo pipefail
DIR=$1; HERE=$(dirname "$(readlink -f "$0")")
mkdir -p "$DIR"
sed "/ localhost$/!s/^127\.0\.0\.1 /${2:-127.0.0.1} /" "$HERE/hosts" > "$DIR/hosts"
[ -f "$DIR/keystore.p12" ] && exit 0
SAN=$(awk '!/^#/ && NF>1 {printf "%sDNS:%s", (n++ ? "," : ""), $2}' "$HERE/hosts")
keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=localhost -ext "SAN=$SAN,IP:127.0.0.1" -storetype PKCS12 \
  -keystore "$DIR/keystore.p12" -storepass changeit -keypass changeit
