#!/usr/bin/env bash
# Run by the pom in the build folder $1 after the AARs are copied to $1/aars: unpacks each AAR,
# puts its classes on the class path (androidx.test's on the test class path only), then makes R
# (app, com.lorrozo.xunke and every AAR package) and resources.ap_ from src/main/res and the AARs' res/.
set -e
cd "$(dirname "$0")/.."
t=${1:-target}
res=() pkgs=com.lorrozo.xunke
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
for a in $(find "$t/aars" -name '*.aar' | sort); do
    d=${a%.aar}
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    out=$t/classes
    case "$a" in "$t/aars/androidx/"*) out=$t/test-classes ;; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; }  # 11: only META-INF
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case ":$pkgs:" in *":$p:"*) ;; *) [ -n "$p" ] && pkgs="$pkgs:$p" ;; esac
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
