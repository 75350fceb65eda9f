#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars (classes onto the class path) and runs Debian's
# aapt: R.java for the app, the SDK and every AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=me.garrevo.android.sdk
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  out="$T/classes"
  case "$name" in androidx.test.*) out="$T/test-classes" ;; esac
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$out" || [ $? -eq 11 ]; }
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
# Stand-in HTTPS servers (stubs/standin): one self-signed key for the hosts in stubs/hosts, and a
# trust store holding its certificate, named by surefire's argLine.
if [ ! -f "$T/standin.jks" ]; then
  keytool -genkeypair -keystore "$T/standin.jks" -storepass changeit -keypass changeit -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext SAN=dns:chr724.ir,dns:hamrahpay.com,dns:sdk.garrevo.me >/dev/null 2>&1
  keytool -exportcert -keystore "$T/standin.jks" -storepass changeit -alias standin -file "$T/standin.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$T/standin-trust.jks" -storepass changeit -alias standin -file "$T/standin.cer" >/dev/null 2>&1
fi
