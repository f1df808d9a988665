#!/usr/bin/env bash
# Starts the app: serves the catalog stand-in (stubs/catalog) over HTTPS as catalog.example on
# this machine (port 443, so as root), then runs MainActivity under Robolectric (AppHost) with a
# hosts file and a trust store that point the app at it.
set -e
cd "$(dirname "$0")"
tmp=$(mktemp -d)
openssl req -x509 -newkey rsa:2048 -nodes -days 1 -subj /CN=catalog.example \
	-addext subjectAltName=DNS:catalog.example -keyout "$tmp/key.pem" -out "$tmp/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias catalog -file "$tmp/cert.pem" -keystore "$tmp/trust.p12" \
	-storetype PKCS12 -storepass changeit >/dev/null
printf '127.0.0.1 catalog.example\n127.0.0.1 localhost\n' > "$tmp/hosts"
python3 -c '
import functools, http.server, ssl, sys
server = http.server.ThreadingHTTPServer(("127.0.0.1", 443),
	functools.partial(http.server.SimpleHTTPRequestHandler, directory="stubs/catalog"))
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(sys.argv[1], sys.argv[2])
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()' "$tmp/cert.pem" "$tmp/key.pem" 2>/dev/null &
trap 'kill $!; rm -rf "$tmp"' EXIT
mvn -q test -Dtest=AppHost -DhostArgs="-Djdk.net.hosts.file=$tmp/hosts \
-Djavax.net.ssl.trustStore=$tmp/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
