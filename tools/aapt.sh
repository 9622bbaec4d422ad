#!/usr/bin/env bash
# Unpack AARs, put their classes on the class path, and build resources with Debian's aapt v1.
#   tools/aapt.sh <basedir> <aar-list-main> <aar-list-test>
# The aar lists are ':'-separated paths written by dependency:build-classpath (includeTypes=aar),
# in POM declaration order (= resource priority: app first, then dependents before dependencies).
set -euo pipefail
BASE=$1; MAIN_LIST=$2; TEST_LIST=$3
cd "$BASE"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
UNPACK=$T/aar-unpacked          # raw AAR contents
RESFIX=$T/aar-res               # AAR res/ copies patched for aapt v1
GEN=$T/generated-sources/r      # R.java for app + every library package
CLASSES=$T/classes TEST_CLASSES=$T/test-classes
APK=$T/resources.ap_
mkdir -p "$UNPACK" "$RESFIX" "$GEN" "$CLASSES" "$TEST_CLASSES"

# one path per line; the file has no trailing newline, so add one (else `read` drops the last entry)
read_list() { if [ -s "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; fi; }

unpack() {   # $1 = aar path, $2 = class output dir; prints the unpacked dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$UNPACK/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir" >&2; touch "$dir/.stamp"
  fi
  # classes.jar and libs/*.jar go straight into the class output dir (kotlinc, javac and surefire all see it)
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" >&2; fi
  done
  # keep META-INF/*.kotlin_module (Kotlin needs them), drop what must not land in our output
  rm -f "$out/module-info.class" "$out/META-INF/MANIFEST.MF"; rm -rf "$out/META-INF/versions"
  echo "$dir"
}

RES_ARGS=(-S src/main/res)
PKGS=()
while read -r aar; do
  dir=$(unpack "$aar" "$CLASSES")
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "${RESFIX:?}/$name"; cp -r "$dir/res" "$RESFIX/$name"
    # aapt v1 fixes: (1) <id name="x"/> -> <item type="id" name="x"/>
    #                (2) framework attrs redeclared with a format lose the format
    find "$RESFIX/$name" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{$1$2}g;
      s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
    RES_ARGS+=(-S "$RESFIX/$name")
  fi
done < <(read_list "$MAIN_LIST")

while read -r aar; do unpack "$aar" "$TEST_CLASSES" >/dev/null; done < <(read_list "$TEST_LIST")

# R classes for stand-in libraries in stubs/ whose own resources the app names (their res are in src/main/res)
PKGS+=(com.luck.picture.lib)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -J "$GEN" -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" -F "$APK"
echo "aapt.sh: $(echo "${RES_ARGS[@]}" | grep -o -- '-S' | wc -l) res dirs, $(find "$GEN" -name R.java | wc -l) R.java, $APK"
