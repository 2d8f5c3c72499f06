#!/bin/bash
# Runs a command beside the config-server stand-in: serves folder $1 on 127.0.0.1:443, runs the rest
# of the command line from the project's root, then stops the server. The stand-in's certificate for
# config-server.example, and a trust store holding it, are made in target/config-server when missing.
set -e
cd "$(dirname "$0")/../.."
keys=target/config-server
if [ ! -f $keys/trust.p12 ]; then
    mkdir -p $keys
    keytool -genkeypair -keystore $keys/server.p12 -storepass changeit -alias server -keyalg RSA \
        -dname CN=config-server.example -ext san=dns:config-server.example -validity 3650
    keytool -exportcert -keystore $keys/server.p12 -storepass changeit -alias server -file $keys/server.crt
    keytool -importcert -noprompt -keystore $keys/trust.p12 -storepass changeit -alias server -file $keys/server.crt
fi
mkdir -p "$1"
java stubs/config-server/ConfigServer.java "$1" $keys/server.p12 changeit 443 &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; do kill -0 $server; sleep 0.5; done
shift
"$@"
