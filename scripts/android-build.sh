#!/usr/bin/env bash
# Builds the Android app for the JVM host (run by Maven at the compile phase, see pom.xml):
#  1. unpacks the AARs that Maven copied to target/aars: their classes go to target/classes
#     (androidx.test ones, which only the tests use, to target/test-classes), their res/ to aapt;
#  2. aapt makes R for the app and every library package, and target/resources.ap_ for Robolectric;
#  3. ajc compiles the statistics library (com.galnovel.statistics), so its aspects get aspectOf();
#  4. javac compiles the app, stubs/ and R;
#  5. ajc weaves the app's classes in binary form with the statistics aspects (scripts/aop.xml);
#  6. javac compiles the stand-in API server (stubs/server) and its seed data into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/generated-sources/r" "$T/stats-classes" "$T/app-classes"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/stats-classes" "$T/app-classes"

# 1. AARs
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    out=$T/classes
    case "$name" in androidx.test*) out=$T/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$T/classes" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# 2. resources
EXTRA=()
if [ ${#PACKAGES[@]} -gt 0 ]; then
    EXTRA=(--extra-packages "$(IFS=:; echo "${PACKAGES[*]}")")
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    "${EXTRA[@]}" -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.app.shanjiang
PROPS

CP="$(cat "$T/classpath.txt"):$T/classes"
AJC=(java -cp "$T/tools/aspectjtools.jar" org.aspectj.tools.ajc.Main -1.8 -encoding UTF-8 -nowarn -Xlint:ignore)

# 3. the statistics library (its swipeback package is plain Java, left unwoven: the page report of a
#    swipe is sent by its listener, not by advice on the layout's finish() call)
javac -source 1.8 -target 1.8 -encoding UTF-8 -nowarn -Xlint:-options -g -cp "$CP" -d "$T/stats-classes" \
    $(find src/main/java/com/galnovel/statistics/swipeback -name '*.java')
"${AJC[@]}" -cp "$CP:$T/stats-classes" -d "$T/stats-classes" \
    $(find src/main/java/com/galnovel -name '*.java' -not -path '*/swipeback/*')
cp -r "$T/stats-classes/." "$T/classes/"

# 4. the app
SOURCES=$T/app-sources.txt
find src/main/java -name '*.java' -not -path 'src/main/java/com/galnovel/*' | sort > "$SOURCES"
find "$T/generated-sources/r" -name '*.java' >> "$SOURCES"
[ -d stubs ] && find stubs -name '*.java' -not -path 'stubs/server/*' >> "$SOURCES"
javac -source 1.8 -target 1.8 -encoding UTF-8 -nowarn -Xlint:-options -g -cp "$CP" -d "$T/app-classes" @"$SOURCES"

# 5. weaving
"${AJC[@]}" -cp "$CP" -inpath "$T/app-classes" -aspectpath "$T/stats-classes" \
    -xmlConfigured scripts/aop.xml -d "$T/classes"

# 6. the API server that the tests and the start command run
javac -source 1.8 -target 1.8 -encoding UTF-8 -nowarn -Xlint:-options -g -cp "$CP" -d "$T/test-classes" \
    $(find stubs/server -name '*.java')
mkdir -p "$T/test-classes/apiserver/data"
cp stubs/server/data/*.json stubs/server/data/*.html "$T/test-classes/apiserver/data/"
