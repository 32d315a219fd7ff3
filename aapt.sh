#!/bin/bash
# Makes R and target/resources.ap_ with Debian's aapt, for the app and every aar that
# maven-dependency-plugin copied to target/aar, and unpacks each aar's classes into target/classes.
# Usage: bash aapt.sh <framework-res.apk>
set -e
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
	dir="${aar%.aar}"
	rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I "$1" -J target/generated-sources/r --extra-packages "$extra" \
	-F target/resources.ap_
