#!/usr/bin/env bash
# Copies src/main/java to <build>/src-main without the parts that do not compile yet (build/left-out.txt,
# one path per line relative to src/main/java; a folder leaves out everything under it). Both the Kotlin
# and the Java compiler read only that copy, since kotlin-maven-plugin takes no exclude list.
# usage: prepare-sources.sh <basedir> <build dir>
set -euo pipefail
basedir=$1
out=$2/src-main
rm -rf "$out"
mkdir -p "$out"
cp -r "$basedir/src/main/java/." "$out/"
while IFS= read -r path || [ -n "$path" ]; do
  path=${path%%#*}
  path=$(echo "$path" | xargs)
  [ -n "$path" ] && rm -rf "$out/$path"
done < "$basedir/build/left-out.txt"
echo "sources: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) files in $out"
