#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path, makes R with aapt from the app's and the AARs' resources, and tells Robolectric where
# the resources and the manifest are. Called by pom.xml in generate-sources.
# Arguments: project dir, build dir, classes dir, test classes dir.
set -e
base=$1; target=$2; classes=$3; testClasses=$4
res=''; packages=de.raltebex.android.modules.helper.base
mkdir -p "$classes" "$testClasses/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # androidx.core's resources clash with support-compat 28's, which define the same names:
        # flexbox needs only its classes, and its R is made from the others.
        [ "${dir##*/}" = androidx.core.core ] || res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
# The app's assets plus paperwork.json, which Paperwork reads: the build time and the git state, as
# Paperwork's Gradle plugin writes them in a Gradle build.
rm -rf "$target/assets"; mkdir -p "$target/assets"
[ -d "$base/src/main/assets" ] && cp -R "$base/src/main/assets/." "$target/assets/"
printf '{"buildTime":"%s","gitSha":"%s","gitCommits":"%s","gitBranch":"%s"}\n' "$(date -u '+%Y-%m-%d %H:%M:%S')" \
    "$(git -C "$base" rev-parse --short HEAD 2>/dev/null)" "$(git -C "$base" rev-list --count HEAD 2>/dev/null)" \
    "$(git -C "$base" rev-parse --abbrev-ref HEAD 2>/dev/null)" > "$target/assets/paperwork.json"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res -A "$target/assets" \
    --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=de.raltebex.android.mrt\n' \
    "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$testClasses/com/android/tools/test_config.properties"
