#!/usr/bin/env bash
# The Android build steps Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpacks the AAR dependencies (their classes into target/classes, the test-only ones into
# target/test-classes), compiles the app's res/ and assets/ with every AAR's res/ through Debian's aapt,
# writes the R classes, and tells Robolectric where the manifest and the resource apk are.
# Usage: android-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aars
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

main_aars=" $(tr ':' ' ' < "$target/aars-main.txt") "
res_args=()
lib_packages=()
for aar in $(tr ':' ' ' < "$target/aars-all.txt"); do
    dir=$work/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    dest=$target/test-classes
    case "$main_aars" in *" $aar "*) dest=$target/classes ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    [ "$dest" = "$target/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads neither <id name=…/> nor an attr declared twice in one styleable, nor a
        # format on an android: attr: rewrite the unpacked copy.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
            s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
            s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g;
            s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
            s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{
                my ($open, $body, $close) = ($1, $2, $3); my %seen;
                $body =~ s{(\s*<attr\b[^>]*\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{$seen{$2}++ ? "" : $1}gse;
                "$open$body$close" }gse;' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        lib_packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2):$dir/R.txt")
    fi
done

# Ids that layouts use as @id/… before any @+id/…: declare them up front.
ids=$work/_ids/res/values
mkdir -p "$ids"
{
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' "$base/src/main/res" "$work"/*/res 2>/dev/null | sort -u \
        | sed -E 's#@id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$ids/forward_ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" -S "$work/_ids/res" \
    -A "$base/src/main/assets" -J "$gen" --output-text-symbols "$target" \
    -F "$target/resources.ap_"

# An R per AAR package holding just the symbols of its R.txt, with the values aapt gave them.
for entry in "${lib_packages[@]}"; do
    pkg=${entry%%:*}
    out=$gen/${pkg//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; sym[key] = $0; next }
        { key = $2 " " $3; if (!(key in sym) || done[key]++) next
          n = split(sym[key], f, " "); type = f[2]
          value = sym[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
          line[type] = line[type] "        public static " f[1] " " f[3] " = " value ";\n" }
        END { print "package " pkg ";\n\npublic final class R {"
              for (t in line) print "    public static final class " t " {\n" line[t] "    }"
              print "}" }' "$target/R.txt" "${entry#*:}" > "$out"
done

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.haitang.literature.library
EOF
