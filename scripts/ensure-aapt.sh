#!/usr/bin/env bash
# Installs Debian's aapt and android-framework-res if they are missing.
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ]; then exit 0; fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -q >&2
apt-get install -y -q --no-install-recommends aapt android-framework-res >&2
