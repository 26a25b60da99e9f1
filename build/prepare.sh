#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into the class paths, res/ for aapt)
# and runs aapt once over src/main/res and every AAR's res/, writing R.java for the app and each AAR.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
mkdir -p $target/classes $target/test-classes $target/aar "$gen"
res_args=()
packages=()
for aar in $target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        case "$name" in
            monitor-*|espresso-idling-resource-*) out=$target/test-classes ;;
            *) out=$target/classes ;;
        esac
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        # aapt 1 reads no <id name="..."/> in values
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    case "$name" in monitor-*|espresso-idling-resource-*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F $target/zua.ap_ --extra-packages "$extra"
