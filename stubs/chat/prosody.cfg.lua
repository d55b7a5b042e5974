-- The chat server for runs and tests: Debian's prosody on loopback, plain login without TLS,
-- in-band registration on, its data, log and pidfile under stubs/chat/run/.
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_enabled = { "roster", "saslauth", "disco", "register", "presence", "message", "iq", "offline", "ping", "posix" }
modules_disabled = { "tls", "s2s" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
authentication = "internal_plain"
pidfile = "prosody.pid" -- inside data_path
data_path = "stubs/chat/run/data"
log = { info = "stubs/chat/run/prosody.log" }
VirtualHost "203.0.113.10"
