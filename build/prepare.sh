#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes for javac and
# surefire, runs aapt once over the app's and the AARs' resources (R.java and the .ap_),
# writes Robolectric's test_config.properties, and makes the stand-in server's
# certificate, trust store and hosts file.
set -euo pipefail
base=$1 target=$2 packages=$3
aars=$target/aars gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  case $(basename "$dir") in monitor-*|espresso-*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -F "$target/deviceinfo.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/deviceinfo.ap_" \
  "$base/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"

# the stand-in server's certificate for the names the app calls, and the hosts file that points
# those names at this machine
names="support.example service.example cs.paysite.example pay.paysite.example rap2api.taobao.org st.speedfile.example www.baidu.com"
if [ ! -f "$target/stand-in.jks" ]; then
  san=$(printf 'dns:%s,' $names localhost)
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=${san%,}" -keystore "$target/stand-in.jks" -storepass changeit -keypass changeit -storetype JKS
  keytool -exportcert -alias stand-in -keystore "$target/stand-in.jks" -storepass changeit -file "$target/stand-in.crt"
  keytool -importcert -noprompt -alias stand-in -file "$target/stand-in.crt" -keystore "$target/stand-in-trust.jks" \
    -storepass changeit -storetype JKS
fi
printf '127.0.0.1 localhost %s\n' "$names" > "$target/hosts"
