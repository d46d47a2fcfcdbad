#!/usr/bin/env bash
# Runs at generate-sources, after maven-dependency-plugin copied every AAR to target/aars/*.aar.
#  - puts each AAR's classes.jar (and libs/*.jar) into target/classes (compile + test class path)
#  - runs Debian's aapt once: R.java for the app and for every AAR package, plus target/resources.ap_
# usage: aapt-build.sh <basedir> <builddir> <app-package: the package of the app's R>
set -euo pipefail
base=$1 out=$2 appPkg=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen" "$out/classes"
resArgs=(-S "$base/src/main/res")
pkgs=()
shopt -s nullglob
rm -rf "$out/aar-x"
for aar in "$out"/aars/*.aar; do
  d=$out/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resArgs+=(-S "$d/res"); fi
  # an R class is needed only for AARs that declare resource symbols (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && [ "$pkg" != "$appPkg" ] && pkgs+=("$pkg")
  fi
done
# R classes of other packages that the app's code imports, written with the app's own ids
pkgs+=(com.wdit.web com.sheca.auth.h5 com.sheca.caauth com.talvotia.push butterknife)
rm -rf "$out/aars"   # copy-dependencies never deletes: start from a fresh copy each build
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# the app runs as the manifest's package; its R stays in <app-package>
args=(package -f -m --auto-add-overlay --no-version-vectors --custom-package "$appPkg"
      -M "$base/src/main/AndroidManifest.xml" "${resArgs[@]}"
      -I "$framework" -J "$gen" -F "$out/resources.ap_")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
echo "aapt: ${#resArgs[@]} res args, extra packages: $extra"
aapt "${args[@]}"
