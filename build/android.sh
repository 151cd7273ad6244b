#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR (classes into target/classes, test-only ones
# into target/test-classes), packages the app's and the AARs' resources with Debian's aapt into
# the resource apk Robolectric reads, and checks that the hand-written R.java keeps aapt's ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/aapt" "$T/android"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/android"

list() { tr ':' '\n' < "$1" | grep '\.aar$' | sort -u || true; }
runtime=$(list "$T/aar-runtime.txt")
testonly=$(comm -13 <(echo "$runtime") <(list "$T/aar-test.txt"))

unpack() { # aar, classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    echo "$dir"
}

res_args=() packages=()
for aar in $runtime; do
    dir=$(unpack "$aar" "$T/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt1 rejects some newer resource syntax; these rewrites keep the meaning.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $testonly; do unpack "$aar" "$T/test-classes" > /dev/null; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id --min-sdk-version 24 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_"

# The hand-written R.java is the app's R: every id it shares with aapt's must be the same.
generated="$T/android/R.java"
mv "$T/generated-sources/aapt/com/dormeno/youmi/R.java" "$generated"
ids() { # prints "class.name decimal-id" for each int field
    awk '/static final class/ {t=$5} {if (match($0, /static (final )?int [A-Za-z_0-9]+ *= *[0-9a-fx]+/)) {
        f=substr($0, RSTART, RLENGTH); sub(/.*int /, "", f); gsub(/ /, "", f); split(f, p, "="); print t"."p[1], p[2]}}' "$1" |
    while read -r name id; do echo "$name $((id))"; done | sort
}
# Only the resources the project defines are compared; R.java also names libraries' ones.
defined=$( (grep -ohE ' name="[^"]*"' src/main/res/values*/*.xml | cut -d'"' -f2 | tr . _
            find src/main/res -type f ! -path '*/values*' -printf '%f\n' | sed 's/\..*//') | sort -u)
bad=$(join <(ids src/main/java/com/dormeno/youmi/R.java) <(ids "$generated") |
      awk 'NR==FNR {d[$1]; next} {split($1, n, "."); if ((n[2] in d) && $2 != $3) print $1}' <(echo "$defined") -)
if [ -n "$bad" ]; then echo "R.java ids differ from aapt's: $bad" >&2; exit 1; fi
